/*
 * Gives the model-side proxy for the ApplicationEvent meta class, with nearly every operation
 * passed on to EventProxy. Calls that add or remove children first run _prepareForModify, then
 * change the children through the superclass, and only then set the data state to MODIFIED.
 * Clipboard paste turns preparation failures into CreateException and may hand the whole request
 * to the superclass. Equality checks the superclass first and then the shared _mState. Meta data
 * comes from a nested holder that builds one WebDynproMetaClass for the whole JVM.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.event.ApplicationEvent;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/** Implements access to the meta class ApplicationEvent.
 *
 */

abstract class ApplicationEventProxy extends EventProxy implements ApplicationEvent {

	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ApplicationEventProxy");

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs) );
		return lResult;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		String lRole = super._getAggregatedViaRole(child);
		// A non-empty role from the superclass is returned as is; in every other case the result
		// is the empty string.
		if ( !lRole.equals("") ) {
			return lRole;
		}

		return "";
		}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		super._injectState(parentPath, state);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Preparation runs before any paste work, and any exception it throws is wrapped so
			// callers only ever see the declared CreateException.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		if (aggregation != null) {
			// If the aggregation is not one this meta class lists, the superclass result is
			// returned directly and the empty-list check below is skipped.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation))
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
		}

		// With a null or listed aggregation and no ordered states, the superclass is never called
		// and an empty list comes back.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll( super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier) );
		}

		return lResult;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// The order is prepare, then remove through the superclass, then mark MODIFIED, so the
		// data state changes only after the superclass call returns without throwing.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Same order as removal: prepare, then add, then mark MODIFIED.
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_isEqualTo(DevelopmentObject, CompareService, boolean)
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		ApplicationEventProxy lProxy = (ApplicationEventProxy) object;
		// Reached only when the superclass already judged the objects equal; the cast fails with
		// ClassCastException for any other proxy type.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		return true;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ApplicationEventProxy lProxy = (ApplicationEventProxy) object;
		super._compareTo(object, compareService, isRootObject);
	}

	/**
	 * Returns the corresponding state instance.
	 * @return the corresponding state instance
	 */
	private ApplicationEventState getApplicationEventState() {
		// Views the shared _mState field as the event state, and fails if another state type was
		// injected.
		return (ApplicationEventState) _mState;
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
		
	/**
		 * Returns the meta class of this proxy class.
		 *
		 * @return the MetaClassImpl instance of the meta class
		 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
	
	/**
	 * Holds the singleton meta class instance.
	 */
	private static class MetaClassHolder {
		/**
		 * Set once, when the holder class is first initialized, which happens on the first call to
		 * _getMetaClass; the JVM's class initialization makes this one-time setup thread-safe.
		 */
		static WebDynproMetaClass metaClass = null;
		static {
			String[] lSubClasses = null; 
			// Empty arrays declare no properties, overridden defaults, aggregations or
			// associations at this level.
			String[][] lProperties = new String[0][];
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];

			// Names the two meta classes that derive from this one.
			String[] lSubClassesNames = { "IncomingEvent" , "OutgoingEvent"  };
			lSubClasses = lSubClassesNames;
			String lFullQualifiedClassName = "com.sap.ide.metamodel.webdynpro.event.ApplicationEvent";
			String lMetaModelId = "Event";
			metaClass = new WebDynproMetaClass(lFullQualifiedClassName, lMetaModelId, lSubClasses,
									true, false, lProperties,
									lOverriddenDefaultValues,
									lOutgoingAggregations,
									lIncomingAggregations,
									lAssociations,
									lIncomingAssociations,
									"", "" );
			
		}
	} 


	/**
	 * Returns the name of the corresponding meta class.
	 *
	 * @return the name of the meta class
	 */
	public String _getClassName() {
		return "ApplicationEvent";
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_validate()
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		// Holds the monitor of the shared _mMetamodel while it collects the superclass results, so
		// validation cannot overlap other code that locks the same object.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_toString()
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Produces, for example, "ApplicationEvent[<state>]: Key=<key>" followed by a line
		// separator, then " ->name: <name>" and another separator.
		lText.append("ApplicationEvent[" + _getDataState() + "]:" +
						" Key=" + _getKey() +
						System.getProperty("line.separator"));
			lText.append(" ->name: " + getName() +
						System.getProperty("line.separator"));
		return lText.toString();
	}

}
