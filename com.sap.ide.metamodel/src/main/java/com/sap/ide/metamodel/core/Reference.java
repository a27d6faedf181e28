/*
 * Identifies a metamodel object by package, name and type, optionally narrowed by a path inside
 * it; equality compares all four parts, and hashing uses the reference string built from those
 * same parts.
 */
package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.general.MDOEnum;

public class Reference
{
	protected String mMDOPackage = "";
	protected String mMDOName = "";
	protected MDOEnum mMDOType = null;
	protected String mPath = "";
	protected String mString = null;
	
	//allow derived classes to set attributes during construction
	protected Reference() {}
	
	
	public Reference(String mdoPackage, String mdoName, MDOEnum mdoType)
	{
		this.mMDOPackage = mdoPackage;
		this.mMDOName = mdoName;
		this.mMDOType = mdoType; 
	}
	
	/**
	 * A null path keeps the empty default, so the reference points at the whole object.
	 */
	public Reference(String mdoPackage, String mdoName, MDOEnum mdoType, String path)
	{
		this.mMDOPackage = mdoPackage;
		this.mMDOName = mdoName;
		this.mMDOType = mdoType; 
		
		if ( path != null ) 
			this.mPath = path;
	}

	public String getMDOPackage()
	{
		return mMDOPackage;
	}

    public String getMDOName()
    {
        return mMDOName;
    }

    public MDOEnum getMDOType()
    {
        return mMDOType;
    }

    public String getPath()
    {
        return mPath;
    }
    
    /**
     * True only when the path is empty, i.e. none was given.
     */
    public boolean refersToMDO()
    {
    	return mPath.equals("");
    }
	
	
	
	public boolean equals(Reference reference)
	{
		if (reference == null)
			return false;
		return  mMDOPackage.equals ( reference.getMDOPackage() ) &&
				mMDOName.equals ( reference.getMDOName() ) &&
				mMDOType == reference.getMDOType() &&
				mPath.equals ( reference.getPath() );
	}
	
	public boolean equals(Object object)
	{
		if (!(object instanceof Reference))
			return false;
		else
			return equals ( (Reference)object );
	}

	public String toMDOString()
	{
		return mMDOType + ":" + mMDOPackage + "." + mMDOName;
	}

    /**
     * Built on first call and cached in mString; an empty path adds no slash, so package p, name n
     * and path a give ":p.n/a" after the type.
     */
    public String toReferenceString()
    {
        if (mString == null)
        {
            mString = mMDOType + ":" + mMDOPackage + "." + mMDOName;
            if ( mPath.length() > 0 )
                mString += "/" + mPath;
        }
        return mString;
    }

	public String toString()
	{
		return toReferenceString();
	}
	
	/**
	 * Derived from the same four parts equals compares, so equal references get equal hashes.
	 */
	public int hashCode()
	{
		return toString().hashCode();
	}
}
