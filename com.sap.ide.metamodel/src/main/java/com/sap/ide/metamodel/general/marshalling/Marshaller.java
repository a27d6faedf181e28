/*
 * Writes a DevelopmentObjectState out, either through a given character stream writer or to a
 * named file, reporting failures as SaveException.
 */
package com.sap.ide.metamodel.general.marshalling;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.general.exception.SaveException;

public interface Marshaller {

	public void marshal(DevelopmentObjectState transferStructure, java.io.OutputStreamWriter writer) throws SaveException;

	public void marshal(DevelopmentObjectState transferStructure, String filename) throws SaveException; 

}
