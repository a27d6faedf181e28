/*
 * Stand-in for the ABAP development tools destinations API (com.sap.adt): sign-in is not rebuilt; a
 * destination counts as logged on once its system is found on this machine.
 */
package com.sap.adt.destinations.logon;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class AdtLogonServiceFactory {

	private static final Set<String> LOGGED_ON = ConcurrentHashMap.newKeySet();

	private static final IAdtLogonService SERVICE = new IAdtLogonService() {
		@Override
		public boolean isLoggedOn(String destinationId) {
			return LOGGED_ON.contains(destinationId);
		}

		@Override
		public IStatus ensureLoggedOn(com.sap.adt.destinations.model.IDestinationData destinationData, Object authentication,
				org.eclipse.core.runtime.IProgressMonitor monitor) {
			if (destinationData.getSystemConfiguration() == null) {
				return new Status(IStatus.ERROR, "com.sap.adt.destinations", //$NON-NLS-1$
						"System " + destinationData.getSystemConfigurationName() + " not found on this machine"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			LOGGED_ON.add(destinationData.getId());
			return Status.OK_STATUS;
		}
	};

	private AdtLogonServiceFactory() {
	}

	public static IAdtLogonService createLogonService() {
		return SERVICE;
	}
}
