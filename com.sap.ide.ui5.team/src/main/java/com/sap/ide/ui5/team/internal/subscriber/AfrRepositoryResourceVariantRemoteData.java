/*
 * Wraps one repository resource together with its provider and serves its eTag, name, URIs,
 * content and child variants to AfrResourceVariant. The client is obtained lazily from the
 * provider on first use. Child wrappers created by getChildren reuse the parent's client instead
 * of asking the provider again.
 */
package com.sap.ide.ui5.team.internal.subscriber;

import com.sap.ide.ui5.team.internal.AfrRepositoryProvider;
import com.sap.ide.ui5.team.internal.client.AfrResponse;
import com.sap.ide.ui5.team.internal.client.IAfrClient;
import com.sap.ide.ui5.team.internal.client.IAfrFolder;
import com.sap.ide.ui5.team.internal.client.IAfrResource;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class AfrRepositoryResourceVariantRemoteData {

	/**
	 * Null until getClient first runs, unless it is handed in by the private constructor.
	 */
	private IAfrClient client;
	private final IAfrResource resource;
	private final AfrRepositoryProvider provider;

	private IAfrClient getClient(IProgressMonitor monitor) throws CoreException {
		if (client == null) {
			client = provider.getAfrClient(monitor);
		}
		return client;
	}

	public AfrResponse getContent(IProgressMonitor monitor) throws CoreException {
		// The line separator preference is read on each call, not cached.
		String lineSeparator = AfrRepositoryProvider.getPrefLineSeparator(provider.getProject());
		return getClient(monitor).getContent(resource.getContentUri(), lineSeparator, null, monitor);
	}

	/**
	 * Returns null for a file and a list, possibly empty, for a folder; each child gets localPath
	 * plus its name, so /P/src plus app.js gives /P/src/app.js.
	 */
	public List<AfrResourceVariant> getChildren(IPath localPath, IProgressMonitor monitor) throws CoreException {
		List<AfrResourceVariant> result = new ArrayList<AfrResourceVariant>();
		if (resource.isFolder()) {
			IAfrFolder folder = (IAfrFolder) resource;
			List<IAfrResource> children = folder.getChildren();
			if (children == null) {
				// we need to get the children explicitly!
				folder = (IAfrFolder) getClient(monitor).get(folder.getContentUri(), monitor);
				children = folder.getChildren();
			}
			for (IAfrResource child : children) {
				AfrRepositoryResourceVariantRemoteData childRA = new AfrRepositoryResourceVariantRemoteData(getClient(monitor), provider, child);
				result.add(new AfrResourceVariant(localPath.append(child.getName()), childRA));
			}
			return result;
		}
		return null;
	}

	public AfrRepositoryResourceVariantRemoteData(AfrRepositoryProvider provider, IAfrResource resource) {
		this.client = null;
		this.resource = resource;
		this.provider = provider;
	}

	private AfrRepositoryResourceVariantRemoteData(IAfrClient repositoryAccess, AfrRepositoryProvider provider,
			IAfrResource resource) {
		this.client = repositoryAccess;
		this.resource = resource;
		this.provider = provider;
	}

	public String getETag() {
		return resource.getETag();
	}

	public boolean isContainer() {
		return resource.isFolder();
	}

	public String getName() {
		return resource.getName();
	}
	
	public URI getContenURI(){
		return resource.getContentUri();
	}
	
	public URL getExecuteUrl() {
		return resource.getExecuteUrl();
	}
	public IAfrResource getAfrResource() {
		return resource;
	}

}
