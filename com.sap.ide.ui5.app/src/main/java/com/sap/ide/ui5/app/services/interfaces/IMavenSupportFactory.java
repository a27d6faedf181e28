/*
 * Declares a factory that builds the base application project described by a wizard application
 * model.
 */
package com.sap.ide.ui5.app.services.interfaces;

import com.sap.ide.ui5.app.services.BaseApplicationProject;
import com.sap.ide.ui5.app.wizards.ApplicationModel;

public interface IMavenSupportFactory {
	
	public BaseApplicationProject createApplicationProject(ApplicationModel model);


}
