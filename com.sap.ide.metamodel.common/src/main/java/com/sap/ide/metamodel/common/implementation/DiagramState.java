/*
 * Holds the persisted data of a main diagram development object: its package, master language,
 * version, metamodel release/version/timestamp and one optional reference to another object under
 * the relation "ReferencedObject". Loaders fill it through setProperty and addData by string key.
 * Each key either sets a field here or falls through to AbstractDiagramState. The copy and
 * refactoring methods each call the superclass first or last and then apply the same rule to the
 * single referenced-object reference, so the inherited references and this one are rewritten
 * together.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Locale;

class DiagramState
	extends AbstractDiagramState
	implements MainDevelopmentObjectState
{
	private String mMetamodelRelease = null;
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;
	protected String mPackage = null;
	/**
	 * Lower-case copy of mPackage, built lazily by getPackageToLower and reset to null by
	 * setPackage so it cannot go stale.
	 */
	protected String mPackageToLower = null;
	private String mMasterLanguage = null;
	private int mVersion = 0;
	private ReferenceManager.Reference mReferencedObjectRef = null;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if ( !super.isEqualTo(object, isRootObject) )
			return false;
		DiagramState lState = (DiagramState)object;

		// The package counts only for non-root comparisons, so two root diagrams in different
		// packages can still be equal.
		if ( !isRootObject )
		{
			if ( !mPackage.equals(lState.mPackage) )
				return false;
		}
		return true;		
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	public Object clone() throws CloneNotSupportedException
	{
		return (DiagramState)super.clone();
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService)
	{
		// The new name and package are read through mProxyRef before it is cleared, so the order
		// of these steps matters.
		if ( mProxyRef != null )
		{
			this.setName(clipboardService.getNewName(mProxyRef));
			this.setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;  //skip name handling in super, so reset name from proxy ref
		}
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if ( mReferencedObjectRef != null )
		{
			// A target excluded from the copy loses the reference. A target inside the copied set,
			// whose key is in innerObjectKeys, is remapped to its copy. A reference to anything
			// else is left untouched.
			if ( clipboardService.isExcluded(mReferencedObjectRef) )
			{
				mReferencedObjectRef  = null;
			}
			else if ( innerObjectKeys.contains(mReferencedObjectRef.toReferenceString()) )
				mReferencedObjectRef = clipboardService.refactor(mReferencedObjectRef);
		}
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if ( super._hasReferencesToRefactor(oldReference) )
			return true;
		// This is a prefix test on reference strings, so a reference whose string merely begins
		// with the old one's string also counts as needing refactoring.
		if ( (mReferencedObjectRef != null)
			  && (mReferencedObjectRef.toReferenceString().startsWith(oldReference.toReferenceString())) )
			return true;
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
		if ( mReferencedObjectRef != null )
		{
			mReferencedObjectRef = refactoringService.refactor(mReferencedObjectRef);
		}
	}

	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
	{
		// "ReferencedObject" is the same name addData uses as a role, so both loading paths fill
		// the same field.
		if ( relation.getName().equals("ReferencedObject") )
			mReferencedObjectRef = reference;
		else
			super.setReferenceVariable(relation, reference);
	}

	public String getPackage()
	{
		return mPackage;
	}

	public String getPackageToLower()
	{
		// The English locale keeps the lowering independent of the default locale. The result is
		// cached until the next setPackage.
		if ( mPackageToLower == null )
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		return mPackageToLower;
	}

	public void setPackage(String newPackage)
	{
		mPackage = newPackage;
		mPackageToLower = null;
	}

	public String getMasterLanguage()
	{
		return mMasterLanguage;
	}

	public void setMasterLanguage(String language)
	{
		mMasterLanguage = language;
	}

	public String _getMetamodelRelease()
	{
		return mMetamodelRelease;
	}

	public String _getMetamodelVersion()
	{
		return mMetamodelVersion;
	}

	public String _getMetamodelTimestamp()
	{
		return mMetamodelTimestamp;
	}

	public void setVersion(int version)
	{
		mVersion = version;
	}

	public int getVersion()
	{
		return mVersion;
	}

	public ReferenceManager.Reference getParent()
	{
		// A main object has no parent: getParent always returns null and setParent discards its
		// argument.
		return null;
	}

	public void setParent(ReferenceManager.Reference parentReference)
	{
	}

	ReferenceManager.Reference getReferencedObject()
	{
		return mReferencedObjectRef;
	}

	void setReferencedObject(ReferenceManager.Reference reference)
	{
		mReferencedObjectRef = reference;
	}

	/**
	 * Set the value of a simple property.
	 *
	 * @param propertyName name of the property
	 * @param value        the value to set
	 */
	public void setProperty(String propertyName, Object value)
	{
		// Each key sets one field. Package and version go through their setters, so the lower-case
		// cache is reset. Any unknown key is passed to the superclass.
		if ( propertyName.equals("mmRelease") )
			mMetamodelRelease = (String)value;
		else if ( propertyName.equals("mmVersion") )
			mMetamodelVersion = (String)value;
		else if ( propertyName.equals("mmTimestamp") )
			mMetamodelTimestamp = (String)value;
		else if ( propertyName.equals("package") )
			setPackage((String)value);
		else if ( propertyName.equals("masterLanguage") )
			setMasterLanguage((String)value);
		else if ( propertyName.equals("version") )
			setVersion(Integer.parseInt((String)value));
		else
			super.setProperty(propertyName, value);
	}

	/**
	 * Set the instance data for an aggregated object.
	 *
	 * @param roleName the role name of the aggregation
	 * @param data     the instance data to set
	 */
	public void addData(String roleName, Object data)
	{
		// UnrecognizedState is tested first, so such data is kept as unrecognized even under the
		// "ReferencedObject" role.
		if ( data instanceof UnrecognizedState )
			addUnrecognizedData(roleName, data);
		else if ( roleName.equals("ReferencedObject") )
			this.setReferencedObject((ReferenceManager.Reference)data);
		else
			super.addData(roleName, data);
	}	
}
