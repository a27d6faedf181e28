package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.enums.ComponentLifecycleEnum;
import com.sap.ide.metamodel.webdynpro.enums.OverrideImplementationEnum;

/**
 * A single usage of another component inside a using component, with lifecycle and override
 * settings.
 */
public interface ComponentUsage extends AbstractComponentUsage {

  /**
   * @param lifecycleControl
   *          the desired value for the lifecycleControl property
   */
  public void setLifecycleControl(ComponentLifecycleEnum lifecycleControl);

  /**
   * @return value of property
   */
  public ComponentLifecycleEnum getLifecycleControl();

  /**
   * @param overrideImplementation
   *          the desired value for the overrideImplementation property
   */
  public void setOverrideImplementation(OverrideImplementationEnum overrideImplementation);

  /**
   * @return value of property
   */
  public OverrideImplementationEnum getOverrideImplementation();

  /**
   * Returns the component in which this usage is placed
   * 
   * @return The component in which this usage is placed
   */
  public Component getUsingComponent();

  //BEGIN CONVENIENCE - Component Controller Usage
    public ComponentControllerUsage createComponentControllerUsage(String uniqueName)
    throws CreateException;

    /**
     * Component controller usages are reached only by unique name; there is no positional access.
     */
    public boolean hasComponentControllerUsage(String uniqueName);

    public int getComponentControllerUsageCount();

    public ComponentControllerUsage getComponentControllerUsage(String uniqueName);

    public ComponentControllerUsage[] getComponentControllerUsages();
  //END CONVENIENCE

}
