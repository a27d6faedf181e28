/*
 * Builds an Eclipse status that compares the installed runtime version with the server's version
 * and picks a severity and message from the result. Callers go through the static create factory.
 * The private constructor stores both versions cut down to major.minor.micro, so the getters never
 * return a qualifier.
 */
package com.sap.ide.ui5.team.internal;

import com.sap.ide.ui5.team.internal.messages.Messages;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Version;

public class VersionWarningStatus extends Status {

	Version serverVersion;
	Version installedVersion;

	private VersionWarningStatus(int severity, String message, Version serverVersion, Version installedVersion) {
		super(severity, "com.sap.ide.ui5.team", message);
		this.serverVersion = removeQualifier(serverVersion);
		this.installedVersion = removeQualifier(installedVersion);
	}
	
	public static VersionWarningStatus create(Version serverVersion, Version installedVersion) {
		// Qualifiers are dropped before comparing, so 1.2.3.a against 1.2.3.b compares equal and
		// ends in the OK branch. The message text is still formatted with the versions as passed,
		// qualifier included.
		int compareResult = removeQualifier(installedVersion).compareTo(removeQualifier(serverVersion));
		if (compareResult > 0) {
			return new VersionWarningStatus(IStatus.WARNING, 
					MessageFormat.format(Messages.VersionWarningStatus_WarningInstalledRTHigherThanServer, installedVersion, serverVersion),
					serverVersion, installedVersion);
		} else if (compareResult < 0) {
			// An older installed version is a warning only across a major boundary. For example,
			// installed 1.40.0 against server 1.44.0 gives INFO, while installed 1.96.0 against
			// server 2.0.0 gives WARNING.
			if (installedVersion.getMajor() != serverVersion.getMajor()) {
				return new VersionWarningStatus(IStatus.WARNING,
						MessageFormat.format(Messages.VersionWarningStatus_WarningInstalledRTIncompatibleLowerThanServer, installedVersion, serverVersion),
						serverVersion, installedVersion);
			} else {
				return new VersionWarningStatus(IStatus.INFO,
						MessageFormat.format(Messages.VersionWarningStatus_InfoInstalledRTLowerThanServer, installedVersion, serverVersion),
						serverVersion, installedVersion);
			}
		}
		// Equal versions give an OK status with a null message.
		return new VersionWarningStatus(IStatus.OK, null, serverVersion, installedVersion);
	}
	
	public String getTitle() {
		return Messages.VersionWarningStatus_VersionWarningTitle;
	}
	
	public Version getServerVersion() {
		return serverVersion;
	}
	
	public Version getInstalledVersion() {
		return installedVersion;
	}
	
	/**
	 * Rebuilds the version from its first three numbers, so a null argument fails with
	 * NullPointerException.
	 */
	private static Version removeQualifier(Version version) {
		return new Version(version.getMajor(), version.getMinor(), version.getMicro());
	}
}
