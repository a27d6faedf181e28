package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

//english description for start
/**
 * <p>
 * Proxy use to redirect the access to a referenced repository representation
 * object <code>Fault</code>
 * </p>
 *
 * @see {@link com.sap.ide.es.ws.mm.libs.interfacedescription.Fault}
 */
//english description for end
class FaultProxy extends ComplexTypeReferenceProxy implements Fault {

  /* BEGIN_NONTRANSLATABLE    */

  private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.FaultProxy");

  /**
   * inner class, performing lazy metaclass initialization. This is a
   * safe way, to make Java guarantee the laziness of the loading without
   * having to write synchronization stuffs
   */
  private static class MetaClassHolder {
    static WebServicesMetaClass metaClass = null;

    static {
      /** their values will be assigned the loop over the property metadata */
      String[][] lProperties = {
          { "description" , "TranslatableText" , "String" , "" , "255" , "false" },
      };

      String[][] lOverriddenDefaultValues = {
      };

      /** --- aggregations */
      String[][] lOutgoingAggregations = {
      };
      String[][] lIncomingAggregations = {
        {
          "Function" , "Faults"
        },
      };
      /** --- associations with n side */
      String[][] lAssociations = {
      };

      String[][] lIncomingAssociations = {
      };

      String[] lSubClasses = {
      };
      // The metaclass is built once, when MetaClassHolder is first touched by _getMetaClass(); the
      // JVM's class initialization runs this block exactly once, so no explicit locking is needed.
      // Fault has no own aggregations, associations or subclasses, only the translatable
      // description property (max length 255) and the incoming "Faults" aggregation from Function.
      metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.interfacedescription.Fault","ComplexTypeReference",lSubClasses,false,false, lProperties,lOverriddenDefaultValues, lOutgoingAggregations,lIncomingAggregations, lAssociations,lIncomingAssociations,"","");
    }
  }

  protected FaultProxy() {
  }

  /**
   * A proxy built this way carries only name, parent and aggregation key; its data state is HOLLOW
   * until a state is created or injected.
   */
  public FaultProxy(RootImpl aRootImpl,String aName,DevelopmentObjectProxy aParent) {
    this._initialize(aRootImpl);
    this._mName = aName;
    this._mParent=aParent;
    // The aggregation key is computed after name and parent are set, since the key is derived from
    // this object.
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);
    this._setDataState(DataState.HOLLOW);
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.general.MetamodelElement#getDevelopmentObjectEnum()
   */
  // english description for end
  public DevelopmentObjectEnum getDevelopmentObjectEnum(){
    return WebServicesDevelopmentObjectEnum.FAULT;
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
   */
  // english description for end
  public void accept(MetamodelVisitor aVisitor){
    if (aVisitor instanceof WebServicesVisitor) {
      ((WebServicesVisitor)aVisitor).visitFault(this);
    }
  }

  // english description for start
  /**
   * Internal method to instantiate a new state for this development object.
   * @return
   *   The newly created or instantiated state.
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
   */
  // english description for end
  @Override
  protected DevelopmentObjectState _createState() {

    // A freshly created state marks the proxy NEW; the name held on the proxy is copied into the
    // state so both agree.
    _mState = new FaultState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
   */
  // english description for end
  public Vector _getAllChildren(boolean aIndependentChildren) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(aIndependentChildren));
    return lResult;
  }

  // english description for start
  /**
   *  <p>
   *  Returns the object aggregating the current object through the role <b>Faults</b>.
   *  </p>
   *
   *  @return
   *   Object aggregating through the role <b>Faults</b>.
   */
  // english description for end
  public Function getFunction() {
    // Reads take the metamodel lock so the parent link and the loaded state are seen together;
    // _prepareForRead may load a hollow proxy first.
    synchronized (_mMetamodel) {
      this._prepareForRead();

      // The role compared here is "Fault", while the metaclass declares the incoming aggregation
      // as "Faults"; this method returns the parent only when the parent reports exactly the
      // string "Fault", otherwise null.
      if(_mParent!=null && _mParent._getAggregatedViaRole(this).equals("Fault")){
        return (Function)_mParent;
      } else {

        return null;
      }
    }
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(
   *  com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  // english description for end
  @Override
  public String _getAggregatedViaRole(DevelopmentObjectProxy aChild) {
    this._prepareForRead();
    String lRole = super._getAggregatedViaRole(aChild);
    if (!lRole.equals("")) {
      return lRole;
    }


      return "";
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
   */
  // english description for end
  @Override
  protected void _injectState(
      String aKey,
      DevelopmentObjectState aState) {
    // The state is assigned before the super call so the superclass sees it; the object then
    // counts as SYNCED with storage.
    _mState = aState;
    super._injectState(aKey, aState);
    _setDataState(DataState.SYNCED);
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  // english description for end
  @Override
  protected void _injectStateFromClipboard(
      DevelopmentObjectState aState,
      HashMap aInnerDataStates,
      HashMap aInnerLanguageStates,
      SourcePathIdentifier aSourceIdentifier
      ) throws CreateException {
    _mState = aState;

    // Texts belonging to the pasted state travel separately; they are added to this object's text
    // pool and then removed from the map so no later step pastes them again.
    LanguageState lLanguageState = (LanguageState)aInnerLanguageStates.get(aState);
    if (lLanguageState != null) {
      ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      aInnerLanguageStates.remove(aState);
    }
    super._injectStateFromClipboard(
        aState,
        aInnerDataStates,
        aInnerLanguageStates,
        aSourceIdentifier);
    // Pasted content is not yet persisted, so the data state is NEW even though a state was
    // injected.
    _setDataState(DataState.NEW);
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  // english description for end
  @Override
  public ArrayList _clipboardPaste(
      AggregationImpl aRequiredAggregation,
      HashMap aTargetAggregationMap,
      ArrayList aNotUsedStates,
      HashMap aInnerDataStates,
      HashMap aInnerLanguageStates,
      SourcePathIdentifier aSourceIdentifier
      ) throws CreateException {
    // Any failure preparing for modification is rethrown as CreateException, the only checked
    // exception this method declares.
    try {
      this._prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();

    if (aRequiredAggregation != null) {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // An aggregation this metaclass does not own is handed on to the superclass unchanged, and
      // its result is returned directly.
      if (lAggregations.contains(aRequiredAggregation) == false) {
        return super._clipboardPaste(
            aRequiredAggregation,
            aTargetAggregationMap,
            aNotUsedStates,
            aInnerDataStates,
            aInnerLanguageStates,
            aSourceIdentifier);
      }
    }

    // With nothing left to paste, an empty list is returned without calling the superclass.
    if (!aNotUsedStates.isEmpty()) {
      lResult.addAll(super._clipboardPaste(
          aRequiredAggregation,
          aTargetAggregationMap,
          aNotUsedStates,
          aInnerDataStates,
          aInnerLanguageStates,
          aSourceIdentifier));
    }
    return lResult;
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  // english description for end
  @Override
  public void _childObjectRefactored(
      String aOldAggregationKey,
      DevelopmentObjectProxy aChild) {
    super._childObjectRefactored(aOldAggregationKey, aChild);
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */
  // english description for end
  @Override
  public void _removeChildObject(
        DevelopmentObjectProxy aChild, String aInitialParentKey) {
    // Adding or removing a child counts as a change to this object, so it is marked MODIFIED after
    // the superclass update.
    this._prepareForModify();
    super._removeChildObject(aChild, aInitialParentKey);
    this._setDataState(DataState.MODIFIED);
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */
  // english description for end
  @Override
  public void _addChildObject(DevelopmentObjectProxy aChild, String aFinalParentKey) {
    this._prepareForModify();
    super._addChildObject(aChild, aFinalParentKey);
    this._setDataState(DataState.MODIFIED);
  }

  // english description for start
  /**
   *  <p>
   *  Getter operation for the property  <b>Description</b>.
   *  </p>
   * @return
   *   Returns the Description name property.
   */
  // english description for end

  public String getDescription() {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)this._getMDO().getTextPool();
      // Description texts live in the model's text pool, keyed by the object path plus
      // "@description"; with no entry, an empty string is returned, never null.
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";
      TextData lTextData = lTextPool.getTextData(lKey);
      if(lTextData!=null){
        return lTextData.getText();
      }


        return "";
    }
  }

  // english description for start
  /**
   *  <p>
   *  Getter operation for the property  <b>Description</b>.
   *  </p>
   * @return
   *   Returns the Description name property.
   */
  // english description for end
   public String getDescription(String language) {
     synchronized (_mMetamodel) {
       TextPoolProxy lTextPool = (TextPoolProxy)this._getMDO().getTextPool();
       String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";
       TextData lTextData = lTextPool.getTextData(lKey, language);
       if(lTextData!=null){
         return lTextData.getText();
       }


       return "";
     }
   }

  // english description for start
  /**
   *  <p>
   *  Setter operation for the property  <b>Description</b>.
   *  </p>
   * @param aNewValue
   *   The new value of the Description name property.
   */
  // english description for end
  public void setDescription(String aNewValue) {
    synchronized (_mMetamodel) {


      // Defaults for a new text entry; an existing entry keeps its own max length and type.
      String lMaxlength="255";
      String lType="description";
      TextPoolProxy lTextPool = (TextPoolProxy)this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";
      TextData lOldData = lTextPool.getTextData(lKey);
      if(lOldData!=null){
        lMaxlength = lOldData.getMaxLength();
        lType=lOldData.getType();
      }
      lTextPool.setTextData(lKey, aNewValue, lType,lMaxlength);

    // The old value passed to listeners is null when no description existed before.
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("description", lOldData!= null?lOldData.getText():null, aNewValue);
    }
    }
  }

   // english description for start
    /**
     *  <p>
     *  Getter operation for the translatable property  <b>Description</b>.
     *  </p>
     * @return
     *   Returns a TranslatableText object.
     */
    // english description for end

   public TranslatableText getDescriptionAsTranslatableText() {
     synchronized (_mMetamodel) {
       TextPoolProxy lTextPool = (TextPoolProxy)this._getMDO().getTextPool();
       String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";
       return lTextPool.getText(lKey);
     }
   }
  // english description for start
  /** <p>
   *   Deletes the object. The method is called from the metamodel client
   *   and should not be used by metamodel extension providers.
   *  </p>
   */
  // english description for end
  @Override
  public void _delete(boolean aIndependentChildren) throws DeleteException {

    //delete TranslatableText
    TranslatableText lText = null;
    // The description text is deleted before the object itself, while its path key still resolves;
    // the parent function is then told to drop this fault.
    lText = this.getDescriptionAsTranslatableText();
    if(lText!=null){
      lText.delete();
    }
    super._delete(aIndependentChildren);
        if (_mParent != null && _mParent instanceof FunctionProxy) {
          ((FunctionProxy)_mParent)._removeFault(this);
        }
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  // english description for end
  @Override
  public boolean _isEqualTo(DevelopmentObject aBaseDevelopmentObject, CompareService aCompareService, boolean aIndependentChildren) {
    //check superclasses
    if (!super._isEqualTo(aBaseDevelopmentObject, aCompareService,aIndependentChildren))
      return false;
    // The cast assumes the superclass comparison succeeded only for another FaultProxy.
    FaultProxy lProxy = (FaultProxy)aBaseDevelopmentObject;
    if (!_mState.isEqualTo(lProxy._mState, aIndependentChildren))
      return false;

    // Description ...
    if (!this.getDescription().equals(lProxy.getDescription()))
      return false;
    return true;
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  // english description for end
  @Override
  public void _compareTo(DevelopmentObjectProxy aBaseDevelopmentObject, CompareService aCompareService, boolean aIndependentChildren) {
    FaultProxy lProxy = (FaultProxy)aBaseDevelopmentObject;
    super._compareTo(aBaseDevelopmentObject, aCompareService,aIndependentChildren);


    // Description ...
    aCompareService.computeDeltaForTranslatableProperty(this,lProxy,"description");
  }

  private FaultState getFaultState() {
    return (FaultState) _mState;
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.general.MetamodelElement#getMetaClass()
   */
  // english description for end
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  // english description for start
  /**
   *   Returns the meta class this object is instance of.
   *   @return
   *    The meta class this object is instance of.
   */
  // english description for end
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  // english description for start
  /**
   *   <p>
   *   The method returns the unqualified class name only, without the
   *   metamodel prefix. (So the return value is "Fault").
   *   </p>
   *
   *   @return
   *    The class name of this class proxy.
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
   */
  // english description for end
  public String _getClassName() {
    return "Fault";
  }
  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
   */
  // english description for end
  @Override
  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized(_mMetamodel) {

    lResult.addAll(super._validate());

    }
    return lResult;
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
   */
  // english description for end
  @Override
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // One line per field, each ended by the platform line separator.
    lText.append("Fault["+this._getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));

    lText.append(" ->"+"description"+": "+getDescription()+System.getProperty("line.separator"));
    lText.append(" ->"+"name"+": "+getName()+System.getProperty("line.separator"));
    return lText.toString();
  }
}
/* END_NONTRANSLATABLE    */
