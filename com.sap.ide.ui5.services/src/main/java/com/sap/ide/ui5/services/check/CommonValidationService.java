package com.sap.ide.ui5.services.check;

import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.services.Messages;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Static name and identifier checks shared by the control and library validators; each appends
 * diagnostics to a caller's chain or returns a result, and none keeps any state.
 */
public class CommonValidationService {
	
	/**
	 * Names longer than this many characters draw a warning, not an error; a name of exactly 30
	 * characters still passes.
	 */
	public static final int MAX_NAME_LENGTH = 30;
	
	public static void isValidFileName(String name, BasicDiagnostic basicDiagnosticChain){
		// The workspace check runs first so that a name the platform rejects is reported with the
		// platform's own severity, code and message.
		IStatus status = ResourcesPlugin.getWorkspace().validateName(name, IResource.FILE);
		
		if (!status.isOK()) {
			BasicDiagnostic diagnostic = new BasicDiagnostic(status.getSeverity(),"CommonValidationService.isValidArtifactName()",status.getCode(), status.getMessage(), new Object[] { name });
			basicDiagnosticChain.add(diagnostic);
			// Only one diagnostic is added per call: once the workspace check fails, the length
			// check is skipped.
			return;
		}
		// Reached only for names the workspace accepts, so an overlong name is flagged only when
		// it is otherwise valid.
		Diagnostic lengthStatus = CommonValidationService.isValidArtifactNameLength(name);
		if(lengthStatus.getSeverity() != Diagnostic.OK){
			basicDiagnosticChain.add(lengthStatus);
			return;
		}
		return;
	}

	/**
	 * Check whether the length of the MDOName falls within the MDO name length limit.
	 * 
	 * @param name
	 *            name to be validated for length.
	 */
	public static Diagnostic isValidArtifactNameLength(String name) {
		// A null name throws here, because there is no null check before the length test.
		if (name.length() > MAX_NAME_LENGTH) {
			BasicDiagnostic diagnostic = new BasicDiagnostic(
					Diagnostic.WARNING, "CommonValidationService.isValidMDONameLength()",
					Diagnostic.WARNING, Messages.getString(
							"UI5ServicePlugin.CommonValidationService.TooLongName_XMSG"),
							new Object[] {});
			// The warning carries an empty data array, so the offending name is not attached to
			// it.
			return diagnostic;
		}
		return BasicDiagnostic.OK_INSTANCE;
	}
	
	/**
	 * To check whether the special character in the given string is equivalent to '_'.
	 * 
	 * @param value
	 *            string to be validated for special character.
	 * @see isValidIdentifier(String value, String alsoValid, boolean allowPrivate)
	 */
	public final static boolean isValidIdentifier(String value, String alsoValid) {
		// Private names are refused by default: a leading underscore fails unless the
		// three-argument form is called with allowPrivate true.
		return isValidIdentifier(value, alsoValid, false);
	}

	/**
	 * To check whether the special character in the given string is equivalent to '_' and also to
	 * check whether the first character is '_' and fail or not ,based
	 * on the allowPrivate flag.
	 * 
	 * @param value
	 *            string to be validated for special character.
	 * @param allowPrivate
	 *            - flag to denote if the corressponding artifact allows or not allows private keyword.
	 */
	public static boolean isValidIdentifier(String value, String alsoValid, boolean allowPrivate) {
		// The first character of identifier can't be _, if not allow private definition
		if (Character.isDigit(value.charAt(0))
				|| (value.charAt(0) == '_' && !allowPrivate)) {
			// An empty value throws on charAt(0), so callers must pass at least one character.
			// Character.isDigit accepts any Unicode digit, not only 0 to 9.
			return false;
		}
		for (int i = 0; i < value.length(); ++i) {
			char c = value.charAt(i);
			// Only ASCII letters, underscore, digits and the characters in alsoValid pass; for
			// example "myName2" passes and "my-name" fails unless alsoValid contains '-'.
			if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && c != '_' && !Character.isDigit(c)
					&& !(alsoValid.indexOf(c) >= 0)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Check whether the given string is duplicate or not.
	 * 
	 * @param eObject
	 * 			  EObject array containing the list of objects to be validated.
	 * @param currObject
	 *			  EObject the instance whose name is edited its value ind it will be checked for duplicates.           		 
	 * @param value
	 *            String the new value entered in the current Object that is edited
	 * 
	 */
	public static boolean isDuplicate(EObject[] eObject, EObject currObject, String value) {
		// The loop never stops early, so a later candidate can reset the flag; for events and
		// methods the result reflects the last same-named entry found.
		boolean isDuplicate = false;
		EStructuralFeature structuralFeature;
		String artifactName;
		
		// For checking the values being validated are unique to each category or duplicated within the category
		for (int i = 0; i < eObject.length; i++) {
			// Every element must have a String feature called "name", or the lookup or the cast
			// fails.
			structuralFeature = eObject[i].eClass().getEStructuralFeature("name");
			artifactName = (String) eObject[i].eGet(structuralFeature);
			// With no current object, as when a new artifact is being named, any element with the
			// same name counts as a duplicate.
			if(currObject == null){
				if(value.equals(artifactName)){
						isDuplicate = true;
				}				
			}
			else{
				// The current object is skipped by identity, so editing an element does not report
				// it as a duplicate of itself.
				if(eObject[i] != currObject && value.equals(artifactName)){
					isDuplicate = true;
					// Event parameters checks;
					if(currObject instanceof Event){
						// Events and methods with the same name are duplicates only when their
						// parameter counts match; for example two methods named "open" with 1 and
						// 2 parameters are both accepted. This assumes eObject[i] has the same
						// type as currObject.
						int currentEventParamSize = ((Event)currObject).getParameters().size();
						int eObjectParamSize =  ((Event)eObject[i]).getParameters().size();
						isDuplicate = (currentEventParamSize==eObjectParamSize);
					}
					if(currObject instanceof Method){
						int currentEventParamSize = ((Method)currObject).getParameters().size();
						int eObjectParamSize =  ((Method)eObject[i]).getParameters().size();
						isDuplicate = (currentEventParamSize==eObjectParamSize);
					}
				}	
			}
		}
		return isDuplicate;
	}
	
	/**
	 * Validating special characters in the given value.
	 * @param value
	 *            string which is checked for the validity of the 
	 *            characters entered in it.
     * 
	 * @param diagnostic
	 *            the DiagonsticCahin to which error messages
	 * 			   are added.
	 * @param type
	 *            String which is supposed to be validated.
	 */
	public static boolean validateSpecialCharacters(String value, DiagnosticChain diagnostic, String type) {
		// The two-argument-style form refuses a leading underscore.
		return validateSpecialCharacters(value, diagnostic, type, false);
	}

	/**
	 * Validating special characters in the given value.
	 * @param value
	 *            string which is checked for the validity of the 
	 *            characters entered in it.
     * 
	 * @param diagnostic
	 *            the DiagonsticCahin to which error messages
	 * 			   are added.
	 * @param type
	 *            String which is supposed to be validated.
	 * @param allowPrivate
	 *            - flag to denote if the corressponding artifact allows or not allows private keyword.
	 */
	public static boolean validateSpecialCharacters(String value, DiagnosticChain diagnostic, String type, boolean allowPrivate) {
		boolean error = false;
		
		// No extra characters are passed as alsoValid, so only letters, digits and underscore are
		// accepted.
		if(!isValidIdentifier(value, "", allowPrivate)){
   			BasicDiagnostic basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR,
				"ControlValidationService.validateSpecialCharacters()",
				Diagnostic.ERROR,	
				Messages.getString("UI5ServicesPlugin.ControlValidatorUtility.SpecialChars_XMSG",type),
				new Object[] { value });
					diagnostic.add(basicDiagnostic);
   			error = true;
   		}
		// Returns true when an error was added, which is the opposite of what isValidIdentifier
		// returns.
		return error;
	}
	
	/*
	 * Returns true if the first character is an upper case letter.
	 * For this to work, the name should have been already pre validated
	 * @param props
	 * 				String which is supposed to be validated
	 */
	public static boolean validateFirstCharacter(String props){
		boolean isValid = false;
		// The name must not be empty; callers first check that it has at least one character.
		Character firstCharofTheValue = props.charAt(0);
		isValid = Character.isUpperCase(firstCharofTheValue);
		
		return isValid;
	}
	
}
