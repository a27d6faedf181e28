/*
 * Copies an existing Service under a new name and package and adds the copy to the
 * ServiceCollection that holds the original. The constructor looks up that collection once.
 * doExecute makes the copy and inserts it. The created-object and affected-object queries then
 * report the copy and that collection.
 */
package com.sap.ide.es.ws.mm.services.internal.service.impl;

import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.services.internal.general.BaseServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.util.Helper;
import com.sap.ide.es.ws.mm.services.internal.service.IServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;

public class ServiceCreationServiceCopyImpl extends BaseServiceImpl implements IServiceCreationService
{
	/**
	 * The Service being copied; it also supplies the metamodel for the change info.
	 */
	private Service originalService;

	private String newName;

	private String newPackage;

	/**
	 * The copy, which stays null until doExecute succeeds; getCreatedMDOs and getCreatedService
	 * both depend on that.
	 */
	private Service service;

	private ServiceCollection serviceCollection;

	public ServiceCreationServiceCopyImpl(Service service, String newPackage, String newName)
	{
		this.originalService = service;
		// Looked up at construction so getAffectedObjects can name the collection before
		// execution; it is null when no collection in the web services root lists the original.
		this.serviceCollection = ServiceServiceFactory.getServiceCollection(this.originalService);
		this.newName = newName;
		this.newPackage = newPackage;
	}

	public void doExecute()
	{
		try
		{
			// Both checked exceptions are wrapped in the runtime MMServiceException, so callers
			// see one failure type, and in that case the copy is not added to any collection.
			service = (Service) Helper.copyMainDevelopmentObject(originalService, newName, newPackage);
		}
		catch (CreateException e)
		{
			throw new MMServiceException(this.getClass(), "execute", "Service could not be created", e);
		}
		catch (IncompleteRefactoringInfoException e)
		{
			// should not happen -> runtime exception
			throw new MMServiceException(this.getClass(), "execute", "Service could not be created", e);
		}

		// The collection is searched again instead of reusing the field; either way the copy lands
		// in the same collection as the original.
		ServiceCollection coll = ServiceServiceFactory.getServiceCollection(this.originalService);
		coll.addService(service);
	}

	public MDOSet getCreatedMDOs()
	{
		// Null before execution tells callers that nothing has been created yet.
		if (this.service == null)
			return null;

		return new MDOSet(this.service);
	}

	public MDOChangeInfo getAffectedObjects()
	{
		MDOChangeInfo changeInfo = new MDOChangeInfo(this.originalService.getMetamodel());
		// Only the collection is reported as modified, because the original service is only read.
		changeInfo.getMDOsToModify().add(this.serviceCollection);
		return changeInfo;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.es.ws.mm.services.internal.service.IServiceCreationService#getCreatedOrModifiedServiceCollection()
	 */
	public ServiceCollection getCreatedOrModifiedServiceCollection()
	{
		return this.serviceCollection;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.es.ws.mm.services.internal.service.IServiceCreationService#getCreatedService()
	 */
	public Service getCreatedService()
	{
		return service;
	}
}
