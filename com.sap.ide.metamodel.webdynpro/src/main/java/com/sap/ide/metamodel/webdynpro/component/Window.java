package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.metamodel.webdynpro.enums.PublicPrivateEnum;

/**
 * A window is a view-like main document; it holds the viewset hierarchy root nodes, the navigation
 * links and the interface view binding of a component.
 */
public interface Window extends AbstractView, MainDevelopmentObject, MetamodelDocument {

  /**
   * @param hasCustomPadding
   *          the desired value for the hasCustomPadding property
   */
  public void setHasCustomPadding(boolean hasCustomPadding);

  /**
   * @return value of property
   */
  public boolean getHasCustomPadding();

  /**
   * @param helpDescription
   *          the desired value for the helpDescription property
   */
  public void setHelpDescription(String helpDescription);

  /**
   * Returns the current default help description for the window
   * 
   * @return current default description
   * @see #getHelpDescription(String)
   * @see #getHelpDescriptionAsTranslatableText()
   */
  public String getHelpDescription();

  /**
   * Return the help description depending on the passed logon language
   * 
   * @param logonLanguage
   *          specified logon language
   * @return language dependent description
   * @see #getHelpDescription()
   * @see #getHelpDescriptionAsTranslatableText()
   */
  public String getHelpDescription(String logonLanguage);

  /**
   * Returns the current default help description in a translatable text representation
   * 
   * @return translatable description
   * @see #getHelpDescription()
   */
  public TranslatableText getHelpDescriptionAsTranslatableText();

  /**
   * @param helpLink
   *          the desired value for the helpLink property
   */
  public void setHelpLink(String helpLink);

  /**
   * @return value of property
   */
  public String getHelpLink();

  /**
   * @param title
   *          the desired value for the title property
   */
  public void setTitle(String title);

  /**
   * Returns the current default title for the window
   * 
   * @return current default title
   * @see #getTitle(String)
   * @see #getTitleAsTranslatableText()
   */
  public String getTitle();

  /**
   * Return the title depending on the passed logon language
   * 
   * @param logonLanguage
   *          specified logon language
   * @return language dependent title
   * @see #getTitle()
   * @see #getTitleAsTranslatableText()
   */
  public String getTitle(String logonLanguage);

  /**
   * Returns the current default title in a translatable text representation
   * 
   * @return translatable title
   * @see #getTitle()
   */
  public TranslatableText getTitleAsTranslatableText();

  /**
   * @param visibility
   *          the desired value for the visibility property
   */
  public void setVisibility(PublicPrivateEnum visibility);

  /**
   * @return value of property
   */
  public PublicPrivateEnum getVisibility();

  /**
   * Returns the component in which this window is placed
   * 
   * @return The component in which this window is placed
   */
  public Component getComponent();

  /**
   * Method to create the {@link NavigationLinks} element of this window.
   * 
   * @param aUniqueName
   *          unique name of the new element
   * @return new element
   * @exception CreateException
   */
  public NavigationLinks createNavigationLinks(String aUniqueName)
    throws CreateException;

  /**
   * Method to create the {@link NavigationLinks} element of this window.
   * 
   * @param aUniqueName
   *          unique name of the new element
   * @param aPackageName
   *          package name of the new element
   * @return new element
   * @exception CreateException
   */
  public NavigationLinks createNavigationLinks(String aUniqueName,
                                      String aPackageName)
	throws CreateException;

  /**
   * Method to create the {@link NavigationLinks} element of this window.
   * 
   * @param aUniqueName
   *          unique name of the new element
   * @param aSourcePath
   *          source path of the new element
   * @return new element
   * @exception CreateException
   */
  public NavigationLinks createNavigationLinks(String aUniqueName,
                                      SourcePathIdentifier aSourcePath)
	throws CreateException;

  /**
   * Method to create the {@link NavigationLinks} element of this window.
   * 
   * @param aUniqueName
   *          unique name of the new element
   * @param aPackageName
   *          package name of the new element
   * @param aSourcePath
   *          source path of the new element
   * @return new element
   * @exception CreateException
   */
  public NavigationLinks createNavigationLinks(String aUniqueName,
                                      String aPackageName,
                                      SourcePathIdentifier aSourcePath)
	throws CreateException;

  /**
   * Checks whether an element exists.
   * 
   * @return <code>true</code> if element exists; <code>false</code> if element does not exist
   */
  public boolean hasNavigationLinks();

  /**
   * Returns the element if exists.
   * 
   * @return element or null, if specified element does not exist
   */
  public NavigationLinks getNavigationLinks();

  //BEGIN CONVENIENCE - View Set Hierarchy Root Nodes
    /**
     * Method to create a new {@link ViewUsage} element and to add it at the end of the list of
     * {@link ViewsetHierarchyNode} entities.
     * 
     * @param uniqueName
     *          unique name of the new element
     * @return new element
     * @exception CreateException
     */
    public ViewUsage createViewsetHierarchyRootNodeAsViewUsage(String uniqueName)
      throws CreateException;

    /**
     * Method to create a new {@link Viewset} element and to add it at the end of the list of
     * {@link ViewsetHierarchyNode} entities.
     * 
     * @param uniqueName
     *          unique name of the new element
     * @return new element
     * @exception CreateException
     */
    public Viewset createViewsetHierarchyRootNodeAsViewset(String uniqueName)
      throws CreateException;

    /**
     * Checks whether an element with the specified <code>uniqueName</code> exists in the list of
     * {@link ViewsetHierarchyNode} entities.
     * 
     * @param uniqueName
     *          unique name of the searched element
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasViewsetHierarchyRootNode(String uniqueName);

    /**
     * Returns the number of {@link ViewsetHierarchyNode} entities.
     * 
     * @return number of elements
     */
    public int getViewsetHierarchyRootNodeCount();

    /**
     * Returns the element with the specified <code>uniqueName</code> from the list of {@link ViewsetHierarchyNode}
     * entities.
     * 
     * @param uniqueName
     *          unique name of the searched element
     * @return element or null, if specified element does not exist
     */
    public ViewsetHierarchyNode getViewsetHierarchyRootNode(String uniqueName);

    /**
     * Returns all {@link ViewsetHierarchyNode} entities in a list. If there are no elements, an array with zero
     * elements is returned.
     * 
     * @return all entities of this type
     */
    public ViewsetHierarchyNode[] getViewsetHierarchyRootNodes();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - interface view
    /**
     * @param interfaceView
     *          the desired value for the interfaceView property
     */
    public void setInterfaceView(InterfaceView interfaceView);

    /**
     * Checks whether the given interface view may be set for this window.
     * 
     * @param interfaceView
     *          interface view to be checked
     * @return <code>true</code> if the interface view may be set, else <code>false</code>
     */
    public boolean canSetInterfaceView(InterfaceView interfaceView);

    /**
     * @return value of property or <code>null</code> if property is not set
     */
    public InterfaceView getInterfaceView();

    /**
     * @return true, if property value is set, else false
     */
    public boolean hasInterfaceView();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - default view set hierarchy root node
    /**
     * @param defaultNode
     *          the desired value for the defaultViewsetHierarchyRootNode property
     */
    public void setDefaultViewsetHierarchyRootNode(ViewsetHierarchyNode defaultNode);

    /**
     * @return value of property or <code>null</code> if property is not set
     */
    public ViewsetHierarchyNode getDefaultViewsetHierarchyRootNode();

    /**
     * @return true, if property value is set, else false
     */
    public boolean hasDefaultViewsetHierarchyRootNode();
  //END CONVENIENCE

  //BEGIN CONVENIENCE - Implemented Interface views
    /**
     * Method to add a new {@link InterfaceView} element to the list of implemented
     * {@link InterfaceView} entities.
     * 
     * @param aElement
     *          interface view which is added to the list
     */
    public void addImplementedInterfaceView(InterfaceView aElement);

    /**
     * Removes an element from the list of implemented {@link InterfaceView} entities.
     * 
     * @param aElement
     *          interface view which is removed from the list
     */
    public void removeImplementedInterfaceView(InterfaceView aElement);

    /**
     * Checks whether a specific {@link InterfaceView} element exists in the list of implemented
     * {@link InterfaceView} entities.
     * 
     * @param aElement
     *          interface view to be checked
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasImplementedInterfaceView(InterfaceView aElement);

    /**
     * Returns all implemented {@link InterfaceView} entities in a list.
     * 
     * @return all entities of this type
     */
    public InterfaceView[] getImplementedInterfaceViews();

    /**
     * Removes all elements from the list of implemented {@link InterfaceView} entities.
     * 
     */
    public void removeAllImplementedInterfaceViews();

    /**
     * Returns the number of implemented {@link InterfaceView} entities.
     * 
     */
    public int getImplementedInterfaceViewCount();
  //END CONVENIENCE
}
