/*
 * Static helpers that add and remove entries in a web project's deployment model: servlets,
 * filters, listeners, JSP and HTML files, mappings, resource and EJB references, security
 * constraints and roles, environment entries, welcome files, error pages, taglibs and context
 * parameters. Servlet classes outside version 14 projects, filters and listeners are made by an
 * Eclipse data model that is filled, validated and then executed. Most other edits go through
 * IWebApp, between startEditing and commitContents then stopEditing, using one shared progress
 * monitor. The private int selectors route several public methods into shared helpers such as
 * createMapping, createResourceRef, createPage and createEjbReferencesInDD. Most failures reach
 * callers as J2EEException, usually after being traced.
 */
package com.sap.ide.j2ee.servicelayer.web;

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
import com.sap.ide.j2ee.adapter.ejb.IAccessibleBean;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
import com.sap.ide.j2ee.adapter.web.IContextParam;
import com.sap.ide.j2ee.adapter.web.IErrorCodeErrorPage;
import com.sap.ide.j2ee.adapter.web.IErrorPage;
import com.sap.ide.j2ee.adapter.web.IExceptionErrorPage;
import com.sap.ide.j2ee.adapter.web.IFilter;
import com.sap.ide.j2ee.adapter.web.IFilterMapping;
import com.sap.ide.j2ee.adapter.web.IHtml;
import com.sap.ide.j2ee.adapter.web.IJspServlet;
import com.sap.ide.j2ee.adapter.web.IListener;
import com.sap.ide.j2ee.adapter.web.IMimeMapping;
import com.sap.ide.j2ee.adapter.web.ISecurityConstraint;
import com.sap.ide.j2ee.adapter.web.IServletMapping;
import com.sap.ide.j2ee.adapter.web.IServletMethod;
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
import com.sap.ide.j2ee.adapter.web.descriptor.IUserDataConstraintDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IWebResourceCollectionDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorCodeErrorPageDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorExceptionDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.HtmlDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.JspCreationData;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceDescr;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceEnvDescr;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ServletCreationData;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ServletMethodDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.TypeCreationDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.WebResourceCollectionDescriptor;
import com.sap.ide.j2ee.util.jdt.JDTUtils;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.StringBufferInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jst.j2ee.internal.web.operations.NewFilterClassDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.operations.NewListenerClassDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.operations.NewServletClassDataModelProvider;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.jsp.core.internal.JSPCorePlugin;
import org.eclipse.jst.jsp.ui.internal.JSPUIPlugin;
import org.eclipse.jst.jsp.ui.internal.Logger;
import org.eclipse.jst.jsp.ui.internal.templates.TemplateContextTypeIdsJSP;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Every member is static, so callers never create an instance; the only state shared between calls
 * is the progress monitor and the tracer declared next.
 */
public class WebFactory {

	
	/**
	 * One monitor is handed to every IWebApp edit call and to createHtml, so no progress is
	 * reported to any user interface.
	 */
	private final static NullProgressMonitor PM = new NullProgressMonitor();
	/**
	 * Receives the error traces written before exceptions are rethrown, and the illegal-type
	 * messages from the switch defaults.
	 */
	private final static TracerI tracer = TracingManager.getTracer(WebFactory.class);
	
	
	/**
	 * Selectors passed from createEjbReference and createEjbLocalReference down to
	 * createEjbReferencesInDD; they choose between a remote ejb-ref and a local ejb-local-ref.
	 */
	private static final int EJB_REF_TYPE = 0;
	private static final int EJB_LOCAL_REF_TYPE = 1;
	
	/**
	 * Selectors for createMapping, one for each public mapping method; the if chain in
	 * createMapping compares against them, so they must stay distinct.
	 */
	private static final int FILTER_MAPPING = 10;
	private static final int SERVLET_MAPPING = 11;
    private static final int MIME_MAPPING = 12;
	
	/**
	 * Selectors for createResourceRef, passed by createResourceReference and
	 * createResourceEnvReference.
	 */
	private static final int RESOURCE_ENTRIES = 21;
	private static final int RESOURCE_ENVIRONMENT_ENTRIES = 22;
	
	/**
	 * Selectors for createPage, passed by createWelcomePage, createErrorPage and createTagLib in
	 * that order.
	 */
	private static final int WELCOME_FILE = 31;
	private static final int ERROR_PAGE = 32;
	private static final int TAGLIB = 33;
	
	/**
	 * The return value depends on the path: the version 14 path returns the servlet the model
	 * created, while the data-model path returns null. Callers that need a handle on other
	 * versions must look the servlet up themselves.
	 */
	public static ISourceServlet createServlet(int servletType, String servletName, String servletPackage, IWebProject webProject) throws J2EEException {
		// Only version 14 takes the descriptor-based path. Every other version goes through the
		// data-model wizard operation.
		if (webProject.getVersion() == 14)
			return create24Servlet(servletType, servletName, servletPackage, webProject);
		else
			return create25Servlet(servletType, servletName, servletPackage, webProject);
	}
	
	/**
	 * Fills a NewServletClassDataModelProvider model with the project name, package and class
	 * name, then validates it and runs its default operation, which generates the class and
	 * registers it. The property keys are plain strings read by the provider, so they must match
	 * the provider's own property names.
	 */
	private static ISourceServlet create25Servlet(int servletType, String servletName, String servletPackage, IWebProject webProject) throws J2EEException {
		IDataModel dm = DataModelFactory.createDataModel(new NewServletClassDataModelProvider());
		dm.setProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME", webProject.getProject().getName());
		dm.setProperty("NewJavaClassDataModel.JAVA_PACKAGE", servletPackage);
		dm.setProperty("NewJavaClassDataModel.CLASS_NAME", servletName);
		// Type 1 extends GenericServlet with init(). Type 2 adds doGet and doPost. Any other value
		// uses the provider defaults.
		if (servletType == 1) {
			dm.setProperty("NewJavaClassDataModel.SUPERCLASS", "javax.servlet.GenericServlet");
			dm.setProperty("NewServletClassDataModel.INIT", true);
		}
		if (servletType == 2) {
			dm.setProperty("NewServletClassDataModel.DO_GET", true); 
			dm.setProperty("NewServletClassDataModel.DO_POST", true);
		}
			
		// The J2EEException thrown for an invalid status is caught by the same catch and becomes
		// the cause of the outer exception, so callers first see the generic creation message and
		// must read the cause for the validation detail.
		try {
			IStatus validate = dm.validate();
			if (!validate.isOK())
				throw new J2EEException(validate);
			// A null monitor and null info are passed to execute. Failures are wrapped below
			// together with the validation failure.
			dm.getDefaultOperation().execute(null, null);
		} catch (Exception e) {
			throw new J2EEException("Problem occured during servlet creation", e);
		}
		// Always returns null. The servlet is created on disk and in the model, but no handle to
		// it is returned.
		return null;
	}
	
	/**
	 * Builds a ServletCreationData holding the servlet name, a type descriptor with superclass and
	 * package, and the method stubs, then asks IWebApp.createServlet to generate the class and its
	 * deployment entry inside one edit session.
	 */
	private static ISourceServlet create24Servlet(int servletType, String servletName, String servletPackage, IWebProject webProject) throws J2EEException {
		
		ISourceServlet servlet = null;
		IWebApp webApp = null;
		try {
			// The package is looked up in the project's Java model first, so an existing package
			// is reused rather than created a second time.
			IPackageFragment resourcePackage = JDTUtils.getPackageFragmentByName(ProjectUtil.getJavaProject(webProject), servletPackage); 
			if (resourcePackage == null) {
				// Creates the package under the root named "source" when it does not exist yet.
				resourcePackage = JDTUtils.createPackage(servletPackage, ProjectUtil.getJavaProject(webProject).getPackageFragmentRoot("source"));
			}
			
			ServletCreationData data = new ServletCreationData();
			ArrayList methods = new ArrayList();
			data.setServletName(servletName);
			// The servlet name also serves as the simple name of the generated class, so both must
			// be a valid Java identifier.
			TypeCreationDescriptor classData = new TypeCreationDescriptor(servletName, resourcePackage);
			IServletMethodDescriptor[] methodArray;
					
			// Type 1 derives from GenericServlet and gets an init stub; every other type derives
			// from HttpServlet.
			if (servletType == 1) {
				try {
					classData.setSuperclass(ProjectUtil.getJavaProject(webProject).findType(
							"javax.servlet.GenericServlet"));
				}
				catch (JavaModelException e) {
					// Only the GenericServlet lookup gets this specific message; a
					// JavaModelException from the HttpServlet lookup in the else branch reaches
					// the outer catch and is wrapped with its own message.
					throw new J2EEException("javax.servlet.GenericServlet is not in project classpath", e);
				}
				methods.add(new ServletMethodDescriptor(IServletMethod.GenericServletMethodSignatures.INIT));
			}
			else
				classData.setSuperclass(ProjectUtil.getJavaProject(webProject).findType(
						"javax.servlet.http.HttpServlet"));
			
			// Type 2 adds doGet and doPost stubs on top of the HttpServlet superclass; any other
			// value except 1 gets no methods at all.
			if (servletType == 2) {
				methods.add(new ServletMethodDescriptor(IServletMethod.HttpServletMethodSignatures.GET));
				methods.add(new ServletMethodDescriptor(IServletMethod.HttpServletMethodSignatures.POST));
			}
			
			// Sizing the array to the list lets toArray fill it in place; with no methods an empty
			// array is set, not null.
			methodArray = new IServletMethodDescriptor[methods.size()];
			methodArray = (IServletMethodDescriptor[]) methods.toArray(methodArray);
			data.setServletMethodDescriptors(methodArray);
			
			data.setServletClassCreationDescriptor(classData);
			webApp = webProject.getWebApp();
			// Every model change is bracketed by startEditing, commitContents and stopEditing. The
			// catch block always calls stopEditing so the edit session is not left open.
			webApp.startEditing(PM);
			servlet = webApp.createServlet(data, PM);
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
		} catch (Throwable e) {
			// webApp is still null if the failure happened before getWebApp, and then this throws
			// NullPointerException, hiding the original error. The same holds for the other catch
			// blocks that call stopEditing.
			webApp.stopEditing(PM);
			tracer.error("Failed to create servlet", e);
			throw new J2EEException(getExceptionMessage(e), e);
		}

		return servlet;
	}
	
	/**
	 * Unlike servlets, filters always take the data-model path whatever the project version. The
	 * new filter is then looked up in the web model by the same simple class name that was passed
	 * in.
	 */
	public static IFilter createFilter(String filterClassName, IPackageFragment filterPackage, IWebProject webProject) throws J2EEException {

		IDataModel dm = DataModelFactory.createDataModel(new NewFilterClassDataModelProvider());
		dm.setProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME", webProject.getProject().getName());
		// Only the fragment's element name is read, so the package fragment only supplies the
		// package name for the operation.
		dm.setProperty("NewJavaClassDataModel.JAVA_PACKAGE", filterPackage.getElementName());
		dm.setProperty("NewJavaClassDataModel.CLASS_NAME", filterClassName);
		try {
			IStatus validate = dm.validate();
			if (!validate.isOK())
				throw new J2EEException(validate);

			dm.getDefaultOperation().execute(null, null);
		} catch (Exception e) {
			throw new J2EEException("Problem occured during filter creation", e);
		}
		
		return webProject.getWebApp().getFilter(filterClassName);
	}
	
	/**
	 * Writes the JSP file from the template and registers it as a servlet whose servlet name and
	 * jsp-file are both the qualified path, inside one edit session that is opened before the file
	 * is written.
	 */
	public static IJspServlet createJSPFile(String gqJspName, IWebProject webProject) throws J2EEException {
		IWebApp webApp = null;
		try {
			webApp = webProject.getWebApp();
			webApp.startEditing(PM);
			
			// Fully Qualify the path
			String webContent = webProject.getWtpComponent().getRootFolder().getUnderlyingFolder().getName();

			// Names not already under the web content folder get that folder prefixed and a ".jsp"
			// extension when missing. For example, "index" under "WebContent" becomes
			// "WebContent/index.jsp". Names that already carry the prefix are not changed.
			if (null != gqJspName && !gqJspName.startsWith(webContent+"/") ) {
				gqJspName = webContent+"/"+ gqJspName;
				if (!gqJspName.toLowerCase(Locale.ENGLISH).endsWith(".jsp"))
					gqJspName = gqJspName+".jsp";
				
			}
			
			// The file is written under the qualified name, relative to the web content folder.
			createJSPFileResource(webProject, gqJspName == null ? null : gqJspName.substring(webContent.length() + 1));
			
			// The servlet entry keeps the prefixed name, while the file was created relative to
			// the folder: for "index" under "WebContent" the file is index.jsp in that folder and
			// both the servlet name and jsp-file are "WebContent/index.jsp".
			JspCreationData data = new JspCreationData();
			data.setServletName(gqJspName);
			data.setJspFile(gqJspName);
			// This check comes after webProject has already been dereferenced above, so a null
			// project has already failed by this point. Returning here also skips stopEditing.
			if (null == webProject) {
				return null;
			}

			IJspServlet jsp = webApp.createServlet(data, PM);
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
			return jsp;
		}catch(Throwable e ){ 
			webApp.stopEditing(PM);
			tracer.error("Jsp creation failed", e);
			throw new J2EEException(getExceptionMessage(e),e);
		}
		
	}
	
	/**
	 * Used for projects built on the Java EE model: the file is written first, then the model is
	 * scanned for a servlet already using the same jsp-file, and only then is a new servlet entry
	 * added through the model provider. Unlike createJSPFile, the name is used exactly as given,
	 * with no folder prefix or extension added. Because the file is written before the check, a
	 * call rejected as a duplicate may still have created the file.
	 */
	public static IJspServlet create25JSP(String fqJspName, IWebProject webProject) throws J2EEException {
		
		// Final copies so the anonymous Runnable below can read them.
		final String jspName = fqJspName;
		final IWebProject targetProject = webProject;
		
		createJSPFileResource(webProject, fqJspName);
		
		// This model object serves only the duplicate check; the runnable reads the model again
		// for the change.
		IModelProvider modelProvider = ModelProviderManager.getModelProvider(targetProject.getProject());
		WebApp em = (WebApp) modelProvider.getModelObject();
		
		List services = em.getServlets();
		// Rejects a JSP whose path is already used by an existing servlet's jsp-file entry.
		for (Object tServlet : services) {
			Servlet servlet = (Servlet)tServlet;
			if (fqJspName.equals(servlet.getJspFile())) {
				// The exception is built with a null cause, so only the message tells the caller
				// which name clashed.
				throw new J2EEException ("Servlet with the name " + jspName + " already exists.", null);
			}
		}
		
		Runnable r = new Runnable() {


			@Override
			public void run() {
				WebApp editedWebApp = null;
				IModelProvider modelProvider = ModelProviderManager.getModelProvider(targetProject.getProject());
				editedWebApp = (WebApp) modelProvider.getModelObject();
				// The servlet comes from the Java EE web model's factory; the fully qualified name
				// is needed because this class has the same simple name.
				Servlet newServlet = org.eclipse.jst.javaee.web.WebFactory.eINSTANCE.createServlet();
				newServlet.setServletName(jspName);
				newServlet.setJspFile(jspName);
				editedWebApp.getServlets().add(newServlet);
			}
			
		};
		
		// The model is changed only inside the runnable passed to modify, which reads the model
		// object again before adding the servlet. The method always returns null.
		modelProvider.modify(r, null);

		return null;
	}
	
	/**
	 * Renders the "New JSP File (xhtml, xml syntax)" template from the JSP UI plugin into an empty
	 * document, encodes the text with the JSP output codeset preference, and creates the file
	 * under the component's web root at the given relative path.
	 */
	private static void createJSPFileResource(IWebProject webProject, String fqJspName) {
		// When the template is absent or fails to evaluate, no file is written. Failures are
		// logged and never thrown.
		Template template = JSPUIPlugin.getDefault().getTemplateStore().findTemplate("New JSP File (xhtml, xml syntax)", "jsp_new");
		String templateString = null;
		if (template != null) {
			TemplateContextType contextType = JSPUIPlugin.getDefault().getTemplateContextRegistry().getContextType(TemplateContextTypeIdsJSP.NEW);
			IDocument document = new Document();
			// Evaluating against an empty document at offset 0 and length 0 yields the template's
			// text alone, with its variables resolved.
			TemplateContext context = new DocumentTemplateContext(contextType, document, 0, 0);
			try {
				TemplateBuffer buffer = context.evaluate(template);
				templateString = buffer.getString();
			}
			catch (Exception e) {
				Logger.log(202, "Could not create template for new jsp", e); //$NON-NLS-1$
			}
		}

		if (templateString != null) {
			// The encoding comes from the JSP core plugin's preferences, so generated files follow
			// the workspace's JSP settings.
			Preferences preference = JSPCorePlugin.getDefault().getPluginPreferences();
			String charSet = preference.getString("outputCodeset");

			try {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

				OutputStreamWriter outputStreamWriter = null;
				// An empty or blank codeset preference falls back to the platform default
				// encoding.
				if (charSet == null || charSet.trim().equals("")) { //$NON-NLS-1$
					outputStreamWriter = new OutputStreamWriter(outputStream);
				}
				else {
					// An unknown codeset name makes this constructor throw
					// UnsupportedEncodingException, which the catch below logs, and then no file
					// is created.
					outputStreamWriter = new OutputStreamWriter(outputStream, charSet);
				}

				outputStreamWriter.write(templateString);
				outputStreamWriter.flush();
				// Flushing and closing push every encoded byte into the byte array before
				// toByteArray reads it.
				outputStreamWriter.close();

				ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());

				// The path is the web root's project-relative path with fqJspName appended, then
				// resolved against the project.
				IFile file = webProject.getProject().getFile(webProject.getWtpComponent().getRootFolder().getUnderlyingFolder().getProjectRelativePath().append(fqJspName));
				// An existing file is never overwritten.
				if (!file.exists()) {
					// Passing true as the force flag lets creation go ahead when the local file
					// system and the workspace are out of sync; no progress monitor is passed.
					file.create(inputStream, true, null);
				}

				inputStream.close();
			}
			catch (Exception e) {
				Logger.log(202, "Could not create contents for new JSP file", e); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Selects one listener interface from listenerType, stores it in the data model, validates and
	 * runs the creation operation, then resolves the generated type through the Java model and
	 * asks the web model for the listener entry of that class.
	 */
	public static IListener createListener(int listenerType, String listenerName, String listenerPackage, IWebProject webProject) throws JavaModelException, J2EEException {
		
		IDataModel dm = DataModelFactory.createDataModel(new NewListenerClassDataModelProvider());
		dm.setProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME", webProject.getProject().getName());
		dm.setProperty("NewJavaClassDataModel.JAVA_PACKAGE", listenerPackage);
		dm.setProperty("NewJavaClassDataModel.CLASS_NAME", listenerName);
		
		try {
			// A listenerType outside the recognised values leaves this list empty, so the
			// interfaces property is set to an empty list.
			List<String> interfaces = new ArrayList<String>();
			// Only single flag values are recognised, so combined bit values add no interface.
			// Only 64 and 128 are chained with else, and the earlier checks are independent ifs.
			if (listenerType == 1)
				interfaces.add("javax.servlet.http.HttpSessionListener");
			if (listenerType == 2)
				interfaces.add("javax.servlet.http.HttpSessionAttributeListener");
			if (listenerType == 4)
				interfaces.add("javax.servlet.http.HttpSessionActivationListener");
			if (listenerType == 8)
				interfaces.add("javax.servlet.http.HttpSessionBindingListener");
			if (listenerType == 16)
				interfaces.add("javax.servlet.ServletContextListener");
			if (listenerType == 32)
				interfaces.add("javax.servlet.ServletContextAttributeListener");
			if (listenerType == 64)
				interfaces.add("javax.servlet.ServletRequestListener");
			else if (listenerType == 128)
				interfaces.add("javax.servlet.ServletRequestAttributeListener");
			
			dm.setProperty("NewJavaClassDataModel.INTERFACES", interfaces);
			IStatus validate = dm.validate();

			try {
				if (!validate.isOK())
					throw new J2EEException(validate);
				dm.getDefaultOperation().execute(null, null);
			} catch (Exception e) {
				// Uses the validation message even when the failure came from execute itself.
				throw new J2EEException(validate.getMessage(), e);
			}
			
		} catch (Throwable e) {
			// The inner J2EEException is caught here again and wrapped a second time with its own
			// message, so callers find it as the cause.
			tracer.error("Failed to create servlet", e);
			throw new J2EEException(getExceptionMessage(e), e);
		}
		
		IJavaProject javaProject = JavaCore.create(webProject.getProject());
		// Looks up the created class by its qualified name, then returns the model's listener for
		// that class.
		IType listenerClass = javaProject
				.findType(dm
						.getStringProperty("NewJavaClassDataModel.QUALIFIED_CLASS_NAME"));
		// A JavaModelException from findType above is not wrapped, which is why the method also
		// declares that exception.
		return webProject.getWebApp().getListener(listenerClass);
	}
	
	/**
	 * Appends .html when missing, computes a project-relative target path from the folder, and
	 * passes a descriptor with fixed HTML 4.01 content to the project's createHtml, which creates
	 * the file.
	 */
	public static IHtml createHTMLFile(String htmlName, IPath htmlFolder, IWebProject webProject) throws J2EEException {
		try {
			if (webProject == null)
				throw new Exception("WebModule parameter is incorect: null");

			// The extension check is case-sensitive here, while getHtmlFileContainerFullPath
			// compares in lower case.
			if (!htmlName.endsWith(".html"))
				htmlName = htmlName + ".html";
			// The folder is passed on as its string form, and getFileContainerFullPath takes its
			// tail to build the path under the web content folder.
			IPath path = getHtmlFileContainerFullPath(webProject.getProject(),
					htmlName, htmlFolder.toString());
			HtmlDescriptor data = new HtmlDescriptor(path);

			//converting string to input stream
			data.setContents(new StringBufferInputStream("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n<html>\n<head>\n\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n <title>Insert title here</title>\n</head>\n<body>\n</body>\n</html>"));
			// Any failure here, including the explicit null-project check above, is printed,
			// traced and rethrown as J2EEException carrying the cause's message.
			return webProject.createHtml(data, PM);
		} catch (Throwable e) {
			e.printStackTrace();
			tracer.error("Failed to create servlet", e);
			throw new J2EEException(getExceptionMessage(e), e);
		}
	}

	private static IPath getHtmlFileContainerFullPath(IProject project,
			String htmlName, String folderFullPath)
	{
		// When the name contains a separator, only the part before the first separator is appended
		// and the rest is dropped. For example, "sub/page.html" yields the container path plus
		// "sub".
		if (htmlName.indexOf(File.separator) != -1) {
			return getFileContainerFullPath(project, folderFullPath).append(
				htmlName.substring(0, htmlName.indexOf(File.separator)));
		} else if (htmlName.indexOf("/") != -1) {
			return getFileContainerFullPath(project, folderFullPath).append(
				htmlName.substring(0, htmlName.indexOf("/")));
		} else {
			// When called from createHTMLFile the name already ends in .html in the case-sensitive
			// sense, so it is kept unchanged; for example "Page.HTML" arrives as "Page.HTML.html"
			// and is appended as it is.
			return getFileContainerFullPath(project, folderFullPath).append(
				htmlName.toLowerCase(Locale.ENGLISH).endsWith(".html") ? htmlName : htmlName + ".html"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * project.getFile only builds a handle, so no resource with that name has to exist for the
	 * path to be computed.
	 */
	private static IPath getFileContainerFullPath(IProject project,
			String folderFullPath)
	{
		String wholePath = folderFullPath;
		// The base is always the project-relative path of a resource named "WebContent", whatever
		// the component's actual root folder is.
		return project.getFile("WebContent") //$NON-NLS-1$
				.getProjectRelativePath().append(
						wholePath.substring(wholePath.indexOf("/")+11)); //$NON-NLS-1$
	}
	
		
	/**
	 * Returns null when no bean is given; otherwise the reference is built against the bean's own
	 * EJB project, whose archive name forms the ejb-link.
	 */
	public static IEjbRef createEjbReference(String refName, IAccessibleBean iejb, IWebProject webModule) throws J2EEException {
		IEjbRef ret = null;
		IEjbProject ejbModule = null;
	
		if (iejb != null) {	
			ejbModule = iejb.getEjbProject();
			ret = (IEjbRef) createEjbReferences(iejb, refName, ejbModule, webModule, EJB_REF_TYPE);	
		}
		return ret;
	}
	
	/**
	 * Same flow as createEjbReference, but the result is a local reference filled from the bean's
	 * local client view.
	 */
	public static IEjbLocalRef createEjbLocalReference(String refLocalName, IAccessibleBean iejb, IWebProject webModule) throws J2EEException  {
		IEjbLocalRef ret = null;
		IEjbProject ejbModule = null;
	
		if (iejb != null) {
			ejbModule = iejb.getEjbProject();
			ret = (IEjbLocalRef) createEjbReferences(iejb, refLocalName, ejbModule, webModule, EJB_LOCAL_REF_TYPE);
		}	
		return ret;
	}
	
	/**
	 * newMappingName is the filter name and newMappingValue the URL pattern; isURLValue decides
	 * which target is set after creation, and extention and mimeType are not read for filter
	 * mappings.
	 */
	public static IFilterMapping createFilterMapping(String newMappingName, String newMappingValue, boolean isURLValue, String extention, String mimeType, IWebProject webModule) throws J2EEException {
		return (IFilterMapping) createMapping(newMappingName, newMappingValue, isURLValue, extention, mimeType, webModule, FILTER_MAPPING);
	}
	
	/**
	 * Only newMappingName as servlet name and newMappingValue as URL pattern are read; isURLValue,
	 * extention and mimeType are ignored for servlet mappings.
	 */
	public static IServletMapping createServletMapping(String newMappingName, String newMappingValue, boolean isURLValue, String extention, String mimeType, IWebProject webModule) throws J2EEException{
		return (IServletMapping) createMapping(newMappingName, newMappingValue, isURLValue, extention, mimeType, webModule, SERVLET_MAPPING);
	}
	
	/**
	 * Only extention and mimeType are read for MIME mappings; the name, value and isURLValue
	 * arguments are ignored.
	 */
	public static IMimeMapping createMimeMapping(String newMappingName, String newMappingValue, boolean isURLValue, String extention, String mimeType, IWebProject webModule) throws J2EEException{
		return (IMimeMapping) createMapping(newMappingName, newMappingValue, isURLValue, extention, mimeType, webModule, MIME_MAPPING);
	}
	
    /**
     * Filter and servlet mappings require a non-null name. When nothing is created, the method
     * falls through to commit and returns null.
     */
    private static Object createMapping(String newMappingName, String newMappingValue, boolean isURLValue, String extention, String mimeType, IWebProject webModule, int typeOfMapping) throws J2EEException { 

        IWebApp webApp = null;
      try {
    	  webApp = webModule.getWebApp();
    	  webApp.startEditing(PM);
    	  // Each branch hands the model an anonymous descriptor whose getters return the captured
    	  // arguments and whose setters discard their input.
    	  if (typeOfMapping == FILTER_MAPPING) {
    		  if (newMappingName != null) {
    			  final String mapName = newMappingName;
    			  final String urlValue = newMappingValue;
    			  // The descriptor reports a null servlet name and null dispatchers, so the
    			  // mapping is created with just the filter name and URL pattern before the
    			  // setters below adjust it.
    			  IFilterMapping newFilterMapping = webApp.createFilterMapping(new IFilterMappingDescriptor() {

    				  public String getFilterName() {
    					  return mapName;
    				  }

    				  public void setFilterName(String filterName) {

    				  }

    				  public String getServletName() {
    					  return null;
    				  }

    				  public void setServletName(String servletName) {

    				  }

    				  public String getUrlPattern() {
    					  return urlValue;
    				  }

    				  public void setUrlPattern(String urlPattern) {

    				  }

    				  public String[] getDispatchers() {
    					  return null;
    				  }

    				  public void setDispatchers(String[] dispatchers) {

    				  }

    			  }, PM);

    			  newFilterMapping.setFilterName(newMappingName, PM);
    			  // The filter's name and the servlet name are set from newMappingName, and the
    			  // URL pattern from newMappingValue.
    			  if (isURLValue == true)
    				  newFilterMapping.setUrlPattern(newMappingValue, PM);
    			  else
    				  newFilterMapping.setServletName(newMappingName, PM);
    			  // Each created mapping is committed and editing is stopped before it is
    			  // returned.
    			  webApp.commitContents(PM);
    			  webApp.stopEditing(PM);
    			  return newFilterMapping;
    		  }
    	  } else if (typeOfMapping == MIME_MAPPING) {
    		  if (webApp != null) {

    			  final String ext = extention;
    			  final String mimeTypeValue = mimeType;
    			  IMimeMapping mimeMapping = webApp.createMimeMapping(new IMimeMappingDescriptor() {

    				  public String getExtension() {
    					  return ext;
    				  }

    				  public void setExtension(String extension) {

    				  }

    				  public String getMimeType() {
    					  return mimeTypeValue;
    				  }

    				  public void setMimeType(String mimeType) {
    				  }

    			  }, PM);

    			  webApp.commitContents(PM);
    			  webApp.stopEditing(PM);
    			  return mimeMapping;
    		  }
    	  }
    	  else if (typeOfMapping == SERVLET_MAPPING) {
    		  if (webApp != null) {
    			  final String mapName = newMappingName;
    			  final String urlValue = newMappingValue;
    			  IServletMapping servletMapping = webApp.createServletMapping(new IServletMappingDescriptor() {

    				  public String getServletName() {
    					  return mapName;
    				  }

    				  public void setServletName(String servletName) {

    				  }

    				  public String getUrlPattern() {
    					  return urlValue;
    				  }

    				  public void setUrlPattern(String urlPattern) {

    				  }
    			  }, PM);

    			  webApp.commitContents(PM);
    			  webApp.stopEditing(PM);
    			  return servletMapping;
    		  }
    	  }
    	  // Reached only when a filter mapping is requested with a null name, or when the selector
    	  // matches none of the branches; the empty edit is still committed.
    	  webApp.commitContents(PM);
    	  webApp.stopEditing(PM);
      } catch (Throwable e) {
            webApp.stopEditing(PM);
            tracer.error("Element could not be created: " + getExceptionMessage(e), e);
            throw new J2EEException(getExceptionMessage(e), e);
        }
        return null;
    }
	
	
	public static IResourceRef createResourceReference(IWebProject webModule, String defaultResEntryName) throws J2EEException {
		return (IResourceRef) createResourceRef(webModule, RESOURCE_ENTRIES, defaultResEntryName);
	}
		
	public static IResourceEnvRef createResourceEnvReference(IWebProject webModule, String defaultResEntryName) throws J2EEException {
		return (IResourceEnvRef) createResourceRef(webModule, RESOURCE_ENVIRONMENT_ENTRIES, defaultResEntryName);
	}

	
	/**
	 * In both cases the descriptor carries the type found on the classpath, and after creation the
	 * reference name and type are also set directly on the new reference.
	 */
	private static Object createResourceRef(IWebProject webModule, int type, String defaultResEntryName) throws J2EEException {
		
		Object ret = null;
		IWebApp webApp = null;		
		try {
			webApp = webModule.getWebApp();
			webApp.startEditing(PM);
			
			switch (type) {
				case RESOURCE_ENTRIES :
					// The resource ref is always typed as javax.sql.DataSource and the environment
					// ref as javax.jms.Queue. Either class missing from the classpath leads to a
					// NullPointerException that is wrapped below.
					IType dataSourceType = JDTUtils.findJavaClass("javax.sql.DataSource", ProjectUtil.getJavaProject(webApp), false, false);
					TypeCreationDescriptor dataSourceDescriptor = new TypeCreationDescriptor(dataSourceType, null, dataSourceType.getElementName(), 
							dataSourceType.getPackageFragment(), true, true);
					// Shareable and Container are the standard res-sharing-scope and res-auth
					// values, so the reference is shareable and the container handles
					// authentication; the JNDI name is the given default name.
					IResourceRef resourceRef = webApp.createResourceRef(new ResourceDescr("Shareable", "Container", dataSourceDescriptor, new JNDIName(defaultResEntryName), ""), PM); //$NON-NLS-1$ //$NON-NLS-2$
					// Name and type are set on the created reference in addition to the
					// descriptor, so the stored values match the arguments whatever the descriptor
					// produced.
					resourceRef.setResRefName(new JNDIName(defaultResEntryName), PM);
					resourceRef.setResType("javax.sql.DataSource", PM);
					ret = resourceRef;
					break;
				case RESOURCE_ENVIRONMENT_ENTRIES :
					IType queueType = JDTUtils.findJavaClass("javax.jms.Queue", ProjectUtil.getJavaProject(webApp), false, false);
					TypeCreationDescriptor queueDescriptor = new TypeCreationDescriptor(queueType, null, queueType.getElementName(), 
							queueType.getPackageFragment(), true, true);
					// The environment reference gets the same name and type treatment as the
					// resource reference, with the queue type in place of the data source.
					IResourceEnvRef resourceEnvRef =  webApp.createResourceEnvRef(new ResourceEnvDescr(queueDescriptor,new JNDIName(defaultResEntryName),""), PM); //$NON-NLS-1$
					resourceEnvRef.setResourceEnvRefName(new JNDIName(defaultResEntryName), PM);
					resourceEnvRef.setResourceEnvRefType("javax.jms.Queue", PM);
					ret = resourceEnvRef;
					break;
				default :
					// An unknown type is only traced. The empty edit is still committed and null
					// is returned.
					tracer.error(WebFactory.class, "addChild(webApp, type)", " Error: Illegal Argument provided (type). ");
			}
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be created: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);

		}
		return ret;
	}

	/**
	 * Builds one web resource collection named by value with the given URL patterns, creates a
	 * constraint that holds only that collection, with no roles, auth description or user-data
	 * constraint, then sets the display name. The display name is what findSecConstraintsIndex
	 * later matches on, so it is the key used for removal.
	 */
	public static ISecurityConstraint createSecurityConstraints(String defaultSecurityConstrName, String value, String[] urlPatterns, IWebProject webModule) throws J2EEException { 
		IWebApp webApp = null;
		try {
			webApp = webModule.getWebApp();
			webApp.startEditing(PM);

			WebResourceCollectionDescriptor webResourceCollectionDescriptor = new WebResourceCollectionDescriptor();
			webResourceCollectionDescriptor.setWebResourceName(value);
			webResourceCollectionDescriptor.setUrlPatterns(urlPatterns);

			final WebResourceCollectionDescriptor collectionDescriptor = webResourceCollectionDescriptor;

			ISecurityConstraint securityConstraint = webApp.createSecurityConstraint(new ISecurityConstraintDescriptor() {

				public IWebResourceCollectionDescriptor[] getWebResourceCollectionDescriptors() {
					// A new one-element array is returned on every call, all holding the same
					// collection descriptor.
					return new IWebResourceCollectionDescriptor[] {collectionDescriptor };
				}

				public void setWebResourceCollectionDescriptors(IWebResourceCollectionDescriptor[] webResourceCollectionDescriptors) {

				}

				public String[] getRoleNames() {
					return null;
				}

				public void setRoleNames(String[] roleNames) {
				}

				public String getAuthConstraintDescription() {
					return null;
				}

				public String getDisplayName() {
					return null;
				}

				public void setDisplayName(String displayName) {
				}


				public void setAuthConstraintDescription(String authConstraintDescription) {

				}

				public IUserDataConstraintDescriptor getUserDataConstraintDescriptor() {
					return null;
				}

				public void setUserDataConstraintDescriptor(IUserDataConstraintDescriptor userDataConstraintDescriptor) {

				}
			}, PM);

			// The display name is set on the created constraint, since the descriptor's
			// getDisplayName returns null.
			securityConstraint.setDisplayName(defaultSecurityConstrName, PM);
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
			return securityConstraint;
		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be created: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);
		}

	}
	
	
	
	/**
	 * Returns null without editing when the project has no web app; otherwise the role is created
	 * with the given name and no description.
	 */
	public static ISecurityRole createSecurityRole(String name, IWebProject webModule) throws J2EEException {
    	ISecurityRole securityRole = null;
    	// getWebApp runs outside the try, so any exception it throws reaches the caller unwrapped
    	// and untraced.
    	IWebApp webApp = webModule.getWebApp();
    	if (webApp != null) {
    		try {
    			webApp.startEditing(PM);
    			final String roleName = name;
    			securityRole = webApp.createSecurityRole(new ISecurityRoleDescriptor() {

					public String getDescription() {
						return null;
					}

					public String getRoleName() {
						return roleName;
					}
    			}, PM);
    			webApp.commitContents(PM);
    			webApp.stopEditing(PM);
    		} catch (Throwable e) {
    			webApp.stopEditing(PM);
    			tracer.error("Element could not be created: " + getExceptionMessage(e), e);
    			throw new J2EEException(getExceptionMessage(e), e);
    		}
    	}
    	return securityRole;
	}
	
	
	/**
	 * Creates a String-typed environment entry whose value is "default", named by the given name;
	 * returns null when the project has no web app.
	 */
	public static IEnvEntry createEnvEntry(String defaultEnvEntryName, IWebProject webModule) throws J2EEException {
		IEnvEntry envEntry = null;
		IWebApp webApp = webModule.getWebApp();
		if (webApp != null) {
    		try {
    			webApp.startEditing(PM);
    			final String name = defaultEnvEntryName;
    			// The JNDI name is built once and the descriptor returns the same instance on
    			// every call.
    			final JNDIName jndi = new JNDIName(name);
    			envEntry = webApp.createEnvEntry(new IEnvEntryDescriptor() {

    				public JNDIName getEnvEntryName() {
    					return jndi;
    				}

    				public String getEnvEntryType() {
    					return "java.lang.String"; //$NON-NLS-1$
    				}

    				public String getEnvEntryValue() {
    					return "default";
    				}

    				public String getDescription() {
    					return null;
    				}
    			}, PM);
    			webApp.commitContents(PM);
    			webApp.stopEditing(PM);
    		} catch (Throwable e) {
    			webApp.stopEditing(PM);
    			tracer.error("Element could not be created: " + getExceptionMessage(e), e);
                throw new J2EEException(getExceptionMessage(e), e);
    		}
        }
	    return envEntry;
	}
	

	/**
	 * uri is not used for welcome files, and 0 is passed as the error page type because only
	 * ERROR_PAGE reads it.
	 */
	public static void createWelcomePage(String location, String uri, IWebProject webModule) throws J2EEException {
		createPage(location, uri, 0, webModule, WELCOME_FILE);
	}

	/**
	 * The uri argument is not used for error pages; errPageType chooses between a code-keyed page
	 * and an exception page.
	 */
	public static IErrorPage createErrorPage(String location, String uri, int errPageType, IWebProject webModule) throws J2EEException {
		return (IErrorPage)createPage(location, uri, errPageType, webModule, ERROR_PAGE);
	}
	

	/**
	 * location is the taglib file's path relative to the project and uri is the taglib URI; both
	 * reach the model through an anonymous descriptor.
	 */
	public static ITaglib createTagLib(String location, String uri, IWebProject webModule) throws J2EEException {
		return (ITaglib)createPage(location, uri, 0, webModule, TAGLIB);
	}

	
	/**
	 * Welcome files leave ret null, which is why createWelcomePage returns nothing.
	 */
	private static Object createPage(String location, String uri, int errPageType, IWebProject webModule, int type) throws J2EEException {
		
		Object ret = null;
		IWebApp webApp = null;
		try {
			webApp = webModule.getWebApp();
			webApp.startEditing(PM);

			switch (type) {
				case WELCOME_FILE :
					webApp.addWelcomeFile(location, PM);
					break;
				case ERROR_PAGE :
					// Error page type 1 is keyed by error code. Every other value creates an
					// exception page for java.lang.Exception.
					if (errPageType == 1) {
						// Only the location is set on the code-keyed descriptor; no error code is
						// supplied here.
						ErrorCodeErrorPageDescriptor errorCodeErrorPageDescriptor = new ErrorCodeErrorPageDescriptor();
						errorCodeErrorPageDescriptor.setLocation(location);
						ret = webApp.createErrorCodeErrorPage(errorCodeErrorPageDescriptor, PM);
					} else {
						IType itype = JDTUtils.findJavaClass("java.lang.Exception", ProjectUtil.getJavaProject(webApp), false, false);
						TypeCreationDescriptor td = new TypeCreationDescriptor(itype, null, itype.getElementName(), itype.getPackageFragment(), true, true);		
						ErrorExceptionDescriptor errorExceptionDescriptor = new ErrorExceptionDescriptor();
						errorExceptionDescriptor.setExceptionTypeCreationDescriptor(td); 
						errorExceptionDescriptor.setLocation(location);
						ret = webApp.createExceptionErrorPage(errorExceptionDescriptor, PM);
					}
					break;
				case TAGLIB :
					// The taglib location is resolved relative to the project.
					final IFile file = webModule.getProject().getFile(location);
					final String newUri = uri;
					ITaglib tl = webApp.createTaglib(
		    				new ITaglibDescriptor() {

		    					public String getTaglibUri() {
		    						return newUri;
		    					}

		    					public void setTaglibUri(String taglibUri) {

		    					}

		    					public IFile getTaglibLocation() {
		    						return file;
		    					}

		    					public void setTaglibLocation(IFile taglibCreationDescriptor) {
		    					}
		    				}, PM);
					ret = tl;
					break;
				default :
					tracer.error(WebFactory.class, "addChild(webApp, type)", " Error: Illegal Argument provided (type). ");
			}		
			webApp.commitContents(PM);
			webApp.stopEditing(PM);

		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be created: " + getExceptionMessage(e), e);		
			throw new J2EEException(getExceptionMessage(e), e);
		}
		return ret;
	}
	


	/**
	 * Returns null when the project has no web app. The name and value are captured in final
	 * locals and handed to the model through an anonymous descriptor with no description.
	 */
	public static IContextParam createContextParam(final String paramNameValue, final String contextValue, IWebProject webModule) throws J2EEException {  	
    	IContextParam param = null;
    	IWebApp webApp = webModule.getWebApp();
    	if (webApp != null) {
    		// Editing starts outside the try block, and only J2EEException is caught. Runtime
    		// exceptions skip stopEditing.
    		webApp.startEditing(PM);
    		try {
    			
    			final String pName = paramNameValue;
    			final String cValue = contextValue;
    			param = webApp.createContextParam(new IContextParamDescriptor() {
					
					public String getParamName() {
						return pName;
					}
					
					public String getParamValue() {
						return cValue;
					}
					
					public int getKind() {
						// The kind is fixed at 2 for every parameter created here.
						return 2;
					}
					
					public String getDescription() {
						return null;
					}
				}, PM);
    			webApp.commitContents(PM);
    		} catch (J2EEException e) {
    			webApp.stopEditing(PM);
    			tracer.error("Element could not be created: " + getExceptionMessage(e), e);
    			// The original J2EEException is rethrown as it is, not wrapped.
    			throw e;
    		}
    		// On success editing stops after the try, so each J2EEException or success path calls
    		// stopEditing exactly once.
    		webApp.stopEditing(PM);
    	}
    	return param;
	}
	
	/**
	 * Returns false before any edit starts when the project has no web app; otherwise it returns
	 * true after deleting and committing.
	 */
	public static boolean removeContext(IContextParam value, IWebProject webModule) throws J2EEException {
		IWebApp webApp = null;
		try {
			if (value == null || webModule == null)
				throw new Exception("Invalid parameters.");

			webApp = webModule.getWebApp();
			
			if (webApp == null)
				return false;
			
			webApp.startEditing(PM);
			// Deletes by name, which throws if no parameter with that name exists. The throwable
			// is then wrapped below.
			webApp.getContextParam(value.getParamName()).delete(PM);
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
			return true;
		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be removed: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);
		} 
	}

	public static boolean removeTaglib(ITaglib tagLib, IWebProject webModule) throws J2EEException { 
		return removeOthersElement(tagLib, webModule);
	}
	
	public static boolean removeErrorPage(IErrorPage errorPage, IWebProject webModule) throws J2EEException { 
		return removeOthersElement(errorPage, webModule);
	}
	
	/**
	 * Welcome files are identified by their string value, which removeOthersElement matches with
	 * equals.
	 */
	public static boolean removeWelcomeFile(String welcomeFile, IWebProject webModule) throws J2EEException { 
		return removeOthersElement(welcomeFile, webModule);
	}
	
	private static boolean removeOthersElement(Object obj, IWebProject webModule) throws J2EEException {
		IWebApp webApp = null;
		try {			
			if (obj == null || webModule == null)
				throw new Exception("Invalid parameters.");
			
			webApp = webModule.getWebApp();
			webApp.startEditing(PM);

			// A String is taken as a welcome file. Other objects are dispatched by type, and
			// unknown types commit without changing anything.
			if (obj instanceof String) {
				String[] tempArray = webApp.getWelcomeFiles();
				// The result array is sized one shorter than the current list, so this assumes the
				// welcome file is present exactly once. If it is absent, the copy loop overruns by
				// one, and if the list is empty the size is -1. Either way the throwable is caught
				// below and rethrown.
				String[] resultArray = new String[webApp.getWelcomeFiles().length-1];
				int insides = 0;
				for (int i=0; i<tempArray.length; i++) {
					// Each match increments insides so later entries shift left in resultArray:
					// removing "b" from ["a","b","c"] writes "a" to index 0 and "c" to index 1.
					if (!tempArray[i].equals(obj))
						resultArray[i-insides]	= tempArray[i]; 
					else
						insides++;
				}
				// resultArray only decides whether the list became empty. The removal itself goes
				// through removeWelcomeFile, and an empty list is then cleared entirely with
				// setWelcomeFiles(null).
				webApp.removeWelcomeFile((String)obj, null);
				if (resultArray.length == 0)
					webApp.setWelcomeFiles(null, PM);
			} else if (obj instanceof IErrorCodeErrorPage) {
				// The page is looked up again in the model by its error code and the model's
				// instance is deleted, so the object passed in only has to carry the same key.
				webApp.getErrorCodeErrorPage(((IErrorCodeErrorPage)obj).getErrorCode()).delete(PM);
			} else if (obj instanceof IExceptionErrorPage) {
				webApp.getExceptionErrorPage(((IExceptionErrorPage)obj).getExceptionType()).delete(PM);
			} else if (obj instanceof ITaglib) {
				// Taglibs are found again by URI, so two taglibs sharing one URI cannot be told
				// apart here.
				webApp.getTaglib(((ITaglib)obj).getTaglibUri()).delete(PM); 
			}						
			webApp.commitContents(PM);			
			webApp.stopEditing(PM);

			return true;
		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be removed: " + getExceptionMessage(e), e);
			throw new J2EEException("Element could not be removed <" + getExceptionMessage(e) + ">", e);
		}
	}
	
	/**
	 * Deletes the model entry whose JNDI name equals the given entry's name; any lookup or delete
	 * failure is wrapped in J2EEException.
	 */
	public static boolean removeEnvEntry(IEnvEntry envEntry, IWebProject webModule) throws J2EEException {
		IWebApp webApp = null;
		try {			
			if (envEntry == null || webModule == null)
				throw new Exception("Invalid parameters.");
			
			webApp = webModule.getWebApp();
			webApp.startEditing(PM);
			webApp.getEnvEntry(envEntry.getEnvEntryName()).delete(PM);
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
			return true;
		} catch (Throwable e) {
			webApp.stopEditing(PM);	
			tracer.error("Element could not be removed: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);
		}
	}

	/**
	 * Deletes the role found in the model by the given role's name.
	 */
	public static boolean removeSecRole(ISecurityRole secRole, IWebProject webModule) throws J2EEException {
		IWebApp webApp = null;
		try {			
			if (secRole == null || webModule == null)
				throw new Exception("Invalid parameters.");
		
			webApp = webModule.getWebApp();
			webApp.startEditing(PM);
			webApp.getSecurityRole(secRole.getRoleName()).delete(PM);
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
			return true;
		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be removed: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);
		}
	}
	
	/**
	 * Returns false when no constraint in the model has a display name equal to the given one.
	 */
	public static boolean removeSecConstraints(ISecurityConstraint secConstraint, IWebProject webModule) throws J2EEException {
		IWebApp webApp = null;
		try {			
			if (secConstraint == null || webModule == null)
				throw new Exception("Invalid parameters.");

			webApp = webModule.getWebApp();			
			// The index is looked up before editing starts, in the constraint array as it was read
			// at that moment.
			int index = findSecConstraintsIndex(webApp.getSecurityConstraints(), secConstraint);
			webApp.startEditing(PM);
			if (index != -1)
				webApp.getSecurityConstraint(index).delete(PM);
			else
				return false;
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
			return true;
		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be removed: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);
		}
	}

	/**
	 * Returns only the message, which may be null for exceptions built without one, so callers can
	 * end up with a J2EEException whose message is null.
	 */
	private static String getExceptionMessage(Throwable e) {
		return e.getMessage();
	}
	
	private static int findSecConstraintsIndex(ISecurityConstraint[] array, ISecurityConstraint searched) {	
		for (int i=0; i < array.length; i++) {
			// Constraints are matched only by display name, so the first constraint with an equal
			// name wins. A null display name on an array element throws NullPointerException.
			if (array[i].getDisplayName().equals(searched.getDisplayName()))
				return i;
		}
		return -1;
	}

	public static boolean removeEjbReference(IEjbRef ejbRef, IWebProject webModule) throws J2EEException {
		return removeEjbRef(ejbRef, webModule, false); 
	}

	public static boolean removeEjbLocalReference(IEjbLocalRef ejbLocalRef, IWebProject webModule) throws J2EEException {
		return removeEjbRef(ejbLocalRef, webModule, true); 
	}

	/**
	 * isLocal picks the cast and the lookup; an object that does not match its flag throws
	 * ClassCastException, which is traced and wrapped.
	 */
	private static boolean removeEjbRef(Object obj, IWebProject webModule, boolean isLocal) throws J2EEException {
		IWebApp webApp = null;
		try {
			if (obj == null || webModule == null)
				throw new Exception("Invalid parameters.");

			webApp = webModule.getWebApp();
			webApp.startEditing(PM);
			if (!isLocal)			
				webApp.getEjbRef(((IEjbRef)obj).getEjbRefName()).delete(PM);
			else
				webApp.getEjbLocalRef(((IEjbLocalRef)obj).getEjbRefName()).delete(PM);
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
			return true;
		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be removed: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);
		}
	}
	
	public static boolean removeFilterMapping(IFilterMapping filterMapping, IWebProject webModule) throws J2EEException {
		return removeMapping(filterMapping, webModule);
	}

	public static boolean removeServletMapping(IServletMapping servletMapping, IWebProject webModule) throws J2EEException {
		return removeMapping(servletMapping, webModule);
	}
	
	public static boolean removeMimeMapping(IMimeMapping mimeMapping, IWebProject webModule) throws J2EEException {
		return removeMapping(mimeMapping, webModule);
	}

	/**
	 * Returns the position of the first element equal to obj, or -1 for a null array or no match.
	 */
	private static int getIndexofArray(Object[] array, Object obj) {
		if (array == null)
			return -1;
		
		for (int i=0; i<array.length; i++) {
			// Uses equals, so it depends on how the mapping implementation defines equality. A
			// null element throws NullPointerException.
			if (array[i].equals(obj))
				return i;
		}
		return -1;
	}

	/**
	 * Filter and servlet mappings are found by position, matching with equals against the model's
	 * current arrays; MIME mappings are found by extension. Any other object type commits an empty
	 * edit and still returns true.
	 */
	private static boolean removeMapping(Object obj, IWebProject webModule) throws J2EEException {
		IWebApp webApp = null;
		try {
			if (obj == null || webModule == null)
				throw new Exception("Invalid parameters.");
			
			webApp = webModule.getWebApp();
			webApp.startEditing(PM);
			if (obj instanceof IFilterMapping)
				webApp.getFilterMapping(getIndexofArray(webApp.getFilterMappings(), obj)).delete(PM);
			else if (obj instanceof IServletMapping) 
				webApp.getServletMapping(getIndexofArray(webApp.getServletMappings(), obj)).delete(PM);
			else if (obj instanceof IMimeMapping)
				webApp.getMimeMapping(((IMimeMapping)obj).getExtension()).delete(PM);
			
			webApp.commitContents(PM);			
			webApp.stopEditing(PM);

			return true;
		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be removed: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);
		}
	}

	public static boolean removeResourceReference(IResourceRef resRef, IWebProject webModule) throws J2EEException {
		return removeResourceRef(resRef, webModule);
	}
	
	public static boolean removeResourceEnvReference(IResourceEnvRef resEnvRef, IWebProject webModule) throws J2EEException {
		return removeResourceRef(resEnvRef, webModule);
	}
	
	/**
	 * References are deleted by name, as found again in the model; objects of neither type return
	 * false.
	 */
	private static boolean removeResourceRef(Object obj, IWebProject webModule) throws J2EEException {
		IWebApp webApp = null;
		try {		
			if (obj == null || webModule == null)
				throw new Exception("Invalid parameters.");
			
			webApp = webModule.getWebApp();
			webApp.startEditing(PM);
			if (obj instanceof IResourceRef) {
				webApp.getResourceRef(((IResourceRef)obj).getResRefName()).delete(PM);			
			} else if (obj instanceof IResourceEnvRef) {
				webApp.getResourceEnvRef(((IResourceEnvRef)obj).getResourceEnvRefName()).delete(PM);
			} else
				return false;
			
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
			
			return true;
		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be removed: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);
		}
	}

	/**
	 * Computes the descriptor values into an EjbData first and then creates the reference in a
	 * single edit; iejbModule supplies the archive used for the ejb-link.
	 */
	private static Object createEjbReferences(IAccessibleBean referencedEjb, String mDDEjbName, IEjbProject iejbModule, IWebProject webModule, int type) throws J2EEException {
		Object ret = null;
		// The web app is fetched before the null check, so webModule must be non-null even when no
		// bean is given.
		IWebApp webApp = webModule.getWebApp();
		if (referencedEjb != null) {
			EjbData ejbData = new EjbData();
			setDDEntryValues(ejbData, referencedEjb, mDDEjbName, iejbModule, webApp, type); 
			ret = createEjbReferencesInDD(ejbData, webApp, type);			
		}
		return ret;
	}

	/**
	 * Derives every reference value from the bean: the ref name, the EJB type from its kind, the
	 * home and component interface names of its remote and local client views, and the ejb-link
	 * from the EJB project's archive location.
	 */
	private static void setDDEntryValues(EjbData ejbData, IAccessibleBean referencedEjb, String mDDEjbName, IEjbProject iEjbProject, IWebApp webApp, int type) {
		String mDDEjbType = null;
		// The reference name is always "ejb/" plus the given name. A null name makes concat throw
		// NullPointerException.
		String mDefaultEjbRefName = "ejb/".concat(mDDEjbName);
		int iejbType = referencedEjb.getKind();
		// Kinds other than 1 and 2 leave the EJB type null.
		if (iejbType == 1)
			mDDEjbType = "Entity";
		else if (iejbType == 2)
			mDDEjbType = "Session";

		// A missing remote or local client view gives empty strings rather than null.
		String mDDHome = referencedEjb.getRemoteClientView() != null ? referencedEjb.getRemoteClientView().getHomeViewQualifiedName() : "";
		String mDDRemote = referencedEjb.getRemoteClientView() != null ? referencedEjb.getRemoteClientView().getComponentViewQualifiedName() : "";
		String mDDLocal = referencedEjb.getLocalClientView() != null ? referencedEjb.getLocalClientView().getComponentViewQualifiedName() : "";  
		String mDDLocalHome =  referencedEjb.getLocalClientView() != null ? referencedEjb.getLocalClientView().getHomeViewQualifiedName() : "";
		String mDDEjbLink= null;
		
		IArchiveProject helpArchivePrj = null;
		try {
			helpArchivePrj = getArchiveProject(iEjbProject.getProject());
		} catch (CoreException e) {
			e.printStackTrace();
		}

		try {		      
			// If getArchiveProject threw above, helpArchivePrj is null and this dereference throws
			// an unchecked NullPointerException. It is not caught here.
			if ((iEjbProject != null) && (helpArchivePrj.getArchiveLocationFullPath() != null)) {          	
				StringBuffer ejbLinkStrgBf = new StringBuffer();

				// Only a non-empty name gets the archive prefix; an empty name is used as the link
				// unchanged.
				if (mDDEjbName != null && !mDDEjbName.equals("")) {
					// The link has the form "<archive file name>#<bean name>". For example,
					// archive "ejbs.jar" and name "Cart" give "ejbs.jar#Cart".
					ejbLinkStrgBf.append(helpArchivePrj.getArchiveLocationFullPath().getName()).append("#").append(mDDEjbName);
					mDDEjbLink = ejbLinkStrgBf.toString();
				}
				else {
					mDDEjbLink = mDDEjbName;
				}
			}
			else {
				mDDEjbLink = mDDEjbName;
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}

		// The type parameter is not read here: remote and local values are always both computed,
		// and the switch in createEjbReferencesInDD picks the ones it needs.
		ejbData.setMDDEjbLink(mDDEjbLink);
		ejbData.setMDDEjbType(mDDEjbType);
		ejbData.setMDDHome(mDDHome);
		ejbData.setMDDLocal(mDDLocal);
		ejbData.setMDDLocalHome(mDDLocalHome);
		ejbData.setMDDRemote(mDDRemote);
		ejbData.setMDefaultEjbRefName(mDefaultEjbRefName);

	}

	/**
	 * Remote references receive the remote and home interface names, local references the local
	 * and local-home names; the link, ref name and EJB type are common to both.
	 */
	private static Object createEjbReferencesInDD(EjbData ejbData, IWebApp webApp, int type) throws J2EEException {
		Object ret = null;
		try {
			webApp.startEditing(PM);

			switch (type) {
				case EJB_REF_TYPE :
					EjbRefDescriptor ejbRefDescr = new EjbRefDescriptor();
					ejbRefDescr.setEjbLink(ejbData.getMDDEjbLink());
					// The stored ref name already has the prefix, so a bean named Cart gets the
					// JNDI name "ejb/Cart".
					ejbRefDescr.setEjbRefName(new JNDIName(ejbData.getMDefaultEjbRefName()));
					ejbRefDescr.setEjbRefType(ejbData.getMDDEjbType());
					ejbRefDescr.setRemote(ejbData.getMDDRemote());
					ejbRefDescr.setHome(ejbData.getMDDHome());

					IEjbRef ejbRef =  webApp.createEjbRef(ejbRefDescr, PM);
					ret = ejbRef;
					break;
				case EJB_LOCAL_REF_TYPE:
					EjbLocalRefDescriptor ejbLocal = new EjbLocalRefDescriptor();
					ejbLocal.setEjbLink(ejbData.getMDDEjbLink());
					ejbLocal.setEjbRefName(new JNDIName(ejbData.getMDefaultEjbRefName()));
					ejbLocal.setEjbRefType(ejbData.getMDDEjbType());
					ejbLocal.setLocal(ejbData.getMDDLocal());
					ejbLocal.setLocalHome(ejbData.getMDDLocalHome());
					IEjbLocalRef ejbLocalRef = webApp.createEjbLocalRef(ejbLocal, PM);
					ret = ejbLocalRef;
					break;
				default :
					tracer.error(WebFactory.class, "createEjbReferencesInDD(IWebApp webApp, int type)", " Error: Illegal Argument provided (type). ");
			}		
			webApp.commitContents(PM);
			webApp.stopEditing(PM);
			return ret;

		} catch (Throwable e) {
			webApp.stopEditing(PM);
			tracer.error("Element could not be created: " + getExceptionMessage(e), e);
			throw new J2EEException(getExceptionMessage(e), e);
		}
	}
	
	
	/**
	 * Delegates to ProjectUtil; a CoreException from it is caught and printed by setDDEntryValues.
	 */
	private static IArchiveProject getArchiveProject(IProject project) throws CoreException {
		return ProjectUtil.getArchiveProject(project);		
	}
	
	
	/**
	 * Holder for the deployment descriptor values computed in setDDEntryValues and read in
	 * createEjbReferencesInDD.
	 */
	private static class EjbData {
		/**
		 * The setters store values as given without checks, so mDDEjbType can stay null for kinds
		 * other than 1 and 2, and the link can be empty.
		 */
		private String mDDEjbType;
		private String mDDHome;
		private String mDDRemote;
		private String mDDEjbLink;
		private String mDDLocal;
		private String mDDLocalHome;
		private String mDefaultEjbRefName;

		public String getMDDEjbLink() {
			return mDDEjbLink;
		}
		public void setMDDEjbLink(String ejbLink) {
			mDDEjbLink = ejbLink;
		}
		public String getMDDEjbType() {
			return mDDEjbType;
		}
		public void setMDDEjbType(String ejbType) {
			mDDEjbType = ejbType;
		}
		public String getMDDHome() {
			return mDDHome;
		}
		public void setMDDHome(String home) {
			mDDHome = home;
		}
		public String getMDDLocal() {
			return mDDLocal;
		}
		public void setMDDLocal(String local) {
			mDDLocal = local;
		}
		public String getMDDLocalHome() {
			return mDDLocalHome;
		}
		public void setMDDLocalHome(String localHome) {
			mDDLocalHome = localHome;
		}
		public String getMDDRemote() {
			return mDDRemote;
		}
		public void setMDDRemote(String remote) {
			mDDRemote = remote;
		}
		public String getMDefaultEjbRefName() {
			return mDefaultEjbRefName;
		}
		public void setMDefaultEjbRefName(String defaultEjbRefName) {
			mDefaultEjbRefName = defaultEjbRefName;
		}
		
	}
}
