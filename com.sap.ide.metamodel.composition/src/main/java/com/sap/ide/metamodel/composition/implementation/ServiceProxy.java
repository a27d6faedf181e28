package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Service;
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
 * Proxy for a Service; its state is created lazily and its data state moves from HOLLOW through
 * NEW, SYNCED or MODIFIED.
 */
class ServiceProxy extends ComponentProxy implements Service
{
  //########################################################################
  // STATIC CONSTANTS
  //########################################################################
  
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ServiceProxy");

  /**
   * Holder idiom: the meta class is built on first use of _getMetaClass, not when ServiceProxy
   * loads.
   */
  private static class MetaClassHolder {
     static CompositionMetaClass metaClass = null;
     static {
        String[][] lProperties = new String[][] {  
         };
        String[][] lOverriddenDefaultValues = new String[][] {  
         };
        String[][] lOutgoingAggregations = new String[][] {  
         };
        // The only relation declared is that a Model aggregates Services in its "Services" role.
        String[][] lIncomingAggregations = new String[][] {  
        {"Model", "Services"},
         };
        String[][] lAssociations = new String[][] {  
         };
        String[][] lIncomingAssociations = new String[][] {  
         };
         String[] lSubClasses = new String[] {  
         };

        // The superclass name "Component" must match ComponentProxy, which this class extends.
        metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Service", "Component", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
     }
  }

  //########################################################################
  // CONSTRUCTORS
  //########################################################################
  
  protected ServiceProxy() {
  }

  /**
   * Builds a HOLLOW proxy with no state; the key is computed only after name and parent are set.
   */
  public ServiceProxy(RootImpl root, String serviceName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = serviceName;
    _mParent = parent;
    // getKey reads this proxy, so it must run after _mName and _mParent are assigned.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }
  
  //########################################################################
  // PUBLIC METHODS
  //########################################################################
  
  /**
   * Get development object enum value for this object
   * @return  this object element<br>
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return(CompositionDevelopmentObjectEnum.SERVICE);
  }
  
  /**
   * Accept a development object visitor
   * @param   visitor Object implementing the visitor interface
   */
  public void accept(MetamodelVisitor visitor)
  {
    if(visitor instanceof CompositionVisitor) {
        ((CompositionVisitor)visitor).visitService(this);
    }
  }

  /**
  * Create a development object state for this object
  * @return  development object state<br>
  * @protect
  */
  //##protect "_createState"
  protected DevelopmentObjectState _createState() {
    // A freshly created state is NEW, unlike an injected one, which becomes SYNCED.
    _mState = new ServiceState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return(_mState);
  }
  //##end
  
  /**
   * Get all children (external referenced objects will not be included)
   * @param   includeMDOs passed on to the superclass when collecting the children
   * @return  vector with children objects<br>
   * @protect
   */
  //##protect "_getAllChildren"
  public Vector _getAllChildren(boolean includeMDOs) {  
    Vector lResult = new Vector();
    
    lResult.addAll(super._getAllChildren(includeMDOs));

    return(lResult);  
  }
  //##end
  
  /**
   * Get the role which the specified child is aggregated via
   * @param   child Object for which the aggregation role shall be found
   * @return  the role name (before executing this method, prepareForRead
   *          will be called !)
   * @protect
   */
  //##protect "_getAggregatedViaRole"
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // Loads the state before the superclass looks up the role; "" means no role matched.
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
      return(lRole);    

    return("");
  }
  //##end
  
  /**
  * Injection of a state into a proxy
  * @param   parentPath parent keys of the object
  * @param   state object state which will be injected
  * @protect
  */
  //##protect "_injectState"
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // _mState is set before the superclass call so that call already works on the injected state.
    _mState = state;
    super._injectState(parentPath, state);
    
    // SYNCED goes last so steps inside the superclass cannot leave another data state.
    _setDataState(DataState.SYNCED);
  }
  //##end
  
  /**
  * Injection of a state into a proxy from the clipboard
  * @param   state object state which will be injected
  * @param   objectStates HashMap which gives access to all objectstates which are read from a given source collection
  * @param   languageStates HashMap which gives access to all languagestates which are read from a given source collection
  * @param   sourcePathIdentifier path identifier of the source
  * @protect
  */
  //##protect "_injectStateFromClipboard"
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // Texts of the pasted state go into the text pool and are removed from the map so they are not
    // added a second time.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState!=null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    
    // Pasted objects are NEW because they are not yet stored.
    _setDataState(DataState.NEW);
  }
  //##end
    
  /**
   * Paste the specified objects into its collections
   * @param   aggregation new therachy for the specified objects
   * @param   targetAggregations target aggregations for new added objects 
   * @param   objectStatesOrdered list of really pasted objects (order!)
   * @param   objectStates list of all object states of objects which should be created
   * @param   languageStates list of all language states for the objects
   * @param   sourcePathIdentifier area of the source
   * @return  list of pasted objects
   * @protect
   */
  //##protect "_clipboardPaste"
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
    // Any failure while preparing for modification is rethrown as CreateException so callers see
    // one exception type.
    _prepareForModify();
    } catch (Exception ex) { throw new CreateException(ex);}

      ArrayList lResult = new ArrayList();
    
    
      if(aggregation != null) {
        MetaClassImpl lMc = _getMetaClass();
        ArrayList lAggregations = lMc._getAggregations();
        // An aggregation not owned by this meta class is handed entirely to the superclass.
        if(!lAggregations.contains(aggregation)) 
          return(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        //else the objects will be pasted implicit, nothing to do here
      }
      // An empty list skips the superclass and returns an empty result.
      if(!objectStatesOrdered.isEmpty())
        lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      
      return(lResult);  
    }
  //##end
  
  /**
   * A child object of this object is refactored, so all 
   * stored aggregationKeys must be refreshed
   * @param   oldAggregationKey old key of child  
   * @param   childObject child object which key has been changed
   * @protect
   */
  //##protect "_childObjectRefactored"
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }
  //##end
  
  /**
   * Remove an object from the correspondwing collection
   * @param   object object to be removed
   * @param   roleName information about the role 
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // The object is made modifiable first, and marked MODIFIED only after the superclass change is
    // done.
    _prepareForModify();

    super._removeChildObject(object, roleName);
    
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Add an object to the correspondwing collection
   * @param   object object to be added
   * @param   roleName information about the role 
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Delete the object including all children
   * @protect
   */
  //##protect "_delete"
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);

    // The parent is told only when it is a ModelProxy; with no parent only the superclass delete
    // runs.
    if ( (_mParent != null) && (_mParent instanceof ModelProxy) )
      ((ModelProxy)_mParent)._removeService(this);
  }
  //##end
  

  /**
   * Test for semantic equality
   * @param	object object which is compared with <code>this</code>.
   * @return true if objects are equal
   * @protect "_isEqualTo"
   */
  //##protect "_isEqualTo"
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    
    // The superclass check runs first; the cast below assumes the other object is a ServiceProxy
    // and fails otherwise.
    if (!super._isEqualTo(object, compareService, isRootObject))
      return(false);
    
    ServiceProxy lProxy = (ServiceProxy) object;

    // Both states must be loaded here, since a null _mState would throw.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      return(false);

  
    return(true);
  }
  //##end
    
  /**
   * Test if two objects are semantic equal and register the equal elements
   * @param	object the objects which is compared with <code>this</code>.
   * @protect
   */
  //##protect "_compareTo"
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // The cast fails early with ClassCastException if the object is not a ServiceProxy.
    ServiceProxy lProxy = (ServiceProxy) object;
    
    super._compareTo(object, compareService, isRootObject);
  }
  //##end
  
  /**
   * Gets attribute state of this <code>DevelopmentObject</code>
   *
   * @return The attribute state
   */
  private ServiceState getServiceState() {
    return(ServiceState) _mState;
  }

  /**
   * Gets the meta class of this <code>DevelopmentObject</code>
   *
   * @return The meta class
   */
  public MetaClass getMetaClass() {
    return(_getMetaClass()); 
  }

  /**
   * Gets the meta class of this <code>DevelopmentObject</code>
   *
   * @return The meta class
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass; 
  }
  
  /**
   * Returns the name of the class of this <code>DevelopmentObject</code>
   *
   * @return The name of the class
   */
  public String _getClassName() {
    return("Service");
  }
  
  /** 
  * This method checks the consitency of the state.
  * @protect "validate"
  */

  //##protect "_validate"
  public Vector _validate() {
    Vector lResult = new Vector();
    // Validation holds the metamodel lock so the state cannot change while it is checked.
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
//##end 
    }
    return lResult;
  }
  
  /**
   * Returns a textual representation of this <code>DevelopmentObject</code>' data
   * This method should only be used for test purpose
   * 
   * @return The textual representation of this object's data
   * @protect "_toString"
   */
  //##protect "_toString"
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Each entry ends with the platform line separator.
    lText.append("Service["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: "+getGmlRealClass()+System.getProperty("line.separator"));
    lText.append(" ->id: "+getId()+System.getProperty("line.separator"));
    lText.append(" ->modified: "+getModified()+System.getProperty("line.separator"));
    lText.append(" ->name: "+getName()+System.getProperty("line.separator"));
    lText.append(" ->notes: "+getNotes()+System.getProperty("line.separator"));
    lText.append(" ->roleName: "+getRoleName()+System.getProperty("line.separator"));
    lText.append(" ->tags: "+getTags()+System.getProperty("line.separator"));
    lText.append(" ->unitVersion: "+getUnitVersion()+System.getProperty("line.separator"));
    return(lText.toString());
  }
  //##end
  
}
