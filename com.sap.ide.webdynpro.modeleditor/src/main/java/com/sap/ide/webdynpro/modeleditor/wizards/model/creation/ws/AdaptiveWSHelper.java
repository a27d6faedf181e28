/*
 * Adds web-service dependencies to a development-component project in three separate ways. It
 * writes public-part dependencies into the project's .dcdef file, puts AddLib containers and
 * classpath-variable entries on the Java project's raw classpath, and adds library or service
 * references to the project properties. The two addWebServiceLibraries overloads cover the first
 * two ways, and addWebServiceReferences and addServiceReference cover the third, with hasReference
 * guarding against duplicates. Static tables filled once in the class initializer name the fixed
 * components, vendor and public parts. All methods are static and share only these tables and the
 * tracer, and several log failures instead of throwing them.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmetadata.model.DevelopmentComponentFileOutputProvider;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.webdynpro.archivebuilder.projectproperties.ProjectPropertiesService;
import com.sap.ide.webdynpro.archivebuilder.projectproperties.WDProjectPropertiesUtil;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.ws.core.editors.FileReadOnlyStateHandler;
import com.sap.ide.ws.core.plugin.WebServiceCorePlugin;
import com.sap.ide.wsproxy.actions.clients.AddClientApiJarDcAction;
import com.sap.ide.wsproxy.core.text.WsProxyUiTexts;
import com.sap.ide.wsproxy.natures.PublicPartReference;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.IDCProject;
import com.tssap.tools.addlib.AddLibManager;
import com.tssap.tools.addlib.IAddLib;
import com.tssap.tools.addlib.IAddLibDefinition;
import com.tssap.tools.addlib.internal.LocalAddLib;
import com.tssap.tools.addlib.util.ProjectClasspathHandler;
import com.tssap.util.trace.TracerI;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>
 * This class is responsible to add the Web Service related Development
 * Component references, AddLibs, Library References and classpath variable
 * entries to the generated Component.
 * </p>
 * 
 */

public class AdaptiveWSHelper {

  /**
   * Vendor used for every fixed public-part reference and for the AddLib lookup.
   */
  private static final String                ADD_LIB_VENDOR = "sap.com";
  public static final String                 WD_RUNTIME = "WD_RUNTIME";
  private static final String                WD_RUNTIME_LIB_PLUGIN_ID = "com.sap.tc.webdynpro.runtime";

  /**
   * Fixed public-part references appended to the caller's list by addDcDependencies each time it
   * gets past the read-only check.
   */
  private static final ArrayList PP_REFERENCE_LIST = new ArrayList();

  /**
   * Jar names registered under WD_RUNTIME; each becomes a variable entry relative to that variable
   * when the variable is defined.
   */
  private static final String RUNTIME_LIBS_JAR[] = new String[]{};

  private static final String MAIL_DC_NAME = "mail";
  private static final String IAIK_SECURITY_DC_NAME = "IAIKSecurity";
  private static final String ACTIVATION_DC_NAME = "activation";
  private static final String WEB_SERVICES_DC_NAME = "webservices";
  private static final String WEB_SERVICES_LIB_DC_NAME = "webservices_lib";
  private static final String SAP_XMLTOOLKIT_LIB_DC_NAME = "sapxmltoolkit";
  private static final String GUID_GENERATOR = "com.sap.guid";
  
  private static final String WSLIB = "tc/wd/wslib";

  /**
   * AddLib name mapped to vendor; a vendor AddLib found here with a matching vendor is always put
   * on the classpath, while others are kept only if already present.
   */
  private static final Map ADD_LIB_MAP = new HashMap();
  public static TracerI mTracer = ModelEditorPlugin.getTracer();

  /**
   * Its keys drive the classpath-variable loop in addWebServiceLibraries(IJavaProject).
   */
  public static Hashtable variableNamePluginIdMap = new Hashtable();
  /**
   * Must hold a String[] for every key of variableNamePluginIdMap, or the jar loop fails on a null
   * array.
   */
  public static Hashtable variableNameJarNameMap = new Hashtable();

  static {
    // Runtime libraries, ExternalLibraries plugin
    variableNamePluginIdMap.put(WD_RUNTIME, WD_RUNTIME_LIB_PLUGIN_ID);
    variableNameJarNameMap.put(WD_RUNTIME, RUNTIME_LIBS_JAR);

    // Each name entered here also gets a public-part reference below, so DC dependencies and
    // AddLibs cover the same set.
    ADD_LIB_MAP.put(MAIL_DC_NAME, ADD_LIB_VENDOR);
    ADD_LIB_MAP.put(IAIK_SECURITY_DC_NAME, ADD_LIB_VENDOR);
    ADD_LIB_MAP.put(ACTIVATION_DC_NAME, ADD_LIB_VENDOR);
    ADD_LIB_MAP.put(WEB_SERVICES_DC_NAME, ADD_LIB_VENDOR);
    ADD_LIB_MAP.put(WEB_SERVICES_LIB_DC_NAME, ADD_LIB_VENDOR);
    ADD_LIB_MAP.put(SAP_XMLTOOLKIT_LIB_DC_NAME, ADD_LIB_VENDOR);
    ADD_LIB_MAP.put(GUID_GENERATOR, ADD_LIB_VENDOR);
    ADD_LIB_MAP.put(WSLIB, ADD_LIB_VENDOR);

    PP_REFERENCE_LIST.add(new PublicPartReference(MAIL_DC_NAME,ADD_LIB_VENDOR,"default"));
    PP_REFERENCE_LIST.add(new PublicPartReference(IAIK_SECURITY_DC_NAME,ADD_LIB_VENDOR,"default"));
    PP_REFERENCE_LIST.add(new PublicPartReference(ACTIVATION_DC_NAME,ADD_LIB_VENDOR,"default"));
    PP_REFERENCE_LIST.add(new PublicPartReference(WEB_SERVICES_DC_NAME,ADD_LIB_VENDOR,"default"));
    PP_REFERENCE_LIST.add(new PublicPartReference(WEB_SERVICES_LIB_DC_NAME,ADD_LIB_VENDOR,"default"));
    PP_REFERENCE_LIST.add(new PublicPartReference(SAP_XMLTOOLKIT_LIB_DC_NAME,ADD_LIB_VENDOR,"default"));
    PP_REFERENCE_LIST.add(new PublicPartReference(GUID_GENERATOR,ADD_LIB_VENDOR,"default"));
    PP_REFERENCE_LIST.add(new PublicPartReference(WSLIB,ADD_LIB_VENDOR,"default"));
    // WSLIB gets two references, for its default and generation public parts; addDCReference
    // compares public parts, so each becomes its own dependency.
    PP_REFERENCE_LIST.add(new PublicPartReference(WSLIB,ADD_LIB_VENDOR,"generation"));
  }

  /**
   * Adds just the development component references for the passed Web Service
   * type. The corresponding workbench project which is associated with this
   * development component is the selected project.
   * 
   * @param currentProject
   *          selected project for which to generation action is called
   * @param mDcNameAray
   *          additional public part references of development components to add
   */
  public static void addWebServiceLibraries(IProject currentProject,PublicPartReference[] mDcNameAray) {
    
    // The caller's references go into a fresh list because addDcDependencies appends the fixed
    // references to it, and the array itself is left unchanged.
    ArrayList dcLibVect = new ArrayList();
    for (int i = 0; i < mDcNameAray.length; i++) 
    {
      dcLibVect.add(mDcNameAray[i]);
    }  
    addDcDependencies(currentProject,dcLibVect);
  }

  //	Add references for the development Components
  private static void addDcDependencies(IProject project,ArrayList provider) {
  	
    IDCProject dciProject = (IDCProject)ServicesEclipse.getComponentProject(project.getName());
    
    dciProject.getUsedCompilationPathList();
    IFile dcDcdef = null;

    try {
      // The .dcdef must be writable before it is serialized: a read-only file is checked out when
      // isDtrRelevant is true and otherwise has its read-only flag cleared, and if either step
      // fails the method returns without changing anything.
      dcDcdef = project.getFile(".dcdef");
      FileReadOnlyStateHandler readOnlyStateHandler = new FileReadOnlyStateHandler(dcDcdef);
      if (readOnlyStateHandler.isReadOnly()) {
        if (readOnlyStateHandler.isDtrRelevant()) {
          if (!readOnlyStateHandler.checkOutFromDtr()) {
            return;
          }
        }
        else {
          if (!readOnlyStateHandler.changeFileReadOnlyFlag()) {
            return;
          }
        }
      }

      //adding Public Part Reference 
      provider.addAll(PP_REFERENCE_LIST);
      
      
      
      // At this point the provider list holds the caller's references followed by
      // PP_REFERENCE_LIST, and each one is checked against the component's existing dependencies
      // in addDCReference.
      IDCExtendedProject extDciProject = ServicesEclipse.getComponentProject(project.getName());
      IDevelopmentConfiguration dConf = extDciProject.getConfiguration();
      DevelopmentComponent devComp = extDciProject.getDCNode().getDCProxy().getComponent();
      
      //warn if the development component is enclosed by another component
      DCReference enclComp = devComp.getEnclosingComponent();
      // An enclosing component only raises a warning dialog; the references are still added.
      if (enclComp != null) {
        MessageDialog.openWarning(new Shell(), WsProxyUiTexts.getString("WsProxyNature.warnings.dcrefstitle"), WsProxyUiTexts.getString("WsProxyNature.warnings.dcrefsmessage"));      
      }
      
      // Without a development configuration, no reference is added, nothing is written and no
      // error is reported.
      if (dConf != null) {
        for (Iterator it = provider.iterator(); it.hasNext();) {
          Object oAdd = it.next();
          // Entries that are not PublicPartReference objects are skipped without notice.
          if (oAdd instanceof PublicPartReference) {
            PublicPartReference usedDC = (PublicPartReference) oAdd;
            addDCReference(devComp, usedDC);
          }
        }

        //Synch the Resources with the DCBuilder
        ProjectConsistencyManager projectConsistencyManager = 
          ProjectConsistencyManager.getInstance(dConf);
        
        // Synchronization runs after the dependencies are added and before the component is
        // written back.
        projectConsistencyManager.synchronizeProject(devComp, new NullProgressMonitor());
        
        DevelopmentComponentFileOutputProvider prov = null;

        // Now serialize the DC back to the DCDEF
        prov =
          new DevelopmentComponentFileOutputProvider(dcDcdef, MessageUtil
            .getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"));
        
        try {
          // A serialization failure is logged here and not rethrown, so the caller learns nothing
          // of it.
          devComp.serialize(prov);
        }
        catch (Exception e) {
          WebServiceCorePlugin.logError(e, AddClientApiJarDcAction.class);
        }

      }
    }
    catch (Exception e) {
      // Any exception raised inside the try, including from the read-only handling, is logged
      // under AddClientApiJarDcAction's class and swallowed.
      WebServiceCorePlugin.logError(e, AddClientApiJarDcAction.class);
    }
  }

  /**
   * A dependency counts as present only when name, vendor and a non-empty public part all match.
   * For example, an existing WSLIB dependency on default does not block adding one on generation,
   * and an existing dependency with a null or empty public part never matches, so a new one is
   * created.
   */
  private static void addDCReference(DevelopmentComponent devComp, PublicPartReference nameStorage) {

    DCReference aNewDCRef = new DCReference(nameStorage.getDcName(), nameStorage.getDcVendor());
    mTracer.info("Adding DC References: ", nameStorage.getDcName());

    List l = devComp.getDependencies();
    boolean dcFound = false;
    if (l != null) {
      for (Iterator iter = l.iterator(); iter.hasNext();) {

        Dependency dep = (Dependency) iter.next();
        if ((dep.getComponent().getName().equals(nameStorage.getDcName())) && (dep.getComponent().getVendor().equals(nameStorage.getDcVendor()))) {
          String ppName = dep.getPublicPart();
          if (null != ppName && ppName.length() > 0) {
            if (ppName.equals(nameStorage.getDcPP())) {
              dcFound = true;
              break;
            }
          }
        }
      }
    }
    if (!dcFound) {
      Dependency dep = ComponentFactory.createDependency(aNewDCRef, devComp);
      dep.setPublicPart(nameStorage.getDcPP());
      dep.setAtBuildTime(true);
    }
  }

  /**
   * Adds just the addlib of the web service
   * 
   * @param javaProj
   *          IJavaProject
   */
  public static void addWebServiceLibraries(IJavaProject javaProj) {
    // A null project leaves everything untouched, including the classpath variables.
    if (javaProj == null)
      return;

    IAddLibDefinition[] clpContainers = ProjectClasspathHandler.getAddLibDefinitionsOfProject(javaProj);

    IAddLib[] targetAddLibs = AddLibManager.getManager().getAddLibsByVendor(ADD_LIB_VENDOR);

    // If the vendor has no AddLibs, the AddLib step is skipped but classpath variables are still
    // processed.
    if (targetAddLibs != null) {

      ArrayList myAddLibsList = new ArrayList();

      // Selection rule: an AddLib listed in ADD_LIB_MAP with the same vendor is always kept, and
      // any other vendor AddLib is kept only if the project already has a definition with the same
      // name and vendor. For example, mail is kept even when absent, while an unlisted one is kept
      // only when already present. The break stops at the first match so no AddLib is kept twice.
      for (int i = 0; i < targetAddLibs.length; i++) {
        if (!ADD_LIB_MAP.containsKey(targetAddLibs[i].getName()) || 
                !ADD_LIB_MAP.get(targetAddLibs[i].getName()).equals(targetAddLibs[i].getVendor())) {
          for (int j = 0; j < clpContainers.length; j++) { // Go Through Each
                                                              // AddLibDefinition
            if (clpContainers[j].getName().equals(targetAddLibs[i].getName()) && 
                    clpContainers[j].getVendor().equals(targetAddLibs[i].getVendor())) {
              myAddLibsList.add(targetAddLibs[i]);
              mTracer.info("Adding WS Libraries: ", targetAddLibs[i].getName());
              break;
            }
          }
        }
        else {
          myAddLibsList.add(targetAddLibs[i]);
          mTracer.info("Adding WS Libraries: ", targetAddLibs[i].getName());
        }
      }
      IAddLib[] addlib = (IAddLib[]) myAddLibsList.toArray(new IAddLib[myAddLibsList.size()]);
      
      // Copy each addlib without its "restricted" jars
      IAddLib[] newAddlib=new IAddLib[addlib.length];
      // Each kept AddLib is rebuilt as a LocalAddLib with the same vendor, name and subtype, but
      // without any jar whose OS path contains restricted anywhere, such as a jar under a
      // restricted folder.
      for(int i=0;i<addlib.length;i++){        
        IPath[] path=addlib[i].getClassPathJars();
        ArrayList listPath=new ArrayList();
        for(int j=0;j<path.length;j++){
          if(path[j].toOSString().indexOf("restricted")==-1){
            listPath.add(path[j]);
          }
        }
        newAddlib[i]=new LocalAddLib(addlib[i].getVendor(),addlib[i].getName(),(IPath[])listPath.toArray(new IPath[listPath.size()]),addlib[i].getSubType()); 
      }
      
      if(newAddlib != null)
        ProjectClasspathHandler.setAddLibsOfProject(javaProj, newAddlib, true);
      else
        ProjectClasspathHandler.setAddLibsOfProject(javaProj, addlib, true);
        
        
    }

    //Add the other classpathVariables
    Enumeration clpObj = variableNamePluginIdMap.keys();
    // Variables that JavaCore does not define return a null path and are skipped.
    while (clpObj.hasMoreElements()) {
      String key = (String) clpObj.nextElement();

      // Only handle classpath variables which are defined
      IPath path = JavaCore.getClasspathVariable(key);

      if (path != null) {
        // Class path variable exists, add the jar files registered
        // under this variableName
        String[] jarName = (String[]) variableNameJarNameMap.get(key);

        for (int i = 0; i < jarName.length; i++) {
          // The entry path is the variable name, the platform separator and the jar name, so it
          // resolves relative to the variable's location.
          String javaFile = key + File.separator + jarName[i];
          Path pa = new Path(javaFile);
          setNewClpEntry(pa, javaProj);
        }
      }
    }
  }

  /**
   * Adds the web service library references.
   * 
   * @param currentProject
   *          selected project for which to generation action is called
   */
  public static void addWebServiceReferences(IProject currentProject) {
    // Only WSLIB is added, as a library reference through WDProjectPropertiesUtil, and each
    // addition is traced.
    String[] ref = { WSLIB };
    for (int i = 0; i < ref.length; i++) {
      WDProjectPropertiesUtil.addLibraryReference(currentProject, ref[i]);
      mTracer.info("Adding WS References: ", ref[i]);
    } 
  }

  /**
   * Adds a service reference for <code>libraryName</code> to the <code>project</code>.
   * 
   * @param project
   * @param libraryName
   * @return true if the reference was added, false else
   */
  public static boolean addServiceReference(IProject project, String libraryName) {

    // Returns false without change when the affected repository objects are not writable or the
    // library is already referenced under any reference kind.
    ProjectProperties properties = ProjectPropertiesService.createProjectProperties(project);
    MMRepositoryObject[] modifiedObjects = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(properties);
    if (!RepositoryServices.checkWriteability(modifiedObjects)) {
      return false;
    }

    if (hasReference(properties, libraryName)) {
      // nothing to do
      return false;
    }

    // Service reference ids are decimal strings, and the lowest unused one from 0 upward is
    // chosen; with 0 and 1 taken, the new reference gets 2.
    int id = 0;
    while (properties.hasServiceReference(Integer.valueOf(id).toString())) {
      id++;
    }
    LibraryReference serviceRef = null;
    try {
      serviceRef = properties.createServiceReference(Integer.valueOf(id).toString());
    }
    catch (CreateException e) {
      // A creation failure is reported through internalError and leads to a false return.
      ServiceModelEditorPlugin.internalError(AdaptiveWSHelper.class, "doImportRfcModel()", "Failed to create RFC model", e, false);
      return false;
    }
    serviceRef.setLibraryName(libraryName);
    
    return true;
  }

  /**
   * Checks if the specified project <code>properties</code> have a
   * reference of the specified <code>libraryName</code>
   * 
   * @param properties
   * @param libraryName
   * @return true if a reference exists, false else
   */
  public static boolean hasReference(ProjectProperties properties, String libraryName) {
    // Checks interface, JCo, library, service and sharing references in that order, stopping at
    // the first exact, case-sensitive name match; empty arrays simply yield no match.
    boolean refExists = false;

    LibraryReference[] refs = properties.getInterfaceReferences();
    for (int i = 0; i < refs.length; i++) {
      LibraryReference ref = refs[i];
      if (ref.getLibraryName().equals(libraryName)) {
        // reference already exists
        refExists = true;
        break;
      }
    }

    if (!refExists) {
      refs = properties.getJcoReferences();
      for (int i = 0; i < refs.length; i++) {
        LibraryReference ref = refs[i];
        if (ref.getLibraryName().equals(libraryName)) {
          // reference already exists
          refExists = true;
          break;
        }
      }
    }

    if (!refExists) {
      refs = properties.getLibraryReferences();
      for (int i = 0; i < refs.length; i++) {
        LibraryReference ref = refs[i];
        if (ref.getLibraryName().equals(libraryName)) {
          // reference already exists
          refExists = true;
          break;
        }
      }
    }

    if (!refExists) {
      refs = properties.getServiceReferences();
      for (int i = 0; i < refs.length; i++) {
        LibraryReference ref = refs[i];
        if (ref.getLibraryName().equals(libraryName)) {
          // reference already exists
          refExists = true;
          break;
        }
      }
    }

    if (!refExists) {
      refs = properties.getSharingReferences();
      for (int i = 0; i < refs.length; i++) {
        LibraryReference ref = refs[i];
        if (ref.getLibraryName().equals(libraryName)) {
          // reference already exists
          refExists = true;
          break;
        }
      }
    }

    return refExists;
  }

  //Add this jarfile to the projects classpath variable.
  public static void setNewClpEntry(Path libPath, IJavaProject javaProj) {
    // Reads the raw classpath, appends one exported variable entry without source attachment
    // unless an equal entry is already present, and writes the result back; a read or write
    // failure is logged and the classpath is left as it was.
    IClasspathEntry[] prevContainers, newContainers = null;
    // Read the current raw classpath
    try {
      prevContainers = javaProj.getRawClasspath();
    }
    catch (JavaModelException jme) {
      ServiceModelEditorPlugin.internalError(AdaptiveWSHelper.class, "doImportRfcModel()", "Failed to create RFC model", jme, false);
      return;
    }

    // The null arguments leave out source attachment and its root, and true marks the entry as
    // exported to dependent projects.
    IClasspathEntry clpObj = JavaCore.newVariableEntry(libPath,null,null,true);

    // Equality of IClasspathEntry decides duplicates, so a repeated call with the same path
    // changes nothing.
    if (isInClasspath(prevContainers, clpObj))
      return;

    // Create a new Classpath Objects;
    newContainers = new IClasspathEntry[prevContainers.length + 1];

    //Copy the classpath objects
    System.arraycopy(prevContainers, 0, newContainers, 0, prevContainers.length);

    // The new entry goes last, and the order of existing entries is kept.
    newContainers[prevContainers.length] = clpObj;

    // Set the updated classpath object;
    try {
      javaProj.setRawClasspath(newContainers, null);
    }
    catch (JavaModelException jme) {
      ServiceModelEditorPlugin.internalError(AdaptiveWSHelper.class, "doImportRfcModel()", "Failed to create RFC model", jme, false);
    }
  }

  /**
   * Linear scan using equals; an empty classpath always gives false.
   */
  private static boolean isInClasspath(IClasspathEntry[] prevCp, IClasspathEntry newCpe) {
    // Check whether entry exists
    for (int i = 0; i < prevCp.length; i++) {
      if (prevCp[i].equals(newCpe)) {
        return true;
      }
    }
    return false;
  }

}
