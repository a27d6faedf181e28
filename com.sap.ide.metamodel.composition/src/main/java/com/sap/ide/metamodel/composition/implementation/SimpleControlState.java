/*
 * Holds the stored state of a simple control: five scalar properties (action, dataType, forceSync,
 * value, width), a lazily created collection of property bag states and one reference held under
 * the "Field" role. Loading goes through setProperty and addData, which dispatch by name to the
 * typed setters. Equality, comparison, cloning, reference removal and the refactor methods each
 * run the superclass logic first and then handle these fields. The clipboard-related steps also
 * walk into each property bag.
 */
package com.sap.ide.metamodel.composition.implementation;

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

class SimpleControlState
	extends ControlState
{
	/**
	 * Each value field is paired with a has-flag, and the String setters keep the two in step, so
	 * hasX is true exactly when the value is non-null.
	 */
	private String mAction = null;
	private boolean mHasAction;
	
	private String mDataType = null;
	private boolean mHasDataType;
	
	/**
	 * mHasForceSync can only become true, because forceSync has no unset method.
	 */
	private boolean mForceSync = false;
	private boolean mHasForceSync;
	
	private String mValue = null;
	private boolean mHasValue;
	
	private String mWidth = null;
	private boolean mHasWidth;
	
	/**
	 * Stays null until the first bag is added. Every method that walks the bags tests for null
	 * first, so a control without bags never allocates a collection.
	 */
	private StateCollection mPropertyBags = null;
	private ReferenceManager.Reference mFieldRef = null;

	/**
	 * Creates the collection on first call. hasPropertyBag reports only whether this has happened,
	 * not whether the collection holds items.
	 */
	StateCollection getPropertyBagsCollection() { 
		if (mPropertyBags == null) { 
			mPropertyBags = new StateCollection(); 
		} 
		return mPropertyBags; 
	}

	boolean hasPropertyBag() { 
		return mPropertyBags != null; 
	}

	void freePropertyBagsCollection() { 
		mPropertyBags = null; 
	}
	//$JL-RESOLVE$
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
		{
			return false;
		}
		// object must be a SimpleControlState, or the cast throws ClassCastException.
		SimpleControlState lState = (SimpleControlState)object;
		// String.valueOf turns null into the text "null", so two unset values compare equal and no
		// NullPointerException can arise. The has-flags themselves are not compared.
		if (!(String.valueOf(mAction).equals(String.valueOf(lState.mAction))))
		{
			return false;
		}
		if (!(String.valueOf(mDataType).equals(String.valueOf(lState.mDataType))))
		{
			return false;
		}
		// For the boolean, valueOf yields "true" or "false", so this is a plain boolean
		// comparison.
		if (!(String.valueOf(mForceSync).equals(String.valueOf(lState.mForceSync))))
		{
			return false;
		}
		if (!(String.valueOf(mValue).equals(String.valueOf(lState.mValue))))
		{
			return false;
		}
		if (!(String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))))
		{
			return false;
		}
		return true;                                
	}

	//$JL-RESOLVE$,$JL-COLLECTION_TO_ARRAY_CONVERSION$,$JL-EXCEPTION$
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{     
		super.compareTo(sourceObject, object, compareService, isRootObject);
		SimpleControlState lState = (SimpleControlState)object;
		// Each differing property is recorded under its name with the value taken from object, not
		// from this state, and that value may be null.
		if (!String.valueOf(mAction).equals(String.valueOf(lState.mAction)))
		{
			compareService.addPropertyDelta(sourceObject, "action", lState.mAction);
		}
		if (!String.valueOf(mDataType).equals(String.valueOf(lState.mDataType)))
		{
			compareService.addPropertyDelta(sourceObject, "dataType", lState.mDataType);
		}
		if (!String.valueOf(mForceSync).equals(String.valueOf(lState.mForceSync)))
		{
			// The primitive is boxed because the delta takes an Object.
			compareService.addPropertyDelta(sourceObject, "forceSync", new Boolean(lState.mForceSync));
		}
		if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue)))
		{
			compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
		}
		if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))
		{
			compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
		}
	}


	//$JL-EXCEPTION$
	public Object clone()
		throws CloneNotSupportedException
	{
		SimpleControlState lState = (SimpleControlState)super.clone();
		// Rebuilding the collection and cloning each item keeps the copy's bags separate from this
		// state's. Every item must be a PropertyBagItemState, or the cast throws.
		if (mPropertyBags != null)
		{
			lState.mPropertyBags = new StateCollection();
			for (Iterator it = mPropertyBags.iterator(); it.hasNext();)
			{
				lState.mPropertyBags.add(((PropertyBagItemState)it.next()).clone());
			}
		}
		return lState;
	}


	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
		// Unresolvable references are kept as they are. Any other field reference whose reference
		// string is not in innerObjectKeys is dropped.
		if (mFieldRef != null && !(mFieldRef instanceof ReferenceManager.UnresolvableReference))
		{
			if (!innerObjectKeys.contains(mFieldRef.toReferenceString()))
			{
				mFieldRef = null;
			}
		}
		if (mPropertyBags != null)
		{
			for (Iterator it = mPropertyBags.iterator(); it.hasNext();)
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}


	public void refactor(ClipboardService clipboardService)
	{
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		if (mPropertyBags != null)
		{
			for (Iterator it = mPropertyBags.iterator(); it.hasNext();)
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				// Bags whose proxy reference the clipboard service excludes are removed through
				// the iterator, which allows removal during the walk. The remaining bags are
				// refactored in place.
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
					it.remove();
				}
				else
				{
					lState.refactor(clipboardService);
				}
			}
		}
	}


	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mPropertyBags != null)
		{
			for (Iterator it = mPropertyBags.iterator(); it.hasNext();)
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}              
		// An excluded field reference is cleared. Otherwise it is rewritten only if its reference
		// string is one of innerObjectKeys, and any other reference is left unchanged.
		if (mFieldRef != null)
		{
			if (clipboardService.isExcluded(mFieldRef))
			{
				mFieldRef = null;
			}
			else if (innerObjectKeys.contains(mFieldRef.toReferenceString()))
			{  
				mFieldRef = clipboardService.refactor(mFieldRef);
			}
		}              
	}     


	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}
		// This is a prefix match. With old reference string "ab", fields "ab" and "abc" both
		// count, while "a" does not.
		if (mFieldRef != null && mFieldRef.toReferenceString().startsWith(oldReference.toReferenceString()))
		{
			return true;
		} 
		return false;
	}  
	 

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
		if (mFieldRef != null)
		{
			// Runs for every non-null field reference; the refactoring service's result replaces
			// it as returned.
			mFieldRef = refactoringService.refactor(mFieldRef);
		}
	}     


	//$JL-EXCEPTION$
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
	{          
		// Only the relation named "Field" is stored here. Every other relation name goes to the
		// superclass.
		if (relation.getName().equals("Field"))
		{
			mFieldRef = reference;
		}
		else
		{
			super.setReferenceVariable(relation, reference);
		}
	}


	//$JL-RESOLVE$,$JL-EXCEPTION$
	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null)
		{
			return lCollection;
		}
		return null;
	}        


	//$JL-RESOLVE$,$JL-EXCEPTION$
	public boolean hasReference(Relation relation)
	{
		boolean result = super.hasReference(relation);
		if (result)
		{
			return true;
		}
		return false;
	}


	void setAction(String value)
	{
		// A null value means unset: the value is cleared and the flag turns false. dataType, value
		// and width follow the same pattern.
		if (value == null)
		{
			unsetAction();
			return;
		}
		mAction = value;
		mHasAction = true;
	}


	String getAction()
	{
		return mAction;
	}


	boolean hasAction()        
	{
		return mHasAction;
	}


	void unsetAction()
	{
		mAction = null;
		mHasAction = false;
	}

	void setDataType(String value)
	{
		if (value == null)
		{
			unsetDataType();
			return;
		}
		mDataType = value;
		mHasDataType = true;
	}


	String getDataType()
	{
		return mDataType;
	}


	boolean hasDataType()        
	{
		return mHasDataType;
	}


	void unsetDataType()
	{
		mDataType = null;
		mHasDataType = false;
	}

	/**
	 * There is no null case here, and once this is called hasForceSync stays true for the life of
	 * this state.
	 */
	void setForceSync(boolean value)
	{
		mForceSync = value;
		mHasForceSync = true;
	}


	boolean getForceSync()
	{
		return mForceSync;
	}


	boolean hasForceSync()        
	{
		return mHasForceSync;
	}



	void setValue(String value)
	{
		if (value == null)
		{
			unsetValue();
			return;
		}
		mValue = value;
		mHasValue = true;
	}


	String getValue()
	{
		return mValue;
	}


	boolean hasValue()        
	{
		return mHasValue;
	}


	void unsetValue()
	{
		mValue = null;
		mHasValue = false;
	}

	void setWidth(String value)
	{
		if (value == null)
		{
			unsetWidth();
			return;
		}
		mWidth = value;
		mHasWidth = true;
	}


	String getWidth()
	{
		return mWidth;
	}


	boolean hasWidth()        
	{
		return mHasWidth;
	}


	void unsetWidth()
	{
		mWidth = null;
		mHasWidth = false;
	}


	//$JL-CANDIDATE_FOR_FINAL$,$JL-EXCEPTION$
	ReferenceManager.Reference getField()
	{
		return mFieldRef;
	}


	void setField(ReferenceManager.Reference reference)
	{
		mFieldRef = reference;
	}


	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("action"))
		{
			// Values for these names must be Strings, or the cast throws ClassCastException.
			setAction((String)value);
		}
		else if (propertyName.equals("dataType"))
		{
			setDataType((String)value);
		}
		else if (propertyName.equals("forceSync"))
		{
			// Boolean parses the text. Only "true", ignoring case, gives true; null or any other
			// text gives false but still marks forceSync as set.
			setForceSync(new Boolean((String)value).booleanValue());
		}
		else if (propertyName.equals("value"))
		{
			setValue((String)value);
		}
		else if (propertyName.equals("width"))
		{
			setWidth((String)value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}


	//$JL-EXCEPTION$
	public void addData(String roleName, Object data)
	{ 			
		// UnrecognizedState data is tested first, so it is stored as unrecognized even under the
		// PropertyBags or Field role.
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("PropertyBags"))
		{
			// Bag data is added without a type check, but clone later casts every element to
			// PropertyBagItemState.
			getPropertyBagsCollection().add(data);
		}
		else if (roleName.equals("Field"))
		{
			// Data for the Field role must be a ReferenceManager.Reference.
			setField((ReferenceManager.Reference)data);
		}             
		else
		{
			super.addData(roleName, data);
		}
	}
}
