package com.sap.ide.ui5.services.utilities;

import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.ctrl.metamodel.library.Association;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;
import com.sap.ide.ui5.ctrl.metamodel.library.Property;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.check.CommonValidationService;
import com.sap.ide.ui5.services.check.ControlValidationDataService;
import com.sap.ide.ui5.services.check.IValidatorMessageHandler;
import com.sap.ide.ui5.services.check.ModelValidator;
import com.sap.ide.ui5.services.check.ModelValidatorService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.Diagnostician;

/**
 * This Utility class provides methods for validating the user inputs
 *
 */

public class ControlValidatorUtility {

	/**
	 * Control whose existing artifacts are searched for duplicate names; stays null when the
	 * no-argument constructor is used.
	 */
	Control mControl;

	public ControlValidatorUtility(Control ctrl) {
		this.mControl = ctrl;
	}

	public ControlValidatorUtility() {
	}

	/**
	 * This method is used to validate the name of the parameter, property, aggregation, association, event, method and value inputs
	 * It takes the artifact object on which validation is needed, the artifact name to validate,
	 * IValidatorMessageHandler object and the tabindex as input parameters 
	 * 
	 * @param typeObj - object
	 * @param artifactname - string
	 * @param mesasgeHandler 
	 * @param tabIndex - int
	 * @return true if the name is valid, else false
	 */
	public boolean validateName(EObject typeObj, String artifactname,
			IValidatorMessageHandler mesasgeHandler, int tabIndex) {

		// One diagnostic collects all child messages from the model validator; only its ERROR
		// children reach the UI.
		BasicDiagnostic d = new BasicDiagnostic();
		final Diagnostician diagnostician = ModelValidatorService
				.createDiagnostician();

		// The diagnostician doubles as the substitution label provider, so validator messages can
		// render object labels.
		final Map<Object, Object> context = new HashMap<Object, Object>();
		context.put(EValidator.SubstitutionLabelProvider.class,
				diagnostician);

		// Parameters, properties and methods get the shared checks and then the model validator's
		// name rules. The other types get the shared checks and then the identifier check. Any
		// other type passes unchecked.
		if (typeObj instanceof Parameter) {

			boolean isNameValid = validateName(artifactname, "parameter",
					mesasgeHandler, tabIndex, typeObj);
			if (!isNameValid)
				return false;
			// it will call the method in the ModelValidator to validate the
			// name entered

			if (!ModelValidator.INSTANCE.validateParameterName(artifactname, d,
					context)) {
				// Validator errors are reported only after the shared checks passed, so the user
				// sees one kind of failure at a time.
				passMessageToUi(mesasgeHandler, tabIndex, d);
				return false;
			}
		} else if (typeObj instanceof Property) {

			boolean isNameValid = validateName(artifactname, "property",
					mesasgeHandler, tabIndex, typeObj);
			if (!isNameValid)
				return false;
			// it will call the method in the ModelValidator to validate the
			// name entered

			if (!ModelValidator.INSTANCE.validatePropertyName(artifactname, d,
					context)) {
				passMessageToUi(mesasgeHandler, tabIndex, d);
				return false;
			}
		} else if (typeObj instanceof Method) {

			boolean isNameValid = validateName(artifactname, "method",
					mesasgeHandler, tabIndex, typeObj);
			if (!isNameValid)
				return false;

			// it will call the method in the ModelValidator to validate the
			// name entered
			if (!ModelValidator.INSTANCE.validateMethodName(artifactname, d,
					context)) {
				passMessageToUi(mesasgeHandler, tabIndex, d);
				return false;
			}
		} else if (typeObj instanceof Association) {

			if (!validateName(artifactname, "association", mesasgeHandler,
					tabIndex, typeObj)) {
				return false;
			} else if (!validateSpecialCharactersInTheName(artifactname,
					"association", mesasgeHandler, tabIndex)) {
				return false;
			}
		} else if (typeObj instanceof Aggregation) {

			if (!validateName(artifactname, "aggregation", mesasgeHandler,
					tabIndex, typeObj)) {
				return false;
			} else if (!validateSpecialCharactersInTheName(artifactname,
					"aggregation", true, mesasgeHandler, tabIndex)) {
				return false;
			}
		} else if (typeObj instanceof Event) {

			if (!validateName(artifactname, "event", mesasgeHandler, tabIndex,
					typeObj)) {
				return false;
			} else if (!validateSpecialCharactersInTheName(artifactname,
					"event", mesasgeHandler, tabIndex)) {
				return false;
			}
		} else if (typeObj instanceof Value) {

			if (!validateName(artifactname, "value", mesasgeHandler, tabIndex,
					typeObj)) {
				return false;
			} else if (!validateSpecialCharactersInTheName(artifactname,
					"value", mesasgeHandler, tabIndex)) {
				return false;
			}
		}
		// Also reached for an EObject of none of the listed types, which therefore always counts
		// as valid.
		return true;
	}

	/**
	 * This method is used to pass the error messages received as a basic diagnostic object to the ui
	 * @param mesasgeHandler 
	 * @param tabIndex
	 * @param d - basic diagnostic object which holds the error messages from the validator
	 * 
	 */
	private void passMessageToUi(IValidatorMessageHandler mesasgeHandler,
			int tabIndex, BasicDiagnostic d) {
		List<Diagnostic> childrenList = d.getChildren();

		// Warnings and infos in the diagnostic are dropped; only ERROR severity produces a
		// message.
		for (Iterator<?> iterator = childrenList.iterator(); iterator.hasNext();) {
			Diagnostic diagnostic = (Diagnostic) iterator.next();
			if (diagnostic.getSeverity() == Diagnostic.ERROR) {

				mesasgeHandler.addMessage(diagnostic.getMessage(), tabIndex);
			}
		}
	}
	/**
	 * This method will be invoked to validate method, parameter, aggregation, association, property, event and value names. 
	 * It checks for an empty name, for duplicates and whether the name starts with the expected character.
	 *  
	 * @param artifactName - it will hold the string to be validated
	 * @param artifactType - it holds the type of artifact, i.e., method, parameter, aggregation, association, property, event, value
	 * @param mesasgeHandler - holds the ValidatorMessageHandler object
	 * @param tabIndex - holds the selected tabs index
	 * @param typeObj - holds the object in which we validate the string
	 * @return boolean - returns true if there are no errors else false.
	 */
	private boolean validateName(String artifactName, String artifactType,
			IValidatorMessageHandler mesasgeHandler, int tabIndex,
			EObject typeObj) {

		// will create a control validation object with the instance,mControl
		ControlValidationDataService controlDataService = new ControlValidationDataService(
				mControl);

		// It will check whether the entered name is empty, if it is not,
		// proceed for further validations
		if (("").equals(artifactName)) {
			// Only the exact empty string is caught here; a null name falls through to the
			// duplicate check.
			mesasgeHandler.addMessage(
					Messages.getString("UI5ServicePlugin.ControlValidatorUtility.NameErrorMsg_XMSG",
							artifactType), tabIndex);
			return false;
		}

		// it will check whether the artifact is already available with the
		// entered string
		else if (controlDataService.isArtifactDuplicate(artifactName,
				artifactType, typeObj)) {
			// The duplicate check runs against mControl, so this utility needs the constructor
			// that takes a control.
			mesasgeHandler
					.addMessage(
							Messages.getString("UI5ServicesPlugin.ControlValidationService.DuplicateErrorMsg_XMSG",
									artifactType), tabIndex);
			return false;
		}

		// It will check the first character in the string,
		// if the user input record is a value, we dont need to
		// validate this case
		else if (!"value".equals(artifactType)
				&& CommonValidationService.validateFirstCharacter(artifactName)) {
			// Value names skip the first-character rule; every other type fails when
			// validateFirstCharacter returns true.
			mesasgeHandler.addMessage(Messages.getString("UI5ServicesPlugin.ControlValidationServiceUpperCaseCharacterErrorMsg_XMSG",
					artifactType), tabIndex);
			return false;
		}
		return true;

	}
	/**
	 * This method is used to validate the special characters in the name.
	 * 
	 * @param artifactName - String, name to be validated
	 * @param artifactType - String , type of the artifact, i.e., event, aggregation, association, value
	 * @param mesasgeHandler - IValidatorMessageHandler, validator message handler
	 * @param tabIndex - int,the selected tab at the ui
	 * @return - boolean
	 */
	private boolean validateSpecialCharactersInTheName(String artifactName,
			String artifactType, IValidatorMessageHandler mesasgeHandler,
			int tabIndex) {
		return validateSpecialCharactersInTheName(artifactName, artifactType,
				false, mesasgeHandler, tabIndex);
	}

	private boolean validateSpecialCharactersInTheName(String artifactName,
			String artifactType, boolean isAggregationValue,
			IValidatorMessageHandler mesasgeHandler, int tabIndex) {
		// The empty string argument is passed through unchanged to isValidIdentifier.
		if (!CommonValidationService.isValidIdentifier(
				artifactName, "", isAggregationValue)) {
			mesasgeHandler
					.addMessage(
							Messages.getString("UI5ServicesPlugin.ControlValidatorUtility.SpecialChars_XMSG",
									artifactType), tabIndex);
			return false;
		}
		return true;
	}
}
