package com.sap.ide.webdynpro.service.applicationeditor;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.applicationmodeler.ServiceApplicationModelerPlugin;
import com.sap.ide.webdynpro.service.core.UIHelper;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;

/**
 * Application services of the application editor.
 */
public class ServiceWithUI {

	/**
	 * Creates an application; the name is asked qualified by its package (e.g. com.sap.ShopApp).
	 */
	public static Application createApplication(WebDynproRoot root) {
		InputDialog dialog = new InputDialog(Display.getDefault().getActiveShell(), "New Application (package.Name)", "Name:", "", null);
		if (dialog.open() != InputDialog.OK) {
			return null;
		}
		String qualifiedName = dialog.getValue();
		int dot = qualifiedName.lastIndexOf('.');
		try {
			return root.createApplication(dot < 0 ? "" : qualifiedName.substring(0, dot), qualifiedName.substring(dot + 1));
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "createApplication", e.getMessage(), e, false);
			return null;
		}
	}

	public static void deleteApplication(Application application) {
		if (!UIHelper.askUserToDelete(application.getName(), "Application")) {
			return;
		}
		try {
			application.delete();
		} catch (DeleteException e) {
			ServiceApplicationModelerPlugin.internalError(ServiceWithUI.class, "deleteApplication", e.getMessage(), e, false);
		}
	}

	public static IEditorPart editApplication(Application application) {
		return com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI.editController(application);
	}
}
