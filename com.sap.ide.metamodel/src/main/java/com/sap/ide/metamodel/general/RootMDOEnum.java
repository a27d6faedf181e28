package com.sap.ide.metamodel.general;

/**
 * Enumeration interface of the RootMDO enumeration.
 */
public interface RootMDOEnum extends MDOEnum
{
    /**
     * Get the current version of the metamodel. This is the
     * version of the Jar-File where this class is enclosed.
     * It can be used to resolve compatibilty problems.
     *
     * @return the Version.
     */
    public int getCurrentVersion();
}
