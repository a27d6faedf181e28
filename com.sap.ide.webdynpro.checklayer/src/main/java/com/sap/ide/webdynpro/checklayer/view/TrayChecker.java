/*
 * Checks a Tray for a null header and for a scrolling mode that relies on an explicit height.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollingMode;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.webdynpro.checklayer.CheckResult;

class TrayChecker {

    static void check(Tray tray, CheckResult checkResult) {
        
        if (tray.getHeader() == null) {
            checkResult.addEntry(tray, 0, "header", "Header is missing", "");
        }
        
        // Only AUTO and BOTH lead to the height check; other scrolling modes are never reported
        // here.
        if (((ScrollContainer)tray).getScrollingMode() == ScrollingMode.AUTO || ((ScrollContainer)tray).getScrollingMode() == ScrollingMode.BOTH) {
            // A null height and an empty string both count as unset; the tray is cast to
            // ScrollContainer and UIElementContainer to read these properties.
            if (((UIElementContainer)tray).getHeight() == null || ((UIElementContainer)tray).getHeight().equals("")) {
                checkResult.addEntry(tray, 2, "scrollingMode", "ScrollingMode is AUTO or BOTH and height is not set.", "");
            }
        }
        
    }
    
}
