package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;

/**
 * Proxy for a ViewElementAggregation. Every createAggregatedObjectAs... method follows the same
 * steps under the metamodel lock: prepare for modification, check the name, reject duplicates, add
 * the proxy and its state to their lists, then notify if eventing is enabled. Overloads without a
 * position append at the end; those with a position insert at pPosition in both lists.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy implements ViewElementAggregation {
  /**
   * Logging location for this class. The error entries of all create methods are written against
   * it.
   */
  private final static Location sLocation = Location.getLocation(ViewElementAggregationProxy.class.getName());
  


	/**
	 * Creates a CheckBoxGroup at the given position.
	 */
	public CheckBoxGroup createAggregatedObjectAsCheckBoxGroup(final String pCheckBoxGroupName,
																														 final int pPosition)
		throws CreateException {

		// This is used only as the method label in log entries. It is the same for this method and
		// its overloads.
		final String lMethod = "createAggregatedObjectAsCheckBoxGroup()";
		// This is final and has no initializer. The return below compiles only because every path
		// that skips the assignment ends in a throw.
		final CheckBoxGroupProxy lReturn;
		
		// The metamodel lock is held across the name check, the duplicate check and both inserts.
		// Another thread locking the same metamodel therefore cannot add an equal name between the
		// check and the insert.
		synchronized (_mMetamodel) {
			try {
				// This runs before any name validation. A model that cannot be modified fails here
				// even when the name is invalid or already taken.
				_prepareForModify(); //throws DataStateException

				try {
					// The name is checked before the duplicate lookup. An invalid name therefore
					// always yields the naming error, with the IllegalNamingException kept as the
					// cause.
					sNamingService.checkDevelopmentObjectName(pCheckBoxGroupName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "CheckBoxGroup name \"" + pCheckBoxGroupName + "\" is empty or contains illegal characters";
					// The guard skips the log call when error severity is off for this location.
					// The message is built regardless, because the exception also carries it.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				// A duplicate is rejected before any proxy is built, so this failure leaves both
				// lists unchanged. The message speaks of ignoring case, but the comparison itself
				// is done by hasAggregatedObject.
				if (hasAggregatedObject(pCheckBoxGroupName) == true) {
					final String lMessage = "CheckBoxGroup \"" + pCheckBoxGroupName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new CheckBoxGroupProxy(_mRoot, pCheckBoxGroupName, this); 
					// The proxy list and the state list below receive the same position, so they
					// must stay equal in length and in order. An insert into only one of them
					// would shift every later index in that list out of step with the other.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					// The cast assumes this proxy's _createState() yields a CheckBoxGroupState.
					// The state goes in second, at the same pPosition as its proxy.
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (CheckBoxGroupState) lReturn._createState());

					// Notifications run only after both lists hold the new entry, so listeners
					// already find it in the aggregation. With eventing disabled, the object is
					// created without any notification.
					if (_mRoot.isEventingEnabled()) {
						// The parent reports the new sub-object under the "AggregatedObjects" role
						// before the child reports its own creation.
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				// Only the DataStateException is wrapped here. The naming and duplicate failures
				// are already CreateExceptions and are not caught by this clause. Callers
				// therefore see a CreateException for every failure path shown.
				throw new CreateException (eDataStateException);
			}
			
			// The object is returned while the lock is still held, after it is in both lists.
			return lReturn;
		}

 }


	/**
	 * Creates a DropDownByIndex at the end of the aggregation.
	 */
	public DropDownByIndex createAggregatedObjectAsDropDownByIndex(final String pDropDownByIndexName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsDropDownByIndex()";
		final DropDownByIndexProxy lReturn;
		
		// Same lock as every other create method, so all creations on one metamodel are
		// serialized.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pDropDownByIndexName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "DropDownByIndex name \"" + pDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				// The duplicate check runs only after the name passes validation. A rejected call
				// changes neither list.
				if (hasAggregatedObject(pDropDownByIndexName) == true) {
					final String lMessage = "DropDownByIndex \"" + pDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new DropDownByIndexProxy(_mRoot, pDropDownByIndexName, this); 
					// Without a position, proxy and state are both appended. This keeps the two
					// lists aligned as long as they were aligned before the call.
					getAggregatedObjectsCollection().add(lReturn);
					// The cast assumes _createState() yields a DropDownByIndexState.
					getViewElementAggregationState().getAggregatedObjectsCollection().add((DropDownByIndexState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a DropDownByIndex at the given position.
	 */
	public DropDownByIndex createAggregatedObjectAsDropDownByIndex(final String pDropDownByIndexName,
																																 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsDropDownByIndex()";
		final DropDownByIndexProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pDropDownByIndexName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "DropDownByIndex name \"" + pDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pDropDownByIndexName) == true) {
					final String lMessage = "DropDownByIndex \"" + pDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new DropDownByIndexProxy(_mRoot, pDropDownByIndexName, this); 
					// As in the CheckBoxGroup method: the proxy goes in first and the state
					// second, both at pPosition.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (DropDownByIndexState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a DropDownByKey at the end of the aggregation.
	 */
	public DropDownByKey createAggregatedObjectAsDropDownByKey(final String pDropDownByKeyName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsDropDownByKey()";
		final DropDownByKeyProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pDropDownByKeyName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "DropDownByKey name \"" + pDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pDropDownByKeyName) == true) {
					final String lMessage = "DropDownByKey \"" + pDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new DropDownByKeyProxy(_mRoot, pDropDownByKeyName, this); 
					// As with DropDownByIndex, proxy and state are both appended, so their lists
					// grow together.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((DropDownByKeyState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a DropDownByKey at the given position.
	 */
	public DropDownByKey createAggregatedObjectAsDropDownByKey(final String pDropDownByKeyName,
																														 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsDropDownByKey()";
		final DropDownByKeyProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pDropDownByKeyName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "DropDownByKey name \"" + pDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pDropDownByKeyName) == true) {
					final String lMessage = "DropDownByKey \"" + pDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new DropDownByKeyProxy(_mRoot, pDropDownByKeyName, this); 
					// The same pPosition is used for the proxy list here and for the state list on
					// the next line.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (DropDownByKeyState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a FlowData at the end of the aggregation.
	 */
	public FlowData createAggregatedObjectAsFlowData(final String pFlowDataName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsFlowData()";
		final FlowDataProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pFlowDataName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "FlowData name \"" + pFlowDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pFlowDataName) == true) {
					final String lMessage = "FlowData \"" + pFlowDataName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new FlowDataProxy(_mRoot, pFlowDataName, this); 
					// FlowData proxy and state are appended as a pair. Nothing runs between the
					// two adds.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((FlowDataState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a FlowData at the given position.
	 */
	public FlowData createAggregatedObjectAsFlowData(final String pFlowDataName,
																									 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsFlowData()";
		final FlowDataProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pFlowDataName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "FlowData name \"" + pFlowDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pFlowDataName) == true) {
					final String lMessage = "FlowData \"" + pFlowDataName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new FlowDataProxy(_mRoot, pFlowDataName, this); 
					// Paired insert at pPosition; the state list below must accept the same index.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (FlowDataState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a FlowLayout at the end of the aggregation.
	 */
	public FlowLayout createAggregatedObjectAsFlowLayout(final String pFlowLayoutName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsFlowLayout()";
		final FlowLayoutProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pFlowLayoutName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "FlowLayout name \"" + pFlowLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pFlowLayoutName) == true) {
					final String lMessage = "FlowLayout \"" + pFlowLayoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new FlowLayoutProxy(_mRoot, pFlowLayoutName, this); 
					// FlowLayout proxy and state are appended together, keeping the lists aligned.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((FlowLayoutState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a FlowLayout at the given position.
	 */
	public FlowLayout createAggregatedObjectAsFlowLayout(final String pFlowLayoutName,
																											 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsFlowLayout()";
		final FlowLayoutProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pFlowLayoutName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "FlowLayout name \"" + pFlowLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pFlowLayoutName) == true) {
					final String lMessage = "FlowLayout \"" + pFlowLayoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new FlowLayoutProxy(_mRoot, pFlowLayoutName, this); 
					// The same pPosition goes to the proxy list here and to the state list next.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (FlowLayoutState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a GridData at the end of the aggregation.
	 */
	public GridData createAggregatedObjectAsGridData(final String pGridDataName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsGridData()";
		final GridDataProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pGridDataName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "GridData name \"" + pGridDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pGridDataName) == true) {
					final String lMessage = "GridData \"" + pGridDataName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new GridDataProxy(_mRoot, pGridDataName, this); 
					// GridData proxy and state are appended as a pair.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((GridDataState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a GridData at the given position.
	 */
	public GridData createAggregatedObjectAsGridData(final String pGridDataName,
																									 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsGridData()";
		final GridDataProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pGridDataName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "GridData name \"" + pGridDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pGridDataName) == true) {
					final String lMessage = "GridData \"" + pGridDataName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new GridDataProxy(_mRoot, pGridDataName, this); 
					// Paired insert at pPosition, proxy first, then state.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (GridDataState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a GridLayout at the end of the aggregation.
	 */
	public GridLayout createAggregatedObjectAsGridLayout(final String pGridLayoutName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsGridLayout()";
		final GridLayoutProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pGridLayoutName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "GridLayout name \"" + pGridLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pGridLayoutName) == true) {
					final String lMessage = "GridLayout \"" + pGridLayoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new GridLayoutProxy(_mRoot, pGridLayoutName, this); 
					// GridLayout proxy and state are appended together. This method has no
					// positional overload in this class.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((GridLayoutState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


}
