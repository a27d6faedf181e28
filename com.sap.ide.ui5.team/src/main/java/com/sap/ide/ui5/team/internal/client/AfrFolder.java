/*
 * Folder entry that always reports itself as a folder and holds its child resources, which stay
 * null until setChildren is called.
 */
package com.sap.ide.ui5.team.internal.client;

import java.util.List;

public class AfrFolder extends AfrResource implements IAfrFolder {

	private List<IAfrResource> children;

	@Override
	public void setChildren(List<IAfrResource> children) {
		this.children = children;		
	}

	@Override
	public boolean isFolder() {
		return true;
	}

	@Override
	public List<IAfrResource> getChildren() {
		return children;
	}

}
