package com.sap.ide.eclipse.component.provider.ui;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * It shows all views used by the IDE for Configuration Team. 
 *
 */
public class DevConfPerspective implements IPerspectiveFactory {

    /**
     * Unique identifier of the folder holding the team views.
     */
    private static final String TEAM_FOLDER = "ConfigurationTeamPerspective_TeamFolder";

    /**
     * Unique identifier of the folder holding the local view.
     */
    private static final String LOCAL_FOLDER = "ConfigurationTeamPerspective_LocalFolder";

    /**
     * Unique identifier of the folder holding the activity views.
     */
    private static final String ACTIVITY_FOLDER = "ConfigurationTeamPerspective_ActivityFolder";

    /**
     * Unique identifier to link Property Sheet folder and the Property
     * Sheet View.
     */
    private static final String PROPERTY_FOLDER = "ConfigurationTeamPerspective_PropertyFolder";

    /**
     * Unique identifier of the folder holding the log view.
     */
    private static final String MESSAGE_FOLDER = "ConfigurationTeamPerspective_MessageFolder";
    
    /**
     * Unique identifier of the active team view.
     */
    private static final String ACTIVE_TEAM_VIEW = "com.sap.ide.eclipse.component.provider.ui.DevConfActiveTeamView";
    
    /**
     * Unique identifier of the inactive team view.
     */
    private static final String INACTIVE_TEAM_VIEW = "com.sap.ide.eclipse.component.provider.ui.DevConfInactiveTeamView";
    
    /**
     * Unique identifier of local development configurations.
     */
    private static final String LOCAL_VIEW = "com.sap.ide.eclipse.component.provider.ui.DevConfLocalView";
    
    /**
     * Unique identifier of activities view.
     */
    private static final String OPEN_ACTIVITY_VIEW = "com.tssap.dtr.client.eclipse.ui.treeBrowser.OpenActivityView";

    /**
     * Identifier of the inactive activity view, added to the activity folder.
     */
    private static final String ACTIVATION_VIEW =
        "com.sap.ide.eclipse.cbs.activation.ui.views.InactiveActivityView";

    /**
     * Unique identifier of log view. 
     */
    private static final String LOGGER_VIEW = "com.tssap.dtr.client.eclipse.ui.loggerview";

    /**
     * Identifier of the version tree view; it is only a placeholder in the activity folder.
     */
    private static final String VERSION_TREE_VIEW = "com.tssap.dtr.client.eclipse.ui.vtree.VersionTreeView";

    /**
     * Identifier of the transport view; it is placed in the activity folder but gets no show-view
     * shortcut below.
     */
    private static final String TRANSPORT_VIEW = "com.sap.cms.organizerUI.ui.TransportView";
    
    
    /**
     * Creates the ui for this perspective.
     * 
     * @see org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui.IPageLayout)
     */
    public void createInitialLayout(IPageLayout layout) {
        // The editor area stays hidden but still serves as the anchor for the folders placed
        // relative to it.
        layout.setEditorAreaVisible(false);

        // Every folder is placed relative to the editor area, except the property folder, which is
        // placed relative to the message folder.
        String editorArea = layout.getEditorArea();

        // bottom is the message folder with the log view
        IFolderLayout messageFolder =
            layout.createFolder(MESSAGE_FOLDER, IPageLayout.BOTTOM, (float) 0.75, editorArea);
        // The message folder takes the bottom 25% of the window, since the ratio 0.75 keeps that
        // share for the reference area.
        messageFolder.addView(LOGGER_VIEW);
        // add the placeholders for bookmarks, outline and task list
        messageFolder.addPlaceholder(IPageLayout.ID_BOOKMARKS);
        // Placeholders only reserve a spot here; the views open in this folder when the user shows
        // them.
        messageFolder.addPlaceholder(IPageLayout.ID_OUTLINE);
        messageFolder.addPlaceholder(IPageLayout.ID_TASK_LIST);

        // right is the activity folder
        IFolderLayout activityFolder =
            layout.createFolder(ACTIVITY_FOLDER, IPageLayout.RIGHT, (float) 0.7, editorArea);
        // The activity folder takes the right 30% of what remains, because the ratio is 0.7.
        activityFolder.addView(OPEN_ACTIVITY_VIEW);
        activityFolder.addView(ACTIVATION_VIEW);
        activityFolder.addView(TRANSPORT_VIEW);
        // The version tree is a placeholder only and appears here when it is opened.
        activityFolder.addPlaceholder(VERSION_TREE_VIEW);
        // left are the team views
        IFolderLayout teamFolder =
            layout.createFolder(TEAM_FOLDER, IPageLayout.LEFT, (float) 0.5, editorArea);
        // The team folder takes half of the space left beside the editor area.
        teamFolder.addView(ACTIVE_TEAM_VIEW);
        teamFolder.addView(INACTIVE_TEAM_VIEW);
        // The resource navigator opens here when shown, next to the team views.
        teamFolder.addPlaceholder(IPageLayout.ID_PROJECT_EXPLORER);

        IFolderLayout localFolder =
            layout.createFolder(LOCAL_FOLDER, IPageLayout.TOP, (float) 0.75, editorArea);
        // Placed TOP of the editor area at ratio 0.75, so the local folder takes most of the
        // remaining column.
        localFolder.addView(LOCAL_VIEW);

        // the property view is left of the message folder
        IFolderLayout propertyFolder =
            layout.createFolder(
            PROPERTY_FOLDER,
                IPageLayout.LEFT,
                (float) .25,
                MESSAGE_FOLDER);
        // The property folder must come after the message folder it is placed against, taking its
        // left 25%.
        propertyFolder.addView(IPageLayout.ID_PROP_SHEET);

        // show views in the window menu
        layout.addShowViewShortcut(ACTIVATION_VIEW);
        // These shortcuts list the views in the Show View menu while this perspective is open.
        layout.addShowViewShortcut(ACTIVE_TEAM_VIEW);
        layout.addShowViewShortcut(INACTIVE_TEAM_VIEW);
        layout.addShowViewShortcut(LOCAL_VIEW);
        layout.addShowViewShortcut(LOGGER_VIEW);
        layout.addShowViewShortcut(VERSION_TREE_VIEW);
        layout.addShowViewShortcut(OPEN_ACTIVITY_VIEW);
        
        // The property sheet gets a shortcut too, although it is already shown.
        layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);

        // show perspective in the perspectives menu
        layout.addPerspectiveShortcut("com.sap.ide.eclipse.component.provider.ui.DevConfPerspective");
    }

}
