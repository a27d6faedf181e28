/*
 * Gives the web preview a view of one Eclipse project: its resolved classpath as file system
 * paths, whether it has the jst.web facet, and its name, location and web content folders.
 * getCompleteResolvedClasspath takes the entries from getResolvedClasspathEntries and drops those
 * marked as server-provided. It converts each remaining path with getAbsolutePath and adds output
 * folders for source entries.
 */
package com.sap.ide.ui5.app.preview;

import com.sap.ide.ui5.services.project.ClassPathHelper;
import com.sap.ide.ui5.services.utilities.WebProjectUtilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class UI5ApplicationPreviewProjectAccess {

	private static final String SERVER_PROVIDED_DEPENDENCY =
		"org.eclipse.jst.component.nondependency"; //$NON-NLS-1$
	private static final String JDT_CORE_JAVANATURE =
		"org.eclipse.jdt.core.javanature"; //$NON-NLS-1$

	
	private IProject project = null;

	public UI5ApplicationPreviewProjectAccess(IProject project) {
		this.project = project;
	}
	
	/**
	 * Keeps the entry order. A source entry adds its source path and then its output folder,
	 * either its own or the project default. One source folder plus one unmarked library therefore
	 * yields three paths.
	 */
	public List<String> getCompleteResolvedClasspath() {
		IClasspathEntry[] classpathEntries =
			getResolvedClasspathEntries();
		// A project's parent is the workspace root, so workspace-relative classpath paths such as
		// /MyApp/src can be looked up from it.
		IContainer workspaceFolder = this.project.getParent();
		List<String> resolvedClasspathEntryPaths =
			new ArrayList<String>(classpathEntries.length + 1); 
		for (IClasspathEntry classpathEntry : classpathEntries) {
			if (isServerProvidedDependency(classpathEntry)) {
				continue;
			}
			resolvedClasspathEntryPaths
				.add(getAbsolutePath(classpathEntry.getPath(), workspaceFolder));
			if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				IPath specificOutputLocation = classpathEntry.getOutputLocation();
				// Without an output folder of its own, the entry uses the project's default output
				// location. If reading that fails, no output path is added for this entry.
				if (specificOutputLocation == null) {
					try {
						IJavaProject javaProject = JavaCore.create(this.project);
						resolvedClasspathEntryPaths
							.add(getAbsolutePath(javaProject.getOutputLocation(), workspaceFolder));
					} catch (CoreException ignore) {
						// ignore
					}
				} else {
					resolvedClasspathEntryPaths
						.add(getAbsolutePath(specificOutputLocation, workspaceFolder));
				}
			}
		}
		return resolvedClasspathEntryPaths;
	}
	
	/**
	 * Only the attribute name is compared, so an entry is skipped whatever value the attribute
	 * has. Entries without extra attributes are kept.
	 */
	private boolean isServerProvidedDependency(IClasspathEntry classpathEntry) {
		IClasspathAttribute[] extraAttributes =
			classpathEntry.getExtraAttributes();
		if (extraAttributes != null) {
			for (IClasspathAttribute attribute : extraAttributes) {
				if (SERVER_PROVIDED_DEPENDENCY.equals(attribute.getName())) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}			
		
	}

	/**
	 * A path naming a workspace resource, such as /MyApp/bin, becomes that resource's location on
	 * disk. Any other path, such as an external archive, is returned as given in OS form.
	 */
	private String getAbsolutePath(IPath path, IContainer workspaceFolder) {
		IResource resource = workspaceFolder.findMember(path);
		if (resource == null) {
			return path.toOSString();
		} else {
			return resource.getLocation().toOSString();
		}
	}

	/**
	 * Protected so that a subclass can supply the entries instead of ClassPathHelper.
	 */
	protected IClasspathEntry[] getResolvedClasspathEntries() {
		return new ClassPathHelper().getResolvedClassPathEntries(this.project);
	}
	
	/**
	 * True only when the project is faceted and has the jst.web facet. A CoreException while
	 * creating the faceted view counts as false.
	 */
	public boolean isDynamicWebProject() {
		
		// Web Project Facet
		IProjectFacet dynamicWebProjectFacet = ProjectFacetsManager.getProjectFacet("jst.web"); //$NON-NLS-1$
		
		IFacetedProject facetedProject;
		try {
			facetedProject = ProjectFacetsManager.create(this.project);
		} catch (CoreException e) {
			return false;
		}

		if (facetedProject != null) {
			if (facetedProject.hasProjectFacet(dynamicWebProjectFacet)) {
				return true;
			}
		}

		return false;
	}

	public IPath getLocation() {
		return this.project.getLocation();
	}

	public String getName() {
		return this.project.getName();
	}

	/**
	 * Compares the wrapped project with the argument itself, not with another instance of this
	 * class.
	 */
	@Override
	public boolean equals(Object other) {
		return this.project.equals(other);
	}

	@Override
	public int hashCode() {
		assert(false) : "hashCode not designed"; //$NON-NLS-1$
		return 42;
	}

	public String getWebContentFolder() {
		return WebProjectUtilities.getWebContentFolderName(this.project);
	}
	
	/**
	 * @return All web content folders of the project
	 */
	public String[] getWebContentFolders() {
		return WebProjectUtilities.getAllRootFolder(this.project);
	}
	
}
