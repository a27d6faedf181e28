package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Proxy for a VCLConfigRelation. It keeps a list of proxies for its aggregated objects next to the
 * matching list in its VCLConfigRelationState. Clipboard paste below adds to both lists together.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation
{


      /**
       * The logging location is named after this class. It is used only for the error traces
       * written before a duplicate-name CreateException.
       */
      private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");


	// Turns copied object states into aggregated sub-objects; each state that is
	// pasted is removed from objectStatesOrdered.
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
		ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
		try {
			// _prepareForModify runs before any state is looked at. If it fails, nothing has been
			// added or removed. Any exception it raises reaches the caller as a CreateException,
			// so the method only ever declares CreateException.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}
		// The result is built fresh on each call. Only proxies created in this call are added to
		// it.
		ArrayList lResult = new ArrayList();
		// Set in every branch that completes. Read once, after the loop, to decide whether to mark
		// this object as modified.
		boolean lModified = false;
		for (Iterator it = objectStatesOrdered.iterator(); it.hasNext(); ) {
			// Every element must be a DevelopmentObjectState, or the cast throws
			// ClassCastException. A null element fails at getClass in the next line.
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// Branches match on the exact runtime class, not instanceof, so a subclass of any
			// listed state type matches no branch. Because no two branches can match the same
			// object, their order has no effect on the result. A state whose class is not listed
			// is skipped: it stays in objectStatesOrdered, is not added to lResult and does not
			// set lModified.
			if (lState.getClass() == ActionState.class) {
				// The name clash is checked before the proxy exists, so this state leaves nothing
				// behind. States pasted earlier in the same call stay attached and are already
				// gone from objectStatesOrdered, because the throw leaves the loop at once.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Action \"" + lState.getName() + "\" already exists (ignoring case)";
					// The beError guard only skips building the trace when error logging is off.
					// The exception below is thrown either way.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					// The text says the clash ignores case, but the comparison itself is whatever
					// hasAssociatedObject does.
					throw new CreateException(exceptionMessage(lMessage));
				}
				// The proxy takes its name from the clipboard state, the same name that was just
				// checked for clashes, and this relation as its parent.
				ActionProxy lProxy = new ActionProxy(_mRoot, lState.getName(), this);
				// The proxy list and the relation state's list both gain their new entry here,
				// before injection. This keeps the two aggregated collections in step.
				getAggregatedObjectsCollection().add(lProxy);
				// The cast cannot fail, because the branch condition already proved the exact
				// class.
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ActionState)lState);
				try {
					// The clipboard state's data moves into the new proxy, using the shared object
					// and language state maps and the source path identifier.
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					// By now the proxy has been added to getAggregatedObjectsCollection() and the
					// state to the relation state's collection. The proxy is therefore passed to
					// _deleteInternal rather than just dropped, and the original CreateException
					// is rethrown unchanged.
					lProxy._deleteInternal();
					throw ex;
				}
				// Iterator.remove is the only way to drop the element from the list while it is
				// being iterated; removing through the list itself would break the iteration. The
				// removal comes after a successful injection, so a state whose injection failed
				// stays in objectStatesOrdered. On return the list holds only the states of
				// classes this method does not handle.
				it.remove();
				// Events fire only after the injection has succeeded and the state has been
				// removed, so listeners never see a proxy that is later deleted. When eventing is
				// disabled, this method sends no events at all for the pasted object.
				if (_mRoot.isEventingEnabled()) {
					// The parent reports the new sub-object under "AggregatedObjects" before the
					// child announces its own creation.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				// The flag is set only after injection and notification, so a failed state never
				// counts as a modification.
				lModified = true;
				// The proxy is added to the result last, so the returned list holds only fully
				// pasted objects.
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ActionGroupState.class) {
				// Same steps as the Action branch: exact class match, name clash check, attach,
				// inject, remove, notify.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ActionGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				// This ActionGroupProxy enters both aggregated collections before injection, like
				// every other branch.
				ActionGroupProxy lProxy = new ActionGroupProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ActionGroupState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == BOInfoshapeState.class) {
				// Same steps as the Action branch, for BOInfoshapeState only, not any other
				// infoshape state class.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "BOInfoshape \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				BOInfoshapeProxy lProxy = new BOInfoshapeProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((BOInfoshapeState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == BOInfoshapeUsageState.class) {
				// Same steps as the Action branch. A clashing BOInfoshapeUsage name aborts the
				// rest of the paste.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "BOInfoshapeUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				BOInfoshapeUsageProxy lProxy = new BOInfoshapeUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((BOInfoshapeUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == BaseUsageState.class) {
				// Same steps as the Action branch for BaseUsageState. A name clash throws before
				// anything is attached.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "BaseUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				BaseUsageProxy lProxy = new BaseUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((BaseUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == BindLinkState.class) {
				// Same steps as the Action branch. A failed BindLink injection leaves its state in
				// objectStatesOrdered.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "BindLink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				BindLinkProxy lProxy = new BindLinkProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((BindLinkState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ButtonState.class) {
				// Same steps as the Action branch for ButtonState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ButtonProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ButtonState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == CheckBoxState.class) {
				// Same steps as the Action branch for CheckBoxState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((CheckBoxState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ComponentUsageState.class) {
				// Same steps as the Action branch. The ComponentUsage proxy is deleted again if
				// injection fails.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ComponentUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ComponentUsageProxy lProxy = new ComponentUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ComponentUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == CompositeStateState.class) {
				// Same steps as the Action branch for CompositeStateState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "CompositeState \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CompositeStateProxy lProxy = new CompositeStateProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((CompositeStateState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ConfigurationState.class) {
				// Same steps as the Action branch. Only the exact class ConfigurationState
				// matches, not ConfigurationItemState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Configuration \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ConfigurationProxy lProxy = new ConfigurationProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ConfigurationState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ConfigurationItemState.class) {
				// Same steps as the Action branch for ConfigurationItemState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ConfigurationItem \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ConfigurationItemProxy lProxy = new ConfigurationItemProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ConfigurationItemState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ControlState.class) {
				// Same steps as the Action branch. Only an exact ControlState matches; the other
				// control state classes have their own branches.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Control \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ControlProxy lProxy = new ControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ControlGroupState.class) {
				// Same steps as the Action branch for ControlGroupState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ControlGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ControlGroupProxy lProxy = new ControlGroupProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlGroupState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ControlPropertiesState.class) {
				// Same steps as the Action branch for ControlPropertiesState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ControlProperties \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ControlPropertiesProxy lProxy = new ControlPropertiesProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlPropertiesState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ControlSetState.class) {
				// Same steps as the Action branch for ControlSetState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ControlSet \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ControlSetProxy lProxy = new ControlSetProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlSetState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DataLinkState.class) {
				// Same steps as the Action branch for DataLinkState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DataLink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DataLinkProxy lProxy = new DataLinkProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DataLinkState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DataPortState.class) {
				// Same steps as the Action branch for DataPortState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DataPort \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DataPortProxy lProxy = new DataPortProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DataPortState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DatePickerState.class) {
				// Same steps as the Action branch for DatePickerState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DatePicker \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DatePickerProxy lProxy = new DatePickerProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DatePickerState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DirectPlugState.class) {
				// Same steps as the Action branch for DirectPlugState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DirectPlug \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DirectPlugProxy lProxy = new DirectPlugProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DirectPlugState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DropDownState.class) {
				// Same steps as the Action branch for DropDownState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "DropDown \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DropDownProxy lProxy = new DropDownProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((DropDownState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ElementState.class) {
				// Same steps as the Action branch for ElementState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Element \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ElementProxy lProxy = new ElementProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ElementState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == EventInportState.class) {
				// Same steps as the Action branch. EventInport, EventOutport and EventPort are
				// matched separately, each by exact class.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "EventInport \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				EventInportProxy lProxy = new EventInportProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((EventInportState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == EventOutportState.class) {
				// Same steps as the Action branch for EventOutportState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "EventOutport \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				EventOutportProxy lProxy = new EventOutportProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((EventOutportState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == EventPortState.class) {
				// Same steps as the Action branch for EventPortState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "EventPort \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				EventPortProxy lProxy = new EventPortProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((EventPortState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == FieldState.class) {
				// Same steps as the Action branch for FieldState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Field \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				FieldProxy lProxy = new FieldProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((FieldState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == GlobalUsageState.class) {
				// Same steps as the Action branch for GlobalUsageState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "GlobalUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				GlobalUsageProxy lProxy = new GlobalUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((GlobalUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == HyperlinkState.class) {
				// Same steps as the Action branch for HyperlinkState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Hyperlink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				HyperlinkProxy lProxy = new HyperlinkProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((HyperlinkState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ImageLoaderState.class) {
				// Same steps as the Action branch for ImageLoaderState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ImageLoader \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ImageLoaderProxy lProxy = new ImageLoaderProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ImageLoaderState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InfoshapeState.class) {
				// Same steps as the Action branch. Only an exact InfoshapeState matches, not
				// BOInfoshapeState or RefInfoshapeState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Infoshape \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InfoshapeProxy lProxy = new InfoshapeProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InfoshapeState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InplugState.class) {
				// Same steps as the Action branch for InplugState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Inplug \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InplugProxy lProxy = new InplugProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InplugState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InportState.class) {
				// Same steps as the Action branch for InportState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Inport \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InportProxy lProxy = new InportProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InportState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InputControlState.class) {
				// Same steps as the Action branch for InputControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "InputControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InputControlProxy lProxy = new InputControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InputControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InputFieldState.class) {
				// Same steps as the Action branch for InputFieldState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InputFieldState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == InteractorState.class) {
				// Same steps as the Action branch for InteractorState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Interactor \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InteractorProxy lProxy = new InteractorProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InteractorState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == MappingState.class) {
				// Same steps as the Action branch for MappingState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Mapping \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				MappingProxy lProxy = new MappingProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((MappingState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == MeltingGroupState.class) {
				// Same steps as the Action branch for MeltingGroupState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "MeltingGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				MeltingGroupProxy lProxy = new MeltingGroupProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((MeltingGroupState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ModuleUsageState.class) {
				// Same steps as the Action branch for ModuleUsageState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ModuleUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModuleUsageProxy lProxy = new ModuleUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ModuleUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == NavigationLinkState.class) {
				// Same steps as the Action branch for NavigationLinkState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "NavigationLink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				NavigationLinkProxy lProxy = new NavigationLinkProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((NavigationLinkState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == NoteState.class) {
				// Same steps as the Action branch for NoteState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Note \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				NoteProxy lProxy = new NoteProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((NoteState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == OutplugState.class) {
				// Same steps as the Action branch for OutplugState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Outplug \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				OutplugProxy lProxy = new OutplugProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((OutplugState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == OutportState.class) {
				// Same steps as the Action branch for OutportState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Outport \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				OutportProxy lProxy = new OutportProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((OutportState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == PlainTextState.class) {
				// Same steps as the Action branch for PlainTextState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "PlainText \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				PlainTextProxy lProxy = new PlainTextProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((PlainTextState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ProgressBarState.class) {
				// Same steps as the Action branch for ProgressBarState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ProgressBar \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ProgressBarProxy lProxy = new ProgressBarProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ProgressBarState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == PropertyBagItemState.class) {
				// Same steps as the Action branch for PropertyBagItemState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "PropertyBagItem \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				PropertyBagItemProxy lProxy = new PropertyBagItemProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((PropertyBagItemState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == RadioGrpState.class) {
				// Same steps as the Action branch for RadioGrpState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "RadioGrp \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RadioGrpProxy lProxy = new RadioGrpProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RadioGrpState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == RangeControlState.class) {
				// Same steps as the Action branch for RangeControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "RangeControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RangeControlProxy lProxy = new RangeControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RangeControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ReadonlyControlState.class) {
				// Same steps as the Action branch for ReadonlyControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ReadonlyControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ReadonlyControlProxy lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ReadonlyControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == RefInfoshapeState.class) {
				// Same steps as the Action branch for RefInfoshapeState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "RefInfoshape \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RefInfoshapeProxy lProxy = new RefInfoshapeProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((RefInfoshapeState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ResourceState.class) {
				// Same steps as the Action branch for ResourceState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Resource \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ResourceProxy lProxy = new ResourceProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ResourceState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ScenarioUsageState.class) {
				// Same steps as the Action branch for ScenarioUsageState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ScenarioUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ScenarioUsageProxy lProxy = new ScenarioUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ScenarioUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == SectionState.class) {
				// Same steps as the Action branch for SectionState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Section \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				SectionProxy lProxy = new SectionProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((SectionState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == SelectionControlState.class) {
				// Same steps as the Action branch for SelectionControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "SelectionControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				SelectionControlProxy lProxy = new SelectionControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((SelectionControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ServiceUsageState.class) {
				// Same steps as the Action branch for ServiceUsageState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "ServiceUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ServiceUsageProxy lProxy = new ServiceUsageProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ServiceUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == SimpleControlState.class) {
				// Same steps as the Action branch for SimpleControlState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "SimpleControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				SimpleControlProxy lProxy = new SimpleControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((SimpleControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == StateAndState.class) {
				// Same steps as the Action branch. The state class StateAndState maps to the proxy
				// class StateAndProxy.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "StateAnd \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				StateAndProxy lProxy = new StateAndProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((StateAndState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == StateORState.class) {
				// Same steps as the Action branch. The state class StateORState maps to the proxy
				// class StateORProxy.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "StateOR \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				StateORProxy lProxy = new StateORProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((StateORState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == TextState.class) {
				// Same steps as the Action branch. Only an exact TextState matches, not
				// TextEditState or PlainTextState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Text \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TextProxy lProxy = new TextProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((TextState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == TextEditState.class) {
				// Same steps as the Action branch for TextEditState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TextEditProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((TextEditState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == ToolbarState.class) {
				// Same steps as the Action branch for ToolbarState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Toolbar \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolbarProxy lProxy = new ToolbarProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((ToolbarState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == TranslationState.class) {
				// Same steps as the Action branch for TranslationState.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "Translation \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TranslationProxy lProxy = new TranslationProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((TranslationState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == UnboundControlState.class) {
				// Same steps as the Action branch for UnboundControlState. This is the last listed
				// class; states of any other class fall through untouched.
				if (hasAssociatedObject(lState.getName())) {
					String lMessage = "UnboundControl \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				UnboundControlProxy lProxy = new UnboundControlProxy(_mRoot, lState.getName(), this);
				getAggregatedObjectsCollection().add(lProxy);
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((UnboundControlState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// The data state is set only when the loop finishes and at least one state was pasted. For
		// an empty objectStatesOrdered, or a list with only unhandled classes, the data state is
		// left as it was and an empty list is returned.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// Holds the new proxies in the order their states had in objectStatesOrdered, one proxy
		// per removed state.
		return lResult;
	}


}
