package com.sap.ide.metamodel.core.selectionconverter;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.ui.DefaultElementWrapper;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * A SelectionListener and -Provider for convert Selection from workbench specific
 * element to UI-toolkit-Entity-classes.
 * Is initialized with a TreeViewer and applies to that viewer's selection.
 * If a SelectionChangedEvent comes, the converted selection is fired from here, not from the viewer.
 */
public class ProjectSelectionConverter
implements ISelectionProvider, ISelectionChangedListener
{
	private TreeViewer mTreeViewer = null;
	/**
	 * A set, so adding the same listener twice registers it once and it is notified only once per
	 * change.
	 */
	private HashSet myListeners = new HashSet();
	
	/**
	 * Create a new ProjectSelectionConverter.
	 * @param treeViewer a treeViewer that is completely filled with data beforehand.
	 */
	public ProjectSelectionConverter(TreeViewer treeViewer)
	{
		// The viewer is held for the converter's whole life and the registration is never removed
		// here, so the converter keeps receiving the viewer's events until the viewer is disposed.
		mTreeViewer = treeViewer;
		mTreeViewer.addSelectionChangedListener(this);
	}

	// ISelectionProvider methods
	
	/**
	 * Adapts viewer's selection to inner types. 
	 * The first Entity of the selection is used: if it is a Model with a project name,
	 * the IProject of that name is returned, otherwise the entity wrapped in a DefaultElementWrapper.
	 * If the selection contains no Entity, an empty selection is returned. 
     *
	 * @return converted seledction.
	 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	 */
	public ISelection getSelection()
	{
		ISelection sel = mTreeViewer.getSelection();
		if (sel instanceof StructuredSelection) {
			StructuredSelection ssel = (StructuredSelection)sel;
			Object[] obj = ssel.toArray();
			for (int i = 0; i < obj.length; i++) {
				// Only the first Entity counts; elements of other types before it are skipped, and
				// any further entities are ignored.
				if (obj[i] instanceof Entity) {
					Entity entity = (Entity)obj[i];
					if (entity instanceof Model) {
						// try to return ProjectSelection
						String projectName = (((Element)((Element) entity).getModel())).getUniqueName().getName();
						// A null or empty project name falls through to the plain wrapper below
						// instead of asking the workspace for a project.
						if (projectName != null && projectName.length() > 0) {
							IWorkspaceRoot wsItem = ResourcesPlugin.getWorkspace().getRoot();
							// getProject returns a handle even when no such project exists or it
							// is closed, so listeners may receive a project that is not
							// accessible.
							IProject eclipseProject = wsItem.getProject(projectName);
							return new StructuredSelection(eclipseProject);
						}
					}
					return new StructuredSelection(new DefaultElementWrapper(entity));
				}
			}
		}
		// Reached when the viewer's selection is not structured or holds no Entity; listeners
		// always get a non-null selection.
		return new StructuredSelection();
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(ISelectionChangedListener)
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener)
	{
		myListeners.add(listener);
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener)
	{
		myListeners.remove(listener);
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(ISelection)
	 */
	public void setSelection(ISelection selection)
	{
		// We've got no UI-Element that implements ISelectionProvider and
		// allows us to set the selection. 
	
	}

	// ISelectionChangedListender method

	/**
	 * Get the corresponding SelectionChangedEvent from the attached TreeViewer.
	 * Fires a SelectionChangedEvent to its own listener group.
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		// TODO  Don't fire an event, if converted selection was not modified!
		SelectionChangedEvent propertyEvent = new SelectionChangedEvent(this, getSelection());
		// Listeners are called in no defined order because the set is hashed.
		Iterator it = myListeners.iterator();
		while (it.hasNext()) {
			((ISelectionChangedListener) it.next()).selectionChanged(propertyEvent);
		}
	}
}
