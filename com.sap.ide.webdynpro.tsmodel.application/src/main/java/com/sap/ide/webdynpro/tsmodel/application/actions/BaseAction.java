/*
 * Base class for the object actions: it keeps the shell of the active part and the selected
 * entity, and enables the action only when there is an entity that the subclass's isEnabled
 * accepts. setActivePart records the shell, and selectionChanged records the entity and updates
 * the enabled state. The entity is either the selected object itself or that object adapted to the
 * Entity class. That class is loaded by name once and kept in a static cache. Subclasses implement
 * run and read mEntity, so a selection or a setSelectedEntity call must come before run.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.tssap.selena.model.elements.Entity;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;

public abstract class BaseAction
	implements IObjectActionDelegate
{
	protected Shell mShell;
	/**
	 * Read by the subclasses' run methods; it stays null until a selection or setSelectedEntity
	 * supplies an entity.
	 */
	protected Entity mEntity;

	/**
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(
	 * 	IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
		IWorkbenchSite site = targetPart.getSite();
		mShell = site.getShell();
	}

	/**
	 * Sets the target directly without touching the action's enabled state.
	 */
	public void setSelectedEntity(Entity entity)
	{
		mEntity = entity;
	}
	
	public boolean isEnabled(Entity entity)
	{
		// Any entity is accepted here; subclasses narrow this.
		return true;
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		// Assumes a structured selection; any other ISelection type throws ClassCastException at
		// this cast.
		IStructuredSelection structuredSelection = (IStructuredSelection)selection;
		Object firstSelection = structuredSelection.getFirstElement();
		// If the first element is neither an Entity nor adaptable, mEntity keeps its previous
		// value.
		if (firstSelection instanceof Entity)
		{
			mEntity = (Entity)firstSelection;
		}
		else if (firstSelection instanceof IAdaptable)
		{
			mEntity = (Entity)((IAdaptable)firstSelection).getAdapter(
				entityClass == null ? (entityClass = loadClass("com.tssap.selena.model.elements.Entity")) : entityClass);
		}
		
		// The null check comes first, so isEnabled is never called with null.
		boolean enabled = (mEntity != null) && isEnabled(mEntity);
		
		action.setEnabled(enabled);
	}
	
	/**
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public abstract void run(IAction action);

	// +++++ Loading Helper

	/**
		Loads the class with the given name and converts any ClassNotFound
		exception to an instance of NoClassDefFoundError.
	*/
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException clnfex)
		{
			// Turns the checked exception into an Error, so loadClass can be used inline inside
			// the adapter expression.
			throw new NoClassDefFoundError(clnfex.getMessage());
		}
	}

	/**
		Self referencing class cache that speeds up repeative loadClass calls.
	*/
	static Class entityClass;
	// ----- Loading Helper
}
