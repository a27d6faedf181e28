package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionParameter;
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
 * Proxy implementation for Development Object: SoapExtensionParameter
 */
class SoapExtensionParameterProxy extends SoapExtensionNamespaceProxy
  implements SoapExtensionParameter{

  /* Trace location object */
  private final static Location sLocation = Location.getLocation(
                "com.sap.ide.es.ws.mm.libs.implementation.SoapExtensionParameterProxy");

  /* Default constructor */
  protected SoapExtensionParameterProxy(){
  }

    /**
     * Normal constructor, used when the UI or Model Provider create a new partial
     * proxy.
     */
    public SoapExtensionParameterProxy(RootImpl root,
                                       String soapExtensionParameterName,
                                       DevelopmentObjectProxy parent)
    {
        // The proxy must be bound to its root before the name and parent are set, because the
        // aggregation key computed below is derived from this proxy.
        _initialize(root);

        /*
         * Initialize the proxy based on the passed parameters
         */
        _mName = soapExtensionParameterName;
        // The parent has to be assigned before the aggregation key is computed, since the key is
        // obtained from this proxy.
        _mParent = parent;
        // The key is computed once here; a later change of name or parent does not update it in
        // this constructor.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // A new partial proxy starts HOLLOW: it has no state object yet and is filled lazily by
        // the read and modify preparation calls.
        _setDataState(DataState.HOLLOW);
    }

  /**
   * Return the enumeration object describing this development object. Instance of 
   * this class has to implement this method.
   *
   * @return the enumeration object
   */
   public DevelopmentObjectEnum getDevelopmentObjectEnum(){
    // This enum value identifies the object kind; it must match the metaclass built in
    // MetaClassHolder.
    return WebServicesDevelopmentObjectEnum.SOAPEXTENSIONPARAMETER;
   }

  /**
   * Call method for the visitor pattern. Debtor Development Objects will 
   * call the corresponding visit method of the visitor interface.
   *
   * @param pVisitor the visitor
   */
  public void accept(MetamodelVisitor pVisitor){
    // Visitors that are not WebServicesVisitor instances are silently ignored, so a generic
    // MetamodelVisitor never sees this object.
    if (pVisitor instanceof WebServicesVisitor){
      ((WebServicesVisitor)pVisitor).visitSoapExtensionParameter(this);
    }
  }
  
   /* Creates a new state object, that is to be injected in a new proxy */
   protected DevelopmentObjectState _createState(){
     // The state is created and assigned before the data state is changed, so the NEW marking
     // always refers to an attached state.
     _mState = new SoapExtensionParameterState();

    /* 
     * Instantiating a state is equivalent to creating the object in the metamodel,
     * since the proxy doesn't have to "live and persist" without a state object
     * attached to it.
     */
     _setDataState(DataState.NEW);
     // The name held by the proxy is copied into the fresh state, so both agree from the start.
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

    // The superclass already collects all children; this class has no aggregations of its own, so
    // nothing is added here.
    lResult.addAll(super._getAllChildren(pAll));
    // no recursion necessary
    return lResult;
  }


    // method for dynamic proxy creation
   public String _getAggregatedViaRole(DevelopmentObjectProxy child){
    _prepareForRead();

    // first ask superclass by delegation
    String lRole = super._getAggregatedViaRole(child);
    // An empty string means the superclass found no role; since this class owns no aggregations,
    // the empty string is returned in that case too.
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

    // The state is assigned before delegating, so the superclass works on the injected state
    // rather than a previous one.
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
    // The state must be attached first, because the text pool lookup below goes through this
    // object.
    _mState = pState;
    // check if there exists a List of all languages for corresponding textpool
    // attachment. If this so transfer it to its textpool.
    LanguageState lLanguageState = (LanguageState) pLanguageStateMap.get(pState);
    // A language state exists only if texts were copied with the object; without one, no text pool
    // work is done.
    if(lLanguageState != null){
      ( (TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // The entry is removed after its texts are transferred so that later processing of the same
      // paste does not add them a second time.
      pLanguageStateMap.remove(pState);
    }
    super._injectStateFromClipboard(pState, 
                                    pObjectStateMap, 
                                    pLanguageStateMap, 
                                    pSourcePathIdentifier);

    // A pasted object is not yet persisted, so it is marked NEW after the superclass has finished
    // injecting.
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

    // Any failure while preparing for modification is rethrown as a CreateException, the only
    // checked exception this method declares.
    try {
      _prepareForModify();
    }  catch (Exception error) {
      throw new CreateException(error);
    }
    ArrayList lResult = new ArrayList();

  // no intermediate object to be inserted
    if (pAggregation != null){
      // If the target aggregation is not one of this metaclass's aggregations, the paste is meant
      // for a child and is passed on unchanged.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(pAggregation))
        // childobject should be inserted
        return super._clipboardPaste(pAggregation, pTargetAggregations,
                                     pObjectStatesOrdered, pObjectStateDeepLevelMap,
                                     pLanguageStateMap, pSourcePathIdentifier);
    }

    // With an empty list there is nothing to paste, and an empty result is returned without
    // calling the superclass.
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
    // This only delegates; the class keeps no per-child data that a refactored child would make
    // stale.
    super._childObjectRefactored( pUIDName, pChildObject );
  }

  /**
   * Remove the given object from the given aggregation 
   */
  public void _removeChildObject(DevelopmentObjectProxy pObject, String pRoleName){
    // Preparation must run before the superclass changes the aggregation, so that a HOLLOW proxy
    // is loaded first.
    _prepareForModify();
    super._removeChildObject(pObject,pRoleName);
    // The data state is set only after a successful removal; if the superclass throws, the object
    // stays unmarked.
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Adds the given object to the given aggregation 
   */
  public void _addChildObject(DevelopmentObjectProxy pObject, String pRoleName){
    // Preparation must run before the superclass adds the child, so the state is loaded.
    _prepareForModify();
    super._addChildObject(pObject,pRoleName);
    
    // This is reached only if the add did not throw.
    _setDataState(DataState.MODIFIED);
  }
  
   /**
   * Sets a new value to the property --> 
   * used to mark the state (UIProperty mechanism)
   */
   public void setIsHeader(boolean pIsHeader){
    // The lock on the metamodel keeps the read-compare-write sequence and the change event atomic
    // with respect to other metamodel users.
    synchronized(_mMetamodel){
      _prepareForModify();

      /*
       * If the old value is the same as the new one, then there is no point
       * of going any further.
       */
      String lOldValue = String.valueOf(getSoapExtensionParameterState().getIsHeader());
      // Both values are compared as strings, "true" or "false", the same format the change event
      // carries.
      String lNewValue = String.valueOf(pIsHeader);

      // An unchanged value leaves the data state alone and fires no event, so setting the same
      // value never marks the object MODIFIED.
      if (lOldValue.equals(lNewValue))
        return;

      getSoapExtensionParameterState().setIsHeader(pIsHeader);
      // The object is marked MODIFIED even when eventing is off; only the notification depends on
      // the root setting.
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("isHeader",lOldValue,String.valueOf(pIsHeader));
        
      // The event passes the old and new values as strings, for example "false" to "true".
      return;
    }
  }
  
   /**
   * Returns the value of the property
   */
  public boolean getIsHeader(){
    synchronized(_mMetamodel){
      // Reading can load a HOLLOW proxy, so it runs under the same lock as the setter.
      _prepareForRead();
  
      return getSoapExtensionParameterState().getIsHeader();
    }  
  }
  
  /**
   * Delete this object (i.e. recursively delete all child nodes and remove
   * object from its parent)
   * @param pUnsetAssociations If true then unset association relationships
   * @exception DeleteException Delete exception
   */
  public void _delete(boolean pUnsetAssociations) throws DeleteException{

    // The superclass deletion runs first; detaching from the parent happens only if it did not
    // throw.
    super._delete(pUnsetAssociations);
    // Only a ParameterProxy parent is told about the removal; any other parent type is left
    // untouched.
    if ((_mParent != null) &&  (_mParent instanceof ParameterProxy))
      ((ParameterProxy) _mParent)._removeSoapExtensionParameter(this);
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

    // The cast below assumes the superclass check has rejected objects of another type.
    if(!super._isEqualTo(pObject, pCompareService, pInStateCompare)){
      return false;
    }
    
    SoapExtensionParameterProxy lProxy = (SoapExtensionParameterProxy) pObject;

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

    // Only the superclass comparison runs; this proxy's own state deltas, such as isHeader, are
    // not reported here.
    SoapExtensionParameterProxy lProxy = (SoapExtensionParameterProxy) pObject;
    super._compareTo(pObject, pCompareService, pInStateCompare);
  }


   private SoapExtensionParameterState getSoapExtensionParameterState() {
    // The cast holds as long as the state came from _createState or was injected as a
    // SoapExtensionParameterState.
    return (SoapExtensionParameterState) _mState;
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
    // The holder class loads on first call, so the metaclass is built lazily and only once.
    return MetaClassHolder.metaClass;
  }

  
  /** 
   * Returns the name of the DevelopmentObject class
   * @return the classname 
   */
  public String _getClassName(){
    // This name matches the class name used in the metaclass and in the debug output.
    return "SoapExtensionParameter";
  }

   
   /** Holds metaclass object
    */
  private static class MetaClassHolder{

        /**
         * It is assigned once in the static initializer below and is never reassigned afterwards.
         */
        private static WebServicesMetaClass metaClass = null;

    // init meta class
    static{

      // add properties
      // isHeader
      String[][] lProperties = new String[][]{
        new String[] {"isHeader", "Boolean", "boolean", "false", "255", "false" }};
      
      // add overridden default values
      String[][] lOverriddenDefaultValues = new String[][]{
      };

      // add outgoing aggregations
      String[][] lOutgoingAggregations = new String[][]{
      };
      // add incoming aggregations
      String[][] lIncomingAggregations = new String[][]{
        new String[] {"Parameter","SoapExtensionParameter"}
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
          "com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionParameter", 
          "SoapExtensionNamespace", 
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
    // The result is always a new vector, so callers may modify it freely.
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
    // The debug output calls the getters, which prepare for read and so may load a HOLLOW proxy.
    lText.append("SoapExtensionParameter[" + _getDataState() + "]:" + " Key=" + _getKey() +
                 System.getProperty("line.separator"));

    // Attributes
    lText.append(" ->isHeader: " + getIsHeader() + System.getProperty("line.separator"));
    lText.append(" ->localname: " + getLocalname() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->namespace: " + getNamespace() + System.getProperty("line.separator"));
  
    return lText.toString();
  }
  



}
