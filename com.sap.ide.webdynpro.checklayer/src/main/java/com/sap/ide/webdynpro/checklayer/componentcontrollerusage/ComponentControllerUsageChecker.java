/*
 * Checks a component controller usage, which here means only its reverse context mappings,
 * delegated to ContextChecker. The instance method ignores any other kind of object and forwards a
 * matching one to the static method, which ComponentChecker also calls directly.
 */
package com.sap.ide.webdynpro.checklayer.componentcontrollerusage;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;
import com.sap.ide.webdynpro.checklayer.context.ContextChecker;

public class ComponentControllerUsageChecker implements
		IDevelopmentObjectChecker {

	private static ComponentControllerUsageChecker mInstance = new ComponentControllerUsageChecker();

	public static ComponentControllerUsageChecker getInstance() {
		return mInstance;
	}

	public void check(ICheckContext checkContext, DevelopmentObject mdo, boolean checkRecursively,
			CheckResult result) {

		// Objects of any other type are ignored without adding an entry.
		if (!(mdo instanceof ComponentControllerUsage)) {
			return;
		}

		check(checkContext, (ComponentControllerUsage) mdo, checkRecursively, result);
	}
	
	public static void check(ICheckContext checkContext, ComponentControllerUsage ccUsage, boolean checkRecursively,
			CheckResult result) {
		ContextChecker.checkReverseMappings(ccUsage, checkRecursively, result, checkContext);
	}
}
