package com.sap.ide.webdynpro.projectbrowser.launch;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;

/**
 * Common superclass of the Web Dynpro launch configuration tabs (run, debug, connect).
 */
public abstract class AbstractLaunchConfigTab extends AbstractLaunchConfigurationTab {
}
