package com.sap.ide.metamodel.webdynpro.framework;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

import java.util.Comparator;

/**
 * object ApplicationPropertyDefinitionSet.<br>
 * 
 * Each instance of this entity type represents an application-property-definition-set. An application-property-definition-set is 
 * a set of related application-property-definitions that is defined by a particular entity. 
 * 
 * <p>
 * <b>Metamodel documentation of ApplicationPropertyDefinitionSet</b><br>
 * <br>
 * Each instance of this entity type represents an application-property-definition-set. An application-property-definition-set is <br>
 * a set of related application-property-definitions that is defined by a particular entity. <br>
 * <br>
 * A property set defined by a known entity - i.e. either an a metamodel entity or an entity that is defined in the FMM - must lead <br>
 * to the qualified name for that entity as the fully qualified text length of the name is restricted to 120. This prevents name conflicts. <br>
 * <br>
 * <br>
 *
 */
public interface ApplicationPropertyDefinitionSet
  extends WebDynproObject, MainDevelopmentObject, MetamodelDocument
{

  /**
   * Association createPropertyDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: propertyDefinitionName: name &rarr; propertyDefinitions</i>
   * @param key The key of the created ApplicationPropertyDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created ApplicationPropertyDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ApplicationPropertyDefinition createPropertyDefinition (String key)
    throws CreateException;

  /**
   * Association createPropertyDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: propertyDefinitionName: name &rarr; propertyDefinitions</i>
   * @param key The key of the created ApplicationPropertyDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @param    insertPosition  position starting with 1 where the element should be inserted. If the insertion position is greater 
   * than the current size then the element is appended at the end.
   * 
   * @return created ApplicationPropertyDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ApplicationPropertyDefinition createPropertyDefinition (String key, int insertPosition)
    throws CreateException;

  /**
   * Association hasPropertyDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: propertyDefinitionName: name &rarr; propertyDefinitions</i>
   * 
   * @param key The key of the ApplicationPropertyDefinition object which should be returned
   *
   * @return true if the Application Property Definition exists, else false.
  */
  public boolean hasPropertyDefinition (String key);

  /**
   * Association getPropertyDefinitionCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: propertyDefinitionName: name &rarr; propertyDefinitions</i>
   * 
   * @return number of ApplicationPropertyDefinition objects
  */
  public int getPropertyDefinitionCount ();

  /**
   * Association getPropertyDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: propertyDefinitionName: name &rarr; propertyDefinitions</i>
   * @param key The key of the ApplicationPropertyDefinition object which should be returned
   * 
   * @return the Application Property Definition with the specified key, or null
  */
  public ApplicationPropertyDefinition getPropertyDefinition (String key);

   /**
   * Association getPropertyDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param position position of ApplicationPropertyDefinition objects, starting with 1
   *
   * @return ApplicationPropertyDefinition object with the specified position, or null in the translatableTexts taget role are not navigable.
   */
  public ApplicationPropertyDefinition getPropertyDefinition (int position);

   /**
   * getPropertyDefinitions method for "ApplicationPropertyDefinition" association:<br>
   * Gets or sets the application-property-definitions of this set 
   *            
   * <ul>
   * <i>Multiplicity: 1 .. *</i>
   *
   * @return  array of ApplicationPropertyDefinition's
   */
  public ApplicationPropertyDefinition[] getPropertyDefinitions ();

  /**
   * Association getPropertyDefinitionPosition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    objectToFind  the object which position returned, or null in the translatableTexts taget role are not navigable.
   *
   * @return  int the position starting with 1
   */
  public int getPropertyDefinitionPosition (ApplicationPropertyDefinition objectToFind);

  /**
   * Association movePropertyDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    oldIndex  current position of the ApplicationPropertyDefinition object, starting with 1
   *
   * @param    newIndex  new position of the ApplicationPropertyDefinition object, starting with 1
   */
  public void movePropertyDefinition (int oldIndex, int newIndex);

  /**
   * Association sortPropertyDefinitions.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param order the sort order for the propertyDefinitions association
   */
  public void sortPropertyDefinitions (Comparator order);

}
