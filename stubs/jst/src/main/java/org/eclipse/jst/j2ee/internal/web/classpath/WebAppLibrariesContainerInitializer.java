// Stand-in for JST's Web App Libraries class path container (org.eclipse.jst.j2ee.internal.web.container): the
// jar files in WEB-INF/lib of a web project's component.
package org.eclipse.jst.j2ee.internal.web.classpath;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebAppLibrariesContainerInitializer extends ClasspathContainerInitializer {

	public void initialize(final IPath containerPath, IJavaProject project) throws CoreException {
		// The jars are listed once, when JDT initializes the container; JST's container also
		// follows later changes to WEB-INF/lib.
		final List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
		IVirtualComponent component = ComponentCore.createComponent(project.getProject());
		if (component != null) {
			IContainer lib = component.getRootFolder().getFolder("WEB-INF/lib").getUnderlyingFolder();
			if (lib != null && lib.exists()) {
				IResource[] members = lib.members();
				for (int i = 0; i < members.length; i++) {
					if ("jar".equalsIgnoreCase(members[i].getFileExtension())) {
						entries.add(JavaCore.newLibraryEntry(members[i].getFullPath(), null, null));
					}
				}
			}
		}
		IClasspathContainer container = new IClasspathContainer() {
			public IClasspathEntry[] getClasspathEntries() {
				return entries.toArray(new IClasspathEntry[entries.size()]);
			}

			public String getDescription() {
				return "Web App Libraries";
			}

			public int getKind() {
				return K_APPLICATION;
			}

			public IPath getPath() {
				return containerPath;
			}
		};
		JavaCore.setClasspathContainer(containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { container }, null);
	}
}
