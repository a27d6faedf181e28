/*
 * Declares how a DevelopmentObjectState is written out, either to a named file or to an open
 * writer, with any failure raised as a SaveException.
 */
package com.sap.ide.metamodel.core.marshalling;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.general.exception.SaveException;

import java.io.OutputStreamWriter;

/**
 * Marshaller interface
 */
public interface Marshaller {

	public void marshal(DevelopmentObjectState here,
			String fileName) throws SaveException;

	public void marshal(DevelopmentObjectState here,
			OutputStreamWriter writer) throws SaveException;
}
