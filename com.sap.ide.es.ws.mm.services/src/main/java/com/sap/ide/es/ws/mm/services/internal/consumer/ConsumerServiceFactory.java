package com.sap.ide.es.ws.mm.services.internal.consumer;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.services.internal.consumer.impl.ConsumerCreationServiceCopyImpl;
import com.sap.ide.es.ws.mm.services.internal.consumer.impl.ConsumerCreationServiceNewImpl;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonEntityFactory;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoDeletionServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoRefactoringServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.general.util.Helper;
import com.sap.ide.es.ws.mm.services.internal.service.impl.CreateDtVariantService;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationFactoryDt;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.core.MMServiceException;

import java.util.ArrayList;

public class ConsumerServiceFactory {

	/**
	 * Returns the consumer collection that contains the given consumer.
	 * @param consumer the consumer
	 * @return the consumer collection containing this consumer, or null if there is none.
	 */
	public static ConsumerCollection getConsumerCollection(Consumer consumer){
		// This scans every consumer collection under the root, using equals. The first collection
		// that holds the consumer wins, so a consumer listed twice resolves to the earlier
		// collection.
		ConsumerCollection[] consumerCollections;
		try {
			consumerCollections = Helper.getWebServicesRoot(consumer).getConsumerCollections();
		} catch (LoadException e) {
			// LoadException is checked, so it is rethrown wrapped in the unchecked service
			// exception. Callers therefore never see a partial result.
			throw new MMServiceException(ConsumerServiceFactory.class, "getConsumerCollection", "ConsumerCollection could not be loaded", e);
		}
		for (int i = 0; i < consumerCollections.length; i++) {
			Consumer[] consumers = consumerCollections[i].getConsumers();
			for (int j = 0; j < consumers.length; j++) {
				if(consumers[j].equals(consumer)){
					return consumerCollections[i];
				}				
			}
		}
		return null;
	}

	/**
	 * Retrieval of relevant consumer configurations for a given consumer.
	 * 
	 * @param consumer The consumer instance.
	 * @return An array of consumer configurations.
	 */
	public static ConsumerConfiguration[] getConsumerConfigurations(Consumer consumer) {
		
		ArrayList<ConsumerConfiguration> relevantConsumerConfigurations = new ArrayList<ConsumerConfiguration>();
		ConsumerConfiguration[] allConsumerConfigurations;
		
		try {
			allConsumerConfigurations = Helper.getWebServicesRoot(consumer).getConsumerConfigurations();
		} catch (LoadException e) {
			throw new MMServiceException(ConsumerServiceFactory.class,
				"getConsumerConfigurations",
				"Consumer configurations could not be loaded",
				e);
		}
		
		for (int i = 0; i < allConsumerConfigurations.length; i++) {
			// Checking hasConsumer first keeps getConsumer from being called on a configuration
			// that has no consumer.
			if (allConsumerConfigurations[i].hasConsumer()) {
			Consumer localConsumer = allConsumerConfigurations[i].getConsumer();
				if (localConsumer.equals(consumer))
					relevantConsumerConfigurations.add(allConsumerConfigurations[i]);
			}
		}
		
		return relevantConsumerConfigurations.toArray(
			new ConsumerConfiguration[relevantConsumerConfigurations.size()]);
		
	}

	/**
	 * Creation of consumer service for a consumer in an existing consumer collection.
	 * @param consumerCollection The collection to which the new consumer is added.
	 * @param consumerIdentifier The consumer to be created.
	 * @return The ConsumerCreationService.
	 */
	public static IConsumerCreationService createConsumer(
		ConsumerCollection consumerCollection,
		MdoIdentifier consumerIdentifier) {
		// This only builds the service. Nothing is created until it is executed.
		return new ConsumerCreationServiceNewImpl(consumerCollection, consumerIdentifier);
	}

	/**
	 * Creation of consumer service for models that don't necessarily have a consumerCollection yet.
	 * The consumerCollection doesn't need to be set by the user; it is created on execution.
	 * @param mm The metamodel.
	 * @param consumerCollectionIdentifier The collection work-/location information, used for creating a collection.
	 * @param consumerIdentifier The consumer to be created.
	 * @return The ConsumerCreationService.
	 */
	public static IConsumerCreationService createConsumerWithCollection(
		Metamodel mm,
		MdoIdentifier consumerCollectionIdentifier,
		MdoIdentifier consumerIdentifier) {
		// With this constructor the collection is created on execution from
		// consumerCollectionIdentifier, and is reported as a created object.
		return new ConsumerCreationServiceNewImpl(mm, consumerCollectionIdentifier, consumerIdentifier);
	}

	/**
	 * The copy is placed in newPackage. It is added to the same collection as the original when
	 * the service runs.
	 */
	public static IConsumerCreationService copyConsumer(Consumer consumer, String newName, String newPackage) {
		return new ConsumerCreationServiceCopyImpl(consumer, newName, newPackage);
	}
    /**
     * Convenience for the former, without a target package.<br>
     * The newly created consumer will be created in the same package as the consumer.
     *
     * @param consumer the consumer to copy
     * @param newName the name of the copy
     * @return the copy service
     */
    public static IConsumerCreationService copyConsumer(Consumer consumer, String newName) {
        return new ConsumerCreationServiceCopyImpl(consumer, newName, consumer.getPackage());
    }
    
    /**
     * Deletes the given consumer.
     * @param consumer the consumer to be deleted.
     */
    public static IMMService deleteConsumer(Consumer consumer){
        return new BaseMdoDeletionServiceImpl(new Consumer[]{consumer});
    }
    
    /**
     * Deletes the given consumers.
     * @param consumers the consumers to be deleted.
     */
    public static IMMService deleteConsumers(Consumer[] consumers){
        return new BaseMdoDeletionServiceImpl(consumers);
    }    
    
    /**
     * Rename the consumer
     * @param consumer consumer to be renamed
	 * @param newName new name of the consumer
     */
    public static IMMService renameConsumer(Consumer consumer, String newName){
        return new BaseMdoRefactoringServiceImpl(consumer, newName);
    }

    // ************************** SOAPAPPDT ************************** //
    
    /**
     * Hands over the relevant SOAPApplication determined by the 
     * interface type of the passed InterfaceDescription. 
     *  
     * @param interfaceDescription the InterfaceDescription whose application 
     *                 is to be determined
     * @return the SOAPApplicationDt
     */
    public static SOAPApplicationDt getSOAPApplicationDt(
    	InterfaceDescription interfaceDescription) {
    	
    	InterfaceType infType = interfaceDescription.getInterfaceType();
    	return getSOAPApplicationDt(infType);
    }
    
    public static SOAPApplicationDt getSOAPApplicationDt(
    	InterfaceType infType) {
    	
      // Only client proxies are supported
      if (infType.equals(InterfaceType.CLIENTPROXY)) {
         // Only apps[0] is used, so the factory must return at least one application for this
         // type.
         SOAPApplicationDt[] apps = SOAPApplicationFactoryDt.createSOAPApplication("EP_TYPE_EJB");
         return apps[0];
      } else {
       // Every interface type other than CLIENTPROXY fails here instead of falling back to a
       // default.
       throw new MMServiceException(ConsumerServiceFactory.class, "getSOAPApplicationDt", "SoapApp not supported"); 
      }
    }
    
    /**
     * Checks whether a DtVariant for the given InterfaceDecription
     * can be created under the passed parameters.
     * 
     * @param interfaceDescription the InterfaceDescription (Layouttemplate) 
     *                             the variant is created for
     * 
     * @param variantName the name of the DtVariant to be created
     * 
     * @param variantTemplate the name of the DtVariant template
     * @return true if a Dt variant can be created and otherwise false
     */
    public static boolean canCreateDtVariant(InterfaceDescription interfaceDescription,
                                        String variantName, String variantTemplate) {
        return CreateDtVariantService.canCreateDtVariant(
               MMCommonEntityFactory.createCommonDtVariantContainer(interfaceDescription),
               variantName, variantTemplate);
    } 
    
    /**
     * @return String[] the list of available WSS DtVariantTemplates
     */  
    public static String[] getAvailableDtVariantTemplates(InterfaceType infType) {         
               
        return getSOAPApplicationDt(infType).getTemplateNames();
    }
    
    /**
     * Creates a DtVariant named <b>variantName</b> and with 
     * the template <b>variantTemplate</b> for the passed
     * interfaceDescription.
     *  
     * @param interfaceDescription the InterfaceDescription (Layouttemplate)
     *                             that seen as basis               
     * @param variantName the DtVariant file to be created
     * @param variantTemplate the name of the DtVariant template
     */
    public static DtVariant createDtVariant(InterfaceDescription interfaceDescription, 
                                        String variantName, String variantTemplate) {
        
       return CreateDtVariantService.createDtVariant(interfaceDescription, variantName, variantTemplate);
    }    


}
