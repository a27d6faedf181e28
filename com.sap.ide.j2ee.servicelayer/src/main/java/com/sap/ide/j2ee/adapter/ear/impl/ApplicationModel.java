/*
 * Wraps the module entries of an EAR's application descriptor DOM as typed module objects and maps
 * each one back to a workspace project. getModules rebuilds the wrappers from the DOM on each
 * call, so getModule searches the current entries. A wrapper's type is decided by which child its
 * module element has, and its URI comes from that child's text. getReferencedProject matches the
 * URI against archive names of the EAR component's references. delete marks the descriptor changed
 * and then detaches the entry's DOM element.
 */
package com.sap.ide.j2ee.adapter.ear.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.w3c.dom.Element;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.impl.XmlDescriptor;
import com.sap.ide.j2ee.adapter.ear.IApplication;
import com.sap.ide.j2ee.adapter.ear.IApplicationClientModule;
import com.sap.ide.j2ee.adapter.ear.IConnectorModule;
import com.sap.ide.j2ee.adapter.ear.IEjbModule;
import com.sap.ide.j2ee.adapter.ear.IModule;
import com.sap.ide.j2ee.adapter.ear.IWebModule;
import com.sap.ide.j2ee.util.project.ProjectUtil;

/**
 * The application.xml of an EAR: its module entries, the workspace projects that the EAR's
 * component references under the modules' URIs.
 */
public class ApplicationModel extends XmlDescriptor implements IApplication {

	/**
	 * Supplies the EAR component whose references tie archive names to projects.
	 */
	private final EarProjectNature ear;

	public ApplicationModel(IFile file, EarProjectNature ear) {
		super(file, "application");
		this.ear = ear;
	}

	public IModule[] getModules() {
		List<IModule> modules = new ArrayList<IModule>();
		try {
			for (Element module : children(root(), "module")) {
				modules.add(entry(module));
			}
		} catch (J2EEException e) {
			// an unreadable descriptor has no modules
		}
		return modules.toArray(new IModule[modules.size()]);
	}

	public IModule getModule(String uri) {
		IModule[] modules = getModules();
		for (int i = 0; i < modules.length; i++) {
			// Entries with a null URI are skipped, so a null argument never matches; the first
			// match in document order wins.
			if (modules[i].getUri() != null && modules[i].getUri().equals(uri)) {
				return modules[i];
			}
		}
		return null;
	}

	/** Touches the descriptor, so that its listeners hear of a change. */
	public void initSendChangedEvent() {
		try {
			// A null progress monitor means no progress is reported while touching.
			getDeploymentDescriptorFile().touch(null);
		} catch (CoreException e) {
			// a missing descriptor has no listeners
		}
	}

	/**
	 * The checks run in a fixed order: web, then ejb, then connector, then client. An element with
	 * both a web and an ejb child becomes a WebModule. For a web module the URI is the web-uri
	 * text of the first web child, e.g. <web><web-uri>w.war</web-uri></web> gives "w.war".
	 */
	private IModule entry(Element module) {
		List<Element> web = children(module, "web");
		if (!web.isEmpty()) {
			return new WebModule(module, text(web.get(0), "web-uri"));
		}
		String ejb = text(module, "ejb");
		if (ejb != null) {
			return new EjbModule(module, ejb);
		}
		String connector = text(module, "connector");
		return connector != null ? new ConnectorModule(module, connector) : new ClientModule(module, text(module, "java"));
	}

	/** A module entry with its URI. */
	private abstract class Module implements IModule {
		private final Element element;
		private final String uri;

		Module(Element element, String uri) {
			this.element = element;
			this.uri = uri;
		}

		public String getUri() {
			return uri;
		}

		/** The project that the EAR's component references under the module's URI. */
		public IJ2EEProject getReferencedProject() {
			// The references are fetched anew on each call. A reference matches only when its
			// archive name equals this URI and its component has a project. A CoreException for
			// the first match yields null rather than trying later references.
			IVirtualReference[] references = ear.getWtpComponent().getReferences();
			for (int i = 0; i < references.length; i++) {
				IProject project = references[i].getReferencedComponent().getProject();
				if (uri != null && uri.equals(references[i].getArchiveName()) && project != null) {
					try {
						return ProjectUtil.getJEEProject(project);
					} catch (CoreException e) {
						return null;
					}
				}
			}
			return null;
		}

		public void delete(IProgressMonitor monitor) throws J2EEException {
			// The descriptor is marked changed before the element leaves its parent, so later
			// getModules calls no longer list this entry.
			changed();
			element.getParentNode().removeChild(element);
		}
	}

	private class WebModule extends Module implements IWebModule {
		WebModule(Element element, String uri) {
			super(element, uri);
		}
	}

	private class EjbModule extends Module implements IEjbModule {
		EjbModule(Element element, String uri) {
			super(element, uri);
		}
	}

	private class ConnectorModule extends Module implements IConnectorModule {
		ConnectorModule(Element element, String uri) {
			super(element, uri);
		}
	}

	private class ClientModule extends Module implements IApplicationClientModule {
		ClientModule(Element element, String uri) {
			super(element, uri);
		}
	}
}
