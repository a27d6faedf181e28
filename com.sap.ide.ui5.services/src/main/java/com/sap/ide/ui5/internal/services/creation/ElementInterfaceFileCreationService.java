/*
 * Creates the XML definition file for a new element, with its base type fixed to the core Element,
 * but only when that file does not exist yet. The constructor stores the name, folder and package,
 * turning a null package into an empty string. doExecute asks ControlServices for the file name,
 * resolves it inside the given folder, and writes the generated XML through FileUtils. Any
 * exception raised while checking or writing is stored as an error status through setMessage.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.common.ControlServices;
import com.sap.ide.ui5.services.creation.IElementInterfaceFileCreationService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * A creation service to add an element interface, Sets a new interface control file in the project
 */
public class ElementInterfaceFileCreationService extends AbstractService implements IElementInterfaceFileCreationService {

	private final String mControlName;
	private String mControlPackage;
	private final IFolder mControlFolder;

	/**
	 * Constructor
	 * @param libraryName
	 * @param controlName 
	 * @param controlPackage 
	 * @param controlFolder 
	 */
	public ElementInterfaceFileCreationService(final String libraryName,
			final String controlName, final String controlPackage, final IFolder controlFolder) {
		mControlName = controlName;
		mControlPackage = controlPackage;
		mControlFolder = controlFolder;
		if (mControlPackage == null) {
			mControlPackage = "";
		}
	}
	
	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	protected void doExecute() {
		String controlFileName = ControlServices.getControlFileName(mControlName);
		// The file is resolved relative to mControlFolder, using the file name that
		// ControlServices derives from the control name.
		IFile controlFile = mControlFolder.getFile(controlFileName);
		try {
			// An existing file is left untouched, so running the service again never overwrites a
			// definition the user has edited.
			if (!controlFile.exists()) {
				FileUtils.createOrUpdateFile(controlFile, createControlBaseContent(mControlName), new NullProgressMonitor());
			}

		} catch (Exception e) {
			// Every Exception, not only CoreException, is turned into an error status, so
			// execution itself does not throw from this block.
			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.services",e.getMessage(), e));
		}
	}

	private String createControlBaseContent(final String controlName) {
		StringBuilder buf = new StringBuilder();
		String nl = FileUtils.getLineDelimiterAccordingToPreferences(mControlFolder);
		buf.append("<?xml version=\"1.0\" ?>").append(nl);
		buf.append("<control xmlns=\"http://www.sap.com/sap.ui.library.xsd\" >").append(nl);
		buf.append(nl);
		// The control name is inserted verbatim into the name element and the documentation
		// placeholder, with no escaping.
		buf.append("	<name>").append(controlName).append("</name>").append(nl);
		buf.append(nl);
		buf.append("	<documentation>").append("Add your documentation for the new ").append(controlName)
				.append("</documentation>").append(nl);
		buf.append(nl);
		// The base type is always the core Element type, whatever control name is given.
		buf.append("	<baseType>sap.ui.core/Element</baseType>").append(nl);
		buf.append("</control>").append(nl);
		return buf.toString();
	}
}
