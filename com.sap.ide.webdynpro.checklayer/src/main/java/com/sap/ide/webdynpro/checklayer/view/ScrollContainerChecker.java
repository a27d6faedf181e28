/*
 * Reports a scroll container whose scrollingMode is AUTO or BOTH while its height property is
 * unset or empty; every other combination passes without an entry.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollingMode;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.webdynpro.Messages;

class ScrollContainerChecker {

	private static final String ID_CHECK_SCROLLCONTAINER_SCROLLINGMODE_NO_HEIGHT = ViewChecker.ID_NAMESPACE_VIEW + "ScrollContainerScrollingModeNoHeight";

	static void check(ViewElement scrollContainer, ViewElementDefinition definition, CheckResult checkResult, ICheckContext checkContext) {

		String scrollingMode = ViewElementService.getPropertyValue(scrollContainer, "scrollingMode", false); //$NON-NLS-1$
		String height = ViewElementService.getPropertyValue(scrollContainer, "height", false); //$NON-NLS-1$

		// Both properties are read as strings and compared with the enum constants' toString form,
		// so AUTO with an empty height reports, while AUTO with a height of 100px, or any other
		// mode without a height, passes.
		if ((ScrollingMode.AUTO.toString().equals(scrollingMode) || ScrollingMode.BOTH.toString().equals(scrollingMode))
				&& (height == null || height.length()==0)) {
			
			// The entry carries IGNORE_REASON_SOLVED_AT_RUNTIME as its ignore reasons, so it can
			// be marked as something solved at runtime.
			checkResult.addEntry(ID_CHECK_SCROLLCONTAINER_SCROLLINGMODE_NO_HEIGHT, definition.getName(), scrollContainer,
					2, scrollContainer, "scrollingMode", //$NON-NLS-1$
					Messages.getString("WDChecklayerView.ScrollContainerChecker.AutoScrollingMode_XMSG"), null, null, //$NON-NLS-1$
					ViewChecker.IGNORE_REASON_SOLVED_AT_RUNTIME, null);
		}
	}

}
