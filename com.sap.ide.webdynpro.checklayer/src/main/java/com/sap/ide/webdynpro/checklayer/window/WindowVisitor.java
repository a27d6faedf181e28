/*
 * Visitor callbacks run for each WebDynpro object beneath a window, adding error or warning
 * entries to one shared CheckResult. setCheckResult must be called before the walk, because every
 * reporting method writes to the result without a null check. Each view area, dimensioned view
 * area and view container assignment visited is also appended to a placeholder list, which
 * WindowChecker reads afterwards through getPlaceHolders. The navigation link, target reference,
 * view usage and window callbacks check references, plug types and plug parameter compatibility,
 * and the window callback warns when root nodes exist but none is the default. The viewset and
 * navigation-links callbacks do nothing.
 */
package com.sap.ide.webdynpro.checklayer.window;

import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.DanglingRefInfo;
import com.sap.ide.mmservices.core.checklayer.ReferenceChecker;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.controller.ViewControllerChecker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WindowVisitor extends WebDynproVisitor {

  /**
   * Receives every entry; null until setCheckResult is called.
   */
  CheckResult mCheckResult;
  /**
   * Only ever grows; a visitor reused for a second window would still hold the first window's
   * placeholders.
   */
  List mPlaceHolders = new ArrayList();
  
  /**
   * Set the internal checkresult.
   * 
   * @param inCheckResult inCheckResult
   */
  public void setCheckResult(CheckResult inCheckResult) {
    mCheckResult = inCheckResult;
  }

  /**
   * Get the internal checkresult.
   * 
   * @return CheckResult
   */
  public CheckResult getCheckResult() {
    return mCheckResult;
  }
  
  public Placeholder[] getPlaceHolders() {
    // Returns an array in visit order; later visits do not change an array already returned.
    return (Placeholder[])mPlaceHolders.toArray(new Placeholder[mPlaceHolders.size()]);
  }
  
  /**
   * Visit all navigation links under a window.
   */
  public void visitNavigationLink(NavigationLink navigationLink) {
    // A link without a source plug is an error; a source plug whose parent is not the window
    // itself also needs a source view usage, while window-owned plugs need none.
    OutboundPlug source = navigationLink.getSource();
    if (source == null)
      mCheckResult.addEntry(navigationLink, 0, "", Messages.getString("WDCheckLayer.WindowVisitor.NoSourceFoundForLink_XMSG"), Messages.getString("WDCheckLayer.WindowVisitor.RepairWindow_XMSG")); //$NON-NLS-1$
    else if (!(source.getParent() instanceof Window)) {
      if (navigationLink.getSourceViewUsage() == null)
        mCheckResult.addEntry(navigationLink, 0, "", Messages.getString("WDCheckLayer.WindowVisitor.NoSourceViewUsageFoundForLink_XMSG"), Messages.getString("WDCheckLayer.WindowVisitor.RepairWindow_XMSG")); //$NON-NLS-1$
    }
    // TODO: Korrespondenz (Plug <-> Action)
  }

  /**
   * Visit all navigation links under a window.
   *
   */
  public void visitNavigationLinks(NavigationLinks navigationlinks) {
    // TODO: Korrespondenz (Precondition <-> linkcondition))
  }

  /**
   * Visit all navigationtargetreferences under a window.
   */
  public void visitNavigationTargetReference(NavigationTargetReference ntr) {
    // Mirrors visitNavigationLink for the target side: a missing target plug is an error, and a
    // target not owned by the window needs a target view usage.
    InboundPlug target = ntr.getTarget();
    if (target == null)
      mCheckResult.addEntry(ntr, 0, "", Messages.getString("WDCheckLayer.WindowVisitor.NoTargetFountForLink_XMSG"), Messages.getString("WDCheckLayer.WindowVisitor.RepairWindow_XMSG")); //$NON-NLS-1$
    else {
      if (!(target.getParent() instanceof Window)) {
        if (ntr.getTargetViewUsage() == null) {
          mCheckResult.addEntry(ntr, 0, "", Messages.getString("WDCheckLayer.WindowVisitor.NoTargetViewUsageFoundForLink_XMSG"), Messages.getString("WDCheckLayer.WindowVisitor.RepairWindow_XMSG")); //$NON-NLS-1$
        }
      }
      
      // Any reference to a startup inbound plug gets a level 1 entry, e.g. view Main with plug
      // Start is named "Main.Start"; without a target view usage or view the name stays empty.
      if (target.getType() == InboundPlugTypeEnum.STARTUP) {
        String name = "";
        //Workaround: For "view:windowtarget" the view name isn't set! 
        if (ntr.getTargetViewUsage() != null) {
          ViewUsage vu = ntr.getTargetViewUsage();
          if (vu != null) {
            AbstractView av = vu.getView();
            if (av != null) {
              name = av.getName() + "." + target.getName();
            }
          }
        }
        
        String message = Messages.getString("WDCheckLayer.WindowVisitor.TragetInboundPlugError_YMSG", name); //$NON-NLS-1$
        //the error is only for the modeling eyes warning
        mCheckResult.addEntry(ntr, 1, "", message, "");       //$NON-NLS-1$ //$NON-NLS-2$        
      }
    }
    
    // The parameter check below needs the link's container window, both plugs and both plugs'
    // views; any missing piece ends the method without another entry.
    NavigationLink navigationLink = ntr.getNavigationLink();
    NavigationLinks parent = navigationLink.getContainer();
    if (parent == null)
      return;
    Window window = parent.getWindow(); 
    if (window == null)
      return;

    OutboundPlug source = navigationLink.getSource();
    if (source == null || target == null)
      return;

    AbstractView sourceView = source.getView();
    AbstractView targetView = target.getView();
    if (sourceView == null || targetView == null)
      return;

    // Parameters
    Collection <Parameter> errors = ViewControllerChecker.arePlugsParameterCompatible(source, target);
    if (errors != null) {
      String sSource = "(" + sourceView.getName() + "," + source.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      String sTarget = "(" + targetView.getName() + "," + target.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      String message = Messages.getString("WDCheckLayer.WindowVisitor.PlugParameterIncompitable_XMSG", sSource, sTarget); //$NON-NLS-1$
      mCheckResult.addEntry(window, 0, "", message, ""); //$NON-NLS-1$ //$NON-NLS-2$
      for (Parameter parameter : errors) {
        mCheckResult.addEntry(window, 0, "", Messages.getString("WDCheckLayer.WindowVisitor.ParameterSuppliedNotAllowed_XMSG", parameter.getName() + "(" + parameter.getType().getName() + ")"), ""); //$NON-NLS-1$  
      }

    }
  }

  public void visitViewArea(ViewArea area) {
    // Recorded only for WindowChecker's container check; view areas get no check of their own
    // here.
    mPlaceHolders.add(area);
  }

  public void visitDimensionedViewArea(DimensionedViewArea area) {
    mPlaceHolders.add(area);
  }

  public void visitViewContainerAssignment(ViewContainerAssignment usage) {
    // Added before the null check, so an assignment without a container is still listed as well as
    // reported.
    mPlaceHolders.add(usage);
    if (usage.getViewContainer() == null)
      mCheckResult.addEntry(usage, 0, "", Messages.getString("WDCheckLayer.WindowVisitor.MissingViewContainer_XMSG"), Messages.getString("WDCheckLayer.WindowVisitor.RepairWindow_XMSG")); //$NON-NLS-1$
  }

  /**
   * Any viewusage under the component must reference a view (!=windows).
   *
   */

  public void visitViewUsage(ViewUsage viewusage) {
    
    // assert: The view is an "interface"view or a "normal" view, not a window!
    AbstractView view = viewusage.getView();
    // A missing view is an error; when ReferenceChecker returns details about the unresolved
    // "View" reference, they are appended after a space.
    if (view == null) {
      String messageOK = Messages.getString("WDCheckLayer.WindowVisitor.MissingView_XMSG"); //$NON-NLS-1$
      // give additional information about dangling reference
      DanglingRefInfo drInfo = ReferenceChecker.checkAssociatedObject(viewusage, "View"); //$NON-NLS-1$
      if (drInfo != null) { 
        messageOK += (" " + drInfo.toString()); //$NON-NLS-1$
      }
      mCheckResult.addEntry(viewusage, 0, "", messageOK, Messages.getString("WDCheckLayer.WindowVisitor.RepairWindow_XMSG")); //$NON-NLS-1$
    }
    else {
      // An interface view used without a component usage is an error.
      if (view instanceof InterfaceView) {
        if (viewusage.getComponentUsage() == null)
          mCheckResult.addEntry(viewusage, 0, "", Messages.getString("WDCheckLayer.WindowVisitor.MissingComponent_XMSG"), ""); //$NON-NLS-1$
      }
      else if (view instanceof View) { // it is a view
        // Every container the view declares needs an assignment in this usage, and each unmatched
        // one gets its own entry with the container name appended, e.g. containers Top and Bottom
        // with only Top assigned reports Bottom.
        View v = (View)view;
        ViewContainer[] viewContainers = v.getViewContainers();
        for (int i=0; i<viewContainers.length; i++) {
          ViewContainer vc = viewContainers[i];
          if (!WindowChecker.hasViewContainerAssignment(viewusage, vc)) {
            String messageOK = Messages.getString("WDCheckLayer.WindowVisitor.MissingViewContainerAssignment_XMSG") + vc.getName(); //$NON-NLS-1$
            mCheckResult.addEntry(viewusage, 0, "", messageOK, Messages.getString("WDCheckLayer.WindowVisitor.RepairWindow_XMSG")); //$NON-NLS-1$            
          }
        }
      }
    }
  }
  
  public void visitViewset(Viewset viewset) {
    // TODO: views Links : a chained link must not be cyclic.
  }

  public void visitViewsetProperty(ViewsetProperty property) {
    // TODO: viewset nodes must be connected, chained plugs must not be circular, 
  }

  /**
   * Checks windows
   *
   */
  public void visitWindow(Window window) {

    // we want to have a defaultRootNode IF a tree can exist with this window.
    
    if (window.getDefaultViewsetHierarchyRootNode() == null
      && window.getViewsetHierarchyRootNodeCount() > 0)
      mCheckResult.addEntry(window, 1, "", Messages.getString("WDCheckLayer.WindowVisitor.NoDefaultPropertySpecified_XMSG"), ""); //$NON-NLS-1$ 
    // A window without an interface view is an error unless ComponentInterfaceService classifies
    // its component as a new component interface type.
    if (window.getInterfaceView() == null ) {
      // for new component interface types, an Interface view does not exists  
      if (!ComponentInterfaceService.isNewComponentInterfaceType(window.getComponent())) {      
        mCheckResult.addEntry(window, 0, "", Messages.getString("WDCheckLayer.WindowVisitor.MissingInterfaceView_XMSG"), "");    //$NON-NLS-1$        
      }
    }
      // TODO: the Defaults must usable (navilinks etc).
  }
  
}
