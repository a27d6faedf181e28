/*
 * Holds the stored state of a view element definition: an int deprecatedSince value with its own
 * set-flag, three ordered collections of child states (outgoing aggregations, properties and
 * tagged values), one default-aggregation reference and a collection of implemented-interface
 * references. Loading goes through setProperty and addData, which route by name and pass unknown
 * names to the superclass. Each lifecycle operation (equality, compare, clone, removing external
 * references, clipboard refactoring and reference refactoring) runs the superclass step first,
 * then applies itself to these fields and recurses into the child states. A null collection means
 * none was ever created; the get...Collection accessors create one on demand.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

abstract class ViewElementDefinitionState extends FrameworkObjectDefinitionState
{
	/**
	 * Becomes true on the first setDeprecatedSince call and is never reset, so it tells an
	 * explicit 0 apart from the default 0.
	 */
	private boolean mHasDeprecatedSince = false;
	
	/**
	 * Each collection stays null until its get...Collection accessor or addData first touches it,
	 * so an element with no entries carries no empty collection.
	 */
	private OrderedStateCollection mOutgoingAggregations = null;

	private OrderedStateCollection mProperties = null;

	private OrderedStateCollection mTaggedValues = null;

	/**
	 * Single reference, filled by addData, setReferenceVariable or setDefaultAggregation under the
	 * name "DefaultAggregation"; null means none is set.
	 */
	private ReferenceManager.Reference mDefaultAggregationRef = null;

	/**
	 * Holds references rather than child states, so clone copies it with one collection-level
	 * clone instead of cloning each element.
	 */
	private ReferenceCollectionImpl mImplementedInterfaceRefs = null;

	//Collection access methods for OutgoingAggregations
	OrderedStateCollection getOutgoingAggregationsCollection()
	{
		if (mOutgoingAggregations == null)
			mOutgoingAggregations = new OrderedStateCollection();
		return mOutgoingAggregations;
	}

	boolean hasOutgoingAggregation()
	{
		// Reports whether the collection exists, not whether it has entries: it is true for an
		// empty collection once created and false again after the free call.
		return (mOutgoingAggregations != null);
	}
	
	void freeOutgoingAggregationsCollection()
	{
		// Drops the collection together with its child states; the next
		// getOutgoingAggregationsCollection call creates a fresh empty one.
		mOutgoingAggregations=null;
	}
	

	//Collection access methods for Properties
	OrderedStateCollection getPropertiesCollection()
	{
		if (mProperties == null)
			mProperties = new OrderedStateCollection();
		return mProperties;
	}

	boolean hasProperty()
	{
		return (mProperties != null);
	}
	
	void freePropertiesCollection()
	{
		mProperties=null;
	}
	

	//Collection access methods for TaggedValues
	OrderedStateCollection getTaggedValuesCollection()
	{
		if (mTaggedValues == null)
			mTaggedValues = new OrderedStateCollection();
		return mTaggedValues;
	}

	boolean hasTaggedValue()
	{
		return (mTaggedValues != null);
	}
	
	void freeTaggedValuesCollection()
	{
		mTaggedValues=null;
	}
	

	//Collection access methods for ImplementedInterfaces
	ReferenceCollectionImpl getImplementedInterfacesCollection()
	{
		if (mImplementedInterfaceRefs == null)
			mImplementedInterfaceRefs = new ReferenceCollectionImpl();
		return mImplementedInterfaceRefs;
	}

	boolean hasImplementedInterface()
	{
		return (mImplementedInterfaceRefs != null);
	}
	
	void freeImplementedInterfacesCollection()
	{
		mImplementedInterfaceRefs=null;
	}
	



	/**
	 * deprecatedSince of type 'Int(Standard)'
	 */
	private int mDeprecatedSince;
	
	
	/**
	 * to check if two states are equal
	 */
	public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
	{
		// The superclass check runs first; the cast then requires object to be a
		// ViewElementDefinitionState, otherwise a ClassCastException is thrown.
		if ( ! super.isEqualTo( object, isRootObject ) )
			return false;
		ViewElementDefinitionState lState = (ViewElementDefinitionState) object;
		// Compares the decimal string forms, so 3 and 3 match and 3 and 4 do not. This override
		// compares only deprecatedSince, not the collections or references.
		if ( ! String.valueOf( mDeprecatedSince ).equals( String.valueOf( lState.mDeprecatedSince ) ) )
			return false;
		return true;
	}
	
	/**
	* Compare two objects and find out the differences.
	* Properties deviation of the passing-in <code>DevelopmentObjectState</code>
	* and current <code>DevelopmentObject</code> will be stored incrementally to the <code>CompareService</code>.
	* @param 	sourceObject is the proxy instance of the object which you are comparing now.
	* @param	object is the source <code>DevelopmentObjectState</code> to be compared. 
	* @param 	compareService is the service to deposit differences.
	* @param	isRootObject indicate whether it is a root object
	*/
	public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
	{
		super.compareTo( sourceObject, object, compareService, isRootObject );
		ViewElementDefinitionState lState = (ViewElementDefinitionState) object;
		// On a mismatch, records the other state's value boxed as an Integer under the property
		// name "deprecatedSince".
		if ( ! String.valueOf( mDeprecatedSince ).equals( String.valueOf( lState.mDeprecatedSince ) ) )
			compareService.addPropertyDelta( sourceObject, "deprecatedSince", new Integer( lState.mDeprecatedSince ) );
	}
	
	/**
	 * Return a clone of this object, with the contained child states cloned as well
	 * @return a copy of <code>DevelopmentObjectState</code>
	 */
	public Object clone() throws CloneNotSupportedException { 
		
		// Each existing collection is replaced below with a new one holding clones, so the copy
		// does not share child states with this state; mDefaultAggregationRef is not reassigned
		// here.
		ViewElementDefinitionState lState = (ViewElementDefinitionState) super.clone();
		if ( mOutgoingAggregations != null )
		{
			lState.mOutgoingAggregations = new OrderedStateCollection();
			Iterator it = mOutgoingAggregations.iterator();
			while ( it.hasNext() )
				lState.mOutgoingAggregations.add( ((ViewElementAggregationDefState) it.next()).clone() );
		}
		
		if ( mProperties != null )
		{
			lState.mProperties = new OrderedStateCollection();
			Iterator it = mProperties.iterator();
			while ( it.hasNext() )
				lState.mProperties.add( ((AbstractViewElementPropertyDefState) it.next()).clone() );
		}
		
		if ( mTaggedValues != null )
		{
			lState.mTaggedValues = new OrderedStateCollection();
			Iterator it = mTaggedValues.iterator();
			while ( it.hasNext() )
				lState.mTaggedValues.add( ((TaggedValueState) it.next()).clone() );
		}
		
		if ( mImplementedInterfaceRefs != null )
		{
			lState.mImplementedInterfaceRefs = (ReferenceCollectionImpl) mImplementedInterfaceRefs.clone();
		}
		
		 return lState;
	}

	
	public void removeExternalReferences( ArrayList innerObjectKeys )
	{
		super.removeExternalReferences( innerObjectKeys );
		// Clears the default aggregation only when it is resolvable and its reference string is
		// not among innerObjectKeys; unresolvable references are kept. Implemented-interface
		// references are not filtered in this method.
		if ( mDefaultAggregationRef != null && !( mDefaultAggregationRef instanceof ReferenceManager.UnresolvableReference ) && ! innerObjectKeys.contains( mDefaultAggregationRef.toReferenceString() ) )
			mDefaultAggregationRef = null;

		if ( mOutgoingAggregations != null )
		{
			Iterator it = mOutgoingAggregations.iterator();
			while ( it.hasNext() )
				((DevelopmentObjectState) it.next()).removeExternalReferences( innerObjectKeys );
		}


		if ( mProperties != null )
		{
			Iterator it = mProperties.iterator();
			while ( it.hasNext() )
				((DevelopmentObjectState) it.next()).removeExternalReferences( innerObjectKeys );
		}


		if ( mTaggedValues != null )
		{
			Iterator it = mTaggedValues.iterator();
			while ( it.hasNext() )
				((DevelopmentObjectState) it.next()).removeExternalReferences( innerObjectKeys );
		}

	}

	public void refactor( ClipboardService clipboardService )
	{
		// Renames this state through the clipboard service and then clears mProxyRef, so a
		// repeated call does not rename again.
		if ( mProxyRef != null )
		{
			setName( clipboardService.getNewName( mProxyRef ) );
			mProxyRef = null;
		}
		super.refactor( clipboardService );



		if ( mOutgoingAggregations != null )
		{
			Iterator it = mOutgoingAggregations.iterator();
			while ( it.hasNext() )
			{
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// Excluded children are removed through the iterator, which keeps the iteration
				// valid; every other child is refactored recursively.
				if( clipboardService.isExcluded( lState.getProxyReference() ) )
					it.remove();
				else
					lState.refactor( clipboardService );
			}
		}




		if ( mProperties != null )
		{
			Iterator it = mProperties.iterator();
			while ( it.hasNext() )
			{
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if( clipboardService.isExcluded( lState.getProxyReference() ) )
					it.remove();
				else
					lState.refactor( clipboardService );
			}
		}




		if ( mTaggedValues != null )
		{
			Iterator it = mTaggedValues.iterator();
			while ( it.hasNext() )
			{
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if( clipboardService.isExcluded( lState.getProxyReference() ) )
					it.remove();
				else
					lState.refactor( clipboardService );
			}
		}





	}

	public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService )
	{
		super.refactorInnerReferences( innerObjectKeys, clipboardService );
		if ( mOutgoingAggregations != null )
		{
			Iterator it = mOutgoingAggregations.iterator();
			while ( it.hasNext() )
				((DevelopmentObjectState) it.next()).refactorInnerReferences( innerObjectKeys, clipboardService );
		}

		if ( mProperties != null )
		{
			Iterator it = mProperties.iterator();
			while ( it.hasNext() )
	 			((DevelopmentObjectState) it.next()).refactorInnerReferences( innerObjectKeys, clipboardService );
		}

		if ( mTaggedValues != null )
		{
			Iterator it = mTaggedValues.iterator();
			while ( it.hasNext() )
	 			((DevelopmentObjectState) it.next()).refactorInnerReferences( innerObjectKeys, clipboardService );
		}

		if ( mDefaultAggregationRef != null )
		{
			// An excluded reference is dropped. One pointing into the copied set (its string is in
			// innerObjectKeys) is replaced by the clipboard's refactored reference. Any other is
			// left unchanged.
			if ( clipboardService.isExcluded( mDefaultAggregationRef ) )
				mDefaultAggregationRef = null;
			else
			{
				if ( innerObjectKeys.contains( mDefaultAggregationRef.toReferenceString() ) )
					mDefaultAggregationRef = clipboardService.refactor( mDefaultAggregationRef );
			}
		}

		if ( mImplementedInterfaceRefs != null )
		{
			// Rebuilds the collection in its original order. For example, references A (excluded),
			// B (in innerObjectKeys) and C (neither) become [B refactored, C].
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			Iterator it = mImplementedInterfaceRefs.iterator();
			while ( it.hasNext() )
			{
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if ( clipboardService.isExcluded( lReference ) )
					continue;
				if ( innerObjectKeys.contains( lReference.toReferenceString() ) )
					lReference = clipboardService.refactor( lReference );
				lCollection.add( lReference );
			}
			mImplementedInterfaceRefs = lCollection;
		}




	}
	
	public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference )
	{
		if ( super._hasReferencesToRefactor( oldReference ) )
			return true;

		// The match is by string prefix, so a reference whose string begins with the old
		// reference's string also counts as needing refactoring.
		if ( mDefaultAggregationRef != null && mDefaultAggregationRef.toReferenceString().startsWith( oldReference.toReferenceString() ) )
			return true;

		if ( mImplementedInterfaceRefs != null ) 
		{
			Iterator it = mImplementedInterfaceRefs.iterator();
			while ( it.hasNext() )
			{
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if ( lReference.toReferenceString().startsWith( oldReference.toReferenceString() ) )
					return true;
			}
		}

		return false;
	}
	
	
	public void refactorReferences( RefactoringService refactoringService )
	{
		super.refactorReferences( refactoringService );

		// Unlike the clipboard path, every reference here goes through the refactoring service
		// with no exclusion or inner-key test, and the collection is rebuilt in order.
		if ( mDefaultAggregationRef != null )
			mDefaultAggregationRef = refactoringService.refactor( mDefaultAggregationRef );

		if ( mImplementedInterfaceRefs != null )
		{
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			Iterator it = mImplementedInterfaceRefs.iterator();
			while ( it.hasNext() )
				lCollection.add( refactoringService.refactor( (ReferenceManager.Reference) it.next() ) );
			mImplementedInterfaceRefs = lCollection;
		}

	}
	
	
	public void setReferenceVariable( Relation relation, ReferenceManager.Reference reference )
	{
		// Only "DefaultAggregation" is stored here; every other relation name goes to the
		// superclass.
		if ( relation.getName().equals( "DefaultAggregation" ) )
			mDefaultAggregationRef = reference;
		else		
			super.setReferenceVariable( relation, reference );
	}

	
	public MetamodelCollection getReferenceCollection( Relation relation )
	{
		// The superclass result wins. Asking for "ImplementedInterfaces" creates the collection if
		// it is missing, so hasImplementedInterface returns true afterwards.
		MetamodelCollection lCollection = super.getReferenceCollection( relation );
		if ( lCollection != null )
		{
			return lCollection;
		}
		else 
		if ( relation.getName().equals( "ImplementedInterfaces" ) )
		{
			return getImplementedInterfacesCollection();
		}
		
		else
			return null;
	}
	
	
	
	
	
	public boolean hasReference( Relation relation )
	{
		boolean result = super.hasReference( relation );
		if ( result )
			return true;
		else
		if ( relation.getName().equals( "ImplementedInterfaces" ) )
		{
			// True as soon as the collection exists, even when it is empty.
			return ( mImplementedInterfaceRefs != null );
		}

		return false;
	}
	
	
	
	
	
	
	void setDeprecatedSince( int value )
	{
		mDeprecatedSince = value;
		mHasDeprecatedSince = true;
	}
	
	int getDeprecatedSince()
	{
		return mDeprecatedSince;
	}
	
	boolean hasDeprecatedSince()
	{
		return mHasDeprecatedSince;
	}
	
	
	
	
	ReferenceManager.Reference getDefaultAggregation()
	{
		return ( mDefaultAggregationRef );
	}
	void setDefaultAggregation( ReferenceManager.Reference aggRef )
	{
		// Sets no flag; passing null clears the default aggregation.
		mDefaultAggregationRef = aggRef;
	}
	

	public void setProperty( String propertyName, Object value )
	{
		// The value must be a String holding a decimal integer: "7" gives 7, while a non-numeric
		// string throws a NumberFormatException.
		if ( propertyName.equals( "deprecatedSince" ) )
			setDeprecatedSince( new Integer( ( (String) value ) ).intValue() );
		else
			super.setProperty( propertyName, value );
	}
		
	public void addData( String roleName, Object data )
	{
		// UnrecognizedState data is set aside first, whatever the role name. A
		// "DefaultAggregation" entry replaces any earlier one, while collection roles append.
		if ( data instanceof UnrecognizedState )
			addUnrecognizedData( roleName, data );  
		else if ( roleName.equals( "OutgoingAggregations" ) )
			getOutgoingAggregationsCollection().add( data );
		else if ( roleName.equals( "Properties" ) )
			getPropertiesCollection().add( data );
		else if ( roleName.equals( "TaggedValues" ) )
			getTaggedValuesCollection().add( data );
		else if ( roleName.equals( "DefaultAggregation" ) )
			setDefaultAggregation( (ReferenceManager.Reference) data );
		else if ( roleName.equals( "ImplementedInterfaces" ) )
			getImplementedInterfacesCollection().add( data );
		else
			super.addData( roleName, data );
	}
}
