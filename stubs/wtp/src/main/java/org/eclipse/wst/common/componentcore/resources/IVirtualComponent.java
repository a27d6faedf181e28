// Stand-in for WST component core's IVirtualComponent: the deployable module of a project (or an archive).
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IProject;

public interface IVirtualComponent {

	String getName();

	String getDeployedName();

	IProject getProject();

	IVirtualFolder getRootFolder();

	boolean isBinary();

	IVirtualReference[] getReferences();

	IVirtualReference getReference(String referencedComponentName);

	void addReferences(IVirtualReference[] references);

	/** The component's references become the given ones. */
	void setReferences(IVirtualReference[] references);
}
