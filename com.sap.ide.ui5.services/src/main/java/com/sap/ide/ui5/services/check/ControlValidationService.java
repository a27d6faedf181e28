package com.sap.ide.ui5.services.check;

import com.sap.ide.ui5.checks.CheckServices;
import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.ctrl.metamodel.library.Association;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;
import com.sap.ide.ui5.ctrl.metamodel.library.Property;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.common.ControlServices;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.Diagnostician;

/**
 * ControlValidationService provides services specifically for control
 * validation activities.
 */
public class ControlValidationService {
	
	/**
	 * Used by validateName to find siblings; it is null with the no-argument constructor until
	 * validateControl sets it.
	 */
	private Control mControl;
	
	public ControlValidationService() {
		super();
	}
	
	public ControlValidationService(Control control) {
		mControl = control;
	}

	/**
	 * Validates the control name.
	 */
	public Diagnostic validateNameForControl(String name) {
		// The result collects every diagnostic added by the checks; callers look at its severity.
		BasicDiagnostic basicDiagnosticChain = new BasicDiagnostic();
		checkValidNameForControl(name, basicDiagnosticChain);
		return basicDiagnosticChain;
	}
	
	/**
	 * This helper method in ControlValidationService is used to perform
	 * the actual validation, using the genereated Validator-class.
	 * The Validator will run through the blueprint model and
	 * validate any attribute for the Control and will return an error/ warning
	 * depending on the validation.
	 * 
	 * @param name
	 *            name of the Control to be validated.
	 * @param diagnosticChain
	 *            to which any error messages thrown by the Validator are added.
	 */
	private void checkValidNameForControl(String name, DiagnosticChain diagnosticChain) {
		
		/**
		 * To escape the special characters of Control Name
		 */
		final Diagnostician diagnostician = ModelValidatorService.createDiagnostician(Messages.getString("UI5ServicePlugin.ControlValidationService.ControlName_XMSG"));

		// Check whether the Control name, is empty or not
		if (name == null || name.length() < 1) {
			// An empty name ends the check, so the pattern validator never receives null or an
			// empty string.
			setErrorMessage(Messages.getString("UI5ServicePlugin.ControlValidationService.ControlNameCanNotBeEmpty_XMSG"), 
					new Object[] { name }, diagnosticChain);
			return;
		}

		/*
		 * We do not allow names containing folder-separators, because they could be used to place
		 * artifacts accidentally in 'wrong' folders, which are files created in a folder hierarchy on disk.
		 * Therefore we will do a simple check for folder separators and output a meaningful error message
		 * if we find such a '/' or '\'.
		 */
		if (name != null && name.length() > 0) {
			// A folder separator would put the generated control file in another folder, so it is
			// refused before the pattern check.
			if (name.contains("/") || name.contains("\\")) {
				setErrorMessage(Messages.getString("UI5ServicesPlugin.ControlValidationService.FolderSeparatorNotAllowed"), 
						new Object[] { name }, diagnosticChain);
				return;
			}
		}
		
		// The diagnostician, registered as the label provider, supplies the display name used in
		// the validator's messages.
		Map<Object, Object> context = new HashMap<Object, Object>();
		context.put(EValidator.SubstitutionLabelProvider.class, diagnostician);
		
		try {
			ModelValidator.INSTANCE.validateEntityName_Pattern(name, diagnosticChain, context);
		} catch(StackOverflowError e){
			setErrorMessage(Messages.getString("UI5ServicesPlugin.ControlValidationService.ControlCreationFailed_XMSG"), 
					new Object[] { name }, diagnosticChain);
			return;
		}
	}
	
	/**
	 * Adds messages to DiagnosticChain.
	 */
	protected void setErrorMessage(String errorMessage, Object[] args,
			DiagnosticChain diagnosticChain) {
		// The name check's source string is used for every message added here.
		BasicDiagnostic basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR,
				"checkValidNameForControl()", Diagnostic.ERROR, errorMessage, args);
		diagnosticChain.add(basicDiagnostic);
		return;
	}	
	
	/**
	 * Validates the element name.
	 */
	public Diagnostic validateNameForElement(String name) {
		BasicDiagnostic basicDiagnosticChain = new BasicDiagnostic();
		checkValidNameForElement(name, basicDiagnosticChain);
		return basicDiagnosticChain;
	}
	
	/**
	 * This helper method in ControlValidationService is used to perform
	 * the actual validation, using the genereated Validator-class.
	 * The Validator will run through the blueprint model and
	 * validate any attribute for the Element and will return an error/ warning
	 * depending on the validation.
	 * 
	 * @param name
	 *            name of the element to be validated.
	 * @param diagnosticChain
	 *            to which any error messages thrown by the Validator are added.
	 */
	private void checkValidNameForElement(String name, DiagnosticChain diagnosticChain) {
	
		BasicDiagnostic basicDiagnostic = null;
		
		/**
		 * To escape the special characters of Element Name
		 */
		final Diagnostician diagnostician = ModelValidatorService.createDiagnostician(Messages.getString("UI5ServicePlugin.ControlValidationService.ElementName_XMSG"));

		// Check whether the Element name, is empty or not
		if (name == null || name.length() < 1) {
			// Element Name cannot be empty
			basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR, "checkValidNameForElement()",
					Diagnostic.ERROR, Messages.getString("UI5ServicePlugin.ControlValidationService.ElementNameCanNotBeEmpty_XMSG"), new Object[] { name });
					// Unlike the control name check, element names are not checked for folder
					// separators before the pattern check.
					diagnosticChain.add(basicDiagnostic);
			return;
		}
		
		Map<Object, Object> context = new HashMap<Object, Object>();
		context.put(EValidator.SubstitutionLabelProvider.class, diagnostician);
		
		try{
			ModelValidator.INSTANCE.validateEntityName_Pattern(name, diagnosticChain, context);
		} catch(StackOverflowError e){
			basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR, "checkValidNameForElement()", Diagnostic.ERROR,
					Messages.getString("UI5ServicesPlugin.ControlValidationService.ElementCreationFailed_XMSG"), new Object[] { name });
					diagnosticChain.add(basicDiagnostic);
			return;
		}
	}
	
	/**
	 * Check for the existence of the Control file.
	 * If it already exists then return a error status.
	 * If no then return success status.
	 * 
	 * @param controlName
	 *            Name of the Control
	 * @param container
	 *            Folder containing the control
	 * @param libraryName
	 *            Name of the library containing the control
	 */
	public IStatus checkControlExistence(final String controlName, final IFolder container, final String libraryName) {
		// Looks up the file name built from the control name inside the given folder; libraryName
		// is used only in the message.
		boolean controlAlreadyExists = CheckServices
				.checkFileForExistance(container, ControlServices.getControlFileName(controlName));
		
		if (controlAlreadyExists) {
			return new Status(IStatus.ERROR, "com.sap.ide.ui5.services",
					Messages.getString("UI5ServicePlugin.ControlValidationService.ControlAlreadyExist_XMSG", controlName, libraryName));
		} else {
			return Status.OK_STATUS;
		}
	}	
	
	public Diagnostic validateControl(Control control){
	
		BasicDiagnostic basicDiagnostic = new BasicDiagnostic();

		// ***Passing the control object to global object for validating it
		// again***//
		mControl = control;		
		/**To escape the special characters*/
		final Diagnostician diagnostician = ModelValidatorService.createDiagnostician();
		
		Map<Object, Object> context = new HashMap<Object, Object>();
		context.put(EValidator.SubstitutionLabelProvider.class, diagnostician);
		
		// The model-level check runs first; the member checks that follow add to the same chain
		// instead of stopping at the first error.
		ModelValidator.INSTANCE.validateControl(control, basicDiagnostic, context);
		
		EList<Method> methods = control.getMethods();		
		Method[] controlMethods = methods.toArray(new Method[methods.size()]);
		validateControlMethods(controlMethods, basicDiagnostic, context);
		
		EList<Property> properties = control.getProperties();
		Property[] controlProperties = properties.toArray(new Property[properties.size()]);
		validateControlProperties(controlProperties, basicDiagnostic, context);
		
		EList<Aggregation> aggregations = control.getAggregations();
		Aggregation[] controlAggregations = aggregations.toArray(new Aggregation[aggregations.size()]);
		// Aggregations and associations get no context, so their character check is local;
		// aggregations also accept a leading underscore.
		validateControlAggregations(controlAggregations, basicDiagnostic);
		
		EList<Association> associations = control.getAssociations();
		Association[] controlAssociations = associations.toArray(new Association[associations.size()]);
		validateControlAssociations(controlAssociations, basicDiagnostic);
		
		
		EList<Event> events = control.getEvents();
		Event[] controlEvents = events.toArray(new Event[events.size()]);
		validateControlEvents(controlEvents, basicDiagnostic, context);		
		
		return basicDiagnostic;
	}
	
	public boolean validateControlMethods(Method[] controlMethods, DiagnosticChain diagnostic, Map<Object, Object> context){
		
		boolean methodStatus = true;

		for (int i = 0; i < controlMethods.length; i++) {
			// validateName returns true on error, so the pattern check runs only for names that
			// passed the duplicate, case and empty checks.
			if (validateName( controlMethods[i].getName(), diagnostic, "method", controlMethods[i] )) {
				methodStatus = false;				
			}else{								
				//**Method Validation Checks**//
				if (!ModelValidator.INSTANCE.validateMethodName( controlMethods[i].getName(), diagnostic, context ) ) {
					methodStatus = false;					
				}
			}
			//**Method Parameters, Validation Checks**//
			EList<Parameter> parameters = controlMethods[i].getParameters();
			// Parameters are validated even when the method name failed.
			if(parameters.size() > 0){				
				Parameter[] controlParameters = parameters.toArray(new Parameter[parameters.size()]);
				boolean parameterStatus = validateParameters( controlParameters, diagnostic, context);
				if(!parameterStatus){
					methodStatus = false;										
					// A bad parameter list stops the loop, so the remaining methods are not
					// checked and add no diagnostics.
					return methodStatus;
				}
			}
		}					
			
		return methodStatus;
	}
	
	public boolean validateControlProperties(Property[] controlProperties, DiagnosticChain diagnostic, Map<Object, Object> context){
		
		boolean propertyStatus = true;	
		
		for (int i = 0; i < controlProperties.length; i++) {
			// Property names get no parameter pass; each property is checked by name only.
			if(validateName( controlProperties[i].getName(), diagnostic, "property", controlProperties[i] )){
				propertyStatus = false;				
			}else{
				//**Property Validation Checks**//				
				if (!ModelValidator.INSTANCE.validatePropertyName( controlProperties[i].getName(), diagnostic, context ) ) {
					propertyStatus = false;					
				}
			}			
		}		
		
		return propertyStatus;
	}
	
	public boolean validateParameters(Parameter[] controlParameters, DiagnosticChain diagnostic, Map<Object, Object> context){
		boolean parameterStatus = true;
		for (int i = 0; i < controlParameters.length; i++) {
			// Duplicates are searched among the parameter's own container, so each parameter must
			// be held by a method or an event.
			if(validateName( controlParameters[i].getName(), diagnostic, "parameter", controlParameters[i] )){
				parameterStatus = false;				
			}else{
				//**Parameter Validation Checks**//				
				if (!ModelValidator.INSTANCE.validateParameterName( controlParameters[i].getName(), diagnostic, context ) ) {
					parameterStatus = false;					
				}
			}			
		}		
		return parameterStatus;
	}
	
	public boolean validateControlAggregations(Aggregation[] controlAggregations, DiagnosticChain diagnostic){
		
		boolean aggregationStatus = true;	
		
		
		for (int i = 0; i < controlAggregations.length; i++) {
			if(validateName( controlAggregations[i].getName(), diagnostic, "aggregation", controlAggregations[i] )){
				aggregationStatus = false;
			}else{
				/**Aggregations Validations Checks*/
				if(CommonValidationService.validateSpecialCharacters( controlAggregations[i].getName(), diagnostic, "aggregation", true)){
					aggregationStatus = false;										
				}
			}			 
		}
		return aggregationStatus;
	}
	
	public boolean validateControlAssociations(Association[] controlAssociation, DiagnosticChain diagnostic){
		boolean associationStatus = true;	
		
		
		for (int i = 0; i < controlAssociation.length; i++) {
			if(validateName( controlAssociation[i].getName(), diagnostic, "association", controlAssociation[i] )){
				associationStatus = false;
			}else{
				/**Associations Validations Checks*/
				if(CommonValidationService.validateSpecialCharacters( controlAssociation[i].getName(), diagnostic, "association")){
					associationStatus = false;										
				}
			}			 
		}
		return associationStatus;
	}
	
	public boolean validateControlEvents(Event[] controlEvents, DiagnosticChain diagnostic, Map<Object, Object> context){
		boolean eventStatus = true;
		
		for (int i = 0; i < controlEvents.length; i++) {
			if(validateName( controlEvents[i].getName(), diagnostic, "event", controlEvents[i] )){
				eventStatus = false;				
			}else{
				/**Events Validations Checks*/
				if(CommonValidationService.validateSpecialCharacters( controlEvents[i].getName(), diagnostic, "event")){					
					eventStatus = false;										
				}
			}
			//**Event Parameters, Validation Checks**//			
			EList<Parameter> parameters = controlEvents[i].getParameters();	
			if(parameters.size() > 0){				
				Parameter[] controlParameters = parameters.toArray(new Parameter[parameters.size()]);
				boolean parameterStatus = validateParameters( controlParameters, diagnostic, context);
				if(!parameterStatus){									
					// As with methods, the first event with bad parameters ends the loop; an event
					// name error found earlier in the same pass is not returned as false here,
					// though its diagnostic is still added.
					return parameterStatus;
				}
			}			 
		}
		return eventStatus;
	}
	
	/** Validates the name of an artifact of the control and adds errors to the diagnostic chain.
	 * 
	 * @param value
	 *            the name to be validated.
	 * @param diagnostic
	 *            diagnostic chain to add errors.
	 * @param type
	 *            String the object type
	 * @param eObject
	 *            the object whose name is validated.
	 * @return true if an error was found.
	 */
	public boolean validateName(String value, DiagnosticChain diagnostic, String type, EObject eObject) {
		boolean error = false;
		// A new data service is built for each call so that it reads the current mControl.
		final ControlValidationDataService controlDataService = new ControlValidationDataService( mControl );
		
		// Check whether the value, is empty or not
		if(value != null && value.length() >= 1){
			// The first character of any object should be in lower case.
			if (controlDataService.isArtifactDuplicate(value, type, eObject)) {
				BasicDiagnostic basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR,
						"ControlValidationService.validateName()",
						Diagnostic.ERROR,
						Messages.getString("UI5ServicesPlugin.ControlValidationService.DuplicateErrorMsg_XMSG", type),
						new Object[] { value });
							diagnostic.add(basicDiagnostic);
				//Error occured, set return value to true
				error = true;
			} else if (CommonValidationService.validateFirstCharacter(value)){
				BasicDiagnostic basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR,
						"ControlValidationService.validateName()",
						Diagnostic.ERROR,
						Messages.getString("UI5ServicesPlugin.ControlValidationServiceUpperCaseCharacterErrorMsg_XMSG", type),
						new Object[] { value });
							diagnostic.add(basicDiagnostic);
				//Error occured, set return value to true
				error = true;
			}
		} else {
			BasicDiagnostic basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR,
				"ControlValidationService.validateName()",
				Diagnostic.ERROR,	
				Messages.getString("UI5ServicePlugin.ControlValidatorUtility.NameErrorMsg_XMSG", type),
				new Object[] { value });
			diagnostic.add(basicDiagnostic);
			//Error occured, set return value to true
			error = true;
		}
		return error;		
	}
		
}
