/*
 * Declares a property of a Viewset holding a plain value and a translated value, the latter also
 * readable per locale or as a TranslatableText, linked to a ViewsetPropertyDefinition.
 */
package com.sap.ide.metamodel.webdynpro.component.viewset;

import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetPropertyDefinition;

public interface ViewsetProperty extends WebDynproObject {

  public void setTranslatedValue(String pTranslatedValue);
  public String getTranslatedValue();
  public String getTranslatedValue(String pLocale);
  public TranslatableText getTranslatedValueAsTranslatableText();

  /**
   * These two carry no public modifier, which changes nothing, since interface methods are public
   * anyway.
   */
  void setValue(String pValue);
  String getValue();

  public Viewset getViewset();

  public void setViewsetPropertyDefinition(ViewsetPropertyDefinition pViewsetPropertyDefinition);
  public ViewsetPropertyDefinition getViewsetPropertyDefinition();
  public boolean hasViewsetPropertyDefinition();

}
