/*
 * Stand-in for the ABAP development tools transport API (com.sap.adt): the result of a transport check
 * of an object.
 */
package com.sap.adt.transport;

import java.util.List;

public interface IAdtTransportCheckData {

	boolean isActionSuccessful();

	List<String> getErrorMessages();

	/** @return the requests the object is locked in */
	List<IAdtTransportRequest> getLocks();

	String getPackageName();

	String getPackageTransportLayer();

	/** @return whether changes in the package must be recorded in a transport request */
	boolean isPackageRecordingActive();
}
