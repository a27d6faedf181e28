/*
 * Holds the stored values of a database property object: a database default, a JDBC type name, a
 * not-null flag kept as a string, and a lazily created collection of nested type-info states. Each
 * scalar value has a set, get and has method, where the has flag records whether a value was
 * explicitly set. The generic setProperty and addData entry points route named properties and the
 * "TypeInfos" role into these fields. Equality, comparison, cloning and refactoring call the
 * superclass first and then handle this class's own fields and each nested type-info state.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class DtDbPropertyState
extends 
        CommonDevelopmentObjectState
{
    
    private String mDbDefault = null;
    
    private boolean mHasDbDefault = false;

    
    private String mJdbcTypeName = null;
    
    private boolean mHasJdbcTypeName = false;

    
    /**
     * Starts as "not_set", and hasNotNull stays false until setNotNull is called, so the default
     * value is never reported as explicitly set.
     */
    private String mNotNull = "not_set";
    
    private boolean mHasNotNull = false;

    
    private StateCollection mTypeInfos = null;
    
    /**
     * Creates the collection on first use, so after any call hasTypeInfo returns true even if
     * nothing was ever added.
     */
    StateCollection getTypeInfosCollection()
    {
        if (mTypeInfos == null)
            mTypeInfos = new StateCollection();
        return mTypeInfos;
    }
    
    /**
     * Reports whether the collection has been created, not whether it holds any entries.
     */
    boolean hasTypeInfo()
    {
        return (mTypeInfos != null);
    }
    
    /**
     * Dropping the collection makes hasTypeInfo false again until the next getTypeInfosCollection
     * call.
     */
    void freeTypeInfosCollection()
    {
        mTypeInfos = null;
    }
    

    
    /**
     * Returns false as soon as the superclass finds a difference, so the cast below only runs on
     * an object the superclass accepted. Values are compared through String.valueOf, so two nulls
     * count as equal. The has flags and the type-info collection are not compared here.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        if (!super.isEqualTo(object, isRootObject))
            return false;
        
        DtDbPropertyState other = (DtDbPropertyState)object;
        
        if (!String.valueOf(mDbDefault).equals(String.valueOf(other.mDbDefault)))
            return false;
        
        if (!String.valueOf(mJdbcTypeName).equals(String.valueOf(other.mJdbcTypeName)))
            return false;
        
        if (!String.valueOf(mNotNull).equals(String.valueOf(other.mNotNull)))
            return false;
        
        return true;
    }

    
    /**
     * Records one property delta for each of the three values that differs, carrying the other
     * object's value. For notNull, the stored string is passed through BooleanEnum.valueOf.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        
        DtDbPropertyState other = (DtDbPropertyState)object;
        
        if (!String.valueOf(mDbDefault).equals(String.valueOf(other.mDbDefault)))
            compareService.addPropertyDelta(sourceObject, "dbDefault", other.mDbDefault); 
        
        if (!String.valueOf(mJdbcTypeName).equals(String.valueOf(other.mJdbcTypeName)))
            compareService.addPropertyDelta(sourceObject, "jdbcTypeName", other.mJdbcTypeName); 
        
        if (!String.valueOf(mNotNull).equals(String.valueOf(other.mNotNull)))
            compareService.addPropertyDelta(sourceObject, "notNull", BooleanEnum.valueOf(other.mNotNull)); //$NON-NLS-1$
    }
    
    
    /**
     * Without the loop below, the copy from super.clone would share this object's collection. Each
     * element is cast to DtDbTypeInfoState and cloned into a fresh collection.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        DtDbPropertyState copy = (DtDbPropertyState)super.clone();

        if (mTypeInfos != null)
        {
            copy.mTypeInfos = new StateCollection();
            for (Iterator it = mTypeInfos.iterator(); it.hasNext();)
            {
                DtDbTypeInfoState subObject = (DtDbTypeInfoState)it.next();
                copy.mTypeInfos.add(subObject.clone());
            }
        }
        
        return copy;
    }
    

    /**
     * Forwards the same inner-key list to each nested type-info state after the superclass has
     * handled its own references.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);

        if (mTypeInfos != null)
        {
            for (Iterator it = mTypeInfos.iterator(); it.hasNext();)
                ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
        }
        
    }


    /**
     * When a proxy reference is present, the name is first taken from the clipboard's new name for
     * it, and the reference is cleared before the superclass refactors.
     */
    public void refactor(ClipboardService clipboardService)
    {
        if (mProxyRef != null)
        {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);

        if (mTypeInfos != null)
        {
            for (Iterator it = mTypeInfos.iterator(); it.hasNext();)
            {
                DevelopmentObjectState subObject = (DevelopmentObjectState)it.next();
                // Nested states whose proxy reference the clipboard excludes are removed through
                // the iterator so the loop can continue. All other nested states are refactored in
                // place.
                if (clipboardService.isExcluded(subObject.getProxyReference()) )
                {
                    it.remove();
                }
                else
                {
                    subObject.refactor(clipboardService);
                }
            }
        }
        
    }


    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        if (mTypeInfos != null)
        {
            for (Iterator it = mTypeInfos.iterator(); it.hasNext();)
                ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
        }
        
    }


    /**
     * Only the superclass's references are checked; this class adds none of its own.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference))
            return true;

        return false;
    }


    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);

    }


    /**
     * Only the superclass's collection is returned, and a relation it does not know gives null.
     */
    public MetamodelCollection getReferenceCollection(Relation relation)
    {
        MetamodelCollection collection = super.getReferenceCollection(relation);
        if (collection != null)
            return collection;

        return null;
    }


    public boolean hasReference(Relation relation)
    {
        boolean result = super.hasReference(relation);
        if (result)
            return true;

        return false;
    }


    
    /**
     * A null value clears both the value and its flag instead of storing null.
     */
    void setDbDefault(String value)
    {
        if (value == null) {
            unsetDbDefault();
        } else {
            mDbDefault = value;
            mHasDbDefault = true;
        }
    }
    
    String getDbDefault()
    {
        return mDbDefault;
    }
    
    boolean hasDbDefault()
    {
        return mHasDbDefault;
    }
    
    void unsetDbDefault()
    {
        mDbDefault = null;
        mHasDbDefault = false;
    }
    
    
    void setJdbcTypeName(String value)
    {
        if (value == null) {
            unsetJdbcTypeName();
        } else {
            mJdbcTypeName = value;
            mHasJdbcTypeName = true;
        }
    }
    
    String getJdbcTypeName()
    {
        return mJdbcTypeName;
    }
    
    boolean hasJdbcTypeName()
    {
        return mHasJdbcTypeName;
    }
    
    void unsetJdbcTypeName()
    {
        mJdbcTypeName = null;
        mHasJdbcTypeName = false;
    }
    
    
    /**
     * Unlike the other setters, this one does not check for null. The value is checked only when
     * it arrives through setProperty.
     */
    void setNotNull(String value)
    {
        mNotNull = value;
        mHasNotNull = true;
    }
    
    String getNotNull()
    {
        return mNotNull;
    }
    
    boolean hasNotNull()
    {
        return mHasNotNull;
    }
    
    

    // Write-Interface:

    public void setProperty(String propertyName, Object value)
    {
        // Property names this class does not handle fall through to the superclass.
        if (propertyName.equals("dbDefault"))
            setDbDefault((String)value);
        else if (propertyName.equals("jdbcTypeName"))
            setJdbcTypeName((String)value);
        else if (propertyName.equals("name"))
            setName((String)value);
        else if (propertyName.equals("notNull"))
        {
            // A notNull value is stored only if BooleanEnum.valueOf recognises it. Otherwise the
            // call is ignored and the previous value and flag stay as they were.
            if (BooleanEnum.valueOf((String)value)  != null)
                setNotNull((String)value);
        }
        else
            super.setProperty(propertyName, value);
    }


    public void addData(String roleName, Object data)
    {
        // Unrecognized data is kept under its role before the role name is examined, so it never
        // enters the type-info collection.
        if (data instanceof UnrecognizedState)
            addUnrecognizedData(roleName, data);
        else if (roleName.equals("TypeInfos"))
            getTypeInfosCollection().add(data);
        else
            super.addData(roleName, data);
    }


}
