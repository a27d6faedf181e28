/*
 * Message output for the generator, built on the environment view; callers pick one of four
 * category constants and pass single messages, message arrays or a throwable.
 */
package com.sap.ide.generationfwk.logging;

import com.sap.ide.generationfwk.environment.IEnvironment;

public interface ILogging extends IEnvironment{
	static final int MESSAGE_CATEGORY_INFO = 1;

	static final int MESSAGE_CATEGORY_ERROR = 2;

	static final int MESSAGE_CATEGORY_WARNING = 3;

	static final int MESSAGE_CATEGORY_NONE = 99;

	boolean isLogging();

	void printMessage(final int messageCategory, final String message);

	void printMessages(final int messageCategory, final String[] messages);

	void printGenerationStackTrace(final Throwable t);
}
