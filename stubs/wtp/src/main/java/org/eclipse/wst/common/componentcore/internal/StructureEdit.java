// Stand-in for WST component core's StructureEdit: read/write access to a project's component file
// .settings/org.eclipse.wst.common.component (project-modules / wb-module / wb-resource / dependent-module).
package org.eclipse.wst.common.componentcore.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StructureEdit {

	public static final String COMPONENT_FILE = ".settings/org.eclipse.wst.common.component";

	private final IProject project;
	private final boolean forWrite;
	/**
	 * The component file is held here as a DOM document built with the JDK's XML parser, where
	 * WST's StructureEdit keeps it as an EMF model.
	 */
	private final Document document;
	private boolean dirty;

	private StructureEdit(IProject project, boolean forWrite) throws CoreException {
		this.project = project;
		this.forWrite = forWrite;
		this.document = load(project.getFile(COMPONENT_FILE));
	}

	public static StructureEdit getStructureEditForRead(IProject project) {
		try {
			return new StructureEdit(project, false);
		} catch (CoreException e) {
			return null;
		}
	}

	public static StructureEdit getStructureEditForWrite(IProject project) {
		try {
			return new StructureEdit(project, true);
		} catch (CoreException e) {
			return null;
		}
	}

	public IProject getProject() {
		return project;
	}

	/** The project's wb-module; a project without a component file gets one named after it. */
	public WorkbenchComponent getComponent() {
		Element root = document.getDocumentElement();
		NodeList modules = root.getElementsByTagName("wb-module");
		Element module;
		if (modules.getLength() > 0) {
			module = (Element) modules.item(0);
		} else {
			module = document.createElement("wb-module");
			module.setAttribute("deploy-name", project.getName());
			root.appendChild(module);
		}
		return new WorkbenchComponent(this, module);
	}

	/** The dependent-module of source that points at target's module, or null. */
	public ReferencedComponent findReferencedComponent(WorkbenchComponent source, WorkbenchComponent target) {
		String handle = WorkbenchComponent.handleOf(target.getStructureEdit().getProject());
		for (ReferencedComponent ref : source.getReferencedComponents()) {
			if (handle.equals(ref.getHandle())) {
				return ref;
			}
		}
		return null;
	}

	Document getDocument() {
		return document;
	}

	void setDirty() {
		dirty = true;
	}

	/** Writes the changes back when opened for write. */
	public void saveIfNecessary() throws CoreException {
		// Takes no progress monitor, unlike WST's saveIfNecessary(IProgressMonitor).
		if (!forWrite || !dirty) {
			return;
		}
		IFile file = project.getFile(COMPONENT_FILE);
		byte[] bytes = serialize();
		if (file.exists()) {
			file.setContents(new ByteArrayInputStream(bytes), true, false, null);
		} else {
			IFolder settings = project.getFolder(".settings");
			if (!settings.exists()) {
				settings.create(true, true, null);
			}
			file.create(new ByteArrayInputStream(bytes), true, null);
		}
		dirty = false;
	}

	public void dispose() {
		try {
			saveIfNecessary();
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Document load(IFile file) throws CoreException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			if (file.exists()) {
				try (InputStream in = file.getContents(true)) {
					return factory.newDocumentBuilder().parse(in);
				}
			}
			Document doc = factory.newDocumentBuilder().newDocument();
			Element root = doc.createElement("project-modules");
			root.setAttribute("id", "moduleCoreId");
			root.setAttribute("project-version", "1.5.0");
			doc.appendChild(root);
			return doc;
		} catch (CoreException e) {
			throw e;
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.modulecore", file.getFullPath() + ": " + e.getMessage(), e));
		}
	}

	private byte[] serialize() throws CoreException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			return out.toByteArray();
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.modulecore", e.getMessage(), e));
		}
	}
}
