/*
 * A proxy for a setting definition that sits under a model type and keeps its values in a
 * ModelRelationSettingDefinitionState. Its data state follows its life: HOLLOW after the public
 * constructor, NEW after _createState or a clipboard injection, SYNCED after _injectState, and
 * MODIFIED after a child is added or removed. Reading the model type and validation run under the
 * metamodel lock. Equality and difference checks ask the superclass first and then compare the two
 * states. Deleting it also unregisters it from a ModelTypeProxy parent, and its metaclass is built
 * once in a nested holder class.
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
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ModelRelationSettingDefinitionProxy extends AbstractModelSettingDefinitionProxy implements ModelRelationSettingDefinition {
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelRelationSettingDefinitionProxy");

	/**
	 * Leaves name, parent and aggregation key unset.
	 */
	protected ModelRelationSettingDefinitionProxy() {
	}

	public ModelRelationSettingDefinitionProxy(RootImpl root, String modelRelationSettingDefinitionName, DevelopmentObjectProxy parent) {
		// _initialize runs first, and the aggregation key is taken only after name and parent are
		// assigned. The proxy starts HOLLOW with no state object of its own until _createState or
		// an injection supplies one.
		_initialize(root);
		_mName = modelRelationSettingDefinitionName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.MODELRELATIONSETTINGDEFINITION;
	}

	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebDynproVisitor instances get no callback.
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitModelRelationSettingDefinition(this);
		}
	}

	protected DevelopmentObjectState _createState() {
		// The fresh state takes the proxy's name, and the proxy is marked NEW.
		_mState = new ModelRelationSettingDefinitionState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	public ModelType getModelType() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns the parent as a ModelType only when the parent names
			// "ModelRelationSettingDefinition" as the role that aggregates this proxy. With no
			// parent, or with another role, the result is null.
			if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("ModelRelationSettingDefinition")) {
				return (ModelType) _mParent;
			} else {
				return null;
			}
		}
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		// A non-empty role from the superclass is returned as is; otherwise the result is "",
		// since this class adds no aggregating roles of its own.
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is attached before the superclass call, so that call already sees it;
		// afterwards the proxy counts as SYNCED.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// Language states are keyed by the state object. Texts that are found are added to the
		// text pool of _getMDO(), and the entry is removed so the same texts are not added again.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure while preparing to modify is rethrown as a CreateException, the only
			// checked exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		// An aggregation that is not in this metaclass's list goes straight to the superclass.
		// Otherwise the superclass is asked only when there are states to paste, and an empty list
		// comes back when there are none.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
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
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		// After the superclass delete, a ModelTypeProxy parent is told to drop this definition;
		// parents of other types are left alone.
		if (_mParent != null) {
			if (_mParent instanceof ModelTypeProxy) {
				((ModelTypeProxy) _mParent)._removeModelRelationSettingDefinition(this);
			}
		}
	}

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// States are compared only when the superclass check passes; the cast expects the other
		// object to be of this class.
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		ModelRelationSettingDefinitionProxy lProxy = (ModelRelationSettingDefinitionProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ModelRelationSettingDefinitionProxy lProxy = (ModelRelationSettingDefinitionProxy) object;
		super._compareTo(object, compareService, isRootObject);
		// Differences found between the states are reported with this proxy as the source object.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	private ModelRelationSettingDefinitionState getModelRelationSettingDefinitionState() {
		return (ModelRelationSettingDefinitionState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "ModelRelationSettingDefinition";
	}

	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	public String _toString() {
		// Writes one line per property, each ended by the system line separator.
		StringBuffer lText = new StringBuffer();
		lText.append("ModelRelationSettingDefinition[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->defaultValue: " + getDefaultValue() + System.getProperty("line.separator"));
		lText.append(" ->label: " + getLabel() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->obsolete: " + getObsolete() + System.getProperty("line.separator"));
		lText.append(" ->readonly: " + getReadonly() + System.getProperty("line.separator"));
		lText.append(" ->translatable: " + getTranslatable() + System.getProperty("line.separator"));
		return lText.toString();
	}

	/**
	 * The holder class loads on the first _getMetaClass call, so its static block builds the
	 * metaclass once and only when first needed.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		static {
			String[][] lProperties = new String[][] { };

			String[][] lOverriddenDefaultValues = new String[][] { };

			String[][] lOutgoingAggregations = new String[][] { };

			// A ModelType aggregates these definitions through its
			// "ModelRelationSettingDefinitions" role.
			String[][] lIncomingAggregations = new String[][] {
				{
					"ModelType",
					"ModelRelationSettingDefinitions"
				}
			};

			String[][] lAssociations = new String[][] { };

			// A ModelRelationSetting points to one of these through its "SettingDefinition"
			// association.
			String[][] lIncomingAssociations = new String[][] {
				{
					"ModelRelationSetting",
					"SettingDefinition"
				}
			};

			String[] lSubClasses = new String[] { };

			// No own properties, default overrides, outgoing aggregations, associations or
			// subclasses; the parent metaclass is "AbstractModelSettingDefinition".
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition", "AbstractModelSettingDefinition", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}
}
