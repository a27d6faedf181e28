package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.mmservices.core.Messages;

/**
 * ConsoleManager manages messages for the console.
 * 
 */
public class ConsoleManager {

	//
	// constants
	//
	
	/**
	 * Error prefix message text.
	 */
	public static final String MESSAGE_CATEGORY_TEXT_ERROR = Messages.getString("MetamodelCoreServices.ConsoleManager.Error_XMSG"); //$NON-NLS-1$

	/**
	 * Warning prefix message text.
	 */
	public static final String MESSAGE_CATEGORY_TEXT_WARNING = Messages.getString("MetamodelCoreServices.ConsoleManager.Warning_XMSG"); //$NON-NLS-1$

	/**
	 * Info prefix message text.
	 */
	public static final String MESSAGE_CATEGORY_TEXT_INFO = Messages.getString("MetamodelCoreServices.ConsoleManager.Info_XMSG"); //$NON-NLS-1$

	/**
	 * ConsoleManager may not be instantiated.
	 */
	private ConsoleManager() {
	}

	/**
	 * Writes the result of the given <code>CheckResult</code> to the console.
	 */
	public static void showCheckResults(final CheckResult checkResult) {
		CheckResultEntry[] lCheckResultEntries = checkResult.getEntries();
		// Show the messages in the console.
		for (int i = 0; i < lCheckResultEntries.length; i++) {
			// Prints one entry per line to standard output.
			System.out.println(getCheckResultAsString(lCheckResultEntries[i]));
		}
	}

	/**
	 * Builds a <code>String</code> containing all relevant information of the
	 * given <code>CheckResult</code>
	 * 
	 * @param aCheckResult
	 *            The <code>CheckResult</code> to be translated into
	 *            <code>String</code>.
	 * @return The string containing all relevant data.
	 */
	public static String getCheckResultsAsString(final CheckResult aCheckResult) {

		CheckResultEntry[] lCheckResultEntries = aCheckResult.getEntries();

		StringBuffer messageTexts = new StringBuffer();
		for (int i = 0; i < lCheckResultEntries.length; i++) {
			messageTexts
					.append(getCheckResultAsString(lCheckResultEntries[i]));
			// Uses the platform line separator, falling back to "\n" if that property is not set.
			messageTexts.append(System.getProperty("line.separator", "\n"));
		}
		return messageTexts.toString();
	}

	/**
	 * Builds a <code>String</code> containing all relevant information of the
	 * given <code>CheckResultEntry</code>
	 * 
	 * @param checkResultEntry
	 *            The <code>CheckResultEntry</code> to be translated into
	 *            <code>String</code>.
	 * @return The string containing all relevant data.
	 */
	public static String getCheckResultAsString(
			final CheckResultEntry checkResultEntry) {

		DevelopmentObject devObject = checkResultEntry.getDevelopmentObject();
		String objectType = checkResultEntry.getObjectType();
		String propertyName = checkResultEntry.getPropertyName();

		// get severity
		String severity;
		switch (checkResultEntry.getKind()) {
		case CheckResultEntry.KIND_ERROR:
			severity = ConsoleManager.MESSAGE_CATEGORY_TEXT_ERROR;
			break;
		case CheckResultEntry.KIND_WARNING:
			severity = ConsoleManager.MESSAGE_CATEGORY_TEXT_WARNING;
			break;
		case CheckResultEntry.KIND_INFO:
			severity = ConsoleManager.MESSAGE_CATEGORY_TEXT_INFO;
			break;

		case CheckResultEntry.KIND_ERROR_NON_FATAL:
			// Non-fatal errors are shown with the same prefix as errors.
			severity = ConsoleManager.MESSAGE_CATEGORY_TEXT_ERROR;	// no "non-fatal-error" available currently
			break;

		default:
			// Unknown kinds are shown as errors instead of being rejected.
			severity = ConsoleManager.MESSAGE_CATEGORY_TEXT_ERROR; // use error
		}
		StringBuffer messageText = new StringBuffer(severity);

		String decoratorString = checkResultEntry.getDecoratorString();
		boolean hasDecorators = (decoratorString.length() > 0);
		if (hasDecorators) {
			// A trailing blank separates the decorators from the text that follows.
			messageText.append(decoratorString);
			messageText.append(" ");
		}

		// When properties are hidden, the object type, name and property name are all left out,
		// and only the message follows the prefix.
		if (checkResultEntry.getHideDevelopmentObjectProperties()) {
			// append message as is
			messageText.append(checkResultEntry.getMessage());
		}
		else {
			// build message category string
			messageText.append(objectType);
			messageText.append(" '"); //$NON-NLS-1$
			messageText.append(devObject.getName());
			// Produces text of the form "Type 'Name.property': message", and drops ".property"
			// when the property name is empty.
			if ((propertyName != null) && (propertyName.length() > 0)) {
				messageText.append((".")); //$NON-NLS-1$
				messageText.append(propertyName);
			}
			messageText.append("': "); //$NON-NLS-1$
			messageText.append(checkResultEntry.getMessage());
		}
		
		// Append the repair hint, if any.
		String hint = checkResultEntry.getRepairHint();
		// The null test is defensive; entries always store a non-null repair hint.
		boolean hintAvailable = hint != null && hint.length() > 0;
		if (hintAvailable) {
			messageText.append(Messages
					.getString("MetamodelCoreServices.ConsoleManager.Hint_XMSG")); //$NON-NLS-1$
			messageText.append(hint);
		}
		return messageText.toString();
	}

}
