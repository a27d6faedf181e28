/*
 * Main development object state for a consumer. Besides the inherited name, it stores the
 * metamodel release, version and timestamp, the development package with a cached lowercase form,
 * the master language, an internal version number and an optional interface description.
 * setProperty receives scalar values by property name as strings, and addData receives nested
 * objects by role name. The interface description is the only child state; cloning,
 * external-reference removal and both refactor methods reach it, and refactor drops it when it is
 * excluded. This state reports no parent and no references to refactor.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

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

class ConsumerState 
  extends DevelopmentObjectState
  implements MainDevelopmentObjectState
{

	/**
	 * Set only through the mmRelease property and read through _getMetamodelRelease; the version
	 * and timestamp fields below work the same way.
	 */
	private String mMetamodelRelease = null;

	private String mMetamodelVersion = null;

	private String mMetamodelTimestamp = null;

    /* MDO development package */
    protected String mPackage = null;

    /* lowercase copy of the MDO development package, computed on demand */
    protected String mPackageToLower = null;    

    /**
     * Set directly or through the masterLanguage property; nothing here checks its value.
     */
    private String mMasterLanguage = null;

    /**
     * Parsed from the version property string with Integer.parseInt, so "12" gives 12 and
     * non-numeric text throws NumberFormatException.
     */
    private int mVersion = 0;
    
 
    /**
     * The only child state held here. It is cloned with this state and may be set to null by
     * refactor.
     */
    private InterfaceDescriptionState mInterfaceDescription = null;          

	
	/**
	 * Constructs a new <CODE>Consumer</CODE> state.
	 */
	protected ConsumerState()
	{
		
      
	}



	public boolean isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState object, boolean deep)
	{
        if (!super.isEqualTo(object, deep))
            return false;

		ConsumerState mmomdo = (ConsumerState) object;
                

        // In a shallow comparison (deep false) the packages must also match; a deep comparison
        // uses only the superclass result.
        if (!deep)
        {        
            if (! this.mPackage.equals(mmomdo.mPackage))
                return false;
        }

		return true;
	}


	public void compareTo(DevelopmentObject sourceObject, com.sap.ide.metamodel.core.DevelopmentObjectState object, CompareService compareService, boolean deep)
	{
		
  	}

    
    public Object clone() throws CloneNotSupportedException
    {
        ConsumerState clone = (ConsumerState) super.clone();
        
        
        // The interface description is cloned so the copy owns its own child state.
        if (mInterfaceDescription != null)    
            clone.mInterfaceDescription = (InterfaceDescriptionState) mInterfaceDescription.clone();
                

        return clone;
    }
    
	public void removeExternalReferences(ArrayList csn)
	{
		
        if (mInterfaceDescription != null)    
            mInterfaceDescription.removeExternalReferences(csn);
                
	}


    public void refactor(ClipboardService requestedService)
    {
        // For a pending proxy reference, both name and package come from the clipboard service.
        // setPackage also clears the cached lowercase package, and the reference is cleared so the
        // rename happens once.
        if (mProxyRef != null)
        {
            // process the refactoring of the package
            setName(requestedService.getNewName(mProxyRef));
            setPackage(requestedService.getNewPackage(mProxyRef));

            mProxyRef = null;
        }
        
        if (mInterfaceDescription != null)     
        {
            // An excluded description is dropped; otherwise it refactors itself.
            if (requestedService.isExcluded(mInterfaceDescription.getProxyReference()))
                mInterfaceDescription = null;
            else
                mInterfaceDescription.refactor(requestedService);
        }                
    }

    public void refactorInnerReferences(ArrayList oldValues, ClipboardService requestedService)
    {
        if (mInterfaceDescription != null)
            mInterfaceDescription.refactorInnerReferences(oldValues, requestedService);        

    }
 
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {

        // Always false, because this state holds no references of its own.
        return false;
    }

    public void refactorReferences(RefactoringService requestedService)
    {
    }   

    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
    {
     
    }



    public String getPackage()
    {
        return mPackage;
    }

    /*
     * This operation provides a quicker 
     * access to the lowercase version of the package
     */
    public String getPackageToLower()
    {
        // Computed on first request with the English locale, so the default locale has no effect;
        // for example "My.Pkg" becomes "my.pkg".
        if (mPackageToLower == null)
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
            
        return mPackageToLower;
    }

    public void setPackage(String pp)
    {
        mPackage = pp;
        // Clearing the cache keeps getPackageToLower consistent with the new package.
        mPackageToLower = null;
    }
    
    public String getMasterLanguage()
    {
        return mMasterLanguage;
    }
    
    public void setMasterLanguage(String mmMasterLanguage)
    {
        mMasterLanguage = mmMasterLanguage;
    }


	/**
	 * Returns the meta model release used for creation.
	 */
	public String _getMetamodelRelease()
	{
		return mMetamodelRelease;
	}

	/**
	 * Returns the meta model version used for creation.
	 */
	public String _getMetamodelVersion()
	{
		return mMetamodelVersion;
	}

	/**
	 * Returns the meta model timestamp.
	 * This is the timestamp of the meta model needed to correctly
	 * change the state information.
	 */
	public String _getMetamodelTimestamp()
	{
		return mMetamodelTimestamp;
	}
    
    /**
     * Sets internal version number
     */
    public void setVersion(int version)
    {
        mVersion = version;
    }
    
    /**
     * Gets internal version number
     */
    public int getVersion()
    {
        return mVersion;
    }    

    public ReferenceManager.Reference getParent()
    {
         // Always null; setParent below ignores its argument.
         return null;
    }
    
    public void setParent(ReferenceManager.Reference parent)
    {
    }
    
    /*
     * Set the interface description state
     */
    void setInterfaceDescription(InterfaceDescriptionState ids)
    {
    	mInterfaceDescription = ids;
    }
    
    /*
     * Return the interface description state of the MDO
     */
    InterfaceDescriptionState getInterfaceDescription()
    {
    	return mInterfaceDescription;
    }
    
        
	public void setProperty(String name, Object value)
	{
	    // Known names must match exactly, and every other name goes to the superclass. Each value
	    // is cast to String; version is parsed to an int, so "3" sets mVersion to 3.
	    if (name.equals("mmRelease"))
		    mMetamodelRelease = (String) value;
	    else if (name.equals("mmVersion"))
		    mMetamodelVersion = (String) value;
	    else if (name.equals("mmTimestamp"))
		    mMetamodelTimestamp = (String) value;
	    else if (name.equals("name"))
	        setName((String) value);    
	    else if (name.equals("package"))
	        setPackage((String) value);
        else if (name.equals("masterLanguage"))
            setMasterLanguage((String) value);
		else if (name.equals("version"))
            setVersion(Integer.parseInt((String) value));
	    else
		    super.setProperty(name, value);
	}


    public void addData(String roleName, Object data)
    {
       // UnrecognizedState is checked first, whatever the role. An InterfaceDescription replaces
       // any earlier description, and other roles go to the superclass.
       if (data instanceof UnrecognizedState)
            addUnrecognizedData(roleName, data);
        else if (roleName.equals("InterfaceDescription"))
            setInterfaceDescription((InterfaceDescriptionState)data);
        else
            super.addData(roleName, data);   
       
    }
}
