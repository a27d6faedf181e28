package com.sap.ide.ui5.team.internal.resourcemanager;

import com.sap.ide.ui5.team.internal.Activator;
import com.sap.ide.ui5.team.internal.AfrRepositoryProvider;
import com.sap.ide.ui5.team.internal.client.AfrResponse;
import com.sap.ide.ui5.team.internal.client.IAfrClient;
import com.sap.ide.ui5.team.internal.messages.Messages;
import com.sap.ide.ui5.team.internal.statemanager.IAfrStateManager;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.team.core.TeamException;

/**
 * This class downloads the new content from the Afr repository
 *
 */
public class AfrContentRetriever
{
	
	private final IAfrClient afrClient;

	/**
	 * The state manager that this content retriever will push its latest synchronization states to
	 */
	private final IAfrStateManager stateManager;

	/**
	 * Creates an instance of AfrContentRetriever
	 * @param afrClient The client that this content retriever will use for communication with the Afr server
	 * @param stateManager The state manager that this content retriever will push its latest synchronization states to
	 */
	public AfrContentRetriever(IAfrClient afrClient, IAfrStateManager stateManager)
	{
		this.afrClient = afrClient;
		this.stateManager = stateManager;
	}

	/**
	 * Gets the client that this content retriever will use for communication with the Afr server
	 * @return The client that this content retriever will use for communication with the Afr server
	 */
	public IAfrClient getClient()
	{
		return afrClient;
	}
	
	/**
	 * Downloads the contents indicated by the provided AfrSynchronizeList from the Afr server.
	 * @param list The content to download from the Afr server
	 * @param monitor The progress monitor to monitor the progress of the operation
	 * @return A status object indicating if the operation succeeded or not. If not, the status's list of children,
	 *  if any, holds the reason for the errors, if provided by Afr.
	 */
	public IStatus retrieve(AfrSynchronizeList list, IProgressMonitor monitor)
	{
		SynchronizationResult result = new SynchronizationResult();
		
		List<IResource> outOfSync = new ArrayList<>();
		
		// Sorting puts additions and changes first, with shorter paths (parents) before their
		// children, and deletions last with longer paths first, so folders exist before their
		// files are created and children are removed before their folders.
		Collections.sort(list, new AfrSynchronizeElementComparator());
		
		// Each element gets 100 ticks; for 4 elements the monitor spans 400.
		SubMonitor subMonitor = SubMonitor.convert(monitor, list.size() * 100);
		
		for (AfrSynchronizeElement element : list)
		{
			// Cancellation returns at once with the partial result; resources collected in
			// outOfSync so far are not reported to the state manager.
			if (monitor.isCanceled())
			{
				result.add(Status.CANCEL_STATUS);
				return result;
			}
			IResource localResource = element.getResource();
			int operation = element.getOperation();
			try
			{
				String eTag = null;
				InputStream content = null;
				// 1 = add, 2 = delete, 3 = change
				switch (operation)
				{
				// Content is fetched only for additions and changes of files; folders need no
				// content, and deletions skip this switch.
				case 1:
				case 3:
					URI contentUri = stateManager.getContentUri(localResource);
					if (contentUri == null)
					{
						throw new CoreException(Activator.createErrorStatus(null, Messages.AfrContentSubmitter_NoContentURI, localResource));
					}
					if (!(localResource instanceof IContainer))
					{
						String prefLineSeparator = AfrRepositoryProvider.getPrefLineSeparator(localResource.getProject());
						IFile localFile = (IFile)localResource;
						// The charset is looked up without inheriting from parents (false), so
						// only an explicitly set charset is used; otherwise the file's effective
						// charset applies.
						String charset = ((Workspace)ResourcesPlugin.getWorkspace()).getCharsetManager().getCharsetFor(localResource.getFullPath(), false);
						if (charset == null)
						{
							charset = localFile.getCharset();
						}

						AfrResponse response = afrClient.getContent(contentUri, prefLineSeparator, charset, monitor);
						// A null response means the remote resource is gone; the resource is
						// remembered as out of sync and this element fails without touching the
						// local file.
						if (response == null)
						{
							outOfSync.add(localResource);
							throw new CoreException(Activator.createErrorStatus(
									null, Messages.AfrContentRetriever_ResourceDoesNoLongerExist, localResource.getProjectRelativePath()));
						}
						content = response.getContent();
						eTag = response.getETag();
					}
					break;
				default:
					break;
				}

				// Local changes happen only after content was fetched, so a failed fetch leaves
				// the local resource and its stored eTag unchanged.
				switch (operation)
				{
				case 1:
					if (localResource instanceof IContainer)
					{
						// The cast assumes every container reaching an addition is a folder.
						IFolder localFolder = (IFolder) localResource;
						if (!localFolder.exists())
						{
							localFolder.create(true, true, monitor);
						}
					}
					else
					{
						IFile localFile = (IFile)localResource;
						// force is false, so creation fails with a CoreException if the file is
						// out of sync with the file system; that error is collected and the loop
						// continues.
						localFile.create(content, false, monitor);						
					}
					stateManager.updateLocalResourceETag(localResource, eTag);
					break;
				case 2:
					localResource.delete(true, monitor);
					stateManager.resourceRemoved(localResource);
					break;
				case 3:
					if (!(localResource instanceof IContainer))
					{
						IFile localFile = (IFile)localResource;
						localFile.setContents(content, true, true, monitor);
					}
					stateManager.updateLocalResourceETag(localResource, eTag);					
					break;
				default:
					break;
				}
			}
			catch (CoreException e)
			{
				// Failures are collected per element, so one failing resource does not stop the
				// rest of the list.
				result.add(new SynchronizationStatus(e.getStatus()));
			}
			catch (IllegalArgumentException e)
			{
				result.add(new SynchronizationStatus(Activator.createErrorStatus(e)));
			}
			subMonitor.worked(100);
		}
		
		// Out-of-sync resources are reported together after the loop, once.
		if (outOfSync.size() > 0)
		{
			try
			{
				stateManager.outOfSync(outOfSync, monitor);
			}
			catch (TeamException e)
			{
				result.add(e.getStatus());
			}
		}
		
		return result;
	}
	

}
