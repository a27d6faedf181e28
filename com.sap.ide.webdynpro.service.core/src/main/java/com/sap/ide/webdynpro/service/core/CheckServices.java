package com.sap.ide.webdynpro.service.core;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.services.TextPool;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.swt.widgets.Text;

/**
 * Class to support checking / validation of data entered
 * by the user in dialogs.
 *
 */
public class CheckServices {

	private static final CoreTextPool mCoreTextPool = CoreTextPool.getInstance();

	/**
	 * This is a private constructor, so that the class cannot be 
	 * instantiated.
	 */
	private CheckServices() {}

	/**
	 * Checks if the passed String is a valid identifier. A valid identifier
	 * is a String that
	 *     - only consists of ASCII letters, digits or '_'
	 *     - does not start with a digit or '_'
	 *
	 * @param identifier The String to be checked (invalid if it is null).
	 *
	 * @return true if the String is a valid identifier, false otherwise.
	 */
	public static final boolean isValidIdentifier(String identifier) {
		return isValidIdentifier(identifier, null);
	}

	/**
	 * Checks if the passed String is a valid identifier. A valid identifier
	 * is a String that
	 *     - only consists of ASCII letters, digits, '_' or one of the characters specified as valid by the passed String
	 *     - does not start with a digit or '_'
	 *
	 * @param identifier The String to be checked (invalid if it is null).
     * @param additionallyValidChars A String containing characters that are valid
     *                               for this identifier that do not qualify as letters,
     *                               digits or '_'. (ignored if it is null)
	 *
	 * @return true if the String is a valid identifier, false otherwise.
	 */
	public static final boolean isValidIdentifier(String identifier, String additionallyValidChars) {
		// Null and empty strings are both invalid.
		if (identifier == null || identifier.length() <= 0)
			return false;

		// MUST NOT start with digit
		if (Character.isDigit(identifier.charAt(0)))
			return false;

        // MUST NOT start with _
        if (identifier.charAt(0) == '_')
            return false;
				
		// check every character of the String
		for (int position = 0; position < identifier.length(); position++) {
			char currentChar = identifier.charAt(position);
			// Letters are ASCII only, but Character.isDigit accepts any Unicode digit, not just 0
			// to 9.
			if (!((currentChar >= 'A' && currentChar <= 'Z') ||
				  (currentChar >= 'a' && currentChar <= 'z') ||
				    currentChar == '_') &&
                !Character.isDigit(currentChar))
            {
				// Extra characters are allowed anywhere except the first position when that
				// character is a digit or '_', which is rejected before this loop.
				if (additionallyValidChars != null &&
					 additionallyValidChars.indexOf(currentChar) != -1)
					 continue;
				return false;
			}
		}
		// no invalid characters found -> valid
		return true;
	}

	/**
	 * Checks if the source path is valid (that means if it is non-null)
	 * 
	 * @param sourcePath 	The source path to be checked
	 * 
	 * @return error message if source path is <code>null</code>;
	 * 						 otherwise <code>null</code>.
	 */
	public static String isSourcePathValid (IPackageFragmentRoot sourcePath) {
		if (sourcePath == null) {
			return mCoreTextPool.getText (28);
		} else {
			return null;
		}
	}

	/**
	 * Checks if the given main development object exists in its metamodel.
	 * 
	 * @param mdo 		The main development object to be checked
	 * 
	 * @return <code>false</code> if the object is <code>null</code> or does not exist,
	 *         otherwise <code>true</code>
	 */
	public static boolean isValidMDO (MainDevelopmentObject mdo) {
		if (mdo == null) {
			return false;
		} else {
			// Assumes every MainDevelopmentObject is also a DevelopmentObject whose root is a
			// MetamodelObject; otherwise the casts throw ClassCastException.
			Metamodel metamodel = ((MetamodelObject) ((DevelopmentObject) mdo).getParent ().getRoot ()).getMetamodel ();
			return metamodel.objectExists (mdo.getPackage (), mdo.getName (), ((DevelopmentObject) mdo).getKey ().getMDOType ());
		}
	}

    /**
     * Operation to check if the entered package is a valid one.
     * Checks the Java package conventions and the metamodel package naming rules.
     * @param pkg not <code>null</code>
     * @return <code>IStatus</code> describing the result; <code>IStatus.OK</code> if the package is valid.
     */
    public static IStatus isValidPackage(String pkg) {
        String pluginID = ((Plugin)ServiceCorePlugin.getDefault()).getBundle().getSymbolicName();
        IStatus javaNamingStatus = JavaConventions.validatePackageName(pkg);
        // Java naming is checked first; if it fails, its status is returned unchanged and the
        // metamodel rules are not consulted.
        if (javaNamingStatus.isOK()) {
            try {
                Metamodel.getNamingService().checkMainDevelopmentObjectPackage(pkg);
			} catch (IllegalNamingException ex) {
				return new Status(IStatus.ERROR, pluginID, -1, ex.getMessage(), ex);
            }
            // Spaces are rejected explicitly after both naming checks pass.
            if (pkg.indexOf(" ") != -1) {
                String regexErrMsg = mCoreTextPool.getText(32);
                return new Status(IStatus.ERROR,pluginID,-1, regexErrMsg, null);        
            }
			// A name of 60 or more characters is still accepted but yields a WARNING, whose code
			// is IStatus.WARNING instead of -1.
			if(pkg.length() >= 60){				
			  return new Status(IStatus.WARNING,
								((Plugin)ServiceCorePlugin.getDefault()).getBundle().getSymbolicName(),
								IStatus.WARNING,
								TextPool.getInstance().getText(445), null);
			}
            return new Status(IStatus.OK,pluginID,IStatus.OK, "",null);
        } else {
            return javaNamingStatus;
        }
    }

	/**
	 * Operation to check if the entered source path is a valid one.
	 * 
	 * @param packageFragmentRoot <code>IPackageFragmentRoot</code>
	 * @return <code>IStatus</code> the error status if the source path is missing or unknown, otherwise OK
	 */
	public static IStatus isValidSourcePath(IPackageFragmentRoot packageFragmentRoot) {
		String pluginID = ((Plugin)ServiceCorePlugin.getDefault()).getBundle().getSymbolicName();
		if (packageFragmentRoot == null) { 
			return new Status(IStatus.ERROR,pluginID,-1, mCoreTextPool.getText(28), null);
		} else if (!packageFragmentRoot.exists()) {
			return new Status(IStatus.ERROR,pluginID,-1, mCoreTextPool.getText(42), null);
		} else {
			return new Status(IStatus.OK,pluginID,IStatus.OK, "",null);
		}
	}

    /**
     * Checks if the first character that was input via keyboard is upper case;
     * if not - make it so! And set the caret position to behind this 
     * first character.
     * 
     * @param textField
     * @return String
     */

    public static String checkFirstCharacter(final Text textField) {

        String nameInput = textField.getText();

        // check if caret is set to position 1
        if (textField.getCaretPosition() == 1) {

            // make first character of nameInput upper case (if upper-casing changes it)
            char charToCheck = nameInput.charAt(0);
            char charToCheckUpperCase = Character.toUpperCase (charToCheck);
            if (charToCheckUpperCase != charToCheck) {
                char[] c = nameInput.toCharArray();
                c[0] = charToCheckUpperCase;
                nameInput = new String (c);               
                textField.setText (nameInput);

                // set caret position to one
                textField.setSelection (1, 1);
            }
        }
        return nameInput;
    }
	
    /**
     * Convert text field text to lower case if it contains upper case letters
     * and the caret is at the end of the text.
     *
     * @param textField Pass Text widget to be operated on
     * @return String
     */
    public static String convertToLowerCase (final Text textField) {

        String packageInput = textField.getText ();

        // check if String contains any upper case characters
        boolean checkContainsUpperCase = false;
        char[] c = packageInput.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (Character.isUpperCase (c[i])) {
                checkContainsUpperCase = true;
                break;
            }
        }
        
        // if there are no upper case characters, simply return the String and do nothing
        if (!checkContainsUpperCase) {
            return packageInput;
        }
       
        // if there are upper case letters, only proceed if the cursor is at the end of the text
        if ((packageInput.length() > 0) && (textField.getCaretPosition () == packageInput.length())) {

            // make all characters of nameInput lower case
            packageInput = packageInput.toLowerCase();            
            textField.setText (packageInput);

            // set caret position to end of String
            textField.setSelection (packageInput.length(), packageInput.length());
        }
        return packageInput;
    }
    
    /**
     * Check if the combination of entered name, package and source path form a valid
     * MDO path.
     */
   public static IStatus isValidMDOPath (final Metamodel mdoFactory,
            final MDOEnum pObjectType, final String mdoName, final String mdoPackage,
            final SourcePathIdentifier cpSpecification) {

        String pluginID = ((Plugin) ServiceCorePlugin.getDefault()).getBundle()
                .getSymbolicName();

        try {
            boolean isValidMDOPath = Metamodel.getNamingService().isValidMainDevelopmentObjectPath (mdoFactory, mdoName, mdoPackage, pObjectType, cpSpecification);
            if (!isValidMDOPath) {
                String pathInvalid = mCoreTextPool.getText (43);
				// Both failures use status code 4; the naming exception is attached as the cause,
				// while an invalid path has none.
				return new Status (IStatus.ERROR, pluginID, 4, pathInvalid, null);
            }
		} catch (IllegalNamingException illegalNamingException) {
			String exception = mCoreTextPool.getText (44);
            return new Status (IStatus.ERROR, pluginID, 4, exception, illegalNamingException);
        }
        return new Status (IStatus.OK, pluginID, IStatus.OK, "", null);
    }
	
}
