/*
 * Holds the state of a top-level object that collects services: its package, master language,
 * metamodel release, version and timestamp strings, an integer version and the references stored
 * under the role "Services". Loading fills it through setProperty and addData, which are keyed by
 * property or role name. getReferenceCollection and hasReference expose the Services relation.
 * Clipboard and refactoring calls rewrite the references by building a new collection and
 * replacing the old one. The state reports no parent.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class ServiceCollectionState extends CollectionState implements MainDevelopmentObjectState {

    private String mMetamodelRelease = null;
    private String mMetamodelVersion = null;
    private String mMetamodelTimestamp = null;

	protected String mPackage = null;

    /**
     * A cache of mPackage in lower case; setPackage resets it to null, so the next
     * getPackageToLower recomputes it.
     */
    protected String mPackageToLower = null;
    
    private String mMasterLanguage = null;

	private int mVersion = 0;

	/**
	 * A null value means no service references have been recorded; hasService tells this apart
	 * from an empty collection.
	 */
	private ReferenceCollectionImpl mServiceRefs = null;
	
	/**
	 * Creates the collection on first use. Even a bare call therefore makes hasService return true
	 * with no entries.
	 */
	ReferenceCollectionImpl getServicesCollection() {
		if (mServiceRefs == null) {
			mServiceRefs = new ReferenceCollectionImpl();
		}
		return mServiceRefs;
	}


	boolean hasService() {
		return mServiceRefs != null;
	}


	void freeServicesCollection() {
		mServiceRefs = null;
	}
	
	/**
	 * The package is compared only for non-root objects, and there mPackage must be non-null or
	 * equals throws.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		ServiceCollectionState lState = (ServiceCollectionState) object;
		
		if (!isRootObject) {
			if (!mPackage.equals(lState.mPackage)) {
				return false;
			}
		}
		return true;
	}

	public void compareTo(
		DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}


	/**
	 * The clone receives the result of mServiceRefs.clone() instead of sharing this state's
	 * collection field.
	 */
	public Object clone() throws CloneNotSupportedException {
		ServiceCollectionState lState = (ServiceCollectionState) super.clone();
		
		if (mServiceRefs != null) {
			lState.mServiceRefs = (ReferenceCollectionImpl) mServiceRefs.clone();
		}

        return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);

	}

    /**
     * Both name and package are taken from the clipboard service before the pending reference is
     * cleared.
     */
    public void refactor(ClipboardService clipboardService) {
        if (mProxyRef != null)
		{
            setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
    }

    /**
     * Rebuilds the collection: excluded references are dropped, references whose string is in
     * innerObjectKeys are rewritten, and all others are kept. For example, with references A, B
     * and C, where A's string is in the keys and C is excluded, the result holds rewritten A
     * followed by B.
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mServiceRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			Iterator it = mServiceRefs.iterator();
			while (it.hasNext())
			{
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				// skip references excluded by the clipboard service
                if (clipboardService.isExcluded(lReference)) {
                    continue;
                }

				if (innerObjectKeys.contains(lReference.toReferenceString()))
				{
					lReference = clipboardService.refactor(lReference);
				}
				lCollection.add(lReference);
			}
			mServiceRefs = lCollection;
		}
		
    }
    
    /**
     * The match is a prefix match on reference strings, so a reference equal to the old one, or
     * one extending it, counts.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}else if (mServiceRefs != null) {
			Iterator it = mServiceRefs.iterator();
			while (it.hasNext())
			{
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Every reference is passed through the refactoring service and added to a new collection,
	 * which then replaces the old one.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
		if (mServiceRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			Iterator it = mServiceRefs.iterator();
			while (it.hasNext())
			{
				lCollection.add(refactoringService.refactor((ReferenceManager.Reference) it.next()));
			}
			mServiceRefs = lCollection;
		}
    }

	/**
	 * The superclass is consulted first. The Services collection is created on request if missing,
	 * and any other relation yields null.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null) {
			return lCollection;
		}

		if (relation.getName().equals("Services")) {
			return getServicesCollection();
		}

		return null;
	}

	/**
	 * Unlike getReferenceCollection, this check never creates the Services collection.
	 */
	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);
		if (result) {
			return true;
		}

		if (relation.getName().equals("Services")) {
			return mServiceRefs != null;
		}

		return false;
	}

	public String getPackage() {
		return mPackage;
	}

    /**
     * Using Locale.ENGLISH keeps the lower-casing independent of the default locale. mPackage must
     * be non-null at this point.
     */
    public String getPackageToLower() {
        if (mPackageToLower == null) {
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
        }
        return mPackageToLower;
    }

	public void setPackage(String newPackage) {
		mPackage = newPackage;
        mPackageToLower = null;
	}

    public String getMasterLanguage() {
        return mMasterLanguage;
    }

    public void setMasterLanguage(String language) {
        mMasterLanguage = language;
    }

	public String _getMetamodelRelease() {
		return mMetamodelRelease;
	}

	public String _getMetamodelVersion() {
		return mMetamodelVersion;
	}

	public String _getMetamodelTimestamp() {
		return mMetamodelTimestamp;
	}

	/**
	 * @param version The version to set.
	 */
	public void setVersion(int version) {
		mVersion = version;
	}

    /**
	 * @return Returns the version.
	 */
	public int getVersion() {
		return mVersion;
	}

	/**
	 * This state has no parent reference, so getParent returns null and setParent ignores its
	 * argument.
	 */
	public ReferenceManager.Reference getParent() {
		return null;
	}

	public void setParent(ReferenceManager.Reference parentReference) {
		// dummy implementation...
	}
	
	/**
	 * The version arrives as a String and is parsed with Integer.parseInt, which throws
	 * NumberFormatException on text that is not a number.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String) value;
		} else if (propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String) value;
		} else if (propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String) value;
		} else if (propertyName.equals("package")) {
			setPackage((String) value);
		} else if (propertyName.equals("masterLanguage")) {
            setMasterLanguage((String) value);
		} else if (propertyName.equals("version")) {
			setVersion(Integer.parseInt((String) value));
		} else {
	        super.setProperty(propertyName, value);
		}
	}

	/**
	 * Data for the "Services" role is added to the service collection, creating the collection if
	 * needed.
	 */
	public void addData(String roleName, Object data) {
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("Services")) {
			getServicesCollection().add(data);
        } else {
            super.addData(roleName, data);
        }
    }

    
}
