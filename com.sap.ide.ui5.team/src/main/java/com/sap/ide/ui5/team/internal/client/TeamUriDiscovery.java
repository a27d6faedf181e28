package com.sap.ide.ui5.team.internal.client;

import com.sap.adt.compatibility.discovery.AdtDiscoveryFactory;
import com.sap.adt.compatibility.discovery.IAdtDiscovery;
import com.sap.adt.compatibility.discovery.IAdtDiscoveryCollectionMember;
import com.sap.ide.ui5.team.internal.repository.RepositoryType;

import java.net.URI;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Looks up server URIs through ADT discovery under the filestore category; every lookup answers
 * null or false instead of failing when the server does not advertise the term.
 */
public class TeamUriDiscovery {
	public static final String FILESTORE_SCHEME = "http://www.sap.com/adt/categories/filestore";
	private static final String RT_VERSION_TERM = "ui5-rt-version";	
	private static final String RT_DEPLOY_TERM = "ui5-deploy-storage";

	private final IAdtDiscovery discovery;

	/**
	 * The discovery is bound to one destination for the lifetime of this object.
	 */
	public TeamUriDiscovery(String destination) {
		super();
		discovery = AdtDiscoveryFactory.createDiscovery(destination, AdtDiscoveryFactory.RESOURCE_URI);
	}

	/**
	 * Get repository filestore URI
	 * @param type filestore type
	 * @param monitor progress monitor
	 * @return the filestore URI, or null if not discovered
	 */
	public URI getFilestoreUri(RepositoryType type, IProgressMonitor monitor) {
		IAdtDiscoveryCollectionMember collection =
				discovery.getCollectionMember(FILESTORE_SCHEME, type.getDiscoveryId(), monitor);
		if (collection==null) return null;
		return collection.getUri();
	}
	
	/**
	 * Get runtime version URI
	 * @param monitor progress monitor
	 * @return the runtime version URI, or null if not discovered
	 */
	public URI getRuntimeVersionUri(IProgressMonitor monitor) {
		IAdtDiscoveryCollectionMember collection =
				discovery.getCollectionMember(FILESTORE_SCHEME, RT_VERSION_TERM, monitor);
		if (collection==null) return null;
		return collection.getUri();
	}

	/**
	 * Deployment counts as supported only when the server advertises the deploy storage term; the
	 * URI itself is not used.
	 */
	public boolean isDeploySupported(IProgressMonitor monitor) {
		IAdtDiscoveryCollectionMember collection =
				discovery.getCollectionMember(FILESTORE_SCHEME, RT_DEPLOY_TERM, monitor);
		if (collection!=null) return true;
		return false;
	}
	
}
