/*
 * Creates the XML descriptor file for a new control, but only when that file does not exist yet.
 * The constructor stores the control name, the folder and the package, and replaces a null package
 * with an empty string. doExecute derives the file name through ControlServices. If the folder is
 * set and the file is missing, it writes content from createControlBaseContent, prefixing the name
 * with the package as a slash path when there is one. Any exception is reported as an error status
 * instead of being thrown.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.common.ControlServices;
import com.sap.ide.ui5.services.creation.IControlInterfaceFileCreationService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Service to create an interface file for a new created control
 * 
 */
public class ControlInterfaceFileCreationService extends AbstractService implements IControlInterfaceFileCreationService {

	private final String mControlName;
	private final IFolder mControlFolder;
	/**
	 * Never null after construction, so doExecute can call replace and length on it without
	 * checking.
	 */
	private String mControlPackage;

	/**
	 * Constructs a new ControlInterfaceFileCreationService instance.
	 * 
	 * @param libraryName
	 *            the library name
	 * @param controlName
	 *            the control name
	 * @param controlPackage
	 *            the control package
	 * @param controlFolder
	 *            the parent folder
	 */
	public ControlInterfaceFileCreationService(final String libraryName, final String controlName, final String controlPackage, final IFolder controlFolder) {
		mControlName = controlName;
		mControlFolder = controlFolder;
		mControlPackage = controlPackage;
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
		// Uses the same ControlServices helper as the behavior file service, so both files derive
		// their names from one control name.
		final String controlFileName = ControlServices.getControlFileName(mControlName);
		// A null folder means nothing is written and no message is set.
		if (mControlFolder != null) {
			final IFile controlFile = this.mControlFolder.getFile(controlFileName);
			try {
				// An existing file is left untouched and no message is recorded, so running the
				// service twice is harmless.
				if (!controlFile.exists()) {
					// Dots become slashes, so package "my.ctrls" with control "Button" yields
					// "my/ctrls/Button". That qualified form goes only into the XML; the file name
					// itself comes from mControlName alone.
					final String controlNamePrefix = this.mControlPackage.replace('.', '/');

					// An empty package, including one that was null, skips the prefix, so no
					// leading slash appears.
					if (controlNamePrefix.length() > 0) {
						FileUtils.createOrUpdateFile(controlFile, createControlBaseContent(new StringBuilder(controlNamePrefix).append('/').append(mControlName).toString()), new NullProgressMonitor());
					} else {
						FileUtils.createOrUpdateFile(controlFile, createControlBaseContent(mControlName), new NullProgressMonitor());
					}
				}
			} catch (final Exception e) {
				// Catches Exception rather than only CoreException, so runtime failures while
				// building or writing the content are also reported as an ERROR status.
				setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.services", e.getMessage(), e));
			}
		}
	}

	/**
	 * The argument may carry a package path. It is written into both the name element and the
	 * documentation text, while the base type is always sap.ui.core/Control.
	 */
	private String createControlBaseContent(final String controlName) {
		final StringBuilder buf = new StringBuilder();
		final String nl = FileUtils.getLineDelimiterAccordingToPreferences(this.mControlFolder);
		buf.append("<?xml version=\"1.0\" ?>").append(nl);
		buf.append("<control xmlns=\"http://www.sap.com/sap.ui.library.xsd\" >").append(nl);
		buf.append(nl);
		buf.append("\t<name>").append(controlName).append("</name>").append(nl);
		buf.append(nl);
		buf.append("\t<documentation>").append("Add your documentation for the new ").append(controlName).append("</documentation>").append(nl);
		buf.append(nl);
		buf.append("\t<baseType>sap.ui.core/Control</baseType>").append(nl);
		buf.append("</control>").append(nl);

		return buf.toString();
	}

}
