package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.common.ControlServices;
import com.sap.ide.ui5.services.creation.IControlCSSCreationService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Service to create a css file for a new created control
 * 
 */
public class ControlCSSCreationService extends AbstractService implements IControlCSSCreationService {

	private final String mLibraryName;
	private final IFolder mParentFolder;
	private final String mControlName;
	private final String mThemeName;
	private final IFile cssFile;

	/**
	 * Constructs a new ControlCSSCreationService instance.
	 * 
	 * @param parentFolder
	 *            the parent folder
	 * @param controlName
	 *            the control name
	 * @param libraryName
	 *            the library name
	 * @param themeName
	 *            the theme name
	 */
	public ControlCSSCreationService(final IFolder parentFolder, final String controlName, final String libraryName, final String themeName) {
		mParentFolder = parentFolder;
		mControlName = controlName;
		mLibraryName = libraryName;
		mThemeName = themeName;
		// The target path is fixed at construction: parentFolder/themes/<theme>/<control>.css.
		IFolder themesFolder = mParentFolder.getFolder("themes");
		IFolder themeFolder = themesFolder.getFolder(mThemeName);
		cssFile = themeFolder.getFile(mControlName + ".css");

	}

	/**
	 * Constructs a new ControlCSSCreationService instance. Creates a css file for the "base" theme.
	 * 
	 * @param parentFolder
	 *            the parent folder
	 * @param controlName
	 *            the control name
	 * @param libraryName
	 *            the library name
	 */
	public ControlCSSCreationService(final IFolder parentFolder, final String controlName, final String libraryName) {
		// Defaults to the "base" theme.
		this(parentFolder, controlName, libraryName, "base");
	}

	@Override
	protected boolean prepare() {
		// Creation is refused when the file already exists, so existing styles are never
		// overwritten; a false result keeps doExecute from running.
		if (cssFile.exists()) {
			// do not overwrite the file!
			setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.services", Messages.getString("ControlCSSCreationService_DoNotOverwriteCSSFile", mThemeName, mControlName), null)); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	@Override
	protected void doExecute() {
		
		try {
			FileUtils.createOrUpdateFile(cssFile, createCSSContent(mLibraryName, mControlName), new NullProgressMonitor());
		} catch (final CoreException e) {
			// Write failures become an error status, not an exception.
			setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.services", e.getMessage(), e));
		}
	}

	private String createCSSContent(final String libraryName, final String controlName) {
		final StringBuilder bud = new StringBuilder();
		// Line endings follow the workspace preferences for this folder.
		final String nl = FileUtils.getLineDelimiterAccordingToPreferences(this.mParentFolder);
		bud.append(nl);
		bud.append("/* ============================================= */").append(nl);
		bud.append("/* CSS for control ").append(libraryName).append("/").append(controlName).append(".control").append(" */").append(nl);
		bud.append("/* ============================================= */").append(nl).append(nl);
		// The selector comes from ControlServices, so it has to match the class name the control
		// renders.
		final String cssClassName = ControlServices.getDefaultCSSClassName(libraryName, controlName);
		bud.append(".").append(cssClassName).append("{").append(nl);
		// "@sapUiTextColor" is a theme parameter, not a literal colour, and is left for theme
		// processing to resolve.
		bud.append("  color: @sapUiTextColor;").append(nl);
		bud.append("  border: 1px solid blue;").append(nl);
		bud.append("}");
		return bud.toString();
	}

}
