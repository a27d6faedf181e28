package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Action;
import com.sap.ide.metamodel.composition.composition.ActionGroup;
import com.sap.ide.metamodel.composition.composition.BOInfoshape;
import com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage;
import com.sap.ide.metamodel.composition.composition.BaseUsage;
import com.sap.ide.metamodel.composition.composition.BindLink;
import com.sap.ide.metamodel.composition.composition.Button;
import com.sap.ide.metamodel.composition.composition.CheckBox;
import com.sap.ide.metamodel.composition.composition.ComponentUsage;
import com.sap.ide.metamodel.composition.composition.CompositeState;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Abstract proxy for a Unit. It keeps two caches, mElements and mResources, that mirror the
 * Elements and Resources collections of the UnitState. Every add, remove or re-key updates the
 * cache and the state together and then marks the data state MODIFIED, so neither can change
 * without the other.
 */
abstract class UnitProxy extends TransObjectProxy implements Unit {
    private static final Location sLocation = Location.getLocation(
            UnitProxy.class.getName());
    
    // caches
    private AggregationCollectionImpl mElements = null;
    /**
     * Null means the cache is not built yet, or was dropped after its last entry was removed. Code
     * that reads these fields directly must test for null, as _childObjectRefactored does. In that
     * method the state collection is re-keyed only when the cache exists and holds the child. If
     * the cache is null, only the super call runs and the data state is left unchanged.
     */
    private AggregationCollectionImpl mResources = null;
    
    //---------- DevelopmentObjectProxy ----------
    
    @Override
    public void _childObjectRefactored(String oldAggregationKey,
            final DevelopmentObjectProxy childObject) {
        // call super class
        super._childObjectRefactored(oldAggregationKey, childObject);
        
        // check caches
        if (mElements != null && mElements.contains(childObject)) {
            // href contained in set
            _prepareForModify();
            // update cache
            mElements.updateKey(childObject);
            // update state
            getUnitState().getElementsCollection()
                    .updateKey(childObject._getState());
            // set data state
            _setDataState(DataState.MODIFIED);
        } else if (mResources != null && mResources.contains(childObject)) {
            // href contained in set
            _prepareForModify();
            // update cache
            mResources.updateKey(childObject);
            // update state
            getUnitState().getResourcesCollection()
                    .updateKey(childObject._getState());
            // set data state
            _setDataState(DataState.MODIFIED);
        }
    }
    
    /**
     * Removes a child from the Element or Resource role, keeping the cache and the UnitState in
     * step. _prepareForModify runs before the super call, so a refused modify leaves the parent
     * untouched. Any other role name only reaches the super call and the MODIFIED mark. The cast
     * of the child's state to ElementState or ResourceState fails if the child belongs to the
     * other role.
     */
    @Override
    public void _removeChildObject(final DevelopmentObjectProxy object,
            final String roleName) {
        // check conditions
        _prepareForModify();
        // call super implementation
        super._removeChildObject(object, roleName);
        // A null roleName throws a NullPointerException here, after the super call has already
        // run.
        if (roleName.equals("Element")) {
            // Elements
            if (mElements != null) {
                // update cache
                mElements.remove(object);
                // The emptied cache is dropped rather than kept, which returns the field to its
                // null state.
                if (mElements.isEmpty()) {
                    // free cache
                    mElements = null;
                }
            }
            // update state
            getUnitState().getElementsCollection().remove((ElementState) object
                    ._getState());
            // The state collection is freed once empty, matching the cache handling above. This
            // way an empty unit keeps neither an empty cache nor an empty state collection.
            if (getUnitState().getElementsCollection().isEmpty()) {
                getUnitState().freeElementsCollection();
            }
        } else if (roleName.equals("Resource")) {
            // Resources
            if (mResources != null) {
                // update cache
                mResources.remove(object);
                // An emptied Resources cache goes back to null, like Elements.
                if (mResources.isEmpty()) {
                    // free cache
                    mResources = null;
                }
            }
            // update state
            getUnitState().getResourcesCollection().remove((ResourceState)
                    object._getState());
            // Same rule for Resources: an empty state collection is freed.
            if (getUnitState().getResourcesCollection().isEmpty()) {
                getUnitState().freeResourcesCollection();
            }
        }
        // set data state
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * Adds a child under the Element or Resource role. Unlike the createElementAs methods, it
     * checks neither the name nor duplicates. An unknown role still marks the unit MODIFIED after
     * the super call.
     */
    @Override
    public void _addChildObject(final DevelopmentObjectProxy object,
            final String roleName) {
        // check conditions
        _prepareForModify();
        // call super implementation
        super._addChildObject(object, roleName);
        // getElementsCollection() is used instead of mElements because the field may be null at
        // this point.
        if (roleName.equals("Element")) {
            // Elements
            // update cache
            getElementsCollection().add(object);
            // update state
            getUnitState().getElementsCollection().add((ElementState) object
                    ._getState());
        } else if (roleName.equals("Resource")) {
            // Resources
            // update cache
            getResourcesCollection().add(object);
            // update state
            getUnitState().getResourcesCollection().add((ResourceState) object
                    ._getState());
        }
        // set data state
        _setDataState(DataState.MODIFIED);
    }
    
    //---------- Unit ----------
    
    // synchronous
    public void setModified(final String value) {
        // LockManager
        synchronized (_mMetamodel) {
            // check conditions
            _prepareForModify();
            // check current value
            String lOldValue = getUnitState().getModified();
            // Both null counts as unchanged. Null against a value counts as a change in either
            // direction.
            if (lOldValue == null && value == null) {
                return;
            }
            // An equal value returns early, so the data state stays as it was and no event is
            // raised.
            if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
            // set value at state
            getUnitState().setModified(value);
            // set data-state
            _setDataState(DataState.MODIFIED);
            // raise event
            if (_mRoot.isEventingEnabled()) {
                // The event is sent after the state already holds the new value, and only while
                // eventing is enabled on the root. It carries the old and the new value, either of
                // which may be null.
                _notifyPropertyChanged("modified", lOldValue, value);
            }
        }
    }
    
    /**
     * Reads under the same _mMetamodel monitor as the setters, so a reader never sees a value
     * halfway through setModified.
     */
    public String getModified() {
        // LockManager
        synchronized (_mMetamodel) {
            // check conditions
            _prepareForRead();
            // return value
            return getUnitState().getModified();
        }
    }
    
    // synchronous
    public void setUnitVersion(final String value) {
        // LockManager
        synchronized (_mMetamodel) {
            // check conditions
            _prepareForModify();
            // check current value
            String lOldValue = getUnitState().getUnitVersion();
            // Same change test as setModified: null against null is no change.
            if (lOldValue == null && value == null) {
                return;
            }
            // Equal strings return without marking MODIFIED or raising an event.
            if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
            // set value at state
            getUnitState().setUnitVersion(value);
            // set data-state
            _setDataState(DataState.MODIFIED);
            // raise event
            if (_mRoot.isEventingEnabled()) {
                // The property name in the event is "unitVersion", which differs from the method
                // name setUnitVersion.
                _notifyPropertyChanged("unitVersion", lOldValue, value);
            }
        }
    }
    
    /**
     * Synchronized on _mMetamodel like setUnitVersion.
     */
    public String getUnitVersion() {
        // LockManager
        synchronized (_mMetamodel) {
            // check conditions
            _prepareForRead();
            // return value
            return getUnitState().getUnitVersion();
        }
    }
    
    // synchronous
    public Action createElementAsAction(final String actionName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsAction()";
        // LockManager
        synchronized (_mMetamodel) {
            // Order matters here. The modify check, the name check and the duplicate check all run
            // before the proxy is built, so a rejected name leaves no trace in the cache or the
            // state. The cache is updated before the UnitState, and events fire only after both
            // hold the new child.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    // An empty name or one with illegal characters is rejected here. The
                    // IllegalNamingException is kept as the cause of the CreateException.
                    sNamingService.checkDevelopmentObjectName(actionName);
                } catch (IllegalNamingException ex) {
                    // The same text covers both an empty name and a name with illegal characters.
                    String lMessage = "Action name \""
                            + actionName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        // The message is traced only when error tracing is enabled for this
                        // location. The exception is thrown either way.
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if Action exists
                if (hasElement(actionName)) {
                    // Every createElementAs method uses this same hasElement test on the Elements
                    // aggregation, whatever the element kind.
                    String lMessage = "Action \"" + actionName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new Action
                ActionProxy lProxy = new ActionProxy(_mRoot, actionName, this);
                // register Action at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add((ActionState)
                        lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    // The event uses the aggregation name "Elements". _addChildObject and
                    // _removeChildObject match on the role name "Element", which is a different
                    // string.
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return Action
                return lProxy;
            } catch (DataStateException ex) {
                // Any DataStateException raised inside the block, for example from
                // _prepareForModify, reaches the caller as a CreateException. Naming and duplicate
                // failures are thrown as CreateException directly.
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public ActionGroup createElementAsActionGroup(final String actionGroupName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsActionGroup()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps and order as createElementAsAction. Only the proxy class and the state
            // cast differ, and that cast must match the state type the proxy creates.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    // A name rejected here leaves the unit unchanged.
                    sNamingService.checkDevelopmentObjectName(actionGroupName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ActionGroup name \""
                            + actionGroupName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if ActionGroup exists
                if (hasElement(actionGroupName)) {
                    // The duplicate test runs only after the name check has passed.
                    String lMessage = "ActionGroup \"" + actionGroupName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new ActionGroup
                ActionGroupProxy lProxy = new ActionGroupProxy(_mRoot,
                        actionGroupName, this);
                // register ActionGroup at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (ActionGroupState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    // The sub-object event on this unit comes before the proxy's own created
                    // event.
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return ActionGroup
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public BOInfoshape createElementAsBOInfoshape(
            final String bOInfoshapeName) throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsBOInfoshape()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using BOInfoshapeProxy and BOInfoshapeState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(bOInfoshapeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "BOInfoshape name \""
                            + bOInfoshapeName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if BOInfoshape exists
                if (hasElement(bOInfoshapeName)) {
                    // The same hasElement test as the other element kinds.
                    String lMessage = "BOInfoshape \"" + bOInfoshapeName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new BOInfoshape
                BOInfoshapeProxy lProxy = new BOInfoshapeProxy(_mRoot,
                        bOInfoshapeName, this);
                // register BOInfoshape at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (BOInfoshapeState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return BOInfoshape
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public BOInfoshapeUsage createElementAsBOInfoshapeUsage(
            final String bOInfoshapeUsageName) throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsBOInfoshapeUsage()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using BOInfoshapeUsageProxy and
            // BOInfoshapeUsageState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(
                            bOInfoshapeUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "BOInfoshapeUsage name \""
                            + bOInfoshapeUsageName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if BOInfoshapeUsage exists
                if (hasElement(bOInfoshapeUsageName)) {
                    // Rejected before any proxy is built.
                    String lMessage = "BOInfoshapeUsage \""
                            + bOInfoshapeUsageName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new BOInfoshapeUsage
                BOInfoshapeUsageProxy lProxy = new BOInfoshapeUsageProxy(
                        _mRoot, bOInfoshapeUsageName, this);
                // register BOInfoshapeUsage at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (BOInfoshapeUsageState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return BOInfoshapeUsage
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public BaseUsage createElementAsBaseUsage(final String baseUsageName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsBaseUsage()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using BaseUsageProxy and BaseUsageState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(baseUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "BaseUsage name \""
                            + baseUsageName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if BaseUsage exists
                if (hasElement(baseUsageName)) {
                    String lMessage = "BaseUsage \"" + baseUsageName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new BaseUsage
                BaseUsageProxy lProxy = new BaseUsageProxy(_mRoot,
                        baseUsageName, this);
                // register BaseUsage at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (BaseUsageState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return BaseUsage
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public BindLink createElementAsBindLink(final String bindLinkName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsBindLink()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using BindLinkProxy and BindLinkState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(bindLinkName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "BindLink name \""
                            + bindLinkName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if BindLink exists
                if (hasElement(bindLinkName)) {
                    String lMessage = "BindLink \"" + bindLinkName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new BindLink
                BindLinkProxy lProxy = new BindLinkProxy(_mRoot, bindLinkName,
                        this);
                // register BindLink at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (BindLinkState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return BindLink
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public Button createElementAsButton(final String buttonName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsButton()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using ButtonProxy and ButtonState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(buttonName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Button name \""
                            + buttonName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if Button exists
                if (hasElement(buttonName)) {
                    String lMessage = "Button \"" + buttonName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new Button
                ButtonProxy lProxy = new ButtonProxy(_mRoot, buttonName, this);
                // register Button at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (ButtonState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return Button
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public CheckBox createElementAsCheckBox(final String checkBoxName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsCheckBox()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using CheckBoxProxy and CheckBoxState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "CheckBox name \""
                            + checkBoxName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if CheckBox exists
                if (hasElement(checkBoxName)) {
                    String lMessage = "CheckBox \"" + checkBoxName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new CheckBox
                CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, checkBoxName,
                        this);
                // register CheckBox at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (CheckBoxState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return CheckBox
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public ComponentUsage createElementAsComponentUsage(
            final String componentUsageName) throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsComponentUsage()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using ComponentUsageProxy and
            // ComponentUsageState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(
                            componentUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ComponentUsage name \""
                            + componentUsageName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if ComponentUsage exists
                if (hasElement(componentUsageName)) {
                    String lMessage = "ComponentUsage \""
                            + componentUsageName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new ComponentUsage
                ComponentUsageProxy lProxy = new ComponentUsageProxy(
                        _mRoot, componentUsageName, this);
                // register ComponentUsage at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (ComponentUsageState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return ComponentUsage
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public CompositeState createElementAsCompositeState(
            final String compositeStateName) throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsCompositeState()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using CompositeStateProxy and
            // CompositeStateState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(
                            compositeStateName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "CompositeState name \""
                            + compositeStateName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if CompositeState exists
                if (hasElement(compositeStateName)) {
                    // Rejected before any proxy is built, so the Elements cache and state stay as
                    // they were.
                    String lMessage = "CompositeState \""
                            + compositeStateName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new CompositeState
                CompositeStateProxy lProxy = new CompositeStateProxy(
                        _mRoot, compositeStateName, this);
                // register CompositeState at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (CompositeStateState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return CompositeState
                return lProxy;
            } catch (DataStateException ex) {
                // Any DataStateException is rethrown as a CreateException, as in every
                // createElementAs method.
                throw new CreateException(ex);
            }
        }
    }
}
