package com.sap.ide.eclipse.dii.component;

/**
 * Marks an editor whose unsaved changes of a DC project are to be saved, after asking the user,
 * before the project is synchronized, built or deleted.
 */
public interface IAskForSaveEditor {
}
