package com.sap.ide.metamodel.webdynpro.component.view;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.Window;

/**
 * Represents an interface view of a component 
 */
public interface InterfaceView extends AbstractView, MainDevelopmentObject, MetamodelDocument {

    /**
     * Gets the component interface of this view.
     * @return The referenced component interface.
     */
    public ComponentInterface getComponentInterface();

    /**
     * Sets the window with which the interface view works.
     * @param window the window to be set
     */
    public void setWindow(Window window);

    /**
     * Checks, whether the window can be set to the given value.
     * @param window the window to be set
     * @return True if window can be set to given value, false otherwise.
     */
    public boolean canSetWindow(Window window);

    /**
     * Gets the window with which the interface view works.
     * @return referenced window.
     * @see #hasWindow()
     */
    public Window getWindow();

    /**
     * Checks, whether the window property is available.
     * @return True if property exists, false otherwise.
     * @see #getWindow()
     */
    public boolean hasWindow();
    
}
