/*
 * Identifies a development object by the package, name and type key of its superclass plus the
 * name of the model it lives in. Two references are equal only when the inherited key and the
 * model name both match. The string form puts the model name before the inherited form, and both
 * string forms are built once and cached.
 */
package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;

public class ForeignReference extends Reference implements DevelopmentObjectKey
{
    /**
     * Empty by default, so the no-argument constructor still leaves a non-null name for equals and
     * toString.
     */
    protected String     mModelName  = "";
    protected String     mString     = null;
    protected String     mLowerString = null;
    
    protected ForeignReference()
    {
    }

    /**
     * Constructor of <code>ForeignReference</code> object
     * with the package information.
     */
    public ForeignReference(final String modelName, final String _package, final String name, final MDOEnum type)
    {
        super(_package, name, type);
        mModelName = modelName;
    }

    public ForeignReference(final String modelName, final String _package, final String name, final MDOEnum type, final String id)
    {
        super(_package, name, type, id);
        mModelName = modelName;
    }
    
    /* ************************************************
     *  Simple getter methods
     * ************************************************
     */

    /**
	 * @see DevelopmentObjectKey#getModelName()
	 */
	public String getModelName() {
    	return mModelName;
    }
    
    public boolean equals(final ForeignReference reference)
    {
        return super.equals(reference) && 
            mModelName.equals(reference.getModelName());
    }
    
    public boolean equals(final DevelopmentObjectKey key)
    {
        // Any key that is not a ForeignReference, including null, is not equal.
        return key instanceof ForeignReference && this.equals((ForeignReference)key);
    }

    public String toString()
    {
    	// Built on the first call and then reused; for model name "m" the result is "//m/"
    	// followed by the inherited form.
    	if (mString == null) {
    		mString = "//" + mModelName +  "/" + super.toString();
    	}
    	
        return mString;
    }
    
    public String toLowerString()
    {
    	// Lowercases the cached toString result, so it is also computed only once.
    	if (mLowerString == null) {
    		mLowerString = toString().toLowerCase();
    	}
    	return mLowerString;
    }
}
