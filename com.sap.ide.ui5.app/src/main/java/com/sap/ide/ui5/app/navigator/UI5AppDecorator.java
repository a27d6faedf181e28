package com.sap.ide.ui5.app.navigator;

import com.sap.ide.ui5.services.project.BaseProjectDecorator;

/**
 * Decorator class for navigator
 * Projects that have our nature are marked with a small overlay icon 
 *
 */
public class UI5AppDecorator extends BaseProjectDecorator {

	/**
	 * Creates the UI5AppDecorator 
	 */
	public UI5AppDecorator() {
		// Marks projects that have this nature id with the overlay icon. The id must equal the
		// nature id checked in Packager.isSupported.
		super("com.sap.ide.ui5.app.plugin.webappnature", "icons/ui5-app-decorator.gif");
	}
}
