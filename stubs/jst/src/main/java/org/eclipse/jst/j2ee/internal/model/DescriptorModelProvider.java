// Stand-in for JST's model providers: the web.xml of a web module, the application.xml of an enterprise
// application and the ejb-jar.xml of an EJB module read into small DOM-backed models; changes made through modify are written back, and listeners
// are told of every change of the descriptor file (of any file of an EJB module).
package org.eclipse.jst.j2ee.internal.model;

import java.io.File;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.IModelProviderEvent;
import org.eclipse.jst.j2ee.model.IModelProviderListener;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.javaee.application.Application;
import org.eclipse.jst.javaee.core.Listener;
import org.eclipse.jst.javaee.web.Filter;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.jee.application.ICommonModule;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DescriptorModelProvider implements IModelProvider, IResourceChangeListener {

	private final IProject project;
	private final List<IModelProviderListener> listeners = new ArrayList<IModelProviderListener>();
	private Document document;

	public DescriptorModelProvider(IProject project) {
		this.project = project;
	}

	private IFile descriptor() {
		String path = JavaEEProjectUtilities.isDynamicWebProject(project) ? "WEB-INF/web.xml"
				: JavaEEProjectUtilities.isEARProject(project) ? "META-INF/application.xml"
				: JavaEEProjectUtilities.isEJBProject(project) ? "META-INF/ejb-jar.xml" : null;
		return path == null ? null : ComponentCore.createComponent(project).getRootFolder().getFile(path).getUnderlyingFile();
	}

	/**
	 * Each call parses the file anew and replaces the document that modify writes back, so a model
	 * from an earlier call no longer reaches the file; JST's providers hand out one shared EMF
	 * model instead.
	 */
	public synchronized Object getModelObject() {
		IFile file = descriptor();
		if (file == null || !file.exists()) {
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			document = factory.newDocumentBuilder().parse(file.getLocation().toFile());
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + file.getFullPath(), e);
		}
		Element root = document.getDocumentElement();
		if (JavaEEProjectUtilities.isDynamicWebProject(project)) {
			return new WebAppModel(root);
		}
		return JavaEEProjectUtilities.isEARProject(project) ? new ApplicationModel(root) : ejbJar(root);
	}

	public void modify(Runnable runnable, IPath modelPath) {
		synchronized (this) {
			runnable.run();
			IFile file = descriptor();
			try {
				Transformer t = TransformerFactory.newInstance().newTransformer();
				t.setOutputProperty(OutputKeys.INDENT, "yes");
				File target = file.getLocation().toFile();
				t.transform(new DOMSource(document), new StreamResult(target));
				file.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (Exception e) {
				throw new IllegalStateException("Cannot write " + file.getFullPath(), e);
			}
		}
	}

	public synchronized void addListener(IModelProviderListener listener) {
		if (listeners.isEmpty()) {
			ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
		}
		listeners.add(listener);
	}

	public synchronized void removeListener(IModelProviderListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		}
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IFile file = descriptor();
		// the model of an EJB 3.0 module also holds the beans its classes declare by annotations
		IPath changed = JavaEEProjectUtilities.isEJBProject(project) ? project.getFullPath() : file == null ? null : file.getFullPath();
		if (changed == null || event.getDelta() == null || event.getDelta().findMember(changed) == null) {
			return;
		}
		IModelProviderEvent change = new IModelProviderEvent() {
			public IProject getProject() {
				return project;
			}
		};
		List<IModelProviderListener> toTell;
		synchronized (this) {
			toTell = new ArrayList<IModelProviderListener>(listeners);
		}
		for (IModelProviderListener listener : toTell) {
			listener.modelsChanged(change);
		}
	}

	/** The EJB module model of an ejb-jar.xml root element. */
	public static EJBJar ejbJar(Element root) {
		return new EjbJarModel(root);
	}

	/** An entry (servlet, servlet-mapping, filter, listener) not yet in a web application. */
	public static Object newEntry(String kind) {
		try {
			Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement(kind);
			return entry(kind, element);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Object entry(String kind, Element element) {
		if ("servlet".equals(kind)) {
			return new ServletEntry(element);
		}
		if ("servlet-mapping".equals(kind)) {
			return new ServletMappingEntry(element);
		}
		return "filter".equals(kind) ? new FilterEntry(element) : new ListenerEntry(element);
	}

	static List<Element> children(Element parent, String name) {
		List<Element> found = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
				found.add((Element) n);
			}
		}
		return found;
	}

	static String text(Element parent, String name) {
		List<Element> found = children(parent, name);
		return found.isEmpty() ? null : found.get(0).getTextContent().trim();
	}

	static void setText(Element parent, String name, String value) {
		List<Element> found = children(parent, name);
		Element child;
		if (found.isEmpty()) {
			child = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), name);
			parent.appendChild(child);
		} else {
			child = found.get(0);
		}
		child.setTextContent(value);
	}

	/** An entry of a descriptor backed by its element. */
	static class Entry {
		Element element;

		Entry(Element element) {
			this.element = element;
		}
	}

	static class ServletEntry extends Entry implements Servlet {
		ServletEntry(Element element) {
			super(element);
		}

		public String getServletName() {
			return text(element, "servlet-name");
		}

		public void setServletName(String name) {
			setText(element, "servlet-name", name);
		}

		public String getServletClass() {
			return text(element, "servlet-class");
		}

		public void setServletClass(String servletClass) {
			setText(element, "servlet-class", servletClass);
		}

		public String getJspFile() {
			return text(element, "jsp-file");
		}

		public void setJspFile(String jspFile) {
			setText(element, "jsp-file", jspFile);
		}
	}

	static class ServletMappingEntry extends Entry implements ServletMapping {
		ServletMappingEntry(Element element) {
			super(element);
		}

		public void setServletName(String name) {
			setText(element, "servlet-name", name);
		}

		public void setUrlPattern(String pattern) {
			setText(element, "url-pattern", pattern);
		}
	}

	static class FilterEntry extends Entry implements Filter {
		FilterEntry(Element element) {
			super(element);
		}

		public void setFilterName(String name) {
			setText(element, "filter-name", name);
		}

		public void setFilterClass(String filterClass) {
			setText(element, "filter-class", filterClass);
		}

		public String getFilterClass() {
			return text(element, "filter-class");
		}
	}

	static class ListenerEntry extends Entry implements Listener {
		ListenerEntry(Element element) {
			super(element);
		}

		public String getListenerClass() {
			return text(element, "listener-class");
		}

		public void setListenerClass(String listenerClass) {
			setText(element, "listener-class", listenerClass);
		}
	}

	/** The entries of one kind of a descriptor element; an added entry is moved into the descriptor. */
	static class EntryList extends AbstractList {
		private final Element root;
		private final String name;

		EntryList(Element root, String name) {
			this.root = root;
			this.name = name;
		}

		/**
		 * Each call wraps the element in a new entry, so the same position gives a different
		 * object every time, unlike an EMF list, which returns the objects it holds.
		 */
		public Object get(int index) {
			return entry(name, children(root, name).get(index));
		}

		public int size() {
			return children(root, name).size();
		}

		/**
		 * Only the added entry's direct child elements are copied, each as plain text, so nested
		 * elements lose their structure; in an EMF list the added object itself becomes part of
		 * the model.
		 */
		public void add(int index, Object entry) {
			Entry added = (Entry) entry;
			Element copy = root.getOwnerDocument().createElementNS(root.getNamespaceURI(), name);
			for (Node n = added.element.getFirstChild(); n != null; n = n.getNextSibling()) {
				Element child = root.getOwnerDocument().createElementNS(root.getNamespaceURI(), n.getNodeName());
				child.setTextContent(n.getTextContent());
				copy.appendChild(child);
			}
			List<Element> existing = children(root, name);
			Node before = index < existing.size() ? existing.get(index) : null;
			root.insertBefore(copy, before);
			added.element = copy;
		}
	}

	static class WebAppModel implements WebApp, org.eclipse.jst.j2ee.webapplication.WebApp {
		private final Element root;

		WebAppModel(Element root) {
			this.root = root;
		}

		public List getServlets() {
			return new EntryList(root, "servlet");
		}

		public List getServletMappings() {
			return new EntryList(root, "servlet-mapping");
		}

		public List getFilters() {
			return new EntryList(root, "filter");
		}

		public List getListeners() {
			return new EntryList(root, "listener");
		}
	}

	/** A module entry of application.xml; an EMF object, as the component references link to it. */
	static class ModuleEntry extends MinimalEObjectImpl.Container implements ICommonModule {
		private final Element element;

		ModuleEntry(Element element) {
			this.element = element;
		}

		public String getUri() {
			List<Element> web = children(element, "web");
			if (!web.isEmpty()) {
				return text(web.get(0), "web-uri");
			}
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && !"alt-dd".equals(n.getLocalName())) {
					return n.getTextContent().trim();
				}
			}
			return null;
		}
	}

	static class ApplicationModel implements Application {
		private final Element root;

		ApplicationModel(Element root) {
			this.root = root;
		}

		public String getLibraryDirectory() {
			return text(root, "library-directory");
		}

		public List getEARModules() {
			List modules = new ArrayList();
			for (Element module : children(root, "module")) {
				modules.add(new ModuleEntry(module));
			}
			return modules;
		}
	}

	static class BeanEntry extends MinimalEObjectImpl.Container implements EnterpriseBean {
		private final Element element;

		BeanEntry(Element element) {
			this.element = element;
		}

		public boolean isEntity() {
			return "entity".equals(element.getLocalName() != null ? element.getLocalName() : element.getNodeName());
		}
	}

	static class EjbJarModel extends MinimalEObjectImpl.Container implements EJBJar {
		private final Element root;

		EjbJarModel(Element root) {
			this.root = root;
		}

		public List getEnterpriseBeans() {
			List beans = new ArrayList();
			for (Element holder : children(root, "enterprise-beans")) {
				for (Node n = holder.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element) {
						beans.add(new BeanEntry((Element) n));
					}
				}
			}
			return beans;
		}
	}
}
