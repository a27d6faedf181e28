package com.sap.ide.j2ee.adapter.core.impl;

import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.core.J2EEException;

/**
 * Base of the project natures that are the J2EE model of a module project: versions from the
 * module's facet, the module's URI in an EAR, its component.
 */
public abstract class J2EEProjectNature implements IProjectNature, IJ2EEProject {

	/**
	 * Key of the persistent project property holding the module's URI in an EAR; it survives
	 * workbench restarts.
	 */
	private static final QualifiedName URI = new QualifiedName("com.sap.ide.j2ee.adapter", "uri");

	private final String facetId;
	private final String natureId;
	private final String descriptorPath;
	private final String descriptorRoot;
	private IProject project;
	/**
	 * Created on first request and then reused for as long as this nature instance lives.
	 */
	private XmlDescriptor descriptor;

	/**
	 * @param facetId the facet of the module kind (e.g. jst.ear)
	 * @param natureId the nature's id
	 * @param descriptorPath the descriptor's path below the component's root
	 * @param descriptorRoot the descriptor's root element
	 */
	protected J2EEProjectNature(String facetId, String natureId, String descriptorPath, String descriptorRoot) {
		this.facetId = facetId;
		this.natureId = natureId;
		this.descriptorPath = descriptorPath;
		this.descriptorRoot = descriptorRoot;
	}

	public String getNatureId() {
		return natureId;
	}

	/**
	 * Adding or removing the nature changes nothing in the project.
	 */
	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * The platform sets this when it creates the nature; every other method needs it set first.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	public IJavaProject getJ2EEProject() {
		return JavaCore.create(project);
	}

	/** 50 for a Java EE 5 module, else 14. */
	public int getVersion() {
		// Every project that is not a Java EE 5 project counts as J2EE 1.4.
		return J2EEProjectUtilities.isJEEProject(project) ? 50 : 14;
	}

	/** The module facet's version as a number ("2.5" gives 25), 0 without the facet. */
	public int getModuleVersion() {
		IProjectFacetVersion version = facetVersion();
		// The version string's digits are joined: "2.5" gives 25 and "1.4" gives 14; a non-numeric
		// part throws NumberFormatException.
		return version == null ? 0 : Integer.parseInt(version.getVersionString().replace(".", ""));
	}

	private IProjectFacetVersion facetVersion() {
		try {
			IFacetedProject faceted = ProjectFacetsManager.create(project);
			// Null when the project has no facets or does not have the module's facet installed.
			return faceted == null ? null : faceted.getProjectFacetVersion(ProjectFacetsManager.getProjectFacet(facetId));
		} catch (CoreException e) {
			// A failure to read the facets counts as no facet, so getModuleVersion then gives 0.
			return null;
		}
	}

	/** Changes the module facet to the version of the module version number (25 gives "2.5"). */
	public void setVersion(int version, int moduleVersion) throws J2EEException {
		try {
			// The number is split into major and minor digits again: 25 gives "2.5" and 30 gives
			// "3.0"; only a one-digit minor round-trips.
			IProjectFacetVersion target = ProjectFacetsManager.getProjectFacet(facetId).getVersion(moduleVersion / 10 + "." + moduleVersion % 10);
			ProjectFacetsManager.create(project).modify(Collections.singleton(
					new IFacetedProject.Action(IFacetedProject.Action.Type.VERSION_CHANGE, target, null)), null);
		} catch (CoreException e) {
			// The facet failure's own status is passed on unchanged.
			throw new J2EEException(e.getStatus());
		}
	}

	public String getURI() {
		try {
			return project.getPersistentProperty(URI);
		} catch (CoreException e) {
			// Null both when no URI was ever set and when the property cannot be read.
			return null;
		}
	}

	public void setURI(String uri, IProgressMonitor monitor) {
		try {
			project.setPersistentProperty(URI, uri);
		} catch (CoreException e) {
			// setURI declares no checked exception, so a failed write surfaces unchecked.
			throw new IllegalStateException(e);
		}
	}

	public IVirtualComponent getWtpComponent() {
		return ComponentCore.createComponent(project);
	}

	/** The component's file at the path below its root. */
	protected org.eclipse.core.resources.IFile componentFile(String path) {
		// The path is resolved from the component's root folder, not from the project root.
		return getWtpComponent().getRootFolder().getFile(path).getUnderlyingFile();
	}

	/** The file of the nature's descriptor. */
	protected org.eclipse.core.resources.IFile descriptorFile() {
		return componentFile(descriptorPath);
	}

	/**
	 * Synchronized so concurrent callers share a single descriptor instead of each creating one.
	 */
	public synchronized IDeploymentDescriptor getDeploymentDescriptor() {
		if (descriptor == null) {
			descriptor = new XmlDescriptor(descriptorFile(), descriptorRoot);
		}
		return descriptor;
	}
}
