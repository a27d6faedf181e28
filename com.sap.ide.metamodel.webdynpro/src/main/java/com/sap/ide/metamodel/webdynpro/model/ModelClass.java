package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.AppClass;

import java.util.Comparator;

/**
 * A data model component that describes the design time
 * metadate of a class in the application-global data model.
 */
public interface ModelClass extends AppClass, MainDevelopmentObject, MetamodelDocument {

  /**
   * Abstractness of this class. Model attribute.
   */
  void setIsAbstract(boolean isAbstract);

  /**
   * Returns the abstractness of this class
   */
  boolean getIsAbstract();

  /**
   * "Interface" marker.
   */
  void setIsInterface(boolean isInterface);

  /**
   * Returns whether this class is marked as "Interface".
   */
  boolean getIsInterface();

  /**
   * "Root object" marker.
   */
  void setIsRootObject(boolean isRootObject);

  /**
   * Returns whether this class is marked as "Root object".
   */
  boolean getIsRootObject();

  /**
   * Stereotype of this class.
   */
  void setStereotype(String stereotype);

  /**
   * Returns the stereotype of this class.
   */
  String getStereotype();

  /**
   * Returns the model of this model class's application.
   */
  Model getModel();

  /**
   * Creates and returns a new event handler with given name as
   * last logical parameter in this model class. Does not create modeler information.
   * If the new event handler happens to be an abstract event handler in the
   * metamodel, then it is also abstract in the modeler by default. The default action
   * adds "abstract" to "maturity" list.
   *
   * @throws InvalidObjectException If the given name is the name of an abstract event handler
   *                                and this model class is not abstract
   */
  ModelClassEventHandler createEventHandler(String name)
      throws CreateException;

  /**
   * Creates and returns a new event handler with given name at given
   * logical positionin this model class. Does not create modeler information.
   * If the new event handler happens to be an abstract event handler in the
   * metamodel, then it is also abstract in the modeler by default. The default action
   * adds "abstract" to "maturity" list.
   *
   * @throws InvalidObjectException If the given name is the name of an abstract event handler
   *                                and this model class is not abstract
   */
  ModelClassEventHandler createEventHandler(String name, int position)
      throws CreateException;

  /**
   * Creates and returns a new method with given name as last logical parameter
   * in this model class. Does not create modeler information.
   * If the new method happens to be an abstract method in the metamodel,
   * then it is also abstract in the modeler by default. The default action
   * adds "abstract" to "maturity" list.
   *
   * @throws InvalidObjectException If the given name is the name of an abstract method
   *                                and this model class is not abstract
   */
  ModelClassMethod createMethod(String name)
      throws CreateException;

  /**
   * Creates and returns a new method with given name at given logical position
   * in this model class. Does not create modeler information.
   * If the new method happens to be an abstract method in the metamodel,
   * then it is also abstract in the modeler by default. The default action
   * adds "abstract" to "maturity" list.
   *
   * @throws InvalidObjectException If the given name is the name of an abstract method
   *                                and this model class is not abstract
   */
  ModelClassMethod createMethod(String name, int position)
      throws CreateException;

  /**
   * Creates and returns a new attribute with given name as last logical parameter in this class.
   * Does not create modeler information.
   * If the new property happens to be an abstract property in the metamodel,
   * then it is also abstract in the modeler by default. The default action
   * adds "abstract" to "maturity" list.
   *
   * @throws InvalidObjectException If the given name is the name of an abstract property
   *                                and this model class is not abstract
   */
  ModelClassProperty createProperty(String name)
      throws CreateException;

  /**
   * Creates and returns a new attribute with given name at given logical position in this
   * class. Does not create modeler information.
   * If the new property happens to be an abstract property in the metamodel,
   * then it is also abstract in the modeler by default. The default action
   * adds "abstract" to "maturity" list.
   *
   * @throws InvalidObjectException If the given name is the name of an abstract property
   *                                and this model class is not abstract
   */
  ModelClassProperty createProperty(String name, int position)
      throws CreateException;

  /**
   * Creates a new model class setting with the given name.
   * The given name has to be the name of a registered ModelClassSetting entity.
   *
   * @throws InvalidNameException     if the given name is not an identifier starting with
   *                                  an lower-class letter followed by an arbitrary number
   *                                  of letters and digits
   * @throws InvalidObjectException   if a model class setting with the given name is not registered
   * @throws ContextExistsException   if a model class setting with the given context already exists
   */
  ModelClassSetting createSetting(String name)
      throws CreateException;

  /**
   * Returns whether a model class setting with the given name exists.
   */
  boolean hasSetting(String name);

  /**
   * Returns the number of model class settings.
   */
  int getSettingCount();

  /**
   * Returns the model class setting with the given name.
   * If no such model class setting exists <code>null</code> is returned.
   */
  ModelClassSetting getSetting(String name);

  /**
   * Returns all model class settings.
   * If no such model class setting exists an empty array is returned.
   */
  ModelClassSetting[] getSettings();

  /**
   * Declares given class as inherited by this class.
   * All methods, event handlers, attributes and interfaces of inherited class
   * are also available as methods, event handlers, attributes and interfaces in this class.
   *
   * @throws InvalidObjectException   if this interface is directly or indirectly
   *                                  infering from the given interface
   */
  void addInterface(ModelClass modelClass);

  /**
   * Removes the given inferred interface.
   */
  void removeInterface(ModelClass modelClass);

  /**
   * Returns whether this class infers from the given class.
   */
  boolean hasInterface(ModelClass modelClass);

  /**
   * Returns all directly inferred interfaces.
   * If no such interface exists an empty array is returned.
   */
  ModelClass[] getInterfaces();

  /**
   * Adds inferred interface at given position to this class.
   * If the given interface is already contained it is moved to the given position.
   */
  void addInterface(ModelClass modelClass, int position);

  /**
   * Returns the position at which the given inferred interface is stored.
   */
  int getInterfacePosition(ModelClass modelClass);

  /**
   * Removes all inferred interfaces.
   */
  void removeAllInterfaces();

  /**
   * Returns the number of interfaces infered by this interface.
   */
  int getInterfaceCount();

  /**
   * Removes inferred interface at the given position.
   * If position is out of bounds does nothing.
   */
  void removeInterface(int position);

  /**
   * Moves the inferred interface at the given position
   * to <code>toPosition</code>.
   * If the interface or any of the positions is out of bounds
   * does nothing.
   */
  void moveInterface(int fromPosition, int toPosition);

  /**
   * Sorts all directly inferred interfaces according
   * to given comparator.
   */
  void sortInterfaces(Comparator comparator);

  /**
   * Used to bind a structure (complex type) 
   * to the model class
   */
  void setStructure(DevelopmentObject structure);

  /**
   * Returns the bound structure as a development object.
   */
  DevelopmentObject getStructure();

  /**
   * Returns whether a bound structure exists.
   */
  boolean hasStructure();
}
