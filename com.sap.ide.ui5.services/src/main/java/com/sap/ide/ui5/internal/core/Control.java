/*
 * Backs one control with its metadata file and derives the rest from that file or from the owning
 * library. The name is the file name minus its last extension, and the behavior and renderer
 * scripts are sibling files built from that name. Theme queries go through getSupportingThemes,
 * which filters the library's themes again on every call. The metamodel Control is fetched lazily
 * from UI5MetamodelCache.
 */
package com.sap.ide.ui5.internal.core;

import com.sap.ide.ui5.core.IControl;
import com.sap.ide.ui5.core.ILibrary;
import com.sap.ide.ui5.core.IStyle;
import com.sap.ide.ui5.core.ITheme;
import com.sap.ide.ui5.services.mm.UI5MetamodelCache;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;

public class Control extends LibraryEntity implements IControl {

	private final IFile mControlFile;
	private com.sap.ide.ui5.ctrl.metamodel.library.Control mControl;
	private static String sELEMENT_BASE_TYPE = "sap.ui.core/Element";
	private final ThemeCollection mThemeCollection;
	
	public Control(ILibrary library, IFile controlFile) {
		super(library);
		this.mThemeCollection = new ThemeCollection();
		mControlFile = controlFile;
	}

	@Override
	public IFile getControlMetaDataFile() {
		return mControlFile;
	}

	@Override
	public IStyle getDefaultStyle() {
		// Searches only the themes named base and returns the first style whose file is the
		// control name plus .css, for example Button.css for Button.control. It returns null if
		// none matches.
		ILibrary library = getLibrary();
		ITheme[] themes = library.getThemes();

		for (int j = 0; j < themes.length; j++) {
			ITheme theme = themes[j];
			if (theme.getName().equals(ITheme.DEFAULT_THEME_NAME)){
				IStyle[] styles = theme.getStyles();
				for (int k = 0; k < styles.length; k++) {
					IFile styleFile = styles[k].getFile();
					if (styleFile.getName().equals(getName() + "."
							+ IStyle.STYLE_FILE_EXTENSION)) {
						return styles[k];
					}
				}
			}
			
		}

		return null;
	}

	@Override
	public com.sap.ide.ui5.ctrl.metamodel.library.Control getEControl() {
		// The result is kept after the first non-null lookup. A null result leaves the field null,
		// so the cache is asked again on the next call.
		if (mControl == null) {
			mControl = UI5MetamodelCache.INSTANCE
					.getEMFControlForEFSControl(mControlFile);
		}
		return mControl;
	}

	@Override
	public IFile getRendereFile() {
		return getControlRendererFile(mControlFile);
	}

	@Override
	public IFile getBehaviorFile() {
		return getControlBehaviorFile(mControlFile);
	}

	@Override
	public List<ITheme> getSupportingThemes() {
		ILibrary library = getLibrary();
		ITheme[] themes = library.getThemes();
		List<ITheme> supportingStyles = new ArrayList<>();
		for (int i = 0; i < themes.length; i++) {
			ITheme theme = themes[i];
			if (theme.containsStyleForControl(this)){
				supportingStyles.add(theme);
			}
		}
		return supportingStyles;
	}
	
	public IFile getControlBehaviorFile(IFile aControlMetaDataFile) {
		String controlFileName = aControlMetaDataFile.getName();
		IFile behaviorFile = null;

		IContainer cFolder = aControlMetaDataFile.getParent();
		if (cFolder != null) {
			// Swaps the text after the last dot for js, so Button.control gives Button.js. The
			// name must contain a dot, or substring throws.
			behaviorFile = cFolder.getFile(new Path(controlFileName.substring(
					0, controlFileName.lastIndexOf('.'))
					+ "." + "js"));
			if (behaviorFile.exists()){
				return behaviorFile;
			}			
		}

		return null;
	}

	public IFile getControlRendererFile(IFile controlFile) {
		String controlName = controlFile.getName();
		IFile rendererFile = null;
		
		IContainer cFolder = controlFile.getParent();
		if (cFolder != null) {
			// Uses the same scheme with Renderer.js appended, so Button.control gives
			// ButtonRenderer.js.
			rendererFile = cFolder.getFile(new Path(controlName.substring(0,
					controlName.lastIndexOf('.'))
					+ "Renderer.js"));
			if (rendererFile.exists()){
				return rendererFile;
			}
		}
		return null;
	}
	
	@Override
	public String getName() {
		String controlName = mControlFile.getName();
		// Drops only the last extension, so my.Button.control gives my.Button.
		return controlName.substring(0, controlName.lastIndexOf('.'));
	}

	@Override
	public ITheme[] getThemes() {
		// Returns only the library themes that hold a style for this control, not every library
		// theme.
		List<ITheme> supportingThemes = getSupportingThemes();
		return supportingThemes.toArray(new ITheme[supportingThemes.size()]);
	}

	@Override
	public ITheme getDefaultTheme() {
		List<ITheme> supportingThemes = getSupportingThemes();
		
		for (ITheme theme : supportingThemes){
			if (theme.isDefault()){
				return theme;
			}
		}
		
		return null;
	}

	@Override
	public ITheme getThemeByName(String themeName) {
		ITheme[] themes = getThemes();

		for (ITheme theme : themes) {
			if (theme.getName().equals(themeName)) {
				return theme;
			}
		}
		return null;
	}

	@Override
	public boolean hasNoThemes() {
		if (getThemes().length == 0 ){
			return true;
		}
		return false;
	}

	@Override
	public List<IStyle> getStylesForTheme(ITheme selectedTheme) {
		List<IStyle> res = new ArrayList<>();
		IStyle styleForControl = selectedTheme.getStyleForControl(this);
		// The theme's single result is added without a check, so the list may hold null.
		res.add(styleForControl);
		return res;
	}

	@Override
	public boolean isElement() {
		// getEControl must yield a control with a non-null base type, and the comparison ignores
		// case.
		String baseType = getEControl().getBaseType();
		return baseType.equalsIgnoreCase(sELEMENT_BASE_TYPE);
	}
}
