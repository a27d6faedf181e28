/*
 * Creates a new Service from an MdoIdentifier and adds it to a ServiceCollection, first creating
 * that collection when none was given. The two constructors choose the mode. One takes an existing
 * collection; the other takes a metamodel plus a collection identifier. Only the second sets
 * collectionIdentifier, so that field marks whether a collection gets created. doExecute fills
 * serviceCollection and service, and getAffectedObjects and getCreatedMDOs report them according
 * to that mode.
 */
package com.sap.ide.es.ws.mm.services.internal.service.impl;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.services.internal.general.BaseServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.service.IServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.servicecollection.IServiceCollectionCreationService;
import com.sap.ide.es.ws.mm.services.internal.servicecollection.ServiceCollectionServiceFactory;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;

public class ServiceCreationServiceNewImpl extends BaseServiceImpl implements IServiceCreationService
{
	private MdoIdentifier serviceIdentifier;

	/**
	 * Non-null only when built with the metamodel constructor; both change reports test it to tell
	 * a new collection from a pre-existing one.
	 */
	private MdoIdentifier collectionIdentifier;

	private Metamodel metamodel;

	/**
	 * Given up front in the existing-collection mode; in the metamodel mode it is null until
	 * doExecute creates it.
	 */
	protected ServiceCollection serviceCollection;

	protected Service service;

	public ServiceCreationServiceNewImpl(Metamodel metamodel, MdoIdentifier collectionIdentifier,
			MdoIdentifier serviceIdentifier)
	{
		this.metamodel = metamodel;
		this.collectionIdentifier = collectionIdentifier;
		this.serviceIdentifier = serviceIdentifier;
	}

	public ServiceCreationServiceNewImpl(ServiceCollection serviceCollection, MdoIdentifier serviceIdentifier)
	{
		// The metamodel is taken from the given collection, so the change info refers to the same
		// model.
		this.metamodel = serviceCollection.getMetamodel();
		this.serviceCollection = serviceCollection;
		this.serviceIdentifier = serviceIdentifier;
	}

	protected void doExecute()
	{
		// first create the ServiceCollection if it does not already exist
		if (this.serviceCollection == null)
		{
			// Collection creation is delegated to a nested service, which runs only if its
			// canExecute approves; the new collection is then read back from it.
			IServiceCollectionCreationService createCollectionService = ServiceCollectionServiceFactory
					.createServiceCollection(this.metamodel, this.collectionIdentifier);
			if (createCollectionService.canExecute())
			{
				createCollectionService.execute();
				this.serviceCollection = createCollectionService.getCreatedServiceCollection();
			}
		}

		// The root comes from the collection's own metamodel, so the service is created in the
		// same model as the collection that will hold it.
		WebServicesRoot webServicesRoot = (WebServicesRoot) this.serviceCollection.getMetamodel().getRoot(
				WebServicesRoot.class);
		try
		{
			// The three-argument createService is used only when the identifier carries a
			// non-default source path; otherwise the two-argument form is used.
			if (this.serviceIdentifier.getNonDefaultSourcePathIdentifier() != null)
				this.service = webServicesRoot.createService(this.serviceIdentifier.getPackageName(),
						this.serviceIdentifier.getLocalName(),
						this.serviceIdentifier.getNonDefaultSourcePathIdentifier());
			else
				this.service = webServicesRoot.createService(this.serviceIdentifier.getPackageName(),
						this.serviceIdentifier.getLocalName());

			// The interface description takes the service's local name. The service joins the
			// collection only after both creation steps succeed.
			this.service.createInterfaceDescription(this.serviceIdentifier.getLocalName());
			this.serviceCollection.addService(this.service);
		}
		catch (CreateException e)
		{
			// A CreateException from either creation step is rethrown as the runtime
			// MMServiceException.
			throw new MMServiceException(this.getClass(), "execute", "Object could not be created", e);
		}
	}

	public MDOChangeInfo getAffectedObjects()
	{
		MDOChangeInfo changeInfo = new MDOChangeInfo(this.metamodel);
		// A pre-existing collection counts as modified; a newly created one is listed among the
		// created MDOs instead.
		if (this.collectionIdentifier == null)
			changeInfo.getMDOsToModify().add(this.serviceCollection);
		return changeInfo;
	}

	public MDOSet getCreatedMDOs()
	{
		// Null when there is no service yet and no collection to create, meaning the
		// existing-collection mode before execution.
		if (this.service == null && this.collectionIdentifier == null)
			return null;

		MDOSet mdoSet = new MDOSet(this.metamodel);

		if (this.service != null)
			mdoSet.add(this.service);
		// In the metamodel mode the collection counts as created, so it is reported here rather
		// than in getAffectedObjects.
		if (this.collectionIdentifier != null)
			mdoSet.add(this.serviceCollection);

		return mdoSet;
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
