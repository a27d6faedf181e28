// Stand-in for JSDT's JavaScriptProject: the raw include path, kept in the project's .settings/.jsdtscope file.
package org.eclipse.wst.jsdt.internal.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.jsdt.core.IIncludePathEntry;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JavaScriptProject implements IJavaScriptProject {

	public static final String SCOPE_FILE = ".settings/.jsdtscope";

	private final IProject project;

	public JavaScriptProject(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	public IIncludePathEntry[] getRawIncludepath() throws JavaScriptModelException {
		IFile file = project.getFile(SCOPE_FILE);
		List<IIncludePathEntry> entries = new ArrayList<IIncludePathEntry>();
		if (!file.exists()) {
			return new IIncludePathEntry[0];
		}
		try (InputStream in = file.getContents(true)) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("classpathentry");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				// Only kind and path are read from each element; JSDT's entries also carry
				// inclusion and exclusion patterns and attributes, which this stub drops on
				// reading and never writes back.
				int kind = Arrays.asList(IncludePathEntry.KIND_NAMES).indexOf(element.getAttribute("kind"));
				if (kind > 0) {
					entries.add(new IncludePathEntry(kind, new Path(element.getAttribute("path"))));
				}
			}
		} catch (Exception e) {
			throw new JavaScriptModelException(new Status(IStatus.ERROR, "org.eclipse.wst.jsdt.core", file.getFullPath() + ": " + e.getMessage(), e));
		}
		return entries.toArray(new IIncludePathEntry[entries.size()]);
	}

	public void setRawIncludepath(IIncludePathEntry[] entries, IProgressMonitor monitor) throws JavaScriptModelException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>\n");
		for (IIncludePathEntry entry : entries) {
			xml.append("\t<classpathentry kind=\"").append(IncludePathEntry.KIND_NAMES[entry.getEntryKind()])
					.append("\" path=\"").append(entry.getPath().toString().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"))
					.append("\"/>\n");
		}
		xml.append("</classpath>\n");
		IFile file = project.getFile(SCOPE_FILE);
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8));
			if (file.exists()) {
				file.setContents(in, true, false, monitor);
			} else {
				IFolder settings = project.getFolder(".settings");
				if (!settings.exists()) {
					settings.create(true, true, monitor);
				}
				file.create(in, true, monitor);
			}
		} catch (org.eclipse.core.runtime.CoreException e) {
			throw new JavaScriptModelException(e.getStatus());
		}
	}
}
