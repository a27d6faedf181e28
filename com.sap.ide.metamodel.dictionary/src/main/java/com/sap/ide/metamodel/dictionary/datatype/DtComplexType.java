package com.sap.ide.metamodel.dictionary.datatype;

/**
 * The base interface for complex data types.
 */
public interface DtComplexType extends DtDataType {
}
