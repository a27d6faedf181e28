/*
 * Proxy for a foreign configuration object reference, with no properties, aggregations or
 * associations of its own beyond its parent proxy class. The public constructor sets the name,
 * parent and aggregation key, and leaves the proxy HOLLOW. The state object arrives later:
 * _createState marks it NEW, injection from storage marks it SYNCED, and injection from the
 * clipboard marks it NEW. Adding or removing a child prepares the proxy for modification,
 * delegates, then marks it MODIFIED. Equality and comparison defer to the superclass first and
 * then to the ForeignConfigObjReferenceState objects. Meta information comes from a
 * WebDynproMetaClass built on first use.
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
import com.sap.ide.metamodel.webdynpro.configuration.ForeignConfigObjReference;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ForeignConfigObjReferenceProxy extends ConfigurationObjectReferenceProxy implements ForeignConfigObjReference {
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ForeignConfigObjReferenceProxy");

  /**
   * The static initializer of this holder runs only when metaClass is first read through
   * _getMetaClass. The meta class is therefore built on demand, once, under the JVM's class
   * initialization locking.
   */
  private static class MetaClassHolder{
    static WebDynproMetaClass metaClass = null;

		static {
      // Every descriptor table is empty, so the meta class declares no properties, aggregations,
      // associations or subclasses of its own. The second argument names
      // ConfigurationObjectReference.
      String[][] lProperties = new String[][]{};
      String[][] lOverriddenDefaultValues = new String[][]{};
      String[][] lOutgoingAggregations = new String[][]{};
      String[][] lIncomingAggregations = new String[][]{};
      String[][] lAssociations = new String[][]{};
      String[][] lIncomingAssociations = new String[][]{};
      String lSubClasses[] = new String[]{};

      metaClass = new WebDynproMetaClass(
          "com.sap.ide.metamodel.webdynpro.configuration.ForeignConfigObjReference",
          "ConfigurationObjectReference",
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
   * Creates an object without any data inside.
   */
  protected ForeignConfigObjReferenceProxy(){
  }

  /**
   * No state object is created here. HOLLOW leaves creation or loading of the state for later, and
   * the name is kept in _mName so _createState can copy it.
   */
  public ForeignConfigObjReferenceProxy(RootImpl root, String foreignConfigObjReferenceName, DevelopmentObjectProxy parent) {
    _initialize(root);

    _mName = foreignConfigObjReferenceName;

    // create the aggregation link ...
    _mParent         = parent;
    // The aggregation key is derived from this proxy only after its name and parent have been
    // assigned.
    _mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
    _setDataState  (DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.FOREIGNCONFIGOBJREFERENCE ;
  }

  /**
   * Visitors that are not WebDynproVisitor instances are ignored without error.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitForeignConfigObjReference(this);
    }
  }

  /**
   * A fresh state is marked NEW and receives the name held by the proxy since construction.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new ForeignConfigObjReferenceState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);

    return _mState;
  }

  /**
   * Returns a new Vector with the superclass's children only. Nothing is added because the meta
   * class has no aggregations.
   */
  public Vector _getAllChildren(boolean includeMDOs) {

    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Both branches return the superclass's role, and an empty string comes back unchanged.
   * _prepareForRead runs before the lookup.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)  {
    _prepareForRead();
    String lRole;
    lRole = super._getAggregatedViaRole( child );
    if(!lRole.equals("")){
      return lRole;
    }
    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // _mState is assigned before the superclass injection. The proxy is marked SYNCED only after
    // that injection returns.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // Language states are keyed by the state object. When one exists, its texts are added to the
    // text pool of _getMDO(), and the entry is removed so it is not applied again.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if(lLanguageState != null){
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is rethrown as a CreateException wrapping the
      // cause.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();
    // An aggregation that is not among this meta class's aggregations is handed entirely to the
    // superclass.
    if( aggregation != null ) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if ( !lAggregations.contains( aggregation )) {
        return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
      }
    }

    // With no ordered states left to paste, an empty list is returned without calling the
    // superclass.
    if(!objectStatesOrdered.isEmpty()){
      // paste additional hierarchy
      lResult.addAll(super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ));
    }
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {

    _prepareForModify();
    super._removeChildObject(object, roleName);

    // The proxy is marked MODIFIED only after the superclass has removed the child. The same order
    // holds in _addChildObject.
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {

    _prepareForModify();
    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  public void _delete(boolean unsetAssociations) throws DeleteException {

    super._delete(unsetAssociations);
  }

  /**
   * The cast assumes object is a ForeignConfigObjReferenceProxy. The states are compared only when
   * the superclass check passes.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if(! super._isEqualTo(object, compareService, isRootObject)){
      return false;
    }

    ForeignConfigObjReferenceProxy lProxy = (ForeignConfigObjReferenceProxy)object;

    if( ! _mState.isEqualTo(lProxy._mState, isRootObject)){
      return false;
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ForeignConfigObjReferenceProxy lProxy = (ForeignConfigObjReferenceProxy)object;
    super._compareTo(object, compareService, isRootObject);

    // Deltas from the states are reported after the superclass's, with this proxy as the source
    // object.
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  private ForeignConfigObjReferenceState getForeignConfigObjReferenceState() {
    return (ForeignConfigObjReferenceState)_mState;
  }

  public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass(){
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ForeignConfigObjReference";
  }

  public Vector _validate() {
    Vector lResult = new Vector();
    // Superclass validation runs while holding the lock on _mMetamodel, so it cannot overlap other
    // code synchronizing on that object.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // Produces two lines, each ended with the platform line separator: the first with data state
    // and key, the second with the name. For example, "ForeignConfigObjReference[...]: Key=..."
    // followed by " ->name: ...".
    lText.append( "ForeignConfigObjReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append( " ->name: " + getName()+ System.getProperty("line.separator"));

    return lText.toString();
  }

}
