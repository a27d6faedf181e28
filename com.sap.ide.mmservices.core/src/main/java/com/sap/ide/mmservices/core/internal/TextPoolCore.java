/*
 * Maps integer error codes to localized message texts through one lazily created shared instance.
 * Callers get that instance with getInstance and pass one of the code constants to getText, which
 * returns the message stored under a fixed key for that code. Unknown codes fall back to a
 * not-found message with the number appended.
 */
package com.sap.ide.mmservices.core.internal;

import com.sap.ide.mmservices.core.AbstractTextPool;
import com.sap.ide.mmservices.core.Messages;

public class TextPoolCore extends AbstractTextPool {
	protected static TextPoolCore mTextPool;

	public static final int ERROR_INVALID_IDENTIFIER = 1;
	public static final int ERROR_EMPTY_IDENTIFIER = 2;
	public static final int ERROR_IDENTIFIER_FIRST_LETTER_UPPER_CASE = 3;
	public static final int ERROR_PACKAGE_CONTAINS_SPACE = 4;
	public static final int ERROR_PATH_INVALID = 5;
	public static final int ERROR_EXCEPTION_OCURRED = 6;
	public static final int ERROR_SERVICE_DISPOSED = 7;

	/**
	 * This code stands apart from the validation codes 1 to 7, but getText handles it like the
	 * others.
	 */
	public static final int ERROR_REFACTORING_NO_OBJECTS = 50;

	/**
	 * Creates the instance on the first call and keeps it in mTextPool, so later calls return the
	 * same object.
	 */
	public static final TextPoolCore getInstance() {
		if (mTextPool == null) {
			mTextPool = new TextPoolCore();
		}

		return mTextPool;
	}

	public String getText(int textId) {
		switch (textId) {
		case ERROR_INVALID_IDENTIFIER:
			return Messages.getString("MetamodelCoreServices.Textpool.IdentifierNotValid_XMSG"); //$NON-NLS-1$
		case ERROR_EMPTY_IDENTIFIER:
			return Messages.getString("MetamodelCoreServices.Textpool.IdentifierEmpty_XMSG"); //$NON-NLS-1$
		case ERROR_IDENTIFIER_FIRST_LETTER_UPPER_CASE:
			return Messages.getString("MetamodelCoreServices.Textpool.IdentifierNotValid1_XMSG"); //$NON-NLS-1$
		case ERROR_PACKAGE_CONTAINS_SPACE:
			return Messages.getString("MetamodelCoreServices.Textpool.PackagesNotContainSpaces_XMSG"); //$NON-NLS-1$
		case ERROR_PATH_INVALID:
			return Messages.getString("MetamodelCoreServices.Textpool.PathInvalid_XMSG"); //$NON-NLS-1$
		case ERROR_EXCEPTION_OCURRED:
			return Messages.getString("MetamodelCoreServices.Textpool.ExceptionOccured_XMSG"); //$NON-NLS-1$
		case ERROR_SERVICE_DISPOSED:
			return Messages.getString("MetamodelCoreServices.Textpool.ServiceAlreadyDisposed_XMSG"); //$NON-NLS-1$
		case ERROR_REFACTORING_NO_OBJECTS:
			return Messages.getString("MetamodelCoreServices.Textpool.NoObjectToRefactor_XMSG"); //$NON-NLS-1$
		// Any other code, for example 8, gives the not-found text with "8" appended directly, with
		// no separator added here.
		default:
			return Messages.getString("MetamodelCoreServices.Textpool.NotFound_XMSG") + textId; //$NON-NLS-1$
		}
	}
}
