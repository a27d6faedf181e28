/*
 * Attaches a remote Java debugger to a server VM, then starts a test of a Web Dynpro application
 * against it. launch reads the project, application, package and run-mode attributes and checks
 * them. It then drops any earlier debug connection held in the static currentLaunch and connects
 * through a VM connector using the host and port attributes. Next it installs a source locator,
 * loads the application model, and runs either a plain test action or a deploy-and-test action
 * that carries the server's debug URL extension. Because currentLaunch is static, every delegate
 * instance shares it and tracks only the last connected launch.
 */
package com.sap.ide.webdynpro.projectbrowser.launch;

import com.sap.ide.eclipse.j2ee.engine.EnginePlugin;
import com.sap.ide.eclipse.j2ee.engine.debug.SourceLocation;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.archivebuilder.ActionDeployAndTestApplication;
import com.sap.ide.webdynpro.archivebuilder.ActionTestApplication;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IDisconnect;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.debug.ui.JavaUISourceLocator;
import org.eclipse.jdt.internal.launching.LaunchingMessages;
import org.eclipse.jdt.launching.AbstractJavaLaunchConfigurationDelegate;
import org.eclipse.jdt.launching.IVMConnector;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.sourcelookup.IJavaSourceLocation;

public class WDDebugLaunchConfigurationDelegate extends AbstractJavaLaunchConfigurationDelegate {
	private TextPool mTPool;
	
	/**
	 * Shared by all instances: isConnected and disconnect read it, and connect writes it only
	 * after the connector call returns.
	 */
	private static ILaunch currentLaunch = null;
	
	public WDDebugLaunchConfigurationDelegate(){
		mTPool = TextPool.getInstance();
	}
	
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
        String projName = LaunchService.getProjectName(configuration);
        String appName = LaunchService.getApplicationName(configuration);
        String appPackage = LaunchService.getApplicationPackage(configuration);
        String runMode = LaunchService.getRunMode(configuration);
		
		// Only ERROR severity stops the launch, which happens before any connection is made;
		// warnings pass through.
		IStatus projectStatus = LaunchService.isValidProject(projName);
        if (projectStatus.getSeverity() == IStatus.ERROR) {
			LaunchService.displayAsyncMessage(projectStatus);
			return;
		}
        
		// A missing application name or package ends the launch silently, still before connecting.
		if (appName == null || appName.length() == 0 || appPackage == null || appPackage.length() == 0)
			return;
		
		// A null monitor is replaced so the cancel checks and the final done call work unchanged.
		if (monitor == null)
			monitor= new NullProgressMonitor();
			
		// A total work of -1 (unknown) gives an indeterminate progress display.
		monitor.beginTask(LaunchingMessages.SocketAttachConnector_Connecting____1, -1); //$NON-NLS-1$
		if (monitor.isCanceled()) 
			return;

		//we should have only one connection, therefore we disconnect from the last launch
		if (isConnected()) {
			disconnect();
		}

		// If no connector is found, abort throws a CoreException, which propagates out of launch.
		connect(configuration, launch, monitor);

		// A cancel here returns with the connection still open and recorded in currentLaunch, and
		// without starting the application.
		if (monitor.isCanceled()) 
			return;	
	
		setDefaultSourceLocator(launch, configuration);

        // get application infos
		Application application = null;
		WebDynproRoot root = null;
		DataSourceManager manager = null;
		// The data source manager is looked up only for projects with the Web Dynpro nature;
		// otherwise root and application stay null and the launch ends after the debugger is
		// attached.
		if (ServicesEclipse.projectHasWebDynproNature(projName))
			manager = DataSourceManager.getDataSourceManager(projName);
		if (manager != null)
			root = manager.getWebDynproRoot();
        // A LoadException is reported and leaves application null.
        try {
          if (root != null)
			application = root.getApplication(appPackage, appName);
        }
        catch (LoadException le) {
    		// engine internal error handling	
			ProjectBrowserPlugin.internalError(WDDebugLaunchConfigurationDelegate.class, 
				"launch", "Could not load WDApplication", le, true);
        }
		if (application == null)
			return;
		
		// The engine plugin maps the configured debug server id to a URL extension, which is
		// handed to whichever action runs.
		String debugId = configuration.getAttribute("JSP.LAUNCH.ATTR_INST_DEBUG_SRV_ID", "");
		String debugExtension = EnginePlugin.getDefault().getDebugUrlExt(debugId);

		
        // A null, empty or "RUN_ONLY" mode runs the test action without deployment,
        // "RUN_WITH_DEPLOYMENT" deploys and then tests, and any other value runs neither.
        if((runMode == null) || runMode.length() == 0 ||runMode.equals("RUN_ONLY")){
        	ActionTestApplication actionTestApplication = new ActionTestApplication(application);
        	actionTestApplication.setDebugExtension(debugExtension);
        	actionTestApplication.run();
		}
		else if (runMode.equals("RUN_WITH_DEPLOYMENT")){
			ActionDeployAndTestApplication actionDeployAndTestApplication = new ActionDeployAndTestApplication(application);
			actionDeployAndTestApplication.setDebugExtension(debugExtension);
			actionDeployAndTestApplication.run();
		}

		monitor.done();
		return;
	}

	/**
	 * When the configuration has no Java project, the launch gets no source locator from here.
	 */
	protected void setDefaultSourceLocator(ILaunch launch, ILaunchConfiguration configuration) throws CoreException {
		IJavaProject javaProject = JavaRuntime.getJavaProject(configuration);
		if (javaProject != null) {
			// create default java source locator
			JavaUISourceLocator sourceLocator = new JavaUISourceLocator(javaProject);
			// add source location for SAP meta model component
			IJavaSourceLocation[] sourceLocations = sourceLocator.getSourceLocations();
			// append an element for SAP metamodel
			IJavaSourceLocation[] newLocations = new IJavaSourceLocation[sourceLocations.length + 1];
			// The defaults keep their order and SourceLocation goes last; for example, 3 default
			// locations give 4 entries, with SourceLocation at index 3.
			System.arraycopy(sourceLocations, 0, newLocations, 0, sourceLocations.length);
			newLocations[sourceLocations.length] = new SourceLocation();
			sourceLocator.setSourceLocations(newLocations);
			// set source locator
			launch.setSourceLocator(sourceLocator);
		}	
	}

    /**
     * True only when the tracked launch has a debug target that is not yet disconnected.
     */
    protected boolean isConnected(){
    	boolean connected = false;
    	if (currentLaunch != null) {
    		IDebugTarget dt = currentLaunch.getDebugTarget();
    		if (dt != null) {
    			if (!((IDisconnect)dt).isDisconnected())
    				connected = true;
    		}
    	}
	return connected;
    }
 
    
    /**
     * A DebugException is logged rather than thrown, so launch still goes on to connect;
     * currentLaunch is not cleared here but is overwritten by connect.
     */
    protected void disconnect(){
    	if (currentLaunch != null) {
    		IDebugTarget dt = currentLaunch.getDebugTarget();
    		if (dt != null) {
    			if (!((IDisconnect)dt).isDisconnected()) {
    				try {
    					((IDisconnect)dt).disconnect();
    				} catch (DebugException e) {
    					// engine internal error handling	
    					ProjectBrowserPlugin.internalError(WDDebugLaunchConfigurationDelegate.class, 
    						"Disconnect", "Cannot disconnect from VM", e, false);
    				}
    			}
    		}
    	}
    }
	
    /**
     * Uses the connector id from the configuration, or the default connector when none is set; if
     * neither exists, abort fails with code 119.
     */
    protected void connect(ILaunchConfiguration configuration, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// get VM connector
		String connectorId = getVMConnectorId(configuration);
		IVMConnector connector;
		if (connectorId == null) {
			connector= JavaRuntime.getDefaultVMConnector();
		} else {
			connector= JavaRuntime.getVMConnector(connectorId);
		}
		if (connector == null)
			abort("The VM Connector ist not available.", null, 119); //$NON-NLS-1$	
			
		//	build arg map
		Map attrMap = new HashMap(2);
		// Host defaults to "localhost" and port to "50021", both passed as strings under the keys
		// "hostname" and "port".
		String serverDebugHost = configuration.getAttribute("JSP.LAUNCH.ATTR_INST_HOST","localhost");
		attrMap.put("hostname",serverDebugHost); //$NON-NLS-1$
		String serverDebugPort = configuration.getAttribute("JSP.LAUNCH.ATTR_INST_DEBUG_PORT","50021");
		attrMap.put("port", serverDebugPort); //$NON-NLS-1$
		connector.connect(attrMap, monitor, launch);
		// If connect throws, this assignment is skipped and the previous launch stays tracked.
		currentLaunch = launch;
    }
}
