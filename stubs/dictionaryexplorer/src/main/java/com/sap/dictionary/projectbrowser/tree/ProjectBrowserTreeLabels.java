/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: icons of the
 * dictionary nodes by sub-domain, and their names.
 */
package com.sap.dictionary.projectbrowser.tree;

import com.sap.dictionary.tools.ui.image.DictionaryImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ProjectBrowserTreeLabels extends LabelProvider {

	public Image getImage(Object element) {
		if (!(element instanceof Element) || ((Element) element).getUniqueName() == null) {
			return null;
		}
		String subdomain = ((Element) element).getUniqueName().getSubDomain();
		DictionaryImage image = null;
		if ("Dictionaries".equals(subdomain)) {
			image = DictionaryImage.ICON_DICTIONARIES;
		} else if ("Dictionary".equals(subdomain)) {
			image = DictionaryImage.ICON_DICTIONARY;
		} else if ("DataTypes".equals(subdomain)) {
			image = DictionaryImage.ICON_DATA_TYPES;
		} else if ("SimpleTypes".equals(subdomain)) {
			image = DictionaryImage.ICON_SIMPLE_TYPES;
		} else if ("SimpleType".equals(subdomain)) {
			image = DictionaryImage.ICON_SIMPLETYPE;
		} else if ("Structures".equals(subdomain)) {
			image = DictionaryImage.ICON_STRUCTURES;
		} else if ("Structure".equals(subdomain)) {
			image = DictionaryImage.ICON_STRUCTURE;
		}
		return image == null ? null : SapIdeUtilImages.getSapImage(image);
	}

	/** The name of a dictionary node; a simple type or structure by its name without its package. */
	public String getText(Object element) {
		if (!(element instanceof Element) || !"Dictionary".equals(((Element) element).getUniqueName().getDomain())) {
			return null;
		}
		String name = ((Element) element).getUniqueName().getName();
		String subdomain = ((Element) element).getUniqueName().getSubDomain();
		return "SimpleType".equals(subdomain) || "Structure".equals(subdomain) ? name.substring(name.lastIndexOf('.') + 1) : name;
	}
}
