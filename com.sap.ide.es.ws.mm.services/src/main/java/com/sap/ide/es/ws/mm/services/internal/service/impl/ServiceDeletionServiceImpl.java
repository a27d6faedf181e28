/*
 * Deletes one or more Service definitions. When deep is set, it first deletes each WebService
 * whose associated service equals the one being deleted. getAffectedObjects lists the same
 * objects, in the same order, that doExecute deletes.
 */
package com.sap.ide.es.ws.mm.services.internal.service.impl;

import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.services.internal.general.BaseServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MMServiceException;

public class ServiceDeletionServiceImpl extends BaseServiceImpl
{
	private Service[] services;

	private boolean deep;

	public ServiceDeletionServiceImpl(Service[] services, boolean deep)
	{
		super();

		this.services = services;
		this.deep = deep;
	}

	public void doExecute()
	{
		try
		{
			// A DeleteException from any object ends the loop and is rethrown as
			// MMServiceException.
			for (int i = 0; i < services.length; i++)
			{
				if (deep)
				{
					WebService[] webServices = ServiceServiceFactory.getWebServices(services[i]);
					for (int j = 0; j < webServices.length; j++)
					{
						webServices[j].delete();
					}
				}
				services[i].delete();
			}
		}
		catch (DeleteException e)
		{
			throw new MMServiceException(this.getClass(), "execute", "Could not delete", e);
		}
	}

	public MDOChangeInfo getAffectedObjects()
	{
		// Null for a null or empty array, since there is then no service to take the metamodel
		// from.
		if (services == null || services.length == 0)
			return null;

		// The first service's metamodel is used for the whole change info.
		MDOChangeInfo changeInfo = new MDOChangeInfo(services[0].getMetamodel());

		for (int i = 0; i < services.length; i++)
		{
			if (deep)
			{
				// With deep set, the web services found by getWebServices are listed ahead of
				// their service, in the same order as doExecute.
				changeInfo.getMDOsToDelete().add(ServiceServiceFactory.getWebServices(services[i]));
			}

			changeInfo.getMDOsToDelete().add(services[i]);
		}
		return changeInfo;
	}
}
