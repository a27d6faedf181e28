package com.sap.ide.j2ee.adapter.core.impl;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;

import com.sap.ide.j2ee.adapter.core.IDeletable;
import com.sap.ide.j2ee.adapter.core.J2EEException;

/**
 * An entry of a deployment descriptor read as a DOM: its child texts read and changed, the entry
 * deleted, while its descriptor is edited.
 */
public class XmlEntry implements IDeletable {

	protected final XmlDescriptor descriptor;
	protected final Element element;

	public XmlEntry(XmlDescriptor descriptor, Element element) {
		this.descriptor = descriptor;
		this.element = element;
	}

	public void delete(IProgressMonitor monitor) throws J2EEException {
		// This is called before the removal so that a delete outside editing changes nothing.
		descriptor.changed();
		element.getParentNode().removeChild(element);
	}

	/** The text of the child of that name, or null. */
	protected String get(String name) {
		return XmlDescriptor.text(element, name);
	}

	/** Sets the text of the child of that name, adding the child when missing. */
	protected void set(String name, String value) throws J2EEException {
		descriptor.changed();
		List<Element> found = XmlDescriptor.children(element, name);
		if (found.isEmpty()) {
			XmlDescriptor.addChild(element, name, value);
		} else {
			// Only the first of duplicate children changes. The new text replaces all of its child
			// nodes, and a null value leaves it empty, as addChild does.
			found.get(0).setTextContent(value);
		}
	}
}
