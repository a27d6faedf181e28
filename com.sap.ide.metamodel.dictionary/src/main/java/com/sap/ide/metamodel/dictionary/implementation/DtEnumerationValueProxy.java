/*
 * Represents one enumeration value of a dictionary schema type. Its name and value live in a
 * DtEnumerationValueState held in _mState, and its description lives in the text pool of the
 * owning main development object under the key formed from the object path plus "@description".
 * Reads call _prepareForRead and writes call _prepareForModify, mostly inside a lock on
 * _mMetamodel. Data state starts HOLLOW, becomes NEW when a state is created or pasted, SYNCED
 * when a state is injected, and MODIFIED after a change. The type's metadata is a lazily built
 * static meta class with two properties and empty aggregation and association lists.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtEnumerationValue;
import com.sap.ide.metamodel.dictionary.datatype.DtSchemaType;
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
 * Proxy implementation.
 *
 */
class DtEnumerationValueProxy extends CommonDevelopmentObjectProxy implements DtEnumerationValue {

  ////////////////////////////////////////////////////////////////
  // Constants
  ////////////////////////////////////////////////////////////////

  private static final Location sLocation = Location
                                              .getLocation("com.sap.ide.metamodel.dictionary.implementation.DtEnumerationValueProxy");

  /**
   * Built on the first call of _getMetaClass and shared by every instance afterwards.
   */
  private static DtDictionaryMetaClass sMetaClass = null;

  ////////////////////////////////////////////////////////////////
  // Protected constructors
  ////////////////////////////////////////////////////////////////

  protected DtEnumerationValueProxy() {
  }

  ////////////////////////////////////////////////////////////////
  // Public constructors
  ////////////////////////////////////////////////////////////////

  /**
   * Creates a new instance of this class with the specified values.
   */
  public DtEnumerationValueProxy(RootImpl root,
    String dtEnumerationValueName,
    DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dtEnumerationValueName;
    _mParent = parent;
    // The aggregation key is the lowercased name, so "Red" gives "red". The name must therefore be
    // non-null, or toLowerCase throws.
    _mAggregationKey = _mName.toLowerCase();

    // No state is attached yet; _createState or one of the _inject methods supplies it later.
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return DtDictionaryDevelopmentObjectEnum.DTENUMERATIONVALUE;
  }

  public void accept(MetamodelVisitor visitor) {
        // Visitors that are not DtDictionaryVisitor instances are ignored without error.
        if (visitor instanceof DtDictionaryVisitor) {
          ((DtDictionaryVisitor)visitor).visitDtEnumerationValue(this);
        }
  }

  ////////////////////////////////////////////////////////////////
  // Overwritten protected methods of base class
  ////////////////////////////////////////////////////////////////

  protected DevelopmentObjectState _createState() {
    // A fresh state takes over the proxy's name, and the object counts as NEW until it is synced.
    _mState = new DtEnumerationValueState();
    _mState.setName(_mName);
    _setDataState(DataState.NEW);
    return _mState;
  }

  /**
   * Only inherited children are returned, because this type declares no aggregations of its own.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
  
    return lResult;
  }

  ////////////////////////////////////////////////////////////////
  // Methods by order in interface
  ////////////////////////////////////////////////////////////////

  public DtSchemaType getSchemaType() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The parent is returned as a schema type only when it reports holding this object under the
      // role "EnumerationValue". Any other role, or no parent at all, yields null.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("EnumerationValue")) {
        return (DtSchemaType) _mParent;
      }
      else {
        return null;
      }
    }
  }

  ////////////////////////////////////////////////////////////////
  // Methods by order in base class
  ////////////////////////////////////////////////////////////////

  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();

    // This type defines no roles, so any non-empty role comes from the superclass; otherwise the
    // empty string is returned.
    String lRole = super._getAggregatedViaRole(child);

    // role came from super class
    if (!lRole.equals("")) {
      return lRole;
    }


    // no known role
    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is stored before the superclass call, and SYNCED is set only after that call
    // returns.
    _mState = state;

    super._injectState(parentPath, state);

    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
    _mState = state;

    // languageStates maps a state to its language texts. When such texts exist, they are added to
    // the text pool, and the entry is removed from the map before the superclass paste runs.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);

    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // A pasted object is always NEW, even though its state came from the clipboard.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation,
    HashMap targetAggregations,
    ArrayList objectStatesOrdered,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
    // Any failure while preparing for modification is rethrown as a CreateException.
    try {
      _prepareForModify();
    } catch (Exception e) {
      throw new CreateException(e);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      // These are the aggregations of this class's meta class. A target aggregation outside this
      // list is handed to the superclass unchanged.
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      // If the targetAggregation is not contained in the known list, let superclass do the paste
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // With a null or known aggregation, the superclass paste runs only when there are ordered
    // states; otherwise an empty list is returned.
    if (! objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

    super._childObjectRefactored(oldAggregationKey, childObject);

  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // The same sequence is used for adding and removing children: prepare for modify, delegate,
    // then mark MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  protected void _dropReferences() {
    super._dropReferences();
  }

  public void _invalidateAssociations() {
    super._invalidateAssociations();
  }

  ////////////////////////////////////////////////////////////////
  // Methods by order in interface DtEnumerationValue
  ////////////////////////////////////////////////////////////////

  public String getDescription() {
    // For an object path P the key is "P@description". A missing text yields "" instead of null,
    // so _isEqualTo and _compareTo can call equals on the result directly.
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) +
          "@description";

      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      }
      else {
        return "";
      }
    }
  }

  public String getDescription(String language) {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) +
          "@description";

      // This works like the method above, but looks the text up for the given language.
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) {
        return lTextData.getText();
      }
      else {
        return "";
      }
    }
  }

  public void setDescription(String text) {
    synchronized (_mMetamodel) {
      // These defaults apply only when no description exists yet. An existing entry keeps its own
      // max length and type.
      String lMaxLength = "255";
      String lTextType = "technicaltextlong";

      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) +
          "@description";

      TextData lOldData = lTextPool.getTextData(lKey);
      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }

      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

      if (_mRoot.isEventingEnabled()) {
        // The old value reported in the event is null when no description existed before.
        _notifyPropertyChanged("description", lOldData != null ? lOldData.getText() : null, text);
      }
    }
  }

  public void setDescription(String language, String text) {
    synchronized (_mMetamodel) {
      String lMaxLength = "255";
      String lTextType = "technicaltextlong";

      // The previous text in that language is fetched only when eventing is on, because it is
      // needed only for the event.
      TextData lOldData = null;

      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) +
          "@description";

      if (_mRoot.isEventingEnabled()) {
        lOldData = lTextPool.getTextData(lKey, language);
      }

      // Type and max length always come from the entry looked up without a language, not from the
      // language-specific one.
      TextData lMasterData = lTextPool.getTextData(lKey);
      if (lMasterData != null) {
        lMaxLength = lMasterData.getMaxLength();
        lTextType = lMasterData.getType();
      }

      lTextPool.setTextData(lKey, language, text, lTextType, lMaxLength);

      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("description", lOldData != null ? lOldData.getText() : null, text);
      }
    }
  }

  public TranslatableText getDescriptionAsTranslatableText() {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) +
                               "@description");
    }
  }

  public void setValue(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      // String.valueOf makes a null stored value and a null argument both "null", so they compare
      // equal. An unchanged value returns early, with no state change and no event.
      String lOldValue = String.valueOf(getDtEnumerationValueState().getValue());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
  
      // Passing null clears the value in the state through unsetValue.
      getDtEnumerationValueState().setValue(value);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
         _notifyPropertyChanged("value", lOldValue, String.valueOf(value));
      }
    }
  }

  public String getValue() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return getDtEnumerationValueState().getValue();
    }
  }

  ////////////////////////////////////////////////////////////////
  // Additional methods
  ////////////////////////////////////////////////////////////////

  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The description text is deleted from the text pool before the inherited delete runs.
    TranslatableText lText = null;
    lText = getDescriptionAsTranslatableText();
    if (lText != null) lText.delete();

    // After the inherited delete, the object removes itself from its parent's enumeration values,
    // but only when the parent is a DtSchemaTypeProxy.
    super._delete(unsetAssociations);

    // remove me from parent
    if (_mParent != null && _mParent instanceof DtSchemaTypeProxy) {
      ((DtSchemaTypeProxy)_mParent)._removeEnumerationValue(this);
    }
 
  }

  public boolean _isEqualTo(DevelopmentObject object,
                            CompareService compareContext,
                            boolean isRootObject) {
    if (!super._isEqualTo(object, compareContext, isRootObject)) {
      return false;
    }

    // The cast relies on the inherited check having accepted the object.
    DtEnumerationValueProxy lProxy = (DtEnumerationValueProxy) object;

    // Compare states
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
  
    // Descriptions are compared using the language-less lookup, where a missing text counts as "".
    if (!getDescription().equals(lProxy.getDescription())) {
      return false;
    }

    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object,
                         CompareService compareContext,
                         boolean isRootObject) {
    // Differences are recorded in order: inherited ones, then the value from the state, then the
    // description. The description delta carries the other object's text.
    DtEnumerationValueProxy lProxy = (DtEnumerationValueProxy) object;

    // Compare super
    super._compareTo(object, compareContext, isRootObject);

    // Compare states
    _mState.compareTo(this, lProxy._mState, compareContext, isRootObject);

    // verify own properties
    if (!getDescription().equals(lProxy.getDescription())) {
      compareContext.addPropertyDelta(this, "description", lProxy.getDescription());
    }

  }

  ////////////////////////////////////////////////////////////////
  // Private methods
  ////////////////////////////////////////////////////////////////

  private DtEnumerationValueState getDtEnumerationValueState() {
    // This cast is valid once _mState holds a DtEnumerationValueState, as _createState ensures.
    return (DtEnumerationValueState)_mState;
  }

  ////////////////////////////////////////////////////////////////
  // Metadata methods
  ////////////////////////////////////////////////////////////////

  public MetaClass getMetaClass() {
    // Returns the shared static meta class rather than a per-instance one.
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    if (sMetaClass == null) {
      // There are two property rows, description and value, and the aggregation, association and
      // subclass lists are all empty.
      String[][] lProperties = new String[][] {
          {"description", "TranslatableText", "String", "", "255", "false"},
          {"value", "String", "String", "", "255", "false"}
     }; 
      String[][] lAggregations = new String[][] {
      };
      String[][] lAssociations = new String[][] {
      };
  
      String[] lSubClasses = new String[] {
      };

      sMetaClass = new DtDictionaryMetaClass(
        "com.sap.ide.metamodel.dictionary.datatype.DtEnumerationValue",
        "CommonDevelopmentObject",
        lSubClasses,
        false,
        false,
        lProperties,
        new String[0][], lAggregations, new String[0][],
        lAssociations, new String[0][],
        "",
        "");
    }

    return sMetaClass;
  }
  
  public String _getClassName() {
    // Returns the short type name, while the meta class is registered under the fully qualified
    // interface name.
    return "DtEnumerationValue";
  }

  public Vector _validate() {
    Vector lResult = new Vector();

    // Validation adds nothing beyond the inherited checks, which run under the metamodel lock.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;

  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // Building this text calls getDescription and getValue. getValue runs _prepareForRead, so
    // printing a HOLLOW object does more than read fields.
    lText.append("DtEnumerationValue[" + _getDataState() + "]:" + " Key=" +
                 _getKey() +
                 System.getProperty("line.separator"));
    lText.append(" ->description: " + getDescription() +
                 System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() +
                 System.getProperty("line.separator"));
    lText.append(" ->value: " + getValue() +
                 System.getProperty("line.separator"));

    return lText.toString();
  }
}
