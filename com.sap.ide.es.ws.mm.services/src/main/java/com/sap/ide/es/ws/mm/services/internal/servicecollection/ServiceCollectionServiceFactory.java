package com.sap.ide.es.ws.mm.services.internal.servicecollection;

import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.services.internal.general.BaseCollectionDeletionServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoRefactoringServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.servicecollection.impl.ServiceCollectionCreationServiceCopyImpl;
import com.sap.ide.es.ws.mm.services.internal.servicecollection.impl.ServiceCollectionCreationServiceNewImpl;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.IMMService;

/**
 * This is a factory for ServiceCollection services
 */
public class ServiceCollectionServiceFactory {
	
	/**
	 * Creates a new service collection
	 * @param mm The metamodel
	 * @param info Info containing the data from where to retrieve the service collection data from
	 * @return The service to create the service collection
	 */
	public static IServiceCollectionCreationService createServiceCollection( Metamodel mm, MdoIdentifier info ) {
		// Only builds the service; nothing is created until it is executed, and the collection is
		// then available through getCreatedServiceCollection().
		return new ServiceCollectionCreationServiceNewImpl( mm, info );
	}
	
	/**
	 * Copies a service collection
	 * @param original The original service collection
	 * @param newName The name of the new service collection
	 * @param newPackage The name of the package into which we are going to copy the collection
	 * @return The service to copy the collection
	 */
	public static IServiceCollectionCreationService copyServiceCollection( ServiceCollection original, String newName, String newPackage) {
		return new ServiceCollectionCreationServiceCopyImpl( original, newName, newPackage );		
	}
	
	/**
	 * Copies a service collection
	 * @param original The original service collection
	 * @param newName The name of the new service collection
	 * @return The service to copy the collection
	 */
	public static IServiceCollectionCreationService copyServiceCollection( ServiceCollection original, String newName ) {
		// Keeps the copy in the same package as the original; original must not be null since its
		// package is read here.
		return new ServiceCollectionCreationServiceCopyImpl( original, newName, original.getPackage() );		
	}
	
	/**
	 * Deletes a service collection
	 * @param serviceCollection The service collection to be deleted
	 * @param deleteReferences Whether the deletion should delete also any services referenced
	 * @return The service to delete this service collection
	 */
	public static IMMService deleteServiceCollection( ServiceCollection serviceCollection,
												      boolean deleteReferences ) {
		// Wraps the single collection in a one-element array so single and bulk deletion share one
		// code path.
		ServiceCollection[] collections = new ServiceCollection[1];
		collections[0] = serviceCollection;
		return deleteServiceCollections( collections, deleteReferences );																
	}
	
	/**
	 * Deletes a list of service collections
	 * @param serviceCollections The service collections to be deleted
	 * @param deleteReferences Whether the deletion should delete also any services referenced
	 * @return The service to delete this service collection
	 */
	public static IMMService deleteServiceCollections( ServiceCollection[] serviceCollections,
												       boolean deleteReferences ) {
		// The whole array goes to one deletion service, so all collections are handled in a single
		// execution.
		return new BaseCollectionDeletionServiceImpl( serviceCollections, deleteReferences );
	}
	
	/**
	 * Rename a service collection
	 * @param serviceCollection Service collection to rename
	 * @param newName The new name for the service collection
	 * @return The refactoring service
	 */
	public static IMMService renameServiceCollection( ServiceCollection serviceCollection, String newName ) {
		// Renaming is done as a refactoring of the main development object rather than a plain
		// name change.
		return new BaseMdoRefactoringServiceImpl( serviceCollection, newName );
	}
}
