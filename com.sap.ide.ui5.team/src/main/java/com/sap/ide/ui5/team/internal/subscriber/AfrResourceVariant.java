package com.sap.ide.ui5.team.internal.subscriber;

import com.sap.ide.ui5.team.internal.AfrRepositoryProvider;
import com.sap.ide.ui5.team.internal.client.AfrResponse;
import com.sap.ide.ui5.team.internal.messages.Messages;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.variants.CachedResourceVariant;

/**
 * An AfR resource variant contains a handle to an AfR resource. It also contains a eTag uniquely identifying the
 * resource in a given version. The content of the resource can be requested by the client and cached in the internal
 * team cache.
 */
@SuppressWarnings("restriction")
public class AfrResourceVariant extends CachedResourceVariant {

	private final AfrRepositoryResourceVariantRemoteData remoteAccess;
	/**
	 * Marker used as base bytes and eTag for every folder, so folders always compare equal.
	 */
	public static final byte[] folderBytes = "FOLDER_DUMMY_BYTES".getBytes();
	private final String name;
	private String eTag;
	private final boolean isContainer;
	private final boolean baseVersion;
	private final IPath path;

	private List<AfrResourceVariant> children;

	public AfrResourceVariant(IPath path, AfrRepositoryResourceVariantRemoteData remoteAccess) throws CoreException {
		this.remoteAccess = remoteAccess;
		isContainer = remoteAccess.isContainer();
		name = remoteAccess.getName();
		baseVersion = false;
		this.path = path;
		// Folders carry no eTag of their own; getETag returns the folder marker instead.
		if (isContainer) {
			eTag = null;
		} else {
			eTag = remoteAccess.getETag();
		}
	}

	public AfrResourceVariant(IResource resource, String eTag, boolean baseVersion,
			AfrRepositoryResourceVariantRemoteData remoteAccess) {
		this.isContainer = resource instanceof IContainer;
		this.remoteAccess = remoteAccess;
		this.name = resource.getName();
		this.eTag = eTag;
		this.baseVersion = baseVersion;
		this.path = resource.getFullPath();
	}

	@Override
	protected InputStream getCachedContents() throws TeamException {
		if (baseVersion) {
			try {
				return AfrRepositoryProvider.getAfrStateManager().getBaseVersion(
						ResourcesPlugin.getWorkspace().getRoot().getFile(path));
			} catch (CoreException e) {
				throw TeamException.asTeamException(e);
			}
		}
		return super.getCachedContents();
	}

	@Override
	public boolean isContentsCached() {
		// Base content always comes from the state manager, so it never needs fetching.
		if (baseVersion) {
			return true;
		}
		return super.isContentsCached();
	}

	/**
	 * Variants built without remote access (base versions, or files without a content URI) must
	 * never reach the backend.
	 */
	List<AfrResourceVariant> getChildren(IProgressMonitor progress) throws CoreException {
		if (remoteAccess == null) {
			throw new IllegalStateException(Messages.AfrResourceVariant_BackendCalled);
		}
		if (this.children == null) {
			this.children = remoteAccess.getChildren(path, progress);
		}
		return this.children;
	}

	@Override
	protected void fetchContents(IProgressMonitor monitor) throws TeamException {
		if (remoteAccess == null) {
			throw new IllegalStateException(Messages.AfrResourceVariant_BackendCalled);
		}
		InputStream getContentResponse = null;
		try {
			AfrResponse response = remoteAccess.getContent(monitor);
			// A differing eTag means the server holds a newer version; the new eTag is stored as
			// remote bytes and listeners are told.
			if (eTag != null) {
				// only compare when an eTag is known; a changed eTag updates the remote state
				String newETag = response.getETag();
				if (!eTag.equals(newETag)) {
					eTag = newETag;
					AfrSubscriber afrSubscriber = AfrRepositoryProvider.getAfrSubscriber();
					IResource resource = ResourcesPlugin.getWorkspace().getRoot().getFile(this.path);
					afrSubscriber.setRemoteEtag(resource, newETag);
					afrSubscriber.updateRemoteVariant(resource, this);
					
				}
			}
			getContentResponse = response.getContent();
			if (getContentResponse != null) {
				try {
					// The stream is closed here even if caching fails, since this method took it
					// from the response.
					setContents(getContentResponse, monitor);
				} finally {
					// we took the responsibility to close the content stream
					try {
						getContentResponse.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
		} catch (CoreException e) {
			throw TeamException.asTeamException(e);
		}
	}

	@Override
	protected String getCacheId() {
		return "com.sap.ide.ui5.team"; //$NON-NLS-1$
	}

	/**
	 * The path used to cache the resource will depend on the version identifier since it is possible that different
	 * versions will have the same resource path.
	 */
	@Override
	protected String getCachePath() {
		// The cache path is the eTag in hex, so different versions of one resource never share a
		// cache entry.
		return toHex(eTag);
	}

	@Override
	public byte[] asBytes() {
		// For folders this is the marker bytes, matching what setEtag stores as base bytes.
		return getETag().getBytes();
	}

	@Override
	public String getContentIdentifier() {
		return eTag;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isContainer() {
		return isContainer;
	}

	@Override
	public String toString() {
		return name;
	}

	private String toHex(String string) {
		byte[] bytes = string.getBytes();
		StringBuffer buffer = new StringBuffer(bytes.length << 1);
		// Each byte is sign-extended to int before formatting, so a byte above 127 gives eight hex
		// digits instead of two.
		for (int i : bytes) {
			buffer.append(Integer.toHexString(i));
		}
		return buffer.toString();
	}

	/**
	 * Answer the URI required to obtain the contents of this variant.
	 * 
	 * @return the URI of the resource variant
	 */
	public URI getContentUri() {
		if (remoteAccess != null) {
			return remoteAccess.getContenURI();
		}
		return null;
	}

	public URL getExecuteUrl() {
		if (remoteAccess != null) {
			return remoteAccess.getExecuteUrl();
		}
		return null;
	}

	public String getETag() {
		if (isContainer) {
			return new String(folderBytes);
		}
		if (eTag == null) {
			return null;
		}
		return eTag;
	}
	
	public IPath getPath() {
		return path;
	}
}
