package com.sap.ide.ws.label;

import com.tssap.j2ee.core.providers.wsproxy.LpModelMetaInfo;
import com.tssap.j2ee.core.providers.wsproxy.PrxModelMetaInfo;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;

/**
 * Icons of the web service proxy nodes: a proxy, the logical ports group under it and a logical
 * port file; no text of its own, so the other label providers name them.
 */
public class WsLabelProvider extends LabelProvider {

	public Image getImage(Object element) {
		if (!(element instanceof Element)) {
			return null;
		}
		UniqueName name = ((Element) element).getUniqueName();
		// The checks run in this order, so a name that passes several gets the first matching
		// icon.
		if (PrxModelMetaInfo.isProxy(name)) {
			return SapIdeUtilImages.getWorkbenchImage(ISharedImages.IMG_OBJ_ELEMENT);
		} else if (LpModelMetaInfo.isLpStructureNode(name)) {
			return SapIdeUtilImages.getWorkbenchImage(ISharedImages.IMG_OBJ_FOLDER);
		} else if (LpModelMetaInfo.isLp(name)) {
			return SapIdeUtilImages.getWorkbenchImage(ISharedImages.IMG_OBJ_FILE);
		}
		// Any other node, and anything that is not an Element, gets no icon from here.
		return null;
	}

	public String getText(Object element) {
		return null;
	}
}
