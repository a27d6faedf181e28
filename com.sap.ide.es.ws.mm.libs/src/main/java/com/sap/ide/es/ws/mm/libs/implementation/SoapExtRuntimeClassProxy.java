/*
 * Proxy for a SoapExtRuntimeClass development object: a leaf with no children whose meta class
 * lists two property entries, name and serializer. Its data lives in a SoapExtRuntimeClassState.
 * The serializer getter and setter both lock _mMetamodel. A setter call that changes the value
 * marks the object MODIFIED and, with eventing on, reports the change. Paste, child, refactor,
 * delete and validate hooks run no superclass code. At most they prepare for modification and set
 * a data state.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtRuntimeClass;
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

class SoapExtRuntimeClassProxy
  extends DevelopmentObjectProxy
  implements SoapExtRuntimeClass
{

	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.SoapExtRuntimeClassProxy");

    /**
     * Built once on first access to metaClass. It lists the name and serializer properties and no
     * aggregations, associations or subclasses.
     */
    private static class MetaClassHolder {
      static WebServicesMetaClass metaClass=null;
      static {
        //these are the properties of this class
        String[][] lProperties = new String[][]{
       			{"name",                  // name
            "String",
            "String",
            "",
            "255",
            "false"
            },
       			{"serializer",                  // name
            "String",
            "String",
            "",
            "255",
            "false"
            },
        };
        //these are the overridden default values
        String[][] lOverriddenDefaultValues = new String[][]{
        };
        //these are the outgoing aggregations
        String[][] lOutgoingAggregations = new String[][]{
        };
        //these are the incoming aggregations
        String[][] lIncomingAggregations = new String[][]{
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

        // Registered with an empty super-class name, unlike the feature-set meta class, which
        // names FeatureSet.
        metaClass = new WebServicesMetaClass(
          "com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtRuntimeClass", 	// Name
          "", // Super class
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
  
    protected SoapExtRuntimeClassProxy(){
    }
  
    /**
     * Starts HOLLOW with no state assigned here. _createState or an inject method supplies
     * _mState.
     */
    public SoapExtRuntimeClassProxy(RootImpl root, String soapExtRuntimeClassName, DevelopmentObjectProxy parent) {

        // initialization of the object
        _initialize(root);

        // setting DevelopmentObjectProxy parameters
        _mName = soapExtRuntimeClassName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }
  
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return WebServicesDevelopmentObjectEnum.SOAPEXTRUNTIMECLASS;
    }

    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebServicesVisitor) {
        ((WebServicesVisitor)visitor).visitSoapExtRuntimeClass(this);
        }
    }

    /**
     * New objects get an empty state, with the serializer null and unset and the proxy's name
     * copied in.
     */
    protected DevelopmentObjectState _createState() {
				_mState = new SoapExtRuntimeClassState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Returns a new empty Vector whatever includeMDOs is.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
    return new Vector();
  }

  /**
   * Read preparation still runs, but the role returned is always the empty string.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    return "";
  }

    /**
     * Unlike the feature-set proxy, no superclass injection runs. The state is taken as given,
     * parentPath is ignored, and the object is marked SYNCED.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        _mState = state;
				_setDataState(DataState.SYNCED);
    }

	  /**
	   * Text-pool handling matches the feature-set proxy: pasted texts are added and their entry
	   * removed from languageStates. There is no superclass call, and objectStates and
	   * sourcePathIdentifier are not used.
	   */
	  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException{
		  _mState = state;
		  LanguageState lLanguageState  = (LanguageState) languageStates.get(state);
		  if (lLanguageState != null){
			  ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			  languageStates.remove(state);
		  }
		  _setDataState(DataState.NEW);
	  }

	  /**
	   * Only the modify preparation runs, with any failure rethrown as CreateException. The list
	   * returned is always empty.
	   */
	  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	  {
      
      try{
        _prepareForModify();
      }
      catch(Exception ex){
        throw new CreateException(ex);
      }
		  
      ArrayList lResult = new ArrayList();
      
      return lResult;
	  }

	  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject){
		}

  /**
   * No child is removed here. The call prepares for modification and marks the object MODIFIED.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName){
    _prepareForModify();
    _setDataState(DataState.MODIFIED);
  }

  /**
   * No child is stored here. The call prepares for modification and marks the object MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName){
    _prepareForModify();
    _setDataState(DataState.MODIFIED);
  }


  /**
   * The whole update holds the _mMetamodel lock. Example: old "a" and new "a" returns at the
   * equality check, with no MODIFIED flag and no event. Old null and new "b" stores "b", marks
   * MODIFIED and, with eventing on, notifies "serializer" from null to "b". Passing null clears
   * the state through unsetSerializer.
   */
  public void setSerializer(String value){
    
   
  	synchronized (_mMetamodel){
      _prepareForModify();
      String lOldValue = getSoapExtRuntimeClassState().getSerializer();
      
      // Both null counts as unchanged.
      if (lOldValue == null && value == null) return;
      if (lOldValue != null && value != null && lOldValue.equals(value)) return;  
    
      getSoapExtRuntimeClassState().setSerializer(value);
      _setDataState(DataState.MODIFIED);
		  
      // The notification comes after the state and data state are updated. A getSerializer call
      // made during it on the same thread re-enters the lock and returns the new value.
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("serializer", lOldValue, value);
			
  	}
  }

  /**
   * Reads under the same lock as the setter. Returns null when the serializer is unset.
   */
  public String getSerializer(){

    synchronized(_mMetamodel){
      _prepareForRead();
			return getSoapExtRuntimeClassState().getSerializer();
  	}
  }



  /**
   * Deletion does nothing for this class, and no superclass deletion is called.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException{
  }

  /**
   * Once the superclass check passes, object is cast to this proxy type, and the serializer
   * comparison in the states decides equality.
   */
  public boolean _isEqualTo (DevelopmentObject object, CompareService compareService, boolean isRootObject) {
      if (! super._isEqualTo(object, compareService, isRootObject)) return false;
      SoapExtRuntimeClassProxy lProxy = (SoapExtRuntimeClassProxy) object;
      
      if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

      return true;
    }

    /**
     * The cast precedes the superclass call, so an object of another type fails before any
     * comparison runs.
     */
    public void _compareTo (DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
      SoapExtRuntimeClassProxy lProxy = (SoapExtRuntimeClassProxy) object;
      
      super._compareTo(object, compareService, isRootObject);
      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    }

    private SoapExtRuntimeClassState getSoapExtRuntimeClassState() {
        return (SoapExtRuntimeClassState) _mState;
    }

    public MetaClass getMetaClass(){
        return _getMetaClass();
    }

    static public MetaClassImpl _getMetaClass(){
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "SoapExtRuntimeClass";
    }

    /**
     * The lock is taken, but no checks run and no superclass validation is called, so the result
     * is always an empty Vector.
     */
    public Vector _validate(){

        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
    		  			

        }
        return lResult;
    }

    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("SoapExtRuntimeClass[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

        // getSerializer takes the _mMetamodel lock and prepares for read, so building this text
        // has the same side effects as a normal read.
        lText.append(" ->serializer: " + getSerializer() + System.getProperty("line.separator"));


				return lText.toString();
    }
}
