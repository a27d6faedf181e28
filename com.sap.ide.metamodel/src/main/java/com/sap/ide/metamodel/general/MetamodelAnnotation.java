package com.sap.ide.metamodel.general;

import java.util.Date;

/**
 * Represents a key/value pair for data storage by metamodel clients.
 */
public interface MetamodelAnnotation
{
	/**
	 * Returns the key for this annotation
	 */
	public String getKey ();
		
	/**
	 * Returns the value for this annotation 
	 */
	public String getValue ();
	
	/**
	 * Returns the creation timestamp of this annotation.
	 */
	public Date getTimeStamp ();

}
