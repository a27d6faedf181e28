/*
 * Gives each library member a way back to its owning ILibrary.
 */
package com.sap.ide.ui5.core;

public interface ILibraryEntity {

	public ILibrary getLibrary();

}
