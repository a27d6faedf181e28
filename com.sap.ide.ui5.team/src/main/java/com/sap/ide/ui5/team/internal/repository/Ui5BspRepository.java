/*
 * Handler for the UI5_BSP repository type: a single-segment application name under an empty root,
 * validated by its own pattern and length limits, with transport checks sent to the server through
 * IAfrClient. Creation checks target a "$new" or "objects/<name>/$create" URI. Deletion checks
 * reconcile the folder's lock with a request number gathered in IAfrTransportData.
 */
package com.sap.ide.ui5.team.internal.repository;

import com.sap.adt.transport.IAdtTransportCheckData;
import com.sap.adt.transport.IAdtTransportRequest;
import com.sap.ide.ui5.team.internal.Activator;
import com.sap.ide.ui5.team.internal.client.IAfrClient;
import com.sap.ide.ui5.team.internal.messages.Messages;
import com.sap.ide.ui5.team.internal.resourcemanager.IAfrTransportData;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class Ui5BspRepository extends AbstractAfrRepository {
	
	/**
	 * Group 1 is an optional namespace including both slashes and group 2 the name, e.g.
	 * "/ABC/ZAPP" gives "/ABC/" and "ZAPP".
	 */
	private final static Pattern namePattern = Pattern.compile("^(/[a-zA-Z0-9_]+/)?([a-zA-Z0-9_]+)$"); //$NON-NLS-1$
	private final static String URI_SEGMENT_CREATE = "$create"; //$NON-NLS-1$
	
	@Override
	public RepositoryType getType() {
		return RepositoryType.UI5_BSP;
	}

	@Override
	public String getDescription() {
		return Messages.Ui5BspRepository_SpecifyBspResourceRepository;
	}

	@Override
	public String getPathLabel() {
		return Messages.Ui5BspRepository_BspApplication;
	}

	@Override
	public String getSelectLabel() {
		return Messages.Ui5BspRepository_SelectBspApplication;
	}

	@Override
	public int getMinPathSegments() {
		return 1;
	}

	@Override
	public int getMaxPathSegments() {
		return 1;
	}

	@Override
	public boolean isFilterable() {
		return true;
	}

	@Override
	public IPath getRootPath() {
		return new Path(""); //$NON-NLS-1$
	}

	@Override
	public IAdtTransportCheckData createTransportCheck(URI uri, IAfrClient afrClient) throws CoreException {
		// Relative resolution replaces the URI's last segment unless the URI ends in '/', e.g.
		// ".../x/app" becomes ".../x/$new" and ".../app/" becomes ".../app/$new".
		uri = uri.resolve("./$new"); //$NON-NLS-1$
		return afrClient.transportCheck(uri);
	}

	@Override
	public IAdtTransportCheckData createTransportCheck(IPath path, String transportRequestNumber, IAfrClient afrClient) throws CoreException {
		// The repository id points to the position in the backend relative to which the new afr resource will be created.
		String id;
		try {
			// Encoding turns '/' into %2F, so a namespaced name like "/ABC/ZAPP" stays one URI
			// segment, "%2FABC%2FZAPP".
			id = URLEncoder.encode(path.toString(), "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw Activator.createCoreException(e);
		}
		// Fetched with a NullProgressMonitor, so this lookup reports no progress and cannot be
		// cancelled by the user.
		URI uri = afrClient.getAfrUri(getType(), new NullProgressMonitor());
		return afrClient.transportCheck(transportRequestNumber, uri.resolve(new StringBuilder("objects").append("/").append(id).append("/").append(URI_SEGMENT_CREATE).toString())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	}

	@Override
	public boolean canCreateRepository() {
		return true;
	}

	@Override
	public IStatus checkPathSyntax(IPath path) {
		String name = path.toString();
		
		Matcher m = namePattern.matcher(name);
		
		if (!m.matches()) {
			return Activator.createErrorStatus(null, Messages.Ui5BspRepository_NAME_INVALID); 
		}
		
		// The namespace limit counts both slashes, so "/ABCDEFGH/" (10 characters) passes and one
		// more letter fails; the name allows up to 15 characters.
		if (m.group(1) != null && m.group(1).length() > 10) {
			return Activator.createErrorStatus(null, Messages.Ui5BspRepository_NAMESPACE_TOO_LONG); 
		}
		
		if (m.group(2).length() > 15) {
			return Activator.createErrorStatus(null, Messages.Ui5BspRepository_NAME_TOO_LONG); 
		}
			
		return Status.OK_STATUS;
	}

	@Override
	public boolean showFullPath() {
		return true;
	}

	@Override
	public void deleteTransportCheck(URI folderContentURI, IAfrTransportData resultData, IAfrClient client) throws CoreException {
		// first get the transport request currently locking the app, then check it against the one already set in resultData
		URI uri = folderContentURI.resolve("$create"); //$NON-NLS-1$
		IAdtTransportCheckData checkResult = client.transportCheck(uri);
		// A failed check copies only its first error message and stops, leaving the request number
		// untouched.
		if (!checkResult.isActionSuccessful()) {
			resultData.setErrorMessage(checkResult.getErrorMessages().get(0));
			return;
		}
		String transport = null;
		if (checkResult.getLocks().size()>0) {
			transport = checkResult.getLocks().get(0).getRequestNumber();
		}
		
		// If resultData already has a number, a lock with a different number becomes an error,
		// formatted with the existing number first and the lock's number second. If resultData has
		// no number, it adopts the lock's number, so across repeated calls on the same resultData
		// the first locked folder fixes the number. When there is no lock, resultData is left
		// unchanged.
		if (resultData.getTransportRequestNumber()!=null) {
			if (transport != null) {
				if (!resultData.getTransportRequestNumber().equals(transport)) {
					resultData.setErrorMessage(MessageFormat.format(
							Messages.Ui5BspRepository_DeletionCantBeTransportedConsistently, 
							resultData.getTransportRequestNumber(), transport));
				}
			}
		} else {
			if (transport!=null) resultData.setTransportRequestNumber(transport);
		}
	}

}
