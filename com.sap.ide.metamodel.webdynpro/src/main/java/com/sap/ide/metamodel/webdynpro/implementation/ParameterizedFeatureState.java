package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Persistent state behind a parameterized feature. It owns an ordered collection of parameter
 * states, which is created lazily, deep-copied on clone and walked by every refactoring pass.
 */
@SuppressWarnings("unchecked")
abstract class ParameterizedFeatureState extends CommonDevelopmentObjectState {
	/**
	 * Relation - Parameters
	 * (multiple reference).
	 */
	private OrderedStateCollection mParameters = null;
	
	/**
	 * Returns the <code>Parameters</code> collection resp. creates
	 * empty collection if not set yet.
	 */
	OrderedStateCollection getParametersCollection() {
		// The collection is created on first access, so calling this getter makes hasParameter()
		// return true even if nothing is ever added.
		if (mParameters == null) {
			mParameters = new OrderedStateCollection();
		}
		return mParameters;
	}

	/**
	 * Return <code>true</code> iff relation <code>Parameters</code> has been set. 
	 */
	boolean hasParameter() {
		// This checks whether the collection exists, not whether it holds elements: an empty
		// collection still counts as set.
		return mParameters != null;
	}

	/**
	 * Clear the entire <code>Parameters</code> collection (release memory).
	 */
	void freeParametersCollection() {
		// After this, hasParameter() returns false and the next getParametersCollection() call
		// creates a new empty collection.
		mParameters = null;
	}

	/**
	 * Compare development object to a referenced one.
	 *
	 * @param  object			The referenced development object.
	 * @param  isRootObject		<code>true</code> iff this is the root object of the development object 
	 *							comparison (and <code>false</code> for sub-objects).
	 * @return <code>true</code> iff no difference was found.
	 */
	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// check super object for equality:
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		// Parameters are not compared here, so two states that differ only in their parameters are
		// reported as equal.
		return true;
	}

	/**
	 * Compare this development object to a given one.
	 * 
	 * @param sourceObject	The development object the differences are reported for.
	 * @param object		The state to which this state is compared.
	 * @param compareService	Collects the differences found.
	 * @param isRootObject <code>true</code> iff this is the root object of the 
	 *                     development object comparison (<code>false</code> for sub-objects).
	 */
	@Override
	public void compareTo(DevelopmentObject sourceObject, 
			DevelopmentObjectState object, CompareService compareService, 
			boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/**
	 * Creates a clone of this object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		ParameterizedFeatureState lState = (ParameterizedFeatureState) super.clone();

		// Parameters (multiple container): 
		if (mParameters != null) {
			// A fresh collection keeps the clone from sharing the parameter list with this object.
			// A null collection stays null in the clone, so hasParameter() gives the same answer
			// for both.
			lState.mParameters = new OrderedStateCollection();
			Iterator it = mParameters.iterator();
			while (it.hasNext()) {
				// Each element is cloned as well, so later edits to a parameter in the copy never
				// reach the original. Every element must be a ParameterState, or the cast fails.
				lState.mParameters.add(((ParameterState) it.next()).clone());
			}
		}

		return lState;
	}



	/**
	 * Removes all references to objects NOT contained in the <code>innerObjectKeys</code>
	 * list, here and in the contained parameters.
	 */
	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	
		// Parameters (multiple container): 
		if (mParameters != null) {
			Iterator it = mParameters.iterator();
			while(it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}

	}

	/**
	 * Refactor proxy names.
	 */
	@Override
	public void refactor(ClipboardService clipboardService) {
		// refactor this object: take the new name for the proxy reference
		if (mProxyRef != null) {		  
			// The name is taken from the proxy reference before the parent class refactors this
			// object. The reference is then cleared so that a second pass does not rename the
			// object again.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}		  

		// refactor the super object:
		super.refactor(clipboardService);

		// refactor Parameters (multiple role), dropping excluded ones: 
		if (mParameters != null) {	
			 Iterator it = mParameters.iterator();
			 while(it.hasNext()) {
				 DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				 if (clipboardService.isExcluded(lState.getProxyReference())) {
					// Excluded parameters are removed through the iterator itself. Removing them
					// from the collection directly would break the running iteration.
					it.remove();
				 } else {
				 	// Only parameters that are kept are refactored, so nothing is spent on removed
				 	// ones.
				 	lState.refactor(clipboardService);
				 }
			}
		}

	}

	/**
	 * Refactor internal references of this development object and its parameters. 
	 */
	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
		// refactor the super object:
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		// refactor Parameters (multiple role): 
		if(mParameters != null) {	
			Iterator it = mParameters.iterator();
			while(it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// Inner references are passed down to every parameter, because a parameter can
				// point at other copied objects.
				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}

	}

	/**
	 * Hook method: Detect whether some reference exists which should be refactored.
	 *
	 * @param oldReference     	The reference to look for.
	 * @return					<code>true</code> iff some reference to the old reference exists.
	 */
	@Override
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		return false;
	}

	/**
	 * Hook method: Refactor the references stored in this development object.
	 *
	 * @param refactoringService	Provides access to the old references and the mapping information.
	 */
	@Override
	public void refactorReferences(RefactoringService refactoringService){
		super.refactorReferences(refactoringService);
	}

	/**
	 * Returns the reference collection for the given relation.
	 *
	 * @param relation 
	 * @return the collection or <code>null</code> if none exists.
	 */
	@Override
	public MetamodelCollection getReferenceCollection(Relation relation){
		MetamodelCollection col = super.getReferenceCollection(relation);
		if (col != null) {
			return col;
		}

		return null;
	}

	/**
	 * Return <code>true</code> iff relation <code>relation</code> has been set. 
	 *
	 * @param relation 
	 * @return <code>true</code> iff relation <code>relation</code> has been set. 
	 */
	@Override
	public boolean hasReference(Relation relation){
		if (super.hasReference(relation)) {
			return true;
		}

		return false;
	}

	@Override
	public void setProperty(String propertyName, Object value) {
		// Here "name" goes to setName; every other property is passed to the parent class.
		if (propertyName.equals("name")) {
			setName((String) value);
		} else {
			super.setProperty(propertyName, value);
		}
	}

	@Override
	public void addData(String roleName, Object data) {
		// Unrecognized data is checked first, so it is kept whatever role it arrives under, even
		// "Parameters".
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("Parameters")) {
			// Adding creates the collection if needed, so once data is loaded, hasParameter()
			// reports the relation as set.
			getParametersCollection().add(data);
		} else {
			super.addData(roleName, data);
		}
	}

}
