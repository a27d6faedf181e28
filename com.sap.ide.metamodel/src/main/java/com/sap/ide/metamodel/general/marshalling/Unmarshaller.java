/*
 * Rebuilds a DevelopmentObjectState from a string holding XML content, reporting failures as
 * LoadException.
 */
package com.sap.ide.metamodel.general.marshalling;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.general.exception.LoadException;

public interface Unmarshaller {


   DevelopmentObjectState unmarshal(String xmlContent) throws LoadException;

}
