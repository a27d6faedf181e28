/*
 * Contract for anything that offers themes: listing them, lookup by name, the default theme and
 * styles per theme.
 */
package com.sap.ide.ui5.core;

import java.util.List;

public interface IThemeProvider extends ILibraryEntity {
	public ITheme[] getThemes();

	public String getName();

	public ITheme getDefaultTheme();

	public ITheme getThemeByName(String themeName);

	public boolean hasNoThemes();

	public List<IStyle> getStylesForTheme(ITheme selectedTheme);
}
