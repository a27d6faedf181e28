/*
 * Declares technical info for a dictionary object: a withClass flag with a setter and getter, and
 * a getter-only simple type link.
 */
package com.sap.ide.metamodel.dictionary.datatype;

/**
 * Meta model object of type 'dtTechnicalInfo'.
 *
 */
public interface DtTechnicalInfo extends com.sap.ide.metamodel.dictionary.DtDictionaryObject{

    public abstract void setWithClass(boolean value);

    public abstract boolean getWithClass();


    public abstract DtSimpleType getSimpleType();


}
