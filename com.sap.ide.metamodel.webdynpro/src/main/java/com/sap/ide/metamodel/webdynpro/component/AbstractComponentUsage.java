package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * Common base for single component usages and usage groups; both refer to one used component
 * interface.
 */
public interface AbstractComponentUsage extends WebDynproObject {

  /**
   * @param component
   *          the desired value for the usedComponent property
   */
  public void setUsedComponent(ComponentInterface component);

  /**
   * @return value of property
   */
  public ComponentInterface getUsedComponent();

  /**
   * @return true, if property value is set, else false
   */
  public boolean hasUsedComponent();
}
