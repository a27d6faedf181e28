/*
 * Adapts workbench window action delegates to arrays of elements. On each selection change, the
 * selected DefaultElementWrapper objects are unwrapped into Elements, the action's enabled state
 * is set from isEnabled, and the array is kept for the next run. run(IAction) checks isEnabled
 * again on that stored array before calling the subclass's run, so it relies on an earlier
 * selectionChanged.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.ui.DefaultElementWrapper;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class PBBaseActionSystem 
implements IWorkbenchWindowActionDelegate 
{

	public abstract void run(Element[] elements);
	public abstract boolean isEnabled(Element[] elements);

	/**
	 * Null until the first structured selection arrives, so run(IAction) can pass null to
	 * isEnabled.
	 */
	private Element[] mElements = null;

	public void selectionChanged(IAction action,
			ISelection selection) {

		// Other selection types leave both the enabled state and the stored elements unchanged.
		if (selection instanceof StructuredSelection) {

			StructuredSelection sel = ((StructuredSelection) selection);
			Object[] objects = sel.toArray();
			// Has the same length as the selection; slots for objects that are not
			// DefaultElementWrapper stay null.
			Element[] entities = new Element[objects.length];

			for (int i = 0; i < objects.length; i++)
			{
				if (objects[i] instanceof DefaultElementWrapper)
				{
					DefaultElementWrapper wrapper = (DefaultElementWrapper) objects[i];
					wrapper.getOriginalElement();

					entities[i] = wrapper.getOriginalElement();
				}
			}
			action.setEnabled(isEnabled(entities));
			mElements = entities;
		}
	}

	public void run(IAction action) 
	{
		if (isEnabled(mElements))
		{
			run(mElements);
		}
	}

	public void dispose()
	{
	}

	public void init(IWorkbenchWindow window)
	{
	}

	public PBBaseActionSystem getDelegate()
	{
		return this;
	}
}
