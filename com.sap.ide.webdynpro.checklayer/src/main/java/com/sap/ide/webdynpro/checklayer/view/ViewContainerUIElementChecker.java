/*
 * Verifies that a view container UI element is referenced by one of its view's ViewContainers,
 * adding an entry when none refers to it.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.webdynpro.checklayer.CheckResult;

class ViewContainerUIElementChecker {

    static void repair(ViewElement element, CheckResult checkResult) {
        // The owning View is taken from the element's MDO, so the element must be a
        // DevelopmentObject whose MDO is a View, or the casts fail.
        View view = (View)((DevelopmentObject)element).getMDO();
        boolean found = false;
        ViewContainer[] viewContainers = view.getViewContainers();
        for (int i = 0; i < viewContainers.length; i++) {
            // Matching is by reference identity, not equals, and the loop stops at the first hit.
            if (viewContainers[i].getViewContainerUIElement() == element) {
                found = true;
                break;
            }
        }
        if (!found) {
            checkResult.addEntry(element, 0, "", "ViewContainer does not exist", "");
        }
    }
}
