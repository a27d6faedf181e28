/*
 * Tracks team synchronization state for workspace resources by pairing Eclipse Team subscribers'
 * three-way sync info with an AfrStatePersistence store of ETags, URIs and base versions. Submit
 * and retrieve lists collect out-of-sync info from the subscriber returned by
 * AfrRepositoryProvider, keep the kinds matching the requested direction and turn conflicting
 * kinds into a concrete addition, deletion or change. Deploy lists do the same against the deploy
 * subscriber, inverting incoming kinds. The constructor registers the manager as a remote-variant
 * listener on both subscribers, so variant updates from either write into the same persistence
 * store. ETag updates go to both the held subscriber and the persistence store.
 */
package com.sap.ide.ui5.team.internal.statemanager;

import com.sap.ide.ui5.team.internal.AfrRepositoryProvider;
import com.sap.ide.ui5.team.internal.client.IAfrResource;
import com.sap.ide.ui5.team.internal.resourcemanager.AfrSynchronizeElement;
import com.sap.ide.ui5.team.internal.resourcemanager.AfrSynchronizeList;
import com.sap.ide.ui5.team.internal.subscriber.AfrResourceVariant;
import com.sap.ide.ui5.team.internal.subscriber.AfrSubscriber;
import com.sap.ide.ui5.team.internal.subscriber.IAfrRemoteVariantUpdateListener;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.team.core.Team;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.core.synchronize.SyncInfoSet;
import org.eclipse.team.core.variants.ThreeWaySynchronizer;

public class AfrStateManager implements IAfrStateManager, IAfrRemoteVariantUpdateListener {

	/**
	 * The synch subscriber; it receives ETag and refresh calls, and its synchronizer decides which
	 * resources are ignored, including in the deploy list.
	 */
	private final AfrSubscriber subscriber;
	private final AfrStatePersistence statePersistence;

	public AfrStateManager(AfrSubscriber synchSubscriber, AfrSubscriber deploySubscriber) {
		this(synchSubscriber, deploySubscriber, new AfrStatePersistence());
	}

	public AfrStateManager(AfrSubscriber synchSubscriber, AfrSubscriber deploySubscriber, AfrStatePersistence statePersistence) {
		this.subscriber = synchSubscriber;
		this.statePersistence = statePersistence;

		// Registering on both subscribers means variantUpdated also runs for deploy variants and
		// writes into the same store.
		synchSubscriber.addUpdateRemoteVariantListener(this);
		deploySubscriber.addUpdateRemoteVariantListener(this);
	}

	@Override
	public AfrSynchronizeList getSubmitList(IResource resource, IProgressMonitor monitor) throws CoreException {
		return collectSynchList(resource, monitor, SyncInfo.OUTGOING, false);
	}

	@Override
	public AfrSynchronizeList getSubmitList(IResource[] resources, IProgressMonitor monitor) throws CoreException {
		AfrSynchronizeList submitList = new AfrSynchronizeList();
		for (IResource resource : resources) {
			AfrSynchronizeList partList = collectSynchList(resource, monitor, SyncInfo.OUTGOING, false);

			// For each new element, drop earlier entries with the same full path, so overlapping
			// selections such as a folder and a file inside it yield each resource once; the later
			// resource's entry wins.
			for (AfrSynchronizeElement element : partList) {
				for (int i = 0; i < submitList.size(); i++) {
					if (element.getResource().getFullPath().toString().equals(submitList.get(i).getResource().getFullPath().toString())) {
						submitList.remove(i);
						// Steps back because remove shifts the following entries down one index.
						i--;
					}
				}
			}

			submitList.addAll(partList);
		}

		return submitList;
	}

	@Override
	public AfrSynchronizeList getRetrieveList(IResource resource, IProgressMonitor monitor) throws CoreException {
		return collectSynchList(resource, monitor, SyncInfo.INCOMING, false);
	}

	@Override
	public AfrSynchronizeList getRetrieveList(IResource[] resources, IProgressMonitor monitor) throws CoreException {
		// Unlike the submit variant, all resources go into one SyncInfoSet with no path
		// de-duplication step here.
		return collectSynchList(resources, monitor, SyncInfo.INCOMING, false);
	}

	protected AfrSynchronizeList collectSynchList(IResource resource, IProgressMonitor monitor, int direction, boolean ignoreConflicts) throws CoreException {
		AfrSubscriber subsciber = AfrRepositoryProvider.getAfrSubscriber();
		SyncInfoSet infos = new SyncInfoSet();
		// For a project the parent walk would climb to the workspace root, so it is skipped.
		if (!(resource instanceof IProject)) {
			collectMissingParentAdditions(subsciber, resource, infos, monitor);
		}

		// DEPTH_INFINITE gathers the whole subtree below the resource.
		subsciber.collectOutOfSync(new IResource[] { resource }, IResource.DEPTH_INFINITE, infos, monitor);
		return getSyncListViaDirection(direction, ignoreConflicts, infos);
	}

	protected AfrSynchronizeList collectSynchList(IResource[] resources, IProgressMonitor monitor, int direction, boolean ignoreConflicts) throws CoreException {
		AfrSubscriber subsciber = AfrRepositoryProvider.getAfrSubscriber();
		SyncInfoSet infos = new SyncInfoSet();
		for (IResource resource : resources) {
			if (!(resource instanceof IProject)) {
				collectMissingParentAdditions(subsciber, resource, infos, monitor);
			}
		}
		subsciber.collectOutOfSync(resources, IResource.DEPTH_INFINITE, infos, monitor);
		return getSyncListViaDirection(direction, ignoreConflicts, infos);
	}

	private AfrSynchronizeList getSyncListViaDirection(int direction, boolean ignoreConflicts, SyncInfoSet infos) throws TeamException, CoreException {
		AfrSynchronizeList elements = new AfrSynchronizeList();

		for (SyncInfo info : infos.getSyncInfos()) {
			int kind = info.getKind();
			// CONFLICTING is INCOMING | OUTGOING, so conflicts pass the filter for either
			// direction.
			if ((kind & direction) > 0) {
				boolean conflicting = (kind & SyncInfo.DIRECTION_MASK) == SyncInfo.CONFLICTING;
				if (conflicting && ignoreConflicts)
					continue;

				// Keeps only the ADDITION, DELETION or CHANGE part of the kind.
				int resultingDirection = kind & SyncInfo.CHANGE_MASK;
				IResource resource = info.getLocal();
				// A conflict reported as CHANGE is resolved from the caller's side: for submit, a
				// missing local resource means deletion and a missing remote means addition; for
				// retrieve, a missing remote means deletion and a missing local resource means
				// addition.
				if (conflicting && resultingDirection == SyncInfo.CHANGE) {
					if (direction == SyncInfo.OUTGOING) {
						if (!resource.exists()) {
							resultingDirection = SyncInfo.DELETION;
						} else if (info.getRemote() == null) {
							resultingDirection = SyncInfo.ADDITION;
						}
					} else {
						if (info.getRemote() == null) {
							resultingDirection = SyncInfo.DELETION;
						} else if (!resource.exists()) {
							resultingDirection = SyncInfo.ADDITION;
						}
					}
				} else if (conflicting && resultingDirection == SyncInfo.ADDITION) {
					resultingDirection = SyncInfo.CHANGE;
				}

				// Team-private, hinted-ignored and synchronizer-ignored resources are dropped;
				// kept elements carry the remote ETag from the persistence store.
				if (!resource.isTeamPrivateMember() && !Team.isIgnoredHint(resource) && !subscriber.getSynchronizer().isIgnored(resource)) {
					String remoteEtag = getRemoteETag(resource);
					AfrSynchronizeElement element = new AfrSynchronizeElement(resource, remoteEtag, resultingDirection, conflicting);
					elements.add(element);
				}
			}
		}
		return elements;
	}

	// cannot get out of sync from subsciber for folders not determined for
	// previous synchronization
	private void collectMissingParentAdditions(AfrSubscriber subsciber, IResource resource, SyncInfoSet infoSet, IProgressMonitor monitor) throws TeamException {
		// Walks ancestors up to, but not including, the project, refreshing each at depth zero so
		// its sync info is current, and adds those whose kind has the ADDITION bit set, so new
		// parent folders travel with the child.
		IContainer parent = resource.getParent();
		while (parent != null && !(parent instanceof IProject)) {
			subsciber.refresh(new IResource[] { parent }, IResource.DEPTH_ZERO, monitor);
			SyncInfo info = subsciber.getSyncInfo(parent);
			if ((info.getKind() & SyncInfo.ADDITION) == SyncInfo.ADDITION) {
				infoSet.add(info);
			}
			parent = parent.getParent();
		}
	}

	@Override
	public AfrSynchronizeList getDeployList(IProject resource, IProgressMonitor monitor) throws CoreException {
		// Uses the deploy subscriber rather than the one returned for submit and retrieve.
		AfrSubscriber subsciber = AfrRepositoryProvider.getDeploySubscriber();
		SyncInfoSet infos = new SyncInfoSet();
		subsciber.collectOutOfSync(new IResource[] { resource }, IResource.DEPTH_INFINITE, infos, monitor);
		AfrSynchronizeList elements = new AfrSynchronizeList();

		for (SyncInfo info : infos.getSyncInfos()) {
			int kind = info.getKind();
			int direction = kind & SyncInfo.DIRECTION_MASK;

			int resultingDirection = kind & SyncInfo.CHANGE_MASK;

			IResource localResource = info.getLocal();

			// outgoing changes keep their direction
			if (direction == SyncInfo.INCOMING) {
				switch (resultingDirection) {
				case SyncInfo.ADDITION:
					resultingDirection = SyncInfo.DELETION;
					break;
				case SyncInfo.DELETION:
					resultingDirection = SyncInfo.ADDITION;
					break;
				case SyncInfo.CHANGE:
					break;
				default:
					throw new IllegalStateException();
				}
			} else if (direction != SyncInfo.OUTGOING) {
				if (resultingDirection == SyncInfo.CHANGE) {
					if (!localResource.exists()) {
						resultingDirection = SyncInfo.DELETION;
					} else if (info.getRemote() == null) {
						resultingDirection = SyncInfo.ADDITION;
					}
				} else if (resultingDirection == SyncInfo.ADDITION) {
					resultingDirection = SyncInfo.CHANGE;
				}
			}

			// Deploy elements never carry a remote ETag and are never flagged as conflicting.
			if (!localResource.isTeamPrivateMember() && !subscriber.getSynchronizer().isIgnored(localResource)) {
				String remoteEtag = null;
				AfrSynchronizeElement element = new AfrSynchronizeElement(localResource, remoteEtag, resultingDirection, false);
				elements.add(element);
			}
		}
		return elements;
	}

	@Override
	public void updateLocalResourceData(IResource resource, IAfrResource remoteResource) throws TeamException {
		// The ETag is written first, which also saves the base version; each URI is stored only
		// when present, so a null leaves the earlier value in place.
		updateLocalResourceETag(resource, remoteResource.getETag());

		URI contentUri = remoteResource.getContentUri();
		if (contentUri != null) {
			statePersistence.setContentUri(resource, contentUri);
		}

		URI selfUri = remoteResource.getSelfUri();
		if (selfUri != null) {
			statePersistence.setEntryUri(resource, selfUri);
		}

		URI appIndexUri = remoteResource.getAppIndexUri();
		if (appIndexUri != null) {
			statePersistence.setAppIndexUri(resource, appIndexUri);
		}

		URL executeUrl = remoteResource.getExecuteUrl();
		if (executeUrl != null) {
			statePersistence.setExecuteUrl(resource, executeUrl);
		}
	}

	@Override
	public String getETag(IResource resource) throws CoreException {
		return statePersistence.getETag(resource);
	}

	@Override
	public String getRemoteETag(IResource resource) throws CoreException {
		return statePersistence.getRemoteETag(resource);
	}

	@Override
	public URI getContentUri(IResource resource) {
		return statePersistence.getContentUri(resource);
	}

	@Override
	public URI getEntryUri(IResource resource) {
		return statePersistence.getEntryUri(resource);
	}

	@Override
	public URI getAppIndexUri(IResource resource) {
		return statePersistence.getAppIndexUri(resource);
	}

	@Override
	public URL getExecuteUrl(IResource resource) {
		return statePersistence.getExecuteUrl(resource);
	}

	@Override
	public void projectShared(IProject project, URI rootContentUri) throws TeamException {
		// The subscriber's ETag for the project is cleared before the project is registered with
		// it.
		subscriber.setEtag(project, null);
		subscriber.projectAdded(project);
		if (rootContentUri != null) {
			statePersistence.setContentUri(project, rootContentUri);
		}
	}

	@Override
	public void projectUnshared(IProject project) throws TeamException {
		// Sync bytes for the whole tree are flushed first, then every resource, phantoms included,
		// loses its properties and base version.
		subscriber.getSynchronizer().flush(project, IResource.DEPTH_INFINITE);
		try {
			project.accept(new IResourceVisitor() {
				@Override
				public boolean visit(IResource resource) throws CoreException {
					statePersistence.removeProperties(resource);
					statePersistence.removeBaseVersion(resource);
					return true;
				}
			}, IResource.DEPTH_INFINITE, true);
		} catch (CoreException e) {
			// Visitor failures are rethrown as TeamException to fit the method signature.
			throw TeamException.asTeamException(e);
		}
		subscriber.projectRemoved(project);
	}

	@Override
	public void resourceRemoved(IResource resource) throws TeamException {
		// Only this resource is flushed, not its children.
		subscriber.getSynchronizer().flush(resource, IResource.DEPTH_ZERO);
		statePersistence.removeProperties(resource);
		statePersistence.removeBaseVersion(resource);
	}

	@Override
	public void ignore(IResource resource) throws TeamException {
		subscriber.getSynchronizer().setIgnored(resource);
	}

	@Override
	public void outOfSync(List<IResource> resources, IProgressMonitor monitor) throws TeamException {
		// Collects each distinct parent once and refreshes it at depth zero; three changed files
		// in one folder cause a single refresh of that folder.
		List<IResource> parents = new ArrayList<IResource>();
		for (IResource resource : resources) {
			IContainer parent = resource.getParent();
			if (!parents.contains(parent)) {
				parents.add(parent);
			}
		}
		subscriber.refresh(parents.toArray(new IResource[parents.size()]), IResource.DEPTH_ZERO, monitor);
	}

	@Override
	public void refresh(IResource resource, IProgressMonitor monitor) throws TeamException {
		subscriber.refresh(new IResource[] { resource }, IResource.DEPTH_INFINITE, monitor);
	}

	@Override
	public void refresh(IResource[] resources, IProgressMonitor monitor) throws TeamException {
		subscriber.refresh(resources, IResource.DEPTH_INFINITE, monitor);
	}

	@Override
	public void updateRemoteResourceETag(IResource resource, String eTag) throws TeamException {
		// The remote ETag is recorded both in the subscriber and in the persistence store.
		subscriber.setRemoteEtag(resource, eTag);
		statePersistence.setRemoteETag(resource, eTag);
	}

	@Override
	public void variantUpdated(IResource resource, AfrResourceVariant afrResource) {
		// A null variant means nothing remains remotely, so stored properties are dropped;
		// containers have no ETag, so only files get a remote ETag.
		if (afrResource == null) {
			statePersistence.removeProperties(resource);
		} else {
			statePersistence.setContentUri(resource, afrResource.getContentUri());
			statePersistence.setExecuteUrl(resource, afrResource.getExecuteUrl());
			if (!afrResource.isContainer()) {
				statePersistence.setRemoteETag(resource, afrResource.getETag());
			}
		}
	}

	@Override
	public void updateLocalResourceETag(IResource resource, String eTag) throws TeamException {
		// The base version is saved before the new ETag is recorded; with a non-null ETag local
		// and remote ETags become equal, and a null ETag still reaches the subscriber while the
		// stored ETags stay unchanged.
		statePersistence.saveBaseVersion(resource);
		subscriber.setEtag(resource, eTag);
		if (eTag != null) {
			statePersistence.setETag(resource, eTag);
			statePersistence.setRemoteETag(resource, eTag);
		}
	}

	@Override
	public void projectRenamed(IPath oldProjectPath, IPath newProjectPath) {
		// Both the base version folder and the stored state subtree move to the new project path.
		statePersistence.renameBaseVersionFolder(oldProjectPath, newProjectPath);
		statePersistence.renameSubtree(oldProjectPath, newProjectPath);
	}

	@Override
	public InputStream getBaseVersion(IResource resource) throws CoreException {
		return statePersistence.getBaseVersion(resource);
	}

	@Override
	public void fileResolved(IFile file, int strategy, IProgressMonitor monitor) throws TeamException {
		// The modification check uses the synchronizer of the subscriber from
		// AfrRepositoryProvider, while ETags go to the held subscriber.
		ThreeWaySynchronizer synchronizer = AfrRepositoryProvider.getAfrSubscriber().getSynchronizer();
		switch (strategy) {
		// Keeping the local side restores both subscriber ETags from the persisted values.
		case SyncInfo.OUTGOING:
			String etag;
			String remoteEtag;
			try {
				etag = getETag(file);
				remoteEtag = getRemoteETag(file);
			} catch (CoreException e) {
				throw TeamException.asTeamException(e);
			}
			subscriber.setEtag(file, etag);
			subscriber.setRemoteEtag(file, remoteEtag);
			break;
		// Taking the remote side makes the remote ETag the local base.
		case SyncInfo.INCOMING:
			try {
				remoteEtag = getRemoteETag(file);
			} catch (CoreException e) {
				throw TeamException.asTeamException(e);
			}
			// Read before the ETag is replaced so the touch decision uses the state from before
			// the resolution.
			boolean locallyModified = synchronizer.isLocallyModified(file);
			subscriber.setEtag(file, remoteEtag);
			// force timestamp update
			if (locallyModified) {
				try {
					file.touch(monitor);
				} catch (CoreException e) {
					throw TeamException.asTeamException(e);
				}
			}
			break;
		// Only OUTGOING and INCOMING are valid strategies; anything else throws
		// IllegalArgumentException.
		default:
			throw new IllegalArgumentException();
		}
	}
}
