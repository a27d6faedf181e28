/*
 * Maps a module's web.xml onto IWebApp by reading and editing elements under the web-app root.
 * Each accessor wraps a matching element in a small inner class built on XmlEntry, whose get and
 * set read and write the text of named children. Because a new wrapper is made on every call, two
 * lookups of the same entry give distinct objects. Reads go through entries and entry, which turn
 * a failure to read the descriptor into an empty list or null, while the creators let
 * J2EEException propagate. Flat entries are appended through JndiEntries.add, and nested parts
 * such as dispatchers, resource collections, tag libraries and welcome files are then built with
 * addChild.
 */
package com.sap.ide.j2ee.adapter.web.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.w3c.dom.Element;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef;
import com.sap.ide.j2ee.adapter.core.common.IEjbRef;
import com.sap.ide.j2ee.adapter.core.common.IEnvEntry;
import com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef;
import com.sap.ide.j2ee.adapter.core.common.IResourceRef;
import com.sap.ide.j2ee.adapter.core.common.ISecurityRole;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;
import com.sap.ide.j2ee.adapter.core.impl.JndiEntries;
import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.core.impl.TypeWriter;
import com.sap.ide.j2ee.adapter.core.impl.XmlDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.XmlEntry;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.web.IContextParam;
import com.sap.ide.j2ee.adapter.web.IErrorCodeErrorPage;
import com.sap.ide.j2ee.adapter.web.IExceptionErrorPage;
import com.sap.ide.j2ee.adapter.web.IFilter;
import com.sap.ide.j2ee.adapter.web.IFilterMapping;
import com.sap.ide.j2ee.adapter.web.IJspServlet;
import com.sap.ide.j2ee.adapter.web.IListener;
import com.sap.ide.j2ee.adapter.web.ILoginConfig;
import com.sap.ide.j2ee.adapter.web.IMimeMapping;
import com.sap.ide.j2ee.adapter.web.ISecurityConstraint;
import com.sap.ide.j2ee.adapter.web.IServlet;
import com.sap.ide.j2ee.adapter.web.IServletMapping;
import com.sap.ide.j2ee.adapter.web.ISourceServlet;
import com.sap.ide.j2ee.adapter.web.ITaglib;
import com.sap.ide.j2ee.adapter.web.IWebApp;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.adapter.web.descriptor.IContextParamDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IFilterMappingDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IMimeMappingDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.ISecurityConstraintDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IServletMappingDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IServletMethodDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.ITaglibDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IWebResourceCollectionDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorCodeErrorPageDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorExceptionDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.JspCreationData;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceDescr;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceEnvDescr;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ServletCreationData;

/**
 * The web.xml of a web module, read and edited as a DOM: servlets (kind 0 with a class, kind 1
 * with a JSP file), filters, listeners, mappings, references and the other entries; a servlet
 * created with a class descriptor also gets its Java class.
 */
public class WebAppModel extends XmlDescriptor implements IWebApp {

	/**
	 * These are the kind codes that Servlet.getKind returns and getServlets(int) matches against.
	 */
	private static final int SOURCE_SERVLET = 0;
	private static final int JSP_SERVLET = 1;

	/**
	 * This is the owning project, which getWebProject returns and createTaglib uses to find the
	 * web content root folder.
	 */
	private final WebProjectNature module;

	public WebAppModel(IFile file, WebProjectNature module) {
		super(file, "web-app");
		this.module = module;
	}

	public IWebProject getWebProject() {
		return module;
	}

	/** The entries of that element name, or none when the descriptor cannot be read. */
	private List<Element> entries(String name) {
		// When the descriptor cannot be read, this returns a new ArrayList, which taglibs then
		// extends with addAll.
		try {
			return children(root(), name);
		} catch (J2EEException e) {
			return new ArrayList<Element>();
		}
	}

	/** The first entry whose child of that name has the text. */
	private Element entry(String name, String key, String value) {
		// The keyed search runs on a fresh JndiEntries. A read failure gives null just like a
		// missed match, so callers cannot tell the two apart.
		try {
			return jndi().find(name, key, value);
		} catch (J2EEException e) {
			return null;
		}
	}

	/** A new entry with the children (name, text pairs; null texts are left out). */
	private Element add(String name, String... children) throws J2EEException {
		// For example, add("servlet-mapping", "servlet-name", "s", "url-pattern", "/x") appends
		// one servlet-mapping with two children. Nested elements must be added afterwards with
		// addChild on the returned element.
		return jndi().add(name, children);
	}

	/**
	 * One wrapper class serves all three servlet interfaces, so both createServlet overloads and
	 * getServlets return the same class, whatever the kind.
	 */
	private class Servlet extends XmlEntry implements IServlet, ISourceServlet, IJspServlet {
		Servlet(Element element) {
			super(WebAppModel.this, element);
		}

		public int getKind() {
			// A servlet is JSP-backed exactly when get finds a non-null jsp-file; otherwise it
			// counts as a source servlet, even when it has no servlet-class.
			return get("jsp-file") != null ? JSP_SERVLET : SOURCE_SERVLET;
		}

		public String getServletName() {
			return get("servlet-name");
		}

		public String getServletClassQualifiedName() {
			return get("servlet-class");
		}

		/**
		 * Only the servlet-class text is rewritten here; unlike createServlet, no Java type is
		 * written.
		 */
		public void setServletClass(String className, IProgressMonitor monitor) throws J2EEException {
			set("servlet-class", className);
		}
	}

	private class Filter extends XmlEntry implements IFilter {
		Filter(Element element) {
			super(WebAppModel.this, element);
		}

		public String getFilterClassQualifiedName() {
			return get("filter-class");
		}

		public String getFilterName() {
			return get("filter-name");
		}

		public void setFilterClass(String className, IProgressMonitor monitor) throws J2EEException {
			set("filter-class", className);
		}
	}

	private class Listener extends XmlEntry implements IListener {
		Listener(Element element) {
			super(WebAppModel.this, element);
		}

		public String getListenerClass() {
			return get("listener-class");
		}

		/**
		 * Both getters read the same listener-class text, so getListenerClass already returns the
		 * name exactly as it is written in web.xml.
		 */
		public String getListenerClassQualifiedName() {
			return get("listener-class");
		}

		public void setListenerClass(String className, IProgressMonitor monitor) throws J2EEException {
			set("listener-class", className);
		}
	}

	private class ContextParam extends XmlEntry implements IContextParam {
		ContextParam(Element element) {
			super(WebAppModel.this, element);
		}

		public String getParamName() {
			return get("param-name");
		}
	}

	/**
	 * One wrapper covers both kinds of error page, so the same class answers getErrorCode and
	 * getExceptionType.
	 */
	private class ErrorPage extends XmlEntry implements IErrorCodeErrorPage, IExceptionErrorPage {
		ErrorPage(Element element) {
			super(WebAppModel.this, element);
		}

		public int getErrorCode() {
			// The error-code text is parsed as a decimal integer, so "404" gives 404; text that is
			// not a plain decimal integer makes Integer.parseInt throw NumberFormatException.
			return Integer.parseInt(get("error-code"));
		}

		public String getExceptionType() {
			return get("exception-type");
		}
	}

	private class FilterMapping extends XmlEntry implements IFilterMapping {
		FilterMapping(Element element) {
			super(WebAppModel.this, element);
		}

		public void setFilterName(String filterName, IProgressMonitor monitor) throws J2EEException {
			set("filter-name", filterName);
		}

		public void setServletName(String servletName, IProgressMonitor monitor) throws J2EEException {
			set("servlet-name", servletName);
		}

		public void setUrlPattern(String urlPattern, IProgressMonitor monitor) throws J2EEException {
			set("url-pattern", urlPattern);
		}
	}

	/**
	 * Servlet mappings have no accessors beyond the inherited ones; they are reached by position
	 * through getServletMapping.
	 */
	private class ServletMapping extends XmlEntry implements IServletMapping {
		ServletMapping(Element element) {
			super(WebAppModel.this, element);
		}
	}

	private class MimeMapping extends XmlEntry implements IMimeMapping {
		MimeMapping(Element element) {
			super(WebAppModel.this, element);
		}

		public String getExtension() {
			return get("extension");
		}
	}

	private class Taglib extends XmlEntry implements ITaglib {
		Taglib(Element element) {
			super(WebAppModel.this, element);
		}

		public String getTaglibUri() {
			return get("taglib-uri");
		}
	}

	private class SecurityConstraint extends XmlEntry implements ISecurityConstraint {
		SecurityConstraint(Element element) {
			super(WebAppModel.this, element);
		}

		public String getDisplayName() {
			return get("display-name");
		}

		public void setDisplayName(String displayName, IProgressMonitor monitor) throws J2EEException {
			set("display-name", displayName);
		}
	}

	private class LoginConfig extends XmlEntry implements ILoginConfig {
		LoginConfig(Element element) {
			super(WebAppModel.this, element);
		}
	}

	private class SecurityRole extends XmlEntry implements ISecurityRole {
		SecurityRole(Element element) {
			super(WebAppModel.this, element);
		}

		/**
		 * Reads the role-name child, which is the same key that getSecurityRole searches by.
		 */
		public String getRoleName() {
			return get("role-name");
		}
	}

	// servlets, filters, listeners

	public IServlet[] getServlets() {
		// Each top-level servlet element is wrapped in document order, and an unreadable
		// descriptor gives an empty array.
		List<IServlet> servlets = new ArrayList<IServlet>();
		for (Element e : entries("servlet")) {
			servlets.add(new Servlet(e));
		}
		return servlets.toArray(new IServlet[servlets.size()]);
	}

	public IServlet[] getServlets(int kind) {
		List<IServlet> servlets = new ArrayList<IServlet>();
		// The full list is filtered by getKind. For example, kind 1 keeps only the entries with a
		// jsp-file.
		IServlet[] all = getServlets();
		for (int i = 0; i < all.length; i++) {
			if (all[i].getKind() == kind) {
				servlets.add(all[i]);
			}
		}
		return servlets.toArray(new IServlet[servlets.size()]);
	}

	public IServlet getServlet(String name) {
		// Returns the first servlet whose servlet-name text equals name, so a later duplicate is
		// never returned.
		Element e = entry("servlet", "servlet-name", name);
		return e == null ? null : new Servlet(e);
	}

	/** Writes the servlet's class (unless it uses an existing one) with its methods and adds the servlet. */
	public ISourceServlet createServlet(ServletCreationData data, IProgressMonitor monitor) throws J2EEException {
		// The same type descriptor decides both whether a class is written and what text goes into
		// servlet-class.
		ITypeCreationDescriptor type = data.getServletClassCreationDescriptor();
		if (!type.isUsingExistingType()) {
			IServletMethodDescriptor[] methods = data.getServletMethodDescriptors();
			// A null method list is treated as empty, so TypeWriter.create then receives a
			// zero-length signature array.
			MethodSignature[] signatures = new MethodSignature[methods == null ? 0 : methods.length];
			for (int i = 0; i < signatures.length; i++) {
				signatures[i] = methods[i].getMethodSignature();
			}
			// The class is written before the entry is added, so a failure here throws before
			// web.xml gains a servlet.
			TypeWriter.create(type, signatures, null, monitor);
		}
		// The servlet-class text comes from JndiEntries.typeName of the same type descriptor, so
		// it names the written type or the existing one.
		return new Servlet(add("servlet", "display-name", data.getDisplayName(), "servlet-name", data.getServletName(), "servlet-class", JndiEntries.typeName(type)));
	}

	public IJspServlet createServlet(JspCreationData data, IProgressMonitor monitor) throws J2EEException {
		// A JSP servlet gets a jsp-file child in place of servlet-class, and that child is what
		// makes getKind report JSP_SERVLET.
		return new Servlet(add("servlet", "display-name", data.getDisplayName(), "servlet-name", data.getServletName(), "jsp-file", data.getJspFile()));
	}

	public IFilter[] getFilters() {
		List<IFilter> filters = new ArrayList<IFilter>();
		for (Element e : entries("filter")) {
			filters.add(new Filter(e));
		}
		return filters.toArray(new IFilter[filters.size()]);
	}

	public IFilter getFilter(String name) {
		Element e = entry("filter", "filter-name", name);
		return e == null ? null : new Filter(e);
	}

	public IListener[] getListeners() {
		List<IListener> listeners = new ArrayList<IListener>();
		for (Element e : entries("listener")) {
			listeners.add(new Listener(e));
		}
		return listeners.toArray(new IListener[listeners.size()]);
	}

	public IListener getListener(String className) {
		// The lookup is keyed by the listener-class text, because listener elements have no name
		// child.
		Element e = entry("listener", "listener-class", className);
		return e == null ? null : new Listener(e);
	}

	public IListener getListener(IType type) {
		// JDT's getFullyQualifiedName joins nested types with '$', as in a.B$C, so the descriptor
		// text must use that form to match.
		return getListener(type.getFullyQualifiedName());
	}

	// mappings

	public IFilterMapping[] getFilterMappings() {
		List<IFilterMapping> mappings = new ArrayList<IFilterMapping>();
		for (Element e : entries("filter-mapping")) {
			mappings.add(new FilterMapping(e));
		}
		return mappings.toArray(new IFilterMapping[mappings.size()]);
	}

	public IFilterMapping getFilterMapping(int index) {
		// The whole list is rebuilt on each call and then indexed. An index outside 0 to length
		// minus one throws ArrayIndexOutOfBoundsException, and with an unreadable descriptor every
		// index fails.
		return getFilterMappings()[index];
	}

	public IFilterMapping createFilterMapping(IFilterMappingDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		// Children are appended in the order filter-name, url-pattern, servlet-name, so every
		// dispatcher element added below follows them.
		Element e = add("filter-mapping", "filter-name", descriptor.getFilterName(), "url-pattern", descriptor.getUrlPattern(),
				"servlet-name", descriptor.getServletName());
		String[] dispatchers = descriptor.getDispatchers();
		// A null dispatcher array adds nothing, because the null check sits in the loop condition.
		for (int i = 0; dispatchers != null && i < dispatchers.length; i++) {
			addChild(e, "dispatcher", dispatchers[i]);
		}
		return new FilterMapping(e);
	}

	public IServletMapping[] getServletMappings() {
		List<IServletMapping> mappings = new ArrayList<IServletMapping>();
		for (Element e : entries("servlet-mapping")) {
			mappings.add(new ServletMapping(e));
		}
		return mappings.toArray(new IServletMapping[mappings.size()]);
	}

	public IServletMapping getServletMapping(int index) {
		// Indexing works as in getFilterMapping, with the same bounds.
		return getServletMappings()[index];
	}

	public IServletMapping createServletMapping(IServletMappingDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		// The servlet name is written as given; it is not looked up among the servlets.
		return new ServletMapping(add("servlet-mapping", "servlet-name", descriptor.getServletName(), "url-pattern", descriptor.getUrlPattern()));
	}

	public IMimeMapping getMimeMapping(String extension) {
		Element e = entry("mime-mapping", "extension", extension);
		return e == null ? null : new MimeMapping(e);
	}

	public IMimeMapping createMimeMapping(IMimeMappingDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		return new MimeMapping(add("mime-mapping", "extension", descriptor.getExtension(), "mime-type", descriptor.getMimeType()));
	}

	// context, pages, tag libraries

	public IContextParam getContextParam(String name) {
		Element e = entry("context-param", "param-name", name);
		return e == null ? null : new ContextParam(e);
	}

	public IContextParam createContextParam(IContextParamDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		return new ContextParam(add("context-param", "param-name", descriptor.getParamName(), "param-value", descriptor.getParamValue()));
	}

	public IErrorCodeErrorPage getErrorCodeErrorPage(int errorCode) {
		// The code is matched as decimal text, so 404 looks for "404". Exception-type pages never
		// match here, because they have no error-code child.
		Element e = entry("error-page", "error-code", String.valueOf(errorCode));
		return e == null ? null : new ErrorPage(e);
	}

	public IErrorCodeErrorPage createErrorCodeErrorPage(ErrorCodeErrorPageDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		// A null Integer code leaves out the error-code child instead of writing the text null.
		Integer code = descriptor.getErrorCode();
		return new ErrorPage(add("error-page", "error-code", code == null ? null : code.toString(), "location", descriptor.getLocation()));
	}

	public IExceptionErrorPage getExceptionErrorPage(String exceptionType) {
		Element e = entry("error-page", "exception-type", exceptionType);
		return e == null ? null : new ErrorPage(e);
	}

	public IExceptionErrorPage createExceptionErrorPage(ErrorExceptionDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		// The exception type text comes from JndiEntries.typeName, the same naming that
		// createServlet uses for servlet classes.
		return new ErrorPage(add("error-page", "exception-type", JndiEntries.typeName(descriptor.getExceptionTypeCreationDescriptor()), "location", descriptor.getLocation()));
	}

	/** The tag libraries, at the top level (2.3) or in jsp-config (2.4 and later). */
	private List<Element> taglibs() {
		// Top-level taglib elements come first, followed by those of each jsp-config in document
		// order, so getTaglib prefers the top-level entry when a URI appears in both places.
		List<Element> taglibs = entries("taglib");
		for (Element config : entries("jsp-config")) {
			taglibs.addAll(children(config, "taglib"));
		}
		return taglibs;
	}

	public ITaglib getTaglib(String uri) {
		for (Element e : taglibs()) {
			// A null uri matches nothing, so this method returns null for it.
			if (uri != null && uri.equals(text(e, "taglib-uri"))) {
				return new Taglib(e);
			}
		}
		return null;
	}

	public ITaglib createTaglib(ITaglibDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		// The DOM is edited directly with addChild below, so the change is recorded first.
		changed();
		List<Element> configs = entries("jsp-config");
		// New tag libraries always go into the first jsp-config, which is created when none
		// exists; top-level taglib elements are never created here.
		Element config = configs.isEmpty() ? addChild(root(), "jsp-config", null) : configs.get(0);
		Element e = addChild(config, "taglib", null);
		addChild(e, "taglib-uri", descriptor.getTaglibUri());
		IFile location = descriptor.getTaglibLocation();
		if (location != null) {
			// The location is made relative to the workspace path of the component root folder and
			// prefixed with a slash. For example, /proj/WebContent/WEB-INF/x.tld under the root
			// /proj/WebContent gives /WEB-INF/x.tld.
			addChild(e, "taglib-location", "/" + location.getFullPath().makeRelativeTo(getWebProject().getWtpComponent().getRootFolder().getUnderlyingFolder().getFullPath()));
		}
		return new Taglib(e);
	}

	// welcome files

	private List<Element> welcomeFiles() {
		// Collects the welcome-file elements of every welcome-file-list, in document order.
		List<Element> files = new ArrayList<Element>();
		for (Element list : entries("welcome-file-list")) {
			files.addAll(children(list, "welcome-file"));
		}
		return files;
	}

	public String[] getWelcomeFiles() {
		List<String> files = new ArrayList<String>();
		for (Element e : welcomeFiles()) {
			// The text is trimmed, so a welcome-file written with surrounding whitespace or line
			// breaks still yields its bare name.
			files.add(e.getTextContent().trim());
		}
		return files.toArray(new String[files.size()]);
	}

	public void addWelcomeFile(String file, IProgressMonitor monitor) throws J2EEException {
		changed();
		List<Element> lists = entries("welcome-file-list");
		// Adding index.html twice lists it twice, because duplicates are not checked.
		addChild(lists.isEmpty() ? addChild(root(), "welcome-file-list", null) : lists.get(0), "welcome-file", file);
	}

	public void removeWelcomeFile(String file, IProgressMonitor monitor) throws J2EEException {
		// welcomeFiles returns a copied list, so removing elements from the DOM during the loop
		// skips none. Every match is removed, a null file matches nothing, and changed is called
		// only when some entry matches.
		for (Element e : welcomeFiles()) {
			if (e.getTextContent().trim().equals(file)) {
				changed();
				e.getParentNode().removeChild(e);
			}
		}
	}

	public void setWelcomeFiles(String[] files, IProgressMonitor monitor) throws J2EEException {
		// Every welcome-file-list is removed first. The first addWelcomeFile then finds no list
		// and creates one, and later calls reuse it, so {a, b} yields a single list holding a and
		// then b.
		changed();
		for (Element list : entries("welcome-file-list")) {
			list.getParentNode().removeChild(list);
		}
		for (int i = 0; files != null && i < files.length; i++) {
			addWelcomeFile(files[i], monitor);
		}
	}

	// security

	public ISecurityConstraint[] getSecurityConstraints() {
		List<ISecurityConstraint> constraints = new ArrayList<ISecurityConstraint>();
		for (Element e : entries("security-constraint")) {
			constraints.add(new SecurityConstraint(e));
		}
		return constraints.toArray(new ISecurityConstraint[constraints.size()]);
	}

	public ISecurityConstraint getSecurityConstraint(int index) {
		return getSecurityConstraints()[index];
	}

	public ISecurityConstraint createSecurityConstraint(ISecurityConstraintDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		// Builds the constraint in this order: display-name, then one web-resource-collection per
		// collection descriptor with its name, url-patterns and http-methods, then
		// auth-constraint.
		Element e = add("security-constraint", "display-name", descriptor.getDisplayName());
		IWebResourceCollectionDescriptor[] collections = descriptor.getWebResourceCollectionDescriptors();
		for (int i = 0; collections != null && i < collections.length; i++) {
			Element collection = addChild(e, "web-resource-collection", null);
			addChild(collection, "web-resource-name", collections[i].getWebResourceName());
			String[] patterns = collections[i].getUrlPatterns();
			for (int p = 0; patterns != null && p < patterns.length; p++) {
				addChild(collection, "url-pattern", patterns[p]);
			}
			String[] methods = collections[i].getHttpMethods();
			for (int m = 0; methods != null && m < methods.length; m++) {
				addChild(collection, "http-method", methods[m]);
			}
		}
		String[] roles = descriptor.getRoleNames();
		// A null role array writes no auth-constraint, but an empty array writes an empty one.
		// Under the servlet specification these differ: with no auth-constraint anyone has access,
		// while an empty one denies access to all.
		if (roles != null) {
			Element auth = addChild(e, "auth-constraint", null);
			for (int i = 0; i < roles.length; i++) {
				addChild(auth, "role-name", roles[i]);
			}
		}
		return new SecurityConstraint(e);
	}

	public ISecurityRole getSecurityRole(String roleName) {
		Element e = entry("security-role", "role-name", roleName);
		return e == null ? null : new SecurityRole(e);
	}

	public ISecurityRole createSecurityRole(ISecurityRoleDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		return new SecurityRole(add("security-role", "role-name", descriptor.getRoleName()));
	}

	public ILoginConfig getLoginConfig() {
		List<Element> found = entries("login-config");
		// Only the first login-config is wrapped, and an unreadable descriptor gives null.
		return found.isEmpty() ? null : new LoginConfig(found.get(0));
	}

	// environment and references

	private JndiEntries jndi() throws J2EEException {
		// A new JndiEntries is built over the current root on each call. The lookups below turn
		// any J2EEException from building it into null, while the creators pass it on.
		return new JndiEntries(this, root());
	}

	public IEnvEntry getEnvEntry(JNDIName name) {
		try {
			return jndi().getEnvEntry(name);
		} catch (J2EEException e) {
			return null;
		}
	}

	public IEnvEntry createEnvEntry(IEnvEntryDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		return jndi().createEnvEntry(descriptor);
	}

	public IEjbRef getEjbRef(JNDIName name) {
		try {
			return jndi().getEjbRef(name);
		} catch (J2EEException e) {
			return null;
		}
	}

	public IEjbRef createEjbRef(EjbRefDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		return jndi().createEjbRef(descriptor);
	}

	public IEjbLocalRef getEjbLocalRef(JNDIName name) {
		try {
			return jndi().getEjbLocalRef(name);
		} catch (J2EEException e) {
			return null;
		}
	}

	public IEjbLocalRef createEjbLocalRef(EjbLocalRefDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		return jndi().createEjbLocalRef(descriptor);
	}

	public IResourceRef getResourceRef(JNDIName name) {
		try {
			return jndi().getResourceRef(name);
		} catch (J2EEException e) {
			return null;
		}
	}

	public IResourceRef createResourceRef(ResourceDescr d, IProgressMonitor monitor) throws J2EEException {
		// The resource descriptor is unpacked into separate arguments for JndiEntries, whereas the
		// env and EJB creators pass their descriptors whole.
		return jndi().createResourceRef(d.getDescription(), d.getResRefName(), d.getResTypeCreationDescriptor(), d.getResAuth(), d.getResSharingScope());
	}

	public IResourceEnvRef getResourceEnvRef(JNDIName name) {
		try {
			return jndi().getResourceEnvRef(name);
		} catch (J2EEException e) {
			return null;
		}
	}

	public IResourceEnvRef createResourceEnvRef(ResourceEnvDescr d, IProgressMonitor monitor) throws J2EEException {
		// Like createResourceRef, this passes the description, the reference name and the type
		// creation descriptor as separate arguments.
		return jndi().createResourceEnvRef(d.getDescription(), d.getResourceEnvRefName(), d.getResourceEnvRefTypeCreationDescriptor());
	}
}
