/*
 * Declares a final IPublicPartXML implementation that adds no members of its own.
 */
package com.sap.ide.cmi.generation.pp;

import com.sap.ide.generationfwk.pp.IPublicPartXML;

public final class PPEntityFileResolver implements IPublicPartXML {

}
