/*
 * Generates a JavaScript renderer stub for a UI control and writes it beside the control's file.
 * The constructor works out the control file name once and turns a null package into an empty
 * string. doExecute derives a sibling path ending in "Renderer.js", builds the script text with
 * createRendererContent, and writes it through FileUtils.createOrUpdateFile. The script declares a
 * module named by joining library, package and control with dots, defines an empty renderer
 * object, and defines a render function that writes a span carrying the control data and a default
 * CSS class. A CoreException during writing is stored as an error status through setMessage and is
 * not rethrown.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.common.ControlServices;
import com.sap.ide.ui5.services.creation.IControlRendererFileCreationService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * A creation service to add a control renderer.
 */
public class ControlRendererFileCreationService extends AbstractService implements IControlRendererFileCreationService {

	private final String mLibraryName;
	private final String mControlName;
	private final String mControlFileName;
	/**
	 * Not final because the constructor may replace a null package with an empty string, which
	 * lets createRendererContent call replace on it without a null check.
	 */
	private String mControlPackage;
	private final IFolder mControlFolder;

	/**
	 * Constructor
	 * @param controlName 
	 * @param libraryName 
	 * @param controlPackage 
	 * @param controlFolder 
	 */
	public ControlRendererFileCreationService(final String controlName,
			final String libraryName, final String controlPackage, final IFolder controlFolder) {
		mControlName = controlName;
		mLibraryName = libraryName;
		mControlPackage = controlPackage;
		if (mControlPackage == null) {
			mControlPackage = "";
		}
		// The renderer path in doExecute comes from this derived file name, not from the raw
		// control name.
		mControlFileName = ControlServices.getControlFileName(controlName);
		mControlFolder = controlFolder;
	}
	
	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	protected void doExecute() {
		
		// For a file name of the form "sub/Foo.ext", removing the extension gives "sub/Foo" and
		// lastSegment gives "Foo". The renderer path then becomes "sub/FooRenderer.js", in the
		// same subfolder as the control file.
		IPath corePath = new Path(mControlFileName).removeFileExtension();
		String name = corePath.lastSegment();		
		IPath rendererPath = corePath.removeLastSegments(1).append(name + "Renderer").addFileExtension("js");
		
		// When no folder is given, nothing is written and no status is set.
		if (mControlFolder != null) {
			IFile rfile = mControlFolder.getFile(rendererPath);
			try {
				// There is no existence check here, so the call runs even if a renderer file is
				// already present.
				FileUtils.createOrUpdateFile(rfile, createRendererContent(mLibraryName, mControlName, mControlPackage), new NullProgressMonitor());
			} catch (CoreException e) {
				// The failure is kept as an error status so the caller can inspect it after
				// execution.
				setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.services", e.getMessage(), e));
			}
		}
	}

	private String createRendererContent(final String libraryName, final String controlName, String controlPackage) {
		// Slashes become dots so every generated name is dotted. For library "my.lib", package
		// "ctrl/sub" and control "Foo", qName becomes "my.lib.ctrl.sub.Foo" and the renderer name
		// becomes "my.lib.ctrl.sub.FooRenderer".
		controlPackage = controlPackage.replace('/', '.');
		String qName = "";
		// An empty package drops the middle segment, which avoids a double dot. With the values
		// above and no package, the result is "my.lib.Foo".
		if ((controlPackage == null) || controlPackage.equals("")) {			
			qName = libraryName + "." + controlName.replace('/', '.');
		} else {			
			qName = libraryName + "." + controlPackage + "." + controlName.replace('/', '.');
		}
		String qNameRenderer = qName + "Renderer";
		StringBuilder buf = new StringBuilder();
		// This method is reached only through doExecute after its non-null folder check, so the
		// delimiter lookup always receives a real folder.
		String nl = FileUtils.getLineDelimiterAccordingToPreferences(mControlFolder);
		// The declared module name repeats the qName logic.
		buf.append("jQuery.sap.declare(\"").append(libraryName).append(".");
		if ((controlPackage == null) || controlPackage.equals("")) {
			// do nothing
		} else {
			buf.append(controlPackage).append(".");
		}
		buf.append(controlName.replace('/', '.')).append("Renderer\");").append(nl);
		buf.append("").append(nl);
		buf.append("/**").append(nl);
		// The class doc line uses the raw control name, so any slashes stay in it, unlike the
		// dotted names.
		buf.append(" * @class ").append(controlName).append(" renderer. ").append(nl);
		buf.append(" * @static").append(nl);
		buf.append(" */").append(nl);
		// The object is assigned to the same dotted name that the declare line built, so the two
		// constructions must stay in step.
		buf.append(qNameRenderer).append(" = {").append(nl);
		buf.append("};").append(nl);
		buf.append("").append(nl);
		buf.append("").append(nl);
		buf.append("/**").append(nl);
		buf.append(" * Renders the HTML for the given control, using the provided {@link sap.ui.core.RenderManager}.").append(nl);
		buf.append(" * ").append(nl);
		buf.append(" * @param {sap.ui.core.RenderManager} oRm the RenderManager that can be used for writing to the render output buffer").append(nl);
		buf.append(" * @param {sap.ui.core.Control} oControl an object representation of the control that should be rendered").append(nl);
		buf.append(" */").append(nl);
		buf.append(qNameRenderer).append(".render = function(oRm, oControl){ ").append(nl);
		buf.append("\t // write the HTML into the render manager").append(nl);
		buf.append("\t oRm.write(\"<span\");").append(nl);
		buf.append("\t oRm.writeControlData(oControl);").append(nl);
		// ControlServices derives the class from the library name and the raw control name, so the
		// span gets the same default class that the control's styles would use.
		buf.append("\t oRm.addClass(\"").append(ControlServices.getDefaultCSSClassName(libraryName, controlName)).append("\");").append(nl);
		buf.append("\t oRm.writeClasses();").append(nl);
		buf.append("\t oRm.write(\">\"); // span element").append(nl);
		buf.append("\t oRm.write(\"</span>\");").append(nl);
		buf.append("};").append(nl);

		return buf.toString();
	}
}
