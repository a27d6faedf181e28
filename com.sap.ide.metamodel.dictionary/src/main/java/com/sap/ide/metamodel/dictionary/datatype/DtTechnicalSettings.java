/*
 * Declares technical settings: a generated key count, buffering and logging flags, and a record
 * count, each with a setter and getter. It also declares getter-only links to a database table and
 * a database view.
 */
package com.sap.ide.metamodel.dictionary.datatype;

/**
 * Meta model object of type 'dtTechnicalSettings'.
 *
 */
public interface DtTechnicalSettings extends com.sap.ide.metamodel.dictionary.DtDictionaryObject{

    public abstract void setGenKeyCount(int value);

    public abstract int getGenKeyCount();

    public abstract void setIsBuffered(boolean value);

    public abstract boolean getIsBuffered();

    public abstract void setIsLogged(boolean value);

    public abstract boolean getIsLogged();

    public abstract void setNumberOfRecords(int value);

    public abstract int getNumberOfRecords();


    public abstract DtDbTable getDbTable();


    public abstract DtDbView getDbView();


}
