/*
 * Helps migrate Eclipse J2EE projects: it decides from project natures and facet versions whether
 * a project needs moving up to J2EE 1.4 or on to Java EE 5. It checks that the descriptors about
 * to be rewritten are writable, and rewrites them either through an XSL stylesheet packaged in
 * this plugin or through the engine's ConverterTool. It also inspects EJB models for entity beans.
 * Every member is static, and the only shared state is the tracer, the two bundle lookups made
 * once at class load, and the facet id strings. checkForReadonlyFiles and needToMigrateProjectTo14
 * both rely on the isOld*FacetedProject checks to classify a project.
 */
package com.sap.ide.j2ee.servicelayer.migration;

import com.sap.engine.lib.converter.ConversionContext;
import com.sap.engine.lib.converter.ConversionException;
import com.sap.engine.lib.converter.ConverterTool;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.file.FileUtils;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.ejb.internal.impl.EJBJarResourceFactory;
import org.eclipse.jst.j2ee.internal.common.classpath.J2EEComponentClasspathContainerUtils;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMRendererFactory;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;

public class MigrationUtils {

  /**
   * Facet and nature query failures are logged here and turned into a false result rather than
   * thrown.
   */
  private static final TracerI tracer = TracingManager.getTracer(MigrationUtils.class);

  private static final String MIGRATION_FWK_BUNDLE_ID = "com.sap.ide.migration";
  /**
   * Looked up once when the class is initialised; it is null when the bundle is not installed, and
   * isMigrationFwkAvailable reads only these two fields.
   */
  private static final Bundle BUNDLE_MIGR_FWK = Platform.getBundle(MIGRATION_FWK_BUNDLE_ID);

  private static final String MIGRATION_EXTENSION_BUNDLE_ID = "com.sap.ide.j2ee.migration";
  private static final Bundle BUNDLE_MIGR_EXT = Platform.getBundle(MIGRATION_EXTENSION_BUNDLE_ID);

  /**
   * Facet ids passed to FacetedProjectFramework.hasProjectFacet in needToMigrateProject14to5.
   */
  private static String JST_WEB_MODULE = "jst.web";

  private static String JST_EJB_MODULE = "jst.ejb";

  private static String JST_EAR_MODULE = "jst.ear";
  private static String JST_APPCLIENT_MODULE = "jst.appclient";

  /**
   * Only builds a path string, "<user location>jee_prj_migration_backup/<timestamp>/<project
   * name>.zip", and creates nothing on disk. Timestamp fields are joined with "_" without zero
   * padding, so a minute of 7 is written as "7". MONTH gets 1 added because Calendar months start
   * at 0, so a MONTH value of 2 is written as "3".
   */
  public static String generateBackupLocationForProject(final IProject project) {
    final Calendar cal = Calendar.getInstance();
    final String currTime = "" + cal.get(Calendar.YEAR) + "_" + (cal.get(Calendar.MONTH) + 1) + "_"
        + cal.get(Calendar.DAY_OF_MONTH) + "_" + cal.get(Calendar.HOUR_OF_DAY) + "_" + cal.get(Calendar.MINUTE)
        + "_" + cal.get(Calendar.SECOND);

    String backupLocation = Platform.getUserLocation().getURL().getPath() + "jee_prj_migration_backup/"
        + currTime + "/" + project.getName() + ".zip";

    // A file URL path on Windows looks like "/C:/..."; dropping the leading slash gives a usable
    // "C:/..." path, while other systems keep the slash.
    if (backupLocation.startsWith("/") && Platform.OS_WIN32.equals(Platform.getOS())) {
      backupLocation = backupLocation.substring(1); // in case the user's OS is Windows,
      // the URL will be "C:/..." and not "/C:/..."
    }

    return backupLocation;
  }

  /**
   * A multi-status counts as an error if any descendant at any depth has ERROR severity; its own
   * severity is never consulted, and one with no children yields false. A leaf must be exactly
   * ERROR, so WARNING, INFO or CANCEL yield false.
   */
  public static boolean isErrorStatus(final IStatus status) {
    if (status.isMultiStatus()) {
      final IStatus[] children = ((MultiStatus) status).getChildren();
      for (final IStatus childStatus : children) {
        if (isErrorStatus(childStatus)) {
          return true;
        }
      }
      return false; // If there wasn't an error in any of the children, then we don't
      // have an error
    }

    return (status.getSeverity() == IStatus.ERROR);
  }

  /**
   * Gathers the existing read-only descriptors for an old web, EJB or EAR project, plus .project
   * and .classpath for any project. When any are found, it lets the workspace try to make them
   * writable through validateEdit with a null context. It returns that status if it is not OK and
   * OK_STATUS otherwise. Missing files are skipped through exists(), so a project without
   * descriptors just passes.
   */
  public static IStatus checkForReadonlyFiles(final IProject project) throws CoreException {
    final List<IFile> readonlyFilesList = new ArrayList<IFile>();
    // The branches are tested in the order web, EJB, EAR, and only the first matching kind has its
    // descriptors checked.
    if (isOldWebFacetedProject(project)) {
      final IVirtualComponent virtualComponent = ComponentCore.createComponent(project);
      // Descriptor paths are resolved through the virtual component's root folder, so they follow
      // the module's content root rather than the project root.
      final IFile warDD = virtualComponent.getRootFolder().getFile("WEB-INF/web.xml").getUnderlyingFile();

      final IFile sapWarDD = virtualComponent.getRootFolder().getFile("WEB-INF/web-j2ee-engine.xml")
          .getUnderlyingFile();
      if (warDD.exists() && warDD.isReadOnly()) {
        readonlyFilesList.add(warDD);
      }
      if (sapWarDD.exists() && sapWarDD.isReadOnly()) {
        readonlyFilesList.add(sapWarDD);
      }
    } else if (isOldEjbFacetedProject(project)) {
      final IVirtualComponent virtualComponent = ComponentCore.createComponent(project);
      final IFile ejbDD = virtualComponent.getRootFolder().getFile("META-INF/ejb-jar.xml")
          .getUnderlyingFile();
      final IFile sapEjbDD = virtualComponent.getRootFolder().getFile("META-INF/ejb-j2ee-engine.xml")
          .getUnderlyingFile();
      final IFile sapEjbCmpDD = virtualComponent.getRootFolder().getFile("META-INF/persistent.xml")
          .getUnderlyingFile();

      if (ejbDD.exists() && ejbDD.isReadOnly()) {
        readonlyFilesList.add(ejbDD);
      }
      if (sapEjbDD.exists() && sapEjbDD.isReadOnly()) {
        readonlyFilesList.add(sapEjbDD);
      }
      if (sapEjbCmpDD.exists() && sapEjbCmpDD.isReadOnly()) {
        readonlyFilesList.add(sapEjbCmpDD);
      }
    } else if (isOldEarFacetedProject(project)) {
      final IVirtualComponent virtualComponent = ComponentCore.createComponent(project);
      final IFile earDD = virtualComponent.getRootFolder().getFile("META-INF/application.xml")
          .getUnderlyingFile();
      final IFile sapEarDD = virtualComponent.getRootFolder().getFile("META-INF/application-j2ee-engine.xml")
          .getUnderlyingFile();

      if (earDD.exists() && earDD.isReadOnly()) {
        readonlyFilesList.add(earDD);
      }
      if (sapEarDD.exists() && sapEarDD.isReadOnly()) {
        readonlyFilesList.add(sapEarDD);
      }
    }

    // .project, .classpath of the eclipse level project
    final IFile dotProject = project.getFile(".project");
    final IFile dotClassPath = project.getFile(".classpath");
    // These two are checked whether or not the project matched one of the module kinds above.
    if (dotProject.exists() && dotProject.isReadOnly()) {
      readonlyFilesList.add(dotProject);
    }
    if (dotClassPath.exists() && dotClassPath.isReadOnly()) {
      readonlyFilesList.add(dotClassPath);
    }

    // validateEdit is called only when something is read-only, so a writable project never reaches
    // the workspace's edit validation.
    if (readonlyFilesList.size() > 0) {

      final IStatus validateEditStatus = project.getWorkspace().validateEdit(
          readonlyFilesList.toArray(new IFile[readonlyFilesList.size()]), null);
      if (!validateEditStatus.isOK()) {
        return validateEditStatus;
      }
    }

    return Status.OK_STATUS;
  }

  /**
   * Copies the XSL from this plugin's bundle and the target XML into the project's working
   * location for "com.sap.ide.j2ee.util". It runs ProjectUtil.transformXMLs into a
   * "<name>_result.xml" file, copies that result back over the original file, then refreshes the
   * resource. IOException and TransformerException are rethrown as CoreException with ERROR
   * severity.
   */
  public static void transformXmlViaXsl(final IProject project, final IFile xmlToConvert,
      final String pathToXsl) throws CoreException {
    InputStream xslStream = null;
    try {

      // load the XSL from the bundle relative path
      final Path xslPath = new Path(pathToXsl);
      // pathToXsl is relative to this plugin's bundle; passing false turns off substitution of
      // $nl$-style path variables.
      xslStream = FileLocator.openStream(ServicelayerPlugin.getDefault().getBundle(), xslPath, false);

      /**
       * Work on copies in the project's working location, then copy the result back
       */
      final IPath workingLocation = project.getWorkingLocation("com.sap.ide.j2ee.util");
      // For example, converting WEB-INF/web.xml uses working copies named "web.xml" and
      // "web.xml_result.xml" in the working location.
      final File tmpXmlToConvert = new File(workingLocation.append(
          xmlToConvert.getLocation().toFile().getName()).toPortableString());
      final File tmpResult = new File(workingLocation.append(
          xmlToConvert.getLocation().toFile().getName() + "_result.xml").toPortableString());
      final File copyXsl = new File(workingLocation.append(xslPath.lastSegment()).toPortableString());
      // The boolean result is ignored, so an XSL copy left over in the working location does not
      // stop the run.
      copyXsl.createNewFile();

      FileUtils.writeToFile(xslStream, copyXsl);
      FileUtils.copyFile(xmlToConvert.getLocation().toFile(), tmpXmlToConvert);
      ProjectUtil.transformXMLs(tmpXmlToConvert, tmpResult, copyXsl);
      FileUtils.copyFile(tmpResult, xmlToConvert.getLocation().toFile());

      // The file was changed through java.io behind the workspace's back, so a refresh is needed
      // before the workspace sees the new content.
      xmlToConvert.refreshLocal(IResource.DEPTH_INFINITE, null);
    } catch (final IOException e) {
      throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", e.getMessage(), e));
    } catch (final TransformerException e) {
      throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", e.getMessage(), e));
    } finally {
      if (xslStream != null) {
        try {
          xslStream.close();
        } catch (final IOException e) {
          throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", e.getMessage(), e));
        }
      }
    }

  }

  /**
   * For each workspace-relative path that exists, it registers the file's contents in a
   * ConversionContext and runs ConverterTool.convert for the given type. It then writes each
   * converted DOM back, indented, over the same file. The arrays run parallel to pathArr, and a
   * path whose file is missing leaves null slots that the write loop skips. All opened streams are
   * closed in the finally block.
   */
  public static void transformDDViaEngineConvertors(final IProject project, final IPath[] pathArr, final int type)
      throws CoreException {
    FileOutputStream[] outputStreams = new FileOutputStream[pathArr.length];
    InputStream[] inputStreams = new FileInputStream[pathArr.length];
    try {
      final ConversionContext ctx = new ConversionContext(null, false);
      final Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");

      File[] iofiles = new File[pathArr.length];
      IFile[] iFiles = new IFile[pathArr.length];
      String[] ddNames = new String[pathArr.length];
      for (int i = 0; i < pathArr.length; i++) {
        IPath path = pathArr[i];
        IFile file = project.getFile(path);
        if (file.exists()) {
          iFiles[i] = file;
          iofiles[i] = file.getLocation().toFile();
          inputStreams[i] = file.getContents();
          ddNames[i] = path.toString();
          // The key is the parent folder plus file name, so "ejbModule/META-INF/ejb-jar.xml" is
          // registered as "META-INF/ejb-jar.xml", the same key used to fetch the converted
          // document below.
          String dd = path.lastSegment();
          String ddFolder = path.removeLastSegments(1).lastSegment();
          ddNames[i] = ddFolder + "/" + dd;
          ctx.setInputStream(ddNames[i], inputStreams[i]);
        }
      }

      final ConverterTool converter = ConverterTool.getInstance();
      // Conversion runs once over every registered descriptor, so related descriptors are
      // converted together in one context.
      converter.convert(type, ctx);

      for (int i = 0; i < ddNames.length; i++) {
        Document convertedDocument = ctx.getConvertedDocument(ddNames[i]);
        // Only slots whose file existed get an output stream; the FileOutputStream truncates the
        // original file on disk before the DOM is written into it.
        if (iofiles[i] != null) {
          outputStreams[i] = new FileOutputStream(iofiles[i]);
          transformer.transform(new DOMSource(convertedDocument), new StreamResult(outputStreams[i]));
          project.refreshLocal(IResource.DEPTH_INFINITE, null);
          outputStreams[i].flush();
        }
      }

    } catch (final TransformerConfigurationException e) {
      throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", e.getMessage(), e));
    } catch (final ConversionException e) {
      throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", e.getMessage(), e));
    } catch (final IOException e) {
      throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", e.getMessage(), e));
    } catch (final TransformerException e) {
      throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", e.getMessage(), e));
    } finally {
      // Output streams are closed before input streams; a failing close stops the loop and
      // rethrows as CoreException.
      if (outputStreams != null) {
        for (int i = 0; i < outputStreams.length; i++) {
          if (outputStreams[i] != null) {
            try {
              outputStreams[i].close();
            } catch (final IOException e) {
              throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", e.getMessage(), e));
            }
          }
        }
      }
      if (inputStreams != null) {
        for (int i = 0; i < inputStreams.length; i++) {
          if (inputStreams[i] != null) {
            try {
              inputStreams[i].close();
            } catch (final IOException e) {
              throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", e.getMessage(), e));
            }
          }
        }
      }
    }

  }

  /**
   * Looks in the installed Web App Libraries classpath container for an entry whose path equals
   * the full path of the project's "ImportedClasses" folder, for example "/P/ImportedClasses". The
   * search stops at the first match.
   */
  public static boolean hasImportedClassesFolder(final IProject project) {
    boolean hasImportedClassesFolder = false;
    final IClasspathContainer webAppClasspathContainer = J2EEComponentClasspathContainerUtils
        .getInstalledWebAppLibrariesContainer(project);
    if (webAppClasspathContainer == null) {
      return false; // the project does not have the web app libraries classpath container
    }
    final IClasspathEntry[] webAppClasspathContainerEntries = webAppClasspathContainer
        .getClasspathEntries();
    for (final IClasspathEntry classpathEntry : webAppClasspathContainerEntries) {
      if (classpathEntry.getPath().equals(project.getFolder("ImportedClasses").getFullPath())) {
        hasImportedClassesFolder = true;
        break;
      }
    }
    return hasImportedClassesFolder;
  }

  /**
   * True when any one facet is at exactly the version listed: web 2.4, EJB 2.1, EAR 1.4 or
   * application client 1.4. A project at any other version of these facets yields false, and a
   * CoreException is logged and yields false.
   */
  public static boolean needToMigrateProject14to5(final IProject project) {
    try {
      return (FacetedProjectFramework.hasProjectFacet(project, JST_WEB_MODULE, "2.4")
          || FacetedProjectFramework.hasProjectFacet(project, JST_EJB_MODULE, "2.1")
          || FacetedProjectFramework.hasProjectFacet(project, JST_EAR_MODULE, "1.4") || FacetedProjectFramework
          .hasProjectFacet(project, JST_APPCLIENT_MODULE, "1.4"));
    } catch (final CoreException e) {
      MigrationUtils.tracer.error("error in method: needToMigrateProject14to5()", e);
      return false;
    }
  }

  /**
   * Old SAP projects keep ejb-jar.xml under META-INF at the project root, so the file is read
   * directly through an EMF resource. The URI is built from the project location plus the full
   * path minus its project segment, so "/P/META-INF/ejb-jar.xml" becomes "<location of
   * P>/META-INF/ejb-jar.xml".
   */
  private static boolean hasEntityEJBsForOldSapProject(final IProject project) throws IOException {
    EJBJarResourceFactory factory = new EJBJarResourceFactory(EMF2DOMRendererFactory.INSTANCE);
    IFile file = project.getFile("META-INF/ejb-jar.xml");
    IPath location = file.getProject().getLocation();
    IPath path = file.getFullPath().removeFirstSegments(1);
    URI uri = URI.createFileURI(location.append(path).toString());
    XMLResource resource = (XMLResource) factory.createResource(uri);
    // Unloading first makes the load below read the file from disk instead of reusing contents
    // already held by the resource.
    resource.unload();
    resource.load(Collections.emptyMap());
    // The first root object of an ejb-jar.xml resource is taken to be the EJBJar.
    EJBJar ejbJar = (EJBJar) resource.getContents().get(0);
    return hasEntityBeans(ejbJar);
  }

  /**
   * Old SAP EJB natures are checked first and read the descriptor directly; otherwise an EJB
   * project's model from ModelProviderManager is used, but only if it is an EJBJar. Every other
   * case returns false.
   */
  public static boolean hasEntityEJBs(final IProject project) throws CoreException, IOException {
    Object model = null;

    // if it's an older SAP project that still hasn't been migrated
    if (project.hasNature(BasicConstants.NATURE.EJB_OLD[0])
        || project.hasNature(BasicConstants.NATURE.EJB_OLD[1])) {
      return hasEntityEJBsForOldSapProject(project);
    }
    // if it's an EJB project
    else if (JavaEEProjectUtilities.isEJBProject(project)) {
      model = ModelProviderManager.getModelProvider(project).getModelObject();
      if (model instanceof EJBJar) {
        return hasEntityBeans((EJBJar) model);
      }
    }

    // else, not an EJB project, so return false (and in general any other
    // case - return false)
    return false;
  }

  /**
   * Returns at the first entity bean found; a jar with no beans returns false.
   */
  private static boolean hasEntityBeans(final EJBJar ejbJar) {
    List allBeans = ejbJar.getEnterpriseBeans();
    final int size = allBeans.size();
    for (int i = 0; i < size; i++) {
      EnterpriseBean ejb = (EnterpriseBean) allBeans.get(i);
      if (ejb.isEntity()) {
        return true;
      }
    }
    return false;
  }

  /** returns true if the given project has an old SAP nature or a faceted module version below J2EE 1.4 */
  public static boolean needToMigrateProjectTo14(final IProject project) {
    // hasNature throws CoreException on a closed or missing project, so such projects are reported
    // as needing no migration before any nature is queried.
    if (!project.isAccessible()) {
      return false;
    }

    try {
      // Any old SAP nature (both variants for web, EJB and EAR) decides the result at once,
      // without looking at facets.
      if (project.hasNature(BasicConstants.NATURE.WEB_OLD[0])
          || project.hasNature(BasicConstants.NATURE.WEB_OLD[1])
          || project.hasNature(BasicConstants.NATURE.EJB_OLD[0])
          || project.hasNature(BasicConstants.NATURE.EJB_OLD[1])
          || project.hasNature(BasicConstants.NATURE.EAR_OLD[0])
          || project.hasNature(BasicConstants.NATURE.EAR_OLD[1])) {
        return true;
      }

      else if (!project.isNatureEnabled("org.eclipse.wst.common.project.facet.core.nature")) {
        // Without the faceted-project nature, the facet version checks below cannot apply.
        return false;
      }
      // now, we are sure we have a facet'ed project, we have to look for
      // the facet
      return (isOldWebFacetedProject(project) || isOldEjbFacetedProject(project) || isOldEarFacetedProject(project));
    } catch (final CoreException e) {
      MigrationUtils.tracer.error("error in method: needToMigrateProject()", e);
      return false;
    }

  }

  /**
   * Parses the project's J2EE version as a Float, so "1.3" gives true and "1.4" gives false. A
   * version string that is not a number makes new Float throw NumberFormatException, which is not
   * caught here.
   */
  public static boolean isOldEarFacetedProject(final IProject project) {
    if (JavaEEProjectUtilities.isEARProject(project)) {
      String versionString = J2EEProjectUtilities.getJ2EEProjectVersion(project);
      return new Float(versionString) < 1.4F;
    }
    return false;
  }

  /**
   * Same parse as the EAR check with a threshold of 2.1: "2.0" gives true and "2.1" gives false. A
   * project at exactly 2.1 is then left to needToMigrateProject14to5.
   */
  public static boolean isOldEjbFacetedProject(final IProject project) {
    if (JavaEEProjectUtilities.isEJBProject(project)) {
      String versionString = J2EEProjectUtilities.getJ2EEProjectVersion(project);
      return new Float(versionString) < 2.1F;
    }
    return false;
  }

  /**
   * Same parse with a threshold of 2.4, so a 2.3 web project counts as old and a 2.4 one does not.
   */
  public static boolean isOldWebFacetedProject(final IProject project) {
    if (JavaEEProjectUtilities.isDynamicWebProject(project)) {
      String versionString = J2EEProjectUtilities.getJ2EEProjectVersion(project);
      return new Float(versionString).floatValue() < 2.4F;
    }
    return false;
  }

  /**
   * Check if the migration framework is available.
   * 
   * @return true if the framework is available, false otherwise.
   */
  public static boolean isMigrationFwkAvailable() {
    // Both the framework bundle and the extension bundle must be present. Because both are
    // resolved only once at class load, a bundle installed later is not seen here.
    if (MigrationUtils.BUNDLE_MIGR_FWK != null && MigrationUtils.BUNDLE_MIGR_EXT != null) {
      return true;
    }
    return false;
  }

}
