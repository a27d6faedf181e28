package com.sap.ide.webdynpro.ecatt.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;

/**
 * Icons of the test script nodes ("TestScript", "TestScriptResult"); no text of its own, so the
 * other label providers name them.
 */
public class EcattTreeLabels extends LabelProvider {

	public Image getImage(Object element) {
		if (element instanceof Element) {
			String subdomain = ((Element) element).getUniqueName().getSubDomain();
			if ("TestScript".equals(subdomain) || "TestScriptResult".equals(subdomain)) {
				// Both sub-domains share the generic workbench file icon.
				return SapIdeUtilImages.getWorkbenchImage(ISharedImages.IMG_OBJ_FILE);
			}
		}
		// Any other node, and anything that is not an Element, gets no icon from here.
		return null;
	}

	public String getText(Object element) {
		return null;
	}
}
