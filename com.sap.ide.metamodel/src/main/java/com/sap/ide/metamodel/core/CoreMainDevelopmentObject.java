package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;

/**
 * Collection of accessors every MDO has to implement.
 * 
 */
public interface CoreMainDevelopmentObject {

    /**
     * Return the proxy of the metamodel registered for the MDO's release and version.
     * 
     * @return The metamodel containing the MDO or null if there is no such metamodel
     */
    public Metamodel getMetamodel();

    /**
     * Return the MDO's name as it appears in the MDO's XML representation.
     *  
     * @return The MDO's name
     */
    public String getName();

    /**
     * Return the MDO's logical package as it appears in the MDO's XML representation.
     *  
     * @return The MDO's logical package
     */
    public String getPackage();

    /**
     * Return the MDO's logical package to lower case as it appears in the MDO's XML representation.
     *  
     * @return The MDO's logical package to lower case
     */
    public String getPackageToLower();

    /**
     * Return the package and name to lower case of the MDO.
     *  
     * @return The MDO's logical package to lower and name
     */
    public String getMdoKey();

    /**
     * Set the package of the MDO.
     * This might result in a move and thus a new MDO instance
     * necessary to satisfy the package-path matching rule
     *  
     * @param pkg The new package of the MDO
     */
    public void setPackage(String pkg);

    /**
     * Return the release the MDO is stored with
     *  
     * @return The MDO's metamodel's release
     */
    public String _getMetamodelRelease();

    /**
     * Return the version the MDO is stored with
     *  
     * @return The MDO's metamodel's version
     */
    public String _getMetamodelVersion();

    /**
     * Return the time stamp the MDO is stored with
     *  
     * @return The MDO's metamodel's time stamp
     */
    public String _getMetamodelTimestamp();

    /**
     * Return the MDO's file system path as string
     *  
     * @return The MDO's file system abs path as string
     */
    public String getAbsolutePath();

    /**
     * Return the MDO's file system path
     *  
     * @return The MDO's file system abs path
     */
    public MDOPath _getAbsolutePath();

    /**
     * Set the MDO's file system path
     *  
     * @param newMdoReference The MDO's new file system abs path
     */
    public void setAbsolutePath(MDOPath newMdoReference);

    /**
     * Return the MDO's source path-identifier.
     * Source path-identifiers tell the MSE, which folder of the repository the MDO is persisted in.
     * They allow to produce a compiled or assembled version of the MDO or to just copy them identically.
     *
     * @return The MDO's source path-identifier
     */
    public SourcePathIdentifier getSourcePathIdentifier();

    /**
     * Set the MDO's source path-identifier.
     * Source path-identifiers tell the MSE, which folder of the repository the MDO is persisted in.
     * They allow to produce a compiled or assembled version of the MDO or to just copy them identically.
     *
     * @param sourcePathIdentifier The MDO's new source path-identifier
     */
    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier);

    /**
     * Get the root MDO of the MDO
     * 
     * @return The MDO's root MDO
     */
    public Root getRoot();

    /**
     * Reload the state of an MDO from the persistency
     * This operation might be costly and will fail, if the
     * objectBuilder has not been searched for by the MSE previously.
     * 
     * Usage: Should be called within an eclipse-action in a plug-in initiating open, refresh and/or close.
     */
    public void _reload() throws LoadException;

    /**
     * Return the MDO's text pool.
     * 
     * @return The MDO's text pool
     */
    public TextPool getTextPool();

    /**
     * Return the MDO's master language.
     * 
     * @return The MDO's master language
     */
    public String getMasterLanguage();

    /**
     * This is an expensive operation in terms of runtime. Use it with care.
     */
    public void _checkExistence();

    /**
     * Get the type of the MDO
     * 
     * @return The MDO's type
     */
    public MDOEnum _getType();

    /**
     * Load this MDO into memory
     */
    public void _load() throws LoadException;

    /**
     * Save this MDO into the PS area
     */
    public void _save() throws SaveException;

    /**
     * Undo the refactoring in the MDO as of the refactoring entry
     * This covers undoing references to refactored MDOs as well as undoing the name change of the refactored MDO
     *
     * @param entry The MDORefactoringHistoryEntry describing the refactoring to undo
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl entry);

    /**
     * Returns the objectKey of this development object
     *
     */
    public DevelopmentObjectKey _getKey();

    /**
     * Return the time stamp when the MDO was last modified
     *  
     * @return The MDO's time stamp
     */
    public long getLastModified();

    /**
     * Set the MDO's time stamp.
     *  
     * @param lastModified The MDO's new time stamp
     */
    public void setLastModified(long lastModified);

    /**
     * Return the MDO's version.
     * 
     * The MDO's version number is incremented on every modifying
     * persistence operation.
     *  
     * @return The MDO's version
     */
    public int getVersion();

    /**
     * Set the MDO's version.
     *  
     * @param version The MDO's new version
     */
    public void setVersion(int version);

    /**
     * Return the time stamp when the MDO was last synced.
     * 
     * The MDO's time stamp is incremented on every modifying
     * persistence operation.
     *  
     * @return The MDO's time stamp
     */
    public long getLastSynced();

    /**
     * Set the MDO's time stamp.
     *  
     * @param lastSynced The MDO's new time stamp
     */
    public void setLastSynced(long lastSynced);

    /**
     * Free MDO state to save memory.
     *  
     */
    public void _freeState();

    /**
     * Return a development object proxy from the cache or null if it is not contained therein
     * 
     * @param parameter Parameter describing a specific subgrouping
     * @return The cached development object proxy or null
     */
    public DevelopmentObjectProxy cacheGet(String parameter);

    /**
     * Put a development object proxy and a parameter describing a specific subgrouping into the cache.
     * 
     * @param parameter Parameter describing a specific subgrouping
     * @param proxy The development object proxy to cache
     */
    public void cachePut(String parameter, DevelopmentObjectProxy proxy);

    /**
     * Invalidate the cache of this MDO. The next call to cacheGet will return null.
     * 
     */
    public void cacheInvalidate();

    /**
     * Note that references of this MDO were repaired on reading, so that it is written on the next
     * commit.
     * 
     * @param repairedReferences true if references were repaired
     */
    public void _setRepairedReferences(boolean repairedReferences);

}
