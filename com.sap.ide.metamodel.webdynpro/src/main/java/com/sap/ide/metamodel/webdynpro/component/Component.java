package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.EmptyView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.model.Model;

import java.util.Comparator;

/**
 * A component is a main development object and its own metamodel document; it owns views, windows,
 * controllers, usages, message pool and interfaces listed in the sections below.
 */
public interface Component extends WebDynproObject, MainDevelopmentObject, MetamodelDocument {

  //BEGIN CONVENIENCE - Accessibility Info
    public AccessibilityInfo createAccessibilityInfo() throws CreateException;

    /**
     * Creates the single accessibility info of this component under the given unique name.
     */
    public AccessibilityInfo createAccessibilityInfo(String aUniqueName)
    throws CreateException;

    /**
     * Only one accessibility info exists per component, so there is no count or list accessor.
     */
    public boolean hasAccessibilityInfo();

    public AccessibilityInfo getAccessibilityInfo();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Component Interface
    public ComponentInterfaceImplementation createComponentInterface(String aUniqueName)
    throws CreateException;

    /**
     * Package name overloads place the created interface in that package; source path overloads
     * choose where its document is stored.
     */
    public ComponentInterfaceImplementation createComponentInterface(String aUniqueName,
                                                                     String aPackageName)
    throws CreateException;

    public ComponentInterfaceImplementation createComponentInterface(String aUniqueName,
                                                                     SourcePathIdentifier aSourcePath)
    throws CreateException;

    public ComponentInterfaceImplementation createComponentInterface(String aUniqueName,
                                                                     String aPackageName,
                                                                     SourcePathIdentifier aSourcePath)
    throws CreateException;

    /**
     * Only one component interface implementation exists per component.
     */
    public boolean hasComponentInterface();

    public ComponentInterfaceImplementation getComponentInterface();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Component Usage Group
    public ComponentUsageGroup createComponentUsageGroup(String uniqueName)
      throws CreateException;

    /**
     * Zero-based position in the usage group list; the single argument form appends at the end.
     */
    public ComponentUsageGroup createComponentUsageGroup(String uniqueName, int position)
      throws CreateException;

    public boolean hasComponentUsageGroup(String uniqueName);

    public int getComponentUsageGroupCount();

    public ComponentUsageGroup getComponentUsageGroup(String uniqueName);

    public ComponentUsageGroup getComponentUsageGroup(int position);

    public ComponentUsageGroup[] getComponentUsageGroups();

    /**
     * Returns -1 when the group is not in this component's list, as for the other position
     * lookups.
     */
    public int getComponentUsageGroupPosition(ComponentUsageGroup element);

    /**
     * Invalid source or target positions leave the list unchanged.
     */
    public void moveComponentUsageGroup(int sourcePosition, int targetPosition);

    /**
     * A null comparator sorts by default order.
     */
    public void sortComponentUsageGroups(Comparator comparator);
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Component Usage
    public ComponentUsage createComponentUsage(String uniqueName)
      throws CreateException;

    /**
     * Component usages are looked up only by unique name; unlike usage groups they have no
     * position, move or sort accessors.
     */
    public boolean hasComponentUsage(String uniqueName);

    public int getComponentUsageCount();

    public ComponentUsage getComponentUsage(String uniqueName);

    public ComponentUsage[] getComponentUsages();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Controller
    public Controller createController(String aUniqueName)
    throws CreateException;

    /**
     * Controllers can be created with or without a package name and source path, like views and
     * windows.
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
     * Overload that matches on both name and package, for two elements sharing a unique name in
     * different packages.
     */
    public boolean hasController(String aUniqueName,
                                 String aPackageName);

    public int getControllerCount();

    public Controller getController(String aUniqueName);

    /**
     * Returns null when no controller matches both name and package.
     */
    public Controller getController(String aUniqueName,
                                    String aPackageName);

    public Controller[] getControllers();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Empty View
    public EmptyView createEmptyView()
    throws CreateException;

    /**
     * Only one empty view exists per component; the no argument form creates it without an
     * explicit name.
     */
    public EmptyView createEmptyView(String aUniqueName)
    throws CreateException;

    public boolean hasEmptyView();

    public EmptyView getEmptyView();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Local Interface
    public LocalComponentInterface createLocalInterface(String aUniqueName)
    throws CreateException;

    public LocalComponentInterface createLocalInterface(String aUniqueName,
                                                        String aPackageName)
    throws CreateException;

    public LocalComponentInterface createLocalInterface(String aUniqueName,
                                                        SourcePathIdentifier aSourcePath)
    throws CreateException;

    public LocalComponentInterface createLocalInterface(String aUniqueName,
                                                        String aPackageName,
                                                        SourcePathIdentifier aSourcePath)
    throws CreateException;

    /**
     * Only one local interface exists per component.
     */
    public boolean hasLocalInterface();

    public LocalComponentInterface getLocalInterface();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Message Pool
    public MessagePool createMessagePool(String aUniqueName)
    throws CreateException;

    public MessagePool createMessagePool(String aUniqueName,
                                         String aPackageName)
    throws CreateException;

    public MessagePool createMessagePool(String aUniqueName,
                                         SourcePathIdentifier aSourcePath)
    throws CreateException;

    public MessagePool createMessagePool(String aUniqueName,
                                         String aPackageName,
                                         SourcePathIdentifier aSourcePath)
    throws CreateException;

    /**
     * Only one message pool exists per component.
     */
    public boolean hasMessagePool();

    public MessagePool getMessagePool();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Backend Resource
    public BackendResource createUsedBackendResource(String aUniqueName)
    throws CreateException;

    /**
     * Zero-based insertion position; the single argument overload appends at the end.
     */
    public BackendResource createUsedBackendResource(String aUniqueName,
                                                     int aPosition)
    throws CreateException;

    public boolean hasUsedBackendResource(String aUniqueName);

    public int getUsedBackendResourceCount();

    public BackendResource getUsedBackendResource(String aUniqueName);

    public BackendResource getUsedBackendResource(int aPosition);

    public BackendResource[] getUsedBackendResources();

    /**
     * Returns -1 when the given resource is not in the used backend resource list.
     */
    public int getUsedBackendResourcePosition(BackendResource aUsedOService);

    /**
     * Invalid positions leave the list unchanged.
     */
    public void moveUsedBackendResource(int sourcePosition,
                                        int targetPosition);

    /**
     * A null comparator sorts by default order.
     */
    public void sortUsedBackendResources(Comparator aComparator);
  //END CONVENIENCE

  //BEGIN CONVENIENCE - View
    public View createView(String aUniqueName)
    throws CreateException;

    public View createView(String aUniqueName,
                           SourcePathIdentifier aSourcePath)
    throws CreateException;

    public View createView(String aUniqueName,
                           String aPackageName)
    throws CreateException;

    public View createView(String aUniqueName,
                           String aPackageName,
                           SourcePathIdentifier aSourcePath)
    throws CreateException;

    public boolean hasView(String aUniqueName);

    /**
     * Matches on both name and package.
     */
    public boolean hasView(String aUniqueName,
                           String aPackageName);

    public int getViewCount();

    public View getView(String aUniqueName);

    public View getView(String aUniqueName,
                        String aPackageName);

    public View[] getViews();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Window
    public Window createWindow(String aUniqueName)
    throws CreateException;

    public Window createWindow(String aUniqueName,
                               SourcePathIdentifier aSourcePath)
    throws CreateException;

    public Window createWindow(String aUniqueName,
                               String aPackageName)
    throws CreateException;

    public Window createWindow(String aUniqueName,
                               String aPackageName,
                               SourcePathIdentifier aSourcePath)
    throws CreateException;

    public boolean hasWindow(String aUniqueName);

    /**
     * Matches on both name and package.
     */
    public boolean hasWindow(String aUniqueName,
                             String aPackageName);

    public int getWindowCount();

    public Window getWindow(String aUniqueName);

    public Window getWindow(String aUniqueName,
                            String aPackageName);

    public Window[] getWindows();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Component Controller
    /**
     * @param componentController
     *          the desired value for the componentController property
     */
    public void setComponentController(Controller componentController);

    /**
     * @return value of property or <code>null</code> if property is not set
     */
    public Controller getComponentController();

    /**
     * @return true, if property value is set, else false
     */
    public boolean hasComponentController();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Configuration Controller
    /**
     * @param configurationController
     *          the desired value for the configurationController property
     */
    public void setConfigurationController(Controller configurationController);

    /**
     * @return value of property or <code>null</code> if property is not set
     */
    public Controller getConfigurationController();

    /**
     * @return true, if property value is set, else false
     */
    public boolean hasConfigurationController();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Implemented Interface
    /**
     * Method to add a new {@link ComponentInterfaceDefinition} element to the list of implemented
     * {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          interface which is added to the list
     */
    public void addImplementedInterface(ComponentInterfaceDefinition aElement);

    /**
     * Removes an element from the list of implemented {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          interface which is removed from the list
     */

    public void removeImplementedInterface(ComponentInterfaceDefinition aElement);

    /**
     * Checks whether a specific {@link ComponentInterfaceDefinition} element exists in the list of implemented
     * {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          interface to be checked
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasImplementedInterface(ComponentInterfaceDefinition aElement);

    /**
     * Returns all implemented {@link ComponentInterfaceDefinition} entities in a list.
     * 
     * @return all entities of this type
     */

    public ComponentInterfaceDefinition[] getImplementedInterfaces();

    /**
     * Removes all elements from the list of implemented {@link ComponentInterfaceDefinition} entities.
     * 
     */
    public void removeAllImplementedInterfaces();

    /**
     * Returns the number of implemented {@link ComponentInterfaceDefinition} entities.
     * 
     */

    public int getImplementedInterfaceCount();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Used Model
    /**
     * Adds a {@link Model} element to the list of used {@link Model} entities.
     * 
     * @param aElement
     *          model element to be added
     */
    public void addUsedModel(Model aElement);

    /**
     * Removes an element from the list of used {@link Model} entities.
     * 
     * @param aElement
     *          element to be removed
     */
    public void removeUsedModel(Model aElement);

    /**
     * Checks whether a specific {@link Model} element exists in the list of used {@link Model} entities.
     * 
     * @param aElement
     *          element to be checked
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasUsedModel(Model aElement);

    /**
     * Returns all used {@link Model} entities in a list. If there are no elements, an array with zero elements is
     * returned.
     * 
     * @return all entities of this type
     */
    public Model[] getUsedModels();

    /**
     * Removes all elements from the list of used {@link Model} entities. If there are no elements, nothing happens.
     * 
     * @see #getUsedModelCount()
     */
    public void removeAllUsedModels();

    /**
     * Returns the number of used {@link Model} entities.
     * 
     * @return number of elements
     */
    public int getUsedModelCount();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Used UI Element Library
    /**
     * Adds a {@link UIElementLibrary} element to the list of used {@link UIElementLibrary} entities.
     * 
     * @param aElement
     *          library element to be added
     */
    public void addUsedUIELibrary(UIElementLibrary aElement);

    /**
     * Removes an element from the list of used {@link UIElementLibrary} entities.
     * 
     * @param aElement
     *          element to be removed
     */
    public void removeUsedUIELibrary(UIElementLibrary aElement);

    /**
     * Checks whether a specific {@link UIElementLibrary} element exists in the list of used {@link UIElementLibrary}
     * entities.
     * 
     * @param aElement
     *          element to be checked
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasUsedUIELibrary(UIElementLibrary aElement);

    /**
     * Returns all used {@link UIElementLibrary} entities in a list. If there are no elements, an array with zero
     * elements is returned.
     * 
     * @return all entities of this type
     */
    public UIElementLibrary[] getUsedUIELibraries();

    /**
     * Removes all elements from the list of used {@link UIElementLibrary} entities. If there are no elements, nothing
     * happens.
     * 
     * @see #getUsedUIELibraryCount()
     */
    public void removeAllUsedUIELibraries();

    /**
     * Returns the number of used {@link UIElementLibrary} entities.
     * 
     * @return number of elements
     */
    public int getUsedUIELibraryCount();
  //END CONVENIENCE
}
