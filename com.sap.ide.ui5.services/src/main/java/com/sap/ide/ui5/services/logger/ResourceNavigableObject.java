package com.sap.ide.ui5.services.logger;

import org.eclipse.core.resources.IResource;

/**
 * Wrapper for the IResource to enable navigation of the resource when it is
 * written to the console as a part of the message.
 */
public class ResourceNavigableObject implements INavigableObject
{
	private final IResource mResource;

	public ResourceNavigableObject(IResource resource)
	{
		this.mResource = resource;
	}

	/**
	 * Clicking a resource link does nothing; only getName contributes the visible link text.
	 */
	@Override
	public void navigate()
	{
		// Navigation is not implemented.
	}

	@Override
	public String getName()
	{
		return this.mResource.getName();
	}
}
