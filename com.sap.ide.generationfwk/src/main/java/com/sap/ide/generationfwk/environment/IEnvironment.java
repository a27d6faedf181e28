/*
 * Reports which of three runtime environments the generator runs in, plus an extension id.
 */
package com.sap.ide.generationfwk.environment;

public interface IEnvironment {
	static final int ENVIRONMENT_CONSOLE = 1;

	static final int ENVIRONMENT_ECLIPSE = 2;

	static final int ENVIRONMENT_ANT = 3;

	int getEnvironment();

	String getExtensionId();
}
