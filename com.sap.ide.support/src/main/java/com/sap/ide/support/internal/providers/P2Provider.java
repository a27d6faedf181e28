/*
 * Builds plain-text support data about the running p2 installation. One data id yields the
 * user-visible root installable units of the SELF profile as sorted id=version lines; the other
 * yields the known metadata repository URIs, split into an enabled section and an optional
 * disabled section. Both paths reach p2 through the provisioning agent obtained from the plugin
 * activator. An IOException from building the stream is wrapped in InformationProviderException
 * tagged with this provider's id.
 */
package com.sap.ide.support.internal.providers;

import com.sap.ide.support.collector.IInformationProvider;
import com.sap.ide.support.collector.InformationProviderException;
import com.sap.ide.support.internal.Activator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.equinox.p2.core.IProvisioningAgent;
import org.eclipse.equinox.p2.engine.IProfile;
import org.eclipse.equinox.p2.engine.IProfileRegistry;
import org.eclipse.equinox.p2.engine.query.UserVisibleRootQuery;
import org.eclipse.equinox.p2.metadata.IInstallableUnit;
import org.eclipse.equinox.p2.query.IQuery;
import org.eclipse.equinox.p2.query.IQueryResult;
import org.eclipse.equinox.p2.repository.IRepositoryManager;
import org.eclipse.equinox.p2.repository.metadata.IMetadataRepositoryManager;

public class P2Provider implements IInformationProvider {
    
    /**
     * Passed as the source id of every InformationProviderException this provider throws.
     */
    private static final String ID = "com.sap.ide.support.p2InformationProvider";
	/**
	 * The two package-visible ids are the only values getData answers with data.
	 */
	static final String DATA_ID_INSTALLED_SW = "com.sap.ide.support.core.installedSoftware";
    static final String DATA_ID_SITES = "com.sap.ide.support.core.availableSoftwareSites";

	@Override
	public InputStream getData(String dataId) throws InformationProviderException {
	    if (DATA_ID_INSTALLED_SW.equals(dataId)) {
	        try {
    			Iterable<IInstallableUnit> topLevelIUs = getTopLevelIUs();
    			// Null means there was no agent, no profile registry or no SELF profile, so the
    			// caller gets null rather than an empty list.
    			if (topLevelIUs == null) {
    				return null;
    			}
    			return toStream(topLevelIUs, "### Root Installable Units ###");
	        } catch (IOException e) {
	            throw new InformationProviderException(ID, e);
	        }
	    } else if (DATA_ID_SITES.equals(dataId)) {
	        try {
	            // TreeSet keeps the URIs in their natural order and drops duplicates, so the
	            // report is stable between runs.
	            Collection<URI> enabled = new TreeSet<>();
                Collection<URI> disabled = new TreeSet<>();
	            getRepositoriesWithState(enabled, disabled);
                return toStream(enabled, disabled);
	        } catch (IOException e) {
	            throw new InformationProviderException(ID, e);
	        }
	    }
	        
		// Any other id, including null, yields null rather than an exception.
		return null;
	}

    private void getRepositoriesWithState(Collection<URI> enabled, Collection<URI> disabled) {
        IMetadataRepositoryManager manager = getRepositoryManager();
        // Without a manager both collections stay empty, so the sites report still returns just
        // the enabled header.
        if (manager != null) {
            // The set returned for the ALL flag fills the enabled collection, and the set for the
            // DISABLED flag fills the disabled one.
            URI[] enabledURIs = manager.getKnownRepositories(IRepositoryManager.REPOSITORIES_ALL);
            enabled.addAll(Arrays.asList(enabledURIs));
            URI[] disabledURIs = manager.getKnownRepositories(IRepositoryManager.REPOSITORIES_DISABLED);
            disabled.addAll(Arrays.asList(disabledURIs));
        }
    }
    
	private Iterable<IInstallableUnit> getTopLevelIUs() {
		IProfile profile = getP2Profile();
		if (profile != null) {
			IQuery<IInstallableUnit> query = (IQuery) new UserVisibleRootQuery();
			// A null progress monitor runs the query without progress reporting.
			IQueryResult<IInstallableUnit> result = profile.query(query, null);
			// Sorted copy of the result
			return new TreeSet<>(result.toSet());
		}
		return null;
	}

	/**
	 * Protected so a subclass can supply the profile; a null result suppresses the
	 * installed-software data.
	 */
	protected IProfile getP2Profile() {
		IProvisioningAgent agent = getP2Agent();
		if (agent != null) {
			IProfileRegistry profileRegistry = (IProfileRegistry) agent.getService(IProfileRegistry.SERVICE_NAME);
			if (profileRegistry != null) {
				// SELF selects the profile of the currently running installation.
				return profileRegistry.getProfile(IProfileRegistry.SELF);
			}
		}
		return null;
	}

	protected IMetadataRepositoryManager getRepositoryManager() {
		IProvisioningAgent agent = getP2Agent();
		if (agent != null) {
			return (IMetadataRepositoryManager) agent.getService(IMetadataRepositoryManager.SERVICE_NAME);
		}
		return null;
	}
	
	private IProvisioningAgent getP2Agent() {
        return Activator.getPlugin().getService(IProvisioningAgent.class);
	}
	
	private static InputStream toStream(final Iterable<IInstallableUnit> ius, String title) throws IOException {
		StringBuilder b = new StringBuilder(title);
		b.append("\n"); //$NON-NLS-1$
		
		// Newlines go only between units, so units a 1.0 and b 2.0 give the title, then "a=1.0",
		// newline, "b=2.0" with no trailing newline.
		Iterator<IInstallableUnit> iterator = ius.iterator();
		while (iterator.hasNext()) {
			IInstallableUnit iu = iterator.next();
			b.append(iu.getId());
			b.append('=');
			b.append(iu.getVersion());
			if (iterator.hasNext()) {
				b.append("\n"); //$NON-NLS-1$
			}
		}
		
		return CoreProvider.inputStreamForString(b.toString());
	}

    private static InputStream toStream(Collection<URI> enabled, Collection<URI> disabled) throws IOException {
        StringBuilder b = new StringBuilder("### Enabled sites ###");
        b.append("\n");
        
        // Each site line ends in a newline, so an empty enabled set leaves the header alone.
        for (URI entry: enabled) {
            b.append(entry);
            b.append("=true");
            b.append("\n");
        }
        
        // The disabled section, preceded by a blank line, appears only when at least one disabled
        // site exists.
        if (disabled.size() > 0) {
	        b.append("\n");
	        b.append("### Disabled sites ###");
	        b.append("\n");
	        
	        for (URI entry: disabled) {
	            b.append(entry);
	            b.append("=false");
	            b.append("\n");
	        }
        }
        
        return CoreProvider.inputStreamForString(b.toString());
    }
}
