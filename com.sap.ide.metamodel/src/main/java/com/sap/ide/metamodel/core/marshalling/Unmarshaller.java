/*
 * Declares how a DevelopmentObjectState is read back from a named file, with any failure raised as
 * a LoadException.
 */
package com.sap.ide.metamodel.core.marshalling;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.general.exception.LoadException;

/**
 * Unmarshaller interface
 */
public interface Unmarshaller {

    public DevelopmentObjectState unmarshal(String fileName) throws LoadException;

}
