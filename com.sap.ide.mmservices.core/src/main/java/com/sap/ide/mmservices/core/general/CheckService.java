package com.sap.ide.mmservices.core.general;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.mmservices.core.ServiceStatus;
import com.sap.ide.mmservices.core.internal.TextPoolCore;

/**
 * Performs basic checks.
 * 
 */
public class CheckService {
	private static final TextPoolCore mTextPool = TextPoolCore.getInstance();

	/**
	 * Check an String to be a valid identifier.
	 * 
	 * A..Z, a..z, digits, underscore and the given other characters form a
	 * valid identifier. The first character must be neither a digit nor an
	 * underscore.
	 * 
	 * @param string
	 *            The String to be checked.
	 * @param otherChars
	 *            Other acceptable chars
	 * @return <code>true</code> if <code>s</code> is ok, <code>false</code>
	 *         otherwise.
	 */
    public static final boolean isValidIdentifier (String string, String otherChars) {
      // A null or empty string is rejected here, so the loop below never sees an empty input; the
      // first-character rule is checked once, before the per-character loop.
      if (string == null || string.length () <= 0 ||
        Character.isDigit (string.charAt (0)) || string.charAt (0) == '_') {
          return false;
        } else {
          for (int i = 0; i < string.length (); i++) {
            char c = string.charAt (i);
			// Only ASCII letters pass the range tests, but Character.isDigit also accepts
			// non-ASCII digits; otherChars must not be null, since indexOf is called on it for any
			// other character.
			if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z')
					&& c != '_'
					&& !Character.isDigit(c)
					&& otherChars.indexOf(c) == -1) {
						return false; //invalid character
					}
          }
        }
        return true;
    }

	/**
	 * Same check with no extra characters allowed, e.g. "a_1" is valid, "a-1" is not.
	 */
	public static final boolean isValidIdentifier (String string) {
		return isValidIdentifier(string, "");		
	}
		
	/**
	 * Checks a package name.
	 * 
	 * @param packageName the package name to check
	 * 
	 * @return returns ServiceStatus.OK_STATUS, if the package name is valid.
	 */
	public static ServiceStatus isValidPackage(String packageName) {
		// A null packageName throws here rather than returning an error status.
		if (packageName.length() <= 0) {
			return new ServiceStatus(4, mTextPool.getText(2),
					null);
		}
		// Only the plain space character is rejected here; any further naming rules come from the
		// naming service below.
		if (packageName.indexOf(" ") != -1) { //$NON-NLS-1$
			return new ServiceStatus(4, mTextPool.getText(4),
					null);
		}
		try {
			Metamodel.getNamingService().checkMainDevelopmentObjectPackage(
					packageName);
		} catch (IllegalNamingException e) {
			// The naming service's own message is passed on, so the status text names the actual
			// violation.
			return new ServiceStatus(4, e.getMessage(), e);
		}
		// The package name seems to be valid
		return ServiceStatus.OK_STATUS;
	}

	/**
	 * Checks a MDO path.
	 * 
	 * @param metamodel the metamodel to use for check
	 * @param metaClass the meta class of the MDO
	 * @param mdoName the name of the MDO
	 * @param packageName the package name of the MDO
	 * @param sourceId the source identifier that indicates the source
	 *            where the MDO is stored
	 * 
	 * @return returns ServiceStatus.OK_STATUS, if the MDO path is valid.
	 */
	public static ServiceStatus isValidMDOPath(Metamodel metamodel,
			MDOEnum metaClass, String mdoName, String packageName,
			SourcePathIdentifier sourceId) {
		// A false result and an IllegalNamingException both yield severity 4, but with different
		// texts from the text pool.
		try {
			boolean isValid = Metamodel.getNamingService()
					.isValidMainDevelopmentObjectPath(metamodel, mdoName,
							packageName, metaClass, sourceId);
			if (!isValid) {
				String msg = mTextPool.getText(5);
				return new ServiceStatus(4, msg);
			}
		} catch (IllegalNamingException e) {
			String msg = mTextPool.getText(6);
			return new ServiceStatus(4, msg, e);
		}
		// The MDO path seems to be valid
		return ServiceStatus.OK_STATUS;
	}

	/**
	 * Check if the language of the metamodel equals the development component language.
	 *
	 * @return <code>true</code> if the languages are equal
	 */
	public static boolean isValidMetamodelLanguage(Metamodel metamodel, String developmentComponentLanguage) {
		String metamodelLanguage = metamodel.getLanguage();
		// A null metamodel language throws; a null component language just gives false.
		return metamodelLanguage.equals(developmentComponentLanguage);
	}

}
