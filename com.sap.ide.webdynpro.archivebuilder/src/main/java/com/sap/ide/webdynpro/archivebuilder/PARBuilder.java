package com.sap.ide.webdynpro.archivebuilder;

import com.sap.ide.metamodel.core.services.MultilineTextDialog;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.tssap.tools.archive.ArchiveBuildException;
import com.tssap.tools.archive.ArchiveDescriptionManager;
import com.tssap.tools.archive.IArchive;
import com.tssap.tools.archive.IArchiveDescriptor;
import com.tssap.tools.archive.IMutablePattern;
import com.tssap.tools.archive.INestableArchive;
import com.tssap.tools.archive.IPattern;
import com.tssap.tools.archive.IProjectFileSet;
import com.tssap.tools.archive.Pattern;
import com.tssap.tools.archive.RelativePath;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Builds the EAR file for WebDynpro projects.
 * The EAR file contains the deployment descriptors in META-INF and the
 * nested wda archive with portalapp.xml, the classes, the configuration,
 * the libraries and the mime resources of the project.
 */
public class PARBuilder 
{
  
  private static final TextPool mTextPool = TextPool.getInstance();

  private static final String NAME_PORTALAPP_XML                = "portalapp.xml";
  private static final String NAME_SDM_DESCRIPTOR               = "wd.xml";
  private static final String NAME_SDM_MANIFEST                 = "MANIFEST.MF";
  private static final String NAME_SDM_SAP_MANIFEST             = "SAP_MANIFEST.MF";
  private static final String NAME_APPLICATION_XML              = "application.xml";
  private static final String NAME_APPLICATION_J2EE_ENGINE_XML  = "application-j2ee-engine.xml";
  private static final String NAME_LOG_CONFIGURATION            = "log-configuration.xml";
  private static final String NAME_GRMG_CONFIGURATION           = "grmg-customizing.xml";

  private static final String FOLDER_META_INF                   = "META-INF";
  private static final String FOLDER_PORTALINF                  = "PORTAL-INF";
  private static final String FOLDER_PORTALINF_CLASSES          = FOLDER_PORTALINF + "/classes";
  private static final String FOLDER_PORTALINF_SRCLIB           = FOLDER_PORTALINF + "/srclib"; 
  private static final String FOLDER_PORTALINF_LIB              = FOLDER_PORTALINF + "/lib";
  private static final String FOLDER_PORTALINF_PRIVATE_LIB      = FOLDER_PORTALINF + "/private/lib";
  private static final String FOLDER_PORTALINF_WEBDYNPRO        = FOLDER_PORTALINF + "/webdynpro";
  private static final String FOLDER_PRIVATE_CLASSES            = "private/classes";
  private static final String FOLDER_PRIVATE_SRCLIB             = "private/srclib"; 
  private static final String FOLDER_PRIVATE_LIB                = "private/lib"; 
  private static final String FOLDER_PRIVATE_WEBDYNPRO          = "private/webdynpro";
  private static final String FOLDER_SCR_CONFIG                 = "src/configuration";
  private static final String FOLDER_PUBLIC                     = "public";
  
  private static final String EXTENSION_SOURCE_ARCHIVE          = ".src.jar";
  private static final String EXTENSION_CLASSES_ARCHIVE         = ".jar";

  private static final String NAME_CLASSES_JAR                 = "app.jar";
  
  private static final String [] RUNTIME_FILES_EXCEPTION_LIST  = { ".wdcomponent",
                                                                   ".wdwindow",
                                                                   ".wdnavigation",
                                                                   ".wdcontroller",
                                                                   ".wdview",
                                                                   ".wdcomponentinterface",
                                                                   ".wdinterfaceview",
                                                                   ".wdmessagepool",
                                                                   ".xlf",
                                                                   ".wdproperties",
                                                                   ".wdapplication",
                                                                   ".wdcompinterfacedef",
                                                                   ".wdmodel",
                                                                   ".wdmodelclass",
                                                                   ".dtsimpletype",
                                                                   ".dtstructure",
                                                                   ".dtlogicalddic" };
  private IProject mProject = null;
  private IProgressMonitor mMonitor = null;

  /*
   * Constructor
   */
  public PARBuilder(IProject project, IProgressMonitor monitor) {
    mProject = project;
    mMonitor = monitor;
  }
  
  
  /**
   * Run the archive builder 
   */
  public boolean run() {

    // The progress total is 100; worked() is given rising values (5, 10, 30, ...), which the
    // monitor adds up, so the reported total goes past 100.
    mMonitor.beginTask(mTextPool.getText(3), 100);
    mMonitor.setTaskName(mTextPool.getText(3));

    //Read from preferences if classes for webdynpro application
    //shall be packed in jar file or deployed directly (expanded)
    boolean classesAsArchive = 
      ArchiveBuilderPlugin.getDefault().getPluginPreferences().
      getBoolean("classes_as_archive");

    boolean bIsDCProject = ServicesEclipse.projectHasComponentNature(mProject.getName());
    String vPath = "/";
    IContainer cFolder = PARService.getArchiveFolder(mProject, mMonitor);
    // For component projects the archive path is made relative to the project by dropping the
    // leading project segment, e.g. /Proj/gen/x → gen/x/.
    if (bIsDCProject == true) { //save par into project file system
      vPath = cFolder.getFullPath().removeFirstSegments(1).toString()+ "/";
    } //end if
    
    // delete old archive if available
    String fName = PARService.getEARFileName(mProject);
    IFile pFile = cFolder.getFile(new Path(fName));
    // The old archive is deleted before the build; if the delete fails the build is abandoned and
    // false is returned.
    if (pFile.exists()) {
      try {
        pFile.delete(true, mMonitor);
      } catch(CoreException e) {
        ArchiveBuilderPlugin.internalError(getClass(),
            "run()",
            e.getMessage(),
            e,
            false);
        return false;
      }
    }    
    
    // ###################################################################################
    // # Build ear archive 
    // ###################################################################################
    
    // create ear file descriptor
    IArchiveDescriptor earDescriptor = ArchiveDescriptionManager.newArchiveDescription();
    earDescriptor.setDestPath(mProject, vPath + fName);      
    earDescriptor.setCompressed(true);

    // add filesets to ear file
    IProjectFileSet fileSet1 = ArchiveDescriptionManager.getProjectFileSet();
    // The generated deployment descriptors go into the ear's META-INF. The project's own META-INF
    // is then added twice: once at the archive root with the log configuration excluded, and once
    // under META-INF with the generated names excluded so they are not duplicated.
    fileSet1.addProjectFiles(
      mProject.getFolder( PARService.getWebDynproGenerationFolder() ),
      getEarPattern(),
      FOLDER_META_INF
    );
    // add further files from the META-INF folder of the project
    fileSet1.addProjectFiles( mProject.getFolder( FOLDER_META_INF ), getAdditionalEarPattern() );
    fileSet1.addProjectFiles( mProject.getFolder( FOLDER_META_INF ), getAdditionalEarMetaInfPattern(), FOLDER_META_INF );
    earDescriptor.addFileSet(fileSet1);

    
    //######################################################################################
    //# Add wda archive for wd application
    //######################################################################################
    
    //create wda file descriptor and add it to the ear file
    String wName = PARService.getWDAFileName(mProject);

    IArchiveDescriptor wdaDescriptor = ArchiveDescriptionManager.newArchiveDescription();
    wdaDescriptor.setDestPath(mProject, "/" + wName);
    wdaDescriptor.setCompressed(true);
    mMonitor.worked(5);
    
    //add multi language resources
    IProjectFileSet fileSet2 = ArchiveDescriptionManager.getProjectFileSet();
    fileSet2.addProjectFiles( 
      mProject.getFolder( ArchiveBuilderConstants.SRC_MIMES_FOLDER_NAME ), 
      getPublicFolderPattern()
    );    
    wdaDescriptor.addFileSet(fileSet2);
    mMonitor.worked(10);
    
    // The classes go either expanded under PORTAL-INF/classes or packed as app.jar under
    // PORTAL-INF/lib, depending on the preference. Design-time files are excluded either way.
    if (classesAsArchive == false) {
      //add the classes, excluding runtime files such as .wdcomponent files
      IProjectFileSet fileSet3 = ArchiveDescriptionManager.getProjectFileSet();
      fileSet3.addRelativeFile(mProject, RelativePath.CLASSES, 
          getAdditionalClassesFolderPattern(),
          FOLDER_PORTALINF_CLASSES);
      wdaDescriptor.addFileSet(fileSet3);    
    } else {
      //create an archive for the classes 
      IArchiveDescriptor aClasses = ArchiveDescriptionManager.newArchiveDescription();
      aClasses.setDestPath(mProject, "/" + NAME_CLASSES_JAR);
      aClasses.setCompressed(true);
         
      //then create a fileset for the resources under "classes" folder
      IProjectFileSet fileSet11 = ArchiveDescriptionManager.getProjectFileSet();
      fileSet11.addRelativeFile(mProject, RelativePath.CLASSES, 
            getAdditionalClassesFolderPattern());
      aClasses.addFileSet(fileSet11);
         
      ((INestableArchive)wdaDescriptor).addNestedArchive(aClasses,
                                                         true, 
                                                         FOLDER_PORTALINF_LIB + "/" + NAME_CLASSES_JAR);     
    }  //end if
    mMonitor.worked(30);
    
    //add the configuration folder
    IProjectFileSet fileSet4 = ArchiveDescriptionManager.getProjectFileSet();
    // Both configuration folders go to the same PORTAL-INF/webdynpro target, so a file with the
    // same relative name in each would collide.
    fileSet4.addProjectFiles(
        mProject.getFolder( PARService.getConfigurationFolder() ),
        getConfigFolderPattern630(),
        FOLDER_PORTALINF_WEBDYNPRO
    );
    wdaDescriptor.addFileSet(fileSet4);
        
    //add the content of the src/configuration folder
    //to the same directory in the wda
    IProjectFileSet fileSet4_2 = ArchiveDescriptionManager.getProjectFileSet();
    fileSet4_2.addProjectFiles(
      mProject.getFolder(ArchiveBuilderConstants.SRC_CONF_FOLDER_NAME),
      getConfigFolderPattern630(),
      FOLDER_PORTALINF_WEBDYNPRO
    );
    wdaDescriptor.addFileSet(fileSet4_2);

    //add PORTAL-INF/portalapp.xml
    IProjectFileSet fileSet5 = ArchiveDescriptionManager.getProjectFileSet();
    fileSet5.addProjectFiles(
        mProject.getFolder( PARService.getWebDynproGenerationFolder() ),
        getPortalAppPattern(),
        FOLDER_PORTALINF
    );
    wdaDescriptor.addFileSet(fileSet5);
    mMonitor.worked(40);
    
    // Project lib jars are bundled only for non-component projects. app.jar is excluded when the
    // classes are packed, so a stale app.jar in lib cannot shadow the freshly built one.
    if (!bIsDCProject) {
      //add all jars (except app.jar, if extracted as separate jar file)
      IProjectFileSet fileSet6 = ArchiveDescriptionManager.getProjectFileSet();
      fileSet6.addProjectFiles(
          mProject.getFolder( "lib" ),
          getLibFolderPattern(classesAsArchive), 
          FOLDER_PORTALINF_LIB
      );
      wdaDescriptor.addFileSet(fileSet6);
    }  //end if
    mMonitor.worked(50);
    
    //add the MANIFEST.MF file of the wda
    IProjectFileSet fileSet7 = ArchiveDescriptionManager.getProjectFileSet();
    fileSet7.addProjectFiles(
        mProject.getFolder( PARService.getWebDynproGenerationFolder() ),
        getWdaPattern(),
        FOLDER_META_INF
    );
    wdaDescriptor.addFileSet(fileSet7);
    
  
    //add wda archive to ear archive
    ((INestableArchive)earDescriptor).addNestedArchive(wdaDescriptor, 
                                                       true, 
                                                       PARService.getWDAFileName(mProject));    
    mMonitor.worked(60);
    
    //### Finally, perform the build ###
    
    try {
      earDescriptor.performBuild();      
    } catch(ArchiveBuildException e) {
      // On a build failure the message is shown in a modal dialog and false is returned; the
      // monitor is left unfinished.
      MultilineTextDialog dialog = new MultilineTextDialog(mTextPool.getText(504),
                                                           e.getMessage());
      dialog.open();
      dialog.close();
      
      //exit
      return false;
    }
    //mark the archive as derived after the build
    pFile =  cFolder.getFile(new Path(fName)); 
    try{
      pFile.refreshLocal(IResource.DEPTH_ONE,mMonitor);
      pFile.setDerived(true);
    } catch (CoreException e) {
      ArchiveBuilderPlugin.internalError(getClass(),
          "run()",
          e.getMessage(),
          e,
          false);
    }
   
    mMonitor.worked(100);
    mMonitor.done();
    
    return true;
  } 
  
  
  /*
   * Returns the include pattern for the files to be
   * put in the ear file META-INF folder
   */
  private IPattern getEarPattern() {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    pattern.addIncludePattern(NAME_SDM_DESCRIPTOR);
    pattern.addIncludePattern(NAME_SDM_MANIFEST);
    pattern.addIncludePattern(NAME_SDM_SAP_MANIFEST);
    pattern.addIncludePattern(NAME_APPLICATION_XML);
    pattern.addIncludePattern(NAME_APPLICATION_J2EE_ENGINE_XML);
    return pattern;
  }

  /*
   * Returns the additional exclude pattern for the files to be
   * put in the ear file META-INF folder
   */
  private IPattern getAdditionalEarPattern() {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    pattern.addExcludePattern(NAME_LOG_CONFIGURATION);
    return pattern;
  }

  /*
   * Returns the additional include/exclude pattern for all files to be 
   * put in the ear file META-INF folder
   */
  private IPattern getAdditionalEarMetaInfPattern() {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    pattern.addIncludePattern("**");
    // Includes everything in META-INF except the names listed in the generated ear pattern.
    // getAdditionalEarPattern has no includes, so the second exclude adds nothing.
    pattern.addExcludePattern( getEarPattern().getIncludePatterns() );
    pattern.addExcludePattern( getAdditionalEarPattern().getIncludePatterns() );
    return pattern;
  }

  /*
   * Returns the pattern for the public folder in the project
   */
  private IPattern getPublicFolderPattern() {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    pattern.addIncludePattern("*/**");
    return pattern;
  }
  
  /*
   * Returns the pattern for the configuration folder
   */
  private IPattern getConfigFolderPattern620() {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    pattern.addIncludePattern("*/**");
    return pattern;
  }

  /*
   * Returns the pattern for the configuration folder
   */
  private IPattern getConfigFolderPattern630() {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    pattern.addIncludePattern("*/**");
    // directory.properties in the configuration folders is kept out of the deployed archive.
    pattern.addExcludePattern("directory.properties"); //do not deploy directory.properties
    return pattern;
  }

  /*
   * Returns the pattern for the portalapp.xml file
   */
  private IPattern getPortalAppPattern() {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    pattern.addIncludePattern(NAME_PORTALAPP_XML);
    return pattern;
  }

  private IArchiveDescriptor createSrcArchive() {
    // create source archive
    IArchiveDescriptor archiveDescriptor = ArchiveDescriptionManager.newArchiveDescription();
    archiveDescriptor.setDestPath(mProject, getSrcJarName());
    archiveDescriptor.setCompressed(true);
    
    // add content to archive
    IProjectFileSet fileSet = ArchiveDescriptionManager.getProjectFileSet();
    fileSet.addRelativeFile(mProject, RelativePath.SOURCE, getSrcArchivePattern());
    archiveDescriptor.addFileSet(fileSet);    
    return archiveDescriptor;
  }
  
  /*
   * Returns the include pattern for source jar archive
   */
  private IPattern getSrcArchivePattern() {
    IMutablePattern pattern = Pattern.getPattern(Pattern.getPattern(3));
    pattern.addExcludePattern("*.class");
    return pattern;
  }

  /*
   * Returns the name for source jar archive
   */
  private String getSrcJarName() {
    return getFileName() + EXTENSION_SOURCE_ARCHIVE;
  }
  
  /*
   * Returns the archive file name
   */
  private String getFileName() {
    return "/" + PARService.getArchiveName(mProject);
  }

    
  private IPattern getClassesFolderPattern() {
    return Pattern.getPattern(Pattern.getPattern(1));
  }

  private IPattern getAdditionalClassesFolderPattern() {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    for (int i = 0; i < RUNTIME_FILES_EXCEPTION_LIST.length; i++) {
      pattern.addExcludePattern("**/*" + RUNTIME_FILES_EXCEPTION_LIST[i]);      
    }
    return pattern;
  }
  
  private IPattern getLibFolderPattern(boolean classesAsArchive) {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    // Only jars lying directly in lib are taken; subfolders are not searched.
    pattern.addIncludePattern("*.jar");
    if (classesAsArchive == true) {
	   pattern.addExcludePattern(NAME_CLASSES_JAR);
    }
    return pattern;
  }
  
  /*
   * Returns the pattern for wda manifest file 
   */
  private IPattern getWdaPattern() {
    IMutablePattern pattern = Pattern.getEmptyPattern();
    pattern.addIncludePattern(NAME_SDM_MANIFEST);
    return pattern;
  }
  

}
