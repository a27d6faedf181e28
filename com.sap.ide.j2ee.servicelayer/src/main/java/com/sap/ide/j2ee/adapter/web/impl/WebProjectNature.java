package com.sap.ide.j2ee.adapter.web.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.impl.J2EEProjectNature;
import com.sap.ide.j2ee.adapter.web.IHtml;
import com.sap.ide.j2ee.adapter.web.IWebApp;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.HtmlDescriptor;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.file.FileUtil;

/**
 * The nature com.sap.ide.j2ee.adapter.web.webNature: the J2EE model of a web module project, whose
 * descriptor is WEB-INF/web.xml of its component; its HTML files are those below the component's
 * root.
 */
public class WebProjectNature extends J2EEProjectNature implements IWebProject {

	private WebAppModel webApp;

	public WebProjectNature() {
		// Descriptor path is relative to the component; "web-app" is the descriptor's root
		// element.
		super("jst.web", BasicConstants.NATURE.WEB, "WEB-INF/web.xml", "web-app");
	}

	/**
	 * Built on first use and kept for the nature's lifetime; synchronized so that concurrent first
	 * calls share one model.
	 */
	public synchronized IWebApp getWebApp() {
		if (webApp == null) {
			webApp = new WebAppModel(descriptorFile(), this);
		}
		return webApp;
	}

	public IDeploymentDescriptor getDeploymentDescriptor() {
		return getWebApp();
	}

	public IHtml[] getHtmls() {
		List<IHtml> htmls = new ArrayList<IHtml>();
		try {
			// A CoreException from any folder ends the whole walk, but the files found before it
			// are still returned.
			collectHtmls(getWtpComponent().getRootFolder().getUnderlyingFolder(), htmls);
		} catch (CoreException e) {
			// an unreadable folder has no HTML files
		}
		return htmls.toArray(new IHtml[htmls.size()]);
	}

	private static void collectHtmls(IContainer container, List<IHtml> htmls) throws CoreException {
		IResource[] members = container.members();
		for (int i = 0; i < members.length; i++) {
			// Descends into every folder below the root, WEB-INF included.
			if (members[i] instanceof IContainer) {
				collectHtmls((IContainer) members[i], htmls);
			} else if ("html".equalsIgnoreCase(members[i].getFileExtension())) {
				htmls.add(new Html((IFile) members[i]));
			}
		}
	}

	/** Writes the descriptor's contents to the file at its path in the project. */
	public IHtml createHtml(HtmlDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		IFile file = getProject().getFile(descriptor.getPath());
		try {
			// A one-segment path has the project as parent, which is no IFolder and needs no
			// folders created.
			if (file.getParent() instanceof org.eclipse.core.resources.IFolder) {
				FileUtil.mkdirs((org.eclipse.core.resources.IFolder) file.getParent());
			}
			// An existing file makes create fail, and that failure surfaces as a J2EEException.
			file.create(descriptor.getContents(), true, monitor);
		} catch (CoreException e) {
			throw new J2EEException(e.getStatus());
		}
		return new Html(file);
	}

	/** An HTML file of the web module. */
	private static class Html implements IHtml {
		private final IFile file;

		Html(IFile file) {
			this.file = file;
		}

		public String toString() {
			return file.getFullPath().toString();
		}
	}
}
