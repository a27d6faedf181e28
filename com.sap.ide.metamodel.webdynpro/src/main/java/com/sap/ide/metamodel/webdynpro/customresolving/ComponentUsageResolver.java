/*
 * Looks up the component interface that a component usage points to, using a development object
 * key. The lookup goes through the usage's root, and any path that cannot finish returns null
 * instead of throwing.
 */
package com.sap.ide.metamodel.webdynpro.customresolving;

import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.AbstractComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;

public class ComponentUsageResolver {
  private ComponentUsageResolver() {
  }

  public static ComponentInterface resolveUsedComponent(final AbstractComponentUsage componentUsage, final DevelopmentObjectKey key) {
    ComponentInterface lci = null;
    // Only component-interface-implementation keys that have both a package and a name are
    // resolved; every other key returns null.
    if (WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION.equals(key.getMDOType())) {
      String name = key.getMDOName();
      String pack = key.getMDOPackage();
      if (name != null && pack != null) {
        Root root = componentUsage.getRoot();
        if (root instanceof WebDynproRoot) {
          WebDynproRoot wdRoot = (WebDynproRoot)root;
          try {
            // A LoadException is swallowed, so callers get null, the same as for a key that
            // matches nothing.
            lci = wdRoot.getLocalComponentInterface(pack,name);
          } catch (LoadException e) {
            // nothing to do
          }
        }
      }
    }
    return lci;
  }
}
