/*
 * Flags a Group UI element whose header is null, adding an entry for the "header" property to the
 * supplied result.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.webdynpro.checklayer.CheckResult;

class GroupChecker {

    static void check(Group group, CheckResult checkResult) {

        if (group.getHeader() == null)
            checkResult.addEntry(group, 0, "header",
                    "Header is missing", "");
    }
}
