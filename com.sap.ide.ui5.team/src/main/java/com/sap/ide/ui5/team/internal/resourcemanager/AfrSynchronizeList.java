package com.sap.ide.ui5.team.internal.resourcemanager;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of Afr changes to synchronize with the server
 *
 */
public class AfrSynchronizeList extends ArrayList<AfrSynchronizeElement>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Gets a list of the element needs transport to be submitted
	 * @return The list of the element needs transport to be submitted
	 */
	public List<AfrSynchronizeElement> getElementsWithMissingTransport()
	{
		List<AfrSynchronizeElement> result = new ArrayList<AfrSynchronizeElement>();
		for (AfrSynchronizeElement element : this) 
		{
			if (element.isTransportMissing()) 
			{
				result.add(element);
			}
		}
		return result;
	}

	/**
	 * Sets the provided transport request number for all elements that currently don't have
	 * a transport defined.
	 * @param transport The transport request number to set
	 */
	public void setMissingTransport(String transport)
	{
		for (AfrSynchronizeElement element : this)
		{
			// Throws a NullPointerException for elements whose transport data was never set,
			// unlike getElementsWithMissingTransport.
			if (element.getTransportData().isTransportMissing())
			{
				element.getTransportData().setTransportRequestNumber(transport);
			}
		}
	}

	/**
	 * Returns elements marked as conflicting, either at creation or during submit.
	 */
	public List<AfrSynchronizeElement> getConflicts()
	{
		List<AfrSynchronizeElement> result = new ArrayList<AfrSynchronizeElement>();
		for (AfrSynchronizeElement element : this)
		{
			if (element.getIsConflict())
			{
				result.add(element);
			}
		}
		return result;
	}
}
