/*
 * Proxy for a radio button UI element that keeps keyToSelect and state in a RadioButtonState and
 * keeps its text in the text pool of the main development object. Property accessors lock the
 * shared _mMetamodel object and call _prepareForRead or _prepareForModify before they touch the
 * state. The data state moves through the lifecycle: the constructor sets HOLLOW, _createState and
 * clipboard injection set NEW, _injectState sets SYNCED, and edits set MODIFIED. The text is keyed
 * by the object path plus "@text", so comparison and deletion handle it separately from the state
 * object.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Adds no aggregations of its own, so the child, role, paste and validation methods mostly defer
 * to UIElementProxy.
 */
class RadioButtonProxy extends UIElementProxy implements RadioButton {

	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.webdynpro.implementation.RadioButtonProxy");

	/**
	 * Java runs the static initializer on the first read of metaClass, so the metaclass is built
	 * the first time _getMetaClass is called.
	 */
	private static class MetaClassHolder {

		static WebDynproMetaClass metaClass;

		static {
			metaClass = null;
			// Declares three properties: keyToSelect, state with default "normal" (the same value
			// RadioButtonState starts with), and text typed as TranslatableText.
			String[][] lProperties = { { "keyToSelect", "String", "String", "", "255", "false" },
				{ "state", "State", "com.sap.ide.metamodel.webdynpro.component.view.uielement.State", "normal", "255",
					"false" }, { "text", "TranslatableText", "String", "", "255", "false" }, };
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = { };
			// The empty arrays give the metaclass no subclasses, aggregations or associations;
			// "UIElement" is passed as the parent class name.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton",
				"UIElement", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
				lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}

	}

	/**
	 * Leaves root, name, parent and state unset; only the other constructor calls _initialize.
	 */
	protected RadioButtonProxy() {
	}

	public RadioButtonProxy(RootImpl root, String radioButtonName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = radioButtonName;

		_mParent = parent;
		// The aggregation key is computed from this proxy after its name and parent are assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// No state object exists yet; _createState or _injectState supplies one later.
		_setDataState(DataState.HOLLOW);
	}

/********************************************************************************/
/****************************** OPERATIONS **************************************/
/********************************************************************************/

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.RADIOBUTTON;
	}

	public void accept(MetamodelVisitor visitor) {

		// Visitors that are not WebDynproVisitor instances are ignored without error.
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitRadioButton(this);
		}

	}

/********************************************************************************/
/******************************** METAMODEL *************************************/
/********************************************************************************/

	protected DevelopmentObjectState _createState() {
		// A fresh state carries the field defaults (keyToSelect null, state "normal"), and the
		// proxy name is copied in so that the state knows its own name.
		_mState = new RadioButtonState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Returns the superclass's children copied into a new Vector, with none added.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		// A radio button has no roles of its own, so any non-empty role found by the superclass is
		// returned and otherwise "".
		if (!lRole.equals("")) {
			return lRole;
		}

		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		_mState = state;
		super._injectState(parentPath, state);
		// SYNCED is set only after the superclass has processed the injected state.
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		// Texts copied with this state are looked up by the state object and added to the target
		// text pool.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// The entry is removed from the shared map once its texts are added, so later steps of
			// the same paste do not see it.
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// A pasted object counts as NEW, not SYNCED, because it comes from the clipboard rather
		// than from stored data.
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			// A failure while preparing for modification is reported to paste callers as a
			// CreateException.
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();

			// A non-null aggregation that is not in this metaclass's aggregation list is handed to
			// the superclass as a whole.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// With a null or matching aggregation, the superclass is called only if there are ordered
		// states; for example, a null aggregation with an empty list returns an empty result
		// without calling super.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		// The data state is marked MODIFIED only after the superclass call returns normally.
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

/********************************************************************************/
/******************************* PROPERTIES *************************************/
/********************************************************************************/

	public void setKeyToSelect(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = getRadioButtonState().getKeyToSelect();
			// Null-safe equality check: null to null, or "a" to "a", returns without marking
			// MODIFIED or firing an event.
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}

			// A null value clears the key in the state object, which also resets its has-flag.
			getRadioButtonState().setKeyToSelect(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				// The event carries the previous value, which is null if no key was set before.
				_notifyPropertyChanged("keyToSelect", lOldValue, value);
			}
		}
	}

	public String getKeyToSelect() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return getRadioButtonState().getKeyToSelect();
		}
	}

	public void setState(State value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// Both sides are compared as strings, and value must be non-null because toString is
			// called on it.
			String lOldValue = String.valueOf(getRadioButtonState().getState());
			if (lOldValue.equals(value.toString()))
				return;

			getRadioButtonState().setState(value.toString());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				// The old and new values are sent as strings, not as State objects.
				_notifyPropertyChanged("state", lOldValue, String.valueOf(value));
			}
		}
	}

	public State getState() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// The stored string is turned back into a State on each read.
			return State.valueOf(getRadioButtonState().getState());
		}
	}

	public String getText() {
		synchronized (_mMetamodel) {
			// Reads straight from the text pool without _prepareForRead; a missing entry yields ""
			// rather than null.
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}

	public String getText(String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
			// Same lookup as getText(), restricted to the given language.
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}

	public void setText(String text) {
		synchronized (_mMetamodel) {
			// These defaults apply only when the pool has no entry yet; otherwise the existing
			// entry's max length and type are kept.
			String lMaxLength = "255";
			String lTextType = "radio";
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}

			// The text lives only in the text pool, so the proxy's data state is not changed here.
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if (_mRoot.isEventingEnabled()) {
				// The old text is null in the event when no entry existed before.
				_notifyPropertyChanged("text", (lOldData != null ? lOldData.getText() : null), text);
			}
		}
	}

	public TranslatableText getTextAsTranslatableText() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();

			// Can return null, which _delete checks for.
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@text");
		}
	}

/********************************************************************************/
/******************************* SERVICES ***************************************/
/********************************************************************************/

	public void _delete(boolean unsetAssociations) throws DeleteException {
		TranslatableText lText = null;

		// The text pool entry is deleted first, then the superclass performs the element's own
		// deletion.
		lText = getTextAsTranslatableText();

		if (lText != null) {
			lText.delete();
		}

		super._delete(unsetAssociations);
	}

/********************************************************************************/
/******************************* COMPARISON *************************************/
/********************************************************************************/

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		// The cast assumes the other object is also a RadioButtonProxy.
		RadioButtonProxy lProxy = (RadioButtonProxy) object;

		// Compares keyToSelect and state through the state objects, then the text through
		// getText().
		if (!(_mState.isEqualTo(lProxy._mState, isRootObject))) {
			return false;
		}

		if (!getText().equals(lProxy.getText())) {
			return false;
		}
		return true;

	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		RadioButtonProxy lProxy = (RadioButtonProxy) object;
		super._compareTo(object, compareService, isRootObject);
		// The text is not held in the state, so its delta is computed from the two proxies by the
		// compare service.
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "text");
	}

/********************************************************************************/
/******************************** INTERNAL **************************************/
/********************************************************************************/

	private RadioButtonState getRadioButtonState() {
		// The cast holds only once _createState or an inject method has set _mState.
		return (RadioButtonState) _mState;
	}

/********************************************************************************/
/******************************** METACLASS *************************************/
/********************************************************************************/

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Static, so the metaclass can be reached without an instance.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "RadioButton";
	}

/********************************************************************************/
/******************************** VALIDATION ************************************/
/********************************************************************************/

	public Vector _validate() {
		// Adds no checks of its own; the superclass result is copied under the metamodel lock.
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

/********************************************************************************/
/******************************** DEBUGGER **************************************/
/********************************************************************************/

	public String _toString() {
		// Builds a debug dump with one property per line; the getters it calls go through their
		// normal read paths.
		StringBuffer lText = new StringBuffer();
		lText.append("RadioButton[" + _getDataState() + "]:" + " Key=" + _getKey()
			+ System.getProperty("line.separator"));
		lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->keyToSelect: " + getKeyToSelect() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->state: " + getState() + System.getProperty("line.separator"));
		lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
