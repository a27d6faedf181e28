package com.sap.ide.es.ws.mm.services.external.services;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;

/**
 * This interface provides addtional interface methods for ServiceDef which contain DT Variants.
 * 
 *
 */
public interface CommonDtVariantContainer {

	/**
	 * Lets a caller check for a name before createDtVariant, which may throw
	 * CommonCreateException.
	 */
	public boolean hasDtVariant( String name );
	public CommonDtVariant createDtVariant( String name ) throws CommonCreateException;
	public InterfaceType getInterfaceType();
	public String getName();
	public int getFunctionCount();
	/**
	 * Returns function names; getFunctionCount gives the number of functions.
	 */
	public String[] getFunctionNames();	
}
