package com.sap.ide.eclipse.component.dcmdcommons.controller;

/**
 *
 * An editor-page controller which takes the controller responsibility of the
 * MVC - paradigm for the main component pages.
 */
public interface IEditorPageController extends IController {

	/**
	 * @return the actual status message for the editor-page
	 */
	public String getStatusMessage();

	/**
	 * @return the icon id for the editor page. The different icon ids could be found
	 * in the <code>Icons</code> class.
	 */
	public int getStatusIcon();
}
