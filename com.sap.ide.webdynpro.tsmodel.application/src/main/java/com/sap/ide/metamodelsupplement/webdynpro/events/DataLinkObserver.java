package com.sap.ide.metamodelsupplement.webdynpro.events;

import com.sap.ide.metamodelsupplement.webdynpro.links.DataLink;

/**
 * Told of data links created and deleted in the metamodel.
 */
public interface DataLinkObserver {

	/**
	 * A link is identified by its source and target; see DataLink.getUniqueName.
	 */
	public void dataLinkCreated(DataLink dataLink);

	public void dataLinkDeleted(DataLink dataLink);
}
