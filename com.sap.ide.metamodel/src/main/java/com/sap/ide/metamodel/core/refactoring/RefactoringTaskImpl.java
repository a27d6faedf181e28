/*
 * Holds one pending rename and/or move of a development object within a refactoring request. The
 * setters validate their input, log and throw IllegalArgumentException on rejection, and tell the
 * request through taskModified; the parent setter also adds the new parent's main object to the
 * request's scope. isConflicting and getRefactoredReference both derive the object's future key
 * from the pending name, parent and aggregation, the first to see whether another object already
 * sits there, the second to return it.
 */
package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.NamingServiceImpl;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.refactoring.RefactoringTask;
import com.sap.ide.metamodel.general.service.FileSystemService;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class RefactoringTaskImpl implements RefactoringTask {

	private static final Location sLocation = Location.getLocation(RefactoringTaskImpl.class);
	private static final Category sCategoryRefactoring = Category.getCategory("/MetamodelCore/Refactoring");
	protected static NamingServiceImpl sNamingService = NamingServiceImpl.getInstance();
	protected RefactoringRequestImpl mRequest;
	protected DevelopmentObjectProxy mObjectToRefactor;
	/**
	 * Starts as the current name, so an unchanged value means no rename.
	 */
	protected String mNewName;
	/**
	 * Null means the object stays under its current parent.
	 */
	protected DevelopmentObjectProxy mNewParent;
	protected Aggregation mAggregation;
	protected FileSystemService mFilesystemService;
	/**
	 * Set only by isConflicting: true when the last check failed because the object's and the new
	 * parent's main objects differ in version.
	 */
	protected boolean mVersionConflict;
	protected ReferenceManager mReferenceManager;

	/**
	 * Takes the file system service from the object's metamodel and the reference manager from its
	 * root; the task starts with no change.
	 */
	RefactoringTaskImpl(RefactoringRequestImpl request, DevelopmentObjectProxy objectToRefactor) {
		mRequest = request;
		mFilesystemService = (PersistenceService.getInstance(objectToRefactor.getMetamodel())).getFileSystemService();
		mReferenceManager = ((RootImpl) objectToRefactor.getRoot())._getReferenceManager();
		mObjectToRefactor = objectToRefactor;
		mNewName = objectToRefactor.getName();
		mNewParent = null;
		mVersionConflict = false;
	}

	public void setNewName(String newName) {
		String method = "setNewName()";
		// Setting the current name again returns without notifying the request; a null name goes
		// on to validation.
		if (newName != null) {
			if (mNewName.equals(newName)) {
				return;
			}
		}

		// check new name
		boolean lValid;
		if (this instanceof MDORefactoringTaskImpl) {
			// main DO
			lValid =  sNamingService.isValidMainDevelopmentObjectName(newName);
		} else {
			// sub DO
			lValid =  sNamingService.isValidDevelopmentObjectName(newName);		
		}
		if (!lValid) {
			String lMessage = "the new name \"" + newName + "\" is empty or contains illegal characters";
			if (sLocation.beError()) {
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		
		// A main object's name is part of its file path, so the path is computed with the package
		// and source path identifier the object will have after refactoring; a null path rejects
		// the name.
		if  (this instanceof MDORefactoringTaskImpl) {
			// check for fs allowed length
			CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject) mObjectToRefactor;
			MDOLocator lMDOLocator = ((RootImpl) mObjectToRefactor.getRoot())._getMDOLocator();
			String lPackage = ((MDORefactoringTaskImpl)this).getNewPackage();
			MDOEnum lType = (MDOEnum) mObjectToRefactor.getDevelopmentObjectEnum();
			SourcePathIdentifier lSourcePathIdentifier = ((MDORefactoringTaskImpl)this).getNewSourcePathIdentifier();
			
			MDOPath lAbsolutePath = mFilesystemService.computeAbsolutePath(lMDOLocator, lPackage, newName, lType, lSourcePathIdentifier);
			if (lAbsolutePath ==  null) {
				String lMessage = "could not get a valid path for " + lType + " \"" + lPackage + "." + newName + "\" (path too long?)"; 
				if (sLocation.beError()) {
					sCategoryRefactoring.errorT(sLocation, method, lMessage);
				}
				throw new IllegalArgumentException(exceptionMessage(lMessage));
				
			}
		}
		
		// Only reached after every check passes, so a rejected name leaves the previous one in
		// place.
		mNewName = newName;
		mRequest.taskModified();
	}

	public String getNewName() {
		return mNewName;
	}

	public void setNewParent(DevelopmentObject newParent) {
		Aggregation lAggregation = null;
		if (newParent != null) {
			// An aggregation is chosen here only when exactly one fits; with none or several it
			// stays null, and an empty list is then rejected below.
			ArrayList lAggregations = getAllowedTargetAggregations((DevelopmentObjectProxy) newParent);
			if (lAggregations.size() == 1) {
				lAggregation = (Aggregation) lAggregations.get(0);
			}
		}
		_setNewParent(newParent, lAggregation);
	}

	public void setNewParent(DevelopmentObject newParent, Aggregation aggregation) {
		_setNewParent(newParent, aggregation);
	}

	private void _setNewParent(DevelopmentObject newParent, Aggregation aggregation) {
		String method = "setNewParent()";
		// The request is told before any check, so it is notified even when the call ends in an
		// exception.
		mRequest.taskModified();

		if (newParent == null) {
			// no new parent specified
			mNewParent = null;
			return;
		}

		// Same parent with no aggregation, or with the current one, is a no-op. Any new parent
		// set before is cleared.
		if (newParent == mObjectToRefactor.getParent()) {
			// nothing happens!
			if (aggregation == null) {
				mNewParent = null;
				return;
			} else if (aggregation.equals(mObjectToRefactor.getContainingAggregation())) {
				mNewParent = null;
				return;
			}
		} 
		
		DevelopmentObjectProxy lNewParent = (DevelopmentObjectProxy) newParent;

		// A read-only new parent is allowed.

		// archived?
		if (lNewParent.originatesInArchive()) {
			String lMessage = "the new parent " + lNewParent._getKey() + " originates in an archive";
			if (sLocation.beError()) {
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}

		
		// valid?
		if (!lNewParent._isValid()) {
			String lMessage = "the new parent " + lNewParent._getKey() + " is not valid";
			if (sLocation.beError()) {
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		
		// new parent from same metamodel?
		if (lNewParent.getMetamodel() != mObjectToRefactor.getMetamodel()) {
			String lMessage = "reparenting between different metamodels is not allowed";
			if (sLocation.beError()) {
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		
		// new parent from same MDO?
		if (! mObjectToRefactor.isMDO() && (lNewParent.getMDO() != mObjectToRefactor.getMDO())) {
			String lMessage = "the new parent " + lNewParent._getKey()
					+ " belongs to a different MDO (object to reparent: " + mObjectToRefactor._getKey() + ")";
			if (sLocation.beError()) {
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}

		// compatible?
		ArrayList lAggregations = getAllowedTargetAggregations((DevelopmentObjectProxy) newParent);
		if (lAggregations.isEmpty()) {
			String lMessage = "the new parent " + lNewParent._getKey() + " is not compatible";
			if (sLocation.beError()) {
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
		} else {
			if ((aggregation != null) && (!lAggregations.contains(aggregation))) {
				String lMessage = "aggregation is not compatible with object to reparent"; 
				if (sLocation.beError()) {
					sCategoryRefactoring.errorT(sLocation, method, lMessage);
				}
				throw new IllegalArgumentException(exceptionMessage(lMessage));
			}
		}

		// not a sub-object of mObjectToRefactor?
		DevelopmentObjectProxy lProxy;
		// Walks from the new parent up to the root; stopping on mObjectToRefactor instead of null
		// means the new parent is the object itself or lies below it, which would make a cycle.
		for (lProxy = lNewParent; lProxy != mObjectToRefactor && lProxy != null; lProxy = lProxy._getParent())
			;
		if (lProxy != null) {
			String lMessage = "the new parent object " + lNewParent._getKey() + " is a sub-object of " + mObjectToRefactor._getKey();
			if (sLocation.beError()) {
				sCategoryRefactoring.errorT(sLocation, method, lMessage);
			}
			throw new IllegalArgumentException(exceptionMessage(lMessage));
		}
		
		// seems to be ok
		mRequest.addMDOToRefactoringScopeNoExpand(lNewParent._getMDO());		
		mNewParent = lNewParent;
		mAggregation = aggregation;
	}

	public com.sap.ide.metamodel.general.metainfo.Aggregation getAggregation() {
		return mAggregation;
	}

	public DevelopmentObject getNewParent() {
		return mNewParent;
	}

	public DevelopmentObject getObjectToRefactor() {
		return mObjectToRefactor;
	}

	public boolean isModified() {
		// Compares with the object's current name, so a name set back to it counts as no rename.
		return ((!mNewName.equals(mObjectToRefactor.getName())) || (mNewParent != null));
	}

	public boolean onlyParentHasChanged() {
		return ((mNewName.equals(mObjectToRefactor.getName())) && (mNewParent != null));
	}

	public boolean hasNameChanged() {
		return (!mNewName.equals(mObjectToRefactor.getName()));
	}

	public boolean hasParentChanged() {
		return (mNewParent != null);
	}

	public boolean isConflicting() {

		// If nothing happens, there is no conflict.
		if (!isModified()) {
			return false;
		}

		// Reset on each modified check so the result of an earlier call does not linger.
		mVersionConflict = false;

		if (mNewParent != null) {
			// Moving between main objects of different versions is reported as a conflict without
			// looking at paths.
			if (mObjectToRefactor.getMDO().getVersion() != mNewParent.getMDO().getVersion()) {
				mVersionConflict = true;
				return true;
			}
		} 
		
		DevelopmentObjectKey lOriginalKey = mObjectToRefactor._getKey();
		String lPath = lOriginalKey.getPath();
		// The last segment carries the name only when it has a colon, as in "view:Main"; without
		// one the name is not part of the key.
		String lLastSegment = lPath.substring(lPath.lastIndexOf('/') + 1);
		Reference lKeyToCheck = null;
		Metamodel lMetamodel = null;
		if (mNewParent != null) {

			DevelopmentObjectKey lNewParentKey = mNewParent._getKey();

			// get path to check for conflict
			String lParentPath = (lNewParentKey).getPath();
			if (!lParentPath.equals("")) {
				lParentPath += "/";
			}
			if (mAggregation != null) {
				lPath = lParentPath + mAggregation.getSingularName();
				// A multiple aggregation, or an old segment that already held a name, gives
				// "parentPath/singular:newName"; otherwise the singular name alone.
				if (mAggregation.getCardinality() == CardinalityEnum.MULTIPLE || lLastSegment.indexOf(':') != -1) {
					// MULTIPLE
					lPath = lPath + ":" + mNewName;
				}
			} else {
				// re-parenting using path in key
				lPath = lParentPath + lLastSegment;
				if (lLastSegment.indexOf(':') != -1) {
					// Replaces from the last occurrence of the old name onward: with "Main"
					// renamed to "Start", "views/view:Main" becomes "views/view:Start".
					lPath = lPath.substring(0, (lPath.lastIndexOf(mObjectToRefactor.getName()))) + mNewName;
				}
			}
			lKeyToCheck =  mReferenceManager.getReference(lNewParentKey.getMDOPackage(), lNewParentKey.getMDOName(), lNewParentKey.getMDOType(), lPath);
			lMetamodel = mNewParent.getMetamodel();
		} else {
			// renaming
			if (lLastSegment.indexOf(':') == -1) {
				// A rename whose key has no name part cannot collide with another object.
				return false;
			}
			lPath = lPath.substring(0, (lPath.lastIndexOf(mObjectToRefactor.getName()))) + mNewName;
			lKeyToCheck =  mReferenceManager.getReference(lOriginalKey.getMDOPackage(), lOriginalKey.getMDOName(), lOriginalKey.getMDOType(), lPath);
			lMetamodel = mObjectToRefactor.getMetamodel();
			
		}

		// check key for conflict
		if (((Reference) lOriginalKey).toLowerString().equals(lKeyToCheck.toLowerString())) {
			return false;
		} else {
			return  lMetamodel.objectExists(lKeyToCheck);
		}
	}

	// /////////////////////////////////////////////////////////////////////////////
	// only internal methods

	Reference getRefactoredReference() {

		// Builds the key the object will have once the task is applied, inside the new parent's
		// main object when reparenting and inside the old one otherwise.
		DevelopmentObjectKey lOldKey = mObjectToRefactor._getKey();
		String lOldPath = lOldKey.getPath();
		String lLastSegment = lOldPath.substring(lOldPath.lastIndexOf('/') + 1);
		if (lLastSegment.indexOf(':') != -1) {
			// Keeps the prefix up to and including the colon and appends the new name, so
			// "view:Main" renamed to "Start" becomes "view:Start".
			lLastSegment = lLastSegment.substring(0, lLastSegment.indexOf(':') + 1) + mNewName;
		}

		String lPath;
		if (mNewParent != null) {

			DevelopmentObjectKey lNewParentKey = mNewParent._getKey();

			lPath = lNewParentKey.getPath();
			// A parent at the top of its main object has an empty path, and no slash is added
			// then.
			if (!lPath.equals("")) {
				lPath += "/";
			}
			if (mAggregation != null) {
				// A single aggregation is addressed by its name alone; a multiple one by its
				// singular name, a colon and the new name.
				if (mAggregation.getCardinality() == CardinalityEnum.SINGLE) {
					lPath += mAggregation.getName();
				} else {
					lPath += mAggregation.getSingularName() + ":" + mNewName;
				}
			} else {
				lPath += lLastSegment;
			}
			return mReferenceManager.getReference(lNewParentKey.getMDOPackage(), lNewParentKey.getMDOName(), lNewParentKey.getMDOType(), lPath);
		} else {
			// Keeps everything up to and including the last slash; without a slash lastIndexOf
			// gives -1, so the path is just the new last segment.
			lPath = lOldPath.substring(0, (lOldPath.lastIndexOf('/')) + 1) + lLastSegment;
			return mReferenceManager.getReference(lOldKey.getMDOPackage(), lOldKey.getMDOName(), lOldKey.getMDOType(), lPath);
		}
	}

	private boolean isParentCompatible(DevelopmentObjectProxy newParent) {
		MetamodelClipboard lClipboard = Metamodel.createInternalClipboard();
		lClipboard.copy(mObjectToRefactor);
		return lClipboard.isPasteAllowed(newParent);
	}

	/**
	 * Returns the aggregations from the new parent's meta class to the object's meta class that
	 * can take it: multiple ones always, single ones only while the parent holds nothing in them.
	 */
	private ArrayList getAllowedTargetAggregations(DevelopmentObjectProxy newParent) {
		MetaClassImpl lParentClass = (MetaClassImpl) newParent.getMetaClass();
		MetaClass lTarget = (MetaClassImpl) mObjectToRefactor.getMetaClass();
		ArrayList lAggregations = lParentClass._getAllAggregationsTo(lTarget);

		ArrayList lResult = new ArrayList();

		if (lAggregations.isEmpty()) {
			return lResult;
		}

		// MULTIPLE. Nothing needs to be done.
		// SINGLE. If the target is filled, the aggregation must be ignored.
		Iterator it = lAggregations.iterator();
		while (it.hasNext()) {
			Aggregation lAggregation = (Aggregation) it.next();

			if (lAggregation.getCardinality() == CardinalityEnum.MULTIPLE) {
				lResult.add(lAggregation);
			}

			if (lAggregation.getCardinality() == CardinalityEnum.SINGLE) {
				try {
					// A ReflectionException while reading the slot leaves that single aggregation
					// out of the result.
					if (newParent.getAggregatedObject(lAggregation) == null) {
						// parent doesn't contain target yet. Therefore, add the
						// aggregation to the result.
						lResult.add(lAggregation);
					}
				} catch (ReflectionException ex) {
				}
			}
		}
		return lResult;
	}

	public boolean hasVersionConflict() {
		return mVersionConflict;
	}

	private String exceptionMessage(String message) {
		// Capitalises the first letter with the English locale and appends "!", so "the new parent
		// X is not valid" becomes "The new parent X is not valid!"; the substring calls need a
		// non-empty message, which every caller passes.
		return message.substring(0, 1).toUpperCase(Locale.ENGLISH) + message.substring(1) + "!";
	}

}
