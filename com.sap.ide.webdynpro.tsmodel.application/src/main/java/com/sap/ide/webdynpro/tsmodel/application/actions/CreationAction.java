package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Container;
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
	Generic creation action that is able to create entities of a previously
	specified meta class type.
*/
public class CreationAction
	extends BaseAction implements IObjectActionDelegate
{
	//	Subdomains that force a wait for "save query"
	private static Set sSaveRelevantSubdomains = new HashSet();

	/** Meta-data class of the entity. */
	private String mMetaClass;
	/** Reference to created entity */
	private Entity mCreatedEntity;

	/**
		Constructs a creation action that is able to create entities of
		the specified meta-data type.
	*/
	public CreationAction(String metaClass)
	{
		// The set is static and refilled by every constructor; being a set, repeated adds keep it
		// at these two entries.
		sSaveRelevantSubdomains.add("View");
		sSaveRelevantSubdomains.add("CustomController");
		mMetaClass = metaClass;
	}

	public void run(IAction action)
	{
		//	1. Check if the save query has to be shown; if so, run directly instead of in a workspace runnable
		String subdomain = ((Element) mEntity).getUniqueName().getSubDomain();
		// The subdomain comes from the selected entity, so mEntity must be set before run; a null
		// entity fails here before runInternal's null check is reached.
		boolean shouldWait = sSaveRelevantSubdomains.contains(subdomain);
		if ( shouldWait )
		{
			// These subdomains may show a save query, which is run directly rather than inside a
			// workspace runnable.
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
				// A workspace runnable batches resource changes into one operation.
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
		if (mEntity == null)
		{
			return;
		}
		
		try
		{
			// Creation is checked again at run time because the model may have changed since
			// enablement was computed.
			if ( ((Container) mEntity).canCreateChildEntity(mMetaClass, null) == true )
			{
				// Stays null, or keeps an earlier result, when creation is not allowed.
				mCreatedEntity = ((Container) mEntity).createChildEntity (mMetaClass, null);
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
		if (entity == null)
			return false;
		
		// The entity is assumed to be a Container; any other type throws here.
		return ((Container) entity).canCreateChildEntity(mMetaClass, null);
	}
	
	/**
	 * Returns the element that was created by this action.
	 * @return Entity that was created by this action.
	 */
	public Entity getCreatedEntity()
	{
		return mCreatedEntity;
	}
}
