/*
 * Stand-in for the ABAP development tools transport API (com.sap.adt): checks objects against the
 * transport system.
 */
package com.sap.adt.transport;

import com.sap.adt.tools.core.model.adtcore.IAdtObjectReference;

public interface IAdtTransportService {

	/**
	 * @param packageName
	 *            the package of a new object, <code>null</code> for the package the object is in
	 * @param newObject
	 *            whether the object is about to be created
	 */
	IAdtTransportCheckData check(IAdtObjectReference object, String packageName, boolean newObject);
}
