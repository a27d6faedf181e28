/*
 * Exposes one dictionary text object to the metamodel. Its four translatable texts (column label,
 * description, field label, quick info) live in the owning MDO's text pool under keys built from
 * this object's path, '@' and the property name. The locale and the four matching "Inherited"
 * flags live in a DtTextObjectState held in _mState. The state-backed accessors call
 * _prepareForRead or _prepareForModify under the _mMetamodel lock, and the data state moves from
 * HOLLOW at construction to NEW, SYNCED or MODIFIED as states are created, injected, pasted or
 * edited. Deleting the object removes its pool texts and detaches it from its DtCoreComponentType
 * or DtSimpleType parent.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtTextObject;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * DtTextObject Proxy implementation
 */
class DtTextObjectProxy extends CommonDevelopmentObjectProxy implements DtTextObject {
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtTextObjectProxy");

	/**
	 * The JVM initializes this nested class only on first access to metaClass, which happens
	 * through _getMetaClass, so the meta information is built once, lazily, on that first call.
	 */
	private static class MetaClassHolder {
		static DtDictionaryMetaClass metaClass = null;
		static {
			// Each row starts with a property name, its metamodel type and its Java type. Each
			// TranslatableText property is paired with a Boolean "Inherited" flag, and locale is a
			// plain String. The 255 in each row equals the default maximum length that the text
			// setters use when a text has no pool entry yet.
			String[][] lProperties = {
				{"columnLabel"                 , "TranslatableText", "String" , "", "255", "false"},
				{"columnLabelInherited"        , "Boolean"         , "boolean", "", "255", "false"},
				{"description"                 , "TranslatableText", "String" , "", "255", "false"},
				{"descriptionInherited"        , "Boolean"         , "boolean", "", "255", "false"},
				{"fieldLabel"                  , "TranslatableText", "String" , "", "255", "false"},
				{"fieldLabelInherited"         , "Boolean"         , "boolean", "", "255", "false"},
				{"locale"                      , "String"          , "String" , "", "255", "false"},
				{"quickInfo"                   , "TranslatableText", "String" , "", "255", "false"},
				{"quickInfoInherited"          , "Boolean"         , "boolean", "", "255", "false"},
			};
			// No default values are overridden for this type.
			String[][] lOverriddenDefaultValues = {
			};
			// No outgoing aggregations are declared, so a text object aggregates no children of
			// its own.
			String[][] lOutgoingAggregations = {};
			// A text object can be aggregated only by a DtCoreComponentType or a DtSimpleType,
			// both through the role "Texts". getComposedType, getSimpleType and _delete rely on
			// exactly these two parents.
			String[][] lIncomingAggregations = {
				{"DtCoreComponentType", "Texts"},
				{"DtSimpleType", "Texts"},
			};
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String     lSubClasses[] = {};

			// Registers the type under its interface name with "CommonDevelopmentObject" as base
			// and an empty subclass list, passing the tables built above.
			metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtTextObject",
												  "CommonDevelopmentObject",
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

	/**
	 * Leaves root, name, parent and key unset, so a proxy built this way cannot be used until
	 * these fields are assigned elsewhere.
	 */
	protected DtTextObjectProxy() {
	}

	/**
	 * Creates a new DtTextObjectProxy object
	 */
	public DtTextObjectProxy(RootImpl root, String dtTextObjectName, DevelopmentObjectProxy parent) {
		// The root is attached first, before any field that depends on it is set.
		_initialize(root);

		_mName = dtTextObjectName;
		_mParent = parent;

		// The key is taken only after _mName and _mParent are assigned. Moving this line above
		// them would pass getKey a proxy that has no name or parent yet.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// No state object exists yet. _mState is filled later by _createState, _injectState or
		// _injectStateFromClipboard.
		_setDataState(DataState.HOLLOW);
	}




	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTTEXTOBJECT;
	}




	/**
	 * Double dispatch: only a DtDictionaryVisitor gets a visitDtTextObject callback, and any other
	 * visitor passes without effect.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor)visitor).visitDtTextObject(this);
		}
	}




	/**
	 * Builds a fresh, empty state for a newly created object, marks the data state NEW and copies
	 * the proxy's name into the state so that both agree.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new DtTextObjectState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}




	/**
	 * Returns a new Vector holding the base class's children. No children are added here, matching
	 * the empty outgoing aggregation table.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}




		/**
	 * Returns the DtCoreComponentType this DtTextObject is 'text' of.
	 *
	 * @return the DtCoreComponentType this DtTextObject is 'text' of, null if no such exists
	 */
	public DtCoreComponentType getComposedType() {
		// Returns the parent only when it is a DtCoreComponentType and it reports "Texts{1}" as
		// the role through which it aggregates this object. For example, a text object under a
		// DtSimpleType yields null here and the parent in getSimpleType.
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (_mParent != null && _mParent instanceof DtCoreComponentType)
			{
				// The role string must match exactly. Any other role, including "", makes the
				// method return null.
				if (_mParent._getAggregatedViaRole(this).equals("Texts{1}")) {
					return (DtCoreComponentType)_mParent;
				}
			}
			return null;
		}
	}



	/**
	 * Returns the DtSimpleType this DtTextObject is 'text' of.
	 *
	 * @return the DtSimpleType this DtTextObject is 'text' of, null if no such exists
	 */
	public DtSimpleType getSimpleType() {
		// Mirror of getComposedType for a DtSimpleType parent, using the same "Texts{1}" role
		// check.
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (_mParent != null && _mParent instanceof DtSimpleType)
			{
				if (_mParent._getAggregatedViaRole(this).equals("Texts{1}")) {
					return (DtSimpleType)_mParent;
				}
			}
			return null;
		}
	}



	/**
	 * Reads the state, then returns the base class's role for the child, or "" when the base finds
	 * none. The base result must not be null, because equals is called on it.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole;
		
		lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
		{
	  	return lRole;
		}

		return "";
	}




	/**
	 * The state is stored on the proxy before the base class processes it with the parent path.
	 * The object is then marked SYNCED because its state came from an existing source rather than
	 * from an edit.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		_mState = state;

		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);
	}




    /**
     * Installs a pasted state. If the clipboard carries language data for this state, those texts
     * are added to the MDO's text pool. The base class then processes the state, and the object
     * ends up NEW.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// Removing the entry means any later lookup for this same state during the paste finds
			// no language data, so the texts are added only once.
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		_setDataState(DataState.NEW);
	}




    /**
     * Any failure in _prepareForModify is rethrown wrapped in a CreateException. If the
     * aggregation is not one of this type's own, the whole paste is delegated unchanged to the
     * base class. Otherwise the base class is called only when objectStatesOrdered has entries.
     * For example, a null aggregation with an empty list returns a new empty list without calling
     * the base class.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, 
									 HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) 
	throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException (ex);
	    }
		
		ArrayList lResult = new ArrayList();

		if (aggregation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,	languageStates, sourcePathIdentifier);
			}
		}

		if (!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,	languageStates, sourcePathIdentifier));
		}

		return lResult;
    }




	/**
	 * Pure delegation, with no extra bookkeeping for this type.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}




	/**
	 * Prepares for change, lets the base class remove the child, then marks this object MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}




	/**
	 * Same sequence as _removeChildObject, for adding a child.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		super._addChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}


	/**
	 * Gets the columnLabel attribute of the DtTextObject 
	 *
	 * @return The columnLabel value
	 */
	public String getColumnLabel() {
		// Reads the text from the pool, not from _mState, so no _prepareForRead is made. If the
		// object path is P, the key is "P@columnLabel". A missing entry yields "" rather than
		// null.
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "columnLabel";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}




	/**
	 * Gets the columnLabel attribute of the DtTextObject.
	 *
	 * @param language the language key
	 * @return The columnLabel value
	 */
	public String getColumnLabel(String language) {
		// Same key as getColumnLabel(), but looked up for the given language. A missing entry in
		// that language yields "".
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "columnLabel";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}




	/**
	 * Sets the columnLabel attribute of the DtTextObject.
	 *
	 */
	public void setColumnLabel(String text) {
		// The type "tableColumnHeading" and the length "255" apply only when the key has no pool
		// entry yet. An existing entry keeps its own type and maximum length, and only its text is
		// replaced. Only the text pool changes here, and the proxy's state and data state are left
		// as they were.
		synchronized (_mMetamodel) {
			String lMaxLength = "255";
			String lTextType = "tableColumnHeading";

			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "columnLabel";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

			if(_mRoot.isEventingEnabled()){
				// The old value reported is null when the key had no entry, not "".
				_notifyPropertyChanged("columnLabel", (lOldData != null) ? lOldData.getText() : null, text);
			}
		}
	}




	/**
	 * Get TranslatableText object for this property
	 *
	 * @return The TranslatableText associated with this property
	 */
	public TranslatableText getColumnLabelAsTranslatableText() {
		// Returns the pool's text object for the key. _delete treats a null result as meaning
		// there is nothing to remove.
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + '@' + "columnLabel");
		}
	}

	/**
	 * Sets the columnLabelInherited attribute of the DtTextObject.
	 *
	 */
	public void setColumnLabelInherited(boolean value) {
		// Compares old and new values by their string form. For example, a stored false set to
		// false gives "false".equals("false"), so the method returns early with no MODIFIED mark
		// and no event.
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getDtTextObjectState().getColumnLabelInherited());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getDtTextObjectState().setColumnLabelInherited(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("columnLabelInherited", lOldValue, String.valueOf(value));
			}
		}
	}




	/**
	 * Gets the columnLabelInherited attribute of the DtTextObject.
	 *
	 * @return The columnLabelInherited value
	 */
	public boolean getColumnLabelInherited() {
		// Unlike the text getters, this flag is read from _mState, so the state is loaded first.
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtTextObjectState().getColumnLabelInherited();
		}
	}




	/**
	 * Gets the description attribute of the DtTextObject 
	 *
	 * @return The description value
	 */
	public String getDescription() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "description";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}




	/**
	 * Gets the description attribute of the DtTextObject.
	 *
	 * @param language the language key
	 * @return The description value
	 */
	public String getDescription(String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "description";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}




	/**
	 * Sets the description attribute of the DtTextObject.
	 *
	 */
	public void setDescription(String text) {
		// Same flow as setColumnLabel, with "technicaltextlong" as the type used for a new entry.
		synchronized (_mMetamodel) {
			String lMaxLength = "255";
			String lTextType = "technicaltextlong";

			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "description";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

			if(_mRoot.isEventingEnabled()){
				_notifyPropertyChanged("description", (lOldData != null) ? lOldData.getText() : null, text);
			}
		}
	}




	/**
	 * Get TranslatableText object for this property
	 *
	 * @return The TranslatableText associated with this property
	 */
	public TranslatableText getDescriptionAsTranslatableText() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + '@' + "description");
		}
	}

	/**
	 * Sets the descriptionInherited attribute of the DtTextObject.
	 *
	 */
	public void setDescriptionInherited(boolean value) {
		// Same no-op check and MODIFIED marking as setColumnLabelInherited.
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getDtTextObjectState().getDescriptionInherited());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getDtTextObjectState().setDescriptionInherited(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("descriptionInherited", lOldValue, String.valueOf(value));
			}
		}
	}




	/**
	 * Gets the descriptionInherited attribute of the DtTextObject.
	 *
	 * @return The descriptionInherited value
	 */
	public boolean getDescriptionInherited() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtTextObjectState().getDescriptionInherited();
		}
	}




	/**
	 * Gets the fieldLabel attribute of the DtTextObject 
	 *
	 * @return The fieldLabel value
	 */
	public String getFieldLabel() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "fieldLabel";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}




	/**
	 * Gets the fieldLabel attribute of the DtTextObject.
	 *
	 * @param language the language key
	 * @return The fieldLabel value
	 */
	public String getFieldLabel(String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "fieldLabel";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}




	/**
	 * Sets the fieldLabel attribute of the DtTextObject.
	 *
	 */
	public void setFieldLabel(String text) {
		// Same flow as setColumnLabel, with "label" as the type used for a new entry.
		synchronized (_mMetamodel) {
			String lMaxLength = "255";
			String lTextType = "label";

			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "fieldLabel";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

			if(_mRoot.isEventingEnabled()){
				_notifyPropertyChanged("fieldLabel", (lOldData != null) ? lOldData.getText() : null, text);
			}
		}
	}




	/**
	 * Get TranslatableText object for this property
	 *
	 * @return The TranslatableText associated with this property
	 */
	public TranslatableText getFieldLabelAsTranslatableText() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + '@' + "fieldLabel");
		}
	}

	/**
	 * Sets the fieldLabelInherited attribute of the DtTextObject.
	 *
	 */
	public void setFieldLabelInherited(boolean value) {
		// Same no-op check and MODIFIED marking as setColumnLabelInherited.
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getDtTextObjectState().getFieldLabelInherited());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getDtTextObjectState().setFieldLabelInherited(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("fieldLabelInherited", lOldValue, String.valueOf(value));
			}
		}
	}




	/**
	 * Gets the fieldLabelInherited attribute of the DtTextObject.
	 *
	 * @return The fieldLabelInherited value
	 */
	public boolean getFieldLabelInherited() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtTextObjectState().getFieldLabelInherited();
		}
	}

	/**
	 * Sets the locale attribute of the DtTextObject 
	 *
	 */
	public void setLocale(String value) {
		// Null-safe no-op check: the method returns early if both values are null or both are
		// equal. If exactly one is null, the change goes through. For example, changing from null
		// to "de" stores "de", marks MODIFIED and reports null as the old value.
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getDtTextObjectState().getLocale();

			if ((lOldValue == null) && (value == null)) {
				return;
			}

			if ((lOldValue != null) && (value != null)) {
				if (lOldValue.equals(value)) {
					return;
				}
			}

			getDtTextObjectState().setLocale(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled()){
				_notifyPropertyChanged("locale", lOldValue, value);
			}
		}
	}




	/**
	 * Gets the locale attribute of the DtTextObject 
	 *
	 * @return The locale value
	 */
	public String getLocale() {
		// Returns the stored locale as is, which may be null.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getDtTextObjectState().getLocale();
		}
	}


	/**
	 * Gets the quickInfo attribute of the DtTextObject 
	 *
	 * @return The quickInfo value
	 */
	public String getQuickInfo() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "quickInfo";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}




	/**
	 * Gets the quickInfo attribute of the DtTextObject.
	 *
	 * @param language the language key
	 * @return The quickInfo value
	 */
	public String getQuickInfo(String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "quickInfo";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}




	/**
	 * Sets the quickInfo attribute of the DtTextObject.
	 *
	 */
	public void setQuickInfo(String text) {
		// Same flow as setColumnLabel, with "quickInfo" as the type used for a new entry.
		synchronized (_mMetamodel) {
			String lMaxLength = "255";
			String lTextType = "quickInfo";

			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + '@' + "quickInfo";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

			if(_mRoot.isEventingEnabled()){
				_notifyPropertyChanged("quickInfo", (lOldData != null) ? lOldData.getText() : null, text);
			}
		}
	}




	/**
	 * Get TranslatableText object for this property
	 *
	 * @return The TranslatableText associated with this property
	 */
	public TranslatableText getQuickInfoAsTranslatableText() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + '@' + "quickInfo");
		}
	}

	/**
	 * Sets the quickInfoInherited attribute of the DtTextObject.
	 *
	 */
	public void setQuickInfoInherited(boolean value) {
		// Same no-op check and MODIFIED marking as setColumnLabelInherited.
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getDtTextObjectState().getQuickInfoInherited());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getDtTextObjectState().setQuickInfoInherited(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("quickInfoInherited", lOldValue, String.valueOf(value));
			}
		}
	}




	/**
	 * Gets the quickInfoInherited attribute of the DtTextObject.
	 *
	 * @return The quickInfoInherited value
	 */
	public boolean getQuickInfoInherited() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtTextObjectState().getQuickInfoInherited();
		}
	}




	/**
	 * The four pool texts are looked up through this object's path, so they are deleted before
	 * super._delete runs. Each one is skipped if it has no pool entry.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		TranslatableText lText = null;

		lText = getColumnLabelAsTranslatableText();
		if (lText != null) 
		{
			lText.delete();
		}
		lText = getDescriptionAsTranslatableText();
		if (lText != null) 
		{
			lText.delete();
		}
		lText = getFieldLabelAsTranslatableText();
		if (lText != null) 
		{
			lText.delete();
		}
		lText = getQuickInfoAsTranslatableText();
		if (lText != null) 
		{
			lText.delete();
		}

		super._delete(unsetAssociations);

		// After the base delete, the object is taken out of its parent's Texts collection. The
		// checks name the proxy classes, and at most one of them can match.
		if (_mParent != null) 
		{
			if (_mParent instanceof DtCoreComponentTypeProxy) 
			{
				((DtCoreComponentTypeProxy)_mParent)._removeTexts(this);
			}
			if (_mParent instanceof DtSimpleTypeProxy) 
			{
				((DtSimpleTypeProxy)_mParent)._removeTexts(this);
			}
		}

	}


	/**
	 * The cast requires the argument to be a DtTextObjectProxy, and any other class throws
	 * ClassCastException. The state comparison covers locale and the Inherited flags. The texts
	 * are compared through the parameterless getters, which map a missing entry to "", so a
	 * missing description and an empty one count as equal.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) return false;

		DtTextObjectProxy lProxy = (DtTextObjectProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

		
		if (!getColumnLabel().equals(lProxy.getColumnLabel()))
		{
			return false;
		}
		if (!getDescription().equals(lProxy.getDescription()))
		{
			return false;
		}
		if (!getFieldLabel().equals(lProxy.getFieldLabel()))
		{
			return false;
		}
		if (!getQuickInfo().equals(lProxy.getQuickInfo()))
		{
			return false;
		}


		return true;
	}




	/**
	 * Deltas for the state-held values come from the state comparison. The four translatable texts
	 * are handed to the compare service by property name, and those names must match the keys used
	 * in the text pool.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		DtTextObjectProxy lProxy = (DtTextObjectProxy) object;

		super._compareTo(object, compareService, isRootObject);

		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		compareService.computeDeltaForTranslatableProperty(this, lProxy, "columnLabel");
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "description");
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "fieldLabel");
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "quickInfo");
	}




	/**
	 * Valid only once _mState has been created or injected. Callers reach it after _prepareForRead
	 * or _prepareForModify.
	 */
	private DtTextObjectState getDtTextObjectState() {
		return (DtTextObjectState) _mState;
	}




	/**
	 * Returns the MetaClass for the DtTextObject which was provided
	 *
	 * @return The MetaClass containing all the meta information for the DtTextObject object type
	 */
	public MetaClass getMetaClass() {
		// Delegates to the static accessor, so every instance shares one MetaClass.
		return _getMetaClass();
	}




	/**
	 * Gets the metaClass attribute of the DtTextObject .
	 *
	 * @return The metaClass value
	 */
	public  static MetaClassImpl _getMetaClass() {
		// This access is what triggers the one-time initialization of MetaClassHolder.
		return MetaClassHolder.metaClass;
	}




	/**
	 * Gets the class Name attribute of the DtTextObject instance
	 *
	 * @return The className value
	 */
	public String _getClassName()
	{
		return "DtTextObject";
	}




	/**
	 * The base class's validation results are copied while holding the metamodel lock. This type
	 * adds no checks of its own.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * Creates a String which represents the state of the DtTextObject proxy.
	 *
	 */
	public String _toString() {
		// Builds a multi-line dump, one property per line, with the platform line separator. Each
		// getter takes the metamodel lock itself. A missing text prints as empty, and a missing
		// locale prints as "null".
		StringBuffer lText = new StringBuffer();

		lText.append("DtTextObject[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->columnLabel: " + getColumnLabel() + System.getProperty("line.separator"));
		lText.append(" ->columnLabelInherited: " + getColumnLabelInherited() + System.getProperty("line.separator"));
		lText.append(" ->description: " + getDescription() + System.getProperty("line.separator"));
		lText.append(" ->descriptionInherited: " + getDescriptionInherited() + System.getProperty("line.separator"));
		lText.append(" ->fieldLabel: " + getFieldLabel() + System.getProperty("line.separator"));
		lText.append(" ->fieldLabelInherited: " + getFieldLabelInherited() + System.getProperty("line.separator"));
		lText.append(" ->locale: " + getLocale() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->quickInfo: " + getQuickInfo() + System.getProperty("line.separator"));
		lText.append(" ->quickInfoInherited: " + getQuickInfoInherited() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
