/*
 * Declares a Web Dynpro object carrying a string value and its owning Application, with an
 * ApplicationPropertyDefinition that can be set, read and tested for presence.
 */
package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinition;

/**
 * com/sap/ide/metamodel/webdynpro/ApplicationProperty.java
 *
 */
public interface ApplicationProperty extends WebDynproObject {

   
   public void setValue(String value);
   
   public String getValue();
   
   public Application getApplication();
   
   public void setPropertyDefinition(ApplicationPropertyDefinition definition);
   
   public ApplicationPropertyDefinition getPropertyDefinition();
   
   /**
    * Reports whether a definition is attached, as separate from reading it through
    * getPropertyDefinition.
    */
   public boolean hasPropertyDefinition();
   
   
   
   
}
