package com.sap.ide.metamodel.webdynpro.component.view;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOption;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;

import java.util.Comparator;

/**
 * Represents the binding of a view element property to a context element.
 */
public interface UIElementContextBinding extends WebDynproObject {
    
    /**
     * Gets the view element.
     * @return The view element.
     */
    public ViewElement getViewElement();
    
    
    
    /**
     * Creates new formatting option and adds it to the view element context binding.
     * @param foID The ID of the formatting option to create.
     * @return The new formatting option.
     * @throws CreateException Is thrown if the formatting option cannot be created.
     */
    public FormattingOption createFormattingOption(String foID) throws CreateException;

    /**
     * Crates a new formatting option and adds it to the exists formatting
     * options list in the appropriate position.
     * 
     * @param foID The name of the new formatting option.
     * @param position The position in the formatting option list.
     * @return The new formatting option.
     * @throws CreateException Is thrown if the formatting option cannot be created.
     */
    public FormattingOption createFormattingOption(String foID, int position) throws CreateException;
    
    /**
     * Checks, whether an formatting option with the given id exists.
     * @param id The id of the formatting option.
     * @return true if an formatting option with the given id exists, false otherwise.
     */
    public boolean hasFormattingOption(String id);

    /**
     * Gets the current number of formatting options.
     * @return the current number of formatting options
     */
    public int getFormattingOptionCount();

    /**
     * Gets an exists formatting option with the specified id.
     * @param id The id of the formatting option.
     * @return The formatting option if exists, null otherwise.
     */
    public FormattingOption getFormattingOption(String id);

    /**
     * Gets the exists formatting option with the specified position index.
     * @param position The position index of the formatting option.
     * @return The formatting option if exists, null otherwise.
     */
    public FormattingOption getFormattingOption(int position);

    /**
     * Gets all exists formatting options.
     * @return Returns the all formatting options.
     */
    public FormattingOption[] getFormattingOptions();
    
    /**
     * Get the position of an exists formatting option in the object.
     * @param fo The formatting option to get the position.
     * @return The position of the specified formatting option.
     */
    public int getFormattingOptionPosition(FormattingOption fo);
    
    /**
     * Moves a formatting option from one position to another.
     * @param source The source position.
     * @param target The target position.
     */
    public void moveFormattingOption(int source, int target);
    
    /**
     * Sorts the formatting options of this object.
     * @param sortRule The sort rule.
     */
    public void sortFormattingOptions(Comparator sortRule);
    


    /**
     * Sets the bound context element.
     * @param ce The context element to bind
     */
    public void setBoundContextElement(ContextElement ce);
    
    /**
     * Gets the bound context element.
     * @return referenced ctx element.
     * @see #hasBoundContextElement()
     */
    public ContextElement getBoundContextElement();
    
    /**
     * Checks, whether the bound context element property is available.
     * @return True if property exists, false otherwise.
     * @see #getBoundContextElement()
     */
    public boolean hasBoundContextElement();
    
    

    /**
     * Adds a new type component path element at the end of schema type component path list.
     * @param element The new type component path element to be added.
     */
    public void addTypeComponentPathElement(DevelopmentObject element);

    /**
     * Removes the given type component path element from the list.
     * @param element The type component path element to be removed
     */
    public void removeTypeComponentPathElement(DevelopmentObject element);
    
    /**
     * Checks, whether the given type component path element exists.
     * @param element The type component path element.
     * @return True if the given type component path element exists, false otherwise.
     */
    public boolean hasTypeComponentPathElement(DevelopmentObject element);

    /**
     * Returns the type component path elements of schema.
     * @return the schema type component path elements
     */
    public DevelopmentObject[] getTypeComponentPathElements();

    /**
     * Adds a type component path element at the given position in the list.
     * @param element the type component path element to added
     * @param position the position in the list
     */
    public void addTypeComponentPathElement(DevelopmentObject element, int position);

    /**
     * Returns the position of the given type component path element.
     * @param element  the type component path element
     * @return the position of the type component path element
     */
    public int getTypeComponentPathElementPosition(DevelopmentObject element);
    
    /**
     * Removes all type component path elements from the list.
     */
    public void removeAllTypeComponentPathElements();

    /**
     * Returns the number of type component path elements in the list.
     * @return the number of type component path elements.
     */
    public int getTypeComponentPathElementCount();

    /**
     * Removes a type component path element from the list at the given position.
     * @param position the position of the type component path element
     */
    public void removeTypeComponentPathElement(int position);
    
    /**
     * Move a type component path element from the one position to another.
     * @param sourcePosition the source position
     * @param targetPosition the target position
     */
    public void moveTypeComponentPathElement(int sourcePosition, int targetPosition);
    
    /**
     * Sort the list of type component path elements of schema.
     * @param sortRule the sort rule.
     */
    public void sortTypeComponentPathElements(Comparator sortRule);
    
    

    /**
     * Sets the user interface element property.
     * @param propertyName The property.
     * @see #hasUIElementProperty()
     */
    public void setUIElementProperty(AbstractViewElementPropertyDef propertyName);

    /**
     * Gets the user interface element property.
     * @return Returns the user interface element property.
     * @see #hasUIElementProperty()
     */
    public AbstractViewElementPropertyDef getUIElementProperty();
    
    /**
     * Checks, whether user interface element property exists.
     * @return true if the user interface element property exists, false otherwise.
     * @see #getUIElementProperty()
     */
    public boolean hasUIElementProperty(); 
    
}
