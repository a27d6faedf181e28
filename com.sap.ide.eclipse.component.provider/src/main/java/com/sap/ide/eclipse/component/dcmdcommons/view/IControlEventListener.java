/*
 * Receives user actions from control views, each call tagged with the key of the view that raised
 * it: list, table and tree selections, tree check changes, new text or combo text, button presses
 * with their selection state, and wizard close or cancel.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionEvent;

public interface IControlEventListener {
    public void handleListSelection(SelectionEvent aSelectionEvent, int aKey);

    public void handleTableViewSelectionChanged(SelectionChangedEvent aSelectionEvent, int aKey);

    public void handleTextViewChange(String aText, int aKey);

    public void handleComboViewChange(String aText, int aKey);

    public void handleButtonViewPressed(boolean aSelection, int aKey);

    public void handleWizardClosed(int aKey);

    public void handleWizardCanceled(int aKey);

    public void handleTreeViewSelectionChange(SelectionChangedEvent aSelectionEvent, int aKey);

	public void handleTreeViewCheckChange(CheckStateChangedEvent aCheckEvent, int aKey);
}
