/*
 * Backs one viewset property in the metamodel with three pieces of data: a plain string value, a
 * translatable text kept in the main development object's text pool, and a single association to a
 * property definition. Readers and writers lock the shared metamodel and call _prepareForRead or
 * _prepareForModify before they touch the ViewsetPropertyState held in _mState. Writes to the
 * value or the association mark the data state MODIFIED and, when eventing is enabled on the root,
 * send a change notification. A proxy starts HOLLOW from the public constructor and becomes NEW
 * when _createState builds fresh state. Injected state makes it SYNCED, and a clipboard paste
 * makes it NEW again. Comparison, validation and deletion all handle the value, the translated
 * text and the association together.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy implementation class for ViewsetProperty
 * 
 */
class ViewsetPropertyProxy extends CommonDevelopmentObjectProxy implements
    ViewsetProperty {

  /**
   * Static holder for the meta class: per Java class initialization rules, the static block runs
   * when _getMetaClass first reads metaClass, not when the proxy class loads. It describes two
   * properties, one incoming aggregation from Viewset, one single association and one subclass.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      // The 255 in both rows matches the fallback maximum length that setTranslatedValue uses when
      // no text exists yet.
      String[][] lProperties = new String[][] {
          { "translatedValue", "TranslatableText", "String", "", "255", "false" },
          { "value", "String", "String", "", "255", "false" }, };

      String[][] lOverriddenDefaultValues = new String[0][];

      String[][] lOutgoingAggregations = new String[0][];

      String[][] lIncomingAggregations = new String[][] { { "Viewset",
          "ViewsetProperties" } };

      String[][] lAssociations = new String[][] {
          { "ViewsetPropertyDefinition", "ViewsetPropertyDefinition", "single",
              "ViewsetPropertyDefinition", "false", "normal", "", "false" }, };

      String[][] lIncomingAssociations = new String[0][];

      String[] lSubClasses = new String[] { "DimensionedViewsetProperty" };

      metaClass = new WebDynproMetaClass(
          "com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty",
          "CommonDevelopmentObject", lSubClasses, false, false, lProperties,
          lOverriddenDefaultValues, lOutgoingAggregations,
          lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Method: getRelationVariable()
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // Relations the superclass knows are resolved there first, and only a null result falls
    // through to this class's own association.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }

    if (relation.getName().equals("ViewsetPropertyDefinition")) {
      lProxy = (DevelopmentObjectProxy)this.getViewsetPropertyDefinition();

      // This is read after getViewsetPropertyDefinition, which may have replaced a dangling
      // reference in state with an unresolvable one. In that case callers get an
      // UnresolvableObjectProxy instead of a null proxy.
      ReferenceManager.Reference lReference = this.getViewsetPropertyState()
          .getViewsetPropertyDefinition();
      if (lReference != null
          && lReference instanceof ReferenceManager.UnresolvableReference) {
        lProxy = new UnresolvableObjectProxy(lReference);
      }
      return lProxy;
    }
    // Any other relation name is unknown at this level.
    return null;
  }

  /**
   * Constructors
   */
  protected ViewsetPropertyProxy() {

  }

  /**
   * Creates a hollow proxy: only name, parent and aggregation key are set, and no state exists
   * until it is injected or created through _createState.
   */
  public ViewsetPropertyProxy(RootImpl root, String viewsetPropertyName,
      DevelopmentObjectProxy parent) {
    this._initialize(root);
    this._mName = viewsetPropertyName;

    this._mParent = parent;
    // Assigned only after the name and parent fields are set, because the key is computed from
    // this proxy.
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);
    this._setDataState(DataState.HOLLOW);
  }

  /**
   * Method: getDevelopmentObjectEnum()
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.VIEWSETPROPERTY;
  }

  /**
   * Method: accept()
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not Web Dynpro visitors are ignored without error.
    if (visitor instanceof com.sap.ide.metamodel.webdynpro.WebDynproVisitor) {
      ((com.sap.ide.metamodel.webdynpro.WebDynproVisitor)visitor)
          .visitViewsetProperty(this);
    }
  }

  /**
   * Method: _createState()
   */
  protected DevelopmentObjectState _createState() {
    // Fresh state for a newly created object: only the name is copied in, so the value stays unset
    // and the definition reference stays null.
    _mState = new ViewsetPropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Method: _getAllChildren()
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    // The meta class declares no outgoing aggregations, so the children are exactly those the
    // superclass returns.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Method: getViewset()
   */
  public Viewset getViewset() {
    synchronized (this._mMetamodel) {
      this._prepareForRead();

      if (this._mParent != null) {
        // Returns the parent only when the parent reports this object under the role
        // "ViewsetProperty". With any other role, or with no parent, the result is null.
        if (this._mParent._getAggregatedViaRole(this).equals("ViewsetProperty")) {
          return (Viewset)this._mParent;
        }
      }
      return null;
    }
  }

  /**
   * _getAggregatedViaRole()
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    this._prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    // An empty string means the superclass knows no role for the child. With no own aggregations
    // there is nothing else to check, so "" is returned.
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  /**
   * _injectState()
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is assigned before the superclass call so that the superclass and later reads see
    // it. Afterwards the proxy counts as matching its stored data.
    this._mState = state;
    super._injectState(parentPath, state);
    this._setDataState(DataState.SYNCED);
  }

  /**
   * _injectStateFromClipboard()
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state,
      HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    this._mState = state;
    // if languageStates present for this object -> add to TextPool and remove
    // HashMap entry
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      TextPoolProxy lTextPool = (TextPoolProxy)this._getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates,
        sourcePathIdentifier);
    // A pasted object is not yet stored, so it ends as NEW rather than SYNCED.
    this._setDataState(DataState.NEW);
  }

  /**
   * _clipboardPaste()
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
      HashMap targetAggregations, ArrayList objectStatesOrdered,
      HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {

    // Any failure while preparing for modification is wrapped in CreateException, the checked
    // exception this signature declares.
    try {
      this._prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // The meta class lists no outgoing aggregations, so any non-null aggregation is handled
      // entirely by the superclass.
      if (!lAggregations.contains(aggregation)) {
        // inherited object field -> call super
        return super._clipboardPaste(aggregation, targetAggregations,
            objectStatesOrdered, objectStates, languageStates,
            sourcePathIdentifier);
      }
    }

    // only do post processing if there are objects in the aggregation list
    if (!objectStatesOrdered.isEmpty()) {
      // call super
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
          objectStatesOrdered, objectStates, languageStates,
          sourcePathIdentifier));
    }
    // Empty when the aggregation is null and there are no object states to paste.
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey,
      DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * _removeChildObject()
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Removing a child needs a modifiable proxy first and marks it MODIFIED afterwards.
    this._prepareForModify();
    super._removeChildObject(object, roleName);
    this._setDataState(DataState.MODIFIED);
  }

  /**
   * _addChildObject()
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // Adding a child follows the same order as removal: prepare for modification, delegate, then
    // mark MODIFIED.
    this._prepareForModify();
    super._addChildObject(object, roleName);
    this._setDataState(DataState.MODIFIED);
  }

  /**
   * Get the value of translatedValue as a string. Internally the string will be
   * fetched from the TextPool.
   */
  public String getTranslatedValue() {
    synchronized (_mMetamodel) {
      // The text pool belongs to the main development object from _getMDO. The key is this
      // object's path plus "@translatedValue", so a path P gives the key "P@translatedValue";
      // every translatedValue accessor builds the same key. A missing entry yields "" rather than
      // null.
      TextPoolProxy lTextPool = (TextPoolProxy)this._getMDO().getTextPool();
      String lKey = this.sObjectPathResolver.getPathFromObject(this)
          + "@translatedValue";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      }
      return "";
    }
  }

  /**
   * Get the value of translatedValue as a string in a specific language. Internally
   * the string will be fetched from the TextPool.
   */
  public String getTranslatedValue(String language) {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)this._getMDO().getTextPool();
      String lKey = this.sObjectPathResolver.getPathFromObject(this)
          + "@translatedValue";
      // Same key as the default-language getter, looked up for the given language; a missing entry
      // again yields "".
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) {
        return lTextData.getText();
      }
      return "";
    }
  }

  /**
   * Set the value of translatedValue. Internally this will set a new text in
   * the TextPool.
   */
  public void setTranslatedValue(String text) {
    synchronized (_mMetamodel) {
      // Fallbacks used only when no text exists yet; an existing entry keeps its own maximum
      // length and type.
      String lMaxLength = "255";
      String lTextType = "label";
      TextPoolProxy lTextPool = (TextPoolProxy)this._getMDO().getTextPool();
      String lKey = this.sObjectPathResolver.getPathFromObject(this)
          + "@translatedValue";
      TextData lOldData = lTextPool.getTextData(lKey);
      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }

      // The change is stored only in the text pool, and this proxy's data state is left as it is.
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      if (this._mRoot.isEventingEnabled()) {
        // The old text is null when no entry existed before.
        this._notifyPropertyChanged("translatedValue", lOldData != null
            ? lOldData.getText()
            : null, text);
      }
    }
  }

  /**
   * Get the value of translatedValue as a TranslatableText object. Internally
   * the string will be fetched from the TextPool.
   */
  public TranslatableText getTranslatedValueAsTranslatableText() {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)this._getMDO().getTextPool();
      TranslatableText text = null;
      // Same key as the string accessors; _delete uses the returned object to remove the pool
      // entry.
      text = lTextPool.getText(this.sObjectPathResolver.getPathFromObject(this)
          + "@translatedValue");

      return text;
    }
  }

  /**
   * Set the value of the property value.
   */
  public void setValue(String value) {
    synchronized (_mMetamodel) {

      this._prepareForModify();

      String lOldValue = this.getViewsetPropertyState().getValue();
      // Null-safe equality check: null to null, or "a" to "a", returns early with no state change
      // and no event.
      if ((lOldValue == null && value == null)
          || (lOldValue != null && value != null && lOldValue.equals(value))) {
        return;
      }
      // Setting null unsets the value in state, which also clears its has-value flag.
      this.getViewsetPropertyState().setValue(value);

      _setDataState(DataState.MODIFIED);
      if (this._mRoot.isEventingEnabled()) {
        this._notifyPropertyChanged("value", lOldValue, value);
      }

    }
  }

  /**
   * Get the value of the property value.
   */
  public String getValue() {
    synchronized (_mMetamodel) {

      this._prepareForRead();

      return this.getViewsetPropertyState().getValue();
    }
  }

  /**
   * Indicates whether an object is set for the relation ViewsetPropertyDefinition.
   */
  public boolean hasViewsetPropertyDefinition() {
    synchronized (_mMetamodel) {

      // Goes through the resolving getter, so the result is false both when no reference is stored
      // and when the target cannot be found; the getter may also rewrite the stored reference.
      return (this.getViewsetPropertyDefinition() != null) ? true : false;
    }
  }

  /**
   * Set the object on the opposite side of the relation
   * ViewsetPropertyDefinition.
   */
  public void setViewsetPropertyDefinition(
      com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetPropertyDefinition object) {
    synchronized (_mMetamodel) {

      this._prepareForModify();

      // The old proxy is resolved before the early-return checks; this read may turn a dangling
      // reference into an unresolvable one.
      ViewsetPropertyDefinitionProxy lOldProxy = (ViewsetPropertyDefinitionProxy)this
          .getViewsetPropertyDefinition();
      // Returns early when clearing an already empty reference, or when setting the object already
      // referenced. Setting null while an unresolvable reference is stored still goes on and
      // clears it.
      if (object == null
          && this.getViewsetPropertyState().getViewsetPropertyDefinition() == null) {
        return;
      } else if (object != null && object == lOldProxy) {
        return;
      }

      ViewsetPropertyDefinitionProxy lNewProxy = (ViewsetPropertyDefinitionProxy)object;
      if (lNewProxy != null) {
        // The target must live in the same metamodel; otherwise IllegalObjectException is thrown
        // and the state stays unchanged.
        if (lNewProxy.getMetamodel() != this.getMetamodel()) {
          throw new IllegalObjectException(
              "Object belongs to different address space!");
        }
        // Only the target's reference is stored, so later reads resolve it again through the
        // metamodel.
        this.getViewsetPropertyState().setViewsetPropertyDefinition(
            lNewProxy._getReference());
      } else {
        // null is set
        this.getViewsetPropertyState().setViewsetPropertyDefinition(null);
      }
      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled()) {
        // The event carries the old target's key, or null if there was none or it could not be
        // resolved, together with the new proxy.
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        this._notifyReferencedObjectChanged("ViewsetPropertyDefinition", lKey,
            lNewProxy);
      }

    }
  }

  /**
   * Get the object on the opposite side of the relation
   * ViewsetPropertyDefinition.
   */
  public com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetPropertyDefinition getViewsetPropertyDefinition() {
    String method = "getViewsetPropertyDefinition()";

    synchronized (_mMetamodel) {

      this._prepareForRead();

      ViewsetPropertyDefinitionProxy lResult = null;

      if (this.getViewsetPropertyState().getViewsetPropertyDefinition() != null) {
        ReferenceManager.Reference lReference = this
            .getViewsetPropertyState().getViewsetPropertyDefinition();
        // Resolution goes through the metamodel, so a target that no longer exists leaves lResult
        // null.
        if (_mMetamodel.objectExists(lReference)) {
          lResult = (ViewsetPropertyDefinitionProxy)_mMetamodel
              .getObjectFromKey(lReference);
        }

        // if invalid reference -> create/update unresolvable reference
        // in state
        if (lResult == null
            && !(lReference instanceof ReferenceManager.UnresolvableReference)) {

          // The dangling reference is replaced with an unresolvable one built from the same
          // package, name, type and path. This getter therefore writes state during a read, and
          // getRelationVariable relies on seeing that replacement.
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager
              .getUnresolvableReference(lReference.getMDOPackage(),
                  lReference.getMDOName(), lReference.getMDOType(),
                  lReference.getPath());
          this.getViewsetPropertyState().setViewsetPropertyDefinition(
              unresolvableRef);
        } else if (lResult != null
            && lReference instanceof ReferenceManager.UnresolvableReference) {
          // object is here, but there was a UnresolvableReference in the
          // state -> set the resolvable reference during read
          this.getViewsetPropertyState().setViewsetPropertyDefinition(
              lResult._getReference());
        }
      }

      return lResult;
    }
  }

  /**
   * _delete()
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // delete embedded objects
    TranslatableText lText = null;
    // The translated text is deleted from the text pool before the superclass delete. After that,
    // the proxy is detached from its parent when that parent is a ViewsetProxy.
    lText = this.getTranslatedValueAsTranslatableText();
    if (lText != null) {
      lText.delete();
    }
    super._delete(unsetAssociations);

    // remove from the parent viewset
    if (_mParent != null && _mParent instanceof ViewsetProxy) {
      ViewsetProxy lViewset = (ViewsetProxy)_mParent;
      lViewset._removeViewsetProperty(this);
    }
  }

  /**
   * _isEqualTo()
   */
  public boolean _isEqualTo(DevelopmentObject object,
      CompareService compareService, boolean isRootObject) {
    // The superclass comparison runs first, and a mismatch there ends the check.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    ViewsetPropertyProxy lProxy = (ViewsetPropertyProxy)object;

    // own state
    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    // translatedValue
    if (!this.getTranslatedValue().equals(lProxy.getTranslatedValue())) {
      return false;
    }

    // associations
    if (compareService.getIncludeAssociations()) {
      // Within one metamodel, targets are compared by identity, unless both are inner objects of
      // the compared trees; in that case the compare service must be able to pair them.
      if (this.getMetamodel() == lProxy.getMetamodel()) {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this
            .getViewsetPropertyDefinition();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy
            .getViewsetPropertyDefinition();
        if (compareService.isInnerObject1(object1)
            && compareService.isInnerObject2(object2)) {
          boolean isAssociated = compareService.associateSameInnerObject(
              object1, object2);
          if (!isAssociated) {
            return false;
          }
        } else {
          if (object1 != object2) {
            return false;
          }
        }
      } else {
        // Across metamodels the proxies can never be identical, so non-inner targets are compared
        // by key instead.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this
            .getViewsetPropertyDefinition();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy
            .getViewsetPropertyDefinition();
        if (object1 != null || object2 != null) {
          // Exactly one side unset means a difference; for example, object1 null and object2 set
          // returns false.
          if (object1 == null ^ object2 == null) {
            return false;
          }
          if (compareService.isInnerObject1(object1)
              && compareService.isInnerObject2(object2)) {
            boolean isAssociated = compareService.associateSameInnerObject(
                object1, object2);
            if (!isAssociated) {
              return false;
            }
          } else {
            if (!object1._getKey().equals(object2._getKey())) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * _compareTo()
   */
  public void _compareTo(DevelopmentObjectProxy object,
      CompareService compareService, boolean isRootObject) {
    // Records deltas in the compare service instead of returning a result, in this order:
    // superclass, own state, translated text, association.
    ViewsetPropertyProxy lProxy = (ViewsetPropertyProxy)object;

    super._compareTo(object, compareService, isRootObject);

    // own state
    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    // translatedValue
    compareService.computeDeltaForTranslatableProperty(this, lProxy,
        "translatedValue");

    // associations
    if (compareService.getIncludeAssociations()) {
      // Both the resolved proxies and the raw state references are passed on; a proxy can be null
      // while its reference is still set.
      compareService.computeDeltaForSingleAssociation(this,
          "ViewsetPropertyDefinition", (DevelopmentObjectProxy)this
              .getViewsetPropertyDefinition(), (DevelopmentObjectProxy)lProxy
              .getViewsetPropertyDefinition(), this
              .getViewsetPropertyState().getViewsetPropertyDefinition(), lProxy
              .getViewsetPropertyState().getViewsetPropertyDefinition());
    }
  }

  // helper
  private ViewsetPropertyState getViewsetPropertyState() {
    // Only valid once _mState has been set by _createState or by injection.
    return (ViewsetPropertyState)this._mState;
  }

  public MetaClass getMetaClass() {
    return this._getMetaClass();
  }

  /**
   * Static, so the meta class can be read without an instance; the first call initializes
   * MetaClassHolder.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ViewsetProperty";
  }

  /**
   * _validate()
   */
  public Vector _validate() {
    // A missing definition is reported as an ObjectRequiredException added to the result, not
    // thrown, and the info trace is written only when that level is enabled.
    Vector lResult = new Vector();
    synchronized (this._mMetamodel) {
      lResult.addAll(super._validate());

      // ViewsetPropertyDefinition (Association (single))
      if (!this.hasViewsetPropertyDefinition()) {
        if (this.sLocation.beInfo()) {
          this.sCategoryValidation.infoT(this.sLocation, "_validate()",
              "a minimum of 1 object(s) is required for \"ViewsetPropertyDefinition\", object: "
                  + this.getKey());
        }
        lResult.add(new ObjectRequiredException(this, "ViewsetProperty",
            "ViewsetPropertyDefinition", "1"));
      }

      return lResult;
    }
  }

  /**
   * _toString()
   */
  public String _toString() {
    // Builds a header line with data state and key, then one line each for name, translatedValue
    // and value. getValue calls _prepareForRead along the way.
    StringBuffer lText = new StringBuffer();

    lText.append("ViewsetProperty[" + this._getDataState() + "]:" + " Key="
        + this._getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + this.getName()
        + System.getProperty("line.separator"));
    lText.append(" ->translatedValue: " + this.getTranslatedValue()
        + System.getProperty("line.separator"));
    lText.append(" ->value: " + this.getValue()
        + System.getProperty("line.separator"));
    return lText.toString();
  }

  /**
   * Location for tracing and logging
   */
  private static final Location sLocation = Location
      .getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewsetPropertyProxy");
}
