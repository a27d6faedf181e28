package com.sap.ide.ui5.services.check;

import com.sap.ide.ui5.checks.CheckServices;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.services.Messages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.Diagnostician;

/**
 * Static checks on library names, versions and vendors and on whole libraries; each returns a new
 * diagnostic chain.
 */
public class LibraryValidationService {

	/**
	 * Validates the library name.
	 */
	public static Diagnostic validateName(String name) {

		BasicDiagnostic basicDiagnosticChain = new BasicDiagnostic();
		
		checkValid(name, basicDiagnosticChain);
		
		return basicDiagnosticChain;
	}

	/**
	 * Wraps Diagnostics of library name in IStatus format.
	 * 
	 * @param name
	 *            Library Name
	 * @return IStatus with Diagnostics and proper message based on error.
	 */
	public static IStatus getValidationStatusForLibraryName(String name) {
		Diagnostic diagnostic = LibraryValidationService.validateName(name);

		// Converts the accumulated diagnostics into a single status for callers that work with
		// IStatus.
		return CheckServices.getStatusForDiagnostics(diagnostic);
	}

	/**
	 * This helper method in LibraryValidationService is used to perform
	 * the actual validation, using the genereated Validator-class.
	 * The Validator will run through the blueprint model and
	 * validate any attribute for the Library and will return an error/ warning
	 * depending on the validation.
	 * 
	 * @param name
	 *            name of the library to be validated.
	 * @param diagnosticChain
	 *            to which any error messages thrown by the Validator are added.
	 */
	private static void checkValid(String name, DiagnosticChain diagnosticChain) {
		BasicDiagnostic basicDiagnostic = null;
		
		/**
		 * To escape the special characters of library name
		 */
		final Diagnostician diagnostician = ModelValidatorService.createDiagnostician("name");
		
		/**
		 * Validating whether the library name is empty or not.
		 */
		if (name == null || name.length() < 1) {
			/** Library Name cannot be empty */
			basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR,
					"LibraryValidationService.checkValid()", Diagnostic.ERROR,
					Messages.getString("UI5ServicePlugin.LibraryValidationService.LibraryNameCannotBeEmpty_XMSG"),
							new Object[] { name });
			// There is no return here, so an empty or null name also goes to the pattern validator
			// and may add a second diagnostic.
			diagnosticChain.add(basicDiagnostic);
		}
		
		/**
		 * Validating based on the pattern set in the meta-model.
		 */
		Map<Object, Object> context = new HashMap<Object, Object>();
		context.put(EValidator.SubstitutionLabelProvider.class, diagnostician);
		
		// Runs even after an empty-name error, so the pattern validator must accept null.
		ModelValidator.INSTANCE.validateLibraryName_Pattern(name, diagnosticChain, context);
	}

	/**
	 * Validates the library version.
	 */
	public static Diagnostic validateVersion(String version) {

		BasicDiagnostic diagnosticChain = new BasicDiagnostic();
		BasicDiagnostic basicDiagnostic = null;
		
		/**
		 * Validating whether the library version is empty or not.
		 */
		if (version == null || version.length() < 1) {
			/** Library Version cannot be empty */
			basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR,
					"LibraryValidationService.validateVersion()", Diagnostic.ERROR,
					Messages.getString("UI5ServicePlugin.LibraryValidationService.VersionCannotBeEmpty_XMSG"),
							new Object[] { version });
			diagnosticChain.add(basicDiagnostic);
		}
		
		/**
		 * Validating based on the pattern set in the meta-model.
		 */
		if(version != null){
			final Map<Object, Object> context = new HashMap<Object, Object>();
			// No label provider is registered for the version check, unlike the name checks.
			ModelValidator.INSTANCE.validateLibraryVersion_Pattern(version, diagnosticChain, context);
		}
		
		return diagnosticChain;
	}
	
	
	/**
	 * Validates the library Vendor.
	 */
	public static Diagnostic validateVendor(String vendor) {

		BasicDiagnostic diagnosticChain = new BasicDiagnostic();
		BasicDiagnostic basicDiagnostic = null;
		
		/**
		 * Validating whether the library vendor is NULL or not.
		 */
		if (vendor == null ) {
			/** Library vendor cannot be null */
			basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR,
					"LibraryValidationService.validateVendor()", Diagnostic.ERROR,
					Messages.getString("UI5ServicePlugin.LibraryValidationService.VendorCannotBeEmpty_XMSG"),
							new Object[] { vendor });
			diagnosticChain.add(basicDiagnostic);
			// Returns early on null so that the length check below cannot throw; null and empty
			// get the same message.
			return diagnosticChain;
		}
		
		/**
		 * Validating whether the library vendor is empty or not.
		 */
		if (vendor.length() < 1) {
			/** Library vendor cannot be empty */
			basicDiagnostic = new BasicDiagnostic(Diagnostic.ERROR,
					"LibraryValidationService.validateVendor()", Diagnostic.ERROR,
					Messages.getString("UI5ServicePlugin.LibraryValidationService.VendorCannotBeEmpty_XMSG"),
							new Object[] { vendor });
			diagnosticChain.add(basicDiagnostic);
		}
		
		// Vendors are only checked for being present, with no pattern or character check.
		return diagnosticChain;
	}
	
	/**
	 * Wraps Diagnostics of library vendor in IStatus format.
	 * 
	 * @param vendor
	 *            Library vendor
	 * @return IStatus with Diagnostics and proper message based on error.
	 */
	public static IStatus getValidationStatusForVendorName(String vendor) {
		Diagnostic diagnostic = LibraryValidationService.validateVendor(vendor);

		return CheckServices.getStatusForDiagnostics(diagnostic);
	}
	
	/**
	 * Generalized method to invoke the model validation which in turn uses
	 * java validation as per the rules defined in that corressponding java file. 
	 * It validates the library and its dependencies and returns a diagnostic chain of the 
	 * messages.
	 */
	public static Diagnostic validateLibrary(Library dcLibrary){
		BasicDiagnostic basicDiagnostic = new BasicDiagnostic();
		
		final Diagnostician diagnostician = ModelValidatorService.createDiagnostician();
		
		final Map<Object, Object> context = new HashMap<Object, Object>();
		context.put(EValidator.SubstitutionLabelProvider.class, diagnostician);
		// Validates the library with the model's rules, writing into a fresh chain and not
		// touching any caller's chain.
		ModelValidator.INSTANCE.validateLibrary(dcLibrary, basicDiagnostic, context);
		
		return basicDiagnostic;
	}

}
