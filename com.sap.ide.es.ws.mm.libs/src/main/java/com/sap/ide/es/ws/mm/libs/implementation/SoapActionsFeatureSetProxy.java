/*
 * Proxy for a SoapActionsFeatureSet development object that adds no properties or children of its
 * own and hands most work to FeatureSetProxy. Its data lives in a SoapActionsFeatureSetState kept
 * in _mState. That state is made empty by _createState (NEW), loaded by _injectState (SYNCED) or
 * pasted by _injectStateFromClipboard (NEW). Calls that add or remove children delegate to the
 * superclass and then mark the object MODIFIED. The meta class is built once in a nested holder
 * class and returned by the static _getMetaClass for every instance.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.variant.SoapActionsFeatureSet;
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

class SoapActionsFeatureSetProxy
  extends FeatureSetProxy
  implements SoapActionsFeatureSet
{

  	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.SoapActionsFeatureSetProxy");


    /**
     * The static initializer runs on the first access to metaClass, so the tables are built once.
     * Every table is empty except one incoming aggregation entry that names WebService.
     */
    private static class MetaClassHolder {
      static WebServicesMetaClass metaClass=null;
      static {
        //these are the properties of this class
        String[][] lProperties = new String[][]{
        };
        //these are the overridden default values
        String[][] lOverriddenDefaultValues = new String[][]{
        };
        //these are the outgoing aggregations
        String[][] lOutgoingAggregations = new String[][]{
        };
        //these are the incoming aggregations
        String[][] lIncomingAggregations = new String[][]{
          {"WebService",
           "SoapActionsFeatureSet" },
        };
        //these are the associations
            String[][] lAssociations = new String[][]{
        };
        //these are the incoming associations
            String[][] lIncomingAssociations = new String[][]{
        };
        //these are the sub classes
        String[] lSubClasses = new String[]{
        };

        // Registered under the interface name with FeatureSet given as the super class name.
        metaClass = new WebServicesMetaClass(
          "com.sap.ide.es.ws.mm.libs.variant.SoapActionsFeatureSet", 	// Name
          "FeatureSet", // Super class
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
				  ""
        );

      }
    }
  
    /**
     * Leaves the proxy without a root, name or parent, because _initialize is not called here.
     */
    protected SoapActionsFeatureSetProxy(){
    }
  
    /**
     * Binds the proxy to its root and parent without creating any state. The object starts HOLLOW
     * until _createState or an inject method supplies _mState.
     */
    public SoapActionsFeatureSetProxy(RootImpl root, String soapActionsFeatureSetName, DevelopmentObjectProxy parent) {

        // initialization of the object
        _initialize(root);

        // setting DevelopmentObjectProxy parameters
        _mName = soapActionsFeatureSetName;
        _mParent = parent;
        // Runs after _mName and _mParent are assigned, so getKey receives this proxy with both
        // fields already set.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }
  
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return WebServicesDevelopmentObjectEnum.SOAPACTIONSFEATURESET;
    }

    /**
     * Only a WebServicesVisitor gets a callback; any other visitor passes through with no effect.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebServicesVisitor) {
        ((WebServicesVisitor)visitor).visitSoapActionsFeatureSet(this);
        }
    }

    /**
     * Creates an empty state for a new object, marks it NEW and copies the proxy's name into it,
     * so the proxy and its state start with the same name.
     */
    protected DevelopmentObjectState _createState() {
				_mState = new SoapActionsFeatureSetState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * This class aggregates nothing itself, so the result is a new Vector holding only the
     * superclass's children.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
  }

  /**
   * For any non-null superclass answer, the value returned is that answer, including the empty
   * string.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole;
    lRole = super._getAggregatedViaRole(child);
    if (!(lRole.equals(""))) return lRole;
    return "";
  }

    /**
     * _mState is assigned before the superclass call so the new state is already in place during
     * it. SYNCED is set last, so the object ends marked as matching its loaded form.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        _mState = state;
        super._injectState(parentPath, state);
				_setDataState(DataState.SYNCED);
    }

	  /**
	   * If languageStates holds texts for this state, they are added to the text pool of the
	   * object from _getMDO. The entry is then removed, so a later lookup with the same key in the
	   * shared map finds nothing. The object ends NEW.
	   */
	  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException{
		  _mState = state;
		  LanguageState lLanguageState  = (LanguageState) languageStates.get(state);
		  if (lLanguageState != null){
			  ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			  languageStates.remove(state);
		  }
		  super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		  _setDataState(DataState.NEW);
	  }

	  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	  {
      
      // Any failure while preparing for modification is rethrown as CreateException, the only
      // checked exception this method declares.
      try{
        _prepareForModify();
      }
      catch(Exception ex){
        throw new CreateException(ex);
      }
		  
      ArrayList lResult = new ArrayList();
	    // An aggregation that is not among this meta class's aggregations is handed entirely to
	    // the superclass, and its list is returned directly.
	    if (aggregation != null){
        ArrayList lAggregations = _getMetaClass()._getAggregations();
        if (!lAggregations.contains(aggregation)){
          return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
        }
      }
		  
		  // With an empty objectStatesOrdered the superclass is not called and an empty list is
		  // returned. Otherwise the superclass results are copied into a new list.
		  if (!objectStatesOrdered.isEmpty()){
        lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
      
      return lResult;
	  }

	  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject){
			super._childObjectRefactored(oldAggregationKey, childObject);
		}

  /**
   * MODIFIED is set only after the superclass call returns, so if that call throws, the data state
   * stays unchanged.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName){
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Same order as removal: prepare first, delegate, and mark MODIFIED only on success.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName){
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

    /**
     * The superclass deletion runs first. Only when the parent is a WebServiceProxy is that parent
     * also told to drop this feature set.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
        if ((_mParent != null) && (_mParent instanceof WebServiceProxy)) {
            ((WebServiceProxy) _mParent)._removeSoapActionsFeatureset(this);
        }
    }

  /**
   * Once the superclass check passes, object is cast to this proxy type, and the two states decide
   * equality.
   */
  public boolean _isEqualTo (DevelopmentObject object, CompareService compareService, boolean isRootObject) {
      if (! super._isEqualTo(object, compareService, isRootObject)) return false;
      SoapActionsFeatureSetProxy lProxy = (SoapActionsFeatureSetProxy) object;
      
      if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

      return true;
    }

    /**
     * The cast comes before the superclass call, so an object of another type fails before any
     * superclass comparison runs.
     */
    public void _compareTo (DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
      SoapActionsFeatureSetProxy lProxy = (SoapActionsFeatureSetProxy) object;
      
      super._compareTo(object, compareService, isRootObject);
      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    }

    private SoapActionsFeatureSetState getSoapActionsFeatureSetState() {
        return (SoapActionsFeatureSetState) _mState;
    }

    public MetaClass getMetaClass(){
        return _getMetaClass();
    }

    /**
     * The first call triggers MetaClassHolder's initializer. Later calls return the same instance.
     */
    static public MetaClassImpl _getMetaClass(){
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "SoapActionsFeatureSet";
    }

    /**
     * Only the superclass produces results, and they are collected while holding the _mMetamodel
     * lock, so other code that synchronizes on that object cannot run during validation.
     */
    public Vector _validate(){

        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
    		  			
        lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * Builds a two-line debug text with the data state, key and name. Each line ends with the
     * system line separator.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("SoapActionsFeatureSet[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
				return lText.toString();
    }
}
