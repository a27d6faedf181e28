/*
 * Builds the remote side of the three-way synchronization for AfR-shared projects. fetchVariant
 * maps a local resource to a repository path under the provider's root path and looks it up
 * through the client, wrapping the hit in an AfrResourceVariant. fetchMembers expands container
 * variants into their children, and setVariant lets the owning subscriber notify its listeners
 * before the base tree stores the variant.
 */
package com.sap.ide.ui5.team.internal.subscriber;

import com.sap.ide.ui5.team.internal.AfrRepositoryProvider;
import com.sap.ide.ui5.team.internal.client.IAfrClient;
import com.sap.ide.ui5.team.internal.client.IAfrFolder;
import com.sap.ide.ui5.team.internal.client.IAfrResource;
import com.sap.ide.ui5.team.internal.messages.Messages;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.team.core.RepositoryProvider;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.variants.IResourceVariant;
import org.eclipse.team.core.variants.ThreeWayRemoteTree;

@SuppressWarnings("restriction")
public class AfrRemoteTree extends ThreeWayRemoteTree {

	private final AfrSubscriber	subscriber;
	private AfrSubscriber.SubscriberMode subscriberMode;
	
	public AfrRemoteTree(AfrSubscriber subscriber) {
		super(subscriber);
		this.subscriber = subscriber;
		subscriberMode = subscriber.getSubscriberMode();		
	}

	/**
	 * Children come from AfrResourceVariant.getChildren, which fetches them once per variant and
	 * then reuses the list, so repeated expansion of the same variant object does not hit the
	 * server again.
	 */
	@Override
	protected IResourceVariant[] fetchMembers(IResourceVariant variant, IProgressMonitor progress) throws TeamException {
		if (!variant.isContainer()) {
			return new IResourceVariant[0];
		}
		if (!(variant instanceof AfrResourceVariant)) {
			// should never occur, but we better check!
			return new IResourceVariant[0];
		}

		List<AfrResourceVariant> result;
		try {
			result = ((AfrResourceVariant) variant).getChildren(progress);
		} catch (CoreException e) {
			throw TeamException.asTeamException(e);
		}
		
		return result.toArray(new IResourceVariant[result.size()]);
	}

	@Override
	protected boolean setVariant(IResource local, IResourceVariant remote) throws TeamException {
		// Expects a variant created by this tree; any other IResourceVariant type fails this cast.
		AfrResourceVariant ours = (AfrResourceVariant) remote;

		// Listeners are notified before super.setVariant records the remote bytes.
		subscriber.updateRemoteVariant(local, ours);

		return super.setVariant(local, remote);
	}
	
	
	@Override
	protected IResourceVariant fetchVariant(IResource resource, int depth, IProgressMonitor monitor)
			throws TeamException {
		AfrRepositoryProvider provider = (AfrRepositoryProvider) RepositoryProvider.getProvider(resource.getProject());
		if (provider == null) {
			return null;
		}
		IAfrClient repositoryAccess;
		IPath resourcePath;
		try {
		  repositoryAccess = provider.getAfrClient(monitor);
		  // For example, the project-relative path src/app.js under root path R becomes
		  // R/src/app.js.
		  resourcePath = provider.getProjectAfrRootPath().append(resource.getProjectRelativePath());
		} catch (CoreException e) {
			throw TeamException.asTeamException(e);
		}
		IAfrResource afrResource;
		try {
			String resourceName = null;
			if (!(resource instanceof IContainer)) {
				// for files we need to get the containing folder and try to find the right child 
				resourceName = resourcePath.lastSegment();
				resourcePath = resourcePath.removeLastSegments(1);
			}
			// Lookups always go through a folder: a folder resource is fetched directly, while a
			// file goes through its parent (R/src in the example) and is then matched by name
			// below.
			afrResource = repositoryAccess.getFolder(provider.getRepositoryType(), resourcePath, monitor);
			if (afrResource == null) {
				return null;
			}
			if (!(resource instanceof IContainer)) {
				IAfrFolder folderOfFile = ((IAfrFolder)afrResource);
				afrResource = null;
				for (IAfrResource child : folderOfFile.getChildren()) {
					if (child.getName().equals(resourceName)) {
						afrResource = child;
						break;
					}
				}
				// No child with the file's name means the file does not exist remotely, so no
				// remote variant is reported.
				if (afrResource == null) {
					return null;
				}
			} 
		} catch (CoreException e) {
			throw new TeamException(MessageFormat.format(Messages.AfrRemoteTree_CouldNotFetchRemoteData, resource), e);
		}
		try {
			// The variant is keyed to the local full path, and its remote data reuses this
			// provider and the found resource so that content can be loaded later.
			return new AfrResourceVariant(resource.getFullPath(), 
					new AfrRepositoryResourceVariantRemoteData(provider, afrResource));
		} catch (CoreException e) {
			throw TeamException.asTeamException(e);				
		}
	}

}
