package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.tc.logging.Location;

/**
 * Unit proxy whose clipboard paste turns pasted development object states into child proxies of
 * this unit, in either the Elements or the Resources aggregation. States it does not recognise
 * stay in the ordered list and are passed on to TransObjectProxy.
 */
abstract class UnitProxy extends TransObjectProxy implements Unit {

   /**
    * Location that gates and addresses the error traces written when a pasted name clashes with an
    * existing child of this unit.
    */
   private static final Location sLocation = Location.getLocation(UnitProxy.class.getName());

   /**
    * Creates element and resource proxies for the pasted states and registers them with the unit.
    * States that are not handled here are passed on to the superclass.
    */
   @Override
   public java.util.ArrayList _clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation, java.util.HashMap targetAggregations, java.util.ArrayList objectStatesOrdered, java.util.HashMap objectStates, java.util.HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException {
      // Preparation runs before any check or change, so a failure here leaves the unit and the
      // caller's lists untouched. Any exception, checked or unchecked, reaches the caller wrapped
      // in a CreateException.
      try { _prepareForModify(); } catch (Exception e) { throw new com.sap.ide.metamodel.general.exception.CreateException(e); }

      // Holds the proxies created by this class, in paste order. It stays empty when no state
      // matches, and then only the superclass results are returned.
      java.util.ArrayList result = new java.util.ArrayList();
      // A null aggregation means each state's target is looked up in targetAggregations instead.
      // This class handles states itself only in that case, or when the given aggregation belongs
      // to this unit's meta class.
      if (aggregation != null) {
         java.util.ArrayList aggregations = _getMetaClass()._getAggregations();
         // An aggregation that this unit's meta class does not declare is never handled here. The
         // whole paste, with every state, goes to the superclass, and its list is returned as is
         // in place of this class's result list.
         if (!aggregations.contains(aggregation)) {
            return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
         }
      }

      // Every successful branch sets this, so the data state changes once after the loop rather
      // than once per pasted object. It stays false when nothing matched.
      boolean modified = false;
      // An explicit Iterator is needed because handled states are removed with it.remove().
      // Removing through the list inside a for-each loop would throw
      // ConcurrentModificationException.
      for (java.util.Iterator it=objectStatesOrdered.iterator(); it.hasNext();) {
         // Every entry must be a DevelopmentObjectState. Any other object throws
         // ClassCastException here, and a null entry throws NullPointerException at getClass()
         // below.
         DevelopmentObjectState devObjState = (DevelopmentObjectState) it.next();
         // Dispatch compares exact classes with ==, not instanceof, so a subclass of ActionState
         // matches no branch and is left in the list for the superclass. Every branch runs the
         // same steps in the same order: name check, proxy creation, attaching proxy and state,
         // injection, removal from the list, notification, and adding to the result.
         if (devObjState.getClass() == ActionState.class) {
            // This check runs before anything is created, so a clash adds nothing for this state.
            // Every Elements branch calls the same hasElement, so all element kinds share one name
            // space: for example, a pasted Action clashes with an existing Button of the same
            // name. The message speaks of ignoring case, but how names compare is decided by
            // hasElement.
            if (hasElement(devObjState.getName())) {
               String message = "Action \"" + devObjState.getName() + "\" already exists (ignoring case)";
               // The trace is written only when the location accepts error severity. The exception
               // below is thrown either way.
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               // Throwing ends the whole paste. States handled earlier in this loop stay attached,
               // and the result list holding them is never returned. The current state and all
               // later ones stay in objectStatesOrdered.
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            // The new proxy gets the shared root, the pasted name and this unit as its parent. The
            // name comes straight from the state, so the name just checked and the proxy's name
            // always agree.
            com.sap.ide.metamodel.composition.implementation.ActionProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ActionProxy( _mRoot, devObjState.getName(), this );
            // The proxy is added to this unit's Elements collection and the state to the unit
            // state's collection before injection runs. This keeps both sides in step, and
            // injection works on an object that already has its place in the unit.
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ActionState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               // On failure, the partly built proxy goes through _deleteInternal, and then the
               // same CreateException is rethrown unchanged, so the caller sees the injection's
               // own error. it.remove() is skipped, so the failed state stays in
               // objectStatesOrdered.
               devObjProxy._deleteInternal();
               throw ex;
            }
            // Removal marks the state as consumed. The superclass call after the loop receives
            // only what no branch handled, and the emptiness test there depends on this removal.
            it.remove();
            // Listeners are told only after injection succeeded, so they never see an unfilled
            // proxy. The parent's sub-object event for Elements comes before the proxy's own
            // created event. With eventing off, no event is sent for this object anywhere later in
            // this method.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            // The proxy is added only after notification, so result holds exactly the proxies that
            // were attached and filled without error.
            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ActionGroupState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ActionGroup \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ActionGroupProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ActionGroupProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ActionGroupState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == BOInfoshapeState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "BOInfoshape \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.BOInfoshapeProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.BOInfoshapeProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((BOInfoshapeState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == BOInfoshapeUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "BOInfoshapeUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((BOInfoshapeUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == BaseUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "BaseUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.BaseUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.BaseUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((BaseUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == BindLinkState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "BindLink \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.BindLinkProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.BindLinkProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((BindLinkState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ButtonState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Button \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ButtonProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ButtonProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ButtonState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == CheckBoxState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "CheckBox \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.CheckBoxProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.CheckBoxProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((CheckBoxState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ComponentUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ComponentUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ComponentUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ComponentUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ComponentUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == CompositeStateState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "CompositeState \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.CompositeStateProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.CompositeStateProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((CompositeStateState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ConfigurationState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Configuration \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ConfigurationProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ConfigurationProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ConfigurationState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ConfigurationItemState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ConfigurationItem \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ConfigurationItemProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ConfigurationItemProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ConfigurationItemState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Control \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ControlGroupState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ControlGroup \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ControlGroupProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ControlGroupProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ControlGroupState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ControlPropertiesState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ControlProperties \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ControlPropertiesProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ControlPropertiesProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ControlPropertiesState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ControlSetState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ControlSet \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ControlSetProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ControlSetProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ControlSetState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DataLinkState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DataLink \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DataLinkProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DataLinkProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DataLinkState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DataPortState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DataPort \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DataPortProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DataPortProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DataPortState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DatePickerState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DatePicker \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DatePickerProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DatePickerProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DatePickerState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DirectPlugState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DirectPlug \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DirectPlugProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DirectPlugProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DirectPlugState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DropDownState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DropDown \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DropDownProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DropDownProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DropDownState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ElementState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Element \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ElementProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ElementProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ElementState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == EventInportState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "EventInport \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.EventInportProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.EventInportProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((EventInportState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == EventOutportState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "EventOutport \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.EventOutportProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.EventOutportProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((EventOutportState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == EventPortState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "EventPort \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.EventPortProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.EventPortProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((EventPortState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == FieldState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Field \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.FieldProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.FieldProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((FieldState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == GlobalUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "GlobalUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.GlobalUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.GlobalUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((GlobalUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == HyperlinkState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Hyperlink \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.HyperlinkProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.HyperlinkProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((HyperlinkState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ImageLoaderState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ImageLoader \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ImageLoaderProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ImageLoaderProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ImageLoaderState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InfoshapeState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Infoshape \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InfoshapeProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InfoshapeProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InfoshapeState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InplugState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Inplug \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InplugProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InplugProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InplugState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InportState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Inport \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InportProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InportProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InportState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InputControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "InputControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InputControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InputControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InputControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InputFieldState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "InputField \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InputFieldProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InputFieldProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InputFieldState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InteractorState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Interactor \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InteractorProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InteractorProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InteractorState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == MappingState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Mapping \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.MappingProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.MappingProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((MappingState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == MeltingGroupState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "MeltingGroup \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.MeltingGroupProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.MeltingGroupProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((MeltingGroupState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ModuleUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ModuleUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ModuleUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ModuleUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ModuleUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == NavigationLinkState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "NavigationLink \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.NavigationLinkProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.NavigationLinkProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((NavigationLinkState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == NoteState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Note \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.NoteProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.NoteProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((NoteState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == OutplugState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Outplug \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.OutplugProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.OutplugProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((OutplugState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == OutportState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Outport \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.OutportProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.OutportProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((OutportState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == PlainTextState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "PlainText \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.PlainTextProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.PlainTextProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((PlainTextState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ProgressBarState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ProgressBar \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ProgressBarProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ProgressBarProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ProgressBarState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == PropertyBagItemState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "PropertyBagItem \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.PropertyBagItemProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.PropertyBagItemProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((PropertyBagItemState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == RadioGrpState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "RadioGrp \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.RadioGrpProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.RadioGrpProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((RadioGrpState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == RangeControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "RangeControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.RangeControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.RangeControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((RangeControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ReadonlyControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ReadonlyControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ReadonlyControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ReadonlyControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ReadonlyControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == RefInfoshapeState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "RefInfoshape \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.RefInfoshapeProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.RefInfoshapeProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((RefInfoshapeState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ResourceState.class && (aggregation != null && aggregation.getName().equals("Elements") || aggregation == null && ((com.sap.ide.metamodel.core.metainfo.AggregationImpl)targetAggregations.get(devObjState)).getName().equals("Elements"))) {
            // Like every element kind, the name is checked with hasElement. The Resources branch
            // below uses hasResource instead.
            if (hasElement(devObjState.getName())) {
               String message = "Resource \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            // The same ResourceProxy class serves both aggregations; only the collections and the
            // event name differ between the two branches.
            com.sap.ide.metamodel.composition.implementation.ResourceProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ResourceProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ResourceState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ScenarioUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ScenarioUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ScenarioUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ScenarioUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ScenarioUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == SectionState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Section \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.SectionProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.SectionProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((SectionState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == SelectionControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "SelectionControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.SelectionControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.SelectionControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((SelectionControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ServiceUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ServiceUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ServiceUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ServiceUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ServiceUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == SimpleControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "SimpleControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.SimpleControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.SimpleControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((SimpleControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == StateAndState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "StateAnd \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.StateAndProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.StateAndProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((StateAndState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == StateORState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "StateOR \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.StateORProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.StateORProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((StateORState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == TextState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Text \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.TextProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.TextProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((TextState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == TextEditState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "TextEdit \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.TextEditProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.TextEditProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((TextEditState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ToolbarState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Toolbar \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ToolbarProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ToolbarProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ToolbarState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == TranslationState.class && (aggregation != null && aggregation.getName().equals("Elements") || aggregation == null && ((com.sap.ide.metamodel.core.metainfo.AggregationImpl)targetAggregations.get(devObjState)).getName().equals("Elements"))) {
            if (hasElement(devObjState.getName())) {
               String message = "Translation \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.TranslationProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.TranslationProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((TranslationState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == UnboundControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "UnboundControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.UnboundControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.UnboundControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((UnboundControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ResourceState.class && (aggregation != null && aggregation.getName().equals("Resources") || aggregation == null && ((com.sap.ide.metamodel.core.metainfo.AggregationImpl)targetAggregations.get(devObjState)).getName().equals("Resources"))) {
            // Here the name is checked with hasResource rather than hasElement, so the clash test
            // follows the aggregation the state is pasted into.
            if (hasResource(devObjState.getName())) {
               String message = "Resource \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ResourceProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ResourceProxy( _mRoot, devObjState.getName(), this );
            // The proxy and the state go to the Resources collections, not Elements. Attaching,
            // injecting, removing and notifying keep the same order as in the element branches.
            getResourcesCollection().add( devObjProxy );
            getUnitState().getResourcesCollection().add((ResourceState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               // The sub-object event names the Resources aggregation, matching the collection the
               // proxy was attached to.
               _notifySubObjectCreated("Resources", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == TranslationState.class && (aggregation != null && aggregation.getName().equals("Resources") || aggregation == null && ((com.sap.ide.metamodel.core.metainfo.AggregationImpl)targetAggregations.get(devObjState)).getName().equals("Resources"))) {
            if (hasResource(devObjState.getName())) {
               String message = "Translation \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.TranslationProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.TranslationProxy( _mRoot, devObjState.getName(), this );
            getResourcesCollection().add( devObjProxy );
            getUnitState().getResourcesCollection().add((TranslationState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Resources", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         }
      }
      // The data state is set to MODIFIED once, and only when at least one state was pasted by
      // this class. States left to the superclass do not set it here.
      if (modified) {
         _setDataState(DataState.MODIFIED);
      }

      // Whatever no branch consumed goes to the superclass with the same aggregation and maps.
      // This includes subclasses of the listed states and resources or translations with another
      // target. Its proxies are appended after this class's own. The call is skipped when every
      // state was consumed.
      if (!objectStatesOrdered.isEmpty()) {
         result.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
      return result;
   }

}
