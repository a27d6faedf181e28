/*
 * Checks a component interface implementation against the interface definitions it implements.
 * First each definition is tested for requirements an implementation cannot meet, and the first
 * definition that fails ends the check. Only on a full check does it then require that every
 * interface view declared by each definition has an implementation view of the same name,
 * reporting each one that is missing. ComponentInterfaceChecker calls the static check directly
 * for implementations.
 */
package com.sap.ide.webdynpro.checklayer.componentif;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;
import com.sap.ide.webdynpro.Messages;

/**
 * Handles checking for {@link com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation}.
 * 
 */
public class ComponentInterfaceImplementationImplementationChecker implements
    IDevelopmentObjectChecker {

  static ComponentInterfaceImplementationImplementationChecker mInstance = new ComponentInterfaceImplementationImplementationChecker();
  
  /**
   * Prefix of every entry id here, e.g. "noInterfaceView" becomes
   * "webdynprocomponentInterfaceImplementationImplementation.noInterfaceView".
   */
  private final static String ID = "webdynprocomponentInterfaceImplementationImplementation."; //$NON-NLS-1$

  public static ComponentInterfaceImplementationImplementationChecker getInstance() {
    return mInstance;
  }

  public void check(final ICheckContext checkContext, final DevelopmentObject developmentObject,
      boolean fullCheck, CheckResult checkResult) {
    // Any other kind of object is ignored without an entry.
    if (!(developmentObject instanceof ComponentInterfaceImplementation)) {
      return;
    }
    check(checkContext, (ComponentInterfaceImplementation) developmentObject, fullCheck, checkResult);
  }

  /**
   * Check for consistency of
   * {@link com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation}.
   * 
   * @param componentInterfaceImplementation
   * @param checkResult
   */
  public static void check(final ICheckContext checkContext,
      final ComponentInterfaceImplementation componentInterfaceImplementation, boolean fullCheck, CheckResult checkResult) {
    checkResult.addCheckedMDO(componentInterfaceImplementation);
    
    ComponentInterfaceDefinition[] cids = componentInterfaceImplementation
        .getImplementedInterfaces();
    // Stops at the first definition that needs new features: later definitions are not tested and
    // the view check is skipped, while the entries already added for that definition stay in the
    // result.
    for (int i = 0; i < cids.length; i++) {
      if (usesAnyNewFeature(componentInterfaceImplementation, cids[i], checkResult)) {
          return;
      }
    }
    
    if (!fullCheck) {
      return;
    }
    
    // Every interface view of the implemented interfaces must be implemented
    InterfaceView[] implementationViews = componentInterfaceImplementation.getInterfaceViews();
    // Every definition's views are matched against the same list of implementation views, so two
    // definitions that declare a view of the same name are both satisfied by one implementation
    // view.
    for (int i = 0; i < cids.length; i++) {
      InterfaceView[] definedViews = cids[i].getInterfaceViews();
      for (int j = 0; j < definedViews.length; j++) {
        boolean isImplemented = false;
        for (int k = 0; k < implementationViews.length; k++) {
          if (implementationViews[k] != null) {
            // Matching is by exact, case-sensitive name; null entries and entries with a null name
            // in the implementation's view list are skipped.
            if ((implementationViews[k].getName() != null)
                && (implementationViews[k].getName().equals(definedViews[j].getName()))) {
              isImplemented = true;
            }
          }
        }
        if (!isImplemented) {
          // The message gets the view name, the derived window name and the name of the view's
          // parent.
          String windowName = getWindowName(definedViews[j].getName());
          checkResult.addEntry(ID
              + "noInterfaceView",
              componentInterfaceImplementation, 0, null, "",
              Messages
                  .getString(
                      "WDCheckLayer.ComponentInterfaceImplementationChecker.MissingInterfaceView_XMSG",
                      //$NON-NLS-1$
                      new String[] { definedViews[j].getName(), windowName,
                          definedViews[j].getParent().getName() }),
              "", null);//$NON-NLS-1$
        }
      }
    }
  }

  /**
   * Cuts the name at the last occurrence of "InterfaceView": "MainWindowInterfaceView" gives
   * "MainWindow", and "AInterfaceViewB" gives "A" because everything from the match on is dropped;
   * a name without that text is returned as is.
   */
  public static String getWindowName(String interfaceViewName) {
    int index = interfaceViewName.lastIndexOf("InterfaceView"); //$NON-NLS-1$
    String windowName = null;
    if (index != -1) {
      windowName = interfaceViewName.substring(0, index);
    } else {
      windowName = interfaceViewName;
    }
    return windowName;
  }

  /**
   * Returns if the given contract requires features that the given implementor cannot provide.
   * @param cii
   * @param cid
   * @param checkResult
   * @return <code>true</code> if any new feature is required by the contract
   */
  public static boolean usesAnyNewFeature(ComponentInterfaceImplementation cii, ComponentInterfaceDefinition cid, CheckResult checkResult) {
    // Both tests always run, so one definition can add several entries: one for its feature
    // version plus one for each interface view that has a view container.
    boolean result = false;
    
    // A minimum implementor feature version of 0 or below passes; 1 or higher is reported against
    // the implementation, with the definition as target.
    if (cid.getMinimumImplementorFeatureVersion() >= 1) {
      checkResult.addEntry(
          ID + "not04/04s", cii, 0, cid, "", Messages.getString("WDCheckLayer.ComponentInterfaceImplementationChecker.0404sImplementers_XMSG"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
      result = true;
    }
    
    InterfaceView[] ivs = cid.getInterfaceViews();
    for (int i=0; i<ivs.length; i++) {
      // Any view container count above zero marks that view, and each such view adds its own
      // entry.
      if (ivs[i].getViewContainerCount() > 0) {
        checkResult.addEntry(
            ID + "vcInIV", cii, 0, cid, "", Messages.getString("WDCheckLayer.ComponentInterfaceImplementationChecker.unsupporteredWithOldCompInterface_XMSG"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
          result = true;
      }
    }
    
    return result;
  }
}
