package com.sap.ide.es.ws.mm.services.internal.service;

import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariantContainer;
import com.sap.ide.es.ws.mm.services.external.services.CommonWebService;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonEntityFactory;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoRefactoringServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.general.util.Helper;
import com.sap.ide.es.ws.mm.services.internal.service.impl.CreateDtVariantService;
import com.sap.ide.es.ws.mm.services.internal.service.impl.ServiceCreationServiceCopyImpl;
import com.sap.ide.es.ws.mm.services.internal.service.impl.ServiceCreationServiceNewImpl;
import com.sap.ide.es.ws.mm.services.internal.service.impl.ServiceDeletionServiceImpl;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationFactoryDt;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.core.MMServiceException;

import java.util.ArrayList;

/**
 * Factory for IService related services, such as IServiceCreationService.
 * <p>
 * Provides methods for creating services responsible for the creation and
 * deletion of IService instances. Also methods for accessing a ServiceCollection from a Service definition and for accessing
 * the existing WebService definitions of a Service definition.
 * </p>
 */
public class ServiceServiceFactory
{
	/**
	 * Exposed as constants for callers; nothing in this class reads either value.
	 */
	public static final String BASIC_SECURITY = "Basic Security";
	public static final String STRONG_SECURITY = "Strong security";

	/**
	 * searches the belonging ServiceCollection for the given Service
	 * 
	 * @param service
	 *            the service
	 * @return The ServiceCollection which contains the WebServiceService
	 */
	public static ServiceCollection getServiceCollection(Service service)
	{
		ServiceCollection[] collections;
		try
		{
			collections = Helper.getWebServicesRoot(service).getServiceCollections();
		}
		catch (LoadException e)
		{
			// strange error case ...
			throw new MMServiceException(ServiceServiceFactory.class, "getServiceCollection",
					"ServiceCollection could not be loaded", e);
		}

		// Linear scan over every collection and every service, so the cost grows with the whole
		// web services root. The first collection holding an equal service wins; if none holds it,
		// null is returned and callers must handle that.
		for (int i = 0; i < collections.length; i++)
		{
			Service[] servs = collections[i].getServices();
			for (int j = 0; j < servs.length; j++)
			{
				if (servs[j].equals(service))
				{
					return collections[i];
				}
			}
		}

		return null;
	}

	/**
	 * retrieves the associated WebServices
	 * 
	 * @param service
	 * @return the associated WebServices
	 * @throws MMServiceException
	 *             in case of any error
	 */
	public static WebService[] getWebServices(Service service)
	{
		// Only web services that reference this exact service are kept. Unassigned ones
		// (hasService false) are skipped before getService is called.
		ArrayList<WebService> result = new ArrayList<WebService>();

		WebService[] webServices;
		try
		{
			webServices = Helper.getWebServicesRoot(service).getWebServices();
		}
		catch (LoadException e)
		{
			// strange error case ...
			throw new MMServiceException(ServiceServiceFactory.class, "getWebServices",
					"Webservices could not be loaded", e);
		}
		for (int i = 0; i < webServices.length; i++)
		{
			if (webServices[i].hasService())
			{
				Service associatedService = webServices[i].getService();

				// Matching uses equals, so a web service whose service is an equal but distinct
				// object still counts as associated.
				if (associatedService.equals(service))
				{
					result.add(webServices[i]);
				}
			}
		}
		// An empty array, never null, comes back when no web service references the service.
		return result.toArray(new WebService[result.size()]);
	}

	/**
	 * Creates a service for creating a new web service service definition.
	 * 
	 * @param serviceCollection
	 *            the ServiceCollection into which the new web service will be
	 *            inserted
	 * @param serviceIdentifier
	 *            the identifier for the web service to be created.
	 * @return The created {@link IServiceCreationService}
	 */
	public static IServiceCreationService createService(ServiceCollection serviceCollection,
			MdoIdentifier serviceIdentifier)
	{
		return new ServiceCreationServiceNewImpl(serviceCollection, serviceIdentifier);
	}

	/**
	 * Creates a service for creating a new web service service definition with a
	 * ServiceCollection.
	 * 
	 * Creates a new ServiceCollection definition and a new web service Service
	 * definition.
	 * 
	 * @param metamodel
	 *            the metamodel that contains the web services root into which the
	 *            new collection and its web service will be inserted
	 * @param collectionIdentifier
	 *            the identifier for the ServiceCollection to be created.
	 * @param serviceIdentifier
	 *            the identifier for the web service to be created.
	 * @return The created {@link IServiceCreationService}
	 */
	public static IServiceCreationService createServiceWithCollection(Metamodel metamodel,
			MdoIdentifier collectionIdentifier, MdoIdentifier serviceIdentifier)
	{
		return new ServiceCreationServiceNewImpl(metamodel, collectionIdentifier, serviceIdentifier);
	}

	/**
	 * Creates a copy of an existing web service service definition.
	 * 
	 * @param service
	 *            the original web service that will be copied
	 * @param newPackage
	 *            the package of the duplicate
	 * @param newName
	 *            the name of the duplicate
	 * @return The created {@link IServiceCreationService}
	 */
	public static IServiceCreationService copyService(Service service, String newPackage, String newName)
	{
		return new ServiceCreationServiceCopyImpl(service, newPackage, newName);
	}

	/**
	 * Creates an instance of IMMService that will delete a web service service
	 * definition.
	 * 
	 * @param service
	 *            the web service which will be deleted by this service
	 * @param deep
	 *            if true, all web service definitions belonging to the service
	 *            will be deleted as well
	 * @see IMMService
	 * @return The created {@link IMMService}
	 */
	public static IMMService deleteService(Service service, boolean deep)
	{
		// Wraps the single service so one deletion implementation handles both the single and the
		// bulk case.
		return new ServiceDeletionServiceImpl(new Service[]
		{ service }, deep);
	}

	/**
	 * Creates a service for deleting web service service definitions.
	 * 
	 * @param services
	 *            the web services which will be deleted by this service
	 * @param deep
	 *            if true, all web service definitions belonging to the
	 *            services will be deleted as well
	 * @see IMMService
	 * @return The created {@link IMMService}
	 */
	public static IMMService deleteServices(Service services[], boolean deep)
	{
		return new ServiceDeletionServiceImpl(services, deep);
	}

	/**
	 * Creates a service for renaming a web service service definition.
	 * 
	 * @param service
	 *            the web service which will be renamed
	 * @param newName
	 *            the new name for the obj
	 * @return The created {@link IMMService}
	 */
	public static IMMService renameService(Service service, String newName)
	{
		return new BaseMdoRefactoringServiceImpl(service, newName);
	}

	/**
	 * The argument is not inspected: every common web service is resolved as an EJB application.
	 */
	public static SOAPApplicationDt getSOAPApplicationDt(CommonWebService commonService)
	{
		// TODO check interfacetype of commonservice
		return getSOAPApplicationDt(InterfaceType.EJB);
	}

	public static SOAPApplicationDt getSOAPApplicationDt(InterfaceDescription interfaceDesc)
	{
		return getSOAPApplicationDt(interfaceDesc.getInterfaceType());
	}

	public static SOAPApplicationDt getSOAPApplicationDt(InterfaceType infType)
	{
		SOAPApplicationDt[] soapApp = null;
		// EJB and SERVERPROXY share one application type, and JAVACLASS and CLIENTPROXY share
		// another. Any interface type outside these five raises MMServiceException rather than
		// returning null.
		if (infType.equals(InterfaceType.EJB) || infType.equals(InterfaceType.SERVERPROXY))
		{
			soapApp = SOAPApplicationFactoryDt.createSOAPApplication("EP_TYPE_EJB");
		}
		else if (infType.equals(InterfaceType.JAVACLASS) || infType.equals(InterfaceType.CLIENTPROXY))
		{
			soapApp = SOAPApplicationFactoryDt.createSOAPApplication("EP_TYPE_JAVACLASS");
		}
		else if (infType.equals(InterfaceType.PAR))
		{
			soapApp = SOAPApplicationFactoryDt.createSOAPApplication("EP_TYPE_PAR");
		}
		else
		{
			throw new MMServiceException(ServiceServiceFactory.class, "getSOAPApplicationDt", "SoapApp not supported");
		}

		// Only the first element of the created array is used; the call assumes the factory
		// returns at least one entry.
		return soapApp[0];
	}

	/**
	 * Checks preconditions for createDtVariant method
	 * 
	 * @param interfaceDescription
	 *            The interface description for which the variant should be created
	 * @param variantName
	 *            The name of the new variant
	 * @param variantTemplate
	 *            selected configuration template
	 * @return true if createDtVariant can be called with the given parameters
	 */
	public static boolean canCreateDtVariant(InterfaceDescription interfaceDescription, String variantName,
			String variantTemplate)
	{
		// Builds a fresh container view on each call, so the check reflects the variants present
		// right now.
		CommonDtVariantContainer dtVarContainer = MMCommonEntityFactory.createCommonDtVariantContainer(interfaceDescription);
		return CreateDtVariantService.canCreateDtVariant(dtVarContainer, variantName, variantTemplate);
	}

	/**
	 * Returns the names of all available templates of metainf variants
	 * 
	 * @param infType
	 *            InterfaceType, for which the templates should be retrieved
	 * @return available templates
	 */
	public static String[] getAvailableDtVariantTemplates(InterfaceType infType)
	{
		// Unsupported interface types fail here with MMServiceException instead of yielding an
		// empty template list.
		SOAPApplicationDt soapApp = getSOAPApplicationDt(infType);

		return soapApp.getTemplateNames();
	}

	/**
	 * Creates a new variant with the given name
	 * 
	 * @param interfaceDescription
	 *            The interface description for which the variant should be created
	 * @param variantName
	 *            The name of the new variant
	 * @param variantTemplate
	 *            selected configuration
	 * @return new variant created with the given parameters
	 */
	public static DtVariant createDtVariant(InterfaceDescription interfaceDescription, String variantName,
			String variantTemplate)
	{
		return CreateDtVariantService.createDtVariant(interfaceDescription, variantName, variantTemplate);
	}
}
