/*
 * Forwards every SWT selection event, whatever its details, to the given message-server pane's
 * firePaneSelection method.
 */
package com.sap.ide.jcb.core.wizardpages;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ServerTabSelectionListener extends SelectionAdapter {
    private final SAPLogonPage.MessageServerPane pane;

    ServerTabSelectionListener(SAPLogonPage.MessageServerPane pane) {
        this.pane = pane;
    }

    public void widgetSelected(SelectionEvent e) {
        pane.firePaneSelection();
    }
}
