/*
 * Supplies the dialog tabs for this debug launch type: the Web Dynpro launch tab, the engine tab
 * for the current mode, Java source lookup and the common tab, in that order. setDefaults applies
 * the inherited defaults, then sets the run-perspective attribute to null.
 */
package com.sap.ide.webdynpro.projectbrowser.launch;

import com.sap.ide.eclipse.j2ee.engine.ui.EngineTab;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaSourceLookupTab;

public class WDDebugLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {

	/**
	 * Constructor for WDDebugLaunchConfigurationTabGroup.
	 */
	public WDDebugLaunchConfigurationTabGroup() {
		super();
	}

	/**
	 * @see ILaunchConfigurationTabGroup#createTabs(ILaunchConfigurationDialog, String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// The order of this array is the order in which the dialog shows the tabs.
		ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[] {
			new WDDebugLaunchTab(),
			new EngineTab(mode),				
			new JavaSourceLookupTab(),
			new CommonTab()
		};
		setTabs(tabs);
	}
	
	public void setDefaults(ILaunchConfigurationWorkingCopy config) {
		super.setDefaults(config);
		// Setting null removes the attribute from the working copy, overriding any value the
		// superclass defaults put there.
		config.setAttribute(IDebugUIConstants.ATTR_TARGET_RUN_PERSPECTIVE, (String)null);
	}
}
