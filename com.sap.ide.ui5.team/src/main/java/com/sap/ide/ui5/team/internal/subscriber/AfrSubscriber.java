/*
 * Implements a three-way team subscriber for AfR-shared projects, storing eTags as base and remote
 * bytes in a synchronizer whose key depends on the subscriber mode. The mode enum restricts both
 * supervision and remote-tree filtering either to the project's DEPLOY folder or away from it.
 * Remote lookups run through AfrRemoteTree, which calls updateRemoteVariant; that method fans the
 * variant out to registered listeners and gives existing folders the folder marker as base bytes.
 * getResourceVariant turns stored bytes back into variants, serving base file content locally and
 * remote content through a stored content URI.
 */
package com.sap.ide.ui5.team.internal.subscriber;

import com.sap.ide.ui5.team.internal.AfrRepositoryProvider;
import com.sap.ide.ui5.team.internal.client.AfrFile;
import com.sap.ide.ui5.team.internal.statemanager.IAfrStateManager;

import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.team.core.RepositoryProvider;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.variants.IResourceVariant;
import org.eclipse.team.core.variants.ThreeWayRemoteTree;
import org.eclipse.team.core.variants.ThreeWaySubscriber;
import org.eclipse.team.core.variants.ThreeWaySynchronizer;

@SuppressWarnings("restriction")
public class AfrSubscriber extends ThreeWaySubscriber {

	/**
	 * Each constant supplies its own synchronizer name and decides supervision and remote-tree
	 * filtering; isSupervised returns null to let the subscriber's default rules decide.
	 */
	public enum SubscriberMode {

		SYNCHRONIZE("Subscriber") {
			@Override
			protected boolean filterRemoteTree(AfrResourceVariant variant) {
				IPath path = variant.getPath();
				if (isProjectRoot(path)) {
					return ALWAYS_INCLUDE;
				}
				// Everything except the DEPLOY folder and its contents stays in the remote tree.
				if (isBelowDeployFolder(path)) {
					return ALWAYS_EXCLUDE;
				} 
				return ALWAYS_INCLUDE;
			}
			@Override
			public Boolean isSupervised(IResource resource) {
				IPath path = resource.getFullPath();
				if (isBelowDeployFolder(path)) {
					return ALWAYS_EXCLUDE;
				}
				return DO_NOT_OVERRIDE;
			}
		},
		DEPLOY("DeploySubscriber") {
			@Override
			protected boolean filterRemoteTree(AfrResourceVariant variant) {
				IPath path = variant.getPath();
				if (isProjectRoot(path)) {
					return ALWAYS_INCLUDE;
				}
				// segment(1) is safe here because the project-root check above ensures at least
				// two segments; besides the root, only the DEPLOY folder and its contents pass.
				if (path.segment(1).equals(DEPLOY_DIRECTORY_NAME)) {
					return ALWAYS_INCLUDE;
				} 
				return ALWAYS_EXCLUDE;
			}
			@Override
			public Boolean isSupervised(IResource resource) {
				IPath path = resource.getFullPath();
				// The project itself falls through to the subscriber's default check.
				if (isProjectRoot(path)) {
					return DO_NOT_OVERRIDE;
				}
				if (isBelowDeployFolder(path)) {
					return ALWAYS_INCLUDE;
				}
				return ALWAYS_EXCLUDE;
			}
		};
		
		/**
		 * Tri-state result for isSupervised: null defers to the subscriber, while true and false
		 * decide outright.
		 */
		private static final Boolean DO_NOT_OVERRIDE = null;
		private static final Boolean ALWAYS_INCLUDE = true;
		private static final Boolean ALWAYS_EXCLUDE = false;
		
		public static final String DEPLOY_DIRECTORY_NAME = "DEPLOY";

		private String name;
		
		/**
		 * Workspace full paths start with the project name, so fewer than two segments means the
		 * project (/P) or the workspace root.
		 */
		protected boolean isProjectRoot(IPath path) {
			if (path.segmentCount() < 2) {
				return true;
			} else {
				return false;
			}
		}
	
		/**
		 * True for the DEPLOY folder itself as well as anything below it, such as /P/DEPLOY and
		 * /P/DEPLOY/x.js, but not /P/src/DEPLOY.
		 */
		protected boolean isBelowDeployFolder(IPath path) {
			// second segment has to be Deploy
			if (!isProjectRoot(path) && path.segment(1).equals(DEPLOY_DIRECTORY_NAME)) {
				return true;
			}
			return false;
		}
		
		SubscriberMode(String name) {
			this.name = name;
		}
		
		public String getName() {
			return this.name;
		}
		
		abstract protected boolean filterRemoteTree(AfrResourceVariant variant);

		/**
		 * Keeps the input order and returns a new list; the input list is left unchanged.
		 */
		public List<AfrResourceVariant> filterRemoteTree(List<AfrResourceVariant> variants) {
			List<AfrResourceVariant> result = new ArrayList<AfrResourceVariant>();
			for (AfrResourceVariant variant : variants) {
				if (filterRemoteTree(variant)) result.add(variant);
			}
			return result;
		}

		public abstract Boolean isSupervised(IResource resource);
		
	}
	
	/**
	 * Called in registration order; duplicates are not filtered out.
	 */
	private final List<IAfrRemoteVariantUpdateListener> listeners = new ArrayList<IAfrRemoteVariantUpdateListener>();

	/**
	 * Set only while projectRemoved runs, so roots() already leaves the project out during the
	 * root-change handling.
	 */
	private IProject removedProject;
	private SubscriberMode subscriberMode;
	
	public AfrSubscriber(SubscriberMode subscriberMode) {
		// The synchronizer is keyed by the mode name, so the two modes keep separate base and
		// remote bytes for the same resources.
		super(new ThreeWaySynchronizer(new QualifiedName("com.sap.ide.ui5.team", subscriberMode.getName()))); //$NON-NLS-1$
		this.subscriberMode = subscriberMode;
	}

	/**
	 * Save the eTag of the resource as base bytes; folders get fixed dummy bytes instead.
	 */
	public void setEtag(IResource local, String eTag) throws TeamException {
		if (local instanceof IContainer) {
			getSynchronizer().setBaseBytes(local, AfrResourceVariant.folderBytes);
		} else {
			if (eTag == null) {
				throw new IllegalArgumentException(MessageFormat.format("eTag for file {0} must not be null", local)); //$NON-NLS-1$
			}
			getSynchronizer().setBaseBytes(local, eTag.getBytes());
		}
	}

	/**
	 * Only files carry a remote eTag; folders and null eTags are rejected with
	 * IllegalArgumentException.
	 */
	public void setRemoteEtag(IResource local, String eTag) throws TeamException {
		if (local instanceof IContainer) {
			throw new IllegalArgumentException("The remote eTag for a folder can't be updated");
		} else {
			if (eTag == null) {
				throw new IllegalArgumentException(MessageFormat.format("eTag for file {0} must not be null", local)); //$NON-NLS-1$
			}
			getSynchronizer().setRemoteBytes(local, eTag.getBytes());
		}
	}
	
	public void projectAdded(IProject project) {
		handleRootChanged(project, true);
	}

	public SubscriberMode getSubscriberMode() {
		return this.subscriberMode;
	}
	
	public void projectRemoved(IProject project) {
		removedProject = project;
		try {
			handleRootChanged(project, false);
		} finally {
			removedProject = null;
		}
	}

	/**
	 * Answer the IResourceVariant for the given IResource. Return null if the local resource has
	 * no ResourceProvider or if no bytes are given.
	 */
	@Override
	public IResourceVariant getResourceVariant(IResource local, byte[] base) throws TeamException {
		AfrRepositoryProvider ap = (AfrRepositoryProvider) RepositoryProvider.getProvider(local.getProject());
		if (ap == null) {
			return null;
		}

		if (base == null) {
			return null;
		} else {
			// The bytes are turned back into the eTag string with the platform default charset,
			// the same one getBytes used when storing them.
			String eTag = new String(base);

			 AfrRepositoryResourceVariantRemoteData remoteResourceAccess = null;
			 boolean baseResource = false;
			 // Folders skip this step and get neither base content nor remote data.
			 if (!(local instanceof IContainer)) {
				 // base versions are served locally; for remote versions of a file a new file representation
				 // is created with the name and content URI only (further data is received from the server when needed)
				 if (Arrays.equals(base, getSynchronizer().getBaseBytes(local))) {
					 baseResource = true;
				 } else if (Arrays.equals(base, getSynchronizer().getRemoteBytes(local))) {
					 AfrFile afrResource = new AfrFile();
					 afrResource.setName(local.getName());
					 IAfrStateManager afrStateManager = AfrRepositoryProvider.getAfrStateManager();
					 URI contentUri = afrStateManager.getContentUri(local);
					 // Without a stored content URI the variant gets no remote data, and fetching
					 // its contents would then raise IllegalStateException.
					 if (contentUri != null) {
						 afrResource.setContentUri(contentUri);
						 remoteResourceAccess = new AfrRepositoryResourceVariantRemoteData(ap, afrResource);
					 }
				 }
			 }
			 return new AfrResourceVariant(local, eTag, baseResource, remoteResourceAccess);
		}
	}

	/**
	 * The subscriber mode decides first; otherwise a resource is supervised only if all its
	 * parent folders below the project are supervised and the resource itself is.
	 */
	@Override
	public boolean isSupervised(IResource resource) throws TeamException {
		// In DEPLOY mode only project roots reach the default rule, and for those the parent walk
		// is skipped.
		Boolean supervised = subscriberMode.isSupervised(resource);
		if (supervised != null) {
			return supervised;
		}
		if (!(resource instanceof IProject)) {
			IContainer parent = resource.getParent();
			while (parent != null) {
				// The walk stops at the project, so the project's own supervision is not checked
				// for its members.
				if (parent instanceof IProject) {
					break;
				}
				if (!super.isSupervised(parent)) {
					return false;
				}
				parent = parent.getParent();
			}
		}
		return super.isSupervised(resource);
		
	}
	
	@Override
	protected ThreeWayRemoteTree createRemoteTree() {
		return new AfrRemoteTree(this);
	}

	@Override
	public String getName() {
		return "ABAP File Repository Subscriber";
	}

	@Override
	public IResource[] roots() {
		// A project counts as a root when it is open, mapped to the AfR provider id, and not the
		// one being removed.
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		List<IProject> result = new ArrayList<IProject>();
		for (IProject project : workspaceRoot.getProjects()) {
			if (project.equals(removedProject)) {
				continue;
			}
			if (project.isOpen() && RepositoryProvider.getProvider(project, "com.sap.ide.ui5.team.AfrRepositoryProvider") != null) { //$NON-NLS-1$
				result.add(project);
			}
		}
		return result.toArray(new IResource[result.size()]);
	}

	public void addUpdateRemoteVariantListener(IAfrRemoteVariantUpdateListener listener) {
		listeners.add(listener);
	}

	public void updateRemoteVariant(IResource resource, AfrResourceVariant variant) {
		for (IAfrRemoteVariantUpdateListener listener : listeners) {
			listener.variantUpdated(resource, variant);
		}
		// Listeners run first, for files and folders alike; the base-byte step below applies only
		// to existing folders with a variant.
		if (resource instanceof IContainer) {
			if (resource.exists() && (variant != null)) {
				// an existing folder without base bytes gets the folder marker as base
				try {
					if (getSynchronizer().getBaseBytes(resource) == null) {
						// setEtag ignores the eTag for containers, so passing null stores the
						// folder marker bytes.
						setEtag(resource, null);
					}
				} catch (TeamException e) {
					// should not happen
					e.printStackTrace();
				}
			}
		}
	}

	
}
