package com.sap.ide.es.ws.mm.services.internal.collection;

import com.sap.ide.es.ws.mm.libs.collection.Collection;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.es.ws.mm.services.internal.consumer.ConsumerServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.core.MDOSet;

public class CollectionServiceFactory {

	/**
	 * Looks up the type with that name in this collection.
	 * 
	 * @param collection The <code>Collection</code> in which to search.
	 * @param typeName The type name to search for.
	 * @return the type with that type name (case sensitive compare), or null if the collection contains none.
	 */
	public static Type getType(Collection collection, String typeName) {
		// Each type's name must be non-null, since equals is called on it and not on typeName. A
		// null typeName therefore matches nothing and returns null.
		Type[] types = collection.getTypes();
		for (int i = 0; i < types.length; i++) {
			if(types[i].getName().equals(typeName)) return types[i];
		}
		return null;
	}
	
	/**
	 * Checks if this collection contains a type with that name.
	 * 
	 * @param collection The <code>Collection</code> in which to check.
	 * @param typeName The type name to check for.
	 * @return true if the checked collection contains a type with that type name (case sensitive compare), false otherwise.
	 */
	public static boolean hasType(Collection collection, String typeName) {
		// This runs the same linear scan as getType, so its cost grows with the number of types.
		if(getType(collection, typeName) != null) return true;
		return false;
	}
	
	/**
	 * Returns all MDOs that are belonging to the given collection.
	 * @param collection The collection.
	 * @return an mdo set containing all belonging MDOs.
	 */
	public static MDOSet getMdoSet(Collection collection){
		// For a service collection the set holds each service followed by its web services. Any
		// other collection type gets null rather than an empty set.
		if (collection instanceof ServiceCollection) {
			ServiceCollection serviceCollection = (ServiceCollection) collection;
			MDOSet result = new MDOSet(serviceCollection.getMetamodel());
			Service[] services = serviceCollection.getServices();
			for (int i = 0; i < services.length; i++) {
				result.add(services[i]);
				result.add(ServiceServiceFactory.getWebServices(services[i])); 
			}
			return result;
		}
		else if (collection instanceof ConsumerCollection) {
			ConsumerCollection consumerCollection = (ConsumerCollection) collection;
			// The set is built on the collection's own metamodel, so each consumer and its
			// configurations are added in the same model.
			MDOSet result = new MDOSet(consumerCollection.getMetamodel());
			Consumer[] consumers = consumerCollection.getConsumers();
			for (int i = 0; i < consumers.length; i++) {
				result.add(consumers[i]);
				result.add(ConsumerServiceFactory.getConsumerConfigurations(consumers[i])); 
			}			
			return result;
		}
		return null;
	}
	
	/**
	 * Only service and consumer collections count as main development objects here. Other
	 * collections give null.
	 */
	public static MainDevelopmentObject getMdo(Collection collection) {
		if (collection instanceof ServiceCollection) {
			return (ServiceCollection) collection;
		}
		else if (collection instanceof ConsumerCollection) {
			return (ConsumerCollection) collection;
		}
		return null;		
	}

	/**
	 * This is the reverse of getMdo. It returns null for any object other than a Service or
	 * Consumer, and also when no collection holds it.
	 */
	public static Collection getParentCollection(MainDevelopmentObject mdo) {
		if (mdo instanceof Service) return ServiceServiceFactory.getServiceCollection((Service)mdo);
		else if (mdo instanceof Consumer) return ConsumerServiceFactory.getConsumerCollection((Consumer)mdo);
		return null;
	}
	
}
