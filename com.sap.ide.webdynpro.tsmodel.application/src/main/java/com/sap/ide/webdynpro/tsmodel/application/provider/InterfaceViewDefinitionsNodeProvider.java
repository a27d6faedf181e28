package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.tssap.selena.model.elements.UniqueName;

/**
 *  This class implements the "InterfaceViewDefinitions" node of the application model.
 *
 */

public class InterfaceViewDefinitionsNodeProvider
    extends ComponentInterfaceDefinitionStructureNodeProviderBase {

  /**
   *  Creates the corresponding structure node provider.
   */

  public InterfaceViewDefinitionsNodeProvider() {
    // The first argument is the subdomain used in createUniqueName; the second is the metaclass of
    // the structure node.
    super("InterfaceViewDefinitions", "WDInterfaceViewDefinitions");
  }

  /**
   *  Creates a unique name for the InterfaceViewDefinitions node from the
   *  given componentInterfaceDefinition.
   *
   *  @param componentInterfaceDefinition the parent component interface definition
   *  @return  the unique name of the InterfaceViewDefinitions node
   */

  public static UniqueName createUniqueName(ComponentInterfaceDefinition componentInterfaceDefinition) {
    // Must use the same "InterfaceViewDefinitions" subdomain as the constructor, or parents will
    // not match their nodes.
    return createComponentInterfaceDefinitionStructureNodeUniqueName("InterfaceViewDefinitions", componentInterfaceDefinition);
  }

}
