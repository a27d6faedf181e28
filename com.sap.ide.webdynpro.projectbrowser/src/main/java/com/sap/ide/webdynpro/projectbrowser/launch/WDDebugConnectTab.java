/*
 * Supplies a launch-configuration tab where the user picks a debug-enabled J2EE server, and writes
 * the socket-attach settings for that server. createControl builds the combo, then calls
 * updateLaunchConfigurationDialog, which fills it from EnginePlugin's debug-enabled servers or
 * disables it and sets an error message; each property change repeats that refill. initializeFrom
 * reselects the stored server if it is among the items, isValid requires a non-empty selection,
 * and performApply writes the server name, the default VM connector and a port/host connect map
 * for the selected server. These steps all use mServersCombo, so createControl must run first.
 */
package com.sap.ide.webdynpro.projectbrowser.launch;

import com.sap.bc.proj.jstartup.api.JStartupControlProcess;
import com.sap.ide.eclipse.j2ee.engine.EnginePlugin;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jdt.internal.debug.ui.launcher.LauncherMessages;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WDDebugConnectTab extends AbstractLaunchConfigTab implements IPropertyChangeListener {

	/**
	 * Created in createControl; lists the debug-enabled server names, and its text is the selected
	 * server that performApply saves.
	 */
	protected Combo mServersCombo;

	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Composite
		Composite root = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		root.setLayout(gridLayout);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Size hints of 400 by 400 pixels give the tab a starting size inside the launch dialog.
		data.widthHint = 400;
		data.heightHint = 400;
		root.setLayoutData(data);		
		setControl(root);

		IGridLayoutPane dialogPane = PaneFactory.createGridLayoutPane(root,1);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		dialogPane.setLayoutData(gridData);
		
		dialogPane.addPlaceholder(9, 9);
		
		Label comboLabel = dialogPane.addTextLabel("Debug J2EE Server:");
		gridData = new GridData();
		comboLabel.setLayoutData(gridData);
		
		mServersCombo = dialogPane.addComboBox();
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		mServersCombo.setLayoutData(gridData);

		// Fills the combo only now that it exists; the refill dereferences mServersCombo and would
		// fail if run before the combo is created.
		updateLaunchConfigurationDialog();
	}
	
	/**
	 * @see AbstractLaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration config) {
		updateDebugServerFromConfig(config);
	}
	
	protected void updateDebugServerFromConfig(ILaunchConfiguration config) {
		String serverName = "";
		try {
			// A missing attribute reads as empty, which leaves the combo's current selection in
			// place.
			serverName = config.getAttribute(LaunchService.ATTR_DEBUG_SERVER, "");
		} catch (CoreException ce) {
			// On a read error the failure is logged with the true flag and the method returns
			// without touching the selection; the Class object is cached the same way as in
			// LaunchService.
			ProjectBrowserPlugin.internalError(wdDebugConnectTabClass == null ? wdDebugConnectTabClass = loadClass("com.sap.ide.webdynpro.projectbrowser.launch.WDDebugConnectTab") : wdDebugConnectTabClass,
        "updateDebugServerFromConfig", "Could not getAttribute:ATTR_DEBUG_SERVER", ce, true);
			return;
		}
		
		// Only a name found among the current items is selected; for example, a stored server that
		// is no longer debug-enabled is ignored, and the first item set by the refill stays
		// selected.
		if (!serverName.equals("")) {
			String[] names = mServersCombo.getItems();
			if (names != null) {
				for (int i=0;i<names.length;i++) {
					if (names[i].equals(serverName)) {
						mServersCombo.setText(serverName);
					}
				}
			}	
		}			
	}

	/**
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration config) {
		// A debug server must be available and selected
		boolean isServerValid = mServersCombo.getItems().length > 0 && mServersCombo.getText() != null && !mServersCombo.getText().equals("");
		// Validity depends only on the combo: with no debug-enabled servers the item list is
		// empty, so the tab is invalid.
		return isServerValid;
	}

	/**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy config) {		
		// Stores the selected server under the same key that LaunchService.getDebugServer reads.
		config.setAttribute(LaunchService.ATTR_DEBUG_SERVER, mServersCombo.getText().trim());
			                		
		// Uses the JRE's default VM connector, as setDefaults does, and that connector reads the
		// connect map written below.
		config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_CONNECTOR, JavaRuntime.getDefaultVMConnector().getIdentifier());
		
		// The map holds the keys port and hostname, each looked up from EnginePlugin for the
		// selected server, and replaces any map stored earlier.
		Map attrMap = new HashMap(2);
		attrMap.put("port", EnginePlugin.getDefault().getServerDebugPort(mServersCombo.getText()));
		attrMap.put("hostname", EnginePlugin.getDefault().getServerDebugHost(mServersCombo.getText()));		
		config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CONNECT_MAP, attrMap);
	}

  protected void updateLaunchConfigurationDialog() {
    super.updateLaunchConfigurationDialog();
    
    // Stays null if the lookup throws; the failure is logged and the else branch then disables the
    // combo.
    JStartupControlProcess[] fServers = null;
    try {
      fServers = EnginePlugin.getDefault().getDebugEnabledServers();
    } catch (Exception ex) {
      ProjectBrowserPlugin.internalError(wdDebugConnectTabClass == null ? wdDebugConnectTabClass = loadClass("com.sap.ide.webdynpro.projectbrowser.launch.WDDebugConnectTab") : wdDebugConnectTabClass,
        "updateLaunchConfigurationDialog", "Error occurred when trying to get debug enabled servers!", ex, false);
    }
    
    if (fServers != null && fServers.length != 0) {    
      String[] servernames = new String [fServers.length];
      for (int i=0;i<fServers.length;i++) {
      	servernames[i] = fServers[i].getName();
      }
      
      mServersCombo.setEnabled(true);
      // setItems replaces the whole list and the first server is then selected, so an earlier
      // choice is lost until initializeFrom restores the stored one.
      mServersCombo.setItems(servernames);
      mServersCombo.setText(servernames[0]);
    
      // Clears any error message left by an earlier lookup that found no debug-enabled server.
      this.setErrorMessage(null);
    }
    else {
      // The combo is enabled again when a later lookup finds debug servers.
      mServersCombo.setEnabled(false);
      // More than one running server process without a debug-enabled one gets a different hint
      // than zero or one process.
      if (EnginePlugin.getDefault().getServersCount() > 1) {
        this.setErrorMessage("There are more than one running server processes. At least one of them should be reserved for debugging.");
      }
      else {
        this.setErrorMessage("There is no server process in debug mode.");
      }
    }
  }
	
	/**
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// Disallows terminating the attached VM from the debugger; no debug server is set here, so
		// the user must pick one in the tab.
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_ALLOW_TERMINATE, false);
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_CONNECTOR, JavaRuntime.getDefaultVMConnector().getIdentifier());		
	}

	/**
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return LauncherMessages.JavaConnectTab_Conn_ect_20; //$NON-NLS-1$
	}

	/**
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		return DebugUITools.getImage("IMG_LCL_DISCONNECT"); //$NON-NLS-1$
	}

	/**
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Every property change triggers a full refill of the server list, which resets the
		// selection to the first server.
		updateLaunchConfigurationDialog();
	}
	
	static Class wdDebugConnectTabClass;

/**
 * Same lookup as LaunchService.loadClass: a missing class surfaces as NoClassDefFoundError instead
 * of a checked exception.
 */
static Class loadClass(String className)
{
	try {
		return Class.forName(className);
	} catch (final ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
	}
}
}
