/*
 * Checks any kind of component interface: the base MDOChecker check runs first, then the interface
 * is marked as checked, a missing interface controller and interface views without a view
 * controller are reported, an implementation gets its own implementation check, and the
 * inheritance checker runs. Only a full check goes on to check each controller of the interface.
 * The time spent is traced per checked object.
 */
package com.sap.ide.webdynpro.checklayer.componentif;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.MDOChecker;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.controller.ControllerChecker;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;
import com.sap.tc.logging.Location;

/**
 * Handles checking for {@link com.sap.ide.metamodel.webdynpro.component.ComponentInterface}.
 * 
 */
public class ComponentInterfaceChecker extends MDOChecker {
  /**
   * Prefix of every entry id this class reports, e.g. "noController" becomes
   * "webdynprocomponentInterface.noController".
   */
  private final static String ID = "webdynprocomponentInterface."; //$NON-NLS-1$

  private static final Location sLocation = Location.getLocation(ComponentInterfaceChecker.class.getName());
  /**
   * Shared instance handed out by getInstance.
   */
  static ComponentInterfaceChecker mInstance = new ComponentInterfaceChecker();

  public static ComponentInterfaceChecker getInstance() {
    return mInstance;
  }

  @Override
  public void check(final ICheckContext checkContext,
                    final DevelopmentObject developmentObject,
                    boolean fullCheck,
                    CheckResult checkResult) {
    // Start time for the trace at the end; objects that are not component interfaces return before
    // anything is traced.
    long startingTime = System.currentTimeMillis();
    if (!(developmentObject instanceof ComponentInterface)) {
      return;
    }

    super.check(checkContext, developmentObject, fullCheck, checkResult);
    // The cast cannot fail after the instanceof test and hands off to the private static overload.
    check(checkContext, (ComponentInterface)developmentObject, fullCheck, checkResult);
    CheckLayerHelper.traceTime(sLocation, developmentObject, startingTime);
  }

  /**
   * Checks consistency for the given component interface.
   * 
   * @param componentInterface
   * @param checkResult
   */
  private static void check(final ICheckContext checkContext,
                            final ComponentInterface componentInterface,
                            boolean fullCheck,
                            CheckResult checkResult) {
    // Set only for a ComponentInterfaceImplementation, so that only that kind gets the
    // implementation check below; definitions and local interfaces are just marked as checked.
    boolean isImplementation = false;
    if (componentInterface instanceof ComponentInterfaceDefinition) {
      checkResult.addCheckedMDO(((ComponentInterfaceDefinition)componentInterface));
    } else if (componentInterface instanceof ComponentInterfaceImplementation) {
      isImplementation = true;
      checkResult.addCheckedMDO(((ComponentInterfaceImplementation)componentInterface));
    } else if (componentInterface instanceof LocalComponentInterface) {
      checkResult.addCheckedMDO(((LocalComponentInterface)componentInterface));
    }

    Controller interfaceController = componentInterface.getInterfaceController();
    // A missing controller is reported with severity 0, but the check does not stop here, so the
    // steps below still run.
    if (interfaceController == null) {
      checkResult.addEntry(
        ID + "noController",//$NON-NLS-1$
        componentInterface,
        0,
        null,
        "",//$NON-NLS-1$
        Messages.getString("WDCheckLayer.ComponentInterfaceChecker.InterfaceControllerMissing_XMSG"), "", null);//$NON-NLS-1$ //$NON-NLS-2$
    }

    checkControllerExistence(componentInterface, checkResult);

    if (isImplementation) {
      ComponentInterfaceImplementationImplementationChecker.check(
        checkContext,
        (ComponentInterfaceImplementation)componentInterface,
        fullCheck,
        checkResult);
    }

    // Always runs with fullCheck true, whatever the caller passed; CIInheritanceChecker returns at
    // once for anything other than definitions and local interfaces, so implementations get no
    // inheritance entries.
    CIInheritanceChecker.getInstance().check(checkContext, componentInterface, true, checkResult);

    // A partial check ends here, so the controllers are checked only on a full check.
    if (!fullCheck) {
      return;
    }

    Controller[] controllers = componentInterface.getControllers();
    for (int i = 0; i < controllers.length; i++) {
      // Each controller is checked fully, with no look at the caller's flag.
      ControllerChecker.getInstance().check(checkContext, controllers[i], true, checkResult);
    }

  }

  /**
   * Adds one severity-0 entry for each interface view whose hasViewController is false, filed
   * against the interface itself with no target object; the message names the view by its
   * qualified name. With no interface views, nothing is reported.
   */
  static void checkControllerExistence(final ComponentInterface componentInterface, CheckResult checkResult) {
    InterfaceView[] interfaceViews = componentInterface.getInterfaceViews();
    for (int i = 0; i < interfaceViews.length; i++) {
      InterfaceView interfaceView = interfaceViews[i];
      if (!interfaceView.hasViewController()) {
        String message =
          Messages.getString(
            "WDCheckLayer.ComponentInterfaceChecker.NoController_XMSG",
            new String[] { interfaceView.getQualifiedName() });

        checkResult.addEntry(
          ID + "interfaceView.noController", componentInterface, 0, null, "", message, "", null);//$NON-NLS-1$ //$NON-NLS-2$
      }
    }
  }
}
