/*
 * Imports an RFC model by compiling the generated proxy sources in the workspace project, loading
 * the port type proxy class through a class loader over the project's output folder, and passing
 * that class to RFCModelImporter. doImport has to refresh and build before loading the class, or
 * the class file may not exist yet. Every failure goes to ServiceModelEditorPlugin.internalError
 * and ends in a null result rather than an exception. A private helper extracts .java entries from
 * a jar into a source folder, skipping entries that resolve outside it and asking the user before
 * overwriting files. The static rfcModelImportServiceClass is filled on the first error report and
 * shared by every later one.
 */
package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.jcb.core.service.generation.IGenerationData;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.importers.rfcmodel.RFCModelImporter;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.core.BrowseHelper;
import com.sap.ide.webdynpro.service.core.CoreTextPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;

/**
 * Holds only static members, so the sole state kept between calls is the lazily cached class
 * object used for error reports.
 */
public final class RfcModelImportService {
    /**
     * Appended to the generated class name to form the proxy name, e.g. package com.x and class
     * Flight give com.x.Flight_PortType.
     */
    private static final String PORTTYPE_SUFFIX = "_PortType";

    /**
     * Import the selected RFC model
     * @param webDynproRoot
     * @param dictionaryRoot
     * @param modelPackage
     * @param modelName
     * @param sourcePathIdentifier
     * @param portTypeFile
     * @param generationData
     * @param monitor
     * @return the imported model, or null if the import failed
     */
    public static Model doImport(WebDynproRoot webDynproRoot,
        DtDictionaryRoot dictionaryRoot,
        String modelPackage,
        String modelName,
        SourcePathIdentifier sourcePathIdentifier,
        IResource portTypeFile,
        IGenerationData generationData,
        IProgressMonitor monitor) {

        //get active project
        IProject activeProject = ResourcesPlugin.getWorkspace().getRoot().getProject(((MetamodelObject) webDynproRoot).getMetamodel().getName());
        // Stays null on every error path, so a null return is the caller's only sign that the
        // import failed.
        Model ret = null;
        if (activeProject != null) {

            try {
                // The proxy name is built before the build, so it rests only on generationData and
                // not on what the jar or build produces.
                String proxyClassName = generationData.getPackageName() + '.' + generationData.getClassName() + PORTTYPE_SUFFIX;

                String outputPath = BrowseHelper.getOutputLocation(activeProject);
                // Without an output location there is no folder to load compiled proxies from, so
                // the import stops before refreshing or building.
                if (outputPath == null) {
                    ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "doImport", "Failed to read output location for project " + activeProject.getName(), null, false);
                    return ret;
                }

                //refresh the folder containing the port type and build the project,
                // so that the proxies are compiled before proceeding further

                IPath rootPath = portTypeFile.getLocation();
                // Dropping the last segment turns the port type file path into its folder, e.g.
                // /ws/p/src/a/B_PortType.java becomes /ws/p/src/a.
                rootPath = rootPath.removeLastSegments(1);

                // Refresh comes before the build so the freshly written proxy sources are part of
                // what gets compiled into the output folder.
                MetamodelManager.refresh(activeProject, rootPath, true, monitor);
                //calls compile on java proxy classes
                activeProject.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);

                //proxy classes are loaded from the project's output location
                URL jurl = new URL("file:///" + outputPath + File.separatorChar);
                // The plugin's class loader becomes the parent, so classes the proxy refers to and
                // that this plugin can see still resolve.
                Plugin pluginDescriptor = (Plugin) ServiceModelEditorPlugin.getDefault();
                if (pluginDescriptor != null) {
                    // A new loader is made on each call, so classes loaded by an earlier import's
                    // loader are not reused for this one.
                    URLClassLoader currClassLoader = new URLClassLoader(new URL[] { jurl }, pluginDescriptor.getClass().getClassLoader());
                    //loads proxyClass
                    Class proxyClass = Class.forName(proxyClassName, true, currClassLoader);
                    RFCModelImporter importer = new RFCModelImporter(dictionaryRoot, webDynproRoot);
                    // The importer's result is the method's return value; if it returns null, the
                    // caller sees the same null as on failure.
                    ret = importer.doImport(modelPackage, modelName, sourcePathIdentifier, proxyClass);
                }

                else {
                    ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "doImport", "Cannot get plugin descriptor from runtime plugin", null, false);
                }
            }

            catch (ClassNotFoundException e) {

                // Usually reached when the build left compile errors, so the generated class file
                // is missing from the output folder.
                ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "doImport", "Cannot load proxy class " + generationData.getClassName() + ", detail: " + e.getMessage() + ".\nCheck for make errors in the task list which might prevent the build of the generated java proxies.", e, false);
            }

            catch (MalformedURLException e) {
                ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "doImport", "Project path cannot be located" + generationData.getClassName() + ", detail: " + e.getMessage(), e, false);
            }

            catch (CoreException e) {
                ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "doImport", "Failed to build project " + activeProject.getName() + " , detail: " + e.getMessage(), e, false);
            }

            catch (Exception e) {
                // The general catch must come last; the narrower catches above it give more
                // specific messages for their cases.
                ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "doImport", "Failed to import model, detail: " + e.getMessage(), e, false);
            }

        }
        return ret;
    }

    /**
     * Extracts from a jar file the Java source files. Existing files are only
     * overwritten after asking the user.
     *
     * @param absoluteJarPath
     *            Absolute path to the jar file that includes the Java source files
     * @param absoluteJavaSourcePath
     *            Absolute path to the Java source files
     * @return String
     *            The extracted proxy class name. Used internally to generate the right model.
     */
    private static String extractJavaFilesFromJar(String absoluteJarPath, String absoluteJavaSourcePath) {
        // Everything is declared up front; overwrite stays true once the user picks the second
        // dialog button, so later files are replaced without asking.
        File jarFile = new File(absoluteJarPath);
        JarFile jFile;
        ZipEntry jFileEntry = null;
        InputStream iStream;
        FileOutputStream oStream;
        File javaFile;
        Enumeration eList;
        MessageDialog dialog;
        //set when the user chose "yes to all"
        boolean overwrite;
        String curJFileContent = null;
        //holds the extracted proxy class name
        String proxyClassName = null;

        //if not ending with file.separator add it
        if (absoluteJavaSourcePath.length() > 0 && absoluteJavaSourcePath.charAt(absoluteJavaSourcePath.length() - 1) != File.separatorChar) {
            // The separator is added so entry names can be appended directly, e.g. /src plus
            // com/x/A.java gives /src/com/x/A.java.
            absoluteJavaSourcePath = absoluteJavaSourcePath + File.separatorChar;
        }

        // An unreadable jar is reported and the method returns null, as no entry is touched.
        if (jarFile.canRead()) {
            try {
                overwrite = false;
                jFile = new JarFile(jarFile, false, ZipFile.OPEN_READ);

                // Create the source directory from the first entry
                eList = jFile.entries();

                // Only the first non-null entry is taken; its directory is made up front.
                while (eList.hasMoreElements() && jFileEntry == null) {
                    jFileEntry = (ZipEntry) eList.nextElement();
                }

                // The first entry's folder is created only if that entry resolves inside the
                // source folder.
                if (jFileEntry != null && isInsideDirectory(absoluteJavaSourcePath, new File(absoluteJavaSourcePath + jFileEntry.getName()))) {
                    createJavaSourceDir(absoluteJavaSourcePath, jFileEntry.getName());
                }

                // The enumeration is fetched again because the loop above has already advanced the
                // first one.
                eList = jFile.entries();

                while (eList.hasMoreElements()) {

                    jFileEntry = (ZipEntry) eList.nextElement();
                    boolean writeFile = true;

                    // Only entries whose name contains .java are extracted; all other entries are
                    // passed over silently.
                    if (jFileEntry != null && jFileEntry.getName().lastIndexOf(".java") != -1) {

                        javaFile = new File(absoluteJavaSourcePath + jFileEntry.getName());
                        // Canonical paths expose entries such as ../../x.java, which are reported
                        // and skipped instead of being written outside the folder.
                        if (!isInsideDirectory(absoluteJavaSourcePath, javaFile)) {
                            ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "extractJavaFilesFromJar", "Entry " + jFileEntry.getName() + " of JAR file " + absoluteJarPath + " lies outside the source folder", null, false);
                            continue;
                        }

                        iStream = jFile.getInputStream(jFileEntry);

                        if (iStream != null) {

                            //determine proxy class name
                            if (jFileEntry.getName().lastIndexOf("_PortType.java") != -1) {

                                //determines proxy classname from the class file name
                                //replaces extension name as .java by ""
                                curJFileContent = jFileEntry.getName();
                                // e.g. com/x/Flight_PortType.java becomes com.x.Flight_PortType;
                                // if several such entries exist, the last one seen is returned.
                                curJFileContent = curJFileContent.substring(0, curJFileContent.lastIndexOf(".java"));
                                //replace folder seperators by dot
                                curJFileContent = curJFileContent.replace('/', '.').replace(File.separatorChar, '.');
                                proxyClassName = curJFileContent;
                            }

                            if (javaFile.exists()) {
                                if (!overwrite) {
                                    // Button indexes are 0 yes, 1 the text pool label that sets
                                    // overwrite, 2 no, 3 cancel; index 1 is the default button.
                                    dialog = new MessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), TextPool.getInstance().getText(301), null, ((TextPoolBase) TextPool.getInstance()).getText(207, javaFile.getAbsolutePath()), MessageDialog.QUESTION, new String[] {
                                        IDialogConstants.YES_LABEL,
                                        CoreTextPool.getInstance().getText(212),
                                        IDialogConstants.NO_LABEL,
                                        IDialogConstants.CANCEL_LABEL }, 1);
                                    int status = dialog.open();
                                    if (status == 0) {
                                        writeFile = true;
                                    }
                                    else if (status == 1) {
                                        overwrite = true;
                                    }
                                    else if (status == 2) {
                                        writeFile = false;
                                    }
                                    else {
                                        // Any other status, cancel included, aborts the whole
                                        // extraction with null; files already written are left in
                                        // place.
                                        return null;
                                    }
                                }
                            }
                            else {
                                // Only a new file is created here; missing parent folders are
                                // created first.
                                javaFile.getParentFile().mkdirs();
                                // A false result here means the file could not be created fresh,
                                // so extraction stops with null.
                                if (!javaFile.createNewFile()) {
                                    ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "extractJavaFilesFromJar", "Failed to extract Java source files from JAR", null, false);
                                    return null;
                                }
                            }
                            // writeFile starts true for each entry and only the no button clears
                            // it, so new files and confirmed files are both written.
                            if (writeFile || overwrite) {
                                oStream = new FileOutputStream(javaFile);

                                // The entry is copied in chunks until the end of its stream.
                                byte[] temp = new byte[4096];

                                // Only n bytes are written per read, since the last chunk is
                                // usually shorter than the 4096 byte buffer.
                                for (int n; (n = iStream.read(temp)) != -1;)
                                    oStream.write(temp, 0, n);

                                oStream.flush();
                                oStream.close();
                            }
                        }
                        else {
                            ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "extractJavaFilesFromJar", "Failed to retrieve entry " + jFileEntry.getName() + " from JAR file " + absoluteJarPath, null, false);
                        }
                    }
                }
            }
            catch (IOException e) {
                // Any I/O failure ends the loop; the proxy name found so far, possibly null, is
                // still returned.
                ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "extractJavaFilesFromJar", "Failed to retrieve jar file entries. Detail: " + e.getMessage(), e, false);
            }
        }
        else {
            ServiceModelEditorPlugin.internalError(rfcModelImportServiceClass == null ? (rfcModelImportServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.RfcModelImportService")) : rfcModelImportServiceClass, "extractJavaFilesFromJar", "Access denied. Jar file " + absoluteJarPath, null, false);
        }
        //returns proxy class name if there is a _PortType in jar file
        return proxyClassName;
    }

    /**
     * Canonical paths resolve .. segments and links before comparing, so a path that only looks
     * inside the base is caught.
     */
    private static boolean isInsideDirectory(String baseDirectory, File file) throws IOException {
        String base = new File(baseDirectory).getCanonicalPath();
        // The trailing separator stops a sibling like /src2/A.java from matching base /src by
        // prefix.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Keeps the part of the combined path up to its last separator and creates that folder, e.g.
     * /src/com/x/A.java gives /src/com/x/ when the separator is '/'.
     */
    private static void createJavaSourceDir(String absoluteJavaSourceDirectory, String javaSourceFilePath) {
        String javaSourceDir;
        int idx;
        File jSourceFile;

        javaSourceDir = absoluteJavaSourceDirectory + javaSourceFilePath;
        // The +1 keeps the separator itself in the kept prefix, so the resulting folder path ends
        // with it.
        idx = javaSourceDir.lastIndexOf(File.separatorChar) + 1;
        if (idx != -1) {
            javaSourceDir = javaSourceDir.substring(0, idx);
        }

        jSourceFile = new File(javaSourceDir);

        // mkdirs also creates every missing parent; an existing folder is left alone.
        if (!jSourceFile.exists()) {
            jSourceFile.mkdirs();
        }
    }

    // cached class object used for error reporting
    static Class rfcModelImportServiceClass;
    
    /**
     * Callers store the result in rfcModelImportServiceClass the first time an error is reported;
     * a missing class becomes an unchecked NoClassDefFoundError so those inline expressions need
     * no try block.
     */
    static Class classForName(String className) {

        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
