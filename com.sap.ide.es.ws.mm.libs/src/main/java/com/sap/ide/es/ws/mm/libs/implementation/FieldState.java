/*
 * Holds the data of one field: a data-member flag, two optional names and an optional type
 * reference. Each scalar has a companion flag recording whether a value was set, and passing null
 * to a name setter unsets that name and clears its flag. setProperty turns parsed text into these
 * values, and addData takes the type reference. Equality and compareTo look only at the flag value
 * and the two names, while clone, removeExternalReferences and both refactoring passes work on the
 * type reference.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class FieldState extends DevelopmentObjectState
{

	private boolean mDataMember;
	/**
	 * Set to true by setDataMember even when the stored value is false, so it tells false apart
	 * from never set.
	 */
	private boolean mHasDataMember;
	private String mFieldName;
	private boolean mHasFieldName;
	private String mJavaName;
	private boolean mHasJavaName;
	private TypeReferenceState mTypeReference;


	/**
	 * Creates empty state
	 */
	public FieldState()
	{
		mDataMember = false;
		mHasDataMember = false;
		mFieldName = null;
		mHasFieldName = false;
		mJavaName = null;
		mHasJavaName = false;
		mTypeReference = null;
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
			return false;

		FieldState lState = (FieldState)object;

		// String.valueOf turns null into the text null, so two unset names compare equal without a
		// separate null check; booleans compare as the text true or false.
		if(!(String.valueOf(mDataMember).equals(String.valueOf(lState.mDataMember))))
			return false;

		if(!(String.valueOf(mFieldName).equals(String.valueOf(lState.mFieldName))))
			return false;

		if(!(String.valueOf(mJavaName).equals(String.valueOf(lState.mJavaName))))
			return false;

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		// Records one delta per differing property, carrying the other state's value; an unchanged
		// property adds nothing.
		FieldState lState = (FieldState)object;
		if(!(String.valueOf(mDataMember).equals(String.valueOf(lState.mDataMember))))
		{
			compareService.addPropertyDelta(sourceObject, "dataMember",  new Boolean(lState.mDataMember) );
		}
		if(!(String.valueOf(mFieldName).equals(String.valueOf(lState.mFieldName))))
		{
			compareService.addPropertyDelta(sourceObject, "fieldName", lState.mFieldName);
		}
		if(!(String.valueOf(mJavaName).equals(String.valueOf(lState.mJavaName))))
		{
			compareService.addPropertyDelta(sourceObject, "javaName", lState.mJavaName);
		}
	}

	public Object clone() throws java.lang.CloneNotSupportedException
	{
		// super.clone shares the type reference; cloning it keeps edits on the copy away from the
		// original, while the names are immutable strings and need no copy.
		FieldState lState = (FieldState)super.clone();

		if (mTypeReference != null)
		{
			lState.mTypeReference = (TypeReferenceState)mTypeReference.clone();
		}

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		// remove external references
		if(mTypeReference != null)
		{
			mTypeReference.removeExternalReferences(innerObjectKeys);
		}
	}

	public void refactor(ClipboardService clipboardService)
	{
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		// refactor internal types
		if(mTypeReference != null)
		{
			// An excluded type reference is dropped; otherwise it is refactored in place.
			if (clipboardService.isExcluded(mTypeReference.getProxyReference()))
			{
				mTypeReference = null;
			}
			else
			{
			mTypeReference.refactor(clipboardService);
		}
		}
	}

	public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		// refactor internal types
		if(mTypeReference != null)
			mTypeReference.refactorInnerReferences(innerObjectKeys, clipboardService);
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

	void setDataMember(boolean newData)
	{
		mDataMember = newData;
		mHasDataMember = true;
	}

	boolean getDataMember()
	{
		return(mDataMember);
	}

	boolean hasDataMember()
	{
		return(mHasDataMember);
	}

	/**
	 * A null argument unsets the name, so hasFieldName stays false rather than reporting a null
	 * value as set.
	 */
	void setFieldName(String newData)
	{
		if(newData == null)
		{
			unsetFieldName();
			return;
		}
		mFieldName = newData;
		mHasFieldName = true;
	}

	String getFieldName()
	{
		return(mFieldName);
	}

	boolean hasFieldName()
	{
		return(mHasFieldName);
	}

	void unsetFieldName()
	{
		mFieldName = null;
		mHasFieldName = false;
	}

	void setJavaName(String newData)
	{
		if(newData == null)
		{
			unsetJavaName();
			return;
		}
		mJavaName = newData;
		mHasJavaName = true;
	}

	String getJavaName()
	{
		return(mJavaName);
	}

	boolean hasJavaName()
	{
		return(mHasJavaName);
	}

	void unsetJavaName()
	{
		mJavaName = null;
		mHasJavaName = false;
	}

	void setTypeReference(TypeReferenceState newData)
	{
		mTypeReference = newData;
	}

	TypeReferenceState getTypeReference()
	{
		return(mTypeReference);
	}

	public void setProperty(String propertyName, Object value)
	{
		// Boolean(String) yields true only for true in any letter case; e.g. TRUE gives true, yes
		// or null gives false, and either way the data-member flag is marked as set.
		if (propertyName.equals("dataMember"))
				setDataMember(new Boolean((String)value).booleanValue());
		else if (propertyName.equals("fieldName"))
				setFieldName((String)value);
		else if (propertyName.equals("javaName"))
				setJavaName((String)value);
		else if (propertyName.equals("name"))
				setName((String)value);
		else
			super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept first; a TypeReference role replaces any earlier type
		// reference.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else if (roleName.equals("TypeReference"))
			setTypeReference((TypeReferenceState)data);
		else
			super.addData(roleName, data);
	}

}
