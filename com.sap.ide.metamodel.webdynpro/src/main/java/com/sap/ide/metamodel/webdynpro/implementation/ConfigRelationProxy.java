package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
* <CODE>ConfigRelationProxy</CODE> is the base class for the object ConfigRelation.
*/
abstract class ConfigRelationProxy extends CommonDevelopmentObjectProxy implements ConfigRelation {
  
  /** Trace and logging location. */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ConfigRelationProxy");

  /**
   * Holds the meta class in a nested class so it is built only on first use of _getMetaClass(),
   * not when the proxy class loads.
   */
  private static class MetaClassHolder {
    private static WebDynproMetaClass metaClass = null;
    
    static {
      String[][] lProperties = new String[][]{};
      String[][] lOverriddenDefaultValues = new String[][]{};
      String[][] lOutgoingAggregations = new String[][]{};
      String[][] lIncomingAggregations = new String[][]{};
      // The single outgoing association: role "ConfigModelTargetRole", multiplicity "single",
      // target type ModelRelationRole. Its name must match the literals used in
      // getRelationVariable, setReferenceVariable, addData and the compare code.
      String[][] lAssociations = new String[][] { { "ConfigModelTargetRole", "ConfigModelTargetRole", "single", "ModelRelationRole", "false", "normal", "", "false" } };
      String[][] lIncomingAssociations = new String[][]{};
      // Subclasses listed here are the concrete relation kinds; this class is abstract and only
      // carries the shared target-role association.
      String[] lSubClasses = new String[]{ "ConfigAggregation", "ConfigAssociation" };
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.ConfigRelation", "CommonDevelopmentObject", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }
  
  /**
  * Gets the object held by the specified relation; an unresolvable
  * reference is returned wrapped in an <CODE>UnresolvableObjectProxy</CODE>.
  * 
  * @param relation <CODE>Relation</CODE>
  * @return <CODE>DevelopmentObjectProxy</CODE>
  */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    
    // Relations known to the superclass are answered there first; only a null result falls through
    // to this class's own association.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
 
    if(lProxy != null) {
      return lProxy;
    }
 
    if (relation.getName().equals("ConfigModelTargetRole")) {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getConfigModelTargetRole();
      
      // The raw reference is read after getConfigModelTargetRole(), because that call may have
      // just swapped it between a resolvable and an unresolvable reference.
      ReferenceManager.Reference lReference = getConfigRelationState().getConfigModelTargetRole();
      
      // A dangling target is reported as an UnresolvableObjectProxy instead of null, so callers
      // can tell "unset" apart from "set but missing".
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      }
     
      return lAssociatedObject;
    }

    

    
    // Unknown relation names yield null rather than an exception.
    return null;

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
  * Gets the role <CODE>String</CODE> via which the specified child object is aggregated.
  * 
  * @param child <CODE>DevelopmentObjectProxy</CODE>
  * @return <CODE>String</CODE>
  * @see DevelopmentObject#_getAggregatedViaRole(DevelopmentObjectProxy)
  */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    
    String lRole = super._getAggregatedViaRole(child);
    
    // The superclass signals "not aggregated here" with an empty string; no aggregation of this
    // class adds further roles.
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
      // Any failure while preparing for modification is rethrown as CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // A null aggregation skips the ownership check and goes straight to the empty-list test below.
    if (aggregation != null) {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // Aggregations not declared on this meta class are left entirely to the superclass.
      if (!lAggregations.contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    }

    // With nothing to paste, the superclass is not called and an empty list is returned.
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
    

    // The object is prepared before the change, and the data state is marked MODIFIED only after
    // the superclass call returns without throwing.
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
  * Checks, if an object is linked via the "ConfigModelTargetRole" role.
  *
  * @return <CODE>boolean</CODE>
  */
  public boolean hasConfigModelTargetRole() {
    
    
    // All reads and writes of the association lock on the shared metamodel, so they serialize with
    // every other object of that metamodel.
    synchronized(_mMetamodel) {

      return getConfigModelTargetRole() != null;
      
    }

  }

  /**
  * Links the specified object via the "ConfigModelTargetRole" role.
  *
  * @param object <CODE>ModelRelationRole</CODE>
  */
  public void setConfigModelTargetRole(ModelRelationRole object) {
    
    
    synchronized(_mMetamodel) {

      _prepareForModify();

      ModelRelationRoleProxy lOldProxy = (ModelRelationRoleProxy)getConfigModelTargetRole();
  
      // Nothing changes and no event fires when clearing an already empty role or setting the
      // current target again. A null argument over an unresolvable reference does go on to clear
      // it.
      if ((object == null && getConfigRelationState().getConfigModelTargetRole() == null) ||
        (object != null && object == lOldProxy)) {
        return;
      }

      // The argument must be a ModelRelationRoleProxy; any other ModelRelationRole implementation
      // fails with ClassCastException.
      ModelRelationRoleProxy lNewProxy = (ModelRelationRoleProxy)object;

      if (lNewProxy != null)
      {

        // The target must live in the same metamodel as this object, or IllegalObjectException is
        // thrown before any state changes.
        if (lNewProxy.getMetamodel() != getMetamodel())
          throw new IllegalObjectException("Object belongs to different address space!");

        // Only the target's reference is stored, not the proxy; it is resolved again on each read.
        getConfigRelationState().setConfigModelTargetRole(lNewProxy._getReference());
      }
      else
      {
        getConfigRelationState().setConfigModelTargetRole(null);
      }

      _setDataState(DataState.MODIFIED);
  
      // Listeners receive the old target's key, or null if there was none, together with the new
      // proxy, which is null when clearing.
      if (_mRoot.isEventingEnabled()) {

        DevelopmentObjectKey lKey = null;

        if (lOldProxy != null)
          lKey = lOldProxy._getKey();

        _notifyReferencedObjectChanged("ConfigModelTargetRole", lKey, lNewProxy);

      }

    }
  }

  /**
  * Gets the object linked via the "ConfigModelTargetRole" role.
  * 
  *
  * @return <CODE>ModelRelationRole</CODE>
  */
  public ModelRelationRole getConfigModelTargetRole() {
    // Unused here.
    String method = "getConfigModelTargetRole()";
    


    // Reading can rewrite the stored reference, so it takes the same lock as the setter.
    synchronized(_mMetamodel) {
      _prepareForRead();

      ModelRelationRoleProxy lResult = null;

      if (getConfigRelationState().getConfigModelTargetRole() != null) {

        ReferenceManager.Reference lReference = getConfigRelationState().getConfigModelTargetRole();
  
        // The target is looked up by reference on each call; a missing object leaves lResult null.
        if(_mMetamodel.objectExists(lReference)) {
          lResult = (ModelRelationRoleProxy)_mMetamodel.getObjectFromKey(lReference);
        }

        // When a stored resolvable reference no longer resolves, it is replaced with an
        // unresolvable reference built from the same package, name, type and path, so the dangling
        // link is kept.
        if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {

          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(
            lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());

          getConfigRelationState().setConfigModelTargetRole(unresolvableRef);
        }
        else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          getConfigRelationState().setConfigModelTargetRole(lResult._getReference());
        }
      }

      
      // Null when the role is unset and also when it is set but unresolvable.
      return lResult;
    }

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
    

    // The superclass check runs first; if it passes, the argument is cast to ConfigRelationProxy.
    if (!super._isEqualTo(object, compareService, isRootObject))
      return false;

    ConfigRelationProxy lProxy = (ConfigRelationProxy)object;


    if(!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    
    if (compareService.getIncludeAssociations()) {

      // In the same metamodel, targets outside the compared subtree must be the identical proxy.
      if(this.getMetamodel() == lProxy.getMetamodel()) {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getConfigModelTargetRole();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getConfigModelTargetRole();

        // Targets inside the compared subtrees count as equal only when the compare service maps
        // one onto the other.
        if (compareService.isInnerObject1(object1) &&
          compareService.isInnerObject2(object2)) {
          if (!compareService.associateSameInnerObject(object1, object2))
            return false;
        }
        else if(object1 != object2) {
          return false;
        }
      }
      else {
        // Across metamodels, identity is meaningless, so outer targets are matched by key instead.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getConfigModelTargetRole();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getConfigModelTargetRole();
        // Both unset counts as equal. Exactly one set counts as unequal, and that check guards the
        // _getKey() calls below against null.
        if (!(object1 == null && object2 == null)) {
          if (!((object1 == null) ^ (object2 == null))) {
            if (compareService.isInnerObject1(object1) &&
              compareService.isInnerObject2(object2)) {
              if (!compareService.associateSameInnerObject(object1, object2))
                return false;
            }
            else if (!object1._getKey().equals(object2._getKey()))
              return false;
          }
          else
            return false;
        }
      }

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
    

    // The cast comes before the superclass call, so a wrong-typed argument fails before any delta
    // is recorded.
    ConfigRelationProxy lProxy = (ConfigRelationProxy)object;

    super._compareTo(object, compareService, isRootObject);

    
    if (compareService.getIncludeAssociations()) {
      // Both the resolved proxies and the raw references are passed, so unresolvable targets,
      // which resolve to null, can still be compared.
      compareService.computeDeltaForSingleAssociation(this, "ConfigModelTargetRole", (DevelopmentObjectProxy)getConfigModelTargetRole(), (DevelopmentObjectProxy)lProxy.getConfigModelTargetRole(), getConfigRelationState().getConfigModelTargetRole(), lProxy.getConfigRelationState().getConfigModelTargetRole());
    }

    
  }

  /**
  * Gets the cache object.
  * 
  * 
  * 
  * @return <CODE>ConfigRelationState</CODE>
  */
  private ConfigRelationState getConfigRelationState() {

    // The cast assumes _mState was created as a ConfigRelationState.
    return (ConfigRelationState)_mState;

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

    return "ConfigRelation";

  }

  /**
  * Validates the object.
  * 
  * @return <CODE>Vector</CODE>
  */
  public Vector _validate() {

    Vector lResult = new Vector();

    synchronized(_mMetamodel) {

      lResult.addAll(super._validate());

    
      // The association is required, with a minimum of one. An unset or unresolvable target adds
      // an ObjectRequiredException instead of throwing, so validation goes on.
      if (!hasConfigModelTargetRole()) {
        // The trace message is built only when info tracing is on.
        if (sLocation.beInfo())
          sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ConfigModelTargetRole\", object: " + getKey());
        lResult.add(new ObjectRequiredException(this, "ConfigRelation", "ConfigModelTargetRole", "1"));
      }
      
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

    lText.append("ConfigRelation[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

    return lText.toString();
  }

    
}
