// Stands in for the RFC metadata access API (com.sap.mdi): a node of the application component hierarchy.
package com.sap.mdi;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

public class AKHNode {
	private final JCO.Component component;
	private final AKHNode parent;

	AKHNode(JCO.Component component, AKHNode parent) {
		this.component = component;
		this.parent = parent;
	}

	public String getId() {
		return component.getId();
	}

	/** The full name is the component id, e.g. "BC-SRV". */
	public String getFullName() {
		return component.getId();
	}

	public String getDescription() {
		return component.getDescription();
	}

	public AKHNode getParent() {
		return parent;
	}

	public BOCollection getChildren() {
		List<AKHNode> children = new ArrayList<AKHNode>();
		for (JCO.Component child : component.getChildren()) {
			children.add(new AKHNode(child, this));
		}
		return new BOCollection(children);
	}

	public int getChildrenCount() {
		return component.getChildren().length;
	}

	public boolean isLeaf() {
		return getChildrenCount() == 0;
	}

	/** Metadata objects are read anew on each query; two stand for the same backend object when their ids agree. */
	public boolean equals(Object other) {
		return other instanceof AKHNode && getId().equals(((AKHNode) other).getId());
	}

	public int hashCode() {
		return getId().hashCode();
	}
}
