/*
 * Runs service-layer jobs end to end inside a framework workspace. Each @Test passes Workspace.run
 * the root of the JUnit temporary folder, this class and the name of a public static job method,
 * and the job does all the work and asserts. Jobs create module projects through
 * J2eeProjectCreationFactory and reach their adapter models through J2eeProjectManager. They then
 * change the models with the web and EJB factories, the archive builders or the reference
 * utilities. Results are checked in generated source, deployment descriptors, built archives,
 * problem markers or class paths. Jobs share no fields, and each one creates every project it uses
 * itself.
 */
package com.sap.ide.j2ee.servicelayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.internal.core.refactoring.resource.RenameResourceProcessor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.validation.ValidationFramework;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.core.java.TypeCreationDescriptorImpl;
import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.adapter.ejb.IEjbMethod;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean;
import com.sap.ide.j2ee.adapter.ejb.ISession;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ISessionDescriptor;
import com.sap.ide.j2ee.adapter.web.ISourceServlet;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.servicelayer.archive.BuildEjbJar;
import com.sap.ide.j2ee.servicelayer.archive.BuildWar;
import com.sap.ide.j2ee.servicelayer.archive.J2eeArchiveDescriptionManager;
import com.sap.ide.j2ee.servicelayer.archive.SapArchiveNameUpdater;
import com.sap.ide.j2ee.servicelayer.archive.WebModuleBuildController;
import com.sap.ide.j2ee.servicelayer.archive.impl.EarDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbMethodDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SessionEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.project.IEjbModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.IWebModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.J2eeProjectCreationFactory;
import com.sap.ide.j2ee.servicelayer.ejb.EjbFactory;
import com.sap.ide.j2ee.servicelayer.references.ui.EarReferenceDialog;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.servicelayer.util.ReferenceUtil;
import com.sap.ide.j2ee.servicelayer.web.WebFactory;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.tools.archive.IArchiveDescriptor;
import com.tssap.util.ui.reuse.java.IParameterData;

/** The jobs of the service layer, each in an OSGi framework on a new workspace. */
public class J2eeJobsTest {

	/**
	 * JUnit gives each test a fresh directory and deletes it afterwards; its root is the only
	 * input each test hands to Workspace.run.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void webProjectWithServletBuildsItsWar() throws Exception {
		// The job is named by a plain string, so renaming a job method means changing this string
		// as well.
		Workspace.run(folder.getRoot(), J2eeJobsTest.class, "webJob");
	}

	/** A web 2.5 project with its facets gets a servlet, registered in web.xml, and is packed as a WAR. */
	public static void webJob() throws Exception {
		// A NullProgressMonitor reports nothing and is never cancelled, so every call below that
		// takes it runs to completion.
		NullProgressMonitor monitor = new NullProgressMonitor();
		// The 25 selects the web module version that the facet check below expects as jst.web 2.5.
		IWebModuleProjectCreation creation = J2eeProjectCreationFactory.createWebModuleProjectObject(25, "shop");
		creation.createNewProject(monitor);
		// The project is read from the creation object only after createNewProject has made it.
		IProject project = creation.getNewProject();
		// ProjectFacetsManager.create wraps the existing project so its installed facets can be
		// queried.
		IFacetedProject faceted = ProjectFacetsManager.create(project);
		// Both the standard web facet at version 2.5 and the extension facet must be installed.
		assertTrue(faceted.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5")));
		assertTrue(faceted.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ext.web")));

		IWebProject web = J2eeProjectManager.getWebModule50(project);
		assertNotNull(web);
		// CartServlet is generated in package com.example.shop and registered in the web app of
		// this project; the 2 is passed as it stands.
		WebFactory.createServlet(2, "CartServlet", "com.example.shop", web);
		IFile webXml = web.getWebApp().getDeploymentDescriptorFile();
		// web.xml is read after the servlet is added, so the comparison with the WAR entry below
		// proves the build packs the updated descriptor byte for byte.
		String descriptor = new String(webXml.getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals("com.example.shop.CartServlet", ((ISourceServlet) web.getWebApp().getServlet("CartServlet")).getServletClassQualifiedName());

		// The WAR is written to shop.war in the project root, where the next line opens it through
		// its file system location.
		BuildWar.build(project, false, true, "", "shop.war", monitor);
		try (ZipFile war = new ZipFile(project.getFile("shop.war").getLocation().toFile())) {
			// A missing entry makes getEntry return null, and the read then fails with an
			// exception rather than an assertion message.
			assertEquals(descriptor, new String(war.getInputStream(war.getEntry("WEB-INF/web.xml")).readAllBytes(), StandardCharsets.UTF_8));
			assertNotNull(war.getEntry("WEB-INF/web-j2ee-engine.xml"));
		}
	}

	@Test
	public void ejbProjectWithSessionBeanBuildsItsJar() throws Exception {
		Workspace.run(folder.getRoot(), J2eeJobsTest.class, "ejbJob");
	}

	/** An EJB 3.0 project with its facets gets a stateful session bean and is packed as an EJB jar with the bean's source, which then goes into an EAR. */
	public static void ejbJob() throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		// The 30 selects the EJB module version that the facet check expects as jst.ejb 3.0.
		IEjbModuleProjectCreation creation = J2eeProjectCreationFactory.createEjbModuleProjectObject(30, "orders");
		creation.createNewProject(monitor);
		IProject project = creation.getNewProject();
		IFacetedProject faceted = ProjectFacetsManager.create(project);
		assertTrue(faceted.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ejb").getVersion("3.0")));
		assertTrue(faceted.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ext.ejb")));

		IEjbProject ejb = J2eeProjectManager.getEjbModule50(project);
		assertNotNull(ejb);
		// From the name com.example.orders.Order the factory derives the bean class OrderBean,
		// checked next, and the local interface OrderLocal, checked in the source; the flags and
		// the 2 are passed as they stand.
		IType bean = EjbFactory.createEnterpriseBean30("com.example.orders.Order", ejb, true, false, true, 2, monitor);
		assertEquals("com.example.orders.OrderBean", bean.getFullyQualifiedName());
		String source = bean.getCompilationUnit().getSource();
		// The source doubles as the assertion message, so a failure shows the generated code.
		assertTrue(source, source.contains("@javax.ejb.Stateful") && source.contains("implements com.example.orders.OrderLocal"));

		// The jar is expected to carry the bean's Java source, which must equal the compilation
		// unit's source read above.
		BuildEjbJar.build(project, false, true, "", "orders.jar", monitor);
		try (ZipFile jar = new ZipFile(project.getFile("orders.jar").getLocation().toFile())) {
			assertEquals(source, new String(jar.getInputStream(jar.getEntry("com/example/orders/OrderBean.java")).readAllBytes(), StandardCharsets.UTF_8));
			assertNotNull(jar.getEntry("META-INF/ejb-j2ee-engine.xml"));
		}

		// the jar goes into an EAR as its EJB module, next to a client module built with the EAR
		EarDescriptor ear = (EarDescriptor) J2eeArchiveDescriptionManager.newEarDescription();
		// The EAR is written into the same project as orders.ear.
		ear.setDestPath(project, "orders.ear");
		ear.getComponentBuildInfo().setUseComponentBuild(false);
		// orders.jar must already exist when it is added as a file; it was built just above, so
		// building the jar has to come before this step.
		ear.addEjbJar(project.getFile("orders.jar"), "orders.jar");
		IArchiveDescriptor client = J2eeArchiveDescriptionManager.newArchiveDescription();
		// The client archive gets its destination in the same project, but nothing builds it
		// before performBuild.
		client.setDestPath(project, "client.jar");
		ear.addClientModule(client, "client.jar", true);
		// performBuild writes the EAR, and both modules are then looked up at its root under the
		// names given when they were added.
		ear.performBuild();
		try (ZipFile file = new ZipFile(project.getFile("orders.ear").getLocation().toFile())) {
			assertNotNull(file.getEntry("orders.jar"));
			assertNotNull(file.getEntry("client.jar"));
		}
	}

	@Test
	public void webProjectPacksItsUtilityProject() throws Exception {
		Workspace.run(folder.getRoot(), J2eeJobsTest.class, "utilityJob");
	}

	/** A Java project on the class path of a web project goes into its WAR as a library named after the project. */
	public static void utilityJob() throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		// The creation object is not kept, so the web project is fetched again by name further
		// down.
		J2eeProjectCreationFactory.createWebModuleProjectObject(25, "shop").createNewProject(monitor);
		IProject util = ResourcesPlugin.getWorkspace().getRoot().getProject("util");
		// A plain project must be created and opened before its description can be read or
		// changed.
		util.create(monitor);
		util.open(monitor);
		IProjectDescription description = util.getDescription();
		// The nature list is replaced by the Java nature alone, which makes util a Java project.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		util.setDescription(description, monitor);
		util.getFolder("bin").create(true, true, monitor);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("shop");
		IJavaProject shop = JavaCore.create(project);
		IClasspathEntry[] classpath = shop.getRawClasspath();
		// The copy keeps the existing entries in their order and adds one free slot; with 3
		// entries, withUtil has 4 and util's project entry goes at index 3.
		IClasspathEntry[] withUtil = Arrays.copyOf(classpath, classpath.length + 1);
		withUtil[classpath.length] = JavaCore.newProjectEntry(util.getFullPath());
		shop.setRawClasspath(withUtil, monitor);

		BuildWar.build(project, false, true, "", "shop.war", monitor);
		try (ZipFile war = new ZipFile(project.getFile("shop.war").getLocation().toFile())) {
			// The library takes the project's name, so project util is packed as
			// WEB-INF/lib/util.jar.
			assertNotNull(war.getEntry("WEB-INF/lib/util.jar"));
		}
	}

	@Test
	public void renamedProjectGetsItsArchiveRenamed() throws Exception {
		Workspace.run(folder.getRoot(), J2eeJobsTest.class, "renameJob");
	}

	/**
	 * Renaming a web project whose WAR is named after it changes nothing until the rename is done (a
	 * cancelled preview leaves the WAR); done, the archive is named after the new name and the old WAR is gone.
	 */
	public static void renameJob() throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		IWebModuleProjectCreation creation = J2eeProjectCreationFactory.createWebModuleProjectObject(25, "shop");
		creation.createNewProject(monitor);
		IProject project = creation.getNewProject();
		// The file is created empty only when the project does not already have it, so existing
		// content is kept.
		if (!project.getFile(".tssapinfo").exists()) {
			project.getFile(".tssapinfo").create(new ByteArrayInputStream(new byte[0]), true, monitor);
		}
		// The WAR is named after the project, shop.war, which is the case the name updater
		// handles.
		BuildWar.build(project, false, true, "", "shop.war", monitor);
		SapArchiveNameUpdater updater = new SapArchiveNameUpdater();
		// initialize must return true for the participant to take part; the arguments name the new
		// project name store and ask for references to be updated.
		assertTrue(updater.initialize(new RenameResourceProcessor(project), project, new RenameArguments("store", true)));
		// Both changes are created before either is performed, which stands for a rename preview;
		// the asserts below show that creating them leaves the WAR file and the archive name
		// untouched.
		Change before = updater.createPreChange(monitor);
		Change after = updater.createChange(monitor);
		assertTrue(project.getFile("shop.war").exists());
		assertEquals("shop.war", ProjectUtil.getArchiveProject(project).getArchiveName());

		// the order of a rename refactoring: the participants' pre-changes, the move, their changes
		if (before != null) {
			before.perform(monitor);
		}
		// After the move, the old handle points at a project that no longer exists, so the renamed
		// project is fetched again by name.
		project.move(new Path("store"), true, monitor);
		if (after != null) {
			after.perform(monitor);
		}
		IProject renamed = ResourcesPlugin.getWorkspace().getRoot().getProject("store");
		// shop.war becomes store.war, and the old file must be gone from the moved project.
		assertEquals("store.war", ProjectUtil.getArchiveProject(renamed).getArchiveName());
		assertFalse(renamed.getFile("shop.war").exists());
	}

	@Test
	public void filterMappingIsWrittenWithItsUrlPattern() throws Exception {
		Workspace.run(folder.getRoot(), J2eeJobsTest.class, "filterMappingJob");
	}

	/** A filter of a web 2.5 project gets a mapping by URL pattern, which web.xml then holds. */
	public static void filterMappingJob() throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		IWebModuleProjectCreation creation = J2eeProjectCreationFactory.createWebModuleProjectObject(25, "shop");
		creation.createNewProject(monitor);
		IWebProject web = J2eeProjectManager.getWebModule50(creation.getNewProject());
		// The filter is placed in com.example.shop in the first package fragment root of the
		// project, created with force on.
		WebFactory.createFilter("AuditFilter", JavaCore.create(creation.getNewProject()).getPackageFragmentRoots()[0]
				.createPackageFragment("com.example.shop", true, monitor), web);
		// The filter is mapped by URL pattern; the true and the two nulls are passed as they
		// stand.
		WebFactory.createFilterMapping("AuditFilter", "/orders/*", true, null, null, web);
		String descriptor = new String(web.getWebApp().getDeploymentDescriptorFile().getContents().readAllBytes(), StandardCharsets.UTF_8);
		// All whitespace is stripped first, so only the elements and their order count, not how
		// web.xml is indented or broken into lines.
		assertTrue(descriptor, descriptor.replaceAll("\\s", "").contains(
				"<filter-mapping><filter-name>AuditFilter</filter-name><url-pattern>/orders/*</url-pattern></filter-mapping>"));
	}

	@Test
	public void sessionBeanCreateMethodGoesToItsViews() throws Exception {
		Workspace.run(folder.getRoot(), J2eeJobsTest.class, "createMethodJob");
	}

	/**
	 * A session bean with home and component interfaces, created from its qualified class name, gets
	 * a create method: the homes return the component interfaces; then its parameters and exceptions change.
	 */
	public static void createMethodJob() throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		IEjbModuleProjectCreation creation = J2eeProjectCreationFactory.createEjbModuleProjectObject(30, "orders");
		creation.createNewProject(monitor);
		IJavaProject project = JavaCore.create(creation.getNewProject());
		IEjbProject ejb = J2eeProjectManager.getEjbModule50(creation.getNewProject());
		// The bean is created from its full class name, com.example.orders.CartBean, which must
		// then appear as ejb-class in ejb-jar.xml.
		IEnterpriseBean bean = (IEnterpriseBean) EjbFactory.createSessionBean("com.example.orders.CartBean", ejb, false);
		String descriptor = new String(ejb.getEjbJar().getDeploymentDescriptorFile().getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(descriptor, descriptor.contains("<ejb-class>com.example.orders.CartBean</ejb-class>"));

		// The method named ejbCreateWithId takes int id and returns void; on the homes the ejb
		// prefix is dropped, giving createWithId, as the checks below expect.
		EjbMethodDescriptor create = new EjbMethodDescriptor(2, new MethodSignature("ejbCreateWithId", new String[] { "int" }, new String[] { "id" }, "void"));
		// The descriptor is told which roles the bean's method already has, read from the bean
		// itself with the same 2 and true.
		create.setExistingMethodRoles(EjbFactory.getExistingMethodRoles(bean, 2, true));
		// Editing is opened before the method is created and closed only after the signature and
		// exceptions are changed; the bean source is read only after stopEditing.
		ejb.getEjbJar().startEditing(monitor);
		IEjbMethod method = bean.createEjbMethod(create, monitor);
		String home = project.findType("com.example.orders.CartHome").getCompilationUnit().getSource();
		// The remote home's createWithId returns the remote component interface CartRemote.
		assertTrue(home, home.contains("com.example.orders.CartRemote createWithId(int id);"));
		String localHome = project.findType("com.example.orders.CartLocalHome").getCompilationUnit().getSource();
		// The local home returns the local component interface CartLocal.
		assertTrue(localHome, localHome.contains("com.example.orders.CartLocal createWithId(int id);"));

		// The parameter type changes from int to long, and the exception list set next turns into
		// the throws clause checked below.
		method.setMethodSignature(new MethodSignature("ejbCreateWithId", new String[] { "long" }, new String[] { "id" }, "void"), monitor);
		method.setExceptionTypes(new String[] { "javax.ejb.CreateException" }, monitor);
		ejb.getEjbJar().stopEditing(monitor);
		String source = project.findType("com.example.orders.CartBean").getCompilationUnit().getSource();
		assertTrue(source, source.contains("public void ejbCreateWithId(long id) throws javax.ejb.CreateException {"));

		// parameters built by the factory are set; exceptions are added to a method without parameters, from which removing a parameter changes nothing
		EjbFactory.setMethodParams(bean, "ejbCreateWithId", new String[] { "long" }, new IParameterData[] {
				EjbFactory.createParameterDataBean("id", "long"), EjbFactory.createParameterDataBean("count", "int") });
		source = project.findType("com.example.orders.CartBean").getCompilationUnit().getSource();
		// The method is found by its current parameter types, long, and gets the new list, so
		// (long id) becomes (long id, int count) while the throws clause stays.
		assertTrue(source, source.contains("public void ejbCreateWithId(long id, int count) throws javax.ejb.CreateException {"));
		// Found by the types long and int, the method is given an empty list, which leaves
		// ejbCreateWithId() with no parameters.
		EjbFactory.setMethodParams(bean, "ejbCreateWithId", new String[] { "long", "int" }, new IParameterData[0]);
		// The empty type array finds the method without parameters, and IOException is appended
		// after the CreateException already there.
		EjbFactory.addMethodExceptions(bean, "ejbCreateWithId", new String[0], new String[] { "java.io.IOException" });
		EjbFactory.removeMethodParams(bean, "ejbCreateWithId", new String[0], new IParameterData[] { EjbFactory.createParameterDataBean("id", "long") });
		source = project.findType("com.example.orders.CartBean").getCompilationUnit().getSource();
		assertTrue(source, source.contains("public void ejbCreateWithId() throws javax.ejb.CreateException, java.io.IOException {"));
	}

	@Test
	public void sessionBeanGetsItsServiceEndpoint() throws Exception {
		Workspace.run(folder.getRoot(), J2eeJobsTest.class, "serviceEndpointJob");
	}

	/** A stateless bean from a descriptor of the adapter's factory with a service endpoint interface gets that interface, named in ejb-jar.xml. */
	public static void serviceEndpointJob() throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		IEjbModuleProjectCreation creation = J2eeProjectCreationFactory.createEjbModuleProjectObject(30, "orders");
		creation.createNewProject(monitor);
		IJavaProject project = JavaCore.create(creation.getNewProject());
		// The package is created in the first package fragment root, and both types below are
		// placed in it.
		IPackageFragment pkg = project.getPackageFragmentRoots()[0].createPackageFragment("com.example.orders", true, monitor);
		TypeCreationDescriptorImpl beanClass = new TypeCreationDescriptorImpl("QuoteBean");
		beanClass.setPackageFragment(pkg);
		TypeCreationDescriptorImpl endpoint = new TypeCreationDescriptorImpl("QuoteEndpoint");
		endpoint.setPackageFragment(pkg);
		// The endpoint is marked as an interface, while the bean class stays a class.
		endpoint.setInterface(true);
		// This is the adapter's EjbFactory, written in full because the servicelayer EjbFactory is
		// imported under the same simple name; the nulls, Stateless and Bean are passed as they
		// stand.
		IEnterpriseBeanDescriptor descriptor = com.sap.ide.j2ee.adapter.ejb.factory.EjbFactory.createSessionDescriptor(beanClass, "Quote", null, null, null, "Stateless", "Bean");
		((ISessionDescriptor) descriptor).setServiceEndpoint(endpoint);
		IEjbProject ejb = J2eeProjectManager.getEjbModule50(creation.getNewProject());
		// The bean is created between startEditing and commitContents, and it is checked only
		// after the commit.
		ejb.getEjbJar().startEditing(monitor);
		ISession bean = (ISession) ejb.getEjbJar().createEnterpriseBean((SessionEjbDescriptor) descriptor, monitor);
		ejb.getEjbJar().commitContents(monitor);
		// The endpoint name is the interface's qualified name in the bean's package, and the
		// interface type must exist in the project.
		assertEquals("com.example.orders.QuoteEndpoint", bean.getServiceEndpointName());
		assertNotNull(project.findType("com.example.orders.QuoteEndpoint"));
	}

	@Test
	public void earListensOnceToItsExternalModule() throws Exception {
		Workspace.run(folder.getRoot(), J2eeJobsTest.class, "externalModuleJob");
	}

	/** Adding an external module to an EAR again registers no second listener with the contribution that packs it; removed and added, it registers one again. */
	public static void externalModuleJob() throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		// The 50 is the EAR version passed to the factory; the project is later found by its name,
		// app.
		J2eeProjectCreationFactory.createEarProjectObject(50, "app").createNewProject(monitor);
		final IProject lib = ResourcesPlugin.getWorkspace().getRoot().getProject("lib");
		lib.create(monitor);
		lib.open(monitor);
		// A one-element array holds the count, because the anonymous class may only capture
		// effectively final locals but may change an array element.
		final int[] listeners = { 0 };
		// Slot 0 of the array returned by getExternalEARAware is overwritten with a controller
		// that applies only to lib and counts each listener it is given.
		ServicelayerPlugin.getExternalEARAware()[0] = new WebModuleBuildController() {
			public boolean isApplicable(IProject project) {
				return lib.equals(project);
			}

			public void addEarAwareListener(IEarAwareListener listener) {
				listeners[0]++;
			}
		};
		IEarProject ear = J2eeProjectManager.getEarProject50("app");
		ReferenceUtil.addExternalModules(ear, new IProject[] { lib });
		// Adding the same module a second time registers no second listener, so the count stays at
		// 1.
		ReferenceUtil.addExternalModules(ear, new IProject[] { lib });
		assertEquals(1, listeners[0]);
		ReferenceUtil.removeExternalModulesFromEar(ear, new IProject[] { lib });
		// Once the module is removed and added again, a new listener is registered, raising the
		// count to 2.
		ReferenceUtil.addExternalModules(ear, new IProject[] { lib });
		assertEquals(2, listeners[0]);
	}

	@Test
	public void earReferenceValidatorMarksBrokenReference() throws Exception {
		Workspace.run(folder.getRoot(), J2eeJobsTest.class, "earReferenceJob");
	}

	/**
	 * The EAR app holds the web module shop, which uses the EJB module orders of the EAR backend;
	 * app's server descriptor does not refer to backend: validating app marks it.
	 */
	public static void earReferenceJob() throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		// Four projects are created, two EARs with versions 50, a web module with 25 and an EJB
		// module with 30, then joined by name below.
		J2eeProjectCreationFactory.createEarProjectObject(50, "app").createNewProject(monitor);
		J2eeProjectCreationFactory.createEarProjectObject(50, "backend").createNewProject(monitor);
		J2eeProjectCreationFactory.createWebModuleProjectObject(25, "shop").createNewProject(monitor);
		J2eeProjectCreationFactory.createEjbModuleProjectObject(30, "orders").createNewProject(monitor);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject app = root.getProject("app");
		// app holds shop and backend holds orders, so shop's dependency on orders crosses into an
		// EAR that app's server descriptor does not refer to.
		J2eeProjectManager.addWtpReference(app, root.getProject("shop"));
		J2eeProjectManager.addWtpReference(root.getProject("backend"), root.getProject("orders"));
		IJavaProject shop = JavaCore.create(root.getProject("shop"));
		// The original class path is kept so that, after the dialog removes the reference, it can
		// be compared with what remains.
		IClasspathEntry[] classpath = shop.getRawClasspath();
		IClasspathEntry[] withOrders = Arrays.copyOf(classpath, classpath.length + 1);
		withOrders[classpath.length] = JavaCore.newProjectEntry(root.getProject("orders").getFullPath());
		shop.setRawClasspath(withOrders, monitor);

		// Only app is validated; the true and false are passed as they stand.
		ValidationFramework.getDefault().validate(new IProject[] { app }, true, false, monitor);
		// Only markers of this type on the project itself are read, without subtypes and without
		// its members, and there must be exactly one.
		IMarker[] markers = app.findMarkers("com.sap.ide.j2ee.servicelayer.BrokenReferences", false, IResource.DEPTH_ZERO);
		assertEquals(1, markers.length);
		String text = (String) markers[0].getAttribute(IMarker.MESSAGE);
		assertTrue(text, text.contains("app") && text.contains("backend"));

		// Yes without the dialog opened, as with the default behaviour set, removes the project references
		new JavaPlugin(); // the dialog reads the preferences of the Java UI plug-in, which is not started here
		// The dialog gets no parent shell and maps shop to the set holding orders; yesPressed is
		// called directly, without the dialog ever being opened.
		new EarReferenceDialog(null, "", Collections.singletonMap(shop.getProject(), Collections.singleton(root.getProject("orders"))), true, app).yesPressed();
		// Getting back the original array shows that only the orders entry was removed and that
		// the other entries kept their order.
		assertArrayEquals(classpath, shop.getRawClasspath());
	}
}
