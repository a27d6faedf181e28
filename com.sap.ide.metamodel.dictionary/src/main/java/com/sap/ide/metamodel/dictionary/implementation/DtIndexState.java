/*
 * Holds the persisted data of a dictionary index: its package, master language, version, parent
 * reference, three metamodel release strings and a lazily created collection of dependent-type
 * references. A loader fills it by name through setProperty and addData. The refactoring methods
 * then rebuild the parent and dependent-type references through the clipboard or refactoring
 * service. Whether the dependent-type collection exists is itself state: hasDependentType and
 * hasReference report it without creating it, while getDependentTypesCollection and
 * getReferenceCollection create it on demand.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * State of a dictionary index development object
 */
class DtIndexState
    extends CommonDevelopmentObjectState
    implements MainDevelopmentObjectState
{
    /**
     * The three metamodel strings have getters but no setters; they are only filled by setProperty
     * under the keys "mmRelease", "mmVersion" and "mmTimestamp".
     */
    private String                    mMetamodelRelease    = null;
    private String                    mMetamodelVersion    = null;
    private String                    mMetamodelTimestamp  = null;

    /** Corresponds to property "package" */
    protected String mPackage = null;
    /** Corresponds to property "package", to lower-case (used for search) */
    protected String mPackageToLower = null;
    /** Corresponds to property "masterLanguage" */
    private String mMasterLanguage = null;
    /** Corresponds to property "version" */
    private int mVersion = 0;

    /**
     * Set by setParent or by addData under role "Parent", and rewritten by both refactoring paths
     * when non-null.
     */
    private Reference mParent;

    /**
     * Stays null until first requested or filled, so null means "no dependent types relation" to
     * hasDependentType and hasReference.
     */
    private ReferenceCollectionImpl mDependentTypeRefs = null;

    ReferenceCollectionImpl getDependentTypesCollection()
    {
        if(mDependentTypeRefs == null)
        {
            mDependentTypeRefs = new ReferenceCollectionImpl();
        }
        return mDependentTypeRefs;
    }

    /**
     * Returns true once the collection has been created, even if it holds no references.
     */
    boolean hasDependentType()
    {
        return mDependentTypeRefs != null;
    }

    /**
     * After this, the next getDependentTypesCollection call starts over with a new empty
     * collection.
     */
    void freeDependentTypesCollection()
    {
        mDependentTypeRefs = null;
    }

    
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        if(!super.isEqualTo(object, isRootObject))
        {
            return false;
        }
        // The cast relies on object being a DtIndexState once the superclass check has passed.
        DtIndexState lState = (DtIndexState) object;
        // Root objects skip the package check, so two roots in different packages can still
        // compare equal; for non-roots mPackage must be non-null here.
        if(! isRootObject)
        {
            if(! mPackage.equals(lState.mPackage))
            {
                return false;
            }
        }
        return true;
    }

    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    /**
     * Creates a copy of this state, including its dependent type references.
     * @return clone DtIndexState
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        DtIndexState lState = (DtIndexState) super.clone();
        
        // super.clone copies the field reference, so the copy is given the collection's own clone
        // instead of sharing the same instance.
        if(mDependentTypeRefs != null)
        {
            lState.mDependentTypeRefs = (ReferenceCollectionImpl)mDependentTypeRefs.clone();
        }
        
        return lState;
    }

    
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }
    
    public void refactor(ClipboardService clipboardService)
    {
        // mProxyRef comes from the superclass; when it is set, name and package are taken from the
        // clipboard's new values for it. It is then cleared so a second call skips this step.
        if(mProxyRef != null)
        {
            setName(clipboardService.getNewName(mProxyRef));
            setPackage(clipboardService.getNewPackage(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }
    
    
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        if(mParent != null)
        {
            // The parent is rewritten without checking innerObjectKeys, unlike the dependent types
            // below.
            mParent = clipboardService.refactor(mParent);
        }
        if(mDependentTypeRefs != null)
        {
            // A new collection is built rather than changing the one being iterated, and replaces
            // the old one at the end.
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            Iterator it = mDependentTypeRefs.iterator();
            
            while(it.hasNext())
            {
                Reference lReference = (Reference) it.next();

                // Excluded references are dropped from the rebuilt collection entirely.
                if(clipboardService.isExcluded(lReference))
                {
                    continue;
                }
                
                // Only references to objects inside the pasted set are rewritten; for example,
                // with keys ["A"], a reference "A" is refactored and a reference "B" is kept as
                // is.
                if(innerObjectKeys.contains(lReference.toReferenceString()))
                {
                    lReference = clipboardService.refactor(lReference);
                }

                lCollection.add(lReference);
            }
            mDependentTypeRefs = lCollection;
        }
    }
    
    
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if(super._hasReferencesToRefactor(oldReference))
        {
            return true;
        }

        if(mDependentTypeRefs != null)
        {
            Iterator it = mDependentTypeRefs.iterator();

            while(it.hasNext())
            {
                Reference lReference = (Reference)it.next();

                // This is a prefix test, so an old reference "p/idx" matches dependent references
                // "p/idx/f" and also "p/idx2".
                if(lReference.toReferenceString().startsWith(oldReference.toReferenceString()))
                {
                    return true;
                }
            }
        }
        
        return false;
    }

    
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);

        if(mParent != null)
        {
            mParent = refactoringService.refactor(mParent);
        }

        if(mDependentTypeRefs != null)
        {
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            Iterator it = mDependentTypeRefs.iterator();

            while(it.hasNext())
            {
                // Every reference is passed through the refactoring service and none is dropped,
                // unlike the clipboard path.
                lCollection.add(refactoringService.refactor((Reference) it.next()));
            }
            mDependentTypeRefs = lCollection;
        }
    }
    
    
    public com.sap.ide.metamodel.general.MetamodelCollection getReferenceCollection(Relation relation)
    {
        // Relations known to the superclass win; "DependentTypes" is handled here and creates the
        // collection if needed, and any other name gives null.
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        
        if(lCollection != null)
        {
            return lCollection;
        }

        if(relation.getName().equals("DependentTypes"))
        {
            return getDependentTypesCollection();
        }
        return null;
    }

    
    public boolean hasReference(Relation relation)
    {
        boolean result = super.hasReference(relation);
        if(result)
        {
            return true;
        }
        // Unlike getReferenceCollection, this never creates the collection, so an untouched
        // relation reports false.
        if(relation.getName().equals("DependentTypes"))
        {
            return mDependentTypeRefs != null;
        }
        return false;
    }

    /**
     * Returns the DTD property 'package'
     * @return value of the DTD property 'package'
     */
    public String getPackage()
    {
        return mPackage;
    }
    
    /**
     * DTD property package, to lower-case (used for search)
     * @return value of the DTD property 'package', to lower-case
     */
    public String getPackageToLower()
    {
        // Computed on first use and cached until setPackage clears it; requires mPackage to be
        // set. Locale.ENGLISH keeps the result independent of the default locale, e.g. "My.Pkg"
        // becomes "my.pkg".
        if (mPackageToLower == null)
        {
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
        }
        return mPackageToLower;
    }
    
    /**
     * Sets the DTD property 'package'
     * @param newPackage the new value
     */
    public void setPackage(String newPackage)
    {
        mPackage = newPackage;
        // Clears the lower-case cache so getPackageToLower recomputes from the new value.
        mPackageToLower = null;
    }
    
    /**
     * Returns the DTD property 'masterLanguage'
     * @return value of the DTD property 'masterLanguage'
     */
    public String getMasterLanguage()
    {
        return mMasterLanguage;
    }
    
    /**
     * Sets the DTD property 'masterLanguage'
     * @param language the new value
     */
    public void setMasterLanguage(String language)
    {
        mMasterLanguage = language;
    }
    
    /**
     * Returns the DTD property 'mmRelease'
     * @return value of the DTD property 'mmRelease'
     */
    public String _getMetamodelRelease()
    {
        return mMetamodelRelease;
    }

    /**
     * Returns the DTD property 'mmVersion'
     * @return value of the DTD property 'mmVersion'
     */
    public String _getMetamodelVersion()
    {
        return mMetamodelVersion;
    }

    /**
     * Returns the DTD property 'mmTimestamp'
     * @return value of the DTD property 'mmTimestamp'
     */
    public String _getMetamodelTimestamp()
    {
        return mMetamodelTimestamp;
    }

    /**
     * Sets the DTD property 'version'
     * @param version the new value
     */
    public void setVersion(int version)
    {
        mVersion = version;
    }
    
    /**
     * Returns the DTD property 'version'
     * @return value of the DTD property 'version'
     */
    public int getVersion()
    {
        return mVersion;
    }

    public Reference getParent()
    {
        return mParent;
    }

    public void setParent(Reference parentReference)
    {
        mParent = parentReference;
    }

    
    
    public void setProperty(String propertyName, Object value)
    {
        // Property values arrive as Objects and are cast to String, including "version", which is
        // parsed below.
        if(propertyName.equals("mmRelease"))
        {
            mMetamodelRelease = (String) value;
        }
        else if(propertyName.equals("mmVersion"))
        {
            mMetamodelVersion = (String) value;
        }
        else if(propertyName.equals("mmTimestamp"))
        {
            mMetamodelTimestamp = (String) value;
        }
        else if(propertyName.equals("name"))
        {
            // name, package, masterLanguage and version go through their setters, so package also
            // resets its lower-case cache.
            setName((String)value);
        }
        else if(propertyName.equals("package"))
        {
            setPackage((String)value);
        }
        else if(propertyName.equals("masterLanguage"))
        {
            setMasterLanguage((String)value);
        }
        else if(propertyName.equals("version"))
        {
            // For example "3" gives version 3; a non-numeric string throws NumberFormatException.
            setVersion(Integer.parseInt((String)value));
        }
        else
        {
            // Unknown property names are passed to the superclass.
            super.setProperty(propertyName, value);
        }
    }
    
    
    public void addData(String roleName, Object data)
    {
        // Unrecognized data is checked before the role name, so it is stored as unrecognized even
        // under "Parent" or "DependentTypes".
        if(data instanceof UnrecognizedState)
        {
            addUnrecognizedData(roleName, data);
        }
        else if(roleName.equals("Parent"))
        {
            setParent((Reference)data);
        }
        else if(roleName.equals("DependentTypes"))
        {
            // Each item under "DependentTypes" is appended, and the collection is created on the
            // first one.
            getDependentTypesCollection().add(data);
        }
        else
            super.addData(roleName, data);
    }
}
