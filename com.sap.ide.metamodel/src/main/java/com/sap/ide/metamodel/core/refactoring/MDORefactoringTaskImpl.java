package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.refactoring.MDORefactoringTask;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Locale;

/**
 * Implementation for the refactoring of MDOs which want to change their location in the repository/filesystem
 * (i.e. attribute package of {@link CoreMainDevelopmentObject} has changed).
 */
public class MDORefactoringTaskImpl extends RefactoringTaskImpl implements MDORefactoringTask
{
	private static final Location sLocation = Location.getLocation(MDORefactoringTaskImpl.class.getName());
	private static final Category sCategoryRefactoring = Category.getCategory("/MetamodelCore/Refactoring");

	private String mNewPackage = null;
	private SourcePathIdentifier mNewSourcePathIdentifier = null;
	private ReferenceManager mReferenceManager;
	
	/**
	 * Both the new package and the source path identifier start at the object's current values, so
	 * an untouched task counts as unmodified.
	 */
	MDORefactoringTaskImpl(RefactoringRequestImpl request, DevelopmentObjectProxy objectToRefactor)
	{
		super(request, objectToRefactor);
		
		mNewPackage = ((CoreMainDevelopmentObject)objectToRefactor).getPackage();
		mNewSourcePathIdentifier = ((CoreMainDevelopmentObject)objectToRefactor).getSourcePathIdentifier();
		mReferenceManager = ((RootImpl)objectToRefactor.getRoot())._getReferenceManager();
	}
	
	public void setNewPackage(String newPackage)
	{
		final String method = "setPackage()";
		
		// Returns early when the package is unchanged. Null passes through to the validation step,
		// which decides whether it is rejected.
		if (newPackage != null && mNewPackage.equals(newPackage))  // just leave if old package equals new package
		{
			return;
		}
		
		// check if new package is well formed
		if (! sNamingService.isValidMainDevelopmentObjectPackage(newPackage))
        {
			String lMessage = "the new package \"" + newPackage + "\" is empty or contains illegal characters";
			if (sLocation.beError())
			{
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
        }

		// Unused.
		CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject)mObjectToRefactor;
		// check if we can get a valid filesystem path for the given package, MDO name and MDO type
		MDOLocator lMDOLocator = ((RootImpl)mObjectToRefactor.getRoot())._getMDOLocator();
		MDOEnum lType = (MDOEnum) mObjectToRefactor.getDevelopmentObjectEnum();
		// Checks the new package together with the current new name and source path identifier, so
		// calling this after other setters validates against their latest values.
		MDOPath lAbsolutePath = mFilesystemService.computeAbsolutePath(lMDOLocator, newPackage, mNewName, lType, mNewSourcePathIdentifier);
		if (lAbsolutePath == null)
        {
			String lMessage = "could not get a valid path for " + lType + " \"" + newPackage + "." + mNewName + "\" (path too long?)";
			if (sLocation.beError())
			{
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
        }

		// Assigned only after both checks pass, so a rejected value leaves the task unchanged.
		mNewPackage = newPackage; 
		mRequest.taskModified();
	}
	
	public String getNewPackage()
	{
		return mNewPackage;
	}
	
	public void setNewSourcePathIdentifier(SourcePathIdentifier newSourcePathIdentifier)
	{
		final String method = "setNewSourcePathIdentifier()";
		// check if we can get a valid filesystem path for the given sourcePathIdentifier, Package, MDO name and MDO type
		CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject) mObjectToRefactor;
		MDOLocator lMDOLocator = ((RootImpl)mObjectToRefactor.getRoot())._getMDOLocator();
		String lNewPackage = getNewPackage();
		MDOEnum lType = (MDOEnum) mObjectToRefactor.getDevelopmentObjectEnum();
		MDOPath lAbsolutePath = mFilesystemService.computeAbsolutePath(lMDOLocator, mNewPackage, mNewName, lType, newSourcePathIdentifier);
		if (lAbsolutePath == null)
        {
			String lMessage = "could not get a valid path for " + lType + " \"" + mNewPackage + "." + mNewName + "\" (path too long?)";
			if (sLocation.beError())
			{
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
        }
		// Assigned only after the path check passes.
		mNewSourcePathIdentifier = newSourcePathIdentifier;
		mRequest.taskModified();
	}

	public SourcePathIdentifier getNewSourcePathIdentifier()
	{
		return mNewSourcePathIdentifier;
	}

	@Override
	public boolean isModified()
	{
		// Changes to the source path identifier are not part of this check.
		return super.isModified() || ! mNewPackage.equals(((CoreMainDevelopmentObject)mObjectToRefactor).getPackage());
	}
	
	@Override
	public boolean onlyParentHasChanged()
	{
		return super.onlyParentHasChanged() 
		   && mNewPackage.equals(((CoreMainDevelopmentObject)mObjectToRefactor).getPackage());
	}

	@Override
	public ReferenceManager.Reference getRefactoredReference()
	{
		return mReferenceManager.getReference(
				mNewPackage, mNewName, mObjectToRefactor._getKey().getMDOType(), null);
	}

	public boolean hasPackageChanged()
	{
		return ! mNewPackage.equals(((CoreMainDevelopmentObject)mObjectToRefactor).getPackage());
	}
	
	public boolean hasSourcePathIdentifierChanged()
	{
		// The constructor copies the object's current identifier, so this compares against that value.
		SourcePathIdentifier lOriginal = ((CoreMainDevelopmentObject)mObjectToRefactor).getSourcePathIdentifier();
		return mNewSourcePathIdentifier == null ? lOriginal != null : ! mNewSourcePathIdentifier.equals(lOriginal);
	}
	
	@Override
	public boolean isConflicting() {
		// Conflict checks only apply to modified tasks.
		if (!isModified()) {
			return false;
		}
		
		// version conflict: the object to refactor and the new parent have different versions
		mVersionConflict = false;
		if (mNewParent != null)
		{
			// Compares versions with !=, i.e. by reference or primitive identity, depending on
			// what getVersion returns.
			if (mObjectToRefactor.getMDO().getVersion() != mNewParent.getMDO().getVersion()) {
				mVersionConflict = true;
				// we don't have to check the other conflict reasons in this case.
				return true;
			}
		}
		
		// precondition for conflict: other object with same key exists already
		if (mNewName.equals(mObjectToRefactor.getName()) && mNewPackage.equals(((CoreMainDevelopmentObject)mObjectToRefactor).getPackage()))
		{
			if (mNewParent != null)
			{
				return false;
			}
		}
		
		ReferenceManager.Reference lKeyToCheck = mReferenceManager.getReference(mNewPackage, mNewName, 
				mObjectToRefactor._getKey().getMDOType(), null); 
		// A target key that differs only in case from the current key is the object itself, not a
		// conflict.
		if (((ReferenceManager.Reference)mObjectToRefactor._getKey()).toLowerString().equals(lKeyToCheck.toLowerString()))
		{
			return false; // this would be an "equal" conflict, which does not need to be handled externally
		}
		return mObjectToRefactor.getMetamodel().objectExists(lKeyToCheck);
	}
	
	private String exceptionMessage(String message)
	{
		// Capitalises the first letter and appends "!", e.g. "the path" becomes "The path!".
		// Requires a non-empty message.
		return message.substring(0, 1).toUpperCase(Locale.ENGLISH) + message.substring(1) + "!";
	}
}
