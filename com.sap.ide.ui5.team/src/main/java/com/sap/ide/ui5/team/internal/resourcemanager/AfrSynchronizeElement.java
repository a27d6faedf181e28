package com.sap.ide.ui5.team.internal.resourcemanager;

import java.text.MessageFormat;

import org.eclipse.core.resources.IResource;

/**
 * This class represents an outgoing or incoming change in a synchronization changes list
 *
 */
public class AfrSynchronizeElement
{
	private final IResource resource;
	private IAfrTransportData transportData;
	private final String eTag;
	/**
	 * 1 = add, 2 = delete, 3 = change; other values make the retriever and submitter do nothing
	 * for the element.
	 */
	private final int operation;
	private boolean isConflict;

	/**
	 * Set by the submitter when an update is rejected because the remote content changed.
	 */
	public void setConflict(boolean isConflict)
	{
		this.isConflict = isConflict;
	}

	/**
	 * Creates a new instance of AfrSynchronizeElement.
	 * @param resource An IResource that is outgoing or incoming w.r.t. synchronization.
	 * @param eTag The etag of the remote resource
	 * @param operation Indicates if the resource should be added to the other side, deleted at the other side or
	 * if the contents at the other side should overwrite the contents of the resource
	 * @param isConflict Indicates if there is a conflict with the remote resource
	 */
	public AfrSynchronizeElement(IResource resource, String eTag,
			int operation, boolean isConflict)
	{
		this.resource = resource;
		this.eTag = eTag;
		this.operation = operation;
		this.isConflict = isConflict;
	}

	/**
	 * Null until prepareSubmitList has run.
	 */
	public IAfrTransportData getTransportData()
	{
		return transportData;
	}

	public void setTransportData(IAfrTransportData transportData)
	{
		this.transportData = transportData;
	}

	/**
	 * The resource that is in this list
	 * @return The resource that is in this list.
	 */
	public IResource getResource()
	{
		return resource;
	}

	/**
	 * The etag of the remote resource
	 * @return The etag of the remote resource
	 */
	public String getETag()
	{
		return eTag;
	}

	/**
	 * Indicates if the resource should be added to the other side, deleted at the other side or
	 * if the contents at the other side should overwrite the contents of the resource
	 * @return 1 (add), 2 (delete) or 3 (change)
	 */
	public int getOperation()
	{
		return operation;
	}

	/**
	 * Indicates if there is a conflict with the remote resource
	 * @return <code>true</code> if there is a conflict with the remote resource, false otherwise
	 */
	public boolean getIsConflict()
	{
		return isConflict;
	}

	@Override
	public String toString()
	{
		// Unknown operations print an empty marker.
		String op = ""; //$NON-NLS-1$
		switch (operation)
		{
		case 1:
			op = "+"; //$NON-NLS-1$
			break;
		case 2:
			op = "-"; //$NON-NLS-1$
			break;
		case 3:
			op = ">"; //$NON-NLS-1$
			break;
		default:
		}
		return MessageFormat.format("[{0}, {1}]", op, //$NON-NLS-1$
				resource.getProjectRelativePath().toString());
	}

	/**
	 * False while no transport data is set yet.
	 */
	public boolean isTransportMissing()
	{
		if (transportData != null && transportData.isTransportMissing())
		{
		 	return true;
		}
		return false;
	}
}
