package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.devconf.DevConfContentProvider;
import com.sap.ide.eclipse.component.devconf.DevConfManager;
import com.sap.ide.eclipse.component.devconf.DevConfValidator;
import com.sap.ide.eclipse.component.devconf.LandScapeContentProvider;
import com.sap.ide.eclipse.component.provider.listener.DCProjectModelListener;
import com.sap.ide.eclipse.component.provider.listener.DCProjectMoveDeleteHook;
import com.sap.ide.eclipse.component.provider.listener.DevConfLoginListener;
import com.sap.ide.eclipse.component.provider.listener.VfsListener;
import com.sap.ide.eclipse.component.provider.listener.WorkspaceResourceListener;
import com.sap.ide.eclipse.dii.component.DCBuildSettings;
import com.sap.ide.eclipse.dii.component.InfrastructureManager;
import com.sap.ide.login.UserValidator;
import com.sap.ide.ping.PingServerDialog;
import com.sap.tc.cbs.client.CBSFactory;
import com.tssap.dtr.client.eclipse.DAVTeamProvider;
import com.tssap.dtr.client.lib.util.Logbook;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.extension.ui.treeviewer.DataModelTCPHelper;
import com.tssap.util.ui.image.SapImageRegistry;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Bundle class for bundle com.sap.ide.eclipse.component.provider
 */
public class ComponentProviderPlugin extends AbstractUIPlugin implements IStartup {

    // The id of this plugin
    public static final String PLUGIN_ID = "com.sap.ide.eclipse.component.provider";

    // *******************************************************************************************
    // *** Initializations
    // *******************************************************************************************
    static {
        // Route the CBS server call log output to the info chapter of the logbook
        CBSFactory.setServerCallLogOutput(Logbook.getInfoChapter());
	// Listen to login / logout event
	UserValidator.addLoginListener(new DevConfLoginListener());
    }

    // *******************************************************************************************
    // *** Constructor, Startup, EarlyStartup
    // *******************************************************************************************    
    public ComponentProviderPlugin() {
        // The last constructed instance becomes the one getPlugin returns.
        super();
        pluginInstance = this;
    }

    /**
     *	Gets the one and only instance of this plugin running within the system
     */
    public static ComponentProviderPlugin getPlugin() {
       return pluginInstance;
    }

    public void earlyStartup() {
        // The registrations run later on the UI thread, because the logon dialog and tree
        // providers need the display.
        Display.getDefault().asyncExec(new Runnable() {
           public void run() {
	       // Add tree content provider that is used to show the DC configurations
	       PingServerDialog.addTreeContentProvider(new DevConfContentProvider());
	       // Registration order within run follows the steps' dependencies; the logon prompt comes
	       // last so the validators and infrastructure exist before a login.
	       PingServerDialog.addTreeContentProvider(new LandScapeContentProvider());
	       // Add listener that is taken care of model delta changes (important for DC project <-> DC configuration connection)
	       ModelAccess.addModelAccessListener(new DCProjectModelListener());
	       // Add move/delete hook for DC projects
	       DAVTeamProvider.addMoveDeleteHook(new DCProjectMoveDeleteHook());
	       // Initialize all currently active development configurations
	       DevConfManager.initializeDevConfs();
	       // Register the validator for the default DevConf server
	       UserValidator.addValidityChecker(DevConfValidator.getDefaultServerValidator());
               // Register the validator for the LSD
               UserValidator.addValidityChecker(LSDValidator.getDefaultValidator());
	       // Setup the DC compile runtime
	       InfrastructureManager.finishInitialisation();
	       // Register Resource Change listener in the Workspace
	       ResourcesPlugin.getWorkspace().addResourceChangeListener(WorkspaceResourceListener.getListener());
	       // If user wants to be prompted for a logon
	       if (DCBuildSettings.promptLogonOnStart() && UserValidator.isDefaultServerLoginEnabled()) {
		   // ... show logon dialog (only if the default server login is enabled)
		   UserValidator.getDefaultServerData(UserValidator.USER_LOGIN, null);
	       }
           }
        });
    }

    public void start(org.osgi.framework.BundleContext context) throws Exception {
        // The superclass startup has to run first so plugin state is set before domains are
        // registered.
        super.start(context);

        // register interesting domains
        DataModelTCPHelper.addHandledDomain(ComponentMetaData.COMPONENT_DOMAIN, ComponentMetaData.DC_SUBDOMAIN, true);
        // The boolean differs by kind: file subdomains pass false, folder-like and DC subdomains
        // pass true.
        DataModelTCPHelper.addHandledDomain(ComponentMetaData.COMPONENT_DOMAIN, ComponentMetaData.FILE_SUBDOMAIN, false);
        DataModelTCPHelper.addHandledDomain(ComponentMetaData.COMPONENT_DOMAIN, ComponentMetaData.FOLDER_SUBDOMAIN, true);
        DataModelTCPHelper.addHandledDomain(ComponentMetaData.COMPONENT_DOMAIN, ComponentMetaData.VFS_FILE_SUBDOMAIN, false);
        DataModelTCPHelper.addHandledDomain(ComponentMetaData.COMPONENT_DOMAIN, ComponentMetaData.VFS_FOLDER_SUBDOMAIN, true);
        DataModelTCPHelper.addHandledDomain(ComponentMetaData.DC_METADATA_DOMAIN, ComponentMetaData.DC_METADATA_SUBDOMAIN, true);

	// Remove all folders that could not be deleted earlier
        DevConfManager.removeNotDeletedFolders();
    }

    // *******************************************************************************************
    // *** Public Methods if this Class
    // *******************************************************************************************
    /**
     * Gets the shell for all dialogs and actions
     */
    public Shell getMyShell() {
       	// Created lazily on first use and then shared; it is static, so all callers in the process
       	// get the same shell.
       	if (myShell == null) {
            myShell = new Shell();
        }
        return myShell;
    }

    /**
     * Gets the VfsListener
     */
    public VfsListener getMyVfsListener() {
	// Lazily created single listener, kept static so every caller shares one instance.
	if (myVfsListener == null) {
	    myVfsListener = new VfsListener();
	}
	return myVfsListener;
    }

    /**
     *	Gets the one and only image registry running within the system which can be used globally.
     */
    public SapImageRegistry getMyImageRegistry() {
    	// Lazy creation is not synchronized, so the first calls should come from a single thread.
    	if (myImageRegistry == null) {
    		myImageRegistry = new SapImageRegistry();
        }
        return myImageRegistry;
    }

    // *******************************************************************************************
    // *** Members of this Class
    // *******************************************************************************************
    private static ComponentProviderPlugin pluginInstance;

    // A shell is needed in many actions and a lot e.g. frame-Classes are in need of a parent and we only want to pass one object
    private static Shell myShell;

    /**
     * Static like the other members, so the instance outlives any one plugin object.
     */
    private static VfsListener myVfsListener;

    //  hold only one image registry for the whole system
    private static SapImageRegistry myImageRegistry;
}
