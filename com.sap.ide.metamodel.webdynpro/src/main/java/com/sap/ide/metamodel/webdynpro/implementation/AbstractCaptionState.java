/*
 * Holds the stored values of the image-first flag, the image source and the image-source
 * dependency flag for AbstractCaptionProxy, which reads and writes them through the
 * package-private getters and setters. Each value has a "has" flag that turns true once a setter
 * runs, so an explicit value can be told apart from the field default. Equality and delta
 * computation check the super class first, then compare only the values, as strings. setProperty
 * maps property names and string values onto the typed setters, and refactor renames the object
 * during a paste.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * The AbstractCaption's persistence state holder
 *
 */
abstract class AbstractCaptionState extends UIElementState

{

/* Attributes */
	private boolean mImageFirst = true;
	/**
	 * Only setImageFirst changes this flag, and no unset exists for it, so once set it stays true
	 * even if the value written equals the default true.
	 */
	private boolean mHasImageFirst = false;
	/**
	 * Null means no image source. setImageSource and unsetImageSource keep this field and
	 * mHasImageSource in step, so a null value always has a false flag.
	 */
	private String mImageSource = null;
	private boolean mHasImageSource = false;
	private boolean mImageSource_isDependent = true;
	private boolean mHasImageSource_isDependent = false;


/*------------------------------------------------------------
	 * compareTo/equals methods
	 *------------------------------------------------------------*/
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		/* super class first */
		if (!super.isEqualTo(object, isRootObject)) { return false; }
	
		// The cast expects the other state to be an AbstractCaptionState, or a ClassCastException
		// follows. The "has" flags take no part in the comparison.
		AbstractCaptionState lState = (AbstractCaptionState)object;
		if (!String.
			valueOf(mImageFirst).equals(String.
				valueOf(lState.mImageFirst))) { return false; }
		// String.valueOf lets two null image sources compare equal without a NullPointerException.
		if (!String.
			valueOf(mImageSource).equals(String.
				valueOf(lState.mImageSource))) { return false; }
		if (!String.
			valueOf(mImageSource_isDependent).equals(String.
				valueOf(lState.mImageSource_isDependent))) { return false; }
		return true;
	}

	public void compareTo(
	    DevelopmentObject sourceObject, 
	    DevelopmentObjectState object, 
	    CompareService compareService,boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
		AbstractCaptionState lState = (AbstractCaptionState)object;
		if (!String.
			valueOf(mImageFirst).equals(String.
				valueOf(lState.mImageFirst)))
		{
			// A delta records the other state's value, so the flag is boxed into a Boolean.
			compareService.addPropertyDelta(sourceObject, "imageFirst",new Boolean(lState.mImageFirst ));
		}
		if (!String.valueOf(mImageSource).equals(String.valueOf(lState.mImageSource)))
		{
			compareService.addPropertyDelta(sourceObject, "imageSource", lState.mImageSource);
		}
		if (!String.
			valueOf(mImageSource_isDependent).equals(String.
				valueOf(lState.mImageSource_isDependent)))
		{
			compareService.addPropertyDelta(sourceObject, "imageSource_isDependent",new Boolean(lState.mImageSource_isDependent ));
		}
	}

  /*------------------------------------------------------------
	 * clone method
	 *------------------------------------------------------------*/
	public Object clone() throws CloneNotSupportedException
	{
		AbstractCaptionState lState;
		// The inherited clone result is enough here because the fields added by this class are
		// primitives and an immutable String.
		lState = (AbstractCaptionState)super.clone();
		return lState;
	}

  /*------------------------------------------------------------
	 * removeExternalReferences method
	 *------------------------------------------------------------*/

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		/* call super class method first */
		super.removeExternalReferences(innerObjectKeys);
	}


	/*------------------------------------------------------------
	 * refactor method
	 *------------------------------------------------------------*/
	public void refactor(ClipboardService clipboardService)
	{
		// mProxyRef is inherited. When it is set, the name is replaced by the one the clipboard
		// service assigns before the super class refactors. The reference is then cleared, so a
		// second refactor does not rename again.
		if(mProxyRef != null)
		{		
			setName(clipboardService.getNewName(mProxyRef));									
			// reinitialize target or definition ref
			mProxyRef = null;
		}

		/* call super class method */
		super.refactor(clipboardService);
	}

	
	/*------------------------------------------------------------
	 * refactorInnerReferences method
	 *------------------------------------------------------------*/
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		/* call super class method */
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}
	
	
	/*------------------------------------------------------------
	 * _hasReferencesToRefactor method
	 *------------------------------------------------------------*/
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		/* call super class method first */
		if(super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}
		
		return false;		
	}

  	
  	/*------------------------------------------------------------
	 * refactorReferences method
	 *------------------------------------------------------------*/
  	public void refactorReferences(RefactoringService refactoringService)
  	{
  		/* call super class method */
  		super.refactorReferences(refactoringService);
  	}

 

	/**
	 * 
	 *    
	 **/	
	void setImageFirst(boolean value)
	{				
		mImageFirst = value;
		// Marks the value as explicit even when it equals the default.
		mHasImageFirst = true;
	}
			
	
	/**
	 * 
	 * @return boolean
	 */
	boolean getImageFirst()
	{
		return mImageFirst;
	}

	boolean hasImageFirst()
	{
		return mHasImageFirst;
	}


	/**
	 * 
	 *    
	 **/	
	void setImageSource(String value)
	{		
		// Passing null goes through unsetImageSource, so the has-flag is cleared as well as the
		// value.
		if (value == null)
		{
			unsetImageSource();
			return;
		}
		mImageSource = value;
		mHasImageSource = true;
	}
			
	
	/**
	 * 
	 * @return String
	 */
	String getImageSource()
	{
		return mImageSource;
	}

	boolean hasImageSource()
	{
		return mHasImageSource;
	}

	void unsetImageSource()
	{
		/* null is the default value in Java implementation */ 
		mImageSource = null;
		mHasImageSource = false;
	}


	/**
	 * 
	 *    
	 **/	
	void setImageSource_isDependent(boolean value)
	{				
		mImageSource_isDependent = value;
		mHasImageSource_isDependent = true;
	}
			
	
	/**
	 * 
	 * @return boolean
	 */
	boolean getImageSource_isDependent()
	{
		return mImageSource_isDependent;
	}

	boolean hasImageSource_isDependent()
	{
		return mHasImageSource_isDependent;
	}

	
	/*------------------------------------------------------------
	 * Reflection methods
	 *------------------------------------------------------------*/
	
	/**
	 * Sets the property value
	 * @param propertyName name of the property
	 * @param value value of the property
	 */
	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("imageFirst"))
		{
			// Boolean properties arrive as strings. new Boolean(String) gives true only for "true"
			// in any letter case, and false for anything else, null included. A value that is not
			// a String throws ClassCastException.
			setImageFirst(new Boolean((String)value).booleanValue());
		}
		else 
		if (propertyName.equals("imageSource"))
		{
			setImageSource((String)value);
		}
		else 
		if (propertyName.equals("imageSource_isDependent"))
		{
			setImageSource_isDependent(new Boolean((String)value).booleanValue());
		}
		else
		{
			// Names not handled here, such as those of the UIElement properties, fall through to
			// the super class.
			super.setProperty(propertyName, value);
		}
	}
	

	public void addData(String roleName, Object data)
	{
		// Data of an unrecognized type is kept under its role through addUnrecognizedData instead
		// of being handed to the super class.
		if (data instanceof UnrecognizedState)
		{					
			addUnrecognizedData(roleName, data);
		}
		else
		{
			super.addData(roleName, data);
		}
	}
}
