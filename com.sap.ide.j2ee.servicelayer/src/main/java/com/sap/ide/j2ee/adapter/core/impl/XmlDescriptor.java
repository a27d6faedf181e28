package com.sap.ide.j2ee.adapter.core.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.J2EEException;

/**
 * A deployment descriptor file read into a DOM: changes are made between startEditing and
 * stopEditing, written by commitContents and dropped by stopEditing when not committed.
 */
public class XmlDescriptor implements IDeploymentDescriptor {

	private final IFile file;
	private final String rootName;
	private Document document;
	private boolean editing;
	private boolean dirty;

	/**
	 * @param rootName the root element of a descriptor that does not exist yet
	 */
	public XmlDescriptor(IFile file, String rootName) {
		this.file = file;
		this.rootName = rootName;
	}

	public IFile getDeploymentDescriptorFile() {
		return file;
	}

	public boolean isRecognized() {
		try {
			// The existence check comes first, so a missing file is never recognized even though
			// document() would build a new one. A parse failure counts as not recognized.
			return file.exists() && document() != null;
		} catch (J2EEException e) {
			return false;
		}
	}

	public boolean hasUnsavedChanges() {
		return dirty;
	}

	protected void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void startEditing(IProgressMonitor monitor) {
		editing = true;
	}

	/**
	 * Uncommitted changes are dropped by discarding the DOM, so the next document() rereads the
	 * file. Elements already handed out then belong to the dropped DOM. An unchanged DOM is kept.
	 */
	public void stopEditing(IProgressMonitor monitor) {
		editing = false;
		if (dirty) {
			document = null;
			dirty = false;
		}
	}

	public void commitContents(IProgressMonitor monitor) throws J2EEException {
		// Without changes nothing is written, and a missing file stays missing.
		if (!dirty) {
			return;
		}
		try {
			// The transform writes through java.io to the file's location, so the parent folders
			// must exist in the workspace first.
			createFolders(file.getParent());
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(document), new StreamResult(file.getLocation().toFile()));
			// Needed because the write bypassed the workspace, which would otherwise not see the
			// new contents.
			file.refreshLocal(IResource.DEPTH_ZERO, monitor);
			// Cleared only after a successful write. On failure the changes stay pending, and
			// stopEditing then drops them.
			dirty = false;
		} catch (Exception e) {
			throw new J2EEException("Cannot write " + file.getFullPath(), e);
		}
	}

	/**
	 * Recursion creates the outermost missing folder first. It stops at the project, which is not
	 * an IFolder.
	 */
	private static void createFolders(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	/** The descriptor's document; a new one with the root element when the file does not exist. */
	protected Document document() throws J2EEException {
		if (document == null) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Namespace awareness gives parsed elements a local name, which children()
				// compares.
				factory.setNamespaceAware(true);
				// The DTD named in a DOCTYPE is not loaded, so parsing works without it. A parser
				// that lacks this feature fails here and the read error is thrown.
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				if (file.exists()) {
					document = factory.newDocumentBuilder().parse(file.getLocation().toFile());
				} else {
					document = factory.newDocumentBuilder().newDocument();
					// Created without a namespace, so its local name is null; localName() then
					// falls back to the node name.
					document.appendChild(document.createElement(rootName));
				}
			} catch (Exception e) {
				throw new J2EEException("Cannot read " + file.getFullPath(), e);
			}
		}
		return document;
	}

	protected Element root() throws J2EEException {
		return document().getDocumentElement();
	}

	/** Marks a change; changes are only made while editing. */
	protected void changed() throws J2EEException {
		// Every change passes here first, so an edit outside startEditing/stopEditing throws
		// before the DOM is touched.
		if (!editing) {
			throw new J2EEException("Not editing " + file.getFullPath(), null);
		}
		dirty = true;
	}

	/** The child elements of that local name. */
	public static List<Element> children(Element parent, String name) {
		List<Element> found = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Only direct children are searched, in document order.
			if (n instanceof Element && name.equals(localName(n))) {
				found.add((Element) n);
			}
		}
		return found;
	}

	public static String localName(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}

	/** The text of the first child element of that name, or null. */
	public static String text(Element parent, String name) {
		List<Element> found = children(parent, name);
		// The first match wins when several exist, and its text is trimmed.
		return found.isEmpty() ? null : found.get(0).getTextContent().trim();
	}

	/** A new child element of that name and text, in the parent's namespace. */
	public static Element addChild(Element parent, String name, String text) {
		// The parent's namespace keeps new elements in the descriptor's namespace. A parent
		// without one gives a null namespace.
		Element child = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), name);
		if (text != null) {
			child.setTextContent(text);
		}
		parent.appendChild(child);
		return child;
	}
}
