/*
 * Holds the stored state of one view element property definition: an optional initial-value
 * string, three boolean flags (isCSSSize, isImageUrl, isUrl) each paired with a has-flag, and a
 * collection of formatting option definition child states. Loading routes through setProperty and
 * addData by name, with unknown names passed to the superclass. The lifecycle methods run the
 * superclass step first and then handle the formatting option children. This class adds no
 * references of its own, so the reference methods only forward the superclass result.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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

class ViewElementPropertyDefState extends AbstractViewElementPropertyDefState
{
	/**
	 * mHasInitialValue is cleared again by unsetInitialValue; the three boolean has-flags have no
	 * unset and stay true once set.
	 */
	private boolean mHasInitialValue = false;

	private boolean mHasIsCSSSize = false;

	private boolean mHasIsImageUrl = false;

	private boolean mHasIsUrl = false;

	private OrderedStateCollection mFormattingOptionDefinitions = null;

	//Collection access methods for FormattingOptionDefinitions
	OrderedStateCollection getFormattingOptionDefinitionsCollection()
	{
		// Created on first access, so a property without formatting options keeps the field null.
		if (mFormattingOptionDefinitions == null)
			mFormattingOptionDefinitions = new OrderedStateCollection();
		return mFormattingOptionDefinitions;
	}

	boolean hasFormattingOptionDefinition()
	{
		// Tells whether the collection exists, not whether it holds entries.
		return (mFormattingOptionDefinitions != null);
	}
	
	void freeFormattingOptionDefinitionsCollection()
	{
		mFormattingOptionDefinitions=null;
	}
	



	/**
	 * initialValue of type 'String'
	 */
	private String mInitialValue = null;
	
	
	/**
	 * isCSSSize of type 'Boolean'
	 */
	private boolean mIsCSSSize;
	
	
	/**
	 * isImageUrl of type 'Boolean'
	 */
	private boolean mIsImageUrl;
	
	
	/**
	 * isUrl of type 'Boolean'
	 */
	private boolean mIsUrl;
	
	
	/**
	 * to check if two states are equal
	 */
	public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
	{
		// Compares string forms, so two null initial values are equal, and booleans compare as
		// "true" or "false". Formatting options are not compared here.
		if ( ! super.isEqualTo( object, isRootObject ) )
			return false;
		ViewElementPropertyDefState lState = (ViewElementPropertyDefState) object;
		if ( ! String.valueOf( mInitialValue ).equals( String.valueOf( lState.mInitialValue ) ) )
			return false;
		if ( ! String.valueOf( mIsCSSSize ).equals( String.valueOf( lState.mIsCSSSize ) ) )
			return false;
		if ( ! String.valueOf( mIsImageUrl ).equals( String.valueOf( lState.mIsImageUrl ) ) )
			return false;
		if ( ! String.valueOf( mIsUrl ).equals( String.valueOf( lState.mIsUrl ) ) )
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
		ViewElementPropertyDefState lState = (ViewElementPropertyDefState) object;
		if ( ! String.valueOf( mInitialValue ).equals( String.valueOf( lState.mInitialValue ) ) )
			compareService.addPropertyDelta( sourceObject, "initialValue", lState.mInitialValue );
		if ( ! String.valueOf( mIsCSSSize ).equals( String.valueOf( lState.mIsCSSSize ) ) )
			compareService.addPropertyDelta( sourceObject, "isCSSSize", new Boolean( lState.mIsCSSSize ) );
		if ( ! String.valueOf( mIsImageUrl ).equals( String.valueOf( lState.mIsImageUrl ) ) )
			compareService.addPropertyDelta( sourceObject, "isImageUrl", new Boolean( lState.mIsImageUrl ) );
		if ( ! String.valueOf( mIsUrl ).equals( String.valueOf( lState.mIsUrl ) ) )
			compareService.addPropertyDelta( sourceObject, "isUrl", new Boolean( lState.mIsUrl ) );
	}
	
	/**
	 * Return a clone of this object, with the contained child states cloned as well
	 * @return a copy of <code>DevelopmentObjectState</code>
	 */
	public Object clone() throws CloneNotSupportedException { 
		
		// Replaces the collection with a new one of cloned children; the cast expects every entry
		// to be a FormattingOptionDefinitionState.
		ViewElementPropertyDefState lState = (ViewElementPropertyDefState) super.clone();
		if ( mFormattingOptionDefinitions != null )
		{
			lState.mFormattingOptionDefinitions = new OrderedStateCollection();
			Iterator it = mFormattingOptionDefinitions.iterator();
			while ( it.hasNext() )
				lState.mFormattingOptionDefinitions.add( ((FormattingOptionDefinitionState) it.next()).clone() );
		}
		
		 return lState;
	}

	
	public void removeExternalReferences( ArrayList innerObjectKeys )
	{
		super.removeExternalReferences( innerObjectKeys );

		if ( mFormattingOptionDefinitions != null )
		{
			Iterator it = mFormattingOptionDefinitions.iterator();
			while ( it.hasNext() )
				((DevelopmentObjectState) it.next()).removeExternalReferences( innerObjectKeys );
		}

	}

	public void refactor( ClipboardService clipboardService )
	{
		if ( mProxyRef != null )
		{
			// Renames through the clipboard service and clears mProxyRef, so the rename happens
			// once.
			setName( clipboardService.getNewName( mProxyRef ) );
			mProxyRef = null;
		}
		super.refactor( clipboardService );



		if ( mFormattingOptionDefinitions != null )
		{
			Iterator it = mFormattingOptionDefinitions.iterator();
			while ( it.hasNext() )
			{
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// Excluded formatting options are removed through the iterator; the remaining ones
				// are refactored recursively.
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

				if ( mFormattingOptionDefinitions != null )
		{
			Iterator it = mFormattingOptionDefinitions.iterator();
			while ( it.hasNext() )
	 			((DevelopmentObjectState) it.next()).refactorInnerReferences( innerObjectKeys, clipboardService );
		}




	}
	
	public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference )
	{
		// The result is the superclass result, since this class holds no references of its own.
		if ( super._hasReferencesToRefactor( oldReference ) )
			return true;

		return false;
	}
	
	
	public void refactorReferences( RefactoringService refactoringService )
	{
		super.refactorReferences( refactoringService );



	}
	
	
	
	
	public MetamodelCollection getReferenceCollection( Relation relation )
	{
		MetamodelCollection lCollection = super.getReferenceCollection( relation );
		if ( lCollection != null )
		{
			return lCollection;
		}
		
		else
			return null;
	}
	
	
	
	
	
	public boolean hasReference( Relation relation )
	{
		boolean result = super.hasReference( relation );
		if ( result )
			return true;

		return false;
	}
	
	
	
	
	
	
	void setInitialValue( String value )
	{
		// Null is handled as an unset, which clears both the value and its flag rather than
		// storing null with the flag true.
		if (value == null)
		{
			unsetInitialValue();
		}
		else
		{
			mInitialValue = value;
			mHasInitialValue = true;
		}
	}
	String getInitialValue()
	{
		return mInitialValue;
	}
	boolean hasInitialValue()
	{
		return mHasInitialValue;
	}
	
	void unsetInitialValue()
	{
		mInitialValue = null;
		mHasInitialValue = false;
	}


	
	
	
	void setIsCSSSize( boolean value )
	{
		// The has-flag becomes true even when the value is false, so hasIsCSSSize tells an
		// explicit false apart from the default.
		mIsCSSSize = value;
		mHasIsCSSSize = true;
	}
	
	boolean getIsCSSSize()
	{
		return mIsCSSSize;
	}
	
	boolean hasIsCSSSize()
	{
		return mHasIsCSSSize;
	}
	
	
	
	
	void setIsImageUrl( boolean value )
	{
		mIsImageUrl = value;
		mHasIsImageUrl = true;
	}
	
	boolean getIsImageUrl()
	{
		return mIsImageUrl;
	}
	
	boolean hasIsImageUrl()
	{
		return mHasIsImageUrl;
	}
	
	
	
	
	void setIsUrl( boolean value )
	{
		mIsUrl = value;
		mHasIsUrl = true;
	}
	
	boolean getIsUrl()
	{
		return mIsUrl;
	}
	
	boolean hasIsUrl()
	{
		return mHasIsUrl;
	}
	
	
	

	public void setProperty( String propertyName, Object value )
	{
		// The value must be a String. new Boolean(String) yields true only for "true" in any
		// letter case, so "TRUE" gives true and "yes" or null gives false.
		if ( propertyName.equals( "initialValue" ) )
			setInitialValue( (String) value );
		else		if ( propertyName.equals( "isCSSSize" ) )
			setIsCSSSize( new Boolean( ( (String) value ) ).booleanValue() );
		else		if ( propertyName.equals( "isImageUrl" ) )
			setIsImageUrl( new Boolean( ( (String) value ) ).booleanValue() );
		else		if ( propertyName.equals( "isUrl" ) )
			setIsUrl( new Boolean( ( (String) value ) ).booleanValue() );
		else
			super.setProperty( propertyName, value );
	}
		
	public void addData( String roleName, Object data )
	{
		// UnrecognizedState data is set aside first, whatever the role name; any other role name
		// goes to the superclass.
		if ( data instanceof UnrecognizedState )
			addUnrecognizedData( roleName, data );  
		else if ( roleName.equals( "FormattingOptionDefinitions" ) )
			getFormattingOptionDefinitionsCollection().add( data );
		else
			super.addData( roleName, data );
	}
}
