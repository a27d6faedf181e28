/*
 * Reads and writes the per-configuration build variant file as a small XML document of compartment
 * name and variant pairs, and bundles Eclipse UI helpers for error dialogs, the user output view,
 * gen-folder refresh and saving dirty editors. saveBuildVariants builds the DOM and writes it
 * through serializeDom. getBuildVariant and initBuildVariant both parse the same file through
 * getBuildVariantDocument. initBuildVariant then pushes the saved choices into the configuration.
 * Every failure path reports through logExceptionMessage, which writes both to the tracer and to
 * the user output.
 */
package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.eclipse.dii.component.IAskForSaveEditor;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.Compartment;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.SyncException;
import com.tssap.dii.component.DCProjectInfo;
import com.tssap.dii.component.DCUtil;
import com.tssap.dtr.client.eclipse.workspaceMonitor.WorkspaceMonitor;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Static helpers only; the build variant methods share the file name and the element and attribute
 * names declared below, so reader and writer stay in step.
 */
public class Util {

  // static members
  private static String BUILDVARIANT_TAG = "compartment";
  /**
   * Attribute holding the compartment name; getBuildVariant and initBuildVariant match on it.
   */
  private static String NAME_ATTR = "name";
  /**
   * Attribute holding the chosen variant for the compartment named in the same element.
   */
  private static String VARIANT_ATTR = "variant";

  /**
   * Appended directly to the configuration root folder string with no separator added, so that
   * folder string must already end with one.
   */
  public final static String BUILD_VARIANT_FILE = "buildvariant.config";
  
  /**
   * Our tracer object.
   */
  private static TracerI theTracer = TracingManager.getTracer(Util.class);

  /**
   * Returns a document builder that does not validate.
   * @return                  document builder
   * @exception ParserConfigurationException
   */
  public static DocumentBuilder createNewDocumentBuilder() throws ParserConfigurationException {
    // The Xerces factory is created directly, and validation is left at the factory default.
    DocumentBuilderFactoryImpl dbf = new DocumentBuilderFactoryImpl();
    // do not resolve external entities
    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    // Both external entity kinds are switched off, so parsing the config file never pulls in
    // outside entity content.
    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

    return dbf.newDocumentBuilder();
  }

  /**
   * Saves the current buildvariant setting in the buildvariant.config file.
   */
  public static boolean saveBuildVariants(IDevelopmentConfiguration config, Map buildVariants) {
    // Nothing is written for a missing configuration or map, and false tells the caller no file
    // was produced.
    if (config == null || buildVariants == null) return false;

    Document doc = null;
    try {
      doc = createNewDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException e) {
      logExceptionMessage(theTracer, 3, "Save build Variants failed.", e);
    }
    catch (FactoryConfigurationError e) {
      logExceptionMessage(theTracer, 3, "Save build Variants failed.", e);
    }

    // Both catch blocks only log, so a failed builder leaves doc null and ends the save here.
    if (doc == null) return false;

    Element rootElement = doc.createElement("info");
    doc.appendChild(rootElement);
    Iterator it = buildVariants.keySet().iterator();

    // Each map key is a compartment name and becomes one element; map iteration order decides the
    // element order in the file.
    while (it.hasNext()) {
      String compartment = (String) it.next();
      String buildVariant = null;
      Object obj = buildVariants.get(compartment);

      // Values may be live Combo widgets from a dialog or plain values; for a Combo the selected
      // item text is stored.
      if (obj instanceof Combo) {
        Combo combo = (Combo) obj;
        int index = combo.getSelectionIndex();
        // With no selection (index -1) the first item is saved instead.
        if (index < 0) index = 0;
        buildVariant = combo.getItems()[index];
      }
      else {
        buildVariant = obj.toString();
      }

      // For a key "A" and selection "V" this yields an element compartment with name="A" and
      // variant="V".
      Element element = doc.createElement(BUILDVARIANT_TAG);
      element.setAttribute(NAME_ATTR, compartment);
      element.setAttribute(VARIANT_ATTR, buildVariant);

      // save build variants in file buildvariant.config
      rootElement.appendChild(doc.createTextNode("\n\t"));
      // The preceding text node puts each element on its own indented line, since the serializer
      // is told to preserve whitespace.
      rootElement.appendChild(element);
    }

    // Final newline so the closing info tag starts on its own line.
    rootElement.appendChild(doc.createTextNode("\n"));
    OutputStream stream = null;
    // The file is always rewritten in full from the map, so compartments not in the map are
    // dropped from it.
    File file = new File(config.getConfigurationRootFolder() + BUILD_VARIANT_FILE);

    try {
      try {
        file.createNewFile();
        stream = new FileOutputStream(file);
      }
      catch (Throwable e) {
        logExceptionMessage(theTracer, 2, "Save Build Variants File failed", e);
        // Any failure while creating or opening the file returns false; the finally block still
        // runs but stream is null then.
        return false;
      }
      // Serialization errors are logged inside serializeDom and not rethrown, so the method
      // reports true once the file was opened.
      serializeDom(doc, stream);
      return true;
    }
    finally {
      // Closing happens on both the success and the early-return path; a close failure is only
      // logged.
      if (stream != null) {
        try {
          stream.close();
        }
        catch (IOException e) {
          logExceptionMessage(theTracer, 3, "Close stream failed.", e);
        }
      }
    }
  }

  /**
   * This is the worker method, which serializes the document to serial data.
   */
  private static String serializeDom(Document doc, OutputStream outStream) {
    /*
     * the output stream is set to the argument, using this will allow the serializer
     * to output the xml content on the outstream, and return the data string separately
     */
    String retString = null;
    // Whitespace preservation keeps the newline and tab text nodes added by saveBuildVariants.
    OutputFormat outputFormat = new OutputFormat(doc);
    outputFormat.setPreserveEmptyAttributes(true);
    outputFormat.setPreserveSpace(true);
    XMLSerializer xmlSerializer = new XMLSerializer(outStream, outputFormat);

    try {
      ((BaseMarkupSerializer) xmlSerializer).serialize(doc);
    }
    catch (Throwable ex) {
      // Errors are logged and swallowed; callers cannot tell from the return whether the document
      // was fully written.
      logExceptionMessage(theTracer, 2, "XML Serializer Error", ex);
    }

    retString = outStream.toString();
    return retString;
  }

  /**
   * returns the build variant document
   * 
   * @return the documemt with all build variants
   */
  private static Document getBuildVariantDocument(IDevelopmentConfiguration config)
                                                                                   throws Exception {
    // Same path construction as in saveBuildVariants, so both read and write the same file.
    String fileName = config.getConfigurationRootFolder() + BUILD_VARIANT_FILE;
    File file = new File(fileName);
    Document doc = null;
    InputStream stream = null;

    if (file != null && file.exists()) {
      try {
        stream = new FileInputStream(file);
      }
      catch (FileNotFoundException e) {
        logExceptionMessage(theTracer, 2, fileName + " is missing", e);
        // The file existed a moment earlier but could not be opened; this returns null rather than
        // throwing.
        return doc;
      }

      try {
        doc = createNewDocumentBuilder().parse(stream);
      }
      catch (Throwable tr) {
        // A parse failure yields null without logging, so callers see an unreadable file the same
        // way as one with no usable content.
        doc = null;
      }
      finally {
        try {
          if (stream != null) stream.close();
        }
        catch (IOException e) {
          logExceptionMessage(theTracer, 3, "Close stream failed", e);
        }
      }
    }
    else {
      // A missing file is the only case reported as an exception; callers rely on this to tell
      // missing from unreadable.
      throw new Exception(fileName + " is missing");
    }

    return doc;
  }

  /**
   * returns the build variant for this componenten
   */
  public static String getBuildVariant(IDevelopmentConfiguration config, String compartmentName)
                                                                                                throws Exception {
    Document doc = getBuildVariantDocument(config);
    // An unreadable file gives null here, while a missing file propagates the exception to the
    // caller.
    if (doc == null) return null;

    Element root = doc.getDocumentElement();
    NodeList list = root.getElementsByTagName(BUILDVARIANT_TAG);

    for (int i = 0; i < list.getLength(); i++) {
      if (list.item(i) instanceof Element) {
        Element element = (Element) list.item(i);

        // The first element whose name attribute equals the compartment wins; later duplicates are
        // ignored.
        if (compartmentName.equals(element.getAttribute(NAME_ATTR))) {
          return element.getAttribute(VARIANT_ATTR);
        }
      }
    }

    // Null when no element names the compartment.
    return null;
  }

  /**
   * Set the build variants, which are stored in the "buildvariant.config" file.
   */
  public static void initBuildVariant(IDevelopmentConfiguration config) {
    Document doc = null;

    try {
      doc = getBuildVariantDocument(config);
    }
    catch (Exception e1) {
      logExceptionMessage(theTracer, 2, "Initializing of Development configuration "
                                        + config.getConfigurationRootFolder()
                                        + " failed", e1);
    }
    // A missing file is logged by the catch above; a missing or unparsable file alike leaves the
    // configuration unchanged.
    if (doc == null) return;

    Element root = doc.getDocumentElement();
    NodeList list = root.getElementsByTagName(BUILDVARIANT_TAG);
    Map savedDataMap = new HashMap();

    /**
     * Read in the saved build variants and set them First and then check for
     * multiple build variants, if not found set the default build variant If only one
     * build variant found set the available build variant
     */
    for (int i = 0; i < list.getLength(); i++) {
      // Later elements with the same name overwrite earlier ones in the map, the reverse of
      // getBuildVariant, which takes the first.
      if (list.item(i) instanceof Element) {
        Element element = (Element) list.item(i);
        String compartmentName = element.getAttribute(NAME_ATTR);
        String buildVariant = element.getAttribute(VARIANT_ATTR);

        if (compartmentName != null && buildVariant != null) {
          savedDataMap.put(compartmentName, buildVariant);
        }
      }
    }

    // only compartments that are administrated by this configuration
    Map compartments = config.getConfigurationData().getCompartments();

    for (Iterator it = compartments.entrySet().iterator(); it.hasNext();) {
      Map.Entry element = (Map.Entry) it.next();
      Compartment compartment = (Compartment) element.getValue();
      // The compartment's own build variant keys are the candidates, independent of what the file
      // says.
      Set bvs = compartment.getBuildVariants().keySet();

      // Get the default build variant, which is single
      String buildVariant = (bvs.size() != 1 && savedDataMap.containsKey(compartment.getName())) ?
                            (String) savedDataMap.get(compartment.getName()) : bvs.iterator().next().toString();

      // set the build variant
      try {
        // With one candidate it is always used even if the file names another; with two or more
        // the saved value is used when present, otherwise the first key from the set's iterator,
        // whose order depends on the set.
        config.setDefaultBuildVariant(compartment.getName(), buildVariant);
      }
      catch (DevConfigException e) {
        // One failing compartment is logged and the loop continues with the rest.
        logExceptionMessage(theTracer, 2, "Setting Build Variant " + buildVariant
                                          + " for " + compartment.getName()
                                          + " failed", e);
      }
    }
  }

  /**
   * Convenience overload with a fixed title and text.
   */
  public static int showException(final Throwable e, final Shell shell) {
    return showException(e, "Error", "Action failed", shell);
  }

  /**
   * Displays a dialog for showing an exception.
   */
  public static int showException(final Throwable e, final String title, final String text,
                                   final Shell shell) {
    // A one-element array lets the anonymous Runnable hand the dialog result back, since it can
    // only capture final locals.
    final int ret[] = new int[] { 0 };

    // syncExec runs the dialog on the UI thread and blocks until it closes, so ret[0] is filled
    // before the return; this makes the method callable from any thread.
    Display.getDefault().syncExec(new Runnable() {
      public void run() {
        Shell myShell = shell;

        // Without a shell from the caller, the plugin's shell is used as parent.
        if (myShell == null) {
          myShell = ComponentProviderPlugin.getPlugin().getMyShell();
        }

        StringWriter myStringWriter = new StringWriter();
        // The full stack trace is rendered to text and passed to the dialog alongside the short
        // message.
        e.printStackTrace(new PrintWriter(myStringWriter));

        String message = null;
        if (e instanceof SyncException) {
          // Sync exceptions get a message from the message class; if that gives null, the
          // exception's own message is used.
          message = ComponentProviderMessages.getSyncExceptionText((SyncException) e);
        }

        if (message == null) {
          message = e.getMessage();
        }

        ExceptionDialog dialog = new ExceptionDialog(myShell, title, text, message,
            myStringWriter.toString());

        ret[0] = dialog.open();
      }
    });

    return ret[0];
  }

  /**
   * Open the user viewer
   */
  public static void showUserOutputViewer() {
    // Two paths: direct display when a workbench and active window exist, otherwise a deferred
    // attempt on the UI thread.
    IWorkbench workbench = ComponentProviderPlugin.getPlugin().getWorkbench();
    boolean planB = false;

    // try to show view synchron (e.g. if a dialog is open this doesn't work)
    if (workbench == null) {
      planB = true;
    }
    else {
      IWorkbenchWindow activeWorkbenchWindow = workbench.getActiveWorkbenchWindow();
      if (activeWorkbenchWindow == null) {
        planB = true;
      }
      else {
        IWorkbenchPage page = activeWorkbenchWindow.getActivePage();
        // No active page ends the method here without the deferred attempt.
        if (page == null) return;

        IViewPart theLogger = page.findView("com.tssap.tools.ui.views.UserOutView");
        // The view is opened when not present yet and only brought to front when it already
        // exists.
        if (theLogger == null) {
          try {
            page.showView("com.tssap.tools.ui.views.UserOutView");
          }
          catch (PartInitException pie) {
            logExceptionMessage(theTracer, 2, "Logger View is not available", pie);
          }
        }
        else {
          page.activate(theLogger);
        }
      }
    }

    // Set only when the workbench or its active window was unavailable on the first attempt.
    if (planB) {
      Display display = Display.getCurrent();
      // The current thread's display is used when it is a UI thread, otherwise the default
      // display.
      if (display == null) display = Display.getDefault();
      if (display == null) return;

      // show the view asynchronously on the UI thread
      display.asyncExec(new Runnable() {
        public void run() {
          IWorkbenchWindow actWindow;
          actWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
          if (actWindow == null) return;
          IWorkbenchPage actPage = actWindow.getActivePage();
          if (actPage == null) return;
          try {
            actPage.showView("com.tssap.tools.ui.views.UserOutView");
          }
          catch (PartInitException x) {
            logExceptionMessage(theTracer, 2, "Logger View is not available", x);
          }
        }
      });
    }
  }

  /**
   * Refreshes the gen folder of the given DC projects, or of all DC projects in the
   * workspace if no projects are given.
   */
  public static void updateGenFolder(IProject[] projects) {
    IProject projectArray[] = projects;
    try {
      // Null means every project in the workspace; a given array is used as is.
      if (projectArray == null) {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = workspace.getRoot();
        projectArray = root.getProjects();
      }
      for (int i = 0; i < projectArray.length; i++) {
        // Non-DC projects are skipped; only a DC project's gen folder is refreshed.
        if (DCUtil.isDCProject(projectArray[i])) {
          IResource resource;
          IFolder folder = projectArray[i].getFolder("gen");
          if (folder != null) {
            resource = folder;
            // A gen folder that does not exist is skipped.
            if (resource.exists()) {
              // The workspace monitor is adjusted for the folder before the refresh.
              WorkspaceMonitor.getInstance().setMonitorResource(folder, false, -1);
              // Full-depth refresh so files under gen are picked up by the workspace.
              resource.refreshLocal(IResource.DEPTH_INFINITE, null);
            }
          }
        }
      }
    }
    catch (CoreException e) {
      // The catch sits outside the loop, so one failing project stops the refresh of all later
      // ones.
      logExceptionMessage(theTracer, 3, "Update GEN folder failed", e);
    }
  }

  public static boolean saveSensitiveEditors(Collection devConfSet) {
    // With no configurations there is nothing to save, and true lets the caller go on.
    if (devConfSet == null || devConfSet.isEmpty()) return true;

    IEditorPart[] editors;
    IWorkbenchWindow[] windows;
    IWorkbenchPage[] pages;
    List toSaveEditors;

    windows = PlatformUI.getWorkbench().getWorkbenchWindows();

    for (int i = 0; i < windows.length; i++) {
      // The collection is rebuilt for each window, so each window's editors are gathered
      // separately.
      toSaveEditors = new ArrayList();
      pages = windows[i].getPages();

      // iterate over all the the dirty editors and docs
      for (int j = 0; j < pages.length; j++) {
        IWorkbenchPage page = pages[j];
        editors = page.getDirtyEditors();

        for (int k = 0; k < editors.length; k++) {
          IEditorPart editor = editors[k];
          IEditorInput input = editor.getEditorInput();
          // Only file-based editors that implement the ask-for-save interface are candidates.
          if (input instanceof IFileEditorInput && editor instanceof IAskForSaveEditor) {
            IFile inputFile = ((IFileEditorInput) input).getFile();
            IProject project = inputFile.getProject();
            try {
              if (DCProjectInfo.isDCProject(project)) {
                // The DC nature's configuration decides relevance; the editor is saved only if
                // that configuration is in the given collection.
                IDCExtendedProject dcPrj = (IDCExtendedProject) project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
                if (devConfSet.contains(dcPrj.getConfiguration())) {
                  toSaveEditors.add(editor);
                }
              }
            }
            catch (CoreException e) {
              // A failure for one editor is logged and the scan continues with the next.
              logExceptionMessage(theTracer, 3, "Save Editors has Problems", e);
            }
          }
        }
      }

      if (!toSaveEditors.isEmpty()) {
        IResource[] toSaveFiles = new IResource[toSaveEditors.size()];
        for (int k = 0; k < toSaveFiles.length; k++)
          toSaveFiles[k] = ((IFileEditorInput) ((IEditorPart) toSaveEditors.get(k)).getEditorInput()).getFile();
        // Returns after the first window that has matching editors, so later windows are not
        // examined; with confirm set the user is prompted, and the result is false when they
        // cancel.
        return IDE.saveAllEditors(toSaveFiles, true);
      }
    }

    // Reached when no window had a matching dirty editor.
    return true;
  }

  /**
   * Save all editors which are related to the given configuration.
   */
  public static boolean saveSensitiveEditors(IDevelopmentConfiguration config) {
    // A null configuration leaves the list empty, which the collection overload answers with true.
    List list = new ArrayList(1);
    if (config != null) {
      list.add(config);
    }

    return saveSensitiveEditors(list);
  }

  /**
   * Logs the message, extended by the message of the throwable if given, and writes it
   * to the user output.
   * @param tracer The tracer to log the exception
   * @param severity The severity of the exception
   * @param msg The message to log
   * @param t The throwable which cause the exception, might be null if no throwable available
   */
  public static void logExceptionMessage(TracerI tracer, int severity, String msg, Throwable t) {
    // With a throwable its message is appended, as in "Save failed: reason", and the throwable
    // goes to the tracer log too.
    if (t != null) {
      msg = msg + ": " + t.getMessage();
      tracer.log(severity, msg, t);
    }
    else tracer.log(severity, msg);
    // The user output receives the same, possibly extended, message at the same severity.
    tracer.userOut(severity, msg);
  }
  
  /**
   * Logs the throwable as an error and echoes only its message to the user output at severity 2.
   */
  public static void logException(TracerI tracer, Throwable t) {
    tracer.error(t.getMessage(), t);
    tracer.userOut(2, t.getMessage());
  }
}
