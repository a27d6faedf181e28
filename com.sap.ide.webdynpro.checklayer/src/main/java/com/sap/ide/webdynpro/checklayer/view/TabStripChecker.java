/*
 * Checks a TabStrip by reporting when it has no tabs and each tab lacking a header. It hands every
 * tab's content to ViewElementChecker so nested elements are checked too, passing the elements and
 * libraries vectors through unchanged.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.webdynpro.checklayer.CheckResult;

import java.util.Vector;

class TabStripChecker {

    static void check(TabStrip tabstrip, Vector elements, Vector libraries, CheckResult checkResult) {

        Tab[] tabs = tabstrip.getTabs();
        if (tabs.length == 0) {
            checkResult.addEntry(tabstrip, 2, "Tabs", "TabStrip does not contain tabs", "");
        }

        for(int i = 0; i < tabs.length; i++) {
            if (tabs[i].getHeader() == null) {
                checkResult.addEntry(tabs[i], 0, "header", "Header is missing", "");
            }
            ViewElementChecker.check(tabs[i].getContent(), elements, libraries, checkResult);
        }

    }

}
