package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;

import java.util.Comparator;

/**
 * Shared base for component interface definitions, implementations and local interfaces; holds
 * controllers, interface views and the interface and configuration controller properties.
 */
public interface ComponentInterface extends WebDynproObject {

  /**
   * @param nativeInheritance
   *          the desired value for the nativeInheritance property
   */
  public void setNativeInheritance(boolean nativeInheritance);

  /**
   * @return value of property
   */
  public boolean getNativeInheritance();

  //BEGIN CONVENIENCE - Controller
    public Controller createController(String aUniqueName)
      throws CreateException;

    /**
     * Same overload pattern as in Component: optional package name and source path.
     */
    public Controller createController(String aUniqueName,
                                       SourcePathIdentifier aSourcePath)
      throws CreateException;

    public Controller createController(String aUniqueName,
                                       String aPackageName)
      throws CreateException;

    public Controller createController(String aUniqueName,
                                       String aPackageName,
                                       SourcePathIdentifier aSourcePath)
      throws CreateException;

    public boolean hasController(String aUniqueName);

    /**
     * Matches on both name and package.
     */
    public boolean hasController(String aUniqueName,
                                 String aPackageName);

    public int getControllerCount();

    public Controller getController(String aUniqueName);

    public Controller getController(String aUniqueName,
                                    String aPackageName);

    public Controller[] getControllers();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Interface View
    public InterfaceView createInterfaceView(String aUniqueName)
      throws CreateException;

    /**
     * Interface views follow the same create and lookup overloads as controllers.
     */
    public InterfaceView createInterfaceView(String aUniqueName,
                                             SourcePathIdentifier aSourcePath)
      throws CreateException;

    public InterfaceView createInterfaceView(String aUniqueName,
                                             String aPackageName)
      throws CreateException;

    public InterfaceView createInterfaceView(String aUniqueName,
                                             String aPackageName,
                                             SourcePathIdentifier aSourcePath)
      throws CreateException;

    public boolean hasInterfaceView(String aUniqueName);

    /**
     * Matches on both name and package.
     */
    public boolean hasInterfaceView(String aUniqueName,
                                    String aPackageName);

    public int getInterfaceViewCount();

    public InterfaceView getInterfaceView(String aUniqueName);

    public InterfaceView getInterfaceView(String aUniqueName,
                                        String aPackageName);

    public InterfaceView[] getInterfaceViews();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - interface controller
    /**
     * @param anInterfaceController
     *          the desired value for the interfaceController property
     */
    public void setInterfaceController(Controller anInterfaceController);

    /**
     * @return value of property or <code>null</code> if property is not set
     */
    public Controller getInterfaceController();

    /**
     * @return true, if property value is set, else false
     */
    public boolean hasInterfaceController();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Configuration Controller
    /**
     * @param aConfigurationController
     *          the desired value for the configurationController property
     */
    public void setConfigurationController(Controller aConfigurationController);

    /**
     * @return value of property or <code>null</code> if property is not set
     */
    public Controller getConfigurationController();

    /**
     * @return true, if property value is set, else false
     */
    public boolean hasConfigurationController();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Extended Interface
    /**
     * Method to add a new {@link ComponentInterfaceDefinition} element to the end of the list of extended
     * {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          model element to be added
     * @see #addExtendedInterface(ComponentInterfaceDefinition, int)
     */
    public void addExtendedInterface(ComponentInterfaceDefinition aElement);

    /**
     * Removes an element from the list of extended {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          element to be removed
     * @see #removeExtendedInterface(int)
     */
    public void removeExtendedInterface(ComponentInterfaceDefinition aElement);

    /**
     * Checks whether a specific {@link ComponentInterfaceDefinition} element exists in the list of extended
     * {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          element to be checked
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasExtendedInterface(ComponentInterfaceDefinition aElement);

    /**
     * Returns all extended {@link ComponentInterfaceDefinition} entities in a list. If there are no elements, an array
     * with zero elements is returned.
     * 
     * @return all entities of this type
     */
    public ComponentInterfaceDefinition[] getExtendedInterfaces();

    /**
     * Method to add a new {@link ComponentInterfaceDefinition} element at the specified position of the list of
     * extended {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          model element to be added
     * @param aPosition
     *          position at which the given element should be inserted, position must be between 0 and
     *          <code>getExtendedInterfaceCount()</code>
     */
    public void addExtendedInterface(ComponentInterfaceDefinition aElement,
                                     int aPosition);

    /**
     * Returns the position of the passed extended {@link ComponentInterfaceDefinition } in the list of extended
     * {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          element to be searched for
     * @return the position of this extended interface
     */
    public int getExtendedInterfacePosition(ComponentInterfaceDefinition aElement);

    /**
     * Removes all elements from the list of extended {@link ComponentInterfaceDefinition} entities. If there are no
     * elements, nothing happens.
     * 
     * @see #getExtendedInterfaceCount()
     */
    public void removeAllExtendedInterfaces();

    /**
     * Returns the number of extended {@link ComponentInterfaceDefinition} entities.
     * 
     * @return number of elements
     */
    public int getExtendedInterfaceCount();

    /**
     * Removes an extended {@link ComponentInterfaceDefinition} entity at a specific position in the list. If the
     * specified position is invalid, no remove is performed.
     * 
     * @param aPosition
     *          zero-based position in the list
     * @see #getExtendedInterfaceCount()
     * @see #removeExtendedInterface(ComponentInterfaceDefinition)
     */
    public void removeExtendedInterface(int aPosition);

    /**
     * Moves a extended {@link ComponentInterfaceDefinition} entity to a new position within the list. If the specified
     * source or target position is invalid, no move is performed.
     * 
     * @param aSourcePosition
     *          zero-based source position in the list
     * @param aTargetPosition
     *          zero-based target position in the list
     * @see #getExtendedInterfacePosition(ComponentInterfaceDefinition)
     * @see #sortExtendedInterfaces(Comparator)
     */
    public void moveExtendedInterface(int aSourcePosition,
                                      int aTargetPosition);

    /**
     * Sorts the list of extended {@link ComponentInterfaceDefinition} entities according to default order or using the
     * specified {@link Comparator}
     * 
     * @param aComparator
     *          {@link Comparator} interface; may be null for default order
     */
    public void sortExtendedInterfaces(Comparator aComparator);
  //END CONVENIENCE
}
