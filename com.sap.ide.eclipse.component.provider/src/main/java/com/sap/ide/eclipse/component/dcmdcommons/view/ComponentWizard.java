/*
 * Runs a JFace wizard whose finish, cancel and can-finish answers all come from an
 * IWizardController, and also acts as the root of a tree of IView objects looked up by integer
 * key. Subclasses must call setWizardController before the wizard is used, because those three
 * callbacks dereference the controller directly. A model change calls updateView, which first
 * makes the container re-read button state and then refreshes every registered child view.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.wizard.Wizard;

public class ComponentWizard extends Wizard implements IView {

    private int theKey;
    private IWizardController theController;
    /**
     * Children keyed by the Integer of their getKey(); adding a second view with the same key
     * replaces the first.
     */
    private HashMap theChildViews = new HashMap();

    /**
     * Constructor for ComponentWizard.
     */
    public ComponentWizard(int pKey) {
        super();
        theKey = pKey;
        this.setHelpAvailable(true);
    }

    /**
     * The controller is not a constructor argument, so it stays null until a subclass sets it
     * here.
     */
    protected void setWizardController(IWizardController aController) {
        theController = aController;
    }

    protected IWizardController getWizardController() {
        return theController;
    }
    /**
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        return theController.performFinish();
    }
    
    /**
     * @see org.eclipse.jface.wizard.IWizard#performCancel()
     */
    public boolean performCancel() {
        return theController.performCancel();
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#canFinish()
     */
    public boolean canFinish() {
        return theController.canFinish();
    }
 
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#handleModelChange(ModelChangeEvent)
     */
    public void handleModelChange(ModelChangeEvent modelChangeEvent) {
        updateView();
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getKey()
     */
    public int getKey() {
        return theKey;
    }
    
    /**
     * Method to add a child view to this wizard.
     * 
     * @param aChild The child view to add
     */
    public void addView(IView aChild) {
        theChildViews.put(new Integer(aChild.getKey()), aChild);
    }
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getView(int)
     */
    public IView getView(int pKey) {
        IView result = null;
        // Search order is this wizard, then each child in HashMap order (not insertion order),
        // checking the child's key and then its own getView; the first hit wins and null means no
        // match. Example: wizard 1 holding page 2 with control view 5, getView(5) finds page 2's
        // key differs, asks page 2, and returns view 5.
        if (pKey == this.getKey()) {
            result = this;
        } else {
            Iterator aChildViewIter = this.getChildViews();
            while (aChildViewIter.hasNext()) {
                IView aChildView = (IView) aChildViewIter.next();
                if (aChildView.getKey() == pKey) {
                    result = aChildView;
                    break;
                }
                IView aDescendant = aChildView.getView(pKey);
                if (aDescendant != null) {
                    result = aDescendant;
                    break;
                } 
            } 
        }        
        return result;
    }
    /**
     *  Method to retrieve the child views of this wizard. 
     *  
     * @return Iterator Retrieves the corresponding child Views.
     */
    public Iterator getChildViews() {
        // Yields the child views themselves, not map entries; remove() on this iterator deletes
        // the child from this wizard.
        Set aSetOfEntries = theChildViews.entrySet();
        final Iterator anEntrySetIterator = aSetOfEntries.iterator();
        
        Iterator anIter = new Iterator() {
            private Iterator theEntrySetIterator = anEntrySetIterator;
            
            public boolean hasNext() {
                return theEntrySetIterator.hasNext();
            }

            public Object next() {
                Map.Entry anEntry = (Map.Entry) theEntrySetIterator.next();
                return anEntry.getValue();
            }

            public void remove() {
                theEntrySetIterator.remove();
            }
        };
        return anIter;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getControlView(int)
     */
    public IControlView getControlView(int pKey) {
        // Reuses the recursive search, then drops any hit that is not an IControlView, so asking
        // for a page's key or the wizard's own key gives null.
        IView result = this.getView(pKey);
        if (!(result instanceof IControlView)) {
            result = null;
        }
        return (IControlView)result;
    }
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#updateView()
     */
    public void updateView() {
        updateWizard();
        Iterator aChildIter = this.getChildViews();
        while (aChildIter.hasNext()) {
            IView aChild = (IView) aChildIter.next();
            aChild.updateView();
        }
    }
    /**
     * method to update the Wizard.
     */
    protected void updateWizard() {
        // Makes the container re-query canFinish and the pages, which lead back to the controller;
        // the wizard must already be placed in a container.
        getContainer().updateButtons();
    }
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getChildControlViews()
     */
    public Iterator getChildControlViews() {
        // The wizard keeps no control views of its own, so it always returns an empty iterator.
        return new ArrayList().iterator();
    }
}
