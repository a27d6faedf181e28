package com.sap.ide.webdynpro.tsmodel.application.editor;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.project.ProjectService;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.mmservices.wd.general.MetamodelService;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

/**
 * Editor for ".wdwindow" file. Searches the ".wdwindow" file among the components of
 * the project and, if it is found, opens this window in the Navigation Modeler. After
 * that it immediately closes itself.
 */
public class WindowEditorPart extends EditorPart {
  /**
   * ID of this editor.
   */
  public static final String EDITOR_ID = "com.sap.ide.webdynpro.tsmodel.application.window";
  
  /**
   * The name suffix of files edited with this editor.
   */
  public static final String METAMODEL_FILE_NAME = ".wdwindow";

  /**
   * The Metamodel instance of the project to whose file this editor is attached.
   */
  private Metamodel mMetamodel = null;
  /**
   * Creates the part to display the text.
   */
  public void createPartControl(Composite parent) {
    Text text = new Text(parent, SWT.READ_ONLY | SWT.MULTI | SWT.WRAP);
    text.setText("Window Editor");
  }
  /**
   * Method declared on IEditorPart.
   */
  public void doSave(IProgressMonitor monitor) {
  }
  /**
   * Method declared on IEditorPart.
   */
  public void doSaveAs() {
  }
  /**
   * Method declared on IWorkbenchPart.
   */
  public void setFocus() {
  }
  /**
   * Method declared on IEditorPart.
   */
  public boolean isDirty() {
    return false;
  }
  /**
   * Method declared on IEditorPart.
   */
  public boolean isSaveAsAllowed() {
    return false;
  }
  /**
   * See IEditorPart.
   */
  public void dispose() {
    super.dispose();
  }
  /**
   * See IEditorPart.
   */
  public void gotoMarker(IMarker marker) {
  }
  /**
   * See IEditorPart.
   */
  public void init(IEditorSite site, IEditorInput input) throws PartInitException {
    setSite(site);
    setInput(input);
    // For input that is not a file the editor stays open, showing only its placeholder text.
    if (!(input instanceof IFileEditorInput)) {
      return;
    }
    IFileEditorInput fileEditorInput = (IFileEditorInput) input;
    IFile file = fileEditorInput.getFile();
    IProject project = file.getProject();
    // Read before the file info check, because openNavigationModeler needs it later.
    mMetamodel = MetamodelManager.getMetamodel(project.getName());
    ProjectService.FileInfo fileInfo = ProjectService.getFileInfo(project, file);
    if (fileInfo == null) {
      TsmodelWebDynproPlugin.internalError(WindowEditorPart.class, "init", 
          "getFileInfo failed for " + file.getFullPath(), null, false);
      // Closing is deferred because the part cannot be closed while it is still being initialized.
      Display.getDefault().asyncExec(new Runnable() {
        public void run() {
          closeEditor();
        }
      });
      return;
    }
    setTitle(mMetamodel.getName());
    // Copied into finals so the deferred runnable can use them after init returns.
    final String fName = fileInfo.getName();
    final String fPackageName = fileInfo.getPackageName();
    // close this editor and open the window later on the UI thread
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        // Closing comes first, so this editor has disappeared before the window diagram opens.
        closeEditor();
        openNavigationModeler(fPackageName, fName);
      }
    });
  }
  /**
   * Close this editor.
   */
  private void closeEditor() {
    IWorkbenchPage page = null;
    // A missing workbench window or page shows up as a NullPointerException; it is swallowed and
    // the editor is left open.
    try {
      page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    } catch (NullPointerException e) {
    }
    if (page != null) {
      // The false argument closes without a save prompt; this editor is never dirty anyway.
      page.closeEditor(this, false);
    }
  }
  /**
   * Just open the given ".wdwindow" file in the Navigation Modeler.
   * @param packageName Name of the package of the affected window.
   * @param name Name of the affected window.
   */
  private void openNavigationModeler(String packageName, String name) {
    WebDynproRoot webDynproRoot = MetamodelService.getWebDynproRoot(mMetamodel);
    Component[] components = null;
    try {
      components = webDynproRoot.getComponents();
    } catch (LoadException e) {
      TsmodelWebDynproPlugin.internalError(WindowEditorPart.class, "openNavigationModeler", 
          "getComponents failed", e, false);
      return;
    }
    Window window = null;
    // The first component that has a window with this package and name wins.
    for (int i = 0; i < components.length; ++i) {
      Component component = components[i];
      if (component.hasWindow(packageName, name)) {
        window = component.getWindow(packageName, name);
        break;
      }
    }
    // When no component holds the window, nothing opens and no error is reported.
    if (window != null) {
      Utils.openWindowDiagram(window);
    }
  }
}
