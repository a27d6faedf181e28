/*
 * Writes a JavaScript behavior stub beside a control's file. The constructor derives the control
 * file name from the control name once. doExecute swaps that name's extension for "js" and, when a
 * folder was given, passes the text from createBehaviorContent to FileUtils.createOrUpdateFile.
 * prepare does no existence check and always returns true. A CoreException is reported as an error
 * status through setMessage instead of being thrown.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.common.ControlServices;
import com.sap.ide.ui5.services.creation.IControlBehaviorFileCreationService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Service to create a behavior file for a new created control
 * 
 */
public class ControlBehaviorFileCreationService extends AbstractService implements IControlBehaviorFileCreationService {
	private final String mLibraryName;
	private final String mControlName;
	private final String mControlFileName;
	private final IFolder mControlFolder;

	/**
	 * Constructs a new ControlBehaviorFileCreationService instance.
	 * 
	 * @param controlName
	 *            the control name
	 * @param libraryName
	 *            the library name
	 * @param controlFolder
	 *            the folder where the control resides
	 */
	public ControlBehaviorFileCreationService(final String controlName, final String libraryName, final IFolder controlFolder) {
		mControlFolder = controlFolder;
		mControlName = controlName;
		mLibraryName = libraryName;
		// Computed once here by ControlServices; doExecute derives the behavior file name from it
		// instead of from mControlName.
		this.mControlFileName = ControlServices.getControlFileName(controlName);
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	protected void doExecute() {
		// Only the extension changes. For example, a control file name such as "Button.control"
		// becomes "Button.js" in the same folder.
		final IPath behaviorPath = new Path(this.mControlFileName).removeFileExtension().addFileExtension("js");
		// With a null folder nothing is written and no message is set, so execution ends without
		// any sign of failure.
		if (mControlFolder != null) {
			IFile bfile = mControlFolder.getFile(behaviorPath);
			try {
				FileUtils.createOrUpdateFile(bfile, createBehaviorContent(mLibraryName, mControlName), new NullProgressMonitor());
			} catch (final CoreException e) {
				// The exception is turned into an ERROR status on the service, and doExecute still
				// returns normally.
				setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.services", e.getMessage(), e));
			}
		}
	}

	private String createBehaviorContent(final String libraryName, final String controlName) {
		// The qualified name is the library name, a dot, and the control name with slashes turned
		// into dots. For example, library "my.lib" and control "sub/Button" give
		// "my.lib.sub.Button". String.valueOf turns a null library name into "null".
		final String qName = new StringBuilder(String.valueOf(libraryName)).append(".").append(controlName.replace('/', '.')).toString();
		final StringBuilder buf = new StringBuilder();
		// Uses the line delimiter configured for the folder's scope, so the generated file matches
		// the workspace settings.
		final String nl = FileUtils.getLineDelimiterAccordingToPreferences(this.mControlFolder);
		// Every generated line begins with "//", so the header and the init template are
		// JavaScript comments and define nothing until someone edits them.
		buf.append("///**").append(nl);
		buf.append("// * This file defines behavior for the control,").append(nl);
		buf.append("// */").append(nl);

		buf.append("//").append(qName).append(".prototype.init = function(){").append(nl);
		buf.append("//   // do something for initialization...").append(nl);
		buf.append("//};").append(nl);
		return buf.toString();
	}
}
