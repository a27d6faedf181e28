package com.sap.ide.es.ws.mm.services.internal.consumerconfiguration;

import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.impl.ConsumerConfigurationCreationServiceNewImpl;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.rtvariant.ConsumerConfigurationRtVariantServices;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoDeletionServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoRefactoringServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * Creation of services for ConsumerConfigurations.
 */
public class ConsumerConfigurationServiceFactory {

    /**
     * Create service for creation of a consumer configuration.
     * 
     * @param consumer the consumer
     * @param consumerConfigurationIdentifier the consumer configuration identifier
     * 
     * @return the consumer configuration creation service
     */
    public static IConsumerConfigurationCreationService createConsumerConfiguration(Consumer consumer,
        MdoIdentifier consumerConfigurationIdentifier) {
        return new ConsumerConfigurationCreationServiceNewImpl(consumer, consumerConfigurationIdentifier);
    }

    /**
     * Create service for deleting the specified consumer configuration.
     * 
     * @param consumerConfiguration the consumerConfiguration
     * 
     */
    public static IMMService deleteConsumerConfiguration(ConsumerConfiguration consumerConfiguration) {
        return new BaseMdoDeletionServiceImpl(new ConsumerConfiguration[] {consumerConfiguration});
    }

    /**
     * Create service for deleting the specified array of consumer configurations.
     * 
     * @param consumerConfigurations the array of consumer configurations
     * 
     */
    public static IMMService deleteConsumerConfigurations(ConsumerConfiguration[] consumerConfigurations) {
        return new BaseMdoDeletionServiceImpl(consumerConfigurations);
    }

    /**
     * Create service for renaming a consumer configuration.
     * 
     * @param consumerConfiguration the consumer configuration
     * @param newName The new name of the consumer configuration
     * 
     */
    public static IMMService renameConsumerConfiguration(ConsumerConfiguration consumerConfiguration, String newName) {
        return new BaseMdoRefactoringServiceImpl(consumerConfiguration, newName);
    }

    /**
     * Determine whether an rt variant with the provided name can be created, i.e. whether the consumer
     * configuration does not have an rt variant of that name yet.
     * 
     * @param consumerConfiguration the consumer configuration
     * @param rtVariantName name of the rt variant to be created
     * @param dtVariant dt variant the newly created rt variant refers to
     * @return true if and only if an rt variant with the provided name can be created
     */
    public static boolean canCreateRtVariant(ConsumerConfiguration consumerConfiguration, String rtVariantName,
        DtVariant dtVariant) {
        // Only the name is checked; the dt variant argument plays no part in the decision.
        if (consumerConfiguration.hasRtVariant(rtVariantName)) {
            return false;
        }

        return true;
    }

    /**
     * Create a rtvariant for a newly provided dt variant. The newly created rt variant has a service endpoint interface
     * feature set named after the interface description and an operation feature set for every function of the
     * interface description. Furthermore, stateless session information and the authentication template are
     * defined.
     * 
     * @param consumerConfiguration the consumer configuration
     * @param rtVariantName name of the rt variant to be created
     * @param dtVariant dt variant the newly created rt variant refers to
     * @return the newly created rt variant
     */
    public static RtVariant createRtVariant(ConsumerConfiguration consumerConfiguration, String rtVariantName,
        DtVariant dtVariant) {
        // A duplicate name is reported as an unchecked exception before anything is created, so
        // nothing is left half-built in that case.
        if (!canCreateRtVariant(consumerConfiguration, rtVariantName, dtVariant)) {
            throw new MMServiceException(ConsumerConfigurationServiceFactory.class, "createRtVariant",
                "rtVariant already exists");
        }

        RtVariant rtVariant = null;
        try {
            rtVariant = consumerConfiguration.createRtVariant(rtVariantName);
            // The dt variant is linked first, and the feature sets below are then derived from the
            // consumer's interface description.
            rtVariant.setDtVariant(dtVariant);

            // create service endpoint interface feature set with default name and add to rt variant
            rtVariant.createServiceEndpointInterfaceFeatureSet(consumerConfiguration.getConsumer()
                .getInterfaceDescription().getName());

            // create & add operation feature set descriptors for each function of the service definition
            Function[] functions = consumerConfiguration.getConsumer().getInterfaceDescription().getFunctions();
            for (int i = 0; i < functions.length; i++) {
                Function function = functions[i];

                // Each operation feature set is named after its function and its operation name is
                // set to the same value. Two functions with the same name would ask for the same
                // feature set name twice.
                rtVariant.createOperationFeatureSet(function.getName()).setOperationName(function.getName());
            }

            // set sessionInformation to stateless
            ConsumerConfigurationRtVariantServices.setStateless(rtVariant, true);

            // set authentication template
            ConsumerConfigurationRtVariantServices.setAuthenticationTemplate(rtVariant, ConsumerConfigurationRtVariantServices.AUTHENTICATION_TEMPLATE_NONE);
        } catch (CreateException ce) {
            // If creation fails partway through, the rt variant may already exist on the
            // configuration; only the exception is propagated.
            throw new MMServiceException(ConsumerConfigurationServiceFactory.class, "createRtVariant",
                "could not create DO", ce);
        }
        return rtVariant;
    }
    
}
