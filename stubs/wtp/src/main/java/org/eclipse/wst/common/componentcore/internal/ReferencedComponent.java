// Stand-in for WST component core's ReferencedComponent: a dependent-module element of a component file.
package org.eclipse.wst.common.componentcore.internal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReferencedComponent {

	private final StructureEdit edit;
	private final Element element;

	ReferencedComponent(StructureEdit edit, Element element) {
		this.edit = edit;
		this.element = element;
	}

	public String getHandle() {
		return element.getAttribute("handle");
	}

	public String getDeployPath() {
		return element.getAttribute("deploy-path");
	}

	public String getArchiveName() {
		return element.hasAttribute("archiveName") ? element.getAttribute("archiveName") : null;
	}

	/** Links the reference to a model object; stored as that object's URI fragment. */
	public void setDependentObject(EObject object) {
		NodeList old = element.getElementsByTagName("dependent-object");
		for (int i = old.getLength() - 1; i >= 0; i--) {
			element.removeChild(old.item(i));
		}
		if (object != null) {
			Element dep = element.getOwnerDocument().createElement("dependent-object");
			dep.setTextContent(EcoreUtil.getURI(object).fragment());
			element.appendChild(dep);
		}
		edit.setDirty();
	}

}
