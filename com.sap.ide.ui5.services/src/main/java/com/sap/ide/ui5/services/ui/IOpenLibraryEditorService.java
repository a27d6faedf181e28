/*
 * Interface with no members, implemented by OpenLibraryEditorService.
 */
package com.sap.ide.ui5.services.ui;

public interface IOpenLibraryEditorService {

}
