package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.webdynpro.Messages;

import java.util.Collection;

/**
 * Checks if the given label element has a "labelFor" property which points to
 * another element of the view. If not, an entry is reported.
 */
public class LabelChecker {

	private static final String ID_CHECK_LABEL_INVALID_LABELFOR = ViewChecker.ID_NAMESPACE_VIEW + "LabelInvalidLabelFor";

	static void check(ViewElement label, ViewElementDefinition definition, CheckResult checkResult, ICheckContext checkContext) {
		String labelFor = ViewElementService.getLabelFor(label);

		// A null or empty labelFor is not reported; only a name that matches no label-supporting
		// element of the view is.
		if (labelFor != null && labelFor.length() > 0) {
			// it is assigned to an element.
			Collection<ViewElement> elements = ViewChecker.getLabelSupportingElements((View) label.getMDO(), checkContext);
			for (ViewElement element : elements) {
				// Matching is by element name only, case-sensitive.
				if (element.getName().equals(labelFor)) {
					// element found: pass
					return;
				}
			}

			// anyway here: check failed
			checkResult.addEntry(ID_CHECK_LABEL_INVALID_LABELFOR, definition.getName(), label, 1,
					label, "labelFor", Messages.getString("WDCheckLayerView.LabelChecker.UnlabeledUIelement_XMSG", labelFor), //$NON-NLS-1$
					null, null, null, null);
		}
	}
}
