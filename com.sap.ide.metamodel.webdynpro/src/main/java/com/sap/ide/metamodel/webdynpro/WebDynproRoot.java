package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;

/**
 * External interface for WebDynpro Metadata Model Root.
 * Entry point for creating, loading and searching 
 * Web Dynpro MainDevelopmentObjects.
 **/
public interface WebDynproRoot extends Root {	
    
        
	/**
     * Creates properties for a WebDynpro project.
	 * @param namespace The namespace of the properties. Must be the same as the namespace of the project.
     * @param name The name of the properties. Must be the same as the name of the project.
	 * @return The created properties.
	 * @exception CreateException if the properties cannot be created.
	 */     
	public ProjectProperties createProjectProperties(String namespace, String name) throws CreateException;
	
	 /**
     * Creates properties for a WebDynpro project.
     * @param namespace The namespace of the properties. Must be the same as the namespace of the project.
     * @param name The name of the properties. Must be the same as the name of the project.
     * @param sourcePath The folder for the properties. Must be the same as the project root folder.
     * @return The created properties.
     * @exception CreateException if the properties cannot be created.
     */    
	public ProjectProperties createProjectProperties(String namespace,
			String name, SourcePathIdentifier sourcePath)
			throws CreateException;
	
	/**
     * Checks, if properties for a WebDynpro project can be found.
	 * @param namespace The namespace of the properties.
     * @param name The name of the properties.
	 * @return true, if the properties can be found.
     * @exception IllegalArgumentException, if namespace or name is null or empty.  
	 */ 
	public boolean hasProjectProperties(String namespace, String name);
		
	/**
     * Searches properties for a WebDynpro project.
	 * @param namespace The namespace of the properties.
     * @param name The name of the properties.
	 * @return The properties or null, if no properties could be found.
     * @exception IllegalArgumentException, if namespace or name is null or empty.  
     * @exception LoadException, if an error occured while parsing the file.
	 */ 
	public ProjectProperties getProjectProperties(String namespace, String name) throws LoadException;
	
	/**
     * Searches properties by namespace for a WebDynpro project.
	 * @param namespace The namespace. Must not be null.
	 * @return Array of ProjectProperties objects. The empty array is returned if no ProjectProperties were found.
     * @exception IllegalArgumentException, if namespace is null.  
     * @exception LoadException, if an error occured while parsing the file.
	 */     
    public ProjectProperties[] getAllProjectProperties(String namespace) throws LoadException;
	
	/**
     * Searches and returns all properties of the WebDynpro project.
	 * @return A array of all projects.
     * @exception LoadException, if an error occured while parsing the file.
	 */     
	public ProjectProperties[] getAllProjectProperties() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro project properties and reloads all properties of the WebDynpro project lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getAllProjectProperties() instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException, if an error occured while parsing the file.
     */
    public void reloadAllProjectProperties() throws LoadException; 
        
    /**
     * Creates an entry for a custom ApplicationPropertyDefinitionSet file.
     * @param namespace The namespace of the ApplicationPropertyDefinitionSet. Must not be null.
     * @param name The name of the ApplicationPropertyDefinitionSet. Must not be null.
     * @return The created entry for the ApplicationPropertyDefinitionSet.
     * @exception CreateException if the ApplicationPropertyDefinitionSet cannot be created.
     * @exception IllegalArgumentException if namespace or name is null or if the namespace is not consistent.
     */ 
    public ApplicationPropertyDefinitionSet createApplicationPropertyDefinitionSet(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a custom ApplicationPropertyDefinitionSet file.
     * @param namespace The namespace of the ApplicationPropertyDefinitionSet. Must not be null.
     * @param name The name of the ApplicationPropertyDefinitionSet. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the ApplicationPropertyDefinitionSet.
     * @exception CreateException if the ApplicationPropertyDefinitionSet cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an ApplicationPropertyDefinitionSet with the name already exists.
     */
    public ApplicationPropertyDefinitionSet createApplicationPropertyDefinitionSet(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    
    /**
     * Searches an entry for a custom ApplicationPropertyDefinitionSet file.
     * @param namespace The namespace of the ApplicationPropertyDefinitionSet. Must not be null.
     * @param name The name of the ApplicationPropertyDefinitionSet. Must not be null.
     * @return True if the ApplicationPropertyDefinitionSet can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasApplicationPropertyDefinitionSet(String namespace, String name);
    
    /**
     * Searches an entry for a custom ApplicationPropertyDefinitionSet file.
     * @param namespace The namespace of the ApplicationPropertyDefinitionSet. Must not be null.
     * @param name The name of the ApplicationPropertyDefinitionSet. Must not be null.
     * @return The ApplicationPropertyDefinitionSet. Can be null, if no ApplicationPropertyDefinitionSet can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the ApplicationPropertyDefinitionSet fails.
     */ 
    public ApplicationPropertyDefinitionSet getApplicationPropertyDefinitionSet(String namespace, String name) throws LoadException;
    
    /**
     * Returns all ApplicationPropertyDefinitionSet files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all ApplicationPropertyDefinitionSets. Must not be null.
     * @return An array with all ApplicationPropertyDefinitionSets. The empty array is returned if no ApplicationPropertyDefinitionSets were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a ApplicationPropertyDefinitionSet fails.
     */
    public ApplicationPropertyDefinitionSet[] getApplicationPropertyDefinitionSets(String namespace) throws LoadException; 
  
    /**
     * Returns all ApplicationPropertyDefinitionSet files for the WebDynpro project in the current workspace.
     * @return An array with all ApplicationPropertyDefinitionSets. The empty array is returned if no ApplicationPropertyDefinitionSets were found.
     * @exception LoadException if loading a ApplicationPropertyDefinitionSet fails.
     */
    public ApplicationPropertyDefinitionSet[] getApplicationPropertyDefinitionSets() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro ApplicationPropertyDefinitionSet files and reloads all ApplicationPropertyDefinitionSets lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getApplicationPropertyDefinitionSets instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a ApplicationPropertyDefinitionSet fails.
     */
    public void reloadApplicationPropertyDefinitionSets() throws LoadException; 
            
    /**
     * Creates an entry for a Application file.
     * @param namespace The namespace of the Application. Must not be null.
     * @param name The name of the Application. Must not be null.
     * @return The created entry for the Application.
     * @exception CreateException if the Application cannot be created.
     * @exception IllegalArgumentException if namespace or name is null or if the namespace is not consistent.
     */ 
    public Application createApplication(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a Application file.
     * @param namespace The namespace of the Application. Must not be null.
     * @param name The name of the Application. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the Application.
     * @exception CreateException if the Application cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an Application with the name already exists.
     */
    public Application createApplication(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    /**
     * Searches an entry for a Application file.
     * @param namespace The namespace of the Application. Must not be null.
     * @param name The name of the Application. Must not be null.
     * @return true, if a Application can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasApplication(String namespace, String name);
    
    /**
     * Searches an entry for a Application file.
     * @param namespace The namespace of the Application. Must not be null.
     * @param name The name of the Application. Must not be null.
     * @return The Application. Can be null, if no Application can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the Application fails.
     */ 
    public Application getApplication(String namespace, String name) throws LoadException;
    
    /**
     * Returns all Application files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all Applications. Must not be null.
     * @return An array with all Applications. The empty array is returned if no Applications were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a Application fails.
     */
    public Application[] getApplications(String namespace) throws LoadException; 
  
    /**
     * Returns all Application files for the WebDynpro project in the current workspace.
     * @return An array with all Applications. The empty array is returned if no Applications were found.
     * @exception LoadException if loading a Application fails.
     */
    public Application[] getApplications() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro Application files and reloads all Applications lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getApplications instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a Application fails.
     */
    public void reloadApplications() throws LoadException; 
    
         
    /**
     * Creates an entry for a custom MainComponentConfig file.
     * @param namespace The namespace of the MainComponentConfig. Must not be null.
     * @param name The name of the MainComponentConfig. Must not be null.
     * @return The created entry for the MainComponentConfig.
     * @exception CreateException if the MainComponentConfig cannot be created.
     * @exception IllegalArgumentException if namespace or name is null.
     */ 
    public MainComponentConfig createComponentConfiguration(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a custom MainComponentConfig file.
     * @param namespace The namespace of the MainComponentConfig. Must not be null.
     * @param name The name of the MainComponentConfig. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the MainComponentConfig.
     * @exception CreateException if the MainComponentConfig cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an MainComponentConfig with the name already exists.
     */
    public MainComponentConfig createComponentConfiguration(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    
    /**
     * Searches an entry for a custom MainComponentConfig file.
     * @param namespace The namespace of the MainComponentConfig. Must not be null.
     * @param name The name of the MainComponentConfig. Must not be null.
     * @return true if the MainComponentConfig can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasComponentConfiguration(String namespace, String name);
    
    /**
     * Searches an entry for a custom MainComponentConfig file.
     * @param namespace The namespace of the MainComponentConfig. Must not be null.
     * @param name The name of the MainComponentConfig. Must not be null.
     * @return The MainComponentConfig. Can be null, if no MainComponentConfig can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the MainComponentConfig fails.
     */ 
    public MainComponentConfig getComponentConfiguration(String namespace, String name) throws LoadException;
    
    /**
     * Returns all MainComponentConfig files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all MainComponentConfigs. Must not be null.
     * @return An array with all MainComponentConfigs. The empty array is returned if no MainComponentConfigs were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a MainComponentConfig fails.
     */
    public MainComponentConfig[] getComponentConfigurations(String namespace) throws LoadException; 
  
    /**
     * Returns all MainComponentConfig files for the WebDynpro project in the current workspace.
     * @return An array with all MainComponentConfigs. The empty array is returned if no MainComponentConfigs were found.
     * @exception LoadException if loading a MainComponentConfig fails.
     */
    public MainComponentConfig[] getComponentConfigurations() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro MainComponentConfig files and reloads all MainComponentConfigs lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getComponentConfigurations instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a MainComponentConfig fails.
     */
    public void reloadComponentConfigurations() throws LoadException; 
        
    /**
     * Creates an entry for a custom ComponentInterfaceDefinition file.
     * @param namespace The namespace of the ComponentInterfaceDefinition. Must not be null.
     * @param name The name of the ComponentInterfaceDefinition. Must not be null.
     * @return The created entry for the ComponentInterfaceDefinition.
     * @exception CreateException if the ComponentInterfaceDefinition cannot be created.
     * @exception IllegalArgumentException if namespace or name is null or if the namespace is not consistent.
     */ 
    public ComponentInterfaceDefinition createComponentInterfaceDefinition(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a custom ComponentInterfaceDefinition file.
     * @param namespace The namespace of the ComponentInterfaceDefinition. Must not be null.
     * @param name The name of the ComponentInterfaceDefinition. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the ComponentInterfaceDefinition.
     * @exception CreateException if the ComponentInterfaceDefinition cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an ComponentInterfaceDefinition with the name already exists.
     */
    public ComponentInterfaceDefinition createComponentInterfaceDefinition(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    
    /**
     * Searches an entry for a custom ComponentInterfaceDefinition file.
     * @param namespace The namespace of the ComponentInterfaceDefinition. Must not be null.
     * @param name The name of the ComponentInterfaceDefinition. Must not be null.
     * @return true if the ComponentInterfaceDefinition can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasComponentInterfaceDefinition(String namespace, String name);
    
    /**
     * Searches an entry for a custom ComponentInterfaceDefinition file.
     * @param namespace The namespace of the ComponentInterfaceDefinition. Must not be null.
     * @param name The name of the ComponentInterfaceDefinition. Must not be null.
     * @return The ComponentInterfaceDefinition. Can be null, if no ComponentInterfaceDefinition can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the ComponentInterfaceDefinition fails.
     */ 
    public ComponentInterfaceDefinition getComponentInterfaceDefinition(String namespace, String name) throws LoadException;
    
    /**
     * Returns all ComponentInterfaceDefinition files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all ComponentInterfaceDefinitions. Must not be null.
     * @return An array with all ComponentInterfaceDefinitions. The empty array is returned if no ComponentInterfaceDefinitions were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a ComponentInterfaceDefinition fails.
     */
    public ComponentInterfaceDefinition[] getComponentInterfaceDefinitions(String namespace) throws LoadException; 
  
    /**
     * Returns all ComponentInterfaceDefinition files for the WebDynpro project in the current workspace.
     * @return An array with all ComponentInterfaceDefinitions. The empty array is returned if no ComponentInterfaceDefinitions were found.
     * @exception LoadException if loading a ComponentInterfaceDefinition fails.
     */
    public ComponentInterfaceDefinition[] getComponentInterfaceDefinitions() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro ComponentInterfaceDefinition files and reloads all ComponentInterfaceDefinitions lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getComponentInterfaceDefinitions instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a ComponentInterfaceDefinition fails.
     */
    public void reloadComponentInterfaceDefinitions() throws LoadException; 
        
    /**
     * Creates an entry for a custom Component file.
     * @param namespace The namespace of the Component. Must not be null.
     * @param name The name of the Component. Must not be null.
     * @return The created entry for the Component.
     * @exception CreateException if the Component cannot be created.
     * @exception IllegalArgumentException if namespace or name is null or if the namespace is not consistent.
     */ 
    public Component createComponent(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a custom Component file.
     * @param namespace The namespace of the Component. Must not be null.
     * @param name The name of the Component. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the Component.
     * @exception CreateException if the Component cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an Component with the name already exists.
     */
    public Component createComponent(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    
    /**
     * Searches an entry for a custom Component file.
     * @param namespace The namespace of the Component. Must not be null.
     * @param name The name of the Component. Must not be null.
     * @return true if the Component can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasComponent(String namespace, String name);
    
    /**
     * Searches an entry for a custom Component file.
     * @param namespace The namespace of the Component. Must not be null.
     * @param name The name of the Component. Must not be null.
     * @return The Component. Can be null, if no Component can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the Component fails.
     */ 
    public Component getComponent(String namespace, String name) throws LoadException;
    
    /**
     * Returns all Component files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all Components. Must not be null.
     * @return An array with all Components. The empty array is returned if no Components were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a Component fails.
     */
    public Component[] getComponents(String namespace) throws LoadException; 
  
    /**
     * Returns all Component files for the WebDynpro project in the current workspace.
     * @return An array with all Components. The empty array is returned if no Components were found.
     * @exception LoadException if loading a Component fails.
     */
    public Component[] getComponents() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro Component files and reloads all Components lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getComponents instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a Component fails.
     */
    public void reloadComponents() throws LoadException; 
        
    /**
     * Creates an entry for a custom MainConfigObject file.
     * @param namespace The namespace of the MainConfigObject. Must not be null.
     * @param name The name of the MainConfigObject. Must not be null.
     * @return The created entry for the MainConfigObject.
     * @exception CreateException if the MainConfigObject cannot be created.
     * @exception IllegalArgumentException if namespace or name is null or if the namespace is not consistent.
     */ 
    public MainConfigObject createConfigurationObject(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a custom MainConfigObject file.
     * @param namespace The namespace of the MainConfigObject. Must not be null.
     * @param name The name of the MainConfigObject. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the MainConfigObject.
     * @exception CreateException if the MainConfigObject cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an MainConfigObject with the name already exists.
     */
    public MainConfigObject createConfigurationObject(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    
    /**
     * Searches an entry for a custom MainConfigObject file.
     * @param namespace The namespace of the MainConfigObject. Must not be null.
     * @param name The name of the MainConfigObject. Must not be null.
     * @return true if the MainConfigObject can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasConfigurationObject(String namespace, String name);
    
    /**
     * Searches an entry for a custom MainConfigObject file.
     * @param namespace The namespace of the MainConfigObject. Must not be null.
     * @param name The name of the MainConfigObject. Must not be null.
     * @return The MainConfigObject. Can be null, if no MainConfigObject can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the MainConfigObject fails.
     */ 
    public MainConfigObject getConfigurationObject(String namespace, String name) throws LoadException;
    
    /**
     * Returns all MainConfigObject files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all MainConfigObjects. Must not be null.
     * @return An array with all MainConfigObjects. The empty array is returned if no MainConfigObjects were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a MainConfigObject fails.
     */
    public MainConfigObject[] getConfigurationObjects(String namespace) throws LoadException; 
  
    /**
     * Returns all MainConfigObject files for the WebDynpro project in the current workspace.
     * @return An array with all MainConfigObjects. The empty array is returned if no MainConfigObjects were found.
     * @exception LoadException if loading a MainConfigObject fails.
     */
    public MainConfigObject[] getConfigurationObjects() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro MainConfigObject files and reloads all MainConfigObjects lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getConfigurationObjects instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a MainConfigObject fails.
     */
    public void reloadConfigurationObjects() throws LoadException; 
        
    /**
     * Creates an entry for a custom ModelType file.
     * @param namespace The namespace of the ModelType. Must not be null.
     * @param name The name of the ModelType. Must not be null.
     * @return The created entry for the ModelType.
     * @exception CreateException if the ModelType cannot be created.
     * @exception IllegalArgumentException if namespace or name is null or if the namespace is not consistent.
     */ 
    public ModelType createModelType(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a custom ModelType file.
     * @param namespace The namespace of the ModelType. Must not be null.
     * @param name The name of the ModelType. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the ModelType.
     * @exception CreateException if the ModelType cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an ModelType with the name already exists.
     */
    public ModelType createModelType(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    
    /**
     * Searches an entry for a custom ModelType file.
     * @param namespace The namespace of the ModelType. Must not be null.
     * @param name The name of the ModelType. Must not be null.
     * @return true if the ModelType can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasModelType(String namespace, String name);
    
    /**
     * Searches an entry for a custom ModelType file.
     * @param namespace The namespace of the ModelType. Must not be null.
     * @param name The name of the ModelType. Must not be null.
     * @return The ModelType. Can be null, if no ModelType can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the ModelType fails.
     */ 
    public ModelType getModelType(String namespace, String name) throws LoadException;
    
    /**
     * Returns all ModelType files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all ModelTypes. Must not be null.
     * @return An array with all ModelTypes. The empty array is returned if no ModelTypes were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a ModelType fails.
     */
    public ModelType[] getModelTypes(String namespace) throws LoadException; 
  
    /**
     * Returns all ModelType files for the WebDynpro project in the current workspace.
     * @return An array with all ModelTypes. The empty array is returned if no ModelTypes were found.
     * @exception LoadException if loading a ModelType fails.
     */
    public ModelType[] getModelTypes() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro ModelType files and reloads all ModelTypes lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getModelTypes instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a ModelType fails.
     */
    public void reloadModelTypes() throws LoadException; 
        
    /**
     * Creates an entry for a custom Model file.
     * @param namespace The namespace of the Model. Must not be null.
     * @param name The name of the Model. Must not be null.
     * @return The created entry for the Model.
     * @exception CreateException if the Model cannot be created.
     * @exception IllegalArgumentException if namespace or name is null or if the namespace is not consistent.
     */ 
    public Model createModel(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a custom Model file.
     * @param namespace The namespace of the Model. Must not be null.
     * @param name The name of the Model. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the Model.
     * @exception CreateException if the Model cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an Model with the name already exists.
     */
    public Model createModel(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    
    /**
     * Searches an entry for a custom Model file.
     * @param namespace The namespace of the Model. Must not be null.
     * @param name The name of the Model. Must not be null.
     * @return true if the Model can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasModel(String namespace, String name);
    
    /**
     * Searches an entry for a custom Model file.
     * @param namespace The namespace of the Model. Must not be null.
     * @param name The name of the Model. Must not be null.
     * @return The Model. Can be null, if no Model can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the Model fails.
     */ 
    public Model getModel(String namespace, String name) throws LoadException;
    
    /**
     * Returns all Model files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all Models. Must not be null.
     * @return An array with all Models. The empty array is returned if no Models were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a Model fails.
     */
    public Model[] getModels(String namespace) throws LoadException; 
  
    /**
     * Returns all Model files for the WebDynpro project in the current workspace.
     * @return An array with all Models. The empty array is returned if no Models were found.
     * @exception LoadException if loading a Model fails.
     */
    public Model[] getModels() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro Model files and reloads all Models lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getModels instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a Model fails.
     */
    public void reloadModels() throws LoadException; 
        
    /**
     * Creates an entry for a custom UIElementLibrary file.
     * @param namespace The namespace of the UIElementLibrary. Must not be null.
     * @param name The name of the UIElementLibrary. Must not be null.
     * @return The created entry for the UIElementLibrary.
     * @exception CreateException if the UIElementLibrary cannot be created.
     * @exception IllegalArgumentException if namespace or name is null or if the namespace is not consistent.
     */ 
    public UIElementLibrary createUIElementLibrary(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a custom UIElementLibrary file.
     * @param namespace The namespace of the UIElementLibrary. Must not be null.
     * @param name The name of the UIElementLibrary. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the UIElementLibrary.
     * @exception CreateException if the UIElementLibrary cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an UIElementLibrary with the name already exists.
     */
    public UIElementLibrary createUIElementLibrary(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    
    /**
     * Searches an entry for a custom UIElementLibrary file.
     * @param namespace The namespace of the UIElementLibrary. Must not be null.
     * @param name The name of the UIElementLibrary. Must not be null.
     * @return true if the UIElementLibrary can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasUIElementLibrary(String namespace, String name);
    
    /**
     * Searches an entry for a custom UIElementLibrary file.
     * @param namespace The namespace of the UIElementLibrary. Must not be null.
     * @param name The name of the UIElementLibrary. Must not be null.
     * @return The UIElementLibrary. Can be null, if no UIElementLibrary can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the UIElementLibrary fails.
     */ 
    public UIElementLibrary getUIElementLibrary(String namespace, String name) throws LoadException;
    
    /**
     * Returns all UIElementLibrary files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all UIElementLibraries. Must not be null.
     * @return An array with all UIElementLibraries. The empty array is returned if no UIElementLibraries were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a UIElementLibrary fails.
     */
    public UIElementLibrary[] getUIElementLibraries(String namespace) throws LoadException; 
  
    /**
     * Returns all UIElementLibrary files for the WebDynpro project in the current workspace.
     * @return An array with all UIElementLibraries. The empty array is returned if no UIElementLibraries were found.
     * @exception LoadException if loading a UIElementLibrary fails.
     */
    public UIElementLibrary[] getUIElementLibraries() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro UIElementLibrary files and reloads all UIElementLibraries lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getUIElementLibraries instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a UIElementLibrary fails.
     */
    public void reloadUIElementLibraries() throws LoadException; 
        
    /**
     * Creates an entry for a custom ViewsetDefinition file.
     * @param namespace The namespace of the ViewsetDefinition. Must not be null.
     * @param name The name of the ViewsetDefinition. Must not be null.
     * @return The created entry for the ViewsetDefinition.
     * @exception CreateException if the ViewsetDefinition cannot be created.
     * @exception IllegalArgumentException if namespace or name is null or if the namespace is not consistent.
     */ 
    public ViewsetDefinition createViewsetDefinition(String namespace, String name) throws CreateException;
    
    /**
     * Creates an entry for a custom ViewsetDefinition file.
     * @param namespace The namespace of the ViewsetDefinition. Must not be null.
     * @param name The name of the ViewsetDefinition. Must not be null. The name must be unique within the project.
     * @param sourcePath SourcePathIdentifier of the project. Must not be null.
     * @return The created entry for the ViewsetDefinition.
     * @exception CreateException if the ViewsetDefinition cannot be created.
     * @throws IllegalArgumentException 
     *             if namespace is is not consistent with the namespace in sourcePath.
     *             if an ViewsetDefinition with the name already exists.
     */
    public ViewsetDefinition createViewsetDefinition(String namespace, String name, SourcePathIdentifier sourcePath) throws CreateException;
    
    
    /**
     * Searches an entry for a custom ViewsetDefinition file.
     * @param namespace The namespace of the ViewsetDefinition. Must not be null.
     * @param name The name of the ViewsetDefinition. Must not be null.
     * @return true if the ViewsetDefinition can be found
     * @exception IllegalArgumentException if namespace or name is null.
     */
    public boolean hasViewsetDefinition(String namespace, String name);
    
    /**
     * Searches an entry for a custom ViewsetDefinition file.
     * @param namespace The namespace of the ViewsetDefinition. Must not be null.
     * @param name The name of the ViewsetDefinition. Must not be null.
     * @return The ViewsetDefinition. Can be null, if no ViewsetDefinition can be found.
     * @exception IllegalArgumentException if namespace or name is null.
     * @exception LoadException if loading the ViewsetDefinition fails.
     */ 
    public ViewsetDefinition getViewsetDefinition(String namespace, String name) throws LoadException;
    
    /**
     * Returns all ViewsetDefinition files for the WebDynpro project in the current workspace with the given namespace.
     * @param namespace The namespace of all ViewsetDefinitions. Must not be null.
     * @return An array with all ViewsetDefinitions. The empty array is returned if no ViewsetDefinitions were found.
     * @exception IllegalArgumentException if namespace is null.
     * @exception LoadException if loading a ViewsetDefinition fails.
     */
    public ViewsetDefinition[] getViewsetDefinitions(String namespace) throws LoadException; 
  
    /**
     * Returns all ViewsetDefinition files for the WebDynpro project in the current workspace.
     * @return An array with all ViewsetDefinitions. The empty array is returned if no ViewsetDefinitions were found.
     * @exception LoadException if loading a ViewsetDefinition fails.
     */
    public ViewsetDefinition[] getViewsetDefinitions() throws LoadException;
    
    /**
     * Invalidates the internal cache for WebDynpro ViewsetDefinition files and reloads all ViewsetDefinitions lazily. 
     * This method is recommended if the internal cache is potentially invalid.
     * Consider applying getViewsetDefinitions instead of this method if there is still at least one valid file reference in the internal cache.
     * For example, use it, if some concurrent process changed the state of the WebDynpro files in the file system.
     * 
     * Do not forget to release the old file references after reloading.
     *  
     * @exception LoadException if loading a ViewsetDefinition fails.
     */
    public void reloadViewsetDefinitions() throws LoadException; 
        
    /**
     * Gets a ComponentInterfaceImplementation for the given name and namespace.
     * @param namespace The namespace of the ComponentInterfaceImplementation. Must not be null.
     * @param name The name of the ComponentInterfaceImplementation. Must not be null.
     * @return A ComponentInterfaceImplementation or null if no matching ComponentInterfaceImplementation can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public ComponentInterfaceImplementation getComponentInterfaceImplementation(String namespace, String name) throws LoadException;
        
    /**
     * Gets a ComponentInterfaceImplementation for the given name.
     * @param namespace The namespace of the ComponentInterfaceImplementations you are looking for. Must not be null.
     * @return Array of ComponentInterfaceImplementation objects. The empty array is returned if no ComponentInterfaceImplementations were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public ComponentInterfaceImplementation[] getComponentInterfaceImplementations(String namespace) throws LoadException;
        
    /**
     * Gets all ComponentInterfaceImplementations.
     * @return An array that contains all ComponentInterfaceImplementations.
     * @exception LoadException if an error occured while parsing the file.
     */
    public ComponentInterfaceImplementation[] getComponentInterfaceImplementations() throws LoadException;
       
    /**
     * Gets a Controller for the given name and namespace.
     * @param namespace The namespace of the Controller. Must not be null.
     * @param name The name of the Controller. Must not be null.
     * @return A Controller or null if no matching Controller can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public Controller getController(String namespace, String name) throws LoadException;
        
    /**
     * Gets a Controller for the given name.
     * @param namespace The namespace of the Controllers you are looking for. Must not be null.
     * @return Array of Controller objects. The empty array is returned if no Controllers were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public Controller[] getControllers(String namespace) throws LoadException;
        
    /**
     * Gets all Controllers.
     * @return An array that contains all Controllers.
     * @exception LoadException if an error occured while parsing the file.
     */
    public Controller[] getControllers() throws LoadException;
       
    /**
     * Gets a InterfaceView for the given name and namespace.
     * @param namespace The namespace of the InterfaceView. Must not be null.
     * @param name The name of the InterfaceView. Must not be null.
     * @return A InterfaceView or null if no matching InterfaceView can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public InterfaceView getInterfaceView(String namespace, String name) throws LoadException;
        
    /**
     * Gets a InterfaceView for the given name.
     * @param namespace The namespace of the InterfaceViews you are looking for. Must not be null.
     * @return Array of InterfaceView objects. The empty array is returned if no InterfaceViews were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public InterfaceView[] getInterfaceViews(String namespace) throws LoadException;
        
    /**
     * Gets all InterfaceViews.
     * @return An array that contains all InterfaceViews.
     * @exception LoadException if an error occured while parsing the file.
     */
    public InterfaceView[] getInterfaceViews() throws LoadException;
       
    /**
     * Gets a LayoutDefinition for the given name and namespace.
     * @param namespace The namespace of the LayoutDefinition. Must not be null.
     * @param name The name of the LayoutDefinition. Must not be null.
     * @return A LayoutDefinition or null if no matching LayoutDefinition can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public LayoutDefinition getLayoutDefinition(String namespace, String name) throws LoadException;
        
    /**
     * Gets a LayoutDefinition for the given name.
     * @param namespace The namespace of the LayoutDefinitions you are looking for. Must not be null.
     * @return Array of LayoutDefinition objects. The empty array is returned if no LayoutDefinitions were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public LayoutDefinition[] getLayoutDefinitions(String namespace) throws LoadException;
        
    /**
     * Gets all LayoutDefinitions.
     * @return An array that contains all LayoutDefinitions.
     * @exception LoadException if an error occured while parsing the file.
     */
    public LayoutDefinition[] getLayoutDefinitions() throws LoadException;
       
    /**
     * Gets a LocalComponentInterface for the given name and namespace.
     * @param namespace The namespace of the LocalComponentInterface. Must not be null.
     * @param name The name of the LocalComponentInterface. Must not be null.
     * @return A LocalComponentInterface or null if no matching LocalComponentInterface can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public LocalComponentInterface getLocalComponentInterface(String namespace, String name) throws LoadException;
        
    /**
     * Gets a LocalComponentInterface for the given name.
     * @param namespace The namespace of the LocalComponentInterfaces you are looking for. Must not be null.
     * @return Array of LocalComponentInterface objects. The empty array is returned if no LocalComponentInterfaces were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public LocalComponentInterface[] getLocalComponentInterfaces(String namespace) throws LoadException;
        
    /**
     * Gets all LocalComponentInterfaces.
     * @return An array that contains all LocalComponentInterfaces.
     * @exception LoadException if an error occured while parsing the file.
     */
    public LocalComponentInterface[] getLocalComponentInterfaces() throws LoadException;
       
    /**
     * Gets a MessagePool for the given name and namespace.
     * @param namespace The namespace of the MessagePool. Must not be null.
     * @param name The name of the MessagePool. Must not be null.
     * @return A MessagePool or null if no matching MessagePool can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public MessagePool getMessagePool(String namespace, String name) throws LoadException;
        
    /**
     * Gets a MessagePool for the given name.
     * @param namespace The namespace of the MessagePools you are looking for. Must not be null.
     * @return Array of MessagePool objects. The empty array is returned if no MessagePools were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public MessagePool[] getMessagePools(String namespace) throws LoadException;
        
    /**
     * Gets all MessagePools.
     * @return An array that contains all MessagePools.
     * @exception LoadException if an error occured while parsing the file.
     */
    public MessagePool[] getMessagePools() throws LoadException;
       
    /**
     * Gets a ModelClass for the given name and namespace.
     * @param namespace The namespace of the ModelClass. Must not be null.
     * @param name The name of the ModelClass. Must not be null.
     * @return A ModelClass or null if no matching ModelClass can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public ModelClass getModelClass(String namespace, String name) throws LoadException;
        
    /**
     * Gets a ModelClass for the given name.
     * @param namespace The namespace of the ModelClasses you are looking for. Must not be null.
     * @return Array of ModelClass objects. The empty array is returned if no ModelClasses were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public ModelClass[] getModelClasses(String namespace) throws LoadException;
        
    /**
     * Gets all ModelClasses.
     * @return An array that contains all ModelClasses.
     * @exception LoadException if an error occured while parsing the file.
     */
    public ModelClass[] getModelClasses() throws LoadException;
       
    /**
     * Gets a NavigationLinks for the given name and namespace.
     * @param namespace The namespace of the NavigationLinks. Must not be null.
     * @param name The name of the NavigationLinks. Must not be null.
     * @return A NavigationLinks or null if no matching NavigationLinks can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public NavigationLinks getNavigationLinksCollection(String namespace, String name) throws LoadException;
        
    /**
     * Gets a NavigationLinks for the given name.
     * @param namespace The namespace of the NavigationLinksCollections you are looking for. Must not be null.
     * @return Array of NavigationLinks objects. The empty array is returned if no NavigationLinksCollections were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public NavigationLinks[] getNavigationLinksCollections(String namespace) throws LoadException;
        
    /**
     * Gets all NavigationLinksCollections.
     * @return An array that contains all NavigationLinksCollections.
     * @exception LoadException if an error occured while parsing the file.
     */
    public NavigationLinks[] getNavigationLinksCollections() throws LoadException;
       
        /**
     * Gets a UIElementDefinition for the given name and namespace.
     * @param namespace The namespace of the UIElementDefinition. Must not be null.
     * @param name The name of the UIElementDefinition. Must not be null.
     * @return A UIElementDefinition or null if no matching UIElementDefinition can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public UIElementDefinition getUIElementDefinition(String namespace, String name) throws LoadException;
        
    /**
     * Gets a UIElementDefinition for the given name.
     * @param namespace The namespace of the UIElementDefinitions you are looking for. Must not be null.
     * @return Array of UIElementDefinition objects. The empty array is returned if no UIElementDefinitions were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public UIElementDefinition[] getUIElementDefinitions(String namespace) throws LoadException;
        
    /**
     * Gets all UIElementDefinitions.
     * @return An array that contains all UIElementDefinitions.
     * @exception LoadException if an error occured while parsing the file.
     */
    public UIElementDefinition[] getUIElementDefinitions() throws LoadException;
       
    /**
     * Gets a View for the given name and namespace.
     * @param namespace The namespace of the View. Must not be null.
     * @param name The name of the View. Must not be null.
     * @return A View or null if no matching View can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public View getView(String namespace, String name) throws LoadException;
        
    /**
     * Gets a View for the given name.
     * @param namespace The namespace of the Views you are looking for. Must not be null.
     * @return Array of View objects. The empty array is returned if no Views were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public View[] getViews(String namespace) throws LoadException;
        
    /**
     * Gets all Views.
     * @return An array that contains all Views.
     * @exception LoadException if an error occured while parsing the file.
     */
    public View[] getViews() throws LoadException;
       
    /**
     * Gets a Window for the given name and namespace.
     * @param namespace The namespace of the Window. Must not be null.
     * @param name The name of the Window. Must not be null.
     * @return A Window or null if no matching Window can be found.
     * @exception IllegalArgumentException  If namespace or name is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public Window getWindow(String namespace, String name) throws LoadException;
        
    /**
     * Gets a Window for the given name.
     * @param namespace The namespace of the Windows you are looking for. Must not be null.
     * @return Array of Window objects. The empty array is returned if no Windows were found.
     * @exception IllegalArgumentException  If namespace is null
     * @exception LoadException if an error occured while parsing the file.
     */
    public Window[] getWindows(String namespace) throws LoadException;
        
    /**
     * Gets all Windows.
     * @return An array that contains all Windows.
     * @exception LoadException if an error occured while parsing the file.
     */
    public Window[] getWindows() throws LoadException;
       
}
