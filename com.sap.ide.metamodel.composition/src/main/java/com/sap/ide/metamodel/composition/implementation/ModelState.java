/*
 * Holds the stored state of a model object in a metamodel: metamodel release data, package and
 * master language, a version, four optional properties with presence flags, seven kinds of child
 * state and one reference to a root module. Loading goes through setProperty for attributes and
 * addData for child nodes and references, and both dispatch on a role string and pass unknown
 * roles to the superclass. Child collections stay null until first requested. clone,
 * removeExternalReferences, refactor and refactorInnerReferences walk the seven children in the
 * same order and skip the null ones. isEqualTo and compareTo look only at the package and the four
 * properties, never at children. The model has no parent: getParent returns null and setParent
 * ignores its argument.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * 
 * Model
 * 
 * This class represents a Model AppObjekt in the meta model and stores all the necessary data.
 * 
 */
class ModelState extends DevelopmentObjectState implements MainDevelopmentObjectState
{
    // metamodel information
    private String mMetamodelRelease                = null;
    /**
     * This and its neighbours are set only through setProperty under the roles mmRelease,
     * mmVersion and mmTimestamp, and read back by the underscore getters; neither isEqualTo nor
     * compareTo looks at them.
     */
    private String mMetamodelVersion                = null;
    private String mMetamodelTimestamp              = null;

    // name & package
    protected String mPackage                       = null;
    /**
     * Cache for getPackageToLower; setPackage resets it to null so the next read rebuilds it from
     * the new package.
     */
    protected String mPackageToLower                = null;
    /**
     * Set through setProperty role "masterLanguage"; it takes no part in equality, comparison or
     * refactoring.
     */
    private String mMasterLanguage                  = null;

    // version
    private int mVersion                            = 0;

    // properties
    private String mHashcode                        = null;
    /**
     * Each optional property is paired with a has-flag: the setters turn a null value into an
     * unset, so the flag is true exactly when a non-null value was last stored.
     */
    private boolean mHasHashcode                    = false;
    private String mLastId                          = null;
    private boolean mHasLastId                      = false;
    private String mProduction                      = null;
    private boolean mHasProduction                  = false;
    /**
     * No initializer, so false until set; mHasReadonly is what tells an explicit false apart from
     * a value that was never set.
     */
    private boolean mReadonly                       ;
    private boolean mHasReadonly                    = false;

    // child nodes
    private StateCollection mBOInfoshapeUnits              = null;
    /**
     * Unlike the other children this is a single state, so a second InfoshapePool added through
     * addData replaces the first.
     */
    private InfoshapePoolState mInfoshapePool               = null;
    private StateCollection mModules                       = null;
    private StateCollection mScenarios                     = null;
    private StateCollection mServices                      = null;
    /**
     * The only child kept in an OrderedStateCollection; clone rebuilds it with the same type so
     * the copy keeps the kits in order.
     */
    private OrderedStateCollection mUsedKits               = null;
    private StateCollection mXMLPrefixes                   = null;

    // Reference Variables
    private Reference mRootmoduleRef                = null;


    //--- collection methods -----------------------------------------------------------------------------------------

    StateCollection getBOInfoshapeUnitsCollection()
    {
        // Created on first request, so calling this getter even only to read leaves an empty
        // collection behind, and hasBOInfoshapeUnit then answers true with zero elements.
        if (mBOInfoshapeUnits == null)
        {
            mBOInfoshapeUnits = new StateCollection();
        }

        return mBOInfoshapeUnits;
    }

    /**
     * Reports only that the collection exists, not that it holds anything.
     */
    boolean hasBOInfoshapeUnit()
    {
        return mBOInfoshapeUnits != null;
    }

    /**
     * Drops the whole collection; the next get call starts a new empty one.
     */
    void freeBOInfoshapeUnitsCollection()
    {
        mBOInfoshapeUnits = null;
    }

    StateCollection getModulesCollection()
    {
        // Same lazy creation as the info-shape units: the collection exists from the first get
        // onward, empty or not.
        if (mModules == null)
        {
            mModules = new StateCollection();
        }

        return mModules;
    }

    boolean hasModule()
    {
        return mModules != null;
    }

    void freeModulesCollection()
    {
        mModules = null;
    }

    StateCollection getScenariosCollection()
    {
        if (mScenarios == null)
        {
            mScenarios = new StateCollection();
        }

        return mScenarios;
    }

    boolean hasScenario()
    {
        return mScenarios != null;
    }

    void freeScenariosCollection()
    {
        mScenarios = null;
    }

    StateCollection getServicesCollection()
    {
        if (mServices == null)
        {
            mServices = new StateCollection();
        }

        return mServices;
    }

    boolean hasService()
    {
        return mServices != null;
    }

    void freeServicesCollection()
    {
        mServices = null;
    }

    OrderedStateCollection getUsedKitsCollection()
    {
        if (mUsedKits == null)
        {
            // Ordered collection, so the kits keep the order in which addData supplied them.
            mUsedKits = new OrderedStateCollection();
        }

        return mUsedKits;
    }

    boolean hasUsedKit()
    {
        return mUsedKits != null;
    }

    void freeUsedKitsCollection()
    {
        mUsedKits = null;
    }

    StateCollection getXMLPrefixesCollection()
    {
        if (mXMLPrefixes == null)
        {
            mXMLPrefixes = new StateCollection();
        }

        return mXMLPrefixes;
    }

    boolean hasXMLPrefix()
    {
        return mXMLPrefixes != null;
    }

    void freeXMLPrefixesCollection()
    {
        mXMLPrefixes = null;
    }


    //--- isEqualTo --------------------------------------------------------------------------------------------------

    public boolean isEqualTo(DevelopmentObjectState source, boolean isRootObject)
    {
        // The cast below is reached only after the superclass comparison succeeds, and it assumes
        // source is a ModelState.
        if (super.isEqualTo(source, isRootObject) == false)
        {
            return false;
        }

        ModelState modelState = (ModelState)source;

        // The package counts only when this object is not the root of the comparison; for the
        // root, two models in different packages can still be equal. mPackage must be non-null
        // here.
        if (isRootObject == false)
        {
            if (mPackage.equals(modelState.mPackage) == false)
            {
                return false;
            }
        }

        // String.valueOf maps null to a string, so two unset values compare as equal without a
        // NullPointerException, while unset against set compares as different.
        if (String.valueOf(mHashcode).equals(String.valueOf(modelState.mHashcode)) == false)
        {
            return false;
        }

        if (String.valueOf(mLastId).equals(String.valueOf(modelState.mLastId)) == false)
        {
            return false;
        }

        if (String.valueOf(mProduction).equals(String.valueOf(modelState.mProduction)) == false)
        {
            return false;
        }

        // Comparing the string forms "true" and "false" matches a plain boolean comparison;
        // mHasReadonly is not compared, so never set and explicit false are equal.
        if (String.valueOf(mReadonly).equals(String.valueOf(modelState.mReadonly)) == false)
        {
            return false;
        }

        // Children, master language, version, metamodel data and the root module reference are not
        // part of this equality.
        return true;
    }


    /**
     * Records one property delta for each of the four properties that differs, handing over the
     * previous value; for example hashcode "a1" here and "b2" in previous produces
     * addPropertyDelta(currentObject, "hashcode", "b2"). The package is not compared here.
     */
    public void compareTo(DevelopmentObject currentObject, DevelopmentObjectState previous, CompareService compareService, boolean isRootObject)
    {
        ModelState modelState = (ModelState) previous;

        // properties
        if (String.valueOf(mHashcode).equals(String.valueOf(modelState.mHashcode)) == false)
        {
            compareService.addPropertyDelta(currentObject, "hashcode", modelState.mHashcode);
        }

        if (String.valueOf(mLastId).equals(String.valueOf(modelState.mLastId)) == false)
        {
            compareService.addPropertyDelta(currentObject, "lastId", modelState.mLastId);
        }

        if (String.valueOf(mProduction).equals(String.valueOf(modelState.mProduction)) == false)
        {
            compareService.addPropertyDelta(currentObject, "production", modelState.mProduction);
        }

        if (String.valueOf(mReadonly).equals(String.valueOf(modelState.mReadonly)) == false)
        {
            // The boolean is boxed because the delta is passed as an object.
            compareService.addPropertyDelta(currentObject, "readonly", new Boolean(modelState.mReadonly));
        }
    }


    //--- clone ------------------------------------------------------------------------------------------------------

    public Object clone() throws CloneNotSupportedException
    {
        // super.clone is expected to give a shallow copy, so every non-null child collection is
        // replaced below by a new collection of cloned elements; the copy then owns its own child
        // states. Fields not handled below keep whatever the superclass clone gave them.
        ModelState currentObject = (ModelState) super.clone();

        if (mBOInfoshapeUnits != null)
        {
            currentObject.mBOInfoshapeUnits = new StateCollection();
            
            Iterator iterator = mBOInfoshapeUnits.iterator();
            
            while(iterator.hasNext())
            {
                // Each element is cast to its concrete state type, so this collection must hold
                // only BOInfoshapeUnitState objects or the cast throws ClassCastException.
                currentObject.mBOInfoshapeUnits.add( ((BOInfoshapeUnitState)iterator.next()).clone() );
            }
        }
        
        if (mInfoshapePool != null)
        {
            // The pool is a single state, so it is cloned directly rather than through a
            // collection.
            currentObject.mInfoshapePool = (InfoshapePoolState)mInfoshapePool.clone();
        }
        
        if (mModules != null)
        {
            currentObject.mModules = new StateCollection();
            
            Iterator iterator = mModules.iterator();
            
            while(iterator.hasNext())
            {
                currentObject.mModules.add( ((ModuleState)iterator.next()).clone() );
            }
        }
        
        if (mScenarios != null)
        {
            currentObject.mScenarios = new StateCollection();
            
            Iterator iterator = mScenarios.iterator();
            
            while(iterator.hasNext())
            {
                currentObject.mScenarios.add( ((ScenarioState)iterator.next()).clone() );
            }
        }
        
        if (mServices != null)
        {
            currentObject.mServices = new StateCollection();
            
            Iterator iterator = mServices.iterator();
            
            while(iterator.hasNext())
            {
                currentObject.mServices.add( ((ServiceState)iterator.next()).clone() );
            }
        }
        
        if (mUsedKits != null)
        {
            // Rebuilt as an OrderedStateCollection and filled in iteration order so the clone
            // keeps the kits in sequence.
            currentObject.mUsedKits = new OrderedStateCollection();
            
            Iterator iterator = mUsedKits.iterator();
            
            while(iterator.hasNext())
            {
                currentObject.mUsedKits.add( ((GmlKitState)iterator.next()).clone() );
            }
        }
        
        if (mXMLPrefixes != null)
        {
            currentObject.mXMLPrefixes = new StateCollection();
            
            Iterator iterator = mXMLPrefixes.iterator();
            
            while(iterator.hasNext())
            {
                currentObject.mXMLPrefixes.add( ((GmlPrefixState)iterator.next()).clone() );
            }
        }
        

        return currentObject;
    }


    //--- removeExternalReferences -----------------------------------------------------------------------------------

    public void removeExternalReferences( ArrayList innerObjectKeys )
    {
        
        // Delegates to every child with the same key list; the model's own mRootmoduleRef is left
        // untouched by this method.
        if (mBOInfoshapeUnits != null)
        {
            Iterator iterator = mBOInfoshapeUnits.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).removeExternalReferences(innerObjectKeys);
            }
        }
        
        if (mInfoshapePool != null)
        {
            mInfoshapePool.removeExternalReferences(innerObjectKeys);
        }
        
        if (mModules != null)
        {
            Iterator iterator = mModules.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).removeExternalReferences(innerObjectKeys);
            }
        }
        
        if (mScenarios != null)
        {
            Iterator iterator = mScenarios.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).removeExternalReferences(innerObjectKeys);
            }
        }
        
        if (mServices != null)
        {
            Iterator iterator = mServices.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).removeExternalReferences(innerObjectKeys);
            }
        }
        
        if (mUsedKits != null)
        {
            Iterator iterator = mUsedKits.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).removeExternalReferences(innerObjectKeys);
            }
        }
        
        if (mXMLPrefixes != null)
        {
            Iterator iterator = mXMLPrefixes.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).removeExternalReferences(innerObjectKeys);
            }
        }
        
    }


    //--- refactor ---------------------------------------------------------------------------------------------------

    public void refactor(ClipboardService service)
    {
        //refactor this objects name and parent
        if (mProxyRef != null)
        {
            // A proxy reference means this model is being refactored as a copy: the clipboard
            // service supplies the new name and package. The reference is then cleared so a second
            // refactor call does not rename again.
            setName( service.getNewName(mProxyRef) );
            setPackage( service.getNewPackage(mProxyRef) );
            
            mProxyRef = null;
        }

        //refactor the child nodes

        //remove all sub objects that should be excluded from refactoring
        
        if (mBOInfoshapeUnits != null)
        {
            // Each child whose proxy reference the service excludes is removed through the
            // iterator, which avoids ConcurrentModificationException, and every other child is
            // refactored recursively; for modules A, B, C with B excluded, A and C are refactored
            // and B is dropped.
            Iterator iterator = mBOInfoshapeUnits.iterator();
            
            while(iterator.hasNext())
            {
                DevelopmentObjectState currentObject = (DevelopmentObjectState)iterator.next();
                
                if ( service.isExcluded(currentObject.getProxyReference()) == true)
                {
                    iterator.remove();
                }
                else
                {
                    currentObject.refactor(service);
                }
            }
        }
        
        if (mInfoshapePool != null)
        {
            if ( service.isExcluded(mInfoshapePool.getProxyReference()) == true)
            {
                // The pool cannot be removed from a collection, so exclusion clears the field
                // instead.
                mInfoshapePool = null;
            }
            else
            {
                mInfoshapePool.refactor(service);
            }
        }
        
        if (mModules != null)
        {
            Iterator iterator = mModules.iterator();
            
            while(iterator.hasNext())
            {
                DevelopmentObjectState currentObject = (DevelopmentObjectState)iterator.next();
                
                if ( service.isExcluded(currentObject.getProxyReference()) == true)
                {
                    iterator.remove();
                }
                else
                {
                    currentObject.refactor(service);
                }
            }
        }
        
        if (mScenarios != null)
        {
            Iterator iterator = mScenarios.iterator();
            
            while(iterator.hasNext())
            {
                DevelopmentObjectState currentObject = (DevelopmentObjectState)iterator.next();
                
                if ( service.isExcluded(currentObject.getProxyReference()) == true)
                {
                    iterator.remove();
                }
                else
                {
                    currentObject.refactor(service);
                }
            }
        }
        
        if (mServices != null)
        {
            Iterator iterator = mServices.iterator();
            
            while(iterator.hasNext())
            {
                DevelopmentObjectState currentObject = (DevelopmentObjectState)iterator.next();
                
                if ( service.isExcluded(currentObject.getProxyReference()) == true)
                {
                    iterator.remove();
                }
                else
                {
                    currentObject.refactor(service);
                }
            }
        }
        
        if (mUsedKits != null)
        {
            Iterator iterator = mUsedKits.iterator();
            
            while(iterator.hasNext())
            {
                DevelopmentObjectState currentObject = (DevelopmentObjectState)iterator.next();
                
                if ( service.isExcluded(currentObject.getProxyReference()) == true)
                {
                    iterator.remove();
                }
                else
                {
                    currentObject.refactor(service);
                }
            }
        }
        
        if (mXMLPrefixes != null)
        {
            Iterator iterator = mXMLPrefixes.iterator();
            
            while(iterator.hasNext())
            {
                DevelopmentObjectState currentObject = (DevelopmentObjectState)iterator.next();
                
                if ( service.isExcluded(currentObject.getProxyReference()) == true)
                {
                    iterator.remove();
                }
                else
                {
                    currentObject.refactor(service);
                }
            }
        }
        
        
    }

    //--- refactorInnerReferences ------------------------------------------------------------------------------------

    public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService service )
    {
        // Children are processed first, then the model's own root module reference.
        if (mBOInfoshapeUnits != null)
        {
            Iterator iterator = mBOInfoshapeUnits.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).refactorInnerReferences(innerObjectKeys, service);
            }
        }
        
        if (mInfoshapePool != null)
        {
            mInfoshapePool.refactorInnerReferences(innerObjectKeys, service);
        }
        
        if (mModules != null)
        {
            Iterator iterator = mModules.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).refactorInnerReferences(innerObjectKeys, service);
            }
        }
        
        if (mScenarios != null)
        {
            Iterator iterator = mScenarios.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).refactorInnerReferences(innerObjectKeys, service);
            }
        }
        
        if (mServices != null)
        {
            Iterator iterator = mServices.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).refactorInnerReferences(innerObjectKeys, service);
            }
        }
        
        if (mUsedKits != null)
        {
            Iterator iterator = mUsedKits.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).refactorInnerReferences(innerObjectKeys, service);
            }
        }
        
        if (mXMLPrefixes != null)
        {
            Iterator iterator = mXMLPrefixes.iterator();
            
            while(iterator.hasNext())
            {
                ((DevelopmentObjectState)iterator.next()).refactorInnerReferences(innerObjectKeys, service);
            }
        }
        

        if (mRootmoduleRef != null)
        {
            // An excluded root module is dropped. Otherwise it is redirected only when its
            // reference string is among innerObjectKeys; a reference to an object outside that
            // list keeps pointing where it did.
            if (service.isExcluded(mRootmoduleRef) == true)
            {
                mRootmoduleRef = null;
            }
            else if (innerObjectKeys.contains(mRootmoduleRef.toReferenceString()) == true) // references inside the model are refactored !!
            {
                mRootmoduleRef = service.refactor(mRootmoduleRef);
            }
        }

    }

    //--- hasReferencesToRefactor ------------------------------------------------------------------------------------

    public boolean _hasReferencesToRefactor(Reference refToRefactor)
    {
        // A prefix match on reference strings: a given string X matches a root module reference
        // that equals X or merely starts with X. Only the root module reference is checked here,
        // never the children.
        if ( (mRootmoduleRef != null) && (mRootmoduleRef.toReferenceString().startsWith(refToRefactor.toReferenceString())) )
        {
            return true;
        }

        return false;
    }


    //--- refactorReferences -----------------------------------------------------------------------------------------

    public void refactorReferences(RefactoringService service)
    {
        if (mRootmoduleRef != null)
        {
            // Unlike refactorInnerReferences, the reference is handed to the service without any
            // exclusion or key check, and no children are visited.
            mRootmoduleRef = service.refactor(mRootmoduleRef);
        }
    }


    //--- Relation Methods -------------------------------------------------

    public void setReferenceVariable ( Relation relation, Reference reference )
    {
        // Only the "Rootmodule" relation is stored, the same key addData uses; any other relation
        // name is ignored without error.
        if (relation.getName().equals("Rootmodule"))
        {
            mRootmoduleRef = reference;
        }
    }

    public MetamodelCollection getReferenceCollection ( Relation relation )
    {
        // The model has no collection-valued reference, so every relation yields null.
        return null;
    }


    public boolean hasReference ( Relation relation )
    {
        // Answers false for every relation, including Rootmodule even when mRootmoduleRef is set.
        return false;
    }


    //--- Attribute Methods ------------------------------------------------

    //--- PACKAGE -----------------------------------------------------------------------------------------------------

    public String getPackage()
    {
        return mPackage;
    }

    public String getPackageToLower()
    {
        if(mPackageToLower == null)
        {
            // Locale.ENGLISH makes the lowercasing independent of the default locale, so the
            // result is the same on every system. The package must be set before this is called,
            // or toLowerCase throws NullPointerException.
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
        }
        return mPackageToLower;
    }

    public void setPackage(final String newPackage)
    {
        mPackage = newPackage;
        // Invalidates the cache so getPackageToLower never returns the lowercase form of an
        // earlier package.
        mPackageToLower = null;           
    }


    // master language

    public String getMasterLanguage()
    {
        return mMasterLanguage;
    }

    public void setMasterLanguage(final String masterLanguage)
    {
        mMasterLanguage =  masterLanguage;       
    }


    // metamodel information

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


    // version

    public void setVersion(int version)
    {
        // setProperty fills this from a string through Integer.parseInt.
        mVersion = version;
    }

    public int getVersion()
    {
        return mVersion;
    }


    // properties

    void setHashcode(String value)
    {
        // Passing null is the way to clear the hashcode: it resets both the value and its flag.
        if (value == null)
        {
            unsetHashcode();

            return;
        }

        mHashcode    = value;
        mHasHashcode = true;
    }

    String getHashcode()
    {
        return mHashcode;
    }

    boolean hasHashcode()
    {
       return mHasHashcode;
    }

    void unsetHashcode()
    {
        mHashcode    = null;
        mHasHashcode = false;
    }

    void setLastId(String value)
    {
        if (value == null)
        {
            // Same rule as the hashcode: null clears the value and the flag together.
            unsetLastId();

            return;
        }

        mLastId    = value;
        mHasLastId = true;
    }

    String getLastId()
    {
        return mLastId;
    }

    boolean hasLastId()
    {
       return mHasLastId;
    }

    void unsetLastId()
    {
        mLastId    = null;
        mHasLastId = false;
    }

    void setProduction(String value)
    {
        if (value == null)
        {
            // Same rule as the hashcode: null clears the value and the flag together.
            unsetProduction();

            return;
        }

        mProduction    = value;
        mHasProduction = true;
    }

    String getProduction()
    {
        return mProduction;
    }

    boolean hasProduction()
    {
       return mHasProduction;
    }

    void unsetProduction()
    {
        mProduction    = null;
        mHasProduction = false;
    }

    void setReadonly(boolean value)
    {
        // There is no unset for readonly, so once set, hasReadonly stays true for the life of this
        // state.
        mReadonly    = value;
        mHasReadonly = true;
    }

    boolean getReadonly()
    {
        return mReadonly;
    }

    boolean hasReadonly()
    {
       return mHasReadonly;
    }

    public Reference getParent()
    {
        // A model is top-level, so it reports no parent.
        return null;
    }

    public void setParent(Reference parentRef)
    {
        //relationchange is ignored, this object has no parent
        
    }


    // child nodes 

    void setInfoshapePool(InfoshapePoolState infoshapePool)
    {
        // Replaces any earlier pool; passing null removes it, after which the traversal methods
        // skip it.
        mInfoshapePool = infoshapePool;
    }

    InfoshapePoolState getInfoshapePool()
    {
        return mInfoshapePool;
    }


    // Reference Variables

    Reference getRootmodule()
    {
        return mRootmoduleRef;
    }

    void setRootmodule(Reference ref)
    {
        // Same effect as setReferenceVariable with the Rootmodule relation.
        mRootmoduleRef = ref;
    }
    
    // Attribute methods -------------------------------------------------------------------------------------------------

    public void setProperty (String role, Object value)
    {
        // Every value is cast to String, so a non-String value for any role handled here throws
        // ClassCastException.
        if (role.equals("mmRelease"))
        {
            mMetamodelRelease = (String) value;
        }
        else if (role.equals("mmVersion"))
        {
            mMetamodelVersion = (String) value;
        }
        else if (role.equals("mmTimestamp"))
        {
            mMetamodelTimestamp = (String) value;
        }
        else if (role.equals("hashcode"))
        {
            setHashcode((String) value);
        }
        else if (role.equals("lastId"))
        {
            setLastId((String) value);
        }
        else if (role.equals("name"))
        {
            // The name is stored through the superclass setter, not a field of this class.
            setName((String) value);
        }
        else if (role.equals("production"))
        {
            setProduction((String) value);
        }
        else if (role.equals("readonly"))
        {
            // new Boolean(String) gives true only for "true" in any letter case; every other
            // string, and null, gives false.
            setReadonly((new Boolean((String) value)).booleanValue());
        }
        else if (role.equals("package"))
        {
            setPackage((String) value);
        }
        else if (role.equals("masterLanguage"))
        {
            setMasterLanguage((String) value);
        }
        else if (role.equals("version"))
        {
            // A non-numeric or null value makes parseInt throw NumberFormatException.
            setVersion(Integer.parseInt((String) value));
        }
        else
        {
            // Roles not handled here go to the superclass, which handles them or not.
            super.setProperty(role, value);
        }
    }
    



    // Add data methods --------------------------------------------------------------------------------------------------

    public void addData (String role, Object value)
    {
        // The UnrecognizedState check runs first, so unrecognized content under any role, even
        // "Modules", is kept as unrecognized data instead of joining a child collection.
        if ((value instanceof UnrecognizedState))
        {
            this.addUnrecognizedData (role, value);
        }
       else if (role.equals("BOInfoshapeUnits"))
        {
            // The collection is created on the first add through the lazy getter.
            getBOInfoshapeUnitsCollection().add( value );
        }
        else if (role.equals("InfoshapePool"))
        {
            // The value must be an InfoshapePoolState; any earlier pool is replaced.
            setInfoshapePool((InfoshapePoolState) value);
        }
        else if (role.equals("Modules"))
        {
            getModulesCollection().add( value );
        }
        else if (role.equals("Scenarios"))
        {
            getScenariosCollection().add( value );
        }
        else if (role.equals("Services"))
        {
            getServicesCollection().add( value );
        }
        else if (role.equals("UsedKits"))
        {
            // Added in arrival order, which the ordered collection keeps.
            getUsedKitsCollection().add( value );
        }
        else if (role.equals("XMLPrefixes"))
        {
            getXMLPrefixesCollection().add( value );
        }
       else if (role.equals("Rootmodule"))
        {
            // The value must be a Reference; this stores it exactly as setReferenceVariable does
            // for the Rootmodule relation.
            setRootmodule( (Reference)value );
        }

        else
        {
            // Unknown roles go to the superclass, which handles them or not.
            super.addData(role, value);
        }
    }
}
