package com.sap.ide.ui5.services.check;

import com.sap.ide.ui5.checks.CheckServices;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.common.SimpleTypeService;

import java.util.HashMap;
import java.util.Iterator;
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

public class SimpleTypeValidationService {

	/**
	 * Validates the <code>simpleTypeName</code>.
	 * 
	 * @param simpleTypeName
	 *            - SimpleType Name
	 * @return Diagnostic whose status is {@link Diagnostic#OK} if the name is
	 *         valid; otherwise, it will have appropriate error messages.
	 */
	public static Diagnostic validateName(String simpleTypeName) {
		// The diagnostic is returned even when nothing was added, so its severity stays OK for a
		// valid name.
		final BasicDiagnostic basicDiagnosticChain = new BasicDiagnostic();
		checkValid(simpleTypeName, basicDiagnosticChain);
		return basicDiagnosticChain;
	}

	/**
	 * Performs validations against the <code>newSimpleTypeName</code> and
	 * returns the problems in <code>diagnosticChainOut</code> if any.
	 * 
	 * @param newSimpleTypeName
	 *            SimpleType name
	 * @param diagnosticChainOut
	 *            delta for accumulating problems
	 */
	private static void checkValid(String newSimpleTypeName, DiagnosticChain diagnosticChainOut) {
		BasicDiagnostic result = null;

		// Passing the prefix "name" makes value labels in pattern errors read as a name.
		Diagnostician diagnostician = ModelValidatorService.createDiagnostician("name");
		// An empty name is reported directly and the pattern check is skipped; whitespace-only
		// names are not caught here and reach the pattern check.
		if (newSimpleTypeName == null || newSimpleTypeName.length() < 1) {
			result = new BasicDiagnostic(Diagnostic.ERROR, "LibraryValidationService.checkValid()", Diagnostic.ERROR,
					Messages.getString("SimpleTypeValidationService.SimpleCannotBeEmpty_XMSG"), new Object[] { newSimpleTypeName });
			diagnosticChainOut.add(result);
		} else {
			Map<Object, Object> contextMap = new HashMap<Object, Object>();
			// The diagnostician is passed as the substitution label provider so messages use its
			// labels.
			contextMap.put(EValidator.SubstitutionLabelProvider.class, diagnostician);
			// A StackOverflowError from the pattern check becomes a single creation error instead
			// of ending the caller's thread.
			try {
				ModelValidator.INSTANCE.validateEntityName_Pattern(newSimpleTypeName, diagnosticChainOut, contextMap);
			} catch (StackOverflowError e) {
				result = new BasicDiagnostic(Diagnostic.ERROR, "checkValidNameForSimpleType()", Diagnostic.ERROR,
						Messages.getString("UI5ServicesPlugin.SimpleTypeValidationService.SimpleTypeCreationError_XSMG"), new Object[] { newSimpleTypeName });
				diagnosticChainOut.add(result);
			}
		}
	}
	
	/**
	 * Validates the existence of the simple type file inside the folder.
	 * 
	 * @param simpleTypeName
	 *            - SimpleType Name
	 * @param controlFolder
	 * 			     - simple type folder
	 * @return Status whose status is {@link Status#OK} if the simple type does not exist; 
	 * 		otherwise, it will have appropriate error messages.
	 */
	public static IStatus checkSimpleTypeExistence(String simpleTypeName, IFolder controlFolder, String libaryName) {
		// The check is on the derived file name, not on the bare simple type name.
		String simpleTypeFileName = SimpleTypeService.getSimpleTypeFileName(simpleTypeName);
		boolean controlAlreadyExists = CheckServices.checkFileForExistance(controlFolder,
				simpleTypeFileName);
		// An existing file is an error, because this check guards the creation of a new simple
		// type.
		if (controlAlreadyExists) {
			return new Status(IStatus.ERROR, "com.sap.ide.ui5.services", Messages.getString("SimpleTypeValidationService.SimpleAlreadyExist_XMSG", simpleTypeName, libaryName));
		}
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Validates the <code>simpleType</code>.
	 * 
	 * @param simpleType
	 *            - Simple Type
	 * @return Diagnostic whose status is {@link Diagnostic#OK} if the simple type is
	 *         valid; otherwise, it will have appropriate error messages.
	 */
	public static Diagnostic validateSimpleType(SimpleType simpleType) {
		BasicDiagnostic result = new BasicDiagnostic();
		
		// create Diagnostician
		Diagnostician diagnostician = ModelValidatorService.createDiagnostician();
		Map<Object, Object> contextMap = new HashMap<Object, Object>();
		// The label provider here uses names of model elements rather than feature values.
		contextMap.put(EValidator.SubstitutionLabelProvider.class, diagnostician);
		
		// validating simple type
		ModelValidator.INSTANCE.validateSimpleType(simpleType, result, contextMap);
		
		// validate value
		result.addAll(validateType(simpleType));
		
		return result;
	}
	
	/**
	 * Validation of the value of SimpleType.
	 * 
	 * @param valueList
	 * @param enumValue
	 * @param enumName
	 * @return Diagnostic
	 */
	public static Diagnostic validateValueName(EList<Value> valueList,
			Value enumValue, String enumName) {
		BasicDiagnostic result = new BasicDiagnostic();
		// create Diagnostician
		Diagnostician diagnostician = ModelValidatorService.createDiagnostician();
		// The context map is built but not passed to any of the checks below.
		Map<Object, Object> contextMap = new HashMap<Object, Object>();
		contextMap.put(EValidator.SubstitutionLabelProvider.class,
				diagnostician);

		// The checks stop at the first failure, so one value yields at most one error: empty, then
		// invalid characters, then duplicate.
		if (enumName == null || enumName.length() == 0) {
			result = new BasicDiagnostic(Diagnostic.ERROR,
					"SimpleTypeValidationService.validateValueName()", //$NON-NLS-1$
					Diagnostic.ERROR, Messages.getString(
							"UI5ServicePlugin.ControlValidatorUtility.NameErrorMsg_XMSG", "value"), new Object[] { enumValue }); //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		}
		
		if (!CommonValidationService.isValidIdentifier(enumName, "")) { //$NON-NLS-1$
			result = new BasicDiagnostic(Diagnostic.ERROR,
					"SimpleTypeValidationService.validateValueName()", //$NON-NLS-1$
					Diagnostic.ERROR, Messages.getString(
							"UI5ServicesPlugin.ControlValidatorUtility.SpecialChars_XMSG", "value"), new Object[] { enumValue }); //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		}
		
		// The full list is passed so the value can be compared with its siblings by name.
		if (CommonValidationService.isDuplicate((EObject[])valueList.toArray(new Value[valueList.size()]), enumValue, enumName)) {
			result = new BasicDiagnostic(
					Diagnostic.ERROR,
					"SimpleTypeValidationService.validateValueName()", //$NON-NLS-1$
					Diagnostic.ERROR,
					Messages.getString(
							"UI5ServicesPlugin.ControlValidationService.DuplicateErrorMsg_XMSG", "value"), //$NON-NLS-1$ //$NON-NLS-2$
					new Object[] { enumValue });
			return result;
		}
		
		// No failure returns an empty diagnostic whose severity is OK.
		return result;
	}

	/**
	 * Validation of the enumeration list within SimpleType.
	 * 
	 * @param simpleType
	 * @return Diagnostic
	 */
	public static Diagnostic validateType(SimpleType simpleType) {
		BasicDiagnostic result = new BasicDiagnostic();
		EList<Value> enumValues = simpleType.getEnumeration();

		// validate each value
		Iterator<Value> it_enum = enumValues.iterator();
		while (it_enum.hasNext()) {
			Value currEnumValue = it_enum.next();
			// Each value's result is added even when OK; the combined severity is that of the
			// worst child.
			BasicDiagnostic enumValueValidationResult = (BasicDiagnostic) validateValueName(
					enumValues, currEnumValue,
					(String) currEnumValue.getName());
			result.add(enumValueValidationResult);
		}

		return result;
	}
}
