package com.sap.ide.metamodel.core.actions.contextmenu;

import com.sap.ide.metamodel.core.services.TextPool;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.internal.dialogs.PropertyPageManager;

/**
 * Eclipse form of MetaModel properties specific properties
 */
public class MMPropertiesAction implements IElementSingleAction {
    private final TextPool mText;
    
    /**
     * Every action instance fetches the shared text pool, though run and the availability checks
     * never read it.
     */
    public MMPropertiesAction() {
        mText = TextPool.getInstance();
    }
    
    /**
     * Returns the category of the action.
     * 
     * @return category of this action
     */
    public ICategory getCategory() {
        return Category.PROPERTIES;
    }
    
    /**
     * Returns the enable status.
     *
     * @param element element to verify for enabledness of this action
     * @return whether this action should be enabled
     */
    public boolean isEnabled(Element element) {
        return isAvailable(element);
    }
    
    /**
     * Checks whether this action should be available
     *
     * @param element element to verify for availability of this action
     * @return whether this action should be available
     */
    public boolean isAvailable(Element element) {
        // Only Model elements qualify; null and any other element type hide the action.
        if (element == null) {
            return false;
        } else if (!(element instanceof Model)) {
            return false;
        }
        
        // Activate action
        return true;
    }
    
    /**
     * Executes the action.
     *
     * @param element element to execute this action on
     */
    public void run(Element element) {
        // Create eclipse properties support
        Shell shell = Display.getDefault().getActiveShell();
        // Built only for its side effects; the instance is discarded and the dialog is driven by
        // the selection provider below.
        new PropertyPageManager();
        
        // Create selection support and property dialog
        if (element != null) {
            // The adapter resolves the element's model to an Eclipse project, so the dialog opens
            // that project's property pages rather than pages for the element itself.
            ISelectionProvider selProvider = new MMSelectionAdapter(element);
            IAction propertyAction = new PropertyDialogAction(shell, selProvider);
            propertyAction.run();
        }
    }
    
    /**
     * Inner class: Selection adapter
     */
    private class MMSelectionAdapter implements ISelectionProvider {
        private Element mElement;
        
        /**
         * Create selection provider
         */
        public MMSelectionAdapter(Element element) {
            mElement = element;
        }
        
        /*
         * @see org.eclipse.jface.viewers.ISelectionProvider.addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
         */
        public void addSelectionChangedListener(ISelectionChangedListener listener) {
        }
        
        /*
         * @see org.eclipse.jface.viewers.ISelectionProvider.getSelection()
         */
        public ISelection getSelection() {
            // Select the Eclipse project belonging to the element's model
            IProject eclipseProject = getEclipseProject(mElement);
            
            // A null selection is returned when no project could be found for the element's model.
            ISelection selection = null;
            if (eclipseProject != null) {
            	selection = new StructuredSelection(eclipseProject);
            }
            
            return selection;
        }
        
        /*
         * @see org.eclipse.jface.viewers.ISelectionProvider.removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
         */
        public void removeSelectionChangedListener(ISelectionChangedListener listener) {
            
        }
        
        /*
         * @see org.eclipse.jface.viewers.ISelectionProvider.setSelection(org.eclipse.jface.viewers.ISelection)
         */
        public void setSelection(ISelection selection) {
            
        }
    }
    
    private IProject getEclipseProject(Element element) {
    	IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        // The model's unique name is taken as the workspace project name, so a model only maps to
        // a project whose name matches exactly.
        String projectName = ((Element)element.getModel()).getUniqueName().getName();
        IProject eclipseProject = workspaceRoot.getProject(projectName);
        
        return eclipseProject;
    }
}
