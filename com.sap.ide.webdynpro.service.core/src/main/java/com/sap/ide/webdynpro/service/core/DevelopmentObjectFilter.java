package com.sap.ide.webdynpro.service.core;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * This interface defines the possibility to filter development objects while dialog presentation. <br>
 */
public interface DevelopmentObjectFilter {

	/**
	 * Checks, whether a development object is valid for a specified use case or not.
	 * 
	 * @param	obj		The development object to be checked.
	 * 
	 * @return	The <code>boolean</code> value <code>true</code> if the object is valid.
	 * 			Otherwise <code>false</code> is returned.
	 */
	public boolean isValidObject(DevelopmentObject obj);
}
