/*
 * Repairs a view after the view check by creating its view controller when missing, through
 * WindowRepairer.run, which records the outcome in the RepairResult; ComponentRepairer calls it
 * for each view of a component.
 */
package com.sap.ide.webdynpro.service.viewdesigner.repair;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;
import com.sap.ide.mmservices.wd.general.repos.MMRepositoryObjectProvider;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.service.applicationmodeler.check.WindowRepairer;

/**
 * Repairs a view: creates its view controller when missing.
 */
public class ViewRepairer {

	/**
	 * Only the view's own repository object, looked up at its project location, is affected; the
	 * false argument is passed to the provider as given.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByViewReparation(View view) {
		return new MMRepositoryObject[] {MMRepositoryObject.valueOf(MMRepositoryObjectProvider.getInstance().getRepositoryObject(
			view, MMRepositoryObject.getProjectLocation(view), false))};
	}

	public static void repair(View view, RepairResult result) {
		if (!view.hasViewController()) {
			WindowRepairer.run(ControllerCreationService.createViewControllerCreationService(view,
				((CoreMainDevelopmentObject) view).getSourcePathIdentifier()), view, "View controller", result);
		}
	}
}
