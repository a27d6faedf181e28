/*
 * Holds the state of a viewset node: an owned collection of viewset property states and one
 * reference to a viewset definition, on top of what ViewsetHierarchyNodeState keeps. Data arrives
 * through addData by role name, which fills either the lazily created property collection or the
 * reference. removeExternalReferences, refactor and refactorInnerReferences run the superclass
 * step and then pass the call to each property state, and the refactor methods also rewrite or
 * drop the definition reference. Cloning gives the copy its own cloned property states.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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

class ViewsetState extends ViewsetHierarchyNodeState {

	/**
	 * Stays null until a property is added or the collection is requested, so null and empty are
	 * distinct states.
	 */
	private StateCollection mViewsetProperties = null;
	/**
	 * Filled by addData or setReferenceVariable under the role or relation name ViewsetDefinition.
	 */
	private ReferenceManager.Reference mViewsetDefinitionRef = null;
	
	// ********************************************************
	// Collection access variables
	// ********************************************************
	
	StateCollection getViewsetPropertiesCollection() {
		// Requesting the collection creates it, so after this call hasViewsetProperty returns true
		// even if nothing is ever added.
		if ( mViewsetProperties == null ) {
			mViewsetProperties = new StateCollection();  
		}	
		return mViewsetProperties;
	}
	
	boolean hasViewsetProperty() {
		// Tests only that the collection exists, not that it holds any element.
		return (mViewsetProperties != null);
	}
	
	void freeViewsetPropertiesCollection() {
		// Discards all property states at once; hasViewsetProperty then returns false until the
		// collection is requested again.
		mViewsetProperties = null;
	}

	
	// ********************************************************
	// HASHCODE & EQUALS & COMPARETO
	// ********************************************************			
		
	public boolean isEqualTo(DevelopmentObjectState object, boolean acrossReferences ) {
		// The result is exactly the superclass comparison; neither field of this class takes part
		// in it.
		if ( !super.isEqualTo(object, acrossReferences) ) 
			return false;

		return true;
	}
	
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean acrossReferences) {
		super.compareTo( sourceObject, object, compareService, acrossReferences);
	}
	
	// ********************************************************
	// CLONE
	// ********************************************************	
	
	public Object clone() throws CloneNotSupportedException {
		//call base
		
		ViewsetState lState = (ViewsetState) super.clone();

		//clone containment children
		if ( mViewsetProperties != null ) {
			// The copy gets a new collection, so adding to or removing from the clone's properties
			// never touches the original's.
			lState.mViewsetProperties = new StateCollection();
			Iterator it = mViewsetProperties.iterator();
			while (it.hasNext() ) {
				// Each element must be a ViewsetPropertyState or the cast throws
				// ClassCastException; each clone is made by that element's own clone method.
				lState.mViewsetProperties.add( ((ViewsetPropertyState)it.next()).clone() );
			}
		}

		return lState;		
	}
	
		
	// ********************************************************
	// clear    	
	// ********************************************************
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences( innerObjectKeys );
		// The null check avoids creating an empty collection just to walk it.
		if ( mViewsetProperties != null ) {
			Iterator it = mViewsetProperties.iterator();
			while ( it.hasNext() )
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
	}
	
	// ********************************************************
	// refactor    	
	// ********************************************************
	public void refactor(ClipboardService clipboardService) {	
		// take over the new name assigned by the clipboard service
		if( mProxyRef != null )  {
			// The proxy reference is cleared after its new name is taken, so a second refactor
			// call keeps the name set here.
			this.setName( clipboardService.getNewName(mProxyRef) );
			mProxyRef = null;
		}
		
		// Children are handled only after the base class has refactored this node.
		super.refactor(clipboardService);

		if ( mViewsetProperties != null ) {
			Iterator it = mViewsetProperties.iterator();
			while (it.hasNext() ) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				// Property states the clipboard service excludes are removed through the iterator
				// during the walk; the others refactor themselves.
				if ( clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
		
		
	}
	
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences( innerObjectKeys, clipboardService);

		//refactor children   
		if ( mViewsetProperties != null ) {
			Iterator it = mViewsetProperties.iterator();
			while ( it.hasNext() )
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}   
		
		//refactor reference variable ViewsetDefinition
		if ( mViewsetDefinitionRef != null ) {
			// An excluded definition is dropped; otherwise it is rewritten only if its reference
			// string is among the inner object keys, and a reference to an object outside that set
			// is left unchanged.
			if ( clipboardService.isExcluded(mViewsetDefinitionRef) )
				mViewsetDefinitionRef = null;
			else  if ( innerObjectKeys.contains(mViewsetDefinitionRef.toReferenceString()) )
				mViewsetDefinitionRef = clipboardService.refactor(mViewsetDefinitionRef);		
		}

	}
	
	public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldRef )
	{
		if(super._hasReferencesToRefactor(oldRef)) return true;
		// A prefix match counts, so for an old reference string X, a stored reference string X.Y
		// also reports that something needs refactoring.
		if(mViewsetDefinitionRef != null && mViewsetDefinitionRef.toReferenceString().startsWith(oldRef.toReferenceString())) 
			return true;
		return false;
	}
	
	public void refactorReferences( RefactoringService refactoringService) {
		// Unlike refactorInnerReferences, this rewrites the definition reference through the
		// refactoring service without any exclusion or key test, and does not reach the property
		// states.
		super.refactorReferences( refactoringService );
		// switch all references according to the given map
		
		//refactor reference variable ViewsetDefinition
		if ( mViewsetDefinitionRef != null )
			mViewsetDefinitionRef = refactoringService.refactor(mViewsetDefinitionRef);
	}
	
	
	// ********************************************************
	// reference handling    	
	// ********************************************************
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference ref) {
		
		// Only the relation named ViewsetDefinition is stored here; every other relation goes to
		// the superclass.
		if ( relation.getName().equals( "ViewsetDefinition" ) )
			mViewsetDefinitionRef = ref;
		else
			super.setReferenceVariable( relation, ref );
	}
	
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if ( lCollection != null )
			return lCollection;
		
		return null;
	}
		
	public boolean hasReference(Relation relation) {

		//call super type
		boolean result = super.hasReference(relation);
		if (result)
			return result;
			
		return false;
	}
	
	ReferenceManager.Reference getViewsetDefinition() {
		return mViewsetDefinitionRef;
	}

	void setViewsetDefinition(ReferenceManager.Reference viewsetDefinition) {
		this.mViewsetDefinitionRef = viewsetDefinition;
	}

	
	// ********************************************************
	// ROLL type specifics... associations, containment, bases	
	// ********************************************************	
	/**
	 *    Set single value property with value 
	 */
	public void setProperty(String roleName, Object value) {
		//call all base classes until one handles the property
		super.setProperty( roleName , value);	
	}

	/**
	 * Add given object with given role name
	 */
	public void addData(String roleName, Object data) {
		// Unrecognized data is checked before the role name, so it is kept as unrecognized even
		// under a role this class handles.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);		
		}
		else {		
			// Property data is appended with no duplicate check, and ViewsetDefinition data must
			// be a ReferenceManager.Reference or the cast throws.
			if ( roleName.equals( "ViewsetProperties" ) )
				getViewsetPropertiesCollection().add( data );
			else if ( roleName.equals( "ViewsetDefinition" ) )
				setViewsetDefinition((ReferenceManager.Reference)data);
			else
				super.addData(roleName, data);		
		}
	}

			
}
