package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.Resource;
import com.sap.ide.metamodel.composition.composition.ScenarioUsage;
import com.sap.ide.metamodel.composition.composition.Section;
import com.sap.ide.metamodel.composition.composition.SelectionControl;
import com.sap.ide.metamodel.composition.composition.ServiceUsage;
import com.sap.ide.metamodel.composition.composition.SimpleControl;
import com.sap.ide.metamodel.composition.composition.StateAnd;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Proxy for a VCLConfigRelation. Every create method keeps two lists in step: the proxy list from
 * getAggregatedObjectsCollection() and the state list of the VCLConfigRelation state. Entry i of
 * one must match entry i of the other, so any new insert path must update both at the same index.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy
  implements VCLConfigRelation {
//###################################################################################################################
// Logging
//###################################################################################################################

  private static final Location sLocation = Location.getLocation(
    "com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");


  // VCLConfigRelation

  /**
   * PRE:
   * - The <b><code>resourceName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>Resource</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public Resource createAssociatedObjectAsResource(String resourceName, int position)
    throws CreateException {
    // The method name is only a label for log entries. Both overloads use the same label, so the
    // log does not tell them apart.
    final String mn = "createAssociatedObjectAsResource()";
    ResourceProxy lProxy;
    // Validation, the duplicate check and both inserts run under the metamodel lock. This stops
    // another thread using the same lock from adding the same name between the check and the
    // insert.
    synchronized (_mMetamodel) {
      try {
        // This runs before any check or change. If it throws DataStateException, nothing has been
        // added, and the caller gets a CreateException from the outer catch.
        _prepareForModify();
        try {
          // The name is checked first, so an illegal name is reported as illegal even when a
          // similar name already exists.
          sNamingService.checkDevelopmentObjectName(resourceName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Resource name \"" + resourceName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          // The IllegalNamingException is kept as the cause. The error log entry is written only
          // when error severity is enabled for this location, but the exception is thrown either
          // way.
          throw new CreateException(lMessage, ex);
        }
        // Only the name is passed, so this check covers every kind of aggregated object. A
        // Resource cannot share a name with a Section or a control. The message treats the clash
        // as case-insensitive, matching the PRE contract.
        if (hasAssociatedObject(resourceName)) {
          String lMessage = "Resource \"" + resourceName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          // Nothing has been inserted at this point, so rejecting a duplicate leaves both lists
          // unchanged.
          throw new CreateException(lMessage);
        }
        // The new proxy gets this relation as its parent and the same root as this object.
        lProxy = new ResourceProxy(_mRoot, resourceName, this);
        // The position is not range-checked here. The caller must pass an index that is valid for
        // both lists. For example, with 3 entries, 0 to 3 inserts and 3 appends.
        getAggregatedObjectsCollection().add(position, lProxy);
        // The same position is used as in the proxy list so the two lists stay aligned. The cast
        // is needed because the state list holds the concrete state type.
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ResourceState)lProxy._createState());
        // Events are sent only after both lists hold the new entry, so listeners see the object
        // already in place. When eventing is disabled, no notification is sent at all.
        if(_mRoot.isEventingEnabled()) {
          // The parent's sub-object event, under the role name "AggregatedObjects", comes before
          // the new object's own creation event. Listeners may rely on this order.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        // A DataStateException from preparing for modification or from the inserts reaches callers
        // only as a CreateException.
        throw new CreateException(ex);
      }
    }
    // The proxy is returned after the lock is released. It is already in both lists.
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>scenarioUsageName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>ScenarioUsage</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public ScenarioUsage createAssociatedObjectAsScenarioUsage(String scenarioUsageName)
    throws CreateException {
    // Appending overload: same checks and lock as the positional variant, with no index involved.
    final String mn = "createAssociatedObjectAsScenarioUsage()";
    ScenarioUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(scenarioUsageName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ScenarioUsage name \"" + scenarioUsageName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(scenarioUsageName)) {
          String lMessage = "ScenarioUsage \"" + scenarioUsageName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ScenarioUsageProxy(_mRoot, scenarioUsageName, this);
        // Without a position, the proxy goes to the end of the list.
        getAggregatedObjectsCollection().add(lProxy);
        // It is appended to the end of the state list as well. This keeps the two lists aligned
        // only as long as they already had the same length.
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ScenarioUsageState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>scenarioUsageName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>ScenarioUsage</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public ScenarioUsage createAssociatedObjectAsScenarioUsage(String scenarioUsageName, int position)
    throws CreateException {
    // Positional overload. It shares the log label with the appending one.
    final String mn = "createAssociatedObjectAsScenarioUsage()";
    ScenarioUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(scenarioUsageName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ScenarioUsage name \"" + scenarioUsageName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(scenarioUsageName)) {
          String lMessage = "ScenarioUsage \"" + scenarioUsageName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ScenarioUsageProxy(_mRoot, scenarioUsageName, this);
        // The caller must give a position valid for both lists. Nothing checks it before the
        // insert.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ScenarioUsageState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>sectionName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>Section</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public Section createAssociatedObjectAsSection(String sectionName)
    throws CreateException {
    // Appending overload for Section. Name validation and the kind-independent duplicate check run
    // before anything is added.
    final String mn = "createAssociatedObjectAsSection()";
    SectionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(sectionName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Section name \"" + sectionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(sectionName)) {
          String lMessage = "Section \"" + sectionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SectionProxy(_mRoot, sectionName, this);
        // The proxy is appended. The state entry below must also be appended so the indices match.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((SectionState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>sectionName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>Section</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public Section createAssociatedObjectAsSection(String sectionName, int position)
    throws CreateException {
    // Positional overload for Section. It shares the log label with the appending one.
    final String mn = "createAssociatedObjectAsSection()";
    SectionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(sectionName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Section name \"" + sectionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(sectionName)) {
          String lMessage = "Section \"" + sectionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SectionProxy(_mRoot, sectionName, this);
        // Proxy and state are inserted at the same position, one after the other, so both lists
        // shift together.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (SectionState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>selectionControlName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>SelectionControl</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public SelectionControl createAssociatedObjectAsSelectionControl(String selectionControlName)
    throws CreateException {
    // Appending overload for SelectionControl. A name already used by any other aggregated kind is
    // rejected.
    final String mn = "createAssociatedObjectAsSelectionControl()";
    SelectionControlProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(selectionControlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SelectionControl name \"" + selectionControlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(selectionControlName)) {
          String lMessage = "SelectionControl \"" + selectionControlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SelectionControlProxy(_mRoot, selectionControlName, this);
        // The proxy is appended. The paired state entry follows on the next line.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((SelectionControlState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>selectionControlName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>SelectionControl</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public SelectionControl createAssociatedObjectAsSelectionControl(String selectionControlName, int position)
    throws CreateException {
    // Positional overload for SelectionControl, with the same lock and check order as the others.
    final String mn = "createAssociatedObjectAsSelectionControl()";
    SelectionControlProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(selectionControlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SelectionControl name \"" + selectionControlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(selectionControlName)) {
          String lMessage = "SelectionControl \"" + selectionControlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SelectionControlProxy(_mRoot, selectionControlName, this);
        // The same index must be valid in both lists. It is not range-checked here.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (SelectionControlState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>serviceUsageName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>ServiceUsage</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public ServiceUsage createAssociatedObjectAsServiceUsage(String serviceUsageName)
    throws CreateException {
    // Appending overload for ServiceUsage. A failed name check or duplicate check leaves both
    // lists unchanged.
    final String mn = "createAssociatedObjectAsServiceUsage()";
    ServiceUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(serviceUsageName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ServiceUsage name \"" + serviceUsageName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(serviceUsageName)) {
          String lMessage = "ServiceUsage \"" + serviceUsageName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ServiceUsageProxy(_mRoot, serviceUsageName, this);
        // The proxy is appended. The state entry is appended right after it to keep the pairing.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ServiceUsageState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>serviceUsageName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>ServiceUsage</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public ServiceUsage createAssociatedObjectAsServiceUsage(String serviceUsageName, int position)
    throws CreateException {
    // Positional overload for ServiceUsage. It shares the log label with the appending one.
    final String mn = "createAssociatedObjectAsServiceUsage()";
    ServiceUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(serviceUsageName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ServiceUsage name \"" + serviceUsageName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(serviceUsageName)) {
          String lMessage = "ServiceUsage \"" + serviceUsageName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ServiceUsageProxy(_mRoot, serviceUsageName, this);
        // Proxy and state go in at the same index, keeping entry i of both lists paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ServiceUsageState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>simpleControlName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>SimpleControl</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public SimpleControl createAssociatedObjectAsSimpleControl(String simpleControlName)
    throws CreateException {
    // Appending overload for SimpleControl, with the same validation order: prepare, name check,
    // duplicate check, then insert.
    final String mn = "createAssociatedObjectAsSimpleControl()";
    SimpleControlProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(simpleControlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleControl name \"" + simpleControlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(simpleControlName)) {
          String lMessage = "SimpleControl \"" + simpleControlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SimpleControlProxy(_mRoot, simpleControlName, this);
        // The proxy is appended. The state entry must be appended next for the indices to match.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((SimpleControlState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>simpleControlName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>SimpleControl</code></b> has been created with the specified name
   *   and has been added to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>
   *   at the position <code>position</code>.
   */
  public SimpleControl createAssociatedObjectAsSimpleControl(String simpleControlName, int position)
    throws CreateException {
    // Positional overload for SimpleControl. It shares the log label with the appending one.
    final String mn = "createAssociatedObjectAsSimpleControl()";
    SimpleControlProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(simpleControlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleControl name \"" + simpleControlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(simpleControlName)) {
          String lMessage = "SimpleControl \"" + simpleControlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new SimpleControlProxy(_mRoot, simpleControlName, this);
        // The position is used unchanged for both lists. The caller must keep it within range for
        // both.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (SimpleControlState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * PRE:
   * - The <b><code>stateAndName</code></b> must not be empty, must not contain any illegal characters
   *   and no associated object of the same name (ignoring case) must already exist. <br>
   *
   * POST:
   * - The <b><code>StateAnd</code></b> has been created with the specified name
   *   and has been appended to the <b><code>AggregatedObjects</code></b> of this <b><code>VCLConfigRelation</code></b>.
   */
  public StateAnd createAssociatedObjectAsStateAnd(String stateAndName)
    throws CreateException {
    // Only an appending variant exists for StateAnd here. It follows the same lock, check and
    // event order as the others.
    final String mn = "createAssociatedObjectAsStateAnd()";
    StateAndProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(stateAndName);
        } catch (IllegalNamingException ex) {
          String lMessage = "StateAnd name \"" + stateAndName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasAssociatedObject(stateAndName)) {
          String lMessage = "StateAnd \"" + stateAndName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, mn, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new StateAndProxy(_mRoot, stateAndName, this);
        // The proxy is appended. The state entry is appended right after it to keep the lists
        // paired.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((StateAndState)lProxy._createState());
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

}
