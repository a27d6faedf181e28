/*
 * Handler for the MIME repository type, rooted at /SAP/PUBLIC, requiring at least three path
 * segments and using the inherited path check. It offers no transport checks: both create variants
 * return null and deleteTransportCheck does nothing. It neither filters nor creates repositories.
 */
package com.sap.ide.ui5.team.internal.repository;

import com.sap.adt.transport.IAdtTransportCheckData;
import com.sap.ide.ui5.team.internal.client.IAfrClient;
import com.sap.ide.ui5.team.internal.messages.Messages;
import com.sap.ide.ui5.team.internal.resourcemanager.IAfrTransportData;

import java.net.URI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class MimeRepository extends AbstractAfrRepository {
	
	public final static String ID = "UI5_BSP"; //$NON-NLS-1$

	@Override
	public RepositoryType getType() {
		return RepositoryType.MIME;
	}

	@Override
	public String getDescription() {
		return Messages.MimeRepository_SpecifyMimeResourceRepository;
	}

	@Override
	public String getPathLabel() {
		return Messages.MimeRepository_MimeFolder;
	}

	@Override
	public String getSelectLabel() {
		return Messages.MimeRepository_SelectMimeFolder;
	}

	@Override
	public int getMinPathSegments() {
		return 3;
	}

	@Override
	public int getMaxPathSegments() {
		// Zero, equal to IAfrRepository.SEGMENT_NUMBER_UNDEFINED, unlike Ui5BspRepository's fixed
		// limit of one.
		return 0;
	}

	@Override
	public boolean isFilterable() {
		return false;
	}

	@Override
	public IPath getRootPath() {
		return new Path("/SAP/PUBLIC"); //$NON-NLS-1$
	}

	/**
	 * Returns null, so callers get no transport check data for this type and must handle that
	 * result.
	 */
	@Override
	public IAdtTransportCheckData createTransportCheck(URI rootFolderContentURI, IAfrClient afrClient) {
		return null;
	}

	@Override
	public IAdtTransportCheckData createTransportCheck(IPath path, String transportRequestNumber, IAfrClient afrClient) throws CoreException {
		return null;
	}

	@Override
	public boolean canCreateRepository() {
		return false;
	}

	@Override
	public boolean showFullPath() {
		return false;
	}

	@Override
	public void deleteTransportCheck(URI folderContentURI, IAfrTransportData resultData, IAfrClient client) {
	}

}
