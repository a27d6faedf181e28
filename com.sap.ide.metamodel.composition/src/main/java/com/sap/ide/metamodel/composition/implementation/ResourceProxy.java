package com.sap.ide.metamodel.composition.implementation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a Resource element, aggregated by a Unit under the role "Resources". The state is
 * created lazily or injected, and each path through this class sets the data state it leaves
 * behind.
 */
class ResourceProxy extends ElementProxy implements com.sap.ide.metamodel.composition.composition.Resource {
    
    /**
     * Standard Location for tracing & logging.
     */
    private static final com.sap.tc.logging.Location sLocation = 
        com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.composition.implementation.ResourceProxy"); //$NON-NLS-1$

    /**
     * Holder class for lazy initialization.
     */
    private static class MetaClassHolder {
        /**
         * Assigned once by the static initializer below, which the JVM runs on the first access to
         * MetaClassHolder, so the meta class is built only when first asked for.
         */
        static com.sap.ide.metamodel.composition.implementation.CompositionMetaClass metaClass = null;

        static {
            String[][] properties = {
            };
            String[][] defaultValues = {
            };
            String[][] outgoingAggregations = {
            };
            // Each entry pairs the owning class with the role, so a Resource can be held only by a
            // Unit via "Resources".
            String[][] incomingAggregations = {
                { "Unit", "Resources" } //$NON-NLS-1$, //$NON-NLS-2$
            };
            String[][] associations = {
            };
            String[][] incomingAssociations = {
            };
            // Translation is the only subclass named here, so its proxies share this meta
            // description.
            String[] subClasses = new String[] {
                "Translation" //$NON-NLS-1$
            };
            // The two false flags and the two empty trailing strings are passed as they stand;
            // only the shown arrays and names describe Resource here.
            metaClass = new com.sap.ide.metamodel.composition.implementation.CompositionMetaClass(
                "com.sap.ide.metamodel.composition.composition.Resource", //$NON-NLS-1$
                "Element", //$NON-NLS-1$
                subClasses,
                false,
                false,
                properties, 
                defaultValues,
                outgoingAggregations,
                incomingAggregations,
                associations,
                incomingAssociations,
                "", //$NON-NLS-1$
                ""); //$NON-NLS-1$
        }
    }
    
    /**
     * Protected Constructor.
     */
    protected ResourceProxy() {
    }
    
    /**
     * Public Constructor.
     * @param root - the root on which to operate
     * @param resourceName - the name of this object
     * @param parent - the parent of this object
     */
    public ResourceProxy(com.sap.ide.metamodel.core.RootImpl root, String resourceName, com.sap.ide.metamodel.core.DevelopmentObjectProxy parent) {
        // Must run first so the root and metamodel fields exist before the key is computed from
        // this object.
        _initialize(root);
        _mName = resourceName;
        _mParent = parent;
        // The key is derived from this proxy, so the name and parent must already be set when it
        // is taken.
        _mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
        // A proxy built this way has no state yet; HOLLOW marks that the state still has to be
        // loaded or created.
        _setDataState(com.sap.ide.metamodel.core.DataState.HOLLOW);
    }
    
    /**
     * @return the DevelopmentObjectEnum for this object
     */
    public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum.RESOURCE;
    }
    
    /**
     * Visitor Pattern.
     * @param visitor the CompositionVisitor that "visits" this object
     */
	@Override
	public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor) {
		// Visitors that are not CompositionVisitors are ignored silently rather than failing.
		if (visitor instanceof com.sap.ide.metamodel.composition.CompositionVisitor)
			((com.sap.ide.metamodel.composition.CompositionVisitor) visitor).visitResource(this);
	}
	
	/**
     * Creates a new State object for this Proxy.
     * @return the newly created State
     */
    protected com.sap.ide.metamodel.core.DevelopmentObjectState _createState() {
        // A freshly created state is NEW, not SYNCED, since nothing has been persisted for it yet.
        _mState = new ResourceState();
        _setDataState(com.sap.ide.metamodel.core.DataState.NEW);
        // also set name to the State
        _mState.setName(_mName);
        // The same object is stored in _mState and returned, so callers and the proxy share one
        // state.
        return _mState;
    }
    
    /**
     * Puts all directly aggregated children into the Vector. 
     * @param includeMDOs flag if child MDOs as contained in this MDO should be included
     * @return Vector containing all children.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // Returns a fresh Vector, so callers may change it without touching the super class
        // result.
        Vector result = new Vector();
        result.addAll(super._getAllChildren(includeMDOs));
        return result;
    }
    
    /**
     * @return the role this object is aggregated in its parent via
     */
    public String _getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy child) {
        // Ensures the state is available before the role lookup reads it.
        _prepareForRead();
        String role = super._getAggregatedViaRole(child);
        // Any non-empty role from the super class is returned as is; otherwise the result is the
        // empty string, never null.
        if (!role.equals("")) { //$NON-NLS-1$
            return role;
        }
        return ""; //$NON-NLS-1$
    }
    
    /**
     * Injects a loaded State into this Proxy and marks it as synced.
     * @param parentPath the path of the parent
     * @param state the new State
     */
    protected void _injectState(String parentPath, com.sap.ide.metamodel.core.DevelopmentObjectState state) {
        // The state is assigned before the super call so that super code reading _mState sees the
        // injected state.
        _mState = state;
        super._injectState(parentPath, state);
        //set data state
        _setDataState(com.sap.ide.metamodel.core.DataState.SYNCED);
    }
    
    /**
     * Injects a copied State into this Proxy and marks it as new.
     * @param state the new State
     * @param objectStates HashMap containing the pasted objects
     * @param languageStates HashMap containing LanguageStates in original version for a paste operation
     * @param sourcePathIdentifier the SourcePathIdentifier for the source object
     * @throws CreateException
     */
    protected void _injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException {
        // first inject the copied state into the proxy
        _mState = state;
        // then take over the texts of the pasted LanguageState
        com.sap.ide.metamodel.core.i18n.LanguageState languageState = (com.sap.ide.metamodel.core.i18n.LanguageState) languageStates.get(state);
        // Only states that have a pasted LanguageState carry texts; others skip the text pool
        // step.
        if (languageState != null) {
            // add texts from pasted LanguageState to the TextPool
            ((com.sap.ide.metamodel.core.i18n.TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
            // Removing the entry ensures the texts are added only once, even if the super call
            // walks the map again.
            languageStates.remove(state);
        }
        // finally call super method
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // set to NEW
        _setDataState(com.sap.ide.metamodel.core.DataState.NEW);
    }
    
    /**
     * Creates copies of a DevelopmentObjects from a given aggregation and sets them as children of this object.
     * @param aggregation the type of children that should be pasted
     * @param targetAggregations HashMap holding the target aggregations
     * @param objectStatesOrdered the List of DevelopmentObjectStates that need to be put into the tree context
     * @param objectStates the HashMap containing all DevelopmentObjectStates that should be added
     * @param languageStates the HashMap containing all LanguageStates that should be added
     * @param sourcePathIdentifier the SourcePathIdentifier for the source object
     * @return ArrayList containing the new DevelopmentObjects
     */
    public java.util.ArrayList _clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException {
        // Any failure while preparing for change is reported as a CreateException, the only
        // checked exception this method declares.
        try {
            _prepareForModify();
        } catch(Exception e) {
            // The original exception is kept as the cause.
            throw new com.sap.ide.metamodel.general.exception.CreateException(e);
        }
        ArrayList result = new ArrayList();
        // if aggregation is given check, if it is supported
        if (aggregation != null) {
            // An aggregation not declared by this meta class is handed to the super class
            // unchanged, and its result is returned directly.
            ArrayList aggregations = _getMetaClass()._getAggregations();
            if (!aggregations.contains(aggregation)) {
                // This early return skips the empty-list check below, so the super class decides
                // on empty input in this case.
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // now look for all children in the List
        if (!objectStatesOrdered.isEmpty()) {
            // at least one state found, let the super class paste them
            result.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        // return result
        return result;
    }
    
    /**
     * Notifies the object about a refactoring of one of its children.
     * @param oldAggregationKey the old AggregationKey under which the refactored object used to be stored
     * @param childObject the refactored child object
     */
    public void _childObjectRefactored(String oldAggregationKey, com.sap.ide.metamodel.core.DevelopmentObjectProxy childObject) {
        // call super implementation
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    
    /**
     * This method removes a DevObjProxy from the Collection.
     * @param object - the DevObjProxy to be removed
     * @param roleName - the role of the outgoing aggregation via which the Parent holds this object
     */
    public void _removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, String roleName) {
        // Prepare before changing the children, and only then mark the object MODIFIED; an
        // exception from the super call leaves the data state unchanged.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
    }
    
    /**
     * This method adds a DevObjProxy to the Collection.
     * @param object - the DevObjProxy to be added
     * @param roleName - the role of the outgoing aggregation via which the Parent holds this object
     */
    public void _addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, String roleName) {
        // Same order as for removal: prepare, add, then mark MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
    }
    
    /**
     * Mark this MDO as deleted and remove it from its parent Unit.
     * @param unsetAssociations FLAG indicating, if associations should be unset
     */
    public void _delete(boolean unsetAssociations) throws com.sap.ide.metamodel.general.exception.DeleteException {
        // delete Object
        super._delete(unsetAssociations);
        // After deletion, a Unit parent is also told to drop this resource; any other parent type,
        // or no parent, is left alone.
        if (_mParent != null) {
        	if (_mParent instanceof com.sap.ide.metamodel.composition.implementation.UnitProxy) {
        		((com.sap.ide.metamodel.composition.implementation.UnitProxy) _mParent)._removeResource(this);
        	}
        }
    }

    /**
     * Checks equality of MetaAttribute values. 
     * @param object the DevelopmentObject which is to be compared to this object
     * @param compareService the CompareService defining the context of this equality test
     * @param isRootObject FLAG indicating, if this object is the root of the comparison
     * @return FLAG indicating, if the MetaAttribute values are equal
     */
    public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject) {
        // The cast below relies on the super check having already returned false for objects of a
        // different kind.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        // A ClassCastException follows if an object of another class passes the super check.
        ResourceProxy proxy = (ResourceProxy) object;
        // all attributes are equal, so check States
        if (!_mState.isEqualTo(proxy._mState, isRootObject)) {
            return false;
        }
        // all check passed
        return true;
    }
    
    /**
     * Compares this object to another Proxy.
     * @param object the DevObjProxy to which this Proxy should be compared
     * @param compareService the CompareService used for the comparison
     * @param isRootObject FLAG indicating, if this object is the root of the comparison
     */
    public void _compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject) {
    	ResourceProxy resourceProxy = (ResourceProxy) object;
        // 1st compare properties
        super._compareTo(object, compareService, isRootObject);
    }
    
    /**
     * @return the State as a ResourceState
     */
    private ResourceState getResourceState() {
        // Holds only while _mState is a ResourceState, which _createState guarantees; an injected
        // state of another type would fail here.
        return (ResourceState) _mState;
    }
    
    /**
     * @return the CompositionMetaClass for this object
     */
    public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    /**
     * @return the CompositionMetaClass for this object
     */
    public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass() {
        // The first call triggers the holder's static initializer.
        return MetaClassHolder.metaClass;
    }
    
    /**
     * @return the name of the class of this object
     */
    public String _getClassName() {
        return "Resource"; //$NON-NLS-1$
    }
    
    /**
     * Checks this ResourceProxy for completeness and consistency.
     * @return a Vector containing validation ErrorProxies describing the problems found (Vector can be empty!)
     */
    public java.util.Vector _validate() {
        Vector result = new Vector();
        // Validation runs under the metamodel lock so that the model cannot change while the
        // errors are being collected.
        synchronized (_mMetamodel) {
            result.addAll(super._validate());
            // no specific validations for Resource
        }
        return result;
    }
    
    /**
     * @return a String representation of this Proxy
     */
    public String _toString() {
        // Each line ends with the platform line separator.
        StringBuffer text = new StringBuffer();
        // include the identifier of this object
        text.append("Resource[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator")); //$NON-NLS-1$
        // include the value of all attributes
        text.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        text.append(" ->id: " + getId() + System.getProperty("line.separator"));
        text.append(" ->name: " + getName() + System.getProperty("line.separator"));
        text.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
        text.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
        text.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
        // return the StringBuffer content
        return text.toString();
    }
    
}
