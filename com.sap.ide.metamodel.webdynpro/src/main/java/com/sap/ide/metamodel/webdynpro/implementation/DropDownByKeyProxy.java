/*
 * Models a drop-down-by-key UI element as a proxy whose state is attached later: construction
 * leaves it HOLLOW, and either _createState (ending NEW) or _injectState (ending SYNCED) attaches
 * a DropDownByKeyState holding the one property added here, size. Reads go through _prepareForRead
 * and writes through _prepareForModify. Adding or removing a child, or changing the size, marks
 * the proxy MODIFIED, and the size accessors lock on the shared metamodel object. Paste,
 * comparison, deletion and validation hand their work to the abstract drop-down-by-key base. A
 * static holder builds the meta class once, with a single size property whose default is
 * "standard".
 */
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
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownListBoxSize;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class DropDownByKeyProxy extends com.sap.ide.metamodel.webdynpro.implementation.AbstractDropDownByKeyProxy
								implements com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey {

	/**
	 * Logging location keyed by this class's fully qualified name.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.DropDownByKeyProxy");

	/**
	 * Creates an uninitialized DropDownByKeyProxy object
	 */
	protected DropDownByKeyProxy() {}

	/**
	 * Creates a DropDownByKeyProxy object, and set state property of object to HOLLOW
	 */
	public DropDownByKeyProxy(RootImpl root, String dropDownByKeyName,
										   DevelopmentObjectProxy parent)
	{
		// The root is bound first, and name and parent are set before getKey(this) receives this
		// proxy.
		_initialize(root);

		_mName = dropDownByKeyName;
		_mParent = parent;

		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means no state is attached until _createState or an inject method supplies one.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * @return WebDynproDevelopmentObjectEnum.DROPDOWNBYKEY;
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.DROPDOWNBYKEY;
	}

	/**
	 * accept method, call visit, used to implement visitor pattern
	 */
	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebDynproVisitor instances are ignored.
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitDropDownByKey(this);
		}
	}

	/**
	 * create state object for DropDownByKeyProxy class. satets is set as NEW
	 * and name to the proxy name
	 */
	protected DevelopmentObjectState _createState() {
		// The new state starts with size "standard" and takes the proxy's name.
		_mState = new DropDownByKeyState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * @return vector with all children of dropDownByKey
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// Returns a new Vector holding the base's children, so callers that change it do not touch
		// the base result.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * @return the role name of the given aggregated object
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole;

		// With no aggregations declared here, an empty role from the base stays empty; equals
		// assumes the base never returns null.
		lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}


		return "";
	}

	/**
	 * used to inject/set the state of the object
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is stored before the base call, and the proxy ends SYNCED, unlike clipboard
		// injection, which ends NEW.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Used to inject/set the state of the object on clipboard for copy and cut
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
																				throws CreateException {
		_mState = state;

		// Try to inject the language state, which may be in the clipboard content.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		// The text entry for this state is added to the text pool and then removed from the map
		// before the base call receives it.
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects finish in NEW.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes clipboard objects into the given aggregation
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {
		try {
			// Failures while preparing are wrapped in CreateException, the only checked exception
			// this method declares.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		// A given aggregation not among this meta class's aggregations is pasted by the base,
		// whose list is returned unchanged.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// Otherwise the base runs only for a non-empty list of states; an empty list returns an
		// empty result.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * Called when an inner object has been refactored
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * used to remove inner object for aggregation
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Prepares first, lets the base remove the child, then flags MODIFIED.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * used to add inner object for Aggregation
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Prepares first, lets the base add the child, then flags MODIFIED.
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * @implements com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey.m:setSize
	 */
	public void setSize(DropDownListBoxSize value) {
		// The metamodel lock makes the read, compare and write of size one step for other threads
		// that lock on it.
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Compared as strings: a stored "standard" and a value whose toString is "standard"
			// return early with no change and no event; value must be non-null.
			String lOldValue = String.valueOf(getDropDownByKeyState().getSize()) ;
			if(lOldValue.equals(value.toString()))
			{
				return;
			}
			// The size is stored as the enum's string form.
			getDropDownByKeyState().setSize(value.toString());
			_setDataState(DataState.MODIFIED);
			// A change event goes out only when eventing is enabled on the root.
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("size" , lOldValue, String.valueOf(value));
			}
		}
	}

	/**
	 * @implements com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey.m:getSize
	 */
	public DropDownListBoxSize getSize() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Converts the stored string back through DropDownListBoxSize.valueOf.
			return DropDownListBoxSize.valueOf(getDropDownByKeyState().getSize());
		}
	}

	/**
	 * Deletes this object
	 */
	public void _delete(boolean unsetAssociations) throws com.sap.ide.metamodel.general.exception.DeleteException {
		super._delete(unsetAssociations);
	}

	/**
	 * Method to check whether DropDownByKey objects are equal or not
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,boolean isRootObject) {
		// After base equality passes, the object is cast to this class and the states are
		// compared, which includes size.
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		DropDownByKeyProxy lProxy = (DropDownByKeyProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		return true;
	}

	/**
	 * Method used for compare DropDownByKey objects
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		DropDownByKeyProxy lProxy = (DropDownByKeyProxy) object;

		super._compareTo(object, compareService, isRootObject);
	}

	/**
	 * @return DropDownByKeyState
	 * used to get DropDownByKeyState
	 */
	private DropDownByKeyState getDropDownByKeyState() {
		// Relies on _mState being a DropDownByKeyState from _createState or injection.
		return (DropDownByKeyState)_mState;
	}

	/**
	 * @return the meta class of DropDownByKey
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * The first call loads the holder class, which builds the meta class once.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/**
	 * @return the class name
	 */
	public String _getClassName() { return "DropDownByKey";}

	//Initialization on demand holder idiom
	private static class MetaClassHolder {
		/**
		 * Assigned once in the holder's static initializer, which the JVM runs on first access to
		 * the holder class.
		 */
		static WebDynproMetaClass metaClass;

		static {
			metaClass = null;

			// Attributes:
			// name, type, qualified type, default, length, required
			String[][] lProperties = {
				{ "size", "DropDownListBoxSize", "com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownListBoxSize", "standard", "255", "false"},
			};
			// Empty arrays give this meta class no overridden defaults, aggregations or
			// associations of its own.
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			String[] lSubClasses = {
			};

			// Registered under the interface's qualified name with "AbstractDropDownByKey" as its
			// parent and no subclasses.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey", "AbstractDropDownByKey", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	/**
	 * Validates DropDownByKey
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		// Only the base checks run, under the metamodel lock, and their results are copied into a
		// new Vector.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());

		}
	return lResult;
	}

	/**
	 * changes the DropDownByKey attributes to string
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// getSize below locks the metamodel and calls _prepareForRead, so building this text can
		// load state.
		lText.append("DropDownByKey[" + _getDataState() + "]:");
		// Each entry ends with the platform line separator from the system properties.
		lText.append(" Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
		lText.append(" ->state: " + getState() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
		lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
