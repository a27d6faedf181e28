/*
 * Plug-in class that keeps a shared instance and a static ExtensionpointManager, and exposes
 * static accessors over both. Most of its static methods forward to that manager to return hook,
 * archive-aware and utility objects. getShell reaches the workbench through the shared instance,
 * so it needs a plug-in that has already been constructed. The class also builds a file pattern
 * for Java output and reports every project as not read-only.
 */
package com.sap.ide.j2ee.servicelayer;

import com.sap.ide.j2ee.extensionpoints.archive.EARAware;
import com.sap.ide.j2ee.extensionpoints.archive.EJBJARAware;
import com.sap.ide.j2ee.extensionpoints.archive.WARAware;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.EjbHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.EnterpriseApplicationHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IEarProjectHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IEjbModuleHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IWebModuleHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.WebHook;
import com.sap.ide.j2ee.servicelayer.archive.ExternalProjectInfo;
import com.sap.ide.j2ee.servicelayer.extension.ExtensionpointManager;
import com.sap.ide.j2ee.servicelayer.util.ICompUtil;
import com.sap.ide.j2ee.servicelayer.util.ITableUtil;
import com.sap.ide.j2ee.servicelayer.util.vcs.dtr.IDTRUtils;
import com.tssap.tools.archive.IMutablePattern;
import com.tssap.tools.archive.Pattern;
import com.tssap.util.projectinfo.ProjectInfo;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class ServicelayerPlugin extends AbstractUIPlugin {

	//The shared instance.
	private static ServicelayerPlugin myInstance;

	public static String PLUGIN_ID = "com.sap.ide.j2ee.servicelayer"; //$NON-NLS-1$
	/**
	 * Created when the class is loaded and shared by every forwarding accessor below, independent
	 * of whether a plug-in instance exists.
	 */
	private static ExtensionpointManager mExtensionpointManager = new ExtensionpointManager();

	/**
	 * Registers ExternalProjectInfo with ProjectInfo under its INFO_ID. Only the first instance
	 * constructed becomes the shared one; later instances do not replace it.
	 */
	public ServicelayerPlugin() {
		// set serializer for archive project info saving
		ProjectInfo.addComplexInfoHandler(ExternalProjectInfo.INFO_ID, new ExternalProjectInfo());

		if (myInstance == null) {
			myInstance = this;
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	
	/**
	 * Prefers the active workbench window. Without one it falls back to the first open window, and
	 * it returns null when no window is open. It calls getDefault, so it fails if no instance has
	 * been constructed.
	 */
	public static Shell getShell() {
		IWorkbenchWindow ww = ServicelayerPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		if (ww == null) {
			IWorkbenchWindow[] wws = ServicelayerPlugin.getDefault().getWorkbench().getWorkbenchWindows();
			if (wws == null || wws.length <= 0)
				return null;
			ww = wws[0];
		}
		return ww.getShell();
	}

	public static EARAware[] getExternalEARAware() {
		return mExtensionpointManager.getExternalEARAware();
	}

	public static WARAware[] getExternalWARAware() {
		return mExtensionpointManager.getExternalWARAware();
	}

	public static EJBJARAware[] getExternalEJBJARAware() {
		return mExtensionpointManager.getExternalEJBJARAware();
	}

	public static EjbHook[] getEjbHooks() {
		return mExtensionpointManager.getEjbHooks();
	}

	public static IEjbModuleHook[] getEjbModuleHooks() {
		return mExtensionpointManager.getEjbModuleHooks();
	}

	public static EnterpriseApplicationHook[] getEnterpriseApplicationHooks() {
		return  mExtensionpointManager.getEnterpriseApplicationHooks();
	}

	public static IEarProjectHook[] getEarProjectHooks() {
		return  mExtensionpointManager.getEarProjectHooks();
	}

	public static WebHook[] getWebHooks() {
		return mExtensionpointManager.getWebHooks();
	}

	public static IWebModuleHook[] getWebModuleHooks() {
		return mExtensionpointManager.getWebModuleHooks();
	}

	/**
	 * Starts from the base pattern returned by Pattern.getPattern(3) and excludes Java sources,
	 * .project, .classpath and plugin.xml files at any folder depth, as given by the ** glob.
	 */
	public static IMutablePattern getJavaOutputPattern() {

		// clone base pattern
		IMutablePattern pattern = Pattern.getPattern(Pattern.getPattern(3));

		// add java excludes
		pattern.addExcludePattern("**/*.java"); //$NON-NLS-1$
		pattern.addExcludePattern("**/*.project"); //$NON-NLS-1$
		pattern.addExcludePattern("**/*.classpath"); //$NON-NLS-1$
		pattern.addExcludePattern("**/plugin.xml"); //$NON-NLS-1$

		return pattern;
	}

	/**
	 * Goes straight to ResourcesPlugin and does not need the shared instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the shared instance.
	 */
	public static ServicelayerPlugin getDefault() {
		// Null until the constructor has run; after that, always the first instance that was
		// created.
		return myInstance;
	}

  public static ICompUtil getExtToolCompUtil() {
    return mExtensionpointManager.getExtToolCompUtil();
  }
  
  public static IDTRUtils getExternalDTRUtils() {
    return mExtensionpointManager.getExternalDTRUtils();    
  }
  
  public static ITableUtil getExtTableUtil() {
    return mExtensionpointManager.getExtTableUtil();
  }
  
  /**
   * Returns false for any project; the argument is not read.
   */
  public static boolean isReadOnlyEditorMode(IProject prj) {
    return false;    
  }
}
