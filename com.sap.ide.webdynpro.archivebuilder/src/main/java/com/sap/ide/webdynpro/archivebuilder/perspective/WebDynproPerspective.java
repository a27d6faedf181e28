/*
 * Builds the initial Web Dynpro workbench layout: a navigation folder left of the editor area with
 * the outline beneath it, a bottom folder for tasks, properties, DTR output and the J2EE server
 * view, and a reserved slot above the editor for the diagram view. It also registers view
 * shortcuts, show-in targets, new-wizard entries and action sets. Finally it queues a request to
 * open the project browser once layout creation has returned.
 */
package com.sap.ide.webdynpro.archivebuilder.perspective;

import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;

import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class WebDynproPerspective implements IPerspectiveFactory {

    public static final String WEBDYNPRO_PERSPECTIVE = "com.sap.ide.webdynproperspective";

    private static final String ID_WEBDYNPRO_BROWSER = "com.sap.ide.webdynpro.projectbrowser.views.ProjectBrowserView";

    private static final String ID_PACKAGE_EXPLORER = "org.eclipse.jdt.ui.PackageExplorer";

    /**
     * This view is added only as a placeholder and a shortcut, so it is not open when the
     * perspective first appears.
     */
    private static final String ID_DIAGRAM_VIEW = "com.tssap.selena.gde.diagramMultiPageView";

    private static final String ID_DTR_COMMAND_OUTPUT = "com.tssap.dtr.client.eclipse.ui.loggerview";

    private static final String ID_J2EE_SERVER_VIEW = "com.sap.ide.eclipse.j2ee.engine.admin.ui.process_management";

    /**
     * The outline is placed by referencing this folder id, so the id used in createFolder and in
     * addView must match.
     */
    private static final String ID_FOLDER_TOP_LEFT = "topLeft";

    private static final String ID_FOLDER_BOTTOM = "bottom";

    private static final String ID_DEVELOPMENT_COMPONENT_PROJECT_WIZARD = "com.sap.ide.eclipse.component.wizard.ProjectWizard";

    private static final String ID_ACTION_SET_JAVA_AND_CODING = "org.eclipse.jdt.ui.JavaActionSet";
    
    public void createInitialLayout(IPageLayout layout) {

        // LEFT with 0.25 gives the new folder a quarter of the space the editor area held. For
        // example, of 1000 pixels of width, the folder gets 250 and the editor side keeps 750.
        IFolderLayout topLeftFolder = layout.createFolder(ID_FOLDER_TOP_LEFT, 
                                                          IPageLayout.LEFT, 
                                                          0.25f, 
                                                          IPageLayout.ID_EDITOR_AREA);

        topLeftFolder.addView(ID_WEBDYNPRO_BROWSER);
        // The Package Explorer gets a shortcut and a show-in entry but no place in any folder, so
        // it appears only once the user opens it.
        layout.addShowViewShortcut(ID_WEBDYNPRO_BROWSER);
        layout.addShowViewShortcut(ID_PACKAGE_EXPLORER);        
        
        topLeftFolder.addView(IPageLayout.ID_PROJECT_EXPLORER);        
        layout.addShowViewShortcut(IPageLayout.ID_PROJECT_EXPLORER);
                        
        // Must come after the top-left folder is created, because it references that folder.
        // BOTTOM with 0.6 keeps the upper 60 percent for the folder and gives the outline the
        // lower 40 percent.
        layout.addView(IPageLayout.ID_OUTLINE, IPageLayout.BOTTOM, 0.6f, ID_FOLDER_TOP_LEFT);
        layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);
        
        // The bottom folder is split off before the diagram placeholder, so here the editor keeps
        // 70 percent of its height and the placeholder later divides only that remainder.
        IFolderLayout bottomFolder = layout.createFolder(ID_FOLDER_BOTTOM, 
                                                          IPageLayout.BOTTOM, 
                                                          0.7f, 
                                                          IPageLayout.ID_EDITOR_AREA);

        bottomFolder.addView(IPageLayout.ID_TASK_LIST);
        layout.addShowViewShortcut(IPageLayout.ID_TASK_LIST);
        
        bottomFolder.addView(IPageLayout.ID_PROP_SHEET);
        layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
        
        bottomFolder.addView(ID_DTR_COMMAND_OUTPUT);
        layout.addShowViewShortcut(ID_DTR_COMMAND_OUTPUT);
        
        bottomFolder.addView(ID_J2EE_SERVER_VIEW);
        layout.addShowViewShortcut(ID_J2EE_SERVER_VIEW);
        
        // TOP with 0.4 reserves the upper 40 percent of what remains of the editor area. With a
        // 1000-pixel-high region, the bottom folder takes 300, and the diagram view would get 280
        // of the remaining 700.
        layout.addPlaceholder(ID_DIAGRAM_VIEW, 
                              IPageLayout.TOP, 
                              0.4f, 
                              IPageLayout.ID_EDITOR_AREA);
        
        layout.addShowViewShortcut(ID_DIAGRAM_VIEW);
        
        layout.addActionSet(IDebugUIConstants.LAUNCH_ACTION_SET);
                
        // add new wizards
        layout.addNewWizardShortcut("com.sap.ide.webdynpro.archivebuilder.webdynproproject");
        // Together with the literal wizard id above, this puts both project wizards in the New
        // menu while this perspective is active.
        layout.addNewWizardShortcut(ID_DEVELOPMENT_COMPONENT_PROJECT_WIZARD);
        
        // Makes the project browser, package explorer, project explorer and outline available as
        // Show In targets from this perspective.
        layout.addShowInPart(ID_WEBDYNPRO_BROWSER);
        layout.addShowInPart(ID_PACKAGE_EXPLORER);
        layout.addShowInPart(IPageLayout.ID_PROJECT_EXPLORER);
        layout.addShowInPart(IPageLayout.ID_OUTLINE);
                
        // action sets
        layout.addActionSet(ID_ACTION_SET_JAVA_AND_CODING);
        
        layout.setEditorAreaVisible(true);

        // asyncExec queues the runnable on the UI thread and returns at once, so showView runs
        // only after createInitialLayout has finished. The call chain assumes that an active
        // window and page exist when it runs.
        Display.getDefault().asyncExec(new Runnable() {            
            public void run() {

                // show web dynpro project browser view
                try {
                    PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow()
                        .getActivePage()
                            .showView(ID_WEBDYNPRO_BROWSER);                    
                }
                catch (PartInitException e) {
                    // getClass() here returns the anonymous Runnable's class. A PartInitException
                    // goes to the plugin's internalError together with the method name and the
                    // message, and the layout stays as built.
                    ArchiveBuilderPlugin.internalError(getClass(), 
                                                       "createInitialLayout(IPageLayout)", 
                                                       e.getMessage(), 
                                                       e, 
                                                       true);
                }
            }            
        });
    }
}
