package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObjectReference;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
* <CODE>ConfigurationObjectReferenceProxy</CODE> is the base class for the object ConfigurationObjectReference.
*/
abstract class ConfigurationObjectReferenceProxy extends CommonDevelopmentObjectProxy implements ConfigurationObjectReference {
  
  /** Trace and logging location. */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ConfigurationObjectReferenceProxy");

  private static class MetaClassHolder {
    private static WebDynproMetaClass metaClass = null;
    
    static {
      String[][] lProperties = new String[][]{};
      String[][] lOverriddenDefaultValues = new String[][]{};
      String[][] lOutgoingAggregations = new String[][]{};
      // The only parent is ComponentConfiguration, through its "ConfigurationObjectReferences"
      // aggregation.
      String[][] lIncomingAggregations = new String[][] { { "ComponentConfiguration", "ConfigurationObjectReferences" } };
      String[][] lAssociations = new String[][]{};
      String[][] lIncomingAssociations = new String[][]{};
      // The concrete reference kinds; this class is abstract.
      String[] lSubClasses = new String[]{ "ForeignConfigObjReference", "LocalConfigObjReference", "MainConfigObjReference" };
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObjectReference", "CommonDevelopmentObject", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }
  


  /**
  * Gets all child objects behind aggregations.
  * 
  * @param includeMDOs a <code>boolean</code>, which decides whether only child objects below aggregations or also the used MDOs are added to the list.
  * @return <CODE>Vector</CODE>
  * @see DevelopmentObject#_getAllChildren(boolean)
  */
  public Vector _getAllChildren(boolean includeMDOs) {
    
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    
    
    return lResult;

  }

  /**
  * Gets the parent configuration aggregating this object, or <CODE>null</CODE>.
  *
  * @return <CODE>ComponentConfiguration</CODE>
  */
  public ComponentConfiguration getConfiguration() {
    
    
    synchronized(_mMetamodel) {
      _prepareForRead();

    
      // Returns the parent only if it reports aggregating this object under the role
      // "ConfigurationObjectReference". Any other role, or no parent, gives null.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("ConfigurationObjectReference")) {
        return (ComponentConfiguration)_mParent;
      }
      else {
        return null;
      }
      
    }

  }

  /**
  * Gets the role <CODE>String</CODE> via which the specified child object is aggregated.
  * 
  * @param child <CODE>DevelopmentObjectProxy</CODE>
  * @return <CODE>String</CODE>
  * @see DevelopmentObject#_getAggregatedViaRole(DevelopmentObjectProxy)
  */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    
    String lRole = super._getAggregatedViaRole(child);
    
    // An empty string means "not aggregated here"; this class declares no outgoing aggregations,
    // so nothing is added.
    if (!lRole.equals("")) {
      return lRole;
    }

    
    return "";

  }

  /**
  * Injects the state of the <CODE>DevelopmentObject</CODE> into the cache.
  * 
  * @param parentPath <CODE>String</CODE>
  * @param state <CODE>DevelopmentObjectState</CODE>
  * @see DevelopmentObject#_injectState(String, DevelopmentObjectState)
  */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    

    super._injectState(parentPath, state);

  }

  /**
  * Injects the State of the <CODE>DevelopmentObject</CODE> into a cache from clipboards source repository location.
  * 
  * @param state <CODE>DevelopmentObjectState</CODE>
  * @param objectStates <CODE>HashMap</CODE>
  * @param languageStates <CODE>HashMap</CODE>
  * @param sourcePathIdentifier <SourcePathIdentifier>
  * @see com.sap.ide.metamodel.general.DevelopmentObject#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
  */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
    

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

  }

  /**
  * Pastes the specified objects via specified aggregation relation into the specified parent object.
  * 
  * @param aggregation <CODE>AggregationImpl</CODE>
  * @param targetAggregations <CODE>HashMap</CODE>
  * @param objectStatesOrdered <CODE>ArrayList</CODE>
  * @param objectStates <CODE>HashMap</CODE>
  * @param languageStates <CODE>HashMap</CODE>
  * @param sourcePathIdentifier <CODE>SourcePathIdentifier</CODE>
  * @return <CODE>ArrayList</CODE>
  * @see com.sap.ide.metamodel.general.DevelopmentObject#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
  */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
    

    try
    {
      // Failures while preparing are rethrown as CreateException, the only declared checked
      // exception.
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // Aggregations not declared on this meta class are passed straight to the superclass.
      if (!lAggregations.contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    }

    // An empty paste list returns an empty result without calling the superclass.
    if (!objectStatesOrdered.isEmpty())
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

    
    return lResult;

  }

  /**
  * Called from proxy of child object to tell parent object that refactoring of aggregated    
  * child object has been executed.
  *
  * @param oldAggregationKey <code>String</code> key of child object before refactoring
  * @param childObject <code>Development Object Proxy</code> child object which was refactored
  * @see com.sap.ide.metamodel.general.DevelopmentObject#_childObjectRefactored(String, DevelopmentObjectProxy)
  */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    

    super._childObjectRefactored(oldAggregationKey, childObject);

  }

  /**
  * Removes the child object from the specified relation.
  * 
  * @param object <CODE>DevelopmentObjectProxy</CODE>
  * @param roleName <CODE>String</CODE>
  * @see DevelopmentObject#_removeChildObject(DevelopmentObjectProxy, String)
  */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    

    // The data state is marked MODIFIED only after the superclass change returns normally.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    
      _setDataState(DataState.MODIFIED);
    
  }

  /**
  * Adds the child object to the specified aggregation or association.
  * 
  * @param object <CODE>DevelopmentObjectProxy</CODE>
  * @param roleName <CODE>String</CODE>
  * @see DevelopmentObject#_addChildObject(DevelopmentObjectProxy, String)
  */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    

    _prepareForModify();
    super._addChildObject(object, roleName);
    
      _setDataState(DataState.MODIFIED);
    
  }

  /**
  * Cascaded deletion.
  * 
  * @param unsetAssociations <CODE>boolean</CODE>
  * @throws DeleteException
  * @see DevelopmentObject#_delete(boolean)
  */
  public void _delete(boolean unsetAssociations)
    throws DeleteException {
    
    super._delete(unsetAssociations);

    

      // After the cascaded delete, the object is also unlinked from a ComponentConfigurationProxy
      // parent. Other parent types are left untouched.
      if(_mParent != null && _mParent instanceof ComponentConfigurationProxy) {
        ((ComponentConfigurationProxy)_mParent)._removeConfigurationObjectReference(this);
      }
    
  }

  /**
  * Tests the equality of two objects.
  * 
  * @param object <CODE>DevelopmentObject</CODE>
  * @param compareService <CODE>CompareService</CODE>
  * @param isRootObject <CODE>boolean</CODE>
  * @return <CODE>boolean</CODE>
  * @see DevelopmentObject#_isEqualTo(DevelopmentObject, CompareService, boolean)
  */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    

    if (!super._isEqualTo(object, compareService, isRootObject))
      return false;

    ConfigurationObjectReferenceProxy lProxy = (ConfigurationObjectReferenceProxy)object;


    // Object-level equality also requires equal cached state; this class has no associations of
    // its own to compare.
    if(!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    
    return true;
  }

  /**
  * Compares two objects and registers the differences 
  * found in the CompareService.
  * 
  * @param object <CODE>DevelopmentObjectProxy</CODE>
  * @param compareService <CODE>CompareService</CODE>
  * @param isRootObject <CODE>boolean</CODE>
  * @see DevelopmentObject#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
  */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    

    // Cast only to fail early on a wrong-typed argument; the result is not otherwise used.
    ConfigurationObjectReferenceProxy lProxy = (ConfigurationObjectReferenceProxy)object;

    super._compareTo(object, compareService, isRootObject);

    
  }

  /**
  * Gets the cache object.
  * 
  * 
  * 
  * @return <CODE>ConfigurationObjectReferenceState</CODE>
  */
  private ConfigurationObjectReferenceState getConfigurationObjectReferenceState() {

    return (ConfigurationObjectReferenceState)_mState;

  }

  /**
  * Returns the meta class information for this object.
  * 
  * @return MetaClass
  */
  public MetaClass getMetaClass() {
  	return _getMetaClass();
  }

  /**
  * Returns the meta class information for this object.
  * 
  * @return MetaClass
  */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
  * Gets the name of the class.
  * 
  * @return <CODE>String</CODE>
  */
  public String _getClassName() {

    return "ConfigurationObjectReference";

  }

  /**
  * Validates the object.
  * 
  * @return <CODE>Vector</CODE>
  */
  public Vector _validate() {

    Vector lResult = new Vector();

    // No constraints are added beyond the superclass; the lock keeps validation consistent with
    // concurrent changes.
    synchronized(_mMetamodel) {

      lResult.addAll(super._validate());

    
    }


    return lResult;

  }

  /**
  * Returns the string representation of the object.  
  * 
  * @return <CODE>String</CODE> 
  */
  public String _toString() {

    StringBuffer lText = new StringBuffer();

    lText.append("ConfigurationObjectReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

    return lText.toString();
  }

    
}
