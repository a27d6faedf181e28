package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionStructure;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy implementation for Development Object: SoapExtensionStructure
 */
class SoapExtensionStructureProxy extends AbstractExtensionProxy
  implements SoapExtensionStructure{

  /* Trace location object */
  private final static Location sLocation = Location.getLocation(
                "com.sap.ide.es.ws.mm.libs.implementation.SoapExtensionStructureProxy");

  /* Default constructor */
  protected SoapExtensionStructureProxy(){
  }

    /**
     * Normal constructor, used when the UI or Model Provider create a new partial
     * proxy.
     */
    public SoapExtensionStructureProxy(RootImpl pRoot,
                                       String soapExtensionStructureName,
                                       DevelopmentObjectProxy pParent)
    {
        // The proxy must be bound to its root before the name and parent are set, because the
        // aggregation key computed below is derived from this proxy.
        _initialize(pRoot);

        /*
         * Initialize the proxy based on the passed parameters
         */
        _mName = soapExtensionStructureName;
        // The parent has to be assigned before the aggregation key is computed, since the key is
        // obtained from this proxy.
        _mParent = pParent;
        // The key is computed once here; a later change of name or parent does not update it in
        // this constructor.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // A new partial proxy starts HOLLOW: it has no state object yet and is loaded lazily by
        // the preparation calls.
        _setDataState(DataState.HOLLOW);
    }

  /**
   * Return the enumeration object describing this development object. Instance of 
   * this class has to implement this method.
   *
   * @return the enumeration object
   */
   public DevelopmentObjectEnum getDevelopmentObjectEnum(){
    // This enum value identifies the object kind and must match the metaclass built in
    // MetaClassHolder.
    return WebServicesDevelopmentObjectEnum.SOAPEXTENSIONSTRUCTURE;
   }

  /**
   * Call method for the visitor pattern. Debtor Development Objects will 
   * call the corresponding visit method of the visitor interface.
   *
   * @param pVisitor the visitor
   */
  public void accept(MetamodelVisitor pVisitor){
    // Visitors that are not WebServicesVisitor instances are ignored.
    if (pVisitor instanceof WebServicesVisitor){
      ((WebServicesVisitor)pVisitor).visitSoapExtensionStructure(this);
    }
  }
  
   /* Creates a new state object, that is to be injected in a new proxy */
   protected DevelopmentObjectState _createState(){
     // The state is attached before the data state is changed, so the NEW marking refers to an
     // existing state.
     _mState = new SoapExtensionStructureState();

    /* 
     * Instantiating a state is equivalent to creating the object in the metamodel,
     * since the proxy doesn't have to "live and persist" without a state object
     * attached to it.
     */
     _setDataState(DataState.NEW);
     // The proxy's name is copied into the new state so both agree.
     _mState.setName(_mName);

     return _mState;
   }


  /**
   * Returns a new vector with all part children.
   *
   * @param pAll If true also return all MDOs.
   * @return the vector with children
   */
   public Vector _getAllChildren(boolean pAll){
    Vector lResult = new Vector();

    // This class defines no aggregations of its own, so the superclass children are the complete
    // set.
    lResult.addAll(super._getAllChildren(pAll));
    // no recursion necessary
    return lResult;
  }


    // method for dynamic proxy creation
   public String _getAggregatedViaRole(DevelopmentObjectProxy child){
    _prepareForRead();

    // first ask superclass by delegation
    String lRole = super._getAggregatedViaRole(child);
    // An empty string means the superclass found no role; the same empty string is returned here.
    if (!lRole.equals("")){
        return lRole;
    }
    return "";
  }

  /**
   * When a snapshot of the culture-specific proxy is done, this method injects
   * the state object. This is somewhat like an optimization, because the proxy does not
   * have a state object that can be rolled back (a new state is always injected, not replaced
   * or modified). Implementing Cloneable in your state is overhead in that case.
   *
   * @param pKey Path of the parent object
   * @param pState New state of this object
   */
  protected void _injectState(String pKey, DevelopmentObjectState pState)
  {
    /*
     * _mState should still be null, if the state was created during detach.
     * But lets make sure.
     *
     */
    _mState = pState;

    // The state is assigned before delegating, so the superclass sees the injected state.
    super._injectState(pKey, pState);

    /*
     * Just injected a (non-cloned) state, so the state never changed how it is
     * in the database, thus it's synced.
     */
    _setDataState(DataState.SYNCED);
  }

  /**
   * When a snapshot of the culture-specific proxy is done, this
   * method injects
   * the state object which was removed from the clipboard (an inverse refactoring
   * is done on it prior to calling this methord). 
   *
   * @param pState New state of this object
   * @param pObjectStateMap collection of all object states of planed clipboard paste
   * @param pLanguageStateMap collection of all language states of planed clipboard paste
   * @param pSourcePathIdentifier identifier of clipboard paste source 
   */
   protected void _injectStateFromClipboard(DevelopmentObjectState pState, 
                                            HashMap pObjectStateMap,
                                            HashMap pLanguageStateMap, 
                                            SourcePathIdentifier pSourcePathIdentifier) 
                                            throws CreateException{
    // The state must be attached before the text pool is reached through this object.
    _mState = pState;
    // check if there exists a List of all languages for corresponding textpool
    // attachment. If this so transfer it to its textpool.
    LanguageState lLanguageState = (LanguageState) pLanguageStateMap.get(pState);
    // Texts are transferred only when a language state was recorded for this state.
    if(lLanguageState != null){
      ( (TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // Removing the entry prevents the same texts from being added again later in the paste.
      pLanguageStateMap.remove(pState);
    }
    super._injectStateFromClipboard(pState, 
                                    pObjectStateMap, 
                                    pLanguageStateMap, 
                                    pSourcePathIdentifier);

    // A pasted object is not yet persisted, so it is marked NEW after injection.
    _setDataState(DataState.NEW);    
  }
  
  
  /**
   * Adds the given list of ordered DataStates on the given aggregation
   * to this DevelopmentObject.
   *
   * @param pAggregation Development Object has to be pasted on. If it is
   * <code>null</code> the object should be added to all possible aggregations
   * @param pTargetAggregations The target aggregation map with possible
   * target aggregations for contained objects of the current deepLevel
   * @param pObjectStatesOrdered A ordered List of DataStates to be
   * pasted
   * @param pObjectStateDeepLevelMap A map of all DevelopmentObjectStates of
   * all levels according to their deepLevel structured in a HashMap. The key of
   * the HashMap is the deepLevel Integer and the value are all corresponding
   * ObjectStates
   * @param pLanguageStateMap A map of all LanguageStates of all levels according to
   * their ObjectState they belong, structured in a HashMap. The key of the HashMap
   * is the ObjectState and the value is the corresponding LanguageState
   * @param pSourcePathIdentifier A SourcePathIdentifier indicating the source
   * system from which the clipboard operation originates
   * @return A list of new DataStates for additional paste on the next
   * deepLevel
   * @exception CreateException Create error during clipboard paste
   */
  public ArrayList _clipboardPaste(AggregationImpl pAggregation, HashMap pTargetAggregations,
                                          ArrayList pObjectStatesOrdered,
                                          HashMap pObjectStateDeepLevelMap,
                                          HashMap pLanguageStateMap,
                                          SourcePathIdentifier pSourcePathIdentifier)
                                          throws CreateException{

    // Preparation failures are wrapped so that callers only have to handle CreateException.
    try {
      _prepareForModify();
    }  catch (Exception error) {
      throw new CreateException(error);
    }
    ArrayList lResult = new ArrayList();

  // no intermediate object to be inserted
    if (pAggregation != null){
      // A target aggregation that this metaclass does not declare belongs to a child, so the call
      // is delegated unchanged.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(pAggregation))
        // childobject should be inserted
        return super._clipboardPaste(pAggregation, pTargetAggregations,
                                     pObjectStatesOrdered, pObjectStateDeepLevelMap,
                                     pLanguageStateMap, pSourcePathIdentifier);
    }

    // An empty list yields an empty result without calling the superclass.
    if (!pObjectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(pAggregation, pTargetAggregations,
                                             pObjectStatesOrdered, pObjectStateDeepLevelMap,
                                             pLanguageStateMap, pSourcePathIdentifier));
    }

    return lResult;
  }
                    
  /**
   * Informs proxy that child object has changed some internal data
   * without table refresh
   * 
   * @param pUIDName The old aggregation key
   * @param pChildObject The child object which is refactored
   */
  public void _childObjectRefactored( String pUIDName,
                                      DevelopmentObjectProxy pChildObject ) 
  {
    super._childObjectRefactored( pUIDName, pChildObject );
  }

  /**
   * Remove the given object from the given aggregation 
   */
  public void _removeChildObject(DevelopmentObjectProxy pObject, String pRoleName){
    // Preparation must run before the change so a HOLLOW proxy is loaded.
    _prepareForModify();
    super._removeChildObject(pObject,pRoleName);
    // The MODIFIED marking is reached only if the removal did not throw.
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Adds the given object to the given aggregation 
   */
  public void _addChildObject(DevelopmentObjectProxy pObject, String pRoleName){
    // Preparation must run before the superclass adds the child.
    _prepareForModify();
    super._addChildObject(pObject,pRoleName);
    
    _setDataState(DataState.MODIFIED);
  }
  
   /**
   * Sets a new value to the property --> 
   * used to mark the state (UIProperty mechanism)
   */
  public void setUnorderedFields(boolean pUnorderedFields){
    // The metamodel lock keeps the compare, write and event atomic.
    synchronized(_mMetamodel){
      _prepareForModify();
      
      String lOldValue = String.valueOf(getSoapExtensionStructureState().getUnorderedFields());
      String lNewValue = String.valueOf(pUnorderedFields);
      
      // When the value is unchanged there is no MODIFIED marking and no event.
      if (lOldValue.equals(lNewValue))
        return;

      getSoapExtensionStructureState().setUnorderedFields(pUnorderedFields);
      // The object is marked MODIFIED regardless of eventing; only the notification depends on it.
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("unorderedFields",lOldValue,String.valueOf(pUnorderedFields));
    
      return;
    }
  }
  
   /**
   * Returns the value of the property
   */
  public boolean getUnorderedFields(){
    synchronized(_mMetamodel){
      // A read can load a HOLLOW proxy, so it takes the same lock as the setter.
      _prepareForRead();
  
      return getSoapExtensionStructureState().getUnorderedFields();
    }  
  }
  
  /**
   * Delete this object (i.e. recursively delete all child nodes and remove
   * object from its parent)
   * @param pUnsetAssociations If true then unset association relationships
   * @exception DeleteException Delete exception
   */
  public void _delete(boolean pUnsetAssociations) throws DeleteException{

    // Detaching from the parent happens only after the superclass deletion succeeds.
    super._delete(pUnsetAssociations);
    // Only a StructureProxy parent is told about the removal.
    if ((_mParent != null) &&  (_mParent instanceof StructureProxy))
      ((StructureProxy) _mParent)._removeSoapExtensionStructure(this);
  }
  
   /**
    * Comparing two proxies with detailed look into the states and
    * children.
    *
    * @param pObject other proxy to compare with
    * @param pCompareService CompareService to be filled
    * @param pInStateCompare if we are called while comparing the states of our
    * parents. Important in some cases, the state compare methods have to do something 
    * special if called deep out of another state compare.
    *
    * @return true if objects are ok, false otherwise
    */
   public boolean _isEqualTo(DevelopmentObject pObject, CompareService pCompareService, 
                             boolean pInStateCompare){

    if(!super._isEqualTo(pObject, pCompareService, pInStateCompare)){
      return false;
    }
      
    // The cast relies on the superclass check having rejected other types.
    SoapExtensionStructureProxy lProxy = (SoapExtensionStructureProxy) pObject;

    // compare states
    if (!_mState.isEqualTo(lProxy._mState, pInStateCompare)){
      return false;
    }
    
    return true;
  }

  /**
   * Comparing two proxies with detailed look into the states and
   * children. Note that if not all internal objects of the proxies
   * are loaded, there may be inconsistencies, but it is guaranteed that 
   * only such inner objects are compared, that appear in both proxies.
   *
   * @param pObject other proxy to compare with
   * @param pCompareService CompareService to be filled
   * @param pInStateCompare if we are called while comparing the states of our
   * parents. Important in some cases, the state compare methods have to do something 
   * special if called deep out of another state compare.
   */
  public void _compareTo(DevelopmentObjectProxy pObject, CompareService pCompareService, 
                         boolean pInStateCompare)
  {

    // Unlike the parameter proxy, this method also reports the state deltas, such as
    // unorderedFields.
    SoapExtensionStructureProxy lProxy = (SoapExtensionStructureProxy) pObject;
    super._compareTo(pObject, pCompareService, pInStateCompare);
    // compare states
    _mState.compareTo( this, lProxy._mState, pCompareService, pInStateCompare ); 
  }


   private SoapExtensionStructureState getSoapExtensionStructureState() {
    // The cast holds as long as the state is a SoapExtensionStructureState.
    return (SoapExtensionStructureState) _mState;
  }
  
  /**
   * Return the meta model object of the MetaClassImpl
   */
  public MetaClass getMetaClass(){
    return _getMetaClass();
  }
   
   /**
   * Return the meta model object of the MetaClassImpl
   */
  public static MetaClassImpl _getMetaClass() {
    // The holder class loads on first use, so the metaclass is built lazily and exactly once.
    return MetaClassHolder.metaClass;
  }

  
  /** 
   * Returns the name of the DevelopmentObject class
   * @return the classname 
   */
  public String _getClassName(){
    // This name matches the one used in the metaclass and in the debug output.
    return "SoapExtensionStructure";
  }

   
   /** Holds metaclass object
    */
  private static class MetaClassHolder{

        /**
         * It is set only once, in the static initializer.
         */
        private static WebServicesMetaClass metaClass = null;

    // init meta class
    static{

      // add properties
      // unorderedFields
      String[][] lProperties = new String[][]{
        new String[] {"unorderedFields", "Boolean", "boolean", "false", "255", "false" }};
      
      // add overridden default values
      String[][] lOverriddenDefaultValues = new String[][]{
      };

      // add outgoing aggregations
      String[][] lOutgoingAggregations = new String[][]{
      };
      // add incoming aggregations
      String[][] lIncomingAggregations = new String[][]{
        new String[] {"Structure","SoapExtensionStructure"}
      };

      // add outgoing associations
      String[][] lAssociations = new String[][]{
      };

      // add incoming associations
      String[][] lIncomingAssociations = new String[][]{
      };

      // create array of sub classes
      String[] lSubClasses = new String[] {
      };

      // generate meta class
      metaClass = new WebServicesMetaClass(    
          "com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionStructure", 
          "AbstractExtension", 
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
   * Validates the object. Exceptions are collected, and 
   * a list of exceptions is returned.
   *
   * @return A collection with Exceptions if available
   */
  public Vector _validate(){
    // A new vector is returned on every call, so callers may change it.
    Vector lResult = new Vector();
    synchronized(_mMetamodel){
      //validate attributes
      lResult.addAll(super._validate());
    }
    return lResult;
  }
  
  
  /*
   * Debug function.
   */
  public String _toString(){
    StringBuffer lText = new StringBuffer();
    // The getters used here prepare for read and may load a HOLLOW proxy.
    lText.append("SoapExtensionStructure[" + _getDataState() + "]:" + " Key=" + _getKey() +
                 System.getProperty("line.separator"));

    // Attributes
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->unorderedFields: " + getUnorderedFields() + System.getProperty("line.separator"));
  
    return lText.toString();
  }
  



}
