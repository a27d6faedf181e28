package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/** 
 * AbstractValue
 * 
 */
 
abstract class AbstractValueProxy
   extends ViewElementProxy
   implements AbstractValue {

    private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractValueProxy");

    // initialize static metaclass
    static private class MetaClassHolder {

        /**
         * Filled once by the static initializer below when the holder class is first used, so
         * every AbstractValueProxy shares one metaclass instance.
         */
        static WebDynproMetaClass metaClass = null;

        static {

        	String[][] lProperties               = new String[0][];
        	String[][] lOverriddenDefaultValues  = new String[0][];
        	String[][] lOutgoingAggregations     = new String[0][];
        	// The only relation recorded here is the incoming aggregation from Point under the
        	// role "Values"; there are no own properties, outgoing aggregations or associations.
        	String[][] lIncomingAggregations     = new String[][]{{ "Point", "Values" }};
        	String[][] lAssociations             = new String[0][];
        	String[][] lIncomingAssociations     = new String[0][];
        	// NumericValue and TimeValue are listed as the concrete subclasses of this abstract
        	// metaclass.
        	String[]   lSubClasses               = new String[]{ "NumericValue", "TimeValue" };

            metaClass =
               new WebDynproMetaClass(
                  "com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractValue",
                  "ViewElement",
                  lSubClasses,
                  true,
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
     * Returns all children of this object
     */
    public Vector _getAllChildren(boolean includeMDOs) {

        // No own child roles exist, so the result is just the superclass children copied into a
        // fresh Vector.
        Vector lResult = new Vector();
        
        {
            /* collect superclass children */
            lResult.addAll(super._getAllChildren(includeMDOs));

        }

        return lResult;
    }
    /************************************************************
     * association specific methods									    *
     ************************************************************/

    
	/*******************************************************************
	 * role definition for role Point (1/1)
	 *******************************************************************/

	public Point getPoint() {

		// Reading the parent and its role under the metamodel lock keeps a concurrent move or
		// delete from changing _mParent between the check and the cast.
		synchronized (_mMetamodel) {

			_prepareForRead();

			// A parent alone is not enough: the parent must report the role "Value" for this
			// object, otherwise null is returned even though a parent exists. PointProxy reports the
			// singular "Value" from _getAggregatedViaRole, not the metaclass role name "Values".
			if (_mParent == null || !( _mParent._getAggregatedViaRole(this).equals("Value") )) {
				
				return null; // no container found thus returning null
			
			} else {
			
				// The cast holds only while the sole container that reports "Value" for this
				// object is a Point.
				return (Point)_mParent;
			} 
			
		}
	}

    /** 
     * Returns the aggregation role for a child of this object. If there is no aggregation role, returns &quot;&quot;.
     * 
     * @param child session aware proxy for which we want to find the role 
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {

        // No own roles are defined here, so any non-empty role comes from the superclass; an empty
        // string means no role and is never null here.
        String lRole = super._getAggregatedViaRole(child);
        
        if (!lRole.equals("")) return lRole;

        return "";
    }

    /************************************************************
     * Proxy specific methods and overridings                   *  
     ************************************************************/

    /** 
     * Injects a state into this object.
     * 
     * @param parentPath absoluteQualifiedName of the parent to distinguish aggregated object with the same name and
     *            classname
     * @param state state of the current object
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {

        super._injectState(parentPath, state);

    }

    /** 
     * Injects a state into this object. Called only from the clipboard.
     * 
     * @param state state to inject
     * @param objectStates Map containing sourceKey -> DevelopmentObjectState
     * @param languageStates Map containing DevelopmentObjectId -> TextState
     * @param sourcePathIdentifier SourcePathIdentifier containing the information about the source path
     * @throws CreateException Exception occurring during creation of the metamodel object
     */
    protected void _injectStateFromClipboard(
       DevelopmentObjectState state,
       HashMap objectStates,
       HashMap languageStates,
       SourcePathIdentifier sourcePathIdentifier)
       throws CreateException {

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    }

    /************************************************************
     * Paste specific methods and overridings                   *
     ************************************************************/

    public ArrayList _clipboardPaste(
       AggregationImpl aggregation,
       HashMap targetAggregations,
       ArrayList objectStatesOrdered,
       HashMap objectStates,
       HashMap languageStates,
       SourcePathIdentifier sourcePathIdentifier)
       throws CreateException {

		try {
			// Any failure to make the object modifiable is wrapped as a CreateException, because
			// paste is declared to report only creation failures.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
        ArrayList lResult = new ArrayList();

        if (aggregation != null) {
            
            // Only aggregations declared directly on this metaclass count as concrete; since it
            // declares no outgoing aggregations, a non-null aggregation is always passed to the
            // superclass.
            ArrayList lAggregations = _getMetaClass()._getAggregations();
			  
            /* check, if role is known as "concrete" aggregation */
            if (!lAggregations.contains(aggregation))

                /* role is not a concrete aggregation, delegate to superclass */
                return super._clipboardPaste(aggregation,
                                      targetAggregations,
				                              objectStatesOrdered,
				                              objectStates,
				                              languageStates,
                                      sourcePathIdentifier); 
            };
		  
        // With a null aggregation and no ordered states, nothing is pasted and an empty list is
        // returned without calling the superclass.
        if (!objectStatesOrdered.isEmpty()) {

            /* collect superclass children */
            lResult.addAll(super._clipboardPaste(aggregation,
                                          targetAggregations,
                                          objectStatesOrdered,
                                          objectStates,
                                          languageStates,
                                          sourcePathIdentifier));

        } 

        return lResult;
    }

    /** 
     * Used to tell a parent object that one of it's children aggregations has been realigned to a different role.
     * 
     * @param oldAggregationKey the old aggregation key e.g. "Roles"
     * @param childObject the development object
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

        super._childObjectRefactored(oldAggregationKey, childObject);

    }

    /************************************************************
     * Child object methods and overridings                     *
     ************************************************************/

    /** 
     * This method removes a child object from the aggregated object (accordingly to the specified role).
     * 
     * @param object the object that should be removed.
     * @param roleName the aggregation role of the child
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {

		// The object must be prepared for modification before the child list changes, and it is
		// marked MODIFIED only after the superclass call returns, so a failed removal does not
		// flag the object as changed.
		_prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
        
    }

    /** 
     * This method aggregates the given object accordingly to the specified role.
     * 
     * @param object the object that should be employed as child
     * @param roleName the aggregation role of the child
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {

		// The same order as in removal: prepare first, change second, mark MODIFIED last.
		_prepareForModify();
		
        super._addChildObject(object, roleName);
		
        _setDataState(DataState.MODIFIED);
        
    }

    public void _delete(boolean unsetAssociations) throws DeleteException {
        
        // The superclass delete runs first; afterwards, if the container is a Point, it is told to
        // drop this value so the Point does not keep a deleted child.
        super._delete(unsetAssociations);
        
        if(_mParent != null && _mParent instanceof PointProxy) {
            ((PointProxy)_mParent)._removeValue(this);
        }
    }

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        // The superclass check has already passed, so the object is expected to be an
        // AbstractValueProxy here; any other type would throw ClassCastException.
        AbstractValueProxy lProxy = (AbstractValueProxy)object;
        
       // Equality also needs equal states, and the root flag is passed on so the state comparison
       // can treat the root object differently.
       if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) { return false;}

        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

    // The cast result is unused, but it still throws ClassCastException if the compared object is
    // not an AbstractValueProxy.
    AbstractValueProxy lProxy = (AbstractValueProxy)object;

        super._compareTo(object, compareService, isRootObject);

    }

    private AbstractValueState getAbstractValueState() {
        return (AbstractValueState)_mState;
    }

    public MetaClass getMetaClass() {

        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass() {

        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {

        return "AbstractValue";
    }

    /** 
     * Returns the vector of childs to be checked on validate
     */
    public Vector _validate() {

        Vector lResult = new Vector();
        // The superclass validation runs under the metamodel lock so the collected children cannot
        // change while they are gathered.
        synchronized(this._mMetamodel) {

            lResult.addAll(super._validate());
        }

        return lResult;

    }
    public String _toString() {

        StringBuffer lText = new StringBuffer();

        // Prints the data state and key on the first line and the name on the second, each ending
        // with the platform line separator.
        lText.append("AbstractValue" + "[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
 
return lText.toString();
  }
}
