/*
 * Validates a window development object and records problems in a CheckResult. The public check
 * filters for windows and runs the base checker. It then hands over to the private check, which
 * marks the window and its navigation links as checked and passes the window's view controller to
 * WindowControllerChecker. It also walks every WebDynpro object beneath the window with a
 * WindowVisitor, which reports per-object problems and collects placeholders. After the walk, the
 * window's view containers are compared with the containers those placeholders point to, and each
 * container left unreferenced gets an entry.
 */
package com.sap.ide.webdynpro.checklayer.window;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.MDOChecker;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.controller.WindowControllerChecker;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;
import com.sap.tc.logging.Location;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WindowChecker extends MDOChecker { //$JL-EXC$

  private static final Location sLocation = Location.getLocation(WindowChecker.class.getName());

  // singleton instance
  static WindowChecker mInstance = new WindowChecker();

  /**
   * Return the singleton instance of WindowChecker
   */
  public static WindowChecker getInstance() {
    return mInstance;
  }
  
  /**
   * Checks the given development object if it is a window.
   */
  public void check(ICheckContext context, DevelopmentObject mdo, boolean deepCheck, CheckResult result) {
    long start = System.currentTimeMillis();

    // Non-window objects return before traceTime, so only windows produce a timing trace even
    // though the start time was already taken.
    if (!(mdo instanceof Window)) return;

    super.check(context, mdo, deepCheck, result);
    // The cast makes overload resolution pick the private static check taking a Window, so this is
    // not a recursive call.
    check(context, (Window)mdo, deepCheck, result);
    
    CheckLayerHelper.traceTime(sLocation, mdo, start);
  }

  /**
   * Check the window
   * @param inWindow the window to check
   */
  private static void check(ICheckContext context, Window inWindow, boolean isDeepCheck, CheckResult result) {
    // A fresh visitor per window keeps placeholders collected from one window out of another
    // window's container check.
    WindowVisitor visitor = new WindowVisitor();
    
    result.addCheckedMDO(inWindow);
    // A window without a navigation links object gets a level 0 entry with a repair hint; when
    // present, the links object is counted as checked too.
    if (inWindow.hasNavigationLinks())
      result.addCheckedMDO(inWindow.getNavigationLinks());
    else {
      // every window MUST have a navigationlinks object.
      result.addEntry(inWindow, 0, "", Messages.getString("WDCheckLayer.WindowChecker.MissingNavigationLink_XMSG"), Messages.getString("WDCheckLayer.WindowChecker.RepairWindow_XMSG")); //$NON-NLS-1$
    }
    // Must happen before visitSubtree, because every reporting visitor method writes to this
    // result.
    visitor.setCheckResult(result);
    if (inWindow.hasViewController()) {
      // The controller is checked with deep checking forced to true, whatever isDeepCheck says.
      WindowControllerChecker.check(context, inWindow.getViewController(), true, result);
    }
    visitSubtree(inWindow, visitor);
    // Must run after visitSubtree, since the placeholder list is only filled during the walk.
    checkWindowViewContainers(inWindow, visitor.getPlaceHolders(), result);
  }


  /**
   * Check the associated viewcontainers of the window
   */
  private static void checkWindowViewContainers(Window window, Placeholder[] placeHolders, CheckResult result) {
    // Example: containers A, B and C with placeholders pointing to A and C leave only B, so one
    // entry is added for B; placeholders without a window container remove nothing.
    Set setViewContainer = new HashSet();
    setViewContainer.addAll(Arrays.asList(window.getViewContainers()));
    for (int i=0; i<placeHolders.length; i++) {
      Placeholder ph =  placeHolders[i];
      ViewContainer vc = ph.getWindowViewContainer();
      if (vc!=null) {
        setViewContainer.remove(vc);  
      }
    }
    Iterator it = setViewContainer.iterator();
    while (it.hasNext()) {
      ViewContainer vc = (ViewContainer) it.next();
      String messageOK = Messages.getString("WDCheckLayer.WindowChecker.MissingViewAreaImpl_XMSG"); //$NON-NLS-1$
      result.addEntry(vc, 0, "", messageOK, ""); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * Visit all obejcts behind the starting DevelopmentObject
   */
  private static void visitSubtree(DevelopmentObject startingObject, WebDynproVisitor visitor) {
    // most checks can be done by visitSubTree
    MetamodelIterator walker = startingObject.iterator();
    // Only WebDynproObject elements are dispatched to the visitor; anything else the iterator
    // yields is skipped.
    while (walker.hasNext()) {
      Object mdo = walker.next();
      if (mdo instanceof WebDynproObject) {
        ((WebDynproObject)mdo).accept(visitor);
      }
    }
  }

  /**
   * Check if the given viewcontainer is in the containerAssignments for the usage 
   */
  public static boolean hasViewContainerAssignment(ViewUsage usage, ViewContainer vc) {
    // Usages whose view is null or neither a View nor an InterfaceView are answered false without
    // looking at assignments.
    if (!(usage.getView() instanceof View) && !(usage.getView() instanceof InterfaceView))
      return false;
    Placeholder[] containerAssignments = usage.getViewAreas();
    for (int i=0; i<containerAssignments.length; i++) {
      ViewContainerAssignment vca = (ViewContainerAssignment)containerAssignments[i];
      // Identity comparison: the assignment must reference this very container object.
      if (vca.getViewContainer()==vc)
        return true;
    }
    return false;
  }


} //@ec Window Checker
