package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.tssap.selena.model.elements.UniqueName;

/**
 *  This class implements the "InterfaceViews" node of the application model.
 *
 */

public class InterfaceViewsNodeProvider
    extends ComponentInterfaceStructureNodeProviderBase {

  /**
   *  Creates the corresponding structure node provider.
   */

  public InterfaceViewsNodeProvider() {
    // The subdomain "InterfaceViews" here must match the one in createUniqueName.
    super("InterfaceViews", "WDInterfaceViews");
  }

  /**
   *  Creates a unique name for the InterfaceViews node from the
   *  given componentInterfaceImplementation.
   *
   *  @param componentInterfaceImplementation the parent component interface implementation
   *  @return  the unique name of the InterfaceViews node
   */

  public static UniqueName createUniqueName(ComponentInterfaceImplementation componentInterfaceImplementation) {
    // This name is the parent returned by InterfaceViewNodeProvider.getParentUniqueName.
    return createComponentInterfaceStructureNodeUniqueName("InterfaceViews", componentInterfaceImplementation);
  }

}
