package com.sap.ide.jcb.core.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * Helper class containing resource access methods.
 */
public class ResourceHelper
{
    //~ Static/Instance fields -----------------------------------------------------------------------------------------

    /**
     * Lazily loaded class object of {@link ISetSelectionTarget}.
     */
    static Class iSetSelectionTargetClass;

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Selects and reveals the given resource in the open parts and opens it in an editor.
     * Nothing happens if any of the arguments is <code>null</code>.
     *
     * @param resource    the resource to select (may be <code>null</code>).
     * @param workbench   an instance of a workbench. <code>null</code> is allowed.
     * @param displayHint the widget display used to open the editor (may be <code>null</code>).
     */
    public static void openResource(
        IResource resource,
        IWorkbench workbench,
        Display displayHint)
    {
        // A null display is rejected here as well, so neither the reveal nor the editor opening
        // runs when only the display is missing.
        if ((resource == null) || (workbench == null) || (displayHint == null))
        {
            return;
        }

        // Reveal is queued before the editor is opened; both steps post asynchronous work, so the
        // reveal runnables run first on the display thread.
        selectAndReveal(resource,workbench);
        openResourceInEditor(resource,workbench,displayHint);
    }

    /**
     * Reveals the given resource in all open views and editors of the active page that can show a selection.
     *
     * @param resource  the resource to select (may be <code>null</code>)
     * @param workbench the workbench (may be <code>null</code>)
     */
    public static void selectAndReveal(
        IResource resource,
        IWorkbench workbench)
    {
        if ((workbench == null) || (resource == null))
        {
            return;
        }

        final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        if (window == null)
        {
            return;
        }

        final IWorkbenchPage page = internalGetActivePage(workbench);
        if (page == null)
        {
            return;
        }

        // Only parts already instantiated are collected: getPart(false) does not restore lazily
        // created views or editors, so parts that were never shown are skipped.
        List parts = new ArrayList();

        //collect all opened views from the workbench
        IViewReference[] viewRefs = page.getViewReferences();

        for (int refIndex = 0; refIndex < viewRefs.length; ++refIndex)
        {
            if (viewRefs[refIndex].getPart(false) != null)
            {
                parts.add(viewRefs[refIndex].getPart(false));
            }
        }

        //collect all opened editors from the workbench
        IEditorReference[] refs = page.getEditorReferences();
        for (int refIndex = 0; refIndex < refs.length; ++refIndex)
        {
            if (refs[refIndex].getPart(false) != null)
            {
                parts.add(refs[refIndex].getPart(false));
            }
        }

        // Select and reveal the resource in the opened views
        final ISelection selection = new StructuredSelection(resource);
        for (Iterator iterator = parts.iterator(); iterator.hasNext();)
        {
            IWorkbenchPart part = (IWorkbenchPart)iterator.next();
            ISetSelectionTarget target = null;
            if (part instanceof ISetSelectionTarget)
            {
                target = (ISetSelectionTarget)part;
            }
            else
            {
                // Parts that do not implement the interface directly may still offer it as an
                // adapter. The class object is cached in the static field on first use, so later
                // calls skip the lookup.
                target = (ISetSelectionTarget)((IAdaptable)part).getAdapter((iSetSelectionTargetClass != null)
                        ? iSetSelectionTargetClass : (iSetSelectionTargetClass = loadClass("org.eclipse.ui.part.ISetSelectionTarget")));
            }

            if (target != null)
            {
                final ISetSelectionTarget finalTarget = target;
                // selectReveal is deferred to the display thread through asyncExec, so this method
                // may be called from a non-UI thread and returns before any selection happens.
                window.getShell().getDisplay().asyncExec(new Runnable()
                {
                    public void run()
                    {
                        finalTarget.selectReveal(selection);
                    }
                });
            }
        }
    }

    /**
     * Opens the given resource in an editor of the active page if it is a file.
     *
     * @param resource              the resource to select (may be <code>null</code>
     * @param workbench             the workbench (may be <code>null</code>
     * @param displayHint the display in which to open the editor
     */
    public static void openResourceInEditor(
        IResource resource,
        IWorkbench workbench,
        Display displayHint)
    {
        if ((resource == null) || (workbench == null) || (displayHint == null))
        {
            return;
        }

        // Folders and projects are only revealed, never opened, because only files can go to an
        // editor.
        if (resource.getType() == IResource.FILE)
        {
            final IWorkbenchPage activePage = internalGetActivePage(workbench);
            if ((activePage != null) && (displayHint != null))
            {
                // The editor opens later on the display thread; a failure to open it is only
                // logged and is not reported to the caller.
                displayHint.asyncExec(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            IDE.openEditor(activePage, (IFile)resource);
                        }
                        catch (PartInitException pie)
                        {
                            LogHandler.logException(pie);
                        }
                    }
                });
            }
        }
    }

    // Returns the active page of the active workbench window, or null if there is none.
    private static IWorkbenchPage internalGetActivePage(
        IWorkbench workbench)
    {
        if (workbench == null)
        {
            return null;
        }

        final IWorkbenchWindow active = workbench.getActiveWorkbenchWindow();
        if (active == null)
        {
            return null;
        }

        // Re-reads the active window instead of using the checked local, so the null check only
        // holds if the active window does not change in between.
        return workbench.getActiveWorkbenchWindow().getActivePage();
    }

    /**
     * Loads a class by name.
     *
     * @param pClassName fully qualified name of the class
     *
     * @return the loaded class
     */
    static Class loadClass(
        String pClassName)
    {
        try
        {
            return Class.forName(pClassName);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is turned into an Error, so the caller cannot catch it as a checked
            // exception; the message keeps the class name from the original exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
