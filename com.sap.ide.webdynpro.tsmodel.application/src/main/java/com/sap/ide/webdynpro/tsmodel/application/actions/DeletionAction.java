package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IObjectActionDelegate;

/**
	Generic delete action that calles the delete on the current entity.
*/
public class DeletionAction
	extends BaseAction implements IObjectActionDelegate
{
	//	Subdomains that force a wait for "save query"
	private static Set sSaveRelevantSubdomains = new HashSet();

	/**
		Constructs a generic deletion action
	*/
	public DeletionAction()
	{
		// The static set is refilled by every constructor; repeated adds keep just these two
		// entries.
		sSaveRelevantSubdomains.add("View");
		sSaveRelevantSubdomains.add("CustomController");
	}

	public void run(IAction action)
	{
		//	1. Check if the save query has to be shown; if so, run directly instead of in a workspace runnable
		String subdomain = ((Element) mEntity).getUniqueName().getSubDomain();
		// mEntity must be set before run; a null entity fails here.
		boolean shouldWait = sSaveRelevantSubdomains.contains(subdomain);
		if ( shouldWait )
		{
			// Subdomains that may show a save query run directly, outside a workspace runnable.
			runInternal();
		}
		else
		{
			//	2. Otherwise run inside a workspace runnable
			IWorkspaceRunnable runnable = new IWorkspaceRunnable()
			{
				public void run(IProgressMonitor monitor) throws CoreException
				{
					runInternal();
				}
			};

			try
			{
				// Other deletions are batched into one workspace operation.
				ResourcesPlugin.getWorkspace().run(runnable, null);
			}
			catch (CoreException e)
			{
				String msg = "run failed";
				TsmodelWebDynproPlugin.internalError(getClass(), "run", msg, e, false);
			}
		}
	}

	private void runInternal()
	{
		try
		{
			// An entity already deleted, for example by a cascade or an earlier run, is skipped.
			if (((Element) mEntity).isDeleted())
				return;

			if (((Element) mEntity).canDelete())
			{
				((Element) mEntity).delete();
			}
		}
		catch (Throwable th)
		{
			String msg = "Exception occured";
			TsmodelWebDynproPlugin.internalError(getClass(), "runInternal", msg, th, false);
		}
	}

	public boolean isEnabled(Entity entity)
	{
		// Unlike CreationAction, a null entity is not guarded and throws here.
		return ((Element) entity).canDelete();
	}
}
