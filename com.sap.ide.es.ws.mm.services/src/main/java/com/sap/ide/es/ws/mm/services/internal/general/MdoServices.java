package com.sap.ide.es.ws.mm.services.internal.general;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.services.internal.consumer.ConsumerServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A set of static helper functions to MDO - service implementations.
 */
public class MdoServices {
    /**
     * Determines all MDOs referencing a given MDO.
     *
     * @param mdo An MDO.
     * @return the referencing MDOs or null if the MDO type is not supported.
     */
    public static MainDevelopmentObject[] getReferencingMDOs(MainDevelopmentObject mdo) {
        // The list is only used for Service and Consumer; other types return without it.
        ArrayList mdos = new ArrayList();
        // Order matters: Service and Consumer are checked before the broader WebServicesObject
        // branch, which returns an empty array.
        if (mdo instanceof Service) {
            Service service = (Service) mdo;
            WebService[] webServices = ServiceServiceFactory.getWebServices(service);
            if (webServices != null) {
                mdos.addAll(Arrays.asList(webServices));
            }

            ServiceCollection serviceCollection = ServiceServiceFactory.getServiceCollection(service);
            if (serviceCollection != null) {
                mdos.add(serviceCollection);
            }
            // Web services come first, then the collection. Null factory results are skipped, so
            // an MDO with no references gives an empty array.
            return (MainDevelopmentObject[]) mdos.toArray(new MainDevelopmentObject[mdos.size()]);
        } else if (mdo instanceof Consumer) {
            Consumer consumer = (Consumer) mdo;
            ConsumerConfiguration[] consumerConfigurations = ConsumerServiceFactory.getConsumerConfigurations(consumer);
            if (consumerConfigurations != null) {
                mdos.addAll(Arrays.asList(consumerConfigurations));
            }

            ConsumerCollection consumerCollection = ConsumerServiceFactory.getConsumerCollection(consumer);
            if (consumerCollection != null) {
                mdos.add(consumerCollection);
            }

            return (MainDevelopmentObject[]) mdos.toArray(new MainDevelopmentObject[mdos.size()]);
        } else if (mdo instanceof WebServicesObject) {
            // A supported type with no known referencers gets an empty array, unlike unsupported
            // types, which get null.
            return new MainDevelopmentObject[0];
        } else {
            return null;
        }
    }

    /**
     * Removes all references to this mdo from all referencing mdos.
     * @param mdo the mdo which should be removed from referencing mdos.
     */
    public static void removeReferencesFromReferencingMDOs(MainDevelopmentObject mdo) {
        // Only the collection link is removed; web services and consumer configurations returned
        // by getReferencingMDOs are left as they are.
        if (mdo instanceof Service) {
            Service service = (Service) mdo;

            ServiceCollection serviceCollection = ServiceServiceFactory.getServiceCollection(service);
            if (serviceCollection != null) {
                serviceCollection.removeService(service);
            }
        } else if (mdo instanceof Consumer) {
            Consumer consumer = (Consumer) mdo;

            ConsumerCollection consumerCollection = ConsumerServiceFactory.getConsumerCollection(consumer);
            if (consumerCollection != null) {
                consumerCollection.removeConsumer(consumer);
            }
        } else if (mdo instanceof WebServicesObject) {

        }
    }

    /**
     * Checks, if a given development object is a valid one.
     *
     * @param dObject A DevelopmentObject.
     * @return True, if the object and all its ancestors are not deleted but valid, else False.
     */
    public static boolean checkDOValidity(DevelopmentObject dObject) {

        // A null object counts as invalid rather than raising an exception.
        boolean valid = (dObject != null && dObject.isValid() && (!dObject.isDeleted()));

        if (valid) {
            DevelopmentObject parentObject = dObject.getParent(); // Recursive check of the parent object.

            if (parentObject != null) {
                // Recurses up the parent chain, so one deleted or invalid ancestor makes the whole
                // object invalid. The chain is assumed to end in a null parent.
                valid = (valid && checkDOValidity(parentObject));
            }
        }

        return valid;
    }
}
