package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.configuration.LocalComponentConfig;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;

import java.util.Comparator;

/**
 * An application is the basis for each web dynpro user interaction.
 */
public interface Application extends WebDynproObject, MainDevelopmentObject, MetamodelDocument {

    /**
     * Sets the 'help' description of this application.
     * @param description The new, non-null description.
     * @exception IllegalArgumentException if description is null.
     */
    public void setHelpDescription(String description);  
    
    /**
     * Returns the 'help' description of this application in the current language.
     * @return The help description.
     */ 
    public String getHelpDescription();

    /**
     * Returns the 'help' description of this application in the specified language.
     * @param language The language. If language is null, returns the current language.
     * @return The help description.
     */     
    public String getHelpDescription(String language);     
 
    /**
     * Returns the 'help' description of this application as TranslatableText.
     * @return The 'help' description.
     */ 
    public TranslatableText getHelpDescriptionAsTranslatableText();    
         
    /**
     * Sets the 'Online Library' link of this application.
     * @param link The new 'Online Library' link. If link is null, removes the link.
     */
    public void setHelpLink(String link);
	
	/**
	 * Returns the 'Online Library' link of this application.
	 * @return The 'Online Library' link or null if no link exists.
	 */    
    public String getHelpLink();   
	
	/**
	 * Creates an application property.
	 * @param name The name of the new property.
	 * @return The new property.
	 * @exception CreateException if the new property cannot be created.
	 * @exception IllegalArgumentException if name is null or empty.
	 * @exception IllegalArgumentException if an application property with the same name exists already.           
	 */	
	public ApplicationProperty createApplicationProperty(String name) throws CreateException;
	
	/**
	 * Creates an application property at the specified position in the list of properties.
	 * @param name The name of the new property.
	 * @param position The index of the new property.
	 * @return The new property.
	 * @exception CreateException if the new property cannot be created.
	 * @exception IllegalArgumentException if name is null or empty.
	 * @exception IllegalArgumentException if an application property with the same name exists already.     
     * @exception IllegalArgumentException if position is less than 0 or greater than the number of properties.   
	 */
	public ApplicationProperty createApplicationProperty(String name, int position) throws CreateException;
	
	/**
	 * Returns true if this application has a certain application property.
     * @param name The name of the property. Can be null.
     * @return true if this application has a certain application property. 
	 */ 
	public boolean hasApplicationProperty(String name);
	
	/**
	 * Returns the number of contained application properties.
     * @return The number of contained application properties.     
	 */
    public int getApplicationPropertyCount();      
			
	/**
	 * Returns an application property based on the name of the property.
     * @param name The name of the property. Can be null.     
     * @return The matching application property or null, if such a property does not exist.      
	 */ 
	public ApplicationProperty getApplicationProperty(String name); 
	
    /**
     * Returns the ApplicationProperty at the given position.
     * @param index The zero-based index of the search element.
     * @return The property at the given position.
     * @exception IllegalArgumentException if index is less than 0 or greater or equal to the number of properties.   
     */ 
    public ApplicationProperty getApplicationProperty(int index);    		
		
	/**
	 * Returns the properties of this application.        
	 * @return The properties of this application.
	 */
	public ApplicationProperty[] getApplicationProperties();     
	
    /**
     * Returns the position of an ApplicationProperty in the list of properties.
     * @param applicationProperty The requested ApplicationProperty. Can be null.
     * @return The matching index position.
     * @exception IllegalArgumentException if ApplicationProperty cannot be found.
     */
    public int getApplicationPropertyPosition(ApplicationProperty applicationProperty);	
	 
    /**
     * Moves the position of an ApplicationProperty within the properties.
     * @param oldIndex The original position of the ApplicationProperty. The value must be between 0 and the number of properties.
     * @param newIndex The new position of the ApplicationProperty. The value must be between 0 and the number of properties.
     * @exception IllegalArgumentException if oldIndex is less than 0 or greater than the number of properties.
     * @exception IllegalArgumentException if newIndex is less than 0 or greater than the number of properties.
     */
    public void moveApplicationProperty(int oldIndex, int newIndex);	
    
    /**
     * Sorts the application properties.
     * @param comparator The comparator used to sort the properties.
     * @exception IllegalArgumentException if comporator is null.
     */
    public void sortApplicationProperties(Comparator comparator);
       
        
    /**
     * Creates the configuration for the root component.
     * Derives the configuration name from the name of the application.
     * @return The new configuration.
     * @exception CreateException if the new configuration cannot be created.
     */
    public LocalComponentConfig createRootComponentConfiguration() throws CreateException;
        
    /**
     * Creates the configuration for the root component.
     * @param configName The name for the new configuration (always a component name).
     * @return The new configuration.
     * @exception CreateException if the new configuration cannot be created.
     * @exception IllegalArgumentException if configName is null.
     */
    public LocalComponentConfig createRootComponentConfiguration(String configName) throws CreateException;
        
    /**
     * Retruns true if this application already has a configuration for it's root component.
     * @return true if this application already has a configuration for it's root component.
     */
    public boolean hasRootComponentConfiguration();   
        
    /**
     * Returns the configuration for the root component or null if this application does not have a configuration for it's root component.
     * @return The root component configuration or null if this application does not have a configuration for it's root component.
     */
    public LocalComponentConfig getRootComponentConfiguration();
     
    /**
     * Sets the component of this application.
     * @param component The new component.
     * @exception IllegalArgumentException if component is null.
     */
    public void setComponent(Component component);
    
    /**
     * Returns the component of this application.
     * @return The component of this application. Is never null.
     */
    public Component getComponent();
    
    /**
     * Returns true if this application has a component.
     * @return true if this application has a component.
     */
    public boolean hasComponent();
    
    
    /**
     * Adds the specified ApplicationPropertyDefinitionSet to the set of ApplicationPropertyDefinitionSets if it does
     * not contain the specified ApplicationPropertyDefinitionSet already.
     * @param applicationPropertyDefinitionSet The ApplicationPropertyDefinitionSet to be added. Can be null;
     * @exception IllegalArgumentException if the an ApplicationPropertyDefinitionSet in referenced projects uses the
     *  namespace of the specified ApplicationPropertyDefinitionSet already.
     */    
    public void addPropertyDefinitionSet(ApplicationPropertyDefinitionSet applicationPropertyDefinitionSet);

    /**
     * Removes the specified ApplicationPropertyDefinitionSet from the set of ApplicationPropertyDefinitionSets.
     * @param applicationPropertyDefinitionSet The ApplicationPropertyDefinitionSet to be removed. Can be null;
     * @exception IllegalArgumentException if the ApplicationPropertyDefinitionSet is not used in the project.
     */
    public void removePropertyDefinitionSet(ApplicationPropertyDefinitionSet applicationPropertyDefinitionSet);
    
    /**
     * Returns true if the specified ApplicationPropertyDefinitionSet is used in this application
     * @param applicationPropertyDefinitionSet The ApplicationPropertyDefinitionSet in question.
     * @return true if the specified ApplicationPropertyDefinitionSet is used in this application
     */
    public boolean hasPropertyDefinitionSet(ApplicationPropertyDefinitionSet applicationPropertyDefinitionSet);
   

    /**
     * Returns the ApplicationPropertyDefinitionSet from the list that are referenced by this application.
     * @return The array of ApplicationPropertyDefinitionSet in the list.
     */
    public ApplicationPropertyDefinitionSet[] getPropertyDefinitionSets();
    
    /**
     * Adds the specified ApplicationPropertyDefinitionSet at a certain position to the set of ApplicationPropertyDefinitionSets.
     * @param applicationPropertyDefinitionSet The ApplicationPropertyDefinitionSet to be added. Can be null;
     * @param index The index of the ApplicationPropertyDefinitionSet within the set of ApplicationPropertyDefinitionSets.
     * @exception IllegalArgumentException if the ApplicationPropertyDefinitionSet is used already.
     * @exception IllegalArgumentException if the an ApplicationPropertyDefinitionSet in referenced projects uses the
     *  namespace of the specified ApplicationPropertyDefinitionSet already.          
     * @exception IllegalArgumentException if the index is less then 0 or greater than the number of ApplicationPropertyDefinitionSets.        
     */
    public void addPropertyDefinitionSet(ApplicationPropertyDefinitionSet applicationPropertyDefinitionSet, int index);
    
    /**
     * Returns the index of the ApplicationPropertyDefinitionSet within the list.
     * @param applicationPropertyDefinitionSet The requested ApplicationPropertyDefinitionSet. Can be null.
     * @return The matching index position.
     * @exception IllegalArgumentException if the ApplicationPropertyDefinitionSet is not used in the project.
     */
    public int getPropertyDefinitionSetPosition(ApplicationPropertyDefinitionSet applicationPropertyDefinitionSet);    
    
    /**
     * Removes all ApplicationPropertyDefinitionSets from the set of ApplicationPropertyDefinitionSets.
     */
    public void removeAllPropertyDefinitionSets();
    
    /**
     * Returns the number of ApplicationPropertyDefinitionSets in this project.
     * @return The number of ApplicationPropertyDefinitionSets in this project.
     */
    public int getPropertyDefinitionSetCount();
    
    /**
     * Removes the ApplicationPropertyDefinitionSet at the given position.
     * @param index The zero-based index of the position.
     * @exception IllegalArgumentException if the index is out of bounds.
     */
    public void removePropertyDefinitionSet(int index);    

    /**
     * Moves the position of an ApplicationPropertyDefinitionSet within the list of ApplicationPropertyDefinitionSets.
     * @param oldIndex The original position of the ApplicationPropertyDefinitionSet. The value must be between 0 and the number of ApplicationPropertyDefinitionSets.
     * @param newIndex The new position of the ApplicationPropertyDefinitionSet. The value must be between 0 and the number of ApplicationPropertyDefinitionSets.
     * @exception IllegalArgumentException if the oldIndex is out of range.
     * @exception IllegalArgumentException if the newIndex is out of range.
     */
    public void movePropertyDefinitionSet(int oldIndex, int newIndex);     
    
    /**
     * Sorts the application property definition sets with the specified comparator.
     * @param comparator The comparator used for sorting.
     * @exception IllegalArgumentException if the comparator is null.
     */
    public void sortPropertyDefinitionSets(Comparator comparator);
    
    
    /**
     * Sets the startup plug of this application.
     * @param startupPlug The startup plug.
     * @exception IllegalArgumentException if startupPlug is null.
     * @exception IllegalArgumentException if startupPlug does not belong to the root component of this application.
     * @exception IllegalArgumentException if startupPlug has parameters.
     */
    public void setStartupPlug(InboundPlug startupPlug);

    /**
     * Returns the startup plug of this application.
     * @return The startup plug. Is never null.
     */
    public InboundPlug getStartupPlug();    
    
    /**
     * Returns true if this application has a startup plug.
     * @return true if this application has a startup plug.
     */
    public boolean hasStartupPlug();
     
}
