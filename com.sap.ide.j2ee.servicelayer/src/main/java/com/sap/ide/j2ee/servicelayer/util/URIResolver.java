package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.core.J2EECorePlugin;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverExtension;

/**
 *  This Service resolves URI references to standard schemas that are now
 *  stored in the plugin.
 */
public class URIResolver implements URIResolverExtension {

	/**
	 * Maps a system id to a schema bundled in the core plugin by its last path segment only,
	 * trying "/sapj2ee" first and then "/j2ee"; null means not resolved.
	 */
	public String resolve(IFile file, String baseLocation, String publicId, String systemId) {

		if (systemId == null || systemId.equals("")) {
			return null;
		}

		try {
			Path path = new Path(systemId);
			String lastSegment = path.lastSegment();

			if (lastSegment == null) {
				return null;
			}

			// check for new folder name
			IPath systemPath = new Path("/sapj2ee").append(lastSegment);
			URL url = FileLocator.find(J2EECorePlugin.getDefault().getBundle(), systemPath, null);
			if (url != null) {
				return url.toString();
			}

			systemPath = new Path("/j2ee").append(lastSegment);
			url =
				FileLocator.find(J2EECorePlugin.getDefault().getBundle(), systemPath, null);
			
			if(url == null) {
				return null;
			}
			else {
				return url.toString();
			}	
		} catch (Exception e) {
			// we throw away all exception, since we do not want the user to worry
			// about problem in the URI resolving.
			return null;
		}

	}
}
