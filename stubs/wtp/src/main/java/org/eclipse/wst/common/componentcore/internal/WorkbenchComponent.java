// Stand-in for WST component core's WorkbenchComponent: the wb-module element of a component file.
package org.eclipse.wst.common.componentcore.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WorkbenchComponent {

	private final StructureEdit edit;
	private final Element element;

	WorkbenchComponent(StructureEdit edit, Element element) {
		this.edit = edit;
		this.element = element;
	}

	static String handleOf(IProject project) {
		return "module:/resource/" + project.getName() + "/" + project.getName();
	}

	StructureEdit getStructureEdit() {
		return edit;
	}

	public String getName() {
		return element.getAttribute("deploy-name");
	}

	/** The wb-resource mappings as pairs {deploy-path, source-path}, the one tagged defaultRootSource first. */
	public List<String[]> getResources() {
		// Gives plain {deploy-path, source-path} string pairs, where WST's
		// WorkbenchComponent.getResources returns an EMF list of ComponentResource objects.
		List<String[]> result = new ArrayList<String[]>();
		for (Element res : children("wb-resource")) {
			String[] mapping = new String[] { res.getAttribute("deploy-path"), res.getAttribute("source-path") };
			if ("defaultRootSource".equals(res.getAttribute("tag"))) {
				result.add(0, mapping);
			} else {
				result.add(mapping);
			}
		}
		return result;
	}

	public void addResource(String deployPath, String sourcePath) {
		Element res = element.getOwnerDocument().createElement("wb-resource");
		res.setAttribute("deploy-path", deployPath);
		res.setAttribute("source-path", sourcePath);
		element.appendChild(res);
		edit.setDirty();
	}

	public List<ReferencedComponent> getReferencedComponents() {
		List<ReferencedComponent> result = new ArrayList<ReferencedComponent>();
		for (Element dep : children("dependent-module")) {
			result.add(new ReferencedComponent(edit, dep));
		}
		return result;
	}

	/** Removes all dependent-modules (references) of the component. */
	public void removeReferencedComponents() {
		for (Element dep : children("dependent-module")) {
			element.removeChild(dep);
		}
		edit.setDirty();
	}

	public ReferencedComponent addReferencedComponent(String handle, String deployPath, String archiveName) {
		Element dep = element.getOwnerDocument().createElement("dependent-module");
		if (archiveName != null) {
			dep.setAttribute("archiveName", archiveName);
		}
		dep.setAttribute("deploy-path", deployPath);
		dep.setAttribute("handle", handle);
		Element type = element.getOwnerDocument().createElement("dependency-type");
		type.setTextContent("uses");
		dep.appendChild(type);
		element.appendChild(dep);
		edit.setDirty();
		return new ReferencedComponent(edit, dep);
	}

	private List<Element> children(String tag) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && tag.equals(n.getNodeName())) {
				result.add((Element) n);
			}
		}
		return result;
	}
}
