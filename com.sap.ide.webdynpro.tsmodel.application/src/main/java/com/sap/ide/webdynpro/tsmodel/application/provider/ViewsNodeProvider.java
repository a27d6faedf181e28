package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Node provider for the views container on the component structure tree.
 */
public class ViewsNodeProvider extends ComponentsStructureNodeProviderBase {
  /**
   * Category node "Views" with shape WDViews on the component structure tree.
   */
  public ViewsNodeProvider () {
    super ("Views"
            ,"WDViews");
  }
  
  /**
   * Builds the unique name of the "Views" node of the given component.
   */
  public static com.tssap.selena.model.elements.UniqueName createUniqueName (
            com.sap.ide.metamodel.webdynpro.component.Component component) {
    return createComponentStructureNodeUniqueName 
                 ("Views", component);
  }
}
