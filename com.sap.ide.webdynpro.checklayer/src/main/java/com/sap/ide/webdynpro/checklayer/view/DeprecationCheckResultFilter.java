/*
 * Result filter that keeps only deprecation entries. Ids under
 * webdynpro.view.Deprecated.Unallowed. always pass, and other webdynpro.view.Deprecated. ids pass
 * only when the filter accepts more than the unallowed ones.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.mmservices.core.checklayer.ICheckResultFilter;

class DeprecationCheckResultFilter implements ICheckResultFilter {

	private final boolean mAcceptUnallowedOnly;

	DeprecationCheckResultFilter(boolean acceptUnallowedOnly) {
		mAcceptUnallowedOnly = acceptUnallowedOnly;
	}

	public boolean accept(CheckResultEntry entry) {

		String checkId = entry.getCheckId();
		if (checkId.startsWith("webdynpro.view.Deprecated.Unallowed.")) { //$NON-NLS-1$
			return true;
		}

		// For example, an id webdynpro.view.Deprecated.X is rejected when mAcceptUnallowedOnly is
		// true and accepted when it is false.
		if (!(mAcceptUnallowedOnly) && (checkId.startsWith("webdynpro.view.Deprecated."))) { //$NON-NLS-1$
			return true;
		}

		// reject all other results
		return false;
	}

}
