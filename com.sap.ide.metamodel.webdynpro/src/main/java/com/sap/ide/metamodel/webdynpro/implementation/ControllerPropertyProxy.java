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
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerProperty;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a property owned by a controller; it adds no data of its own beyond PropertyProxy, and
 * the state it holds is always cast to ControllerPropertyState.
 */
class ControllerPropertyProxy extends PropertyProxy implements ControllerProperty {
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ControllerPropertyProxy");

	// Metaclass instance(Singleton) *************************************************************
	private static class MetaClassHolder {
		/**
		 * Filled once, when the holder class is first loaded; _getMetaClass() reads it without
		 * further locking, which the JVM class initialization makes safe to publish.
		 */
		static WebDynproMetaClass metaClass = null;

		static {
			String[][] lProperties = { // {Propertyname, Super className, Super
										// Propertyname}
			};
			String[][] lOverriddenDefaultValues = { // Propertyname,default
													// Value
			};
			String[][] lOutgoingAggregations = { // {Aggregationname, Metaclass,
													// Rolename}
			};
			String[][] lIncomingAggregations = { // {Aggregationname,
													// Rolename}
			{"Controller", "Properties"}};
			String[][] lAssociations = { // {Associationname, Metaclass,
											// Rolename}
			};
			String[][] lIncomingAssociations = { // {Associationname, Rolename}
			};
			String lSubClasses[] = { // List of all subclasses
			};

			// The empty subclass list means no metaclass derives from ControllerProperty, and the
			// superclass named here is "Property".
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.controller.ControllerProperty", "Property", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
				lIncomingAssociations, "", "");
		}
	}

	// Constructor *******************************************************************************
	protected ControllerPropertyProxy() {
		super();
	}

	public ControllerPropertyProxy(RootImpl root, String controllerPropertyName, DevelopmentObjectProxy parent) {
		super();
		// _initialize(root) runs first so that the fields set below belong to an object already
		// bound to its root.
		_initialize(root);

		_mName = controllerPropertyName;
		_mParent = parent;
		// The aggregation key is computed from this object, so it must come after _mName and
		// _mParent are assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means that no state is loaded yet; the state is created or injected later.
		_setDataState(DataState.HOLLOW);
	}

	// Implementation of base class methods *****************************************************

	/**
	 * @return the enum object for developmentobjects
	 *
	 * @see com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.CONTROLLERPROPERTY;
	}


	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitControllerProperty(this);
		}
	}

	protected DevelopmentObjectState _createState() {
		// The name kept on the proxy is copied into the new state, so a freshly created object
		// keeps the name given to the constructor.
		_mState = new ControllerPropertyState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Returns all children of that object.
	 *
	 * @param aIncludeMDO
	 *            is MDO included
	 *
	 * @return list with all children
	 */
	public  Vector _getAllChildren(boolean aIncludeMDO) {

		// result set
		Vector lResult = new Vector();

		// own aggregations
		lResult.addAll(super._getAllChildren(aIncludeMDO));

		return lResult;
	}

	/**
	 * <b>_getAggregatedViaRole:</b><p>
	 * This method is called by the childobject to get the rolename
	 * in which link it is stored.
	 *
	 * The state is loaded via _prepareForRead() before the lookup.
	 * <p>
	 * @param aChild  is the child
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy aChild) {

        //load data
        _prepareForRead();

        //get result from mclass
        String lRole = super._getAggregatedViaRole(aChild);
        // Either branch returns the role from the superclass unchanged.
        if (!lRole.equals("")) return lRole;
        return "";

	}

	/**
	* This method injects an already filled state. It is only internally used
	* e.g. for clientcopy/transport. The properties of the contained subobjects must
	* have been filled.
	*
	* @param aParentAggregationKey The key of the special aggregation to the parent
	* @param aState The filled state.
	*
	*/
	protected void _injectState(String aParentAggregationKey, DevelopmentObjectState aState) {
		// The state is stored before the base call so that the superclass already sees it.
		_mState = aState;

		// trigger base call
		super._injectState(aParentAggregationKey, aState);

		// An injected state counts as SYNCED, which means it matches its stored form and there is
		// nothing to save.
		_setDataState(DataState.SYNCED);
	}

	/**
	* <b>_injectStateFromClipboard:</b><p>
	* This method injects an already filled state. It is used from database_clipboard/transport clipboard
	* e.g. for copy paste. The properties of the contained subobjects must
	* have been filled.
	* <p>
	* @param aState is the filled state
	* @param aObjectStates is the filled list for subelements
	* @param aLanguageStates is the list of language specific states
	* @param aSourcePathIdentifier is the sourcepathidentifier
	*/
	protected void _injectStateFromClipboard(DevelopmentObjectState aState, HashMap aObjectStates, HashMap aLanguageStates, SourcePathIdentifier aSourcePathIdentifier) throws CreateException {

		// store state
		_mState = aState;

		//store language specific states in textpool
		LanguageState lLanguageState = (LanguageState) aLanguageStates.get(aState);
		// Language texts are moved into the MDO text pool once, and the entry is then removed, so
		// this state is not pasted twice when the base call or later objects walk the same map.
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState); 

			//remove entry from list
			aLanguageStates.remove(aState); 
		}

		// trigger base call
		super._injectStateFromClipboard(aState, aObjectStates, aLanguageStates, aSourcePathIdentifier);

		// Pasted objects end up NEW, unlike injected ones, which are SYNCED, so the paste is saved
		// as a creation.
		_setDataState(DataState.NEW);

	}
	/**
	 * <b>_clipboardPaste:</b>
	 * Rules for clipboard paste of cloned metamodel.
	 * Called by the framework to create clones of the states
	 * of all existing subobjects from scratch.
	 *
	 * @param aMainAggregation  Aggregation to paste into, or null
	 * @param aTargetAggregations  to be pasted here
	 * @param aObjectStatesOrdered  List of all root object states ordered
	 * @param aObjectStates  List of all object states
	 * @param aLanguageStates  List of all language specific states
	 * @param aSourcePathIdentifier  is the path object
	 */
	public  ArrayList _clipboardPaste(
	    AggregationImpl aMainAggregation,
        HashMap         aTargetAggregations,
        ArrayList       aObjectStatesOrdered,
        HashMap         aObjectStates,
        HashMap         aLanguageStates,
        SourcePathIdentifier aSourcePathIdentifier)
	    throws CreateException {

	    // prepare parent for modification
	    try {
	        // Any failure while preparing for modification is wrapped, so callers only ever see a
	        // CreateException.
	        _prepareForModify();
        } catch (Exception e) {
            throw new CreateException(e);
        }
        
        // result set
        ArrayList lResult = new ArrayList();
        
		// Since this class declares no outgoing aggregations, a non-null aggregation normally goes
		// to the superclass branch.
		if((aMainAggregation != null)
        &&(!_getMetaClass()._getAggregations().contains(aMainAggregation))){
            // aggregation is not one of this metaclass: forward to superclass
            return super._clipboardPaste(aMainAggregation, aTargetAggregations, aObjectStatesOrdered, aObjectStates, aLanguageStates, aSourcePathIdentifier);

		} else {
            // With no ordered states there is nothing to paste, and the result is an empty list.
            if(!aObjectStatesOrdered.isEmpty()) {
                // forward to superclass
                lResult.addAll(super._clipboardPaste(aMainAggregation, aTargetAggregations, aObjectStatesOrdered, aObjectStates, aLanguageStates, aSourcePathIdentifier));
            }
	    }

		return lResult;

    }

	/**
	 * Helper method to set the new pointer in the role holder if it was removed.
     * This method is called from ChildObjects containing copied subtrees,
     * when the references to their parents are refactored.
	 *
	 * @param aOldAggregationKey The key of the special aggregation to the parent
	 * @param aNewChildObject The object that was changed
	 */
	public void _childObjectRefactored(String aOldAggregationKey, DevelopmentObjectProxy aNewChildObject) {

        // forward to superclass
        super._childObjectRefactored(aOldAggregationKey, aNewChildObject);

	}

	/**
	 * <b>_removeChildObject:</b><p>
	 * Removes the child object from the role in the state.
	 * The state is loaded for modification and set to modified.
	 * <p>
	 * @param aRoleObject  is the rolebject to be removed
	 * @param aRoleName  is the name of the role
	 */
	public void _removeChildObject(DevelopmentObjectProxy aRoleObject, String aRoleName) {

        //prepare state
        _prepareForModify();

        //forward to superclass for standard handling
        super._removeChildObject(aRoleObject, aRoleName);

		// Marked MODIFIED only after the superclass has changed the role, so a failure there
		// leaves the data state untouched.
		_setDataState(DataState.MODIFIED);

	}

	/**
	 * <b>_addChildObject:</b><p>
	 * Set children to role in state.
	 * The state is loaded for modification and set to modified.
	 * <p>
	 * @param aRoleObject  is the rolebject to be added
	 * @param aRoleName  is the name of the role
	 */
	public void _addChildObject(DevelopmentObjectProxy aRoleObject, String aRoleName) {

        //prepare state
        _prepareForModify();

        //forward to superclass for standard handling
        super._addChildObject(aRoleObject, aRoleName);

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * <b>_delete:</b><p>
	 * Remove the object itself and remove the property from its controller.
	 * <p>
	 * @param aRemoveAssociations Flag for special cases in which associations must be removed
	 */
	public void _delete(boolean aRemoveAssociations) throws DeleteException {

		// delete base
		super._delete(aRemoveAssociations);

        // remove property from controller
        if ((_mParent != null)&&(_mParent instanceof ControllerProxy)) {
            ((ControllerProxy)_mParent)._removeProperty(this);
        }
	}


	// compare *******************************************************************

	/**
	 * _isEqualTo:
	 * This method compares two DevelopmentObject for equality (delivers boolean).
	 *
	 * @param aObject The object to be compared
	 * @param aCompareService Service to remember currently compared objects
	 * @param aStructureOnly Flag passed on to the base and state comparison
	 * @return true if objects are equal, false otherwise
	 */
	public boolean  _isEqualTo(DevelopmentObject aObject, CompareService aCompareService, boolean aStructureOnly){

		// compare base
		if(!super._isEqualTo(aObject, aCompareService, aStructureOnly)){
			return(false);
		}

		// The cast relies on the base comparison returning false for objects of another type;
		// otherwise it throws ClassCastException.
		ControllerPropertyProxy lProxy = (ControllerPropertyProxy)aObject;

		// compare state
		if (!_mState.isEqualTo(lProxy._mState, aStructureOnly)) {
			return false;
		}

		return true;
	}

	/**
	*  _compareTo:
	*  This method compares the called object with the passed DevelopmentObject.
	*
	* @param aObject Object to compare
	* @param aCompareService Service to remember currently compared objects
	* @param aStructureOnly Flag passed on to the base and state comparison
	*/
	public void _compareTo(DevelopmentObjectProxy aObject, CompareService aCompareService, boolean aStructureOnly){

		// transfered object
		ControllerPropertyProxy lProxy = (ControllerPropertyProxy) aObject;

		// compare base
		super._compareTo(aObject, aCompareService, aStructureOnly);

		// compare state
		_mState.compareTo(this, lProxy._mState, aCompareService, aStructureOnly);

	}

	// access to states ***********************************************************
	private ControllerPropertyState getControllerPropertyState(){
		return (ControllerPropertyState)_mState;
	}

	// Helper Methods *******************************************************************
	/**
	 * This methods delivers the meta class object for this implementation class.
	 *
	 * @return the meta class object
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public  static MetaClassImpl _getMetaClass(){
		return MetaClassHolder.metaClass;
	}

	public String _getClassName(){
		return("ControllerProperty");
	}

	// Public object specific methods *******************************************************************
	/**
	 * Returns errors found with this object as a vector of Error objects.
	 * No specific validate rules are needed here.
	 *
	 * @return The vector containing the errors.
	 */
	public Vector _validate() {

		Vector lResult = new Vector();

		// Validation holds the metamodel lock so that the base checks see a consistent model.
		synchronized(_mMetamodel){
			//do consistency checks
			lResult.addAll(super._validate());
		}

		return(lResult);
	}

	public String _toString(){
		StringBuffer lText = new StringBuffer();
		// Each entry ends with the platform line separator; readonly and visibility are read
		// through getters from the state.
		lText.append("ControllerProperty["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
		lText.append(" ->name: "+getName()+System.getProperty("line.separator"));
        lText.append(" ->readonly: "+getReadonly()+System.getProperty("line.separator"));
        lText.append(" ->visibility: "+getVisibility()+System.getProperty("line.separator"));
		
		return(lText.toString());
	}

}
