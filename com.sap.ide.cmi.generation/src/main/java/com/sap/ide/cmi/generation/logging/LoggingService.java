package com.sap.ide.cmi.generation.logging;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * Provides methods to log exceptions of the generation.
 */
public final class LoggingService {
	/**
	 * Category to log messages, located below category SYSTEM.
	 */
	public static final Category CATEGORY = Category.getCategory(Category.SYSTEM, "/CMI/Generation");

	/**
	 * Logs an exception. Only done if error information should be written
	 * according to configuration.
	 */
	public static void logException(Throwable pCause, Category pCategory, Location pLoc, String pDescription) {
		// The severity check runs before any message is built, so nothing is concatenated when
		// error logging is switched off for this location.
		if (pLoc.beError()) {
			String lDetailInformation = pDescription;
			// A null or empty description is replaced by the cause's message, prefixed by whether
			// the cause is an Exception or another Throwable such as an Error.
			if (lDetailInformation == null || lDetailInformation.length() == 0) {
				if (pCause instanceof Exception) {
					lDetailInformation = "Catching exception " + pCause.getMessage();
				} else {
					lDetailInformation = "Catching throwable " + pCause.getMessage();
				}
			}

			pCategory.logThrowableT(Severity.ERROR, pLoc, lDetailInformation, pCause);
		}
	}

	/**
	 * Logs an exception. Only done if error information should be written
	 * according to configuration.
	 */
	public static void logException(Throwable pCause, Location pLoc, String pDescription) {
		// Logs under the shared "/CMI/Generation" category below SYSTEM.
		logException(pCause, CATEGORY, pLoc, pDescription);
	}

}
