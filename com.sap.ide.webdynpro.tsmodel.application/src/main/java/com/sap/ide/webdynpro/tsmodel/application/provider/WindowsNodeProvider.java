package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.tssap.selena.model.elements.UniqueName;

/**
 * The Windows collection node of a component, typed "WDWindows".
 */
public class WindowsNodeProvider extends ComponentsStructureNodeProviderBase
{
  public WindowsNodeProvider()
  {
    super(WDUINParts.WINDOWS_SUBDOMAIN, "WDWindows");
  }

  /**
   * Creates the unique name for a windows node provider.
   * 
   * @param aComponent The component to which the windows belong.
   * 
   * @return The new unique name.
   */
  public static UniqueName createUniqueName(Component aComponent)
  {
    // WindowNodeProvider uses this to report a window's parent, so both must build the same name.
    return createComponentStructureNodeUniqueName(WDUINParts.WINDOWS_SUBDOMAIN, aComponent);

  }
}
