/*
 * Defines the abstract proxy base for data types in the metamodel. It publishes a lazily built
 * metaclass that declares no properties or aggregations of its own, one incoming association from
 * ContextAttribute through Type, and the subclasses DtScalarType and NativeType. Almost every
 * lifecycle call is handed to TypeProxy unchanged. Calls that change children run
 * _prepareForModify first and mark the proxy MODIFIED only after the superclass has finished.
 * Equality adds a comparison of the held state objects to the superclass check.
 */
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
import com.sap.ide.metamodel.webdynpro.type.DataType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class DataTypeProxy extends TypeProxy implements DataType {
    private final static Location sLocation = Location.getLocation(DataTypeProxy.class.getName());
    
    /**
     * The metaclass holder defers the construction of the metaclass
     * until it is first requested.
     */
    
    private static class MetaClassHolder {
        /**
         * Assigned once by the static initializer below, which the JVM runs on first use of
         * MetaClassHolder; that first use comes from _getMetaClass, and class initialization makes
         * concurrent first calls see one instance.
         */
        static WebDynproMetaClass metaClass = null;
        static {
            String[][] lProperties = new String[][] {
            };
            String[][] lOverriddenDefaultValues = new String[][] {
            };
            String[][] lOutgoingAggregations = new String[][] {
            };
            String[][] lIncomingAggregations = new String[][] {
            };
            String[][] lAssociations = new String[][] {
            };
            // The only populated table here, holding the single name pair "ContextAttribute" and
            // "Type"; every other table is empty.
            String[][] lIncomingAssociations = new String[][] {
              {
                "ContextAttribute",
                "Type"
              }
              
            };
            String[] lSubClasses = new String[] {
              "DtScalarType",
              "NativeType"
            };
            // Passes the qualified interface name, "Type" as the parent metaclass name, both
            // subclass names and abstract set to true.
            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.type.DataType",
                "Type",
                lSubClasses,
                true, // abstract
                false, // view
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
     * Builds a new Vector from the superclass children, so callers always get a fresh collection
     * and no children are added at this level.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }
    
    /**
     * Yields whatever role the superclass reports, and an empty string when it reports none; a
     * null role from the superclass would throw at equals.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
            return lRole;
        return "";
    }
    
        protected void _injectState(String parentPath, DevelopmentObjectState state) {
        super._injectState(parentPath, state);
    }
    
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }
    
    /**
     * Pastes clipboard states into this object and returns the list the superclass builds, or an
     * empty list when there is nothing to paste.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // Any failure while preparing for modification is wrapped so callers only ever see the
        // declared CreateException.
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
		
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation that this metaclass does not list is handed wholly to the superclass,
            // and that result is returned as is.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        

        // With no ordered states the superclass is never called and the empty list is returned; a
        // null list would throw here.
        if (!objectStatesOrdered.isEmpty())
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        
        return lResult;
    }
    
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Preparation runs before the change, and MODIFIED is set only if the superclass call
        // returns without throwing.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Same order as removal: prepare, let the superclass add the child, then mark the proxy
        // MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);
    }
    
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // The superclass check runs first, so the cast below is reached only after it has accepted
        // the object; a non-DataTypeProxy that gets through would throw ClassCastException.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        
        DataTypeProxy lProxy = (DataTypeProxy) object;
        // Both proxies must also hold equal state objects, compared with the same root flag.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        
        return true;
    }
    
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        // The cast throws for an object of another type before the superclass comparison runs.
        DataTypeProxy lProxy = (DataTypeProxy) object;
        super._compareTo(object, compareService, isRootObject);
    }

    private DataTypeState getDataTypeState() {
        return (DataTypeState)_mState;
    }
    
    /**
     * Instance access to the metaclass shared by all proxies of this class.
     */
    public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
    
    public String _getClassName() {
        return "DataType";
    }
    
    /**
     * Holds the metamodel monitor while the superclass validates, so other code locking on the
     * same metamodel waits until it is done.
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            
            lResult.addAll(super._validate());
        }
        return lResult;
    }
    
	/**
	 * Produces two lines, a header with data state and key and a line with the name, each ended by
	 * the platform line separator.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("DataType[" + _getDataState() + "]:" + " Key=" + _getKey() +
         System.getProperty("line.separator")
         );
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        
        return lText.toString();
    }
}
