package com.sap.ide.webdynpro.checklayer.componentif;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.CustomEvent;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;
import com.sap.ide.mmservices.wd.intf.InterfaceInheritanceService;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.cache.CheckContext;
import com.sap.ide.webdynpro.checklayer.context.ContextChecker;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks the inheritance of component interface definitions and local component interfaces:
 * cycles, duplicates, name clashes of inherited procedures and events, feature-version and
 * native-inheritance limits, and context inheritance. Used as a stateless singleton.
 */
public class CIInheritanceChecker implements IDevelopmentObjectChecker {
  private static final CIInheritanceChecker mInstance = new CIInheritanceChecker();

  private static final String ID = "webdynprociiInheritance."; //$NON-NLS-1$

  private CIInheritanceChecker() {
  }

  public static CIInheritanceChecker getInstance() {
    return mInstance;
  }

  public void check(final ICheckContext checkContext,
                    final DevelopmentObject developmentObject,
                    boolean fullCheck,
                    CheckResult checkResult) {
    // Other kinds of development objects, including component interface implementations, are
    // silently ignored.
    if ((!(developmentObject instanceof ComponentInterfaceDefinition)) 
        && (!(developmentObject instanceof LocalComponentInterface))) {
      // only component interface definitions and local component interfaces are checked here
      return;
    }
    ComponentInterface ci = (ComponentInterface)developmentObject;

    // Both the interface and its interface controller are registered as checked, so results from
    // earlier runs for either can be replaced.
    checkResult.addCheckedMDO(ci.getMDO());
    checkResult.addCheckedMDO(ci.getInterfaceController());
    isInterfaceInheritanceOk(ci, checkResult);
  }

  /**
   * Checks if the interfaces that "extender" extends can be inherited.
   * "extender" can be a ComponentInterfaceDefinition or a LocalComponentInterface.
   * Checks for cycles and direct duplicates in the hierarchy, and for inherited procedures and events
   * with the same name: equal duplicates are marked with a warning, conflicts with an error.
   * For a ComponentInterfaceDefinition with a minimum implementor feature version below 1 it also checks that
   * none of the (directly or indirectly) extended interfaces requires a higher one.
   * For a LocalComponentInterface with native inheritance it checks that native inheritance is allowed for all
   * extended interfaces.
   * If a cycle or duplicate is found it is reported and no further checks are done.
   *
   * @param extender The interface whose inheritance is checked
   * @param checkResult
   */
  public void isInterfaceInheritanceOk(ComponentInterface extender, CheckResult checkResult) {
    isInterfaceInheritanceOk(extender, new ComponentInterfaceDefinition[0], checkResult);
  }

  /**
   * Overload to be used when the interface should be checked as if it additionally extended further interfaces.
   * 
   * @param extender
   * @param additionalExtendees
   *          Other interfaces that this interface could extend
   * @param checkResult
   */
  public void isInterfaceInheritanceOk(ComponentInterface extender, ComponentInterfaceDefinition[] additionalExtendees, CheckResult checkResult) {
    // The extender is marked visited up front, so a hierarchy that leads back to it is reported as
    // a cycle.
    ArrayList<ComponentInterface> visitedInterfaces = new ArrayList<ComponentInterface>();
    visitedInterfaces.add(extender);
    ArrayList<ComponentInterfaceDefinition> listcid = new ArrayList<ComponentInterfaceDefinition>();

    ComponentInterfaceDefinition[] extendedInterfaces = extender.getExtendedInterfaces();
    boolean cycle = false;
    // A direct duplicate ends the whole check at once, because the later steps would report the
    // same interface again through every path that reaches it.
    for (int i = 0; i < extendedInterfaces.length; i++) {
      if (listcid.contains(extendedInterfaces[i])) {
        // Direct duplicate of interfaces not allowed
        checkResult.addEntry(
          ID + "cycle",//$NON-NLS-1$
          extender, 0, extendedInterfaces[i], "", Messages.getString("WDCheckLayer.CIInheritanceChecker.InterfaceAlreadyInherited_XMSG"), "", null);//$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        cycle = true;
        return;
      }
      listcid.add(extendedInterfaces[i]);
    }
    // Additional extendees are checked against the declared ones as well. For example, passing A
    // as additional while A is already extended reports A once and stops.
    for (int i = 0; i < additionalExtendees.length; i++) {
      if (listcid.contains(additionalExtendees[i])) {
        // Direct duplicate of interfaces not allowed
        checkResult.addEntry(
          ID + "cycle",//$NON-NLS-1$
          extender, 0, additionalExtendees[i], "", Messages.getString("WDCheckLayer.CIInheritanceChecker.InterfaceAlreadyInherited_XMSG"), "", null);//$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        cycle = true;
        return;
      }
      listcid.add(additionalExtendees[i]);
    }
    ComponentInterfaceDefinition[] allDirectExtendedInterfaces = new ComponentInterfaceDefinition[listcid.size()];
    allDirectExtendedInterfaces = listcid.toArray(allDirectExtendedInterfaces);

    // Every direct branch is walked even after a cycle is found, so each cycle in the hierarchy
    // gets its own entry before the method returns.
    for (int i = 0; i < allDirectExtendedInterfaces.length; i++) {
      // Check for cycles and duplicates in the inheritance hierarchy
      boolean b = checkExtendedInterfacesForDuplicates(allDirectExtendedInterfaces[i], visitedInterfaces, checkResult);
      if (!b) cycle = true;
    }
    if (cycle) return;

    if (extender instanceof ComponentInterfaceDefinition) {
      ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition)extender;
      // Only interfaces with a minimum implementor feature version of 0 or less are limited. Such
      // an interface may not reach, directly or indirectly, any contract that needs version 1 or
      // higher.
      if (cid.getMinimumImplementorFeatureVersion() < 1)//If we are NW04 we should also not extend non-NW04 contracts
      {
        checkAllSupportNW04(extender, cid.getExtendedInterfaces(), checkResult); //this interface should not extend non-NW04 contracts, including indirectly
        checkAllSupportNW04(extender, additionalExtendees, checkResult);
      }
    }

    // This list can hold the same interface more than once in a diamond hierarchy. The
    // native-inheritance step can then report one interface several times.
    listcid = new ArrayList<ComponentInterfaceDefinition>(Arrays.asList(getAllExtendedInterfaces(extender)));
    listcid.addAll(Arrays.asList(additionalExtendees));
    ComponentInterfaceDefinition[] allExtendedInterfaces = new ComponentInterfaceDefinition[listcid.size()];
    allExtendedInterfaces = listcid.toArray(allExtendedInterfaces);

    if (extender instanceof LocalComponentInterface) {
      LocalComponentInterface lci = (LocalComponentInterface)extender;
      if (lci.getNativeInheritance()) {
        // Every extended interface must allow native inheritance
        for (int i = 0; i < allExtendedInterfaces.length; i++) {
          if (!isNativeInheritanceForInterfaceAllowed(allExtendedInterfaces[i])) {
            checkResult.addEntry(ID + "native.nw04/04s",//$NON-NLS-1$
              extender, 0, allExtendedInterfaces[i], "",//$NON-NLS-1$
              Messages.getString("WDCheckLayer.CIInheritanceChecker.InheritanceError_XMSG", new String[] { allExtendedInterfaces[i].getQualifiedName() }),//$NON-NLS-1$
              Messages.getString("WDCheckLayer.CIInheritanceChecker.SwitchOffOrPromote_YMSG"), null);//$NON-NLS-1$
          }
        }
      }
    }

    // Methods come before event handlers, so when a method and an event handler share a name, the
    // entry is attached to the event handler.
    Method[] allMethods = getAllMethods(extender, additionalExtendees);
    EventHandler[] allEventHandlers = getAllEventHandlers(extender, additionalExtendees);
    ArrayList<Procedure> listprocedure = new ArrayList<Procedure>();
    listprocedure.addAll(Arrays.asList(allMethods));
    listprocedure.addAll(Arrays.asList(allEventHandlers));

    Procedure[] allProcedures = new Procedure[listprocedure.size()];
    allProcedures = listprocedure.toArray(allProcedures);

    ArrayList<DevelopmentObject> listdo = new ArrayList<DevelopmentObject>();
    // Each procedure is compared only with those before it, so a name that appears n times gives
    // 1+2+...+(n-1) entries. For n=3 that is 3 entries.
    for (int i = 0; i < allProcedures.length; i++) {
      DevelopmentObject[] duplicates = CheckLayerHelper.getObjectsWithSameName(allProcedures[i].getName(), listdo);
      listdo.add(allProcedures[i]);
      for (int j = 0; j < duplicates.length; j++) {
        String typeName = "Procedure"; //$NON-NLS-1$
        if (allProcedures[i] instanceof Method) {
          typeName = "Method"; //$NON-NLS-1$
        } else if (allProcedures[i] instanceof EventHandler) {
          typeName = "Event handler"; //$NON-NLS-1$
        }
        // Equal definitions reached through two paths give a warning (severity 1). Differing
        // definitions with the same name give an error (severity 0).
        if (allProcedures[i].isEqualTo(duplicates[j])) {
          checkResult.addEntry(ID + "procedure.twice",//$NON-NLS-1$
            extender.getInterfaceController(), 1, allProcedures[i], "",//$NON-NLS-1$
            Messages.getString("WDCheckLayer.CIInheritanceChecker.InheritanceWarning_YMSG", new String[] { typeName, allProcedures[i].getName(), allProcedures[i].getParent().getName(), duplicates[j].getParent().getName() }),//$NON-NLS-1$
            "", null);//$NON-NLS-1$
        } else {
          checkResult.addEntry(ID + "procedure.conflict",//$NON-NLS-1$
            extender.getInterfaceController(), 0, allProcedures[i], "",//$NON-NLS-1$
            Messages.getString("WDCheckLayer.CIInheritanceChecker.InheritanceError1_XMSG", new String[] { typeName, allProcedures[i].getName(), allProcedures[i].getParent().getName(), duplicates[j].getParent().getName() }),//$NON-NLS-1$
            "", null);//$NON-NLS-1$
        }
      }
    }

    CustomEvent[] allEvents = getAllEvents(extender, additionalExtendees);
    listdo = new ArrayList<DevelopmentObject>();
    for (int i = 0; i < allEvents.length; i++) {
      DevelopmentObject[] duplicates = CheckLayerHelper.getObjectsWithSameName(allEvents[i].getName(), listdo);
      listdo.add(allEvents[i]);
      for (int j = 0; j < duplicates.length; j++) {
        if (allEvents[i].isEqualTo(duplicates[j])) {
          checkResult.addEntry(ID + "event.twice",//$NON-NLS-1$
            extender.getInterfaceController(), 1, allEvents[i], "",//$NON-NLS-1$
            Messages.getString("WDCheckLayer.CIInheritanceChecker.InheritanceWarning_XMSG", new String[] { allEvents[i].getName(), allEvents[i].getParent().getName(), duplicates[j].getParent().getName() }),//$NON-NLS-1$
            "", null);//$NON-NLS-1$
        } else {
          // The error for conflicting events uses the same check id as repeated procedures, not a
          // separate event id.
          checkResult.addEntry(ID + "procedure.twice",//$NON-NLS-1$
            extender.getInterfaceController(), 0, allEvents[i], "",//$NON-NLS-1$
            Messages.getString("WDCheckLayer.CIInheritanceChecker.InheritanceError2_XMSG", new String[] { allEvents[i].getName(), allEvents[i].getParent().getName(), duplicates[j].getParent().getName() }),//$NON-NLS-1$
            "", null);//$NON-NLS-1$
        }
      }
    }

    // Check context inheritance
    // compute all interfaces:
    Set<ComponentInterface> allCIs = new LinkedHashSet<ComponentInterface>(Arrays.asList(allExtendedInterfaces));
    // Iterates over a copy because allCIs grows inside the loop. The LinkedHashSet drops the
    // repeats that the extended-interface list can contain and keeps the first-seen order.
    for (ComponentInterface ci : new ArrayList<ComponentInterface>(allCIs)) {
        allCIs.addAll(InterfaceInheritanceService.getAllExtendedInterfaces(ci));
    }
    // convert to contexts:
    List<ContextNode> extenderContexts = new ArrayList<>(allCIs.size());
    for (ComponentInterface ci : allCIs) {
        extenderContexts.add(ci.getInterfaceController().getContext());
    }
    // now check
    ContextChecker.isContextExtenderCandidate(extender.getInterfaceController().getContext(), extenderContexts, checkResult, new CheckContext());
  }

  /**
   * Checks if the given interface can be used for native inheritance, i.e. its version is not 0.
   *
   * @param cid
   * @return
   */
  public static boolean isNativeInheritanceForInterfaceAllowed(ComponentInterfaceDefinition cid) {
      return (cid.getVersion() != 0);
  }

  /**
   * Checks that none of the interfaces in the array, nor the ones they extend, requires a minimum implementor feature version of 1 or higher.
   *
   * @param extender
   * @param cids
   * @param checkResult
   */
  private void checkAllSupportNW04(ComponentInterface extender, ComponentInterfaceDefinition[] cids, CheckResult checkResult) {
    for (int i = 0; i < cids.length; i++) {
      if (cids[i].getMinimumImplementorFeatureVersion() >= 1) {
        // An interface with minimum implementor feature 1,2,... cannot be extended by a NW04 one
        checkResult.addEntry(
          ID + "interface.support04", extender, 0, cids[i], "", Messages.getString("WDCheckLayer.CIInheritanceChecker.InheritanceError3_XMSG", new String[] { cids[i].getName(), extender.getName() }), "", null); //$NON-NLS-1$ //$NON-NLS-2$
      }
      ComponentInterfaceDefinition[] extendedCIDs = cids[i].getExtendedInterfaces();
      checkAllSupportNW04(extender, extendedCIDs, checkResult);
    }
  }

  /**
   * Recursive method to check for cycles and duplicates in the inheritance hierarchy
   *
   * @param ci
   * @param visitedInterfaces
   *          To add all the interfaces that this inherits and be identified when visited once again
   * @param checkResult
   * @return true if there are no cycles otherwise false
   */
  private boolean checkExtendedInterfacesForDuplicates(ComponentInterface ci, ArrayList<ComponentInterface> visitedInterfaces, CheckResult checkResult) {
    if (visitedInterfaces.contains(ci)) {
      // Interface was already visited
      checkResult.addEntry(
        ID + "cycle", //$NON-NLS-1$
        ci, 0, ci, "", Messages.getString("WDCheckLayer.CIInheritanceChecker.InterfaceAlreadyInherited_XMSG"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
      return false;
    }
    visitedInterfaces.add(ci);
    ComponentInterfaceDefinition[] cids = InterfaceInheritanceService.getExtendedInterfaces(ci);
    boolean duplicate = false;
    for (int i = 0; i < cids.length; i++) {
      duplicate = checkExtendedInterfacesForDuplicates(cids[i], visitedInterfaces, checkResult);
      // Stops at the first problem without restoring visitedInterfaces; a later branch of the
      // caller that meets an interface left on this path reaches the same cycle.
      if (!duplicate) return false;
    }
    // Remove this interface so that another hierarchy can be traversed
    visitedInterfaces.remove(ci);
    return true;
  }

  /**
   * Returns all the interfaces the ci inherits (i.e. extends relation), directly or indirectly.
   * The list may contain duplicates and as such should be used with care.
   *
   * @param ci
   * @return
   */
  private ComponentInterfaceDefinition[] getAllExtendedInterfaces(ComponentInterface ci) {
    ArrayList<ComponentInterfaceDefinition> list = new ArrayList<ComponentInterfaceDefinition>();
    ComponentInterfaceDefinition[] cids = ci.getExtendedInterfaces();
    list.addAll(Arrays.asList(cids));
    for (int i = 0; i < cids.length; i++) {
      list.addAll(Arrays.asList(getAllExtendedInterfaces(cids[i])));
    }
    cids = new ComponentInterfaceDefinition[list.size()];
    return list.toArray(cids);
  }

  /**
   * Returns the methods of the ci and of all the interfaces it inherits (i.e. extends relation).
   * The list may contain duplicates and as such should be used with care.
   *
   * @param ci
   * @return
   */
  public Method[] getAllMethods(ComponentInterface ci) {
    return getAllMethods(ci, new ComponentInterfaceDefinition[0]);
  }

  /**
   * The additional extendees are added at this top level only. They are collected without their
   * own further additions.
   */
  private Method[] getAllMethods(ComponentInterface ci, ComponentInterfaceDefinition[] additionalExtendees) {
    ArrayList<Method> list = new ArrayList<Method>();
    Controller controller = ci.getInterfaceController();
    Method[] methods = controller.getMethods();
    list.addAll(Arrays.asList(methods));
    ComponentInterfaceDefinition[] cids = InterfaceInheritanceService.getExtendedInterfaces(ci);
    for (int i = 0; i < cids.length; i++) {
      list.addAll(Arrays.asList(getAllMethods(cids[i], new ComponentInterfaceDefinition[0])));
    }
    for (int i = 0; i < additionalExtendees.length; i++) {
      list.addAll(Arrays.asList(getAllMethods(additionalExtendees[i], new ComponentInterfaceDefinition[0])));
    }
    methods = new Method[list.size()];
    return list.toArray(methods);
  }

  /**
   * Returns the event handlers of the ci and of all the interfaces it inherits (i.e. extends relation).
   * The list may contain duplicates and as such should be used with care.
   *
   * @param ci
   * @return
   */
  public EventHandler[] getAllEventHandlers(ComponentInterface ci) {
    return getAllEventHandlers(ci, new ComponentInterfaceDefinition[0]);
  }

  private EventHandler[] getAllEventHandlers(ComponentInterface ci, ComponentInterfaceDefinition[] additionalExtendees) {
    ArrayList<EventHandler> list = new ArrayList<EventHandler>();
    Controller controller = ci.getInterfaceController();
    EventHandler[] eventHandlers = controller.getEventHandlers();
    list.addAll(Arrays.asList(eventHandlers));
    ComponentInterfaceDefinition[] cids = InterfaceInheritanceService.getExtendedInterfaces(ci);
    for (int i = 0; i < cids.length; i++) {
      list.addAll(Arrays.asList(getAllEventHandlers(cids[i], new ComponentInterfaceDefinition[0])));
    }
    for (int i = 0; i < additionalExtendees.length; i++) {
      list.addAll(Arrays.asList(getAllEventHandlers(additionalExtendees[i], new ComponentInterfaceDefinition[0])));
    }
    eventHandlers = new EventHandler[list.size()];
    return list.toArray(eventHandlers);
  }

  /**
   * Returns the events of the ci and of all the interfaces it inherits (i.e. extends relation).
   * The list may contain duplicates and as such should be used with care.
   *
   * @param ci
   * @return
   */
  public CustomEvent[] getAllEvents(ComponentInterface ci) {
    return getAllEvents(ci, new ComponentInterfaceDefinition[0]);
  }

  private CustomEvent[] getAllEvents(ComponentInterface ci, ComponentInterfaceDefinition[] additionalExtendees) {
    ArrayList<CustomEvent> list = new ArrayList<CustomEvent>();
    Controller controller = ci.getInterfaceController();
    CustomEvent[] events = controller.getEvents();
    list.addAll(Arrays.asList(events));
    ComponentInterfaceDefinition[] cids = InterfaceInheritanceService.getExtendedInterfaces(ci);
    for (int i = 0; i < cids.length; i++) {
      list.addAll(Arrays.asList(getAllEvents(cids[i], new ComponentInterfaceDefinition[0])));
    }
    for (int i = 0; i < additionalExtendees.length; i++) {
      list.addAll(Arrays.asList(getAllEvents(additionalExtendees[i], new ComponentInterfaceDefinition[0])));
    }
    events = new CustomEvent[list.size()];
    return list.toArray(events);
  }

}
