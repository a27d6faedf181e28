/*
 * Joins the messages of all entries in a repair result, one per line, and shows them in a text
 * dialog whose title and fallback text come from CoreTextPool.
 */
package com.sap.ide.webdynpro.service.core.checklayer;

import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.checklayer.RepairResultEntry;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.metamodel.core.services.ServicesUI;

import java.util.ArrayList;

public class RepairResultManager {
    
    public static void showRepairResults(RepairResult result) {
        String message = "";
        
        ArrayList entries = result.getEntries();
        for (int i=0; i<entries.size(); i++) {
            RepairResultEntry entry = (RepairResultEntry) entries.get(i);
            message = message + entry.getMessage() + "\n";
        }
        
        // Every entry appends at least a newline, so the message is empty only when the result has
        // no entries, and then the pooled fallback text is shown.
        if (message.length() == 0) {
            message = CoreTextPool.getInstance().getText(417);
        }
        String title = CoreTextPool.getInstance().getText(411);
        ServicesUI.displayTextDialog(title, message);
    }
    
}
