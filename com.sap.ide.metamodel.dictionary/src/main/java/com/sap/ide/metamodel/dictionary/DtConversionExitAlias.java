/*
 * Declares a dictionary object whose class name can be set and read.
 */
package com.sap.ide.metamodel.dictionary;

public interface DtConversionExitAlias extends DtDictionaryObject {
    void setClassName(String theClassName);

    String getClassName();
}
