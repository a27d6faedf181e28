package com.sap.ide.metamodel.general;

/**
 * This class represents a key of a main development object that distinguishes this MDO in a model.
 */
public interface DevelopmentObjectKey
{
	/**
	 * Get the model name (future feature, might not be implemented)
	 * @return the model name, or null, if not set
	 */
    public String getModelName();

	/**
	 * Get the package of an MDO.
	 * @return the name of the package this MDO is found in.
	 */
    public String getMDOPackage();

	/**
	 * Get the name of an MDO.
	 * @return the name of the MDO. WARNING this might not correspond to the name in a DevelopmentObject,
	 * especially in the case when the file is broken.
	 */
	public String getMDOName();
	
	/**
	 * Get the type of an MDO or the type of an EO.
	 * @return the MDO or EO enum.
	 */
    public MDOEnum getMDOType();

    /**
     * Get the path part of this key. The path is null for keys of MDOs, not null for keys of EOs.
     * 
     * @return null, if this key represents an MDO, or the path, if it represents an EO.
     */
    public String getPath();

    /**
     * Check, whether this key refers to a MainDevelopmentObject (and not to a unresolvable child object).
     * @return true, if the key refers to an MDO.
     */
    public boolean refersToMDO();
}
