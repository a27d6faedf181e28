package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Data types are primarily described by their scalar types and structures.
 * However, a technical property is maintained on a central place instead
 * of on the individual structure/table/... level
 */
public interface DtDataType extends DtDictionaryObject {

    /**
     * Sets the backend name of the objects assigned to the data type.
     */
    void setBackendName(String pBackendName);

    /**
     * Gets the backend name of the objects assigned to the data type.
     */
    String getBackendName();

    /**
     * Sets the current prefix for the objects (as defined in another
     * part of the model) with the assigned data type can be used.
     * Restriction: only the specified prefix can be used.
     */
    void setPrefix(String pPrefix);

    /**
     * Gets the current prefix for the objects (as defined in another
     * part of the model) with the assigned data type can be used.
     * Restriction: only the specified prefix can be used.
     */
    String getPrefix();

    /**
     * Sets this object to be relevant for deployment.
     */
    void setToDeploy(boolean pToDeploy);

    /**
     * Gets information whether this object is relevant for
     * deployment and that the Metamodel API consistency checks have
     * to be executed.
     */
    boolean getToDeploy();


    /**
     * Creates an index for this data type.
     *
     * @exception CreateException if index with this name
     *            already exists
     */
    DtIndex createIndex(String pName) throws CreateException;

    /**
     * Creates an index for this data type.
     *
     * @exception CreateException if index with this name
     *            already exists
     */
    DtIndex createIndex(String pName, String pDescription) throws CreateException;

    /**
     * Creates an index for this data type.
     *
     * @exception CreateException if index with this name
     *            already exists
     */
    DtIndex createIndex(String pName, SourcePathIdentifier pSourcePath) throws CreateException;

    /**
     * Creates an index for this data type.
     *
     * @exception CreateException if index with this name
     *            already exists
     */
    DtIndex createIndex(String pName, String pDescription, SourcePathIdentifier pSourcePath) throws CreateException;

    /**
     * Checks if this data type has index.
     */
    boolean hasIndex();

    /**
     * Gets the index for this data type.
     */
    DtIndex getIndex();

    /**
     * Assigns this data type to a data type group.
     */
    void setLogicalDictionary(DtLogicalDictionary pLogicalDictionary);

    /**
     * Gets this data type's assigned data type group.
     */
    DtLogicalDictionary getLogicalDictionary();

    /**
     * Checks if this data type has data type group assigned.
     */
    boolean hasLogicalDictionary();
}
