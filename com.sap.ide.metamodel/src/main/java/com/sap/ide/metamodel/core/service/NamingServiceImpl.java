package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.service.NamingService;

import java.util.StringTokenizer;

/**
 * This class provides naming checks for metamodel objects, i.e. MDO names, MDO
 * packages and other development object names.
 */
public class NamingServiceImpl implements NamingService {

	/**
	 * Created lazily on the first getInstance call.
	 */
	private static NamingServiceImpl sInstance = null;

	/**
	 * Names reserved by Windows that cannot be used as file or folder names.
	 */
	private static String[] sForbiddenMDONames = { "aux", "clock$",
			"com1", "com2", "com3", "com4", "com5", "com6", "com7",
			"com8", "com9", "con", "lpt1", "lpt2", "lpt3", "lpt4",
			"lpt5", "lpt6", "lpt7", "lpt8", "lpt9", "nul", "prn" };

	/**
	 * Constructor.
	 */
	private NamingServiceImpl() {		
	}

	/**
	 * Get a Singleton instance.
	 * 
	 * @return The singleton
	 */
	public static NamingServiceImpl getInstance() {		
		if (sInstance == null) {
			sInstance = new NamingServiceImpl();
		}

		return sInstance;
	}

	/**
	 * Test whether the <code>pName</code> string is a
	 * <code>DevelopmentObject</code> name or not.
	 * 
	 * @param pName The <code>DevelopmentObject</code> name that shall be
	 * 			    checked.
	 * 
	 * @return <code>true</code> if the pName is a valid
	 * 		   Development Object name, <code>false</code>
	 * 		   otherwise.
	 */
	public boolean isValidDevelopmentObjectName(String pName) {
		try {
			// The exception serves only as the false answer; its message is dropped.
			checkDevelopmentObjectName(pName);
		} catch (IllegalNamingException ex) {
			return false;
		}

		return true;
	}

	/**
	 * Test whether the <code>pMDOName</code> string is a
	 * <code>MainDevelopmentObject</code> name or not.
	 * 
	 * @param pMDOName The <code>MainDevelopmentObject</code> name that shall
	 * 				   be checked.
	 * 
	 * @return <code>true</code> if the pMDOName is a valid
	 * 		   Main Development Object name, <code>false</code>
	 * 		   otherwise.
	 */
	public boolean isValidMainDevelopmentObjectName(String pMDOName) {
		try {
			checkMainDevelopmentObjectName(pMDOName);
		} catch (IllegalNamingException ex) {
			return false;
		}

		return true;
	}

	/**
	 * Test whether the <code>pMDOPackage</code> string is a
	 * <code>MainDevelopmentObject</code> package or not.
	 * 
	 * @param pMDOPackage The <code>MainDevelopmentObject</code> package that shall
	 * 				   be checked.
	 * 
	 * @return <code>true</code> if the <code>pMDOPackage</code> is a valid
	 * 		   Main Development Object package, <code>false</code>
	 * 		   otherwise.
	 */
	public boolean isValidMainDevelopmentObjectPackage( String pMDOPackage ) {
		try {
			checkMainDevelopmentObjectPackage( pMDOPackage );
		} catch (IllegalNamingException ex) {
			return false;
		}

		return true;
	}

	/**
     * Test whether a <code>MainDevelopmentObject</code> can be created with the
     * given parameters without causing an exception due to a too long path name.
	 * 
	 * @param pMetamodel The metamodel.
	 * @param pMDOName The name.
	 * @param pPackage The package.
	 * @param pType The type.
	 * @param pSourcePathIdentifier Identifies the source path used to translate
	 *        the MainDevelopmentObject to a file system path.
	 *
	 * @return <code>true</code> if a path to the <code>MainDevelopmentObject</code> can
	 *         be computed, otherwise <code>false</code>.
	 */
	public boolean isValidMainDevelopmentObjectPath(
			Metamodel pMetamodel, 
			String pMDOName,
			String pPackage, 
			MDOEnum pType,
			SourcePathIdentifier pSourcePathIdentifier) throws IllegalNamingException {
		// Naming failures become false rather than being thrown. Other exceptions raised while
		// computing the path still propagate.
		try {
			checkMainDevelopmentObjectPath(pMetamodel, pMDOName, pPackage, pType, pSourcePathIdentifier);
		} catch (IllegalNamingException ex) {
			return false;
		}

		return true;
	}

	/**
	 * Check the validity of a <code>DevelopmentObject</code> by validating
	 * its name.	 
	 * 
	 * Checks that the name is neither empty nor <code>null</code>.
	 * 
	 * @param pName The <code>DevelopmentObject</code> name.
	 * 
	 * @throws IllegalNamingException if the name is null or empty
	 */
	public void checkDevelopmentObjectName(String pName)
	  throws IllegalNamingException {
		if (pName == null) {
			throw new IllegalNamingException("The name is null.");
		}

		if (pName.length() == 0) {
			throw new IllegalNamingException("The name is empty.");
		}
	}

	/**
	 * Check the validity of a <code>MainDevelopmentObject</code> by validating
	 * its name.	 
	 * - Each character must be in [A-Za-z0-9_$].
	 * - No Windows reserved names.
	 * 
	 * @param pName The <code>MainDevelopmentObject</code> name.
	 * 
	 * @throws IllegalNamingException if the name is null, empty, contains 
	 *             illegal characters or is one of the Windows reserved names
	 */
	public void checkMainDevelopmentObjectName(String pName)
	  throws IllegalNamingException {
		// A name must not be null and it must be non-empty
		if (pName == null) {
			throw new IllegalNamingException("The name is null.");
		}

		if (pName.length() == 0) {
			throw new IllegalNamingException("The name is empty.");
		}

		// Check for Windows reserved names
		for (int i = 0; i < sForbiddenMDONames.length; i++) {
			// Case-insensitive, so "CON" and "Con" are rejected. Only exact matches count, so
			// "con1" passes this step.
			if (pName.equalsIgnoreCase(sForbiddenMDONames[i])) {
				throw new IllegalNamingException("The file name \""
						                         + pName
						                         + "\" is reserved under Windows.");
			}
		}
    
		// Check the characters that are allowed in the name
		for (int i = 0; i < pName.length(); i++) {
			char c = pName.charAt(i);

			// Letters are limited to ASCII, but Character.isDigit also accepts non-ASCII digits.
			// Unlike package segments, a name may start with a digit.
			if (!((c >= 'A' && c <= 'Z')
			      || (c >= 'a' && c <= 'z')
				  || (c == '_')
				  || (c == '$')
				  || (Character.isDigit(c)))) {
				throw new IllegalNamingException("The name contains the illegal character '"
						                         + c + "'.");
			}
		}
	}

	/**
	 * Check the validity of a <code>MainDevelopmentObject</code> by validating
	 * its package. The package string can be of arbitrary length and may be
	 * empty. The package string is composed of package delimiters (a dot) and
	 * names. The names must not start with a digit and the characters are
	 * allowed from the sets [A-Za-z0-9_$].
	 * 
	 * @param pPackage The <code>MainDevelopmentObject</code> package.
	 * 
	 * @throws IllegalNamingException if the package is null, contains illegal
	 *             characters, one of the Windows reserved names or consecutive
	 *             dots.
	 */
	public void checkMainDevelopmentObjectPackage(String pPackage) throws IllegalNamingException {
		if (pPackage == null) {
			throw new IllegalNamingException("The package is null.");
		}

		// Local convenience
		int length = pPackage.length();

		// An empty package is valid and stands for the root folder (see getMDOPath).
		if (length == 0) {
			return;
		}

		// Package must not start with a dot
		if (pPackage.charAt(0) == '.') {
			throw new IllegalNamingException("The package starts with a dot.");
		}

		// Package must not end with a dot
		if (pPackage.charAt(length - 1) == '.') {
			throw new IllegalNamingException("The package ends with a dot.");
		}

		// Package must not contain two or more consecutive dots
		int lPos = 0;

		// Searching from lPos + 1 never revisits index 0, which was already checked above.
		// Example: "a..b" finds a dot at 1, sees another dot at 2, and throws.
		while ((lPos != -1) && (lPos < length - 1)) {
			lPos = pPackage.indexOf('.', lPos + 1);
			// The last dot was already rejected above, so lPos + 1 is always a valid index here.
			if ((lPos != -1) && (lPos < length - 1)) {
				if (pPackage.charAt(lPos + 1) == '.') {
					throw new IllegalNamingException("The package contains consecutive dots.");
				}
			}
		}

		// Check the characters of each package segment
		StringTokenizer lTokenizer = new StringTokenizer(pPackage, new String(new char[] { '.' }));

		while (lTokenizer.hasMoreTokens()) {
			String lToken = lTokenizer.nextToken();
      
			// Check for Windows reserved names
			for (int i = 0; i < sForbiddenMDONames.length; i++) {
				// Segments are checked like names because each becomes a folder name on disk.
				if (lToken.equalsIgnoreCase(sForbiddenMDONames[i])) {
					throw new IllegalNamingException("The package segment \""
				                                     + lToken
				                                     + "\" cannot be used "
				                                     + "as a folder name under "
				                                     + "Windows.");
				}
			}
      
			for (int i = 0; i < lToken.length(); i++) {
				char c = lToken.charAt(i);

				// A segment must not start with a digit
				if ((i == 0) && (Character.isDigit(c))) {
					throw new IllegalNamingException("A package segment starts with a digit.");
				}

				if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c == '_') || (c == '$') || (Character
				    .isDigit(c)))) {
					throw new IllegalNamingException("The package contains the illegal character '"
					                                 + c + "'.");
				}
			}
		}
	}


    /**
     * Check whether a <code>MainDevelopmentObject</code> can be created with 
     * the given parameters without causing an exception due to a too long path name.
     * 
     * @param pMetamodel The metamodel.
     * @param pMDOName The name.
     * @param pPackage The package.
     * @param pType The <code>MDOEnum</code> type.
     * @param pSourcePathIdentifier Identifies the source path used to compute the path.
     *
     * @throws IllegalNamingException No valid path to the given MainDevelopmentObject could be computed.
     */
    public void checkMainDevelopmentObjectPath(
            Metamodel pMetamodel, 
            String pMDOName, 
            String pPackage, 
            MDOEnum pType,
            SourcePathIdentifier pSourcePathIdentifier) throws IllegalNamingException {
        // first check name and package
        checkMainDevelopmentObjectName(pMDOName);
        // Name and package are validated first, so the path computation only ever sees values that
        // passed these checks.
        checkMainDevelopmentObjectPackage(pPackage);

        // now check complete path
        MDOPath lAbsolutePath = PersistenceService.getInstance(pMetamodel).getFileSystemService()
                .computeAbsolutePathNoLogging(pMetamodel.getMDOLocator(), 
                                              pPackage, 
                                              pMDOName, 
                                              pType,
                                              pSourcePathIdentifier);
        // A null path is reported as a naming failure. The message suggests path length as the
        // likely cause.
        if (lAbsolutePath == null) {
            // The message joins package and name with a dot even when the package is empty, for
            // example ".X".
            String lMessage = "Could not get a valid path for " + pType + " \"" + pPackage + "." + pMDOName + "\" (path too long?)"; 
            throw new IllegalNamingException(lMessage);
        }
    }

}
