package com.sap.ide.jcb.core.util;

import com.sap.ide.jcb.core.SAPJavaConnectivityBuilderCorePlugin;

/**
 * A status of this plug-in that can write itself to the plug-in log.
 */
public class Status extends org.eclipse.core.runtime.Status {

	public Status(int severity, String message) {
		// The plug-in id is always this plug-in's, whoever creates the status.
		super(severity, SAPJavaConnectivityBuilderCorePlugin.PLUGIN_ID, message);
	}

	public void log() {
		SAPJavaConnectivityBuilderCorePlugin.getDefault().getLog().log(this);
	}
}
