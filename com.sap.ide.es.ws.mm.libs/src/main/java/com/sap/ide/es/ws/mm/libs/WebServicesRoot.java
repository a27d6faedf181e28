/*
 * Declares the entry point for the web-services model's root objects: consumer collections,
 * consumer configurations, consumers, project configurations, service collections, services and
 * web services. Each of these seven kinds gets the same seven operations: two create overloads, a
 * has check, a single get keyed by name and short description, two array getters with and without
 * a search path, and a reload. Creation failures surface as CreateException and load failures as
 * LoadException, while the has checks declare no checked exception. Because the interface extends
 * Root, implementations also carry that general contract.
 */
package com.sap.ide.es.ws.mm.libs;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.configuration.project.ProjectConfiguration;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;

public interface WebServicesRoot extends Root {
   
    // ================================
    // create, has, get methods
    // ================================
    
    // ConsumerCollection
    public ConsumerCollection createConsumerCollection( java.lang.String name, java.lang.String shortDescr ) throws CreateException;
    /**
     * Same as the two-argument form but also takes a SourcePathIdentifier; both declare
     * CreateException for a failed creation.
     */
    public ConsumerCollection createConsumerCollection( java.lang.String name, java.lang.String shortDescr, SourcePathIdentifier sourcePath ) throws CreateException;
    /**
     * Returns a plain boolean and declares no checked exception, so it can probe for an object
     * before calling getConsumerCollection, which may throw LoadException.
     */
    public boolean hasConsumerCollection( java.lang.String name, java.lang.String shortDescr );
    /**
     * Objects are addressed by the pair of name and short description, the same pair that the
     * create and has methods take.
     */
    public ConsumerCollection getConsumerCollection( java.lang.String name, java.lang.String shortDescr ) throws LoadException;
    /**
     * Returns an array of collections for the given search path; the overload below takes no path.
     */
    public ConsumerCollection[] getConsumerCollections( java.lang.String searchPath ) throws LoadException;
    public ConsumerCollection[] getConsumerCollections() throws LoadException;
    /**
     * Returns nothing, so any effect is seen only through later getter calls; it can fail with
     * LoadException.
     */
    public void reloadConsumerCollections() throws LoadException;
    
    // ConsumerConfiguration
    public ConsumerConfiguration createConsumerConfiguration( java.lang.String name, java.lang.String shortDescr ) throws CreateException;
    public ConsumerConfiguration createConsumerConfiguration( java.lang.String name, java.lang.String shortDescr, SourcePathIdentifier sourcePath ) throws CreateException;
    /**
     * The consumer configuration, consumer, service collection, service and web service groups
     * follow the same seven-method pattern as consumer collections.
     */
    public boolean hasConsumerConfiguration( java.lang.String name, java.lang.String shortDescr );
    public ConsumerConfiguration getConsumerConfiguration( java.lang.String name, java.lang.String shortDescr ) throws LoadException;
    public ConsumerConfiguration[] getConsumerConfigurations( java.lang.String searchPath ) throws LoadException;
    public ConsumerConfiguration[] getConsumerConfigurations() throws LoadException;
    public void reloadConsumerConfigurations() throws LoadException;
    
    // Consumer
    public Consumer createConsumer( java.lang.String name, java.lang.String shortDescr ) throws CreateException;
    public Consumer createConsumer( java.lang.String name, java.lang.String shortDescr, SourcePathIdentifier sourcePath ) throws CreateException;
    public boolean hasConsumer( java.lang.String name, java.lang.String shortDescr );
    public Consumer getConsumer( java.lang.String name, java.lang.String shortDescr ) throws LoadException;
    public Consumer[] getConsumers( java.lang.String searchPath ) throws LoadException;
    public Consumer[] getConsumers() throws LoadException;
    public void reloadConsumers() throws LoadException;
    
    // ProjectConfiguration
    public ProjectConfiguration createProjectConfig( java.lang.String name, java.lang.String shortDescr ) throws CreateException;
    /**
     * Project configurations use shortened names: createProjectConfig, hasProjectConfig and
     * getProjectConfig, while the array getters and the reload are named getProjectConfiguration
     * and reloadProjectConfiguration, singular although the getters return arrays.
     */
    public ProjectConfiguration createProjectConfig( java.lang.String name, java.lang.String shortDescr, SourcePathIdentifier sourcePath ) throws CreateException;
    public boolean hasProjectConfig( java.lang.String name, java.lang.String shortDescr );
    public ProjectConfiguration getProjectConfig( java.lang.String name, java.lang.String shortDescr ) throws LoadException;
    public ProjectConfiguration[] getProjectConfiguration( java.lang.String searchPath ) throws LoadException;
    public ProjectConfiguration[] getProjectConfiguration() throws LoadException;
    public void reloadProjectConfiguration() throws LoadException;
    
    // ServiceCollection
    public ServiceCollection createServiceCollection( java.lang.String name, java.lang.String shortDescr ) throws CreateException;
    public ServiceCollection createServiceCollection( java.lang.String name, java.lang.String shortDescr, SourcePathIdentifier sourcePath ) throws CreateException;
    public boolean hasServiceCollection( java.lang.String name, java.lang.String shortDescr );
    public ServiceCollection getServiceCollection( java.lang.String name, java.lang.String shortDescr ) throws LoadException;
    public ServiceCollection[] getServiceCollections( java.lang.String searchPath ) throws LoadException;
    public ServiceCollection[] getServiceCollections() throws LoadException;
    public void reloadServiceCollections() throws LoadException;
    
    // Service
    public Service createService( java.lang.String name, java.lang.String shortDescr ) throws CreateException;
    public Service createService( java.lang.String name, java.lang.String shortDescr, SourcePathIdentifier sourcePath ) throws CreateException;
    public boolean hasService( java.lang.String name, java.lang.String shortDescr );
    public Service getService( java.lang.String name, java.lang.String shortDescr ) throws LoadException;
    public Service[] getServices( java.lang.String searchPath ) throws LoadException;
    public Service[] getServices() throws LoadException;
    public void reloadServices() throws LoadException;
    
    // WebService
    public WebService createWebService( java.lang.String name, java.lang.String shortDescr ) throws CreateException;
    public WebService createWebService( java.lang.String name, java.lang.String shortDescr, SourcePathIdentifier sourcePath ) throws CreateException;
    public boolean hasWebService( java.lang.String name, java.lang.String shortDescr );
    public WebService getWebService( java.lang.String name, java.lang.String shortDescr ) throws LoadException;
    /**
     * Like the other search-path getters, it returns an array typed to its own root kind, so
     * callers need no cast.
     */
    public WebService[] getWebServices( java.lang.String searchPath ) throws LoadException;
    public WebService[] getWebServices() throws LoadException;
    public void reloadWebServices() throws LoadException;
    
   
}
