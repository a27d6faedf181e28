/*
 * Eclipse object action delegate that remembers the Element behind the current selection and, when
 * run, brings up the project browser view by its ID and asks it to select that element.
 * selectionChanged takes the element either directly or through the IAdaptable adapter, and run
 * opens or activates the view. The loadClass helper resolves Class objects lazily into static
 * fields, which are used for error logging and for the adapter lookup.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.diagram;

import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.views.ProjectBrowserView;
import com.tssap.selena.model.elements.Element;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class SelectInWDExplorerAction implements IObjectActionDelegate {
    

    private Shell mShell;
    private Element mElement;
    private Object myObject;
    

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#setActivePart(org.eclipse.jface.action.IAction,
     *      org.eclipse.ui.IWorkbenchPart)
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
        // The site's shell is stored on every part activation.
        mShell = ((IWorkbenchSite) targetPart.getSite()).getShell();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        String id = null;
        String viewID = "com.sap.ide.webdynpro.projectbrowser.views.ProjectBrowserView";
        
        try {
            // showView opens the view or brings it to the front. A failure is logged and execution
            // continues; the findView null check below covers the case where the view was not
            // created.
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(viewID);
        } catch (PartInitException e) {
            ProjectBrowserPlugin.internalError(projectBrowserViewClass != null ? projectBrowserViewClass : (projectBrowserViewClass = loadClass("com.sap.ide.webdynpro.projectbrowser.views.ProjectBrowserView")), "run",
                "Could not initialize Web Dynpro Explorer", e, false);
        }

        IViewPart view =
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(viewID);

        if (view != null) {
            ((ProjectBrowserView) view).selectElement(mElement);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {

        // The selection is assumed to be structured. An empty selection yields null, which falls
        // into the last branch and clears the element.
        Object o = ((IStructuredSelection) selection).getFirstElement();
        if (o instanceof Element) {
            mElement = (Element) o;
            myObject = null;
        } else if (o instanceof IAdaptable) {
            mElement =
                    (Element) ((IAdaptable) o)
                            .getAdapter(elementClass != null ? elementClass : (elementClass = loadClass("com.tssap.selena.model.elements.Element")));
            // A selection that adapts to no Element is kept in myObject, and mElement is left
            // null.
            if (mElement == null) {
              myObject = o;
            }
        } else {
            myObject = o;
            mElement = null;
        }
    }
    
    /**
     * Each field is filled on first use by the conditional expression at its call site, so
     * Class.forName runs once per class rather than on every call.
     */
    static Class projectBrowserViewClass;
    static Class elementClass;

    /**
     * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, so callers need no
     * checked exception handling.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }

    }
}
