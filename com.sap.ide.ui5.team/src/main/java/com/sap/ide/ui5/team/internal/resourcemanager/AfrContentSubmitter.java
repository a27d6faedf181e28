package com.sap.ide.ui5.team.internal.resourcemanager;

import com.sap.adt.transport.IAdtTransportCheckData;
import com.sap.ide.ui5.team.internal.Activator;
import com.sap.ide.ui5.team.internal.client.ConflictingChangeException;
import com.sap.ide.ui5.team.internal.client.IAfrClient;
import com.sap.ide.ui5.team.internal.client.IAfrFile;
import com.sap.ide.ui5.team.internal.client.IAfrFolder;
import com.sap.ide.ui5.team.internal.messages.Messages;
import com.sap.ide.ui5.team.internal.repository.IAfrRepository;
import com.sap.ide.ui5.team.internal.statemanager.IAfrStateManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.team.core.Team;

/**
 * This class handles the submission of local content to the Afr repository
 *
 */
public class AfrContentSubmitter
{
	private final IAfrClient afrClient;

	/**
	 * The state manager that this content submitter will push its latest synchronization states to
	 */
	private final IAfrStateManager stateManager;
	
	private final IAfrRepository repository;

	/**
	 * Creates an instance of AfrContentSubmitter
	 * @param afrClient The client that this AfrContentSubmitter will use for communication with the Afr server.
	 * @param repository The repository which the Afr resources belong to
	 * @param stateManager The state manager that this content submitter will push its latest synchronization states to
	 */
	public AfrContentSubmitter(IAfrClient afrClient, IAfrRepository repository, IAfrStateManager stateManager)
	{
		this.afrClient = afrClient;
		this.stateManager = stateManager;
		this.repository = repository;
	}

	/**
	 * Gets the client that this AfrContentSubmitter will use for communication with the Afr server.
	 * @return The client that this AfrContentSubmitter will use for communication with the Afr server.
	 */
	public IAfrClient getClient()
	{
		return afrClient;
	}

	/**
	 * Associates each element that has to be synchronized with transport data:
	 * <pre>
	 * - for additions, one transport check is done for the project of the first added resource
	 * (taken from the repository, or from the Afr server if the repository provides none) and its
	 * result is set into all added elements;
	 * - for other elements, transportCheck is called on the Afr server for the element itself;
	 * successful checks of deletions are handed to the repository.
	 * </pre>
	 * @param submitList The list of elements to prepare for submission
	 * @param monitor A progress monitor to monitor the progress of the operation
	 */
	public void prepareSubmitList(AfrSynchronizeList submitList, IProgressMonitor monitor)
			throws CoreException
	{
		IAdtTransportCheckData rootFolderCheckResult = null;

		// One tick per element.
		monitor.beginTask(null, submitList.size());

		for (AfrSynchronizeElement element : submitList)
		{
			if (element.getOperation() == 1)
			{
				// Only the first addition triggers a check; all additions share that project-level
				// result, which assumes all added elements are in the same project.
				if (rootFolderCheckResult == null)
				{
					URI rootFolderContentUri = stateManager.getContentUri(element.getResource().getProject());
					rootFolderCheckResult = repository.createTransportCheck(rootFolderContentUri,
								afrClient);
					// When the repository provides no check, the server is asked directly.
					if (rootFolderCheckResult == null)
						rootFolderCheckResult = afrClient.transportCheck(rootFolderContentUri);
				}

				element.setTransportData(new AfrTransportData(rootFolderCheckResult));
			}
			else
			{
				URI contentUri = stateManager.getContentUri(element.getResource());
				
				IAdtTransportCheckData checkResult = afrClient.transportCheck(contentUri);
				AfrTransportData transportData = new AfrTransportData(checkResult);
				// Only successful deletion checks are handed to the repository.
				if (element.getOperation() == 2
						&& checkResult.isActionSuccessful())
				{
					repository.deleteTransportCheck(contentUri, transportData,
							afrClient);
				}
				// Every element leaves with transport data set; submit dereferences it without a
				// null check.
				element.setTransportData(transportData);
			}
			monitor.worked(1);
		}
	}

	/**
	 * Submits the data in the provided AfrSynchronizeList to the Afr server.
	 * @param list The resources to submit to the Afr server. This list will be sorted.
	 * @param monitor The progress monitor to monitor the progress of the operation
	 * @return A status object indicating if the operation succeeded or not. If not, the status's list of children,
	 *  if any, holds the reason for the errors, if provided by Afr.
	 */
	public IStatus submit(AfrSynchronizeList list, IProgressMonitor monitor)
	{
		SynchronizationResult result = new SynchronizationResult();
		
		// A set, so each app index is published once even when many submitted resources share it.
		Set<URI> appIndexUris = new HashSet<>();
		
		// Sorted so parent folders are created before children and children are deleted before
		// their folders; see AfrSynchronizeElementComparator.
		Collections.sort(list, new AfrSynchronizeElementComparator());
		
		SubMonitor subMonitor = SubMonitor.convert(monitor, list.size() * 100);
		
		for (AfrSynchronizeElement element : list)
		{
			if (monitor.isCanceled())
			{
				result.add(Status.CANCEL_STATUS);
				return result;
			}
			IResource localResource = element.getResource();
			// The request number may be null when the package is not transport relevant.
			String transport = element.getTransportData().getTransportRequestNumber(); 
			try
			{
				String oldETag = element.getETag();
				// 1 = add, 2 = delete, 3 = change
				switch (element.getOperation())
				{
				case 1:
					// Additions need the parent's URI; the parent must already have been submitted
					// or known, which the sort ensures within one list.
					URI parentFolderContentUri = stateManager.getContentUri(localResource.getParent());
					if (parentFolderContentUri == null)
					{
						throw new CoreException(Activator.createErrorStatus(null, Messages.AfrContentSubmitter_NoContentURI, localResource.getParent()));
					}
					if (localResource instanceof IContainer)
					{
						IAfrFolder newAfrFolder = afrClient.createFolder(parentFolderContentUri,
								localResource.getName(), transport, monitor);
						stateManager.updateLocalResourceData(localResource, newAfrFolder);
					}
					else
					{
						IFile localFile = (IFile)localResource;
						// Refreshing first keeps getContents from failing on a file changed
						// outside the workspace.
						localResource.refreshLocal(IResource.DEPTH_ZERO, monitor);
						String charset = localFile.getCharset();
						Boolean isBinary = getIsBinary(localFile);
						InputStream contents = localFile.getContents();
						IAfrFile newFile = null;
						try
						{
							newFile = afrClient.createFile(parentFolderContentUri,
									localFile.getName(), contents, charset, isBinary, transport, monitor);
						}
						finally
						{
							// The stream is closed even if the upload throws; a close failure is
							// ignored because the upload result is already decided.
							try
							{
								contents.close();
							}
							catch (IOException e)
							{
								
							}
						}
						stateManager.updateLocalResourceData(localFile, newFile);
					}
					break;
				case 2:
					URI contentUri = stateManager.getContentUri(localResource);
					if (contentUri == null)
					{
						throw new CoreException(Activator.createErrorStatus(null, Messages.AfrContentSubmitter_NoContentURI, localResource));
					}
					if (element.getResource() instanceof IContainer)
					{
						// Don't check ETag for folder. Just delete it.
						oldETag = "*"; //$NON-NLS-1$
					}
					afrClient.delete(contentUri, oldETag, transport, false, monitor);
					stateManager.resourceRemoved(localResource);
					break;
				case 3:
					contentUri = stateManager.getContentUri(localResource);
					if (contentUri == null)
					{
						throw new CoreException(Activator.createErrorStatus(null, Messages.AfrContentSubmitter_NoContentURI, localResource));
					}
					if (!(localResource instanceof IContainer))
					{
						IFile localFile = (IFile)localResource;
						try
						{
							localResource.refreshLocal(IResource.DEPTH_ZERO, monitor);
							String charset = localFile.getCharset();
							Boolean isBinary = getIsBinary(localFile);
							InputStream contents = localFile.getContents();
							IAfrFile newAfrFile = null;
							try
							{
								newAfrFile = afrClient.update(contentUri, oldETag, contents, charset, isBinary, transport, monitor);
							}
							finally
							{
								try
								{
									contents.close();
								}
								catch (IOException e)
								{
									
								}
							}
							stateManager.updateLocalResourceData(localFile, newAfrFile);
						}
						catch (ConflictingChangeException e)
						{
							// On a conflict the element is marked and the remote eTag stored, then
							// the exception is rethrown so the element is reported as failed.
							element.setConflict(true);
							stateManager.updateRemoteResourceETag(localFile, e.getRemoteETag());
							throw e;
						}
					}
					break;
				default:
					break;
				}
				
				// Deleted resources also contribute their app index, so removals get published
				// too.
				URI appIndexUri = stateManager.getAppIndexUri(localResource);
				if (appIndexUri != null)
				{
					appIndexUris.add(appIndexUri);
				}
			}
			catch (ConflictingChangeException e)
			{
				result.add(new SynchronizationStatus(Activator.createErrorStatus(null, Messages.AfrContentSubmitter_FileHasConflicts, localResource)));
			}
			catch (CoreException e)
			{
				String msg = MessageFormat.format(Messages.AfrContentSubmitter_SubmitError,
						element.getResource().getProjectRelativePath());
				// Only the cause is kept; the CoreException's own status message is replaced by
				// the generic submit error.
				result.add(new SynchronizationStatus(IStatus.ERROR, msg, e.getCause()));
			}
			subMonitor.worked(100);
		}
		// Publish app indexes
		for (URI uri : appIndexUris)
		{
			try
			{
				IStatus status = afrClient.updateAppIndex(uri, monitor);
				if (status != null && !status.isOK())
				{
					result.add(status);
				}
			}
			catch (CoreException e)
			{
				String msg = Messages.AfrContentSubmitter_UpdateAppIndexError;
				result.add(new SynchronizationStatus(IStatus.ERROR, msg, e.getCause()));
			}
		}
		
		monitor.done();
		return result;
	}

	/**
	 * Maps the Team content type to a Boolean: null when the type is unknown, else whether the
	 * file is binary.
	 */
	private Boolean getIsBinary(IFile localFile)
	{
		switch (Team.getFileContentManager().getType(localFile))
		{
		case Team.UNKNOWN:
			return null;
		case Team.TEXT:
			return false;
		case Team.BINARY:
			return true;
		default:
			return null;
		}
	}

}
