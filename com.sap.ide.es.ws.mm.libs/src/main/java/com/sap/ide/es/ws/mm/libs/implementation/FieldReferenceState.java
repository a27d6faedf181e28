/*
 * Holds the data of a field reference: an optional default value and an optional, lazily created
 * collection of nested sub-field states. Parsed data arrives through setProperty and addData,
 * which route the default value and sub-fields by role name. Cloning, removing external references
 * and both refactoring passes recurse into the default value and each sub-field, so one call on
 * the root state reaches the whole tree. During refactor, any child the clipboard service reports
 * as excluded is dropped rather than refactored.
 */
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

class FieldReferenceState extends DevelopmentObjectState
{

	/**
	 * Null until a DefaultValue role is added; every recursive method checks it before use.
	 */
	private DefaultValueState mDefaultValue;
	private StateCollection mSubFields;

	/**
	 * Creates empty state
	 */
	public FieldReferenceState()
	{
		mDefaultValue = null;
		mSubFields = null;
	}

	/**
	 * Creates the collection on the first call and returns that same one afterwards, so callers
	 * may add to the result directly.
	 */
	StateCollection getSubFieldsCollection()
	{
		if (mSubFields == null)
			mSubFields =  new StateCollection();
		return(mSubFields);
	}

	/**
	 * True as soon as the collection exists, even if it is empty; e.g. after one
	 * getSubFieldsCollection call with no adds, this still returns true.
	 */
	boolean hasSubField()
	{
		return(mSubFields != null);
	}

	/**
	 * Drops the whole collection, so hasSubField returns false and clone and the refactoring
	 * passes skip sub-fields.
	 */
	void freeSubFieldsCollection()
	{
		mSubFields = null;
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
			return false;

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
	}

	/**
	 * super.clone copies field values, so both fields would be shared; the default value and each
	 * sub-field are cloned so the copy owns its own tree.
	 */
	public Object clone() throws java.lang.CloneNotSupportedException
	{
		FieldReferenceState lState = (FieldReferenceState)super.clone();

		if (mDefaultValue != null)
		{
			lState.mDefaultValue = (DefaultValueState)mDefaultValue.clone();
		}

		if (mSubFields != null)
		{
			lState.mSubFields = new StateCollection();
			Iterator it = mSubFields.iterator();
			while(it.hasNext())
			{
				// Each sub-field must be a FieldReferenceState; any other element makes this cast
				// throw ClassCastException.
				lState.mSubFields.add(((FieldReferenceState)it.next()).clone());
			}
		}

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		// remove external references
		if(mDefaultValue != null)
		{
			mDefaultValue.removeExternalReferences(innerObjectKeys);
		}

		if(mSubFields != null)
		{
			Iterator it = mSubFields.iterator();
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	public void refactor(ClipboardService clipboardService)
	{
		// Takes the name the clipboard service returns for the proxy reference, then clears the
		// reference so a second call keeps that name.
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		// refactor internal types
		if(mDefaultValue != null)
		{
			// An excluded default value is discarded; otherwise it refactors itself.
			if (clipboardService.isExcluded(mDefaultValue.getProxyReference()))
			{
				mDefaultValue = null;
			}
			else
			{
			mDefaultValue.refactor(clipboardService);
		}
		}

		// refactor inner types
		if(mSubFields != null)
		{
			Iterator it = mSubFields.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
					// Removes through the iterator, not the collection, while the collection is
					// being walked.
					it.remove();
				}
				else
				{
					lState.refactor(clipboardService);
				}
			}
		}
	}

	public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		// refactor internal types
		if(mDefaultValue != null)
			mDefaultValue.refactorInnerReferences(innerObjectKeys, clipboardService);

		// refactor inner types
		if(mSubFields != null)
		{
			Iterator it = mSubFields.iterator();
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
	}

	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
	{
	}

	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		return null;
	}

	public boolean hasReference(Relation relation)
	{
		return(false);
	}

	void setDefaultValue(DefaultValueState newData)
	{
		mDefaultValue = newData;
	}

	DefaultValueState getDefaultValue()
	{
		return(mDefaultValue);
	}

	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("name"))
				setName((String)value);
		else
			super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept under its role before any role name is checked; a second
		// DefaultValue replaces the first, while each SubFields item is appended.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else if (roleName.equals("DefaultValue"))
			setDefaultValue((DefaultValueState)data);
		else if (roleName.equals("SubFields"))
			getSubFieldsCollection().add(data);
		else
			super.addData(roleName, data);
	}

}
