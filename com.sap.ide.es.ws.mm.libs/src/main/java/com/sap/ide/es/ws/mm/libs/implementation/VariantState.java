package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the datastate of the Variant in memory
 */
class VariantState extends DevelopmentObjectState {

    /**
     * Created lazily by getOperationFeatureSetsCollection; null means no operation feature sets
     * have been read or added.
     */
    private StateCollection mOperationFeatureSets = null;
    private ServiceEndpointInterfaceFeatureSetState mServiceEndpointInterfaceFeatureSet = null;

    /**
     * Default Constructor
     */
	VariantState() {
		super();
	}

    /**
     * Return the StateCollection of OperationFeatureSets.
     * 
     * @return mOperationFeatureSets State collection of operation feature sets
     */
    StateCollection getOperationFeatureSetsCollection() {
        // Calling this getter creates an empty collection, after which hasOperationFeatureSet
        // returns true even though nothing was added.
        if (mOperationFeatureSets == null) {
            mOperationFeatureSets = new StateCollection();
        }
        
        return mOperationFeatureSets;
    }

    /**
     * Returns if OperationFeatureSets data is available
     * 
     * @return available (true / false)
     */
    boolean hasOperationFeatureSet() {
        // Tests whether the collection has been created, not whether it holds elements.
        return !(mOperationFeatureSets == null);
    }

    /**
     * Set the mOperationFeatureSets to null.
     */
    void freeOperationFeatureSetsCollection() {
        mOperationFeatureSets = null;
    }
    
	
	/**
	 * Returns true if this state is equals to parameter object. Depending on
	 * <code>ignoreAutoIds</code> only ids of persistent objects are compared.
	 * 
	 * @param object
	 *            DevelopmentObjectState to compare this state with.
	 * @return boolean <code>True</code> if states are equal otherwise <code>false</code>.
	 */
	public boolean isEqualTo(
			DevelopmentObjectState object,
			boolean ignoreAutoIds) {
		if (!super.isEqualTo(object, ignoreAutoIds)) {
			return false;
		}
		return true;
	}

	/**
	 * Method to compare and higlight the differences between a state and this state. An additional message is created
	 * for every difference.
	 * 
	 * @parameter sourceObject Object which ownes the state 'object'
	 * @param object
	 *            DevelopmentObjectState containing the state which is compared to this state.
	 * @param ignoreAutoIds
	 *            If true, only ids of persistent objects are compared.
	 * 
	 */
	public void compareTo(
			DevelopmentObject sourceObject,
			DevelopmentObjectState object,
		   	CompareService compareService,
		   	boolean ignoreAutoIds) {
	}

	/**
	 * Creates and returns a copy of this state. 
	 * 
	 * @return Object Copy of this state.
	 * @throws CloneNotSupportedException
	 *             Thrown if subobjects don't support clone.
	 */

	public Object clone() throws CloneNotSupportedException {
		// Call primary _clone-method.
		VariantState lState = (VariantState) super.clone();

        // need to clone the OperationFeatureSets as well
        if (mOperationFeatureSets != null) {

            // Each element is cloned into a new collection so that the copy never shares child
            // states with the original. The superclass clone copies the field by reference only.
            lState.mOperationFeatureSets = new StateCollection();
            Iterator operationFeatureSets = mOperationFeatureSets.iterator();
            while(operationFeatureSets.hasNext()) {
                OperationFeatureSetState each = (OperationFeatureSetState) operationFeatureSets.next();
                lState.mOperationFeatureSets.add(each.clone());
            }
        }

        // need to clone the internals of ServiceEndpointInterfaceFeatureSet as well
        if (mServiceEndpointInterfaceFeatureSet != null) {
            // The single feature set is cloned as well, so that changes made to the copy do not
            // reach the original.
            lState.mServiceEndpointInterfaceFeatureSet =
                (ServiceEndpointInterfaceFeatureSetState) mServiceEndpointInterfaceFeatureSet.clone();
        }

        return lState;
	}


	/**
	 * Remove references if they are pointing to objects outside of the given Variant.
	 * 
	 * @param innerObjectKeys		ArrayList of the inner object keys
	 */
	public void removeExternalReferences(
		ArrayList innerObjectKeys) {
			
		// need to run this for the OperationFeatureSets
		if (mOperationFeatureSets != null) {
			Iterator it = mOperationFeatureSets.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				state.removeExternalReferences (innerObjectKeys);
			}
		}

		// need to run this for the ServiceEndpointInterfaceFeatureSet
		if (mServiceEndpointInterfaceFeatureSet != null) {
			mServiceEndpointInterfaceFeatureSet.removeExternalReferences (innerObjectKeys);
		}
	}
    
	/**
	 * Refactor this state according to the renaming definition given by clipboardService. 
	 */
	public void refactor(ClipboardService clipboardService) {
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
			
		// need to run this for the OperationFeatureSets
		if (mOperationFeatureSets != null) {
			// instead of simply calling "CollectionState.refactor(clipboardService)" the following code removes
			//  OperationFeatureSetState [OperationFeatureSets] from the mOperationFeatureSets if they are
			//  excluded by the clipboard service
			Iterator featureSets = mOperationFeatureSets.iterator();
			// Removal goes through the iterator, which is the only way to drop excluded feature
			// sets while walking the collection.
			while (featureSets.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState)featureSets.next();
				
				// Feature sets that the clipboard service excludes are removed from the pasted
				// copy; all the others are renamed.
				if (clipboardService.isExcluded (lState.getProxyReference())) {
					featureSets.remove ();
				}
				else {
					lState.refactor(clipboardService);
				}
			}
		}

		if (mServiceEndpointInterfaceFeatureSet != null) {
			if (clipboardService.isExcluded (mServiceEndpointInterfaceFeatureSet.getProxyReference())) {
				// An excluded endpoint feature set is dropped entirely rather than being
				// refactored.
				mServiceEndpointInterfaceFeatureSet = null;
			}
			else {
				mServiceEndpointInterfaceFeatureSet.refactor (clipboardService);
			}
		}
	}



    
	/**
	 * Refactor inner objects ['OperationFeatureSets'] this state according to the renaming definition given by clipboardService.
	 */
	public void refactorInnerReferences(
			ArrayList innerObjectKeys, 
			ClipboardService clipboardService) {
			
		// need to run this for the OperationFeatureSets
		if (mOperationFeatureSets != null) {
			// This only passes the call on to each child; the Variant itself holds no inner
			// references.
			Iterator it = mOperationFeatureSets.iterator();
	    	while (it.hasNext()) {
		    	DevelopmentObjectState state = (DevelopmentObjectState)it.next();
		    	state.refactorInnerReferences(innerObjectKeys, clipboardService);
	    	}
		}
				
		// need to run this for the ServiceEndpointInterfaceFeatureSet
		if (mServiceEndpointInterfaceFeatureSet != null) {
			mServiceEndpointInterfaceFeatureSet.refactorInnerReferences (innerObjectKeys, clipboardService);
		}
	}




    /** 
     * Tests whether there are any references to Relations
     * of the given list of references. 
     * If refactoring is needed Refactoring service is used.
     * If true is returned every state which overwrites this method must do a refactoring of its inner
     * objects manually like this (if inner object contains refrences itself):
     * <code>
     * Iterator iterator = allChilds.iterator ();
     * while (iterator.hasNext ())
     * {
     *     DevelopmentObjectState state = (DevelopmentObjectState)iterator.next ();
     *     state.refactorReferences (refactoringService);
     * }
     * </code>
     * 
     * @param removedRef reference to be refactored
     * @return returns true if this state or a subobject has references of given type, false otherwise
     * @see ReferenceManager
     */	
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference removedRef) {
	return false;
    }
    
    /**
     * Refactors all outgoing references of this object.
     * It uses ReferenceManager (getAllReferences()) to get all outgoing references. For all 
     * references is checked, if they have to be refactored.
     * If necessary the Refactoring service is used.
     * 
     * @param refactoringService Refactoring service which handles the refactoring process
     * @see ReferenceManager
     */
    public void refactorReferences(RefactoringService refactoringService) {
	// no references
    }
    
    /**
     * Sets the reference object.
     * This method is supposed to be used only during parsing without connecting the objects.
     * 
     * @param relation                   Role of the reference.
     * @param refRef                     Reference to the target object.
     */
    public void setReferenceVariable (Relation relation, ReferenceManager.Reference refRef)
    {
    }

    /**
     * Returns the collection of referenced objects for the given relation.
     *
     * @param  relation                  Role of the reference.
     * @return MetamodelCollection       Always <code>null</code>, there are no references.
     */
    public MetamodelCollection getReferenceCollection (Relation relation)
    {        
        // Always null, since a Variant holds no references of its own.
        return null;
    }
    
    /**
     * Returns true if relation is not a multireference and there is a embedded OID reference. Returns false
     * on multi reference relations.
     *
     * @param  relation                  Relation which should be tested.
     * @return boolean                   True if there is at least one reference.
     */
    public boolean hasReference (Relation relation)
    {
        return false;
    }
    
	void setServiceEndpointInterfaceFeatureSet(
		ServiceEndpointInterfaceFeatureSetState endpointInterfaceFeatureSetState) {
		mServiceEndpointInterfaceFeatureSet = endpointInterfaceFeatureSetState;
    }

	ServiceEndpointInterfaceFeatureSetState getServiceEndpointInterfaceFeatureSet() {
		
		return mServiceEndpointInterfaceFeatureSet;
    }

    /**
     * Sets the property value.
     *
     * @param  propertyName              Name of the property.
     * @param  value                     Value object to set (converted from string if necessary during parsing).
     */
    public void setProperty(String propertyName, Object value)
    {
        if (propertyName.equals("name")) { setName((String) value); return; }
        super.setProperty(propertyName, value);
    }
    
    /**
     * Any access to the data dom is mapped to this method. Between attributes
     * and associations is not differentiated here. For any <code>roleName</code> which isn't recognized (after a File Format
     * Enhancement) the <code>data</code> will be returned wrapped in a <code>UnrecognizedState</code> object. For one
     * reference relation the method setReferenceVariable() will be called.
     *
     * @param roleName                   Name of the role which is the object added to.
     * @param data                       Value or state of the 1:1 related object which should be added.
     */
    public void addData(String roleName, Object data) 
    {
        // The order of the checks matters: unrecognized data is caught before the role names are
        // compared, so it is never cast to a known state type.
        if (data instanceof UnrecognizedState) 
        {
            addUnrecognizedData(roleName, data);
            return;
        }
        else
        if (roleName.equals ("OperationFeatureSets")) 
        {
            // Each call appends, so repeated "OperationFeatureSets" entries accumulate in the
            // order they arrive.
            getOperationFeatureSetsCollection().add (data);
            return;
        }
        else
        if (roleName.equals ("ServiceEndpointInterfaceFeatureSet")) 
        {
            // There is only one endpoint feature set; a later entry replaces the earlier one.
            setServiceEndpointInterfaceFeatureSet ((ServiceEndpointInterfaceFeatureSetState)data);
            return;
        }
        
        super.addData(roleName, data);
    }

}
