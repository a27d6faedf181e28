/*
 * Holds the loaded state of a simple type as a main object: metamodel release, version and
 * timestamp strings, the package with a cached lower-case form, master language and a version
 * number. It also keeps six type attributes that each carry a has-flag, five single sub-object
 * states, a collection of hint states and one outgoing BaseType reference. Data is restored
 * through setProperty and addData, which parse string values and route roles to the matching
 * setters. Cloning copies every sub-object. The refactoring methods first rename and repackage
 * from the clipboard proxy, then drop excluded sub-objects and retarget the BaseType reference.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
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
import java.util.Locale;

class DtSimpleTypeState extends DtScalarTypeState implements MainDevelopmentObjectState
{

    // User defined attributes


    private String mMetamodelRelease = null;
    /**
     * These metamodel fields have no setters; only setProperty fills them, from "mmRelease",
     * "mmVersion" and "mmTimestamp".
     */
    private String mMetamodelVersion = null;
    private String mMetamodelTimestamp = null;
    protected String mPackage = null;
    /**
     * Cache for getPackageToLower; setPackage resets it to null so the next read recomputes it.
     */
    protected String mPackageToLower = null;
    private String mMasterLanguage = null;
    /**
     * Filled by setProperty("version") through Integer.parseInt, so a non-numeric string there
     * throws NumberFormatException.
     */
    private int mVersion = 0;

    private String mBaseTypeName = null;
    private boolean mHasBaseTypeName = false;
    private String mBaseTypePrefix = null;
    private boolean mHasBaseTypePrefix = false;
    private String mBuiltInType = null;
    private boolean mHasBuiltInType = false;
    /**
     * Defaults to false; mHasIsValid tells whether a value was ever set, since false alone cannot
     * show that.
     */
    private boolean mIsValid;
    private boolean mHasIsValid = false;
    private String mTypeName = null;
    private boolean mHasTypeName = false;
    private String mTypeNamePrefix = null;
    private boolean mHasTypeNamePrefix = false;
    /**
     * The single sub-object states below are copied one by one in clone and dropped to null in
     * refactor when the clipboard service excludes them.
     */
    private DtDbPropertyState mDbProperty = null;
    private DtExternalRepresentationState mExternalRepresentation = null;
    private StateCollection mHints = null;
    private DtSchemaTypeState mSchemaType = null;
    private DtTechnicalInfoState mTechnicalInfo = null;
    private DtTextObjectState mTexts = null;

    // References

    private ReferenceManager.Reference mBaseTypeRef = null;

   /**
     * Returns the internal hints data of this object.
     * If no Hints data is available, then an empty collection
     * of type StateCollection is created.
     */
    @Override
    StateCollection getHintsCollection()
    {
        // The hints collection is created on first access, so hasHint can answer without building
        // an empty one.
        if (mHints == null)
            mHints = new StateCollection();
        return mHints;
    }

   /**
     * Returns a boolean value saying whether this object has an internal
     * StateCollection of Hints. The method performs the same
     * checks as the method getHintsCollection() do but without creating
     * the new StateCollection object.
     */
    @Override
    boolean hasHint()
    {
        return mHints != null;
    }

   /** 
     * Sets the internal collection of Hints data to null.
     * This implementation does not set the reference to the parent
     * object to null and does not change the modification state.
     */
    @Override
    void freeHintsCollection()
    {
        mHints = null;
    }

    @Override
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) 
    {
        if (!super.isEqualTo(object, isRootObject)) return false;
        DtSimpleTypeState lState = (DtSimpleTypeState) object;

        // The package is compared only for non-root objects, so two root objects differing only in
        // package still match; for non-root objects mPackage must be non-null.
        if (!isRootObject && !mPackage.equals(lState.mPackage)) return false;
        if (!(String.valueOf(mBaseTypeName).equals(String.valueOf(lState.mBaseTypeName))))
            return false;
        if (!(String.valueOf(mBaseTypePrefix).equals(String.valueOf(lState.mBaseTypePrefix))))
            return false;
        if (!(String.valueOf(mBuiltInType).equals(String.valueOf(lState.mBuiltInType))))
            return false;
        // String.valueOf makes the boolean "true" or "false", and makes null strings "null". The
        // has-flags are not compared, so an attribute set to null and one never set count as
        // equal.
        if (!(String.valueOf(mIsValid).equals(String.valueOf(lState.mIsValid))))
            return false;
        if (!(String.valueOf(mTypeName).equals(String.valueOf(lState.mTypeName))))
            return false;
        if (!(String.valueOf(mTypeNamePrefix).equals(String.valueOf(lState.mTypeNamePrefix))))
            return false;
        return true;
    }

    @Override
    public void compareTo(DevelopmentObject sourceObject,
        DevelopmentObjectState object,
        CompareService compareService,
        boolean isRootObject)
    {
        // After the base class deltas, each differing attribute adds a delta carrying the other
        // object's value; package, master language and version are not compared here.
        super.compareTo(sourceObject, object, compareService, isRootObject);

        DtSimpleTypeState lState = (DtSimpleTypeState) object;
        if (!(String.valueOf(mBaseTypeName).equals(String.valueOf(lState.mBaseTypeName))))
            compareService.addPropertyDelta(sourceObject, "baseTypeName", lState.mBaseTypeName);
        if (!(String.valueOf(mBaseTypePrefix).equals(String.valueOf(lState.mBaseTypePrefix))))
            compareService.addPropertyDelta(sourceObject, "baseTypePrefix", lState.mBaseTypePrefix);
        if (!(String.valueOf(mBuiltInType).equals(String.valueOf(lState.mBuiltInType))))
            compareService.addPropertyDelta(sourceObject, "builtInType", lState.mBuiltInType);
        // The boolean is boxed because the delta takes an object value.
        if (!(String.valueOf(mIsValid).equals(String.valueOf(lState.mIsValid))))
            compareService.addPropertyDelta(sourceObject, "isValid", new Boolean(lState.mIsValid));
        if (!(String.valueOf(mTypeName).equals(String.valueOf(lState.mTypeName))))
            compareService.addPropertyDelta(sourceObject, "typeName", lState.mTypeName);
        if (!(String.valueOf(mTypeNamePrefix).equals(String.valueOf(lState.mTypeNamePrefix))))
            compareService.addPropertyDelta(sourceObject, "typeNamePrefix", lState.mTypeNamePrefix);
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Each non-null sub-object and each hint is cloned, so the copy and this object never
        // share sub-object states.
        DtSimpleTypeState lState = (DtSimpleTypeState) super.clone();
        // do not copy reference to parent object!
        // clone data of all sub objects
        if (mDbProperty != null)
            lState.mDbProperty = (DtDbPropertyState) mDbProperty.clone();
        if (mExternalRepresentation != null)
            lState.mExternalRepresentation = (DtExternalRepresentationState) mExternalRepresentation.clone();
        if (mHints != null)
        {
            lState.mHints = new StateCollection();
            Iterator it = mHints.iterator();
            while (it.hasNext()) lState.mHints.add(((DtHintState) it.next()).clone());
        }
        if (mSchemaType != null)
            lState.mSchemaType = (DtSchemaTypeState) mSchemaType.clone();
        if (mTechnicalInfo != null)
            lState.mTechnicalInfo = (DtTechnicalInfoState) mTechnicalInfo.clone();
        if (mTexts != null)
            lState.mTexts = (DtTextObjectState) mTexts.clone();
        return lState;
    }

    @Override
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        // The call goes down to every sub-object and hint; the BaseType reference is not touched
        // by this method.
        super.removeExternalReferences(innerObjectKeys);

        // State of each sub object
        if (mDbProperty != null)
            mDbProperty.removeExternalReferences(innerObjectKeys);
        if (mExternalRepresentation != null)
            mExternalRepresentation.removeExternalReferences(innerObjectKeys);
        if (mHints != null)
        {
            Iterator it = mHints.iterator();
            while (it.hasNext())
            {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                lState.removeExternalReferences(innerObjectKeys);
            }
        }
        if (mSchemaType != null)
            mSchemaType.removeExternalReferences(innerObjectKeys);
        if (mTechnicalInfo != null)
            mTechnicalInfo.removeExternalReferences(innerObjectKeys);
        if (mTexts != null)
            mTexts.removeExternalReferences(innerObjectKeys);
    }

    @Override
    public void refactor(ClipboardService clipboardService)
    {
        // With a proxy reference set, both the name and the package come from the clipboard
        // service; the proxy is then cleared so a repeated call does not rename again.
        if (mProxyRef != null)
        {
            setName(clipboardService.getNewName(mProxyRef));
            setPackage(clipboardService.getNewPackage(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);

        // refactor sub objects. If the state of a sub object is
        // excluded, set the reference to null
        if (mDbProperty != null)
        {
            // An excluded sub-object is dropped by setting its field to null; otherwise it is
            // refactored in turn.
            if (clipboardService.isExcluded(mDbProperty.getProxyReference())) mDbProperty = null;
                else mDbProperty.refactor(clipboardService);
        }
        if (mExternalRepresentation != null)
        {
            if (clipboardService.isExcluded(mExternalRepresentation.getProxyReference())) mExternalRepresentation = null;
                else mExternalRepresentation.refactor(clipboardService);
        }

        // collection of Hints
        if (mHints != null)
        {
            Iterator it = mHints.iterator();
            while (it.hasNext())
            {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                // Excluded hints are removed from the collection through the iterator; the rest
                // are refactored.
                if (clipboardService.isExcluded(lState.getProxyReference())) it.remove();
                        else lState.refactor(clipboardService);
            }
        }
        if (mSchemaType != null)
        {
            if (clipboardService.isExcluded(mSchemaType.getProxyReference())) mSchemaType = null;
                else mSchemaType.refactor(clipboardService);
        }
        if (mTechnicalInfo != null)
        {
            if (clipboardService.isExcluded(mTechnicalInfo.getProxyReference())) mTechnicalInfo = null;
                else mTechnicalInfo.refactor(clipboardService);
        }
        if (mTexts != null)
        {
            if (clipboardService.isExcluded(mTexts.getProxyReference())) mTexts = null;
                else mTexts.refactor(clipboardService);
        }
    }

    @Override
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // State of each sub object
        if (mDbProperty != null)
            mDbProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mExternalRepresentation != null)
            mExternalRepresentation.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mHints != null)
        {
            Iterator it = mHints.iterator();
            while (it.hasNext())
            {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                lState.refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }
        if (mSchemaType != null)
            mSchemaType.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mTechnicalInfo != null)
            mTechnicalInfo.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mTexts != null)
            mTexts.refactorInnerReferences(innerObjectKeys, clipboardService);

        // simple relations, 0..1, outgoing: BaseType
        if (mBaseTypeRef != null)
        {
            // An excluded BaseType is cleared. One whose reference string is among innerObjectKeys
            // is swapped for the clipboard service's new reference. Any other reference is kept as
            // it is.
            if (clipboardService.isExcluded(mBaseTypeRef)) mBaseTypeRef = null;
                else if (innerObjectKeys.contains(mBaseTypeRef.toReferenceString()))
                    mBaseTypeRef = clipboardService.refactor(mBaseTypeRef);
        }
    }

    @Override
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference)) return true;

        // simple relations, 0..1, outgoing: BaseType
        if (mBaseTypeRef != null)
            if (mBaseTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())) return true;
        return false;
    }

    @Override
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);

        // simple relations, 0..1, outgoing: BaseType
        if (mBaseTypeRef != null) mBaseTypeRef = refactoringService.refactor(mBaseTypeRef);
    }

    @Override
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
    {
        // BaseType is the only relation this class stores itself; any other relation name goes to
        // the base class.
        if (relation.getName().equals("BaseType")) mBaseTypeRef = reference;
            else super.setReferenceVariable(relation, reference);
    }

    @Override
    public MetamodelCollection getReferenceCollection(Relation relation)
    {
        // This class adds no reference collections of its own, so the result is whatever the base
        // class returns.
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) return lCollection;
        return null;
    }

    @Override
    public boolean hasReference(Relation relation)
    {
        boolean result = super.hasReference(relation);
        if (result) return true;
        return false;
    }


    //**********************************************************
    // Accessing attributes of this class
    //**********************************************************

    public String getPackage()
    {
        return mPackage;
    }

    public String getPackageToLower()
    {
        // Computed lazily and cached; Locale.ENGLISH keeps the result independent of the default
        // locale. mPackage must be non-null at this point.
        if (mPackageToLower == null)
            mPackageToLower = mPackage.toLowerCase (Locale.ENGLISH);
        return mPackageToLower;
    }

    public void setPackage(String newPackage)
    {
        // Clearing the cache makes getPackageToLower recompute from the new package on the next
        // call.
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

    //**********************************************************
    // Accessing user defined attributes of the metamodel
    //**********************************************************

    void setBaseTypeName(String value)
    {
        if (value == null)
        {
            // As with the other attributes below, a null value unsets both the value and its flag
            // instead of storing null.
            unsetBaseTypeName();
            return;
        }
        mBaseTypeName = value;
        mHasBaseTypeName = true;
    }

    String getBaseTypeName()
    {
        return mBaseTypeName;
    }

    boolean hasBaseTypeName()
    {
        return mHasBaseTypeName;
    }

    void unsetBaseTypeName()
    {
        mBaseTypeName = null;
        mHasBaseTypeName = false;
    }

    void setBaseTypePrefix(String value)
    {
        if (value == null)
        {
            unsetBaseTypePrefix();
            return;
        }
        mBaseTypePrefix = value;
        mHasBaseTypePrefix = true;
    }

    String getBaseTypePrefix()
    {
        return mBaseTypePrefix;
    }

    boolean hasBaseTypePrefix()
    {
        return mHasBaseTypePrefix;
    }

    void unsetBaseTypePrefix()
    {
        mBaseTypePrefix = null;
        mHasBaseTypePrefix = false;
    }

    void setBuiltInType(String value)
    {
        if (value == null)
        {
            unsetBuiltInType();
            return;
        }
        mBuiltInType = value;
        mHasBuiltInType = true;
    }

    String getBuiltInType()
    {
        return mBuiltInType;
    }

    boolean hasBuiltInType()
    {
        return mHasBuiltInType;
    }

    void unsetBuiltInType()
    {
        mBuiltInType = null;
        mHasBuiltInType = false;
    }

    void setIsValid(boolean value)
    {
        // Unlike the string attributes, isValid has no unset method, so once set its flag stays
        // true.
        mIsValid = value;
        mHasIsValid = true;
    }

    boolean getIsValid()
    {
        return mIsValid;
    }

    boolean hasIsValid()
    {
        return mHasIsValid;
    }

    void setTypeName(String value)
    {
        if (value == null)
        {
            unsetTypeName();
            return;
        }
        mTypeName = value;
        mHasTypeName = true;
    }

    String getTypeName()
    {
        return mTypeName;
    }

    boolean hasTypeName()
    {
        return mHasTypeName;
    }

    void unsetTypeName()
    {
        mTypeName = null;
        mHasTypeName = false;
    }

    void setTypeNamePrefix(String value)
    {
        if (value == null)
        {
            unsetTypeNamePrefix();
            return;
        }
        mTypeNamePrefix = value;
        mHasTypeNamePrefix = true;
    }

    String getTypeNamePrefix()
    {
        return mTypeNamePrefix;
    }

    boolean hasTypeNamePrefix()
    {
        return mHasTypeNamePrefix;
    }

    void unsetTypeNamePrefix()
    {
        mTypeNamePrefix = null;
        mHasTypeNamePrefix = false;
    }

     //**********************************************************
     // Accessing composite and aggregation relations
     //**********************************************************

    public ReferenceManager.Reference getParent()
    {
        // As a main object state it has no parent: the getter always returns null, and setParent
        // ignores its argument.
        return null;
    }

    public void setParent(ReferenceManager.Reference parentReference)
    {
    }

    void setDbProperty(DtDbPropertyState state)
    {
        // The given state is stored as passed, replacing any earlier one; nothing is cloned here.
        mDbProperty = state;
    }

    DtDbPropertyState getDbProperty()
    {
        return mDbProperty;
    }

    void setExternalRepresentation(DtExternalRepresentationState state)
    {
        mExternalRepresentation = state;
    }

    DtExternalRepresentationState getExternalRepresentation()
    {
        return mExternalRepresentation;
    }

    void setSchemaType(DtSchemaTypeState state)
    {
        mSchemaType = state;
    }

    DtSchemaTypeState getSchemaType()
    {
        return mSchemaType;
    }

    void setTechnicalInfo(DtTechnicalInfoState state)
    {
        mTechnicalInfo = state;
    }

    DtTechnicalInfoState getTechnicalInfo()
    {
        return mTechnicalInfo;
    }

    void setTexts(DtTextObjectState state)
    {
        mTexts = state;
    }

    DtTextObjectState getTexts()
    {
        return mTexts;
    }

    //**********************************************************
    // Accessing reference relationships
    //**********************************************************


    ReferenceManager.Reference getBaseType()
    {
        // The BaseType reference is filled from addData with the "BaseType" role or from
        // setReferenceVariable.
        return mBaseTypeRef;
    }

    void setBaseType(ReferenceManager.Reference reference)
    {
        mBaseTypeRef = reference;
    }
    //**********************************************************
    // Restoring data from other sources, for example the mainstore
    //**********************************************************

    @Override
    public void setProperty(String propertyName, Object value)
    {
        // Every value is expected to be a String. "isValid" becomes true only for "true", ignoring
        // case, and false for anything else. "version" is parsed as a decimal integer, and the mm
        // properties are assigned directly without flags.
        if (propertyName.equals("mmRelease")) mMetamodelRelease = (String) value;
            else if (propertyName.equals("mmVersion")) mMetamodelVersion = (String) value;
                else if (propertyName.equals("mmTimestamp")) mMetamodelTimestamp = (String) value;
                    else if (propertyName.equals("baseTypeName")) setBaseTypeName((String) value);
                        else if (propertyName.equals("baseTypePrefix")) setBaseTypePrefix((String) value);
                            else if (propertyName.equals("builtInType")) setBuiltInType((String) value);
                                else if (propertyName.equals("isValid")) setIsValid(new Boolean((String) value));
                                    else if (propertyName.equals("typeName")) setTypeName((String) value);
                                        else if (propertyName.equals("typeNamePrefix")) setTypeNamePrefix((String) value);
                                            else if (propertyName.equals("package")) setPackage((String) value);
                                                else if (propertyName.equals("masterLanguage")) setMasterLanguage((String) value);
                                                    else if (propertyName.equals("version")) setVersion(Integer.parseInt((String) value));
                                                        else super.setProperty(propertyName, value);

    }

    @Override
    public void addData(String roleName, Object data)
    {
        // Unrecognized data is kept whatever its role. Single-valued roles replace any earlier
        // state, Hints entries are appended, and BaseType data must be a reference object.
        if (data instanceof UnrecognizedState) addUnrecognizedData(roleName, data); 
            else if (roleName.equals("DbProperty")) setDbProperty((DtDbPropertyState) data);
                else if (roleName.equals("ExternalRepresentation")) setExternalRepresentation((DtExternalRepresentationState) data);
                    else if (roleName.equals("Hints")) getHintsCollection().add(data);
                        else if (roleName.equals("SchemaType")) setSchemaType((DtSchemaTypeState) data);
                            else if (roleName.equals("TechnicalInfo")) setTechnicalInfo((DtTechnicalInfoState) data);
                                else if (roleName.equals("Texts")) setTexts((DtTextObjectState) data);
                                    else if (roleName.equals("BaseType")) setBaseType((ReferenceManager.Reference) data);
                                        else super.addData(roleName, data);
    }
}
