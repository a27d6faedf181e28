/*
 * Collects an app index refresh response during ASX deserialization, which calls accept once per
 * tag. REPOSITORY stores the repository name. Each element under MESSAGES becomes an
 * AfrAppIndexRefrehResultMessage added as a child status. getMessage then picks updated or error
 * text from the merged severity.
 */
package com.sap.ide.ui5.team.internal.client;

import com.sap.adt.communication.content.asx.IAsxData;
import com.sap.adt.communication.content.asx.IAsxDataHandler;
import com.sap.adt.communication.content.asx.IAsxDataParser;
import com.sap.adt.communication.content.asx.IAsxDataSetList;
import com.sap.ide.ui5.team.internal.messages.Messages;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public class AfrAppIndexRefrehResult extends MultiStatus implements IAsxData {

	private String repository;

	public AfrAppIndexRefrehResult() {
		// Starts with OK severity and no children, so a response without messages reports the
		// updated text.
		super("com.sap.ide.ui5.team", 0, null, null);
	}

	@Override
	public String getMessage() {
		// isOK needs severity exactly OK, so a single INFO or WARNING child already switches to
		// the error text.
		if (isOK()) {
			return NLS.bind(Messages.AfrAppIndexRefrehResult_Updated, repository);
		} else {
			return NLS.bind(Messages.AfrAppIndexRefrehResult_Error, repository);
		}
	}

	public IAsxDataSetList serialize() {
		throw new IllegalStateException();
	}

	public void accept(IAsxDataHandler dataHandler, String tagName) {
		if ("REPOSITORY".equals(tagName)) {
			repository = dataHandler.getSimpleValue();

		} else if ("MESSAGES".equals(tagName)) {
			dataHandler.delegateDeserializationTo(new IAsxDataParser() {

				public void accept(IAsxDataHandler dataHandler, String tagName) {
					AfrAppIndexRefrehResultMessage message = new AfrAppIndexRefrehResultMessage();
					dataHandler.delegateDeserializationTo(message);
					// MultiStatus.add raises this status's severity to the child's severity at the
					// moment it is added.
					AfrAppIndexRefrehResult.this.add(message);
				}

				public boolean shouldPreserveLineEndCharacters() {
					return false;
				}

				public boolean shouldRemoveInvalidXmlCharacters() {
					return false;
				}
			});
		}
	}

	public boolean shouldPreserveLineEndCharacters() {
		return false;
	}

	public boolean shouldRemoveInvalidXmlCharacters() {
		return false;
	}

	public String getDataName() {
		return "com.sap.ui5.appindex.RefreshResult";
	}
}
