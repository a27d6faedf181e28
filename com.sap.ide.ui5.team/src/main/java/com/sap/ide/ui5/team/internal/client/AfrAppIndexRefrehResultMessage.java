/*
 * One message of a refresh result, filled by ASX deserialization: TYPE sets the severity from a
 * one-letter code and MESSAGE sets the text. Other tags are ignored.
 */
package com.sap.ide.ui5.team.internal.client;

import com.sap.adt.communication.content.asx.IAsxDataHandler;
import com.sap.adt.communication.content.asx.IAsxDataParser;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class AfrAppIndexRefrehResultMessage extends Status implements IStatus, IAsxDataParser {

	public AfrAppIndexRefrehResultMessage() {
		// ERROR is the default, so a message that never receives a TYPE tag counts as an error.
		super(IStatus.ERROR, "com.sap.ide.ui5.team", null);
	}

	public void accept(IAsxDataHandler dataHandler, String tagName) {
		if ("TYPE".equals(tagName)) {
			setSeverity(mapSeverity(dataHandler.getSimpleValue()));
		} else if ("MESSAGE".equals(tagName)) { //$NON-NLS-1$
			setMessage(dataHandler.getSimpleValue());
		}
	}

	private int mapSeverity(String messageType) {
		if ("S".equals(messageType)) {
			return IStatus.OK;
		} else if ("I".equals(messageType)) {
			return IStatus.INFO;
		} else if ("A".equals(messageType)) {
			return IStatus.CANCEL;
		} else if ("W".equals(messageType)) {
			return IStatus.WARNING;
		} else if ("E".equals(messageType)) {
			return IStatus.ERROR;
		} else {
			// missing or unknown message types are treated as errors
			return IStatus.ERROR;
		}
	}

	public boolean shouldPreserveLineEndCharacters() {
		return false;
	}

	public boolean shouldRemoveInvalidXmlCharacters() {
		return false;
	}
}
