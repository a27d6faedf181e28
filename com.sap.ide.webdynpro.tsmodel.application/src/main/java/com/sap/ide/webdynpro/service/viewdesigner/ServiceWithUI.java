package com.sap.ide.webdynpro.service.viewdesigner;

import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.webdynpro.service.core.UIHelper;

/**
 * View services of the view designer.
 */
public class ServiceWithUI {

	/**
	 * Creates a view with its controller in the component; the name is asked from the user.
	 * Returns null when the user cancels or the view cannot be created.
	 */
	public static View createView(Component component) {
		String name = CreationWithUI.askName("New View", "View");
		if (name == null) {
			return null;
		}
		ViewService.ViewCreationService service = ViewService.createViewCreationService(component, name,
			component.getPackage(), CreationWithUI.getSourcePath(component), false);
		if (!service.canExecute()) {
			UIHelper.displayErrorMessage(service.getErrorMessage());
			return null;
		}
		service.execute();
		return service.getCreatedView();
	}

	/**
	 * Renames the view to a name the user gives, with its references.
	 * @return 0 when renamed, 1 when the user cancelled or renaming failed
	 */
	public static int renameView(View view) {
		return CreationWithUI.rename(view);
	}
}
