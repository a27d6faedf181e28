package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A wrapper object for a database specific column properties.
 */
public interface DtDbProperty extends DtDictionaryObject {
    /**
     * Sets the default value for the database table column as specified in the parameter.
     * @param dbDefault The default value (can be an empty string).
     */
    public void setDbDefault(String dbDefault);

    /**
     * Returns the default value for this column.
     * @return The default value (can be an empty string).
     */
    public String getDbDefault();

    /**
     * Sets the full JDBC name (qualifier) of the SQL type as specified in the parameter.
     * @param name The full JDBC name (qualifier, can be an empty string) of the SQL type.
     */
    public void setJdbcTypeName(String name);

    /**
     * Returns the full JDBC name (qualifier) of the SQL type of this column.
     * @return The full JDBC name (qualifier, can be an empty string) of the SQL type.
     */
    public String getJdbcTypeName();

    /**
     * Sets the "not null" flag.
     * @param notNull The "not null" flag as <code>BooleanEnum</code> value.
     */
    public void setNotNull(BooleanEnum notNull);

    /**
     * Returns the "not null" flag.
     * @return The "not null" flag as <code>BooleanEnum</code> value.
     */
    public BooleanEnum getNotNull();

    /**
     * Gets the reference to parent SimpleType object.
     * @return The parent SimpleType object.
     */
    public DtSimpleType getSimpleType();

    /**
     * Creates the DtDbTypeInfo for this DtDbProperty object.
     * @param name The name of the new TypeInfo object.
     * @throws CreateException If this object already has a DtDbTypeInfo object with the same name which has been marked as deleted
     * @return The newly created DtDbTypeInfo object.
     */
    public DtDbTypeInfo createTypeInfo(String name) throws CreateException;

    /**
     * Returns true, if this object has a DtDbTypeInfo object with the given name.
     * @param name The name of the DtDbTypeInfo object.
     * @return The flag (true, if this object has a DtDbTypeInfo object with the given name; false otherwise).
     */
    public boolean hasTypeInfo(String name);

    /**
     * Returns the number of all the DtDbTypeInfo objects.
     * @return The number of all the DtDbTypeInfo objects.
     */
    public int getTypeInfoCount();

    /**
     * Returns the DtDbTypeInfo object with the given name, if present.
     * @param name The name of the DtDbTypeInfo object.
     * @return The DtDbTypeInfo object with the given name, if present.
     */
    public DtDbTypeInfo getTypeInfo(String name);

    /**
     * Returns all the DtDbTypeInfo objects.
     * @return The array of all the DtDbTypeInfo objects.
     */
    public DtDbTypeInfo[] getTypeInfos();

}
