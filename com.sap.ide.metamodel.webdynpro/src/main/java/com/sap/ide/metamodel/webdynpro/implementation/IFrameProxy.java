package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollingMode;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy of an IFrame UI element in a view layout tree.
 */
class IFrameProxy extends UIElementProxy implements IFrame {
	private final static Location sLocation =
			Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.IFrameProxy");
	/**
	 * The holder class delays building the meta-class until _getMetaClass is first called, and the
	 * JVM's class initialisation ensures it is built only once.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			// Each row describes one property: name, type name, Java type, default value, then two
			// further columns passed to the meta-class unchanged.
			String[][] lProperties =
				{
					{ "border", "Boolean", "boolean", "false", "255", "false" },
					{ "height", "String", "String", "300", "255", "false" },
					{
						"scrollingMode",
						"ScrollingMode",
						"com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollingMode",
						"auto",
						"255",
						"false" },
					{ "source", "String", "String", "", "255", "false" },
					{ "width", "String", "String", "300", "255", "false" }};
			String[][] lOverriddenDefaultValues = new String[][] {};
			String[][] lOutgoingAggregations = new String[][] {};
			String[][] lIncomingAggregations = new String[][] {};
			String[][] lAssociations = new String[][] {};
			String[][] lIncomingAssociations = new String[][] {};
			String[] lSubClasses = new String[] {};
			metaClass =
				new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame",
					"UIElement",
					lSubClasses,
					false,
					false,
					lProperties,
					lOverriddenDefaultValues,
					lOutgoingAggregations,
					lIncomingAggregations,
					lAssociations,
					lIncomingAssociations,
					"",
					"");
		}
	}
	protected IFrameProxy() {
	}
	/**
	 * Creates a hollow IFrame proxy.
	 * 
	 * @param root
	 *     Root of object hierarchy
	 * @param iFrameName
	 *     Name of the IFrame
	 * @param parent
	 *     Owner
	 */
	public IFrameProxy(RootImpl root, String iFrameName, DevelopmentObjectProxy parent) {
		// The proxy starts hollow: it has a name, parent and aggregation key but no state, and the
		// state is created or loaded later.
		super();
		_initialize(root);
		_mName = iFrameName;
		_mParent = parent;
		// The key is computed only after the name and parent are set.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.IFRAME;
	}
	/**
	 * Implemented strategy to visit some DevelopmentObject.
	 * 
	 * Process:
	 * 
	 * MetamodelVisitor call accept() on every DevelopmentObject which might
	 * be aware of the visitor and add logic (polymorphism). On this
	 * DevelopmentObject you can call the appropriate method of the
	 * visitor which will do something if the visitor has registered as
	 * listener for actions on this DevelopmentObject.
	 * 
	 * @param  visitor
	 *              visitor who visits the DevelopmentObject to trigger some functionality
	 */
	// Visitor Pattern Assistance
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitIFrame(this);
		}
	}
	/**
	 * Creates the state of this development object.
	 * @return
	 *     The new state
	 */
	protected DevelopmentObjectState _createState() {
		// A freshly created state is NEW, which distinguishes it from a state loaded from
		// persistence (SYNCED).
		_mState = new IFrameState();
		_setDataState(DataState.NEW);
		// Set original name for refactorings which occur very early.
		_mState.setName(_mName);
		return _mState;
	}
	/**
	 * Get all children.
	 * 
	 * @param	includeMDOs   whether meta-data-object children are included
	 * @return children
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}
	/**
	 * Returns role in aggregation if child is aggregated by this object
	 * @param child The child to check
	 * @return role if object is aggregated, "" else
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}
	/**
	 * Called by imports
	 * @param parentPath Path of the parent object
	 * @param state State to transfer
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before the superclass call so that the superclass works on the
		// injected state; once it finishes, the proxy counts as in sync with storage.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}
	/**
	 * 
	 * @param state State to transfer
	 * @param objectStates HashMap mapping keys to objectStates
	 * @param languageStates HashMap mapping states to languages
	 * @param sourcePathIdentifier An AggregationImpl specifies which childObject of this state the "old" (from the
	 * clipboard) ModelDataObject (MDO) is to be identified.
	 */
	protected void _injectStateFromClipboard(
		DevelopmentObjectState state,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {
		_mState = state;
		// Clipboard texts for this state are added to the text pool once and then removed from the
		// map, so they are not added again later in the paste.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// A pasted object counts as new, not synced, even though its state came from the
		// clipboard.
		_setDataState(DataState.NEW);
	}
	/**
	 * Pastes clipboard states into this object.
	 * @param aggregation specifies the aggregation
	 * @param targetAggregations HashMap with objectStates that shall be pasted for all needed
	 *                          aggregations (plus certain objectStates with programmer
	 *                          specific aggregations that have thus been identified
	 *                          and relocated). Used to search for the needed
	 *                          objectStates. if null, only the state of this
	 *                          object is added to the clipboard and those of all children
	 *                          that are targeted by an appropriate aggregation in the
	 *                          _metaclass of this object.
	 * @param objectStatesOrdered ordered set of ModelDataObject states.
	 * @param objectStates HashMap mapping keys to objectStates
	 * @param languageStates HashMap mapping states to languages
	 * @param sourcePathIdentifier An AggregationImpl specifies which childObject of this state the "old" (from the
	 * clipboard) ModelDataObject (MDO) is to be identified.
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {

		try {
			// Any failure while preparing for modification is rethrown as CreateException, the
			// only exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			// An aggregation that this meta-class does not declare is passed straight to the
			// superclass; this meta-class declares no outgoing aggregations.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(
					aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					sourcePathIdentifier);
			}
		}
		// With no ordered states there is nothing to paste, and an empty list is returned.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(
				super._clipboardPaste(
					aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					sourcePathIdentifier));
		}
		return lResult;
	}
	/**
	 * Called when a child object of this DevelopmentObject has been refactored.
	 * @param oldAggregationKey The aggregation key of the child before the refactoring.
	 * @param childObject The refactored child object.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}
	/**
	 * Removes a child DevelopmentObjectProxy from this object.
	 *
	 * @param 		object the DevelopmentObjectProxy that is to be removed
	 * @param		roleName name of the role to remove the proxy from
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}
	/**
	 * Add the object as child for role.
	 * @param	object the object to add
	 * @param   roleName role to set
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}
	public void setBorder(boolean value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// The old and new values are compared as strings, which also produces the string form
			// used for the change event.
			String lOldValue = String.valueOf(getIFrameState().getBorder());

			// Setting the same value is a no-op: the data state does not change and no event
			// fires.
			if (lOldValue.equals(String.valueOf(value))) {
				// Unchanged: do not notify listeners
				return;
			}

			getIFrameState().setBorder(value);

			_setDataState(DataState.MODIFIED);

			// The state is still marked modified even when eventing is off; only the notification
			// is skipped.
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("border", lOldValue, String.valueOf(value));
			}
			return;
		}
	}
	public boolean getBorder() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getIFrameState().getBorder();
		}
	}
	public void setHeight(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = getIFrameState().getHeight();

			// Both references are null and neither one
			// can throw a NullPointerException on equals
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}

			getIFrameState().setHeight(value);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("height", lOldValue, value);
			}
			return;
		}
	}
	public String getHeight() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getIFrameState().getHeight();
		}
	}
	public void setScrollingMode(ScrollingMode value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = String.valueOf(getIFrameState().getScrollingMode());

			// A null value throws a NullPointerException here, before the state is touched. The
			// state stores the mode's string form, which getScrollingMode converts back through
			// ScrollingMode.valueOf.
			if (lOldValue.equals(value.toString())) {
				// Unchanged: do not notify listeners
				return;
			}

			getIFrameState().setScrollingMode(value.toString());

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("scrollingMode", lOldValue, String.valueOf(value));
			}
			return;
		}
	}
	public ScrollingMode getScrollingMode() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return ScrollingMode.valueOf(getIFrameState().getScrollingMode());
		}
	}
	public void setSource(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = getIFrameState().getSource();

			// Both references are null and neither one
			// can throw a NullPointerException on equals
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}

			getIFrameState().setSource(value);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("source", lOldValue, value);
			}
			return;
		}
	}
	public String getSource() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getIFrameState().getSource();
		}
	}
	public void setWidth(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = getIFrameState().getWidth();

			// Both references are null and neither one
			// can throw a NullPointerException on equals
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}

			getIFrameState().setWidth(value);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("width", lOldValue, value);
			}
			return;
		}
	}
	public String getWidth() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getIFrameState().getWidth();
		}
	}
	/**
	 * Deletes the object.
	 *
	 * @param unsetAssociations should all associations and aggregations from/to this object be deleted aswell
	 * @throws DeleteException if the DevelopmentObject cannot be deleted
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}
	/**
	 * Compares this DevelopmentObject and its state with the given object.
	 * 
	 * @param object which has to be compared with this DevelopmentObject
	 * @param compareService where the Differences are to be put. This comparator is aware which DevelopmentObjects have
	 * already been compared and can thus stop endless recursions.
	 * @param isRootObject whether this object is the root of the comparison
	 * @return true if the Development Object is the same as this one
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (super._isEqualTo(object, compareService, isRootObject) == false) {
			return false;
		}
		IFrameProxy lProxy = (IFrameProxy) object;
		// The proxies are compared first, then their states; the cast assumes the superclass check
		// has already rejected objects of another type.
		if (_mState.isEqualTo(lProxy._mState, isRootObject) == false) {
			return false;
		}

		return true; // all attributes ok
	}
	/**
	 * Compares this DevelopmentObject with the passed object and writes the result in the CompareService.
	 * 
	 * @param object
	 *              the object to compare with
	 * @param compareService
	 *              where the Differences are to be put. This comparator is aware which DevelopmentObjects have already
	 *              been compared and can thus stop endless recursions.
	 * @param isRootObject
	 *              whether this object is the root of the comparison
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		IFrameProxy lProxy = (IFrameProxy) object;
		super._compareTo(object, compareService, isRootObject);

	}
	/**
	 * Returns the state of this development object cast to the type of this development object.
	 * @return 
		 Returns the state of this development object cast to the type of this development object.
	 */
	private IFrameState getIFrameState() {
		// The cast assumes _mState holds an IFrameState, as _createState creates one; _injectState
		// accepts any state, so a mismatched state fails here.
		return (IFrameState) _mState;
	}
	/**
	 * Returns the meta-class representing type and meta-data of this object.
	 * 
	 * @return the meta-class representing the type of the object.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	/**
	 * Returns the static meta-class of this object.
	 * @return  the static meta-class of this object.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
	/**
	 * 
	 * @return java.lang.String
	 */
	public String _getClassName() {
		return "IFrame";
	}
	/**
	 * Checks if this DevelopmentObject is in a well defined state.
	 *  
	 * @return Returns a Vector of validation problems to resolve; empty if everything is ok.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		// Only the superclass validation runs under the metamodel lock; the result is then copied
		// to a new Vector.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Every getter called below locks the metamodel and prepares the object for reading, so
		// building this text can load a hollow proxy.
		lText.append("IFrame[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		// data attribute border
		lText.append(" ->border: " + getBorder() + System.getProperty("line.separator"));
		// data attribute enabled
		lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
		// data attribute height
		lText.append(" ->height: " + getHeight() + System.getProperty("line.separator"));
		// attribute name
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		// data attribute scrollingMode
		lText.append(" ->scrollingMode: " + getScrollingMode() + System.getProperty("line.separator"));
		// data attribute source
		lText.append(" ->source: " + getSource() + System.getProperty("line.separator"));
		// data attribute tooltip
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		// data attribute tooltip_isDependent
		lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
		// data attribute visible
		lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
		// data attribute width
		lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
