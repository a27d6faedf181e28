package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;

/**
 * Navigation links of one window, stored as a separate document; link methods use the Navigations
 * spelling in their names.
 */
public interface NavigationLinks extends WebDynproObject, MainDevelopmentObject, MetamodelDocument {

  /**
   * Returns the window in which the navigation links are placed
   * 
   * @return window
   */
  public Window getWindow();

  //BEGIN CONVENIENCE - navigation link
    /**
     * Adds a navigation link to this navigation links.
     * 
     * @param uniqueName
     *          unique name for the navigation link
     * @return the newly created navigation link
     * @exception CreateException
     */
    public NavigationLink createNavigationsLink(String uniqueName)
    throws CreateException;

    /**
     * Checks if this navigation links contain a navigation link with the given name
     * 
     * @param uniqueName
     *          unique name of the searched navigation link
     * @return <code>true</code> if the navigation link exists; <code>false</code> otherwise
     */
    public boolean hasNavigationsLink(String uniqueName);

    /**
     * Returns the number of navigation links in this navigation links
     * 
     * @return number of navigation links in this navigation links
     */
    public int getNavigationsLinkCount();

    /**
     * Returns the navigation link with the given name
     * 
     * @param uniqueName
     *          unique name of the searched navigation link
     * @return the navigation link with the given name, <code>null</code> if no navigation link exists with this name
     * @see #hasNavigationsLink(String)
     */
    public NavigationLink getNavigationsLink(String uniqueName);

    /**
     * Returns all navigation links of this navigation links
     * 
     * @return all navigation links
     */
    public NavigationLink[] getNavigationLinks();
  //END CONVENIENCE
}
