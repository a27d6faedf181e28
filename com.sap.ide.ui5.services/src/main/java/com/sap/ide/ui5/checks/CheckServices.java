package com.sap.ide.ui5.checks;

import com.sap.ide.ui5.services.Messages;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.Diagnostic;

/**
 * Represents the class which is responsible for checks on object values.
 */
@Deprecated
public class CheckServices {
	
	/**
	 * Lower-case dot-separated segments, each starting with a letter; "sap.m" matches, "Sap.m",
	 * "sap..m" and "1lib" do not.
	 */
	private static final Pattern LIBRARY_NAME_PATTERN = 
			Pattern.compile("[a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)*");

	/**
	 * Verify that the library contains a string which matches the valid prefix pattern for UI5 libraries.
	 * @param libraryName name to verify
	 * @return a status object
	 */
	@Deprecated
	public static IStatus isValidLibraryName(String libraryName) {
		String errorMessage = null;

		// A null name throws here; an empty name gets its own message instead of the pattern
		// mismatch.
		if (libraryName.length() == 0) {
			errorMessage = Messages.getString("UI5ServicePlugin.CheckServices.LibraryNameIsEmpty_XMSG");
		}

		else if (!LIBRARY_NAME_PATTERN.matcher(libraryName).matches()) {
			// The pattern text itself is passed as the message argument so the user sees the
			// expected form.
			errorMessage = Messages.getString(
					"UI5ServicePlugin.CheckServices.LibraryNameDoesNotMatch_XMSG", 
					LIBRARY_NAME_PATTERN.pattern());
		}

		if (errorMessage != null){
			return new Status(IStatus.ERROR, "com.sap.ide.ui5.services", errorMessage);
		}

		return Status.OK_STATUS;
	}

	/**
	 * Check for a folder if file with fileName exists.
	 * @param container folder which should be verified
	 * @param fileName the name of the file for existence to check 
	 * @return true if the file exists, otherwise false
	 */
	public static boolean checkFileForExistance(IFolder container, String fileName){
		// The file handle is created whether or not the file exists, so existence rests on
		// exists() alone.
		IFile file = container.getFile(new Path(fileName));
		if (file != null && file.exists()){
			return true;
		}
		return false;
	}

	/**
	 * Check for a folder if a sub folder with folderName exists.
	 * @param container folder which should be verified
	 * @param folderName sub folder for existence to check
	 * @return true if the sub folder exists, otherwise false
	 */
	public static boolean checkFolderForExistance(IFolder container, String folderName){
		// The whole library name is used as one relative path segment, so a dotted name is looked
		// up as a single folder named with dots.
		IFolder folder =  container.getFolder(new Path(folderName));
		if (folder != null && folder.exists()){
			return true;
		}
		return false;
	}

	/**
	 * Verify that the library contains a string which matches the valid prefix and checks if a library with
	 * this name already exists in the container.
	 * 
	 * @param libraryName
	 *            name to verify
	 * @param container
	 *            folder in which the library would be created
	 * @return a status object 
	 */
	public static IStatus isValidLibrary(String libraryName, IFolder container) {
		IStatus isValidLibraryName = CheckServices.isValidLibraryName(libraryName);
		// Any non-OK severity from the name check is returned unchanged, so the folder lookup only
		// runs for a well-formed name.
		if (isValidLibraryName.getSeverity() != IStatus.OK) {
			return isValidLibraryName;
		}

		// Check: a library with this name exists already
		boolean libraryAlreadyExists = checkFolderForExistance(container,
				libraryName);
		if (libraryAlreadyExists) {
			return new Status(IStatus.ERROR, "com.sap.ide.ui5.services", Messages
					.getString("UI5ServicePlugin.CheckServices.LibraryAlreadyExists_XMSG",
							libraryName));
		}

		return Status.OK_STATUS;
	}

	/*
	 * Help methods
	 */
	public static IStatus getStatusForDiagnostics(
			Diagnostic validateVersionDiagnostic) {
		List<Diagnostic> childDiagnostic = validateVersionDiagnostic
				.getChildren();
		// The loop returns on its first pass; later children are ignored and no children means OK.
		for (Iterator<Diagnostic> iterator = childDiagnostic.iterator(); iterator
				.hasNext();) {
			Diagnostic diagnostic = iterator.next();
			// only the first child diagnostic is reported
			return adaptEMFDiagnotsticToStatus(diagnostic);
		}
		return Status.OK_STATUS;
	}

	/*
	 * Help methods
	 */
	private static IStatus adaptEMFDiagnotsticToStatus(Diagnostic diagnostic) {
		// Severity values of the diagnostic are passed straight through as status severities.
		return new Status(diagnostic.getSeverity(),
				"com.sap.ide.ui5.services", diagnostic.getMessage(),
				diagnostic.getException());
	}
}
