package com.sap.ide.metamodel.core.services;

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MMCCheckServices
{

	/**
	 * Result of a check made within MMCCheckServices.
	 */
	public static class CheckResult
	{
		CheckResult(boolean ok, String message)
		{
			this.mMessage = message;
			this.mOk = ok;
		}
		/**
		 * Was the check for the given argument successful?
		 */
		boolean mOk = false;

		/**
		 * In case of unsuccessful check, the result of the check
		 * should contain a message which can be taken by the
		 * client to provide information to its end user.
		 * The message should be already nl'ized.
		 * In case of successful check, this may be null.
		 */
		String mMessage = null;
		
		
		/**
		 * See {@link CheckResult#mMessage}.
		 */
		public String getMessage()
		{
			return mMessage;
		}
		/**
		 * See {@link CheckResult#mOk}.
		 */
		public boolean isOk()
		{
			return mOk;
		}
		/**
		 * See {@link CheckResult#mMessage}.
		 */
		public void setMessage(String message)
		{
			mMessage = message;
		}
		/**
		 * See {@link CheckResult#mOk}.
		 */
		public void setOk(boolean ok)
		{
			mOk = ok;
		}
		
	}

	/**
	 * Checks that the property 'name' of the MDO is not longer than 30 characters.
	 * Returns a warning status if it is longer, an ok status otherwise.
	 */
	public static IStatus isValidMDONameLength(String name) {
		// A null name throws NullPointerException. Exactly 30 characters is still accepted.
		if (name.length() > 30) {
			return new Status(IStatus.WARNING, MetamodelCoreEclipsePlugin.getDefault().getBundle().getSymbolicName(), IStatus.WARNING, TextPool.getInstance().getText(445), null);
		}

		// The OK status carries an empty message, not null.
		return new Status(IStatus.OK, MetamodelCoreEclipsePlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, "", null); //$NON-NLS-1$
	}


	/**
	 * Checks if the property 'name' of the MDO does consist of chars that are not allowed for a filename
	 */
	public static CheckResult isValidMDOName(String name)
	{
		return isValidFileName(name);
	}

	/**
	 * Returns ok, if the file name only constists of valid characters.
	 */
	public static CheckResult isValidFileName(String name)
	{
		// The identifier rules are checked first, so the workspace name validation only sees names
		// made of ASCII letters, digits and underscores.
		CheckResult checkResult = isValidIdentifier(name);
		if (!checkResult.isOk())
		{
			return checkResult;
		}

		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IStatus status = ws.validateName(name, IResource.FILE);

		// Any warning from the workspace also rejects the name.
		if (status.getSeverity() == IStatus.OK)
		{
			return(new CheckResult(true, null));
		}
		else
		{
			return(new CheckResult(false, status.getMessage()));
		}
	}

	/**
	 * Returns ok, if the identifier is not empty, does not start with a digit or an underscore
	 * and only consists of letters A-Z, a-z, digits and underscores.
	 */
	public static CheckResult isValidIdentifier(String s)
	{
		// The empty or null case and a leading digit or underscore share the same failure message
		// as a bad character.
		if (s == null || s.length() <= 0 || Character.isDigit(s.charAt(0)) || s.charAt(0) == '_'){
			return getFailedResult(s);
		}

		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Character.isDigit also accepts non-ASCII digits, so those pass here while non-ASCII
			// letters do not.
			if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_' || Character.isDigit(c))){
				return getFailedResult(s);
			}
		}
		return new CheckResult(true, null);
	}

	private static CheckResult getFailedResult(String s)
	{
		String message = 
			TextPool.getInstance().getText(444, s);
		return new CheckResult(false, message);
	}


}
