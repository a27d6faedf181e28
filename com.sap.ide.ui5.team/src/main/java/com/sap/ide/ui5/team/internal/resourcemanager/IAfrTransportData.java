package com.sap.ide.ui5.team.internal.resourcemanager;

import com.sap.adt.transport.IAdtTransportCheckData;

public interface IAfrTransportData
{

	/**
	 * Gets the transport relevance of the package provided by Afr
	 * @return the transport relevance of the package provided by Afr
	 */
	boolean isTransportRelevant();

	/**
	 * Gets the name of the package provided by Afr.
	 * @return the package name provided by Afr
	 */
	String getPackageName();

	/**
	 * Gets the transport layer provided by Afr.
	 * @return the transport layer provided by Afr
	 */
	String getTransportLayer();

	/**
	 * Gets the transport request number to associate with the submitted content
	 * @return The transport request number to associate with the submitted content
	 */
	String getTransportRequestNumber();

	/**
	 * Sets the transport request number to associate with the submitted content
	 * @param requestNumber The transport request number to associate with the submitted content
	 */
	void setTransportRequestNumber(String requestNumber);

	/**
	 * Determines if the package provided by Afr needs a transport to be submitted
	 * but no transport request is defined yet.
	 * @return true if the package provided by Afr needs a transport to be submitted
	 * but no transport request is defined yet.
	 */
	boolean isTransportMissing();

	/**
	 * Get {@link IAdtTransportCheckData} for the package
	 * @return {@link IAdtTransportCheckData}
	 */
	IAdtTransportCheckData getCheckResult();

	/**
	 * Is transport valid
	 * @return true if transport is valid
	 */
	boolean isOk();

	/**
	 * Returns an explicitly set message, otherwise the first error of the check, or null if none.
	 */
	String getErrorMessage();

	/**
	 * A non-null message makes isOk return false.
	 */
	void setErrorMessage(String errorMessage);

}
