/*
 * Holds the state of a main development object that groups property definitions: metamodel
 * release, version and timestamp strings, a package, a master language, an integer version, and an
 * ordered collection of child ApplicationPropertyDefinitionState objects. A loader fills it by
 * name through setProperty, where values arrive as strings, and through addData, where the
 * "PropertyDefinitions" role adds a child to the lazily created collection. The clone,
 * removeExternalReferences, refactor and refactorInnerReferences methods do their own work and
 * then pass the call on to each child in the collection. setPackage and getPackageToLower share a
 * cached lower-case package that setPackage clears.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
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
import java.util.Locale;

class ApplicationPropertyDefinitionSetState extends CommonDevelopmentObjectState implements MainDevelopmentObjectState {

    /**
     * The three metamodel strings can only be set through the setProperty keys "mmRelease",
     * "mmVersion" and "mmTimestamp".
     */
    private String mMetamodelRelease = null;
    private String mMetamodelVersion = null;
    private String mMetamodelTimestamp = null;
    protected String mPackage = null;
    /**
     * Lazily computed lower-case form of mPackage; null means it is not yet computed, and
     * setPackage resets it so it cannot go stale.
     */
    protected String mPackageToLower = null;
    private String mMasterLanguage = null;
    private int mVersion;
    
    /**
     * Stays null until a child is added or getPropertyDefinitionsCollection is called, and the
     * child loops below skip work while it is null.
     */
    private OrderedStateCollection mPropertyDefinitions;
//------------------------------------------------------------------
    ApplicationPropertyDefinitionSetState() {
        mVersion = 0;
        mPropertyDefinitions = null;
    }

//------------------------------------------------------------------
    OrderedStateCollection getPropertyDefinitionsCollection() {
        // Calling this getter creates the collection, so afterwards hasPropertyDefinition reports
        // true even if nothing was added.
        if (mPropertyDefinitions == null) {
            mPropertyDefinitions = new OrderedStateCollection();
        }
        return mPropertyDefinitions;
    }
//------------------------------------------------------------------
    boolean hasPropertyDefinition() {
        // Tests only whether the collection exists, not whether it holds any entries.
        return mPropertyDefinitions != null;
    }
//------------------------------------------------------------------
    void freePropertyDefinitionsCollection() {
        // After this call, clone and the refactor loops no longer reach the dropped children.
        mPropertyDefinitions = null;
    }
//------------------------------------------------------------------
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false; 
        } 
        
        ApplicationPropertyDefinitionSetState other = (ApplicationPropertyDefinitionSetState)object;
        // The package is compared only when this is not the root object; for a root, the
        // superclass checks decide alone. If this object's package was never set, the equals call
        // throws NullPointerException.
        if (!isRootObject) {
            if (!mPackage.equals(other.mPackage)) {
                return false;
            }
        }
        return true;
    }
    
//------------------------------------------------------------------
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }
    
//------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException {
        ApplicationPropertyDefinitionSetState copy = (ApplicationPropertyDefinitionSetState)super.clone();
        // The copy gets a new collection holding a clone of each child, so later changes to the
        // copy's children do not reach this object's children. Every entry must be an
        // ApplicationPropertyDefinitionState, or the cast throws ClassCastException.
        if (mPropertyDefinitions != null) {
            copy.mPropertyDefinitions = new OrderedStateCollection();
            for (Iterator it = mPropertyDefinitions.iterator(); it.hasNext();) {
                copy.mPropertyDefinitions.add(((ApplicationPropertyDefinitionState)it.next()).clone());    
            }
        }
        return copy;
    }
//------------------------------------------------------------------
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
        if (mPropertyDefinitions != null) {
            for (Iterator it = mPropertyDefinitions.iterator(); it.hasNext();) {
                ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
            }
        }
    }
//------------------------------------------------------------------
    public void refactor(ClipboardService clipboardService) {  
        // When a proxy reference is present, the name and package are taken from the clipboard
        // service for that reference before the superclass runs. The reference is then cleared, so
        // a second call keeps the name and package it already has.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            setPackage(clipboardService.getNewPackage(mProxyRef));
            mProxyRef = null;            
        }
        super.refactor(clipboardService);
        if (mPropertyDefinitions != null) {
            for (Iterator it = mPropertyDefinitions.iterator(); it.hasNext();) {
                DevelopmentObjectState state = (DevelopmentObjectState)it.next();
                // A child whose proxy reference the clipboard service marks as excluded is dropped
                // through the iterator, which avoids ConcurrentModificationException. Every other
                // child is refactored in turn.
                if (clipboardService.isExcluded(state.getProxyReference())) {
                    it.remove();
                } else {
                    state.refactor(clipboardService);
                }
            }
        }
    }
    
//------------------------------------------------------------------
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mPropertyDefinitions != null) {
            for (Iterator it = mPropertyDefinitions.iterator(); it.hasNext();) {
                ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }
    }
    
//------------------------------------------------------------------
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // This class holds no reference field of its own, so only the superclass result counts.
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }   
        return false;
    }

//------------------------------------------------------------------
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

//------------------------------------------------------------------
    public MetamodelCollection getReferenceCollection(Relation relation) {
        MetamodelCollection collection = super.getReferenceCollection(relation);
        if (collection != null) {
            return collection;
        }   
        return null;
    }
    
//------------------------------------------------------------------
    public boolean hasReference(Relation relation) {
        boolean result = super.hasReference(relation);
        if (result) {
            return true;
        }   
        return false;
    }
    
  
//------------------------------------------------------------------
    public String getPackage() {
        return mPackage;
    }
    /**
     * Locale.ENGLISH makes the lower-casing independent of the default locale, so a Turkish
     * locale, for example, cannot change how "I" is lowered. If mPackage is null, this throws
     * NullPointerException.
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
//------------------------------------------------------------------
    public String getMasterLanguage() {
        return mMasterLanguage;
    }
    public void setMasterLanguage(String language) {
        mMasterLanguage = language;
    }
//------------------------------------------------------------------
    public String _getMetamodelRelease() {
        return mMetamodelRelease;
    }
    public String _getMetamodelVersion() {
        return mMetamodelVersion;
    }
    public String _getMetamodelTimestamp() {
        return mMetamodelTimestamp;
    }
    public void setVersion(int version) {
        mVersion = version;
    }
    public int getVersion() {
        return mVersion;
    }
    
    /**
     * As a main object it has no parent: this always returns null, and setParent ignores its
     * argument.
     */
    public ReferenceManager.Reference getParent() {
    	return null;
    }
    
    public void setParent(ReferenceManager.Reference parentReference) {
    	
    }

//------------------------------------------------------------------
    public void setProperty(String propertyName, Object value) {
        // Values are cast to String, so a value of any other type throws ClassCastException. Keys
        // not handled here go to the superclass.
        if (propertyName.equals("mmRelease")) {
            mMetamodelRelease = (String)value;
        } else 
        if (propertyName.equals("mmVersion")) {
            mMetamodelVersion = (String)value;
        } else 
        if (propertyName.equals("mmTimestamp")) {
            mMetamodelTimestamp = (String)value;
        } else 
        if (propertyName.equals("name")) {
            setName((String)value);
        } else 
        if (propertyName.equals("package")) {
            setPackage((String)value);
        } else 
        if (propertyName.equals("masterLanguage")) {
            setMasterLanguage((String)value);
        } else 
        if (propertyName.equals("version")) {
            // The version arrives as text, so "3" becomes 3, and a non-numeric value throws
            // NumberFormatException.
            setVersion(Integer.parseInt((String)value));
        } else {
            super.setProperty(propertyName, value);
        }
    }     
//------------------------------------------------------------------
    public void addData(String roleName, Object data) {
        // The UnrecognizedState test runs first, so such data goes to the unrecognized store even
        // under the "PropertyDefinitions" role.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else 
        if (roleName.equals("PropertyDefinitions")) {
            getPropertyDefinitionsCollection().add(data);
        } else {
            super.addData(roleName, data);
        } 
    }     
}
