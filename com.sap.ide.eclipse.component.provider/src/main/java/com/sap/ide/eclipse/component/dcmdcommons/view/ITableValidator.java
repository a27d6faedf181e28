/*
 * Decides whether a change described by a Swing TableModelEvent is valid.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import javax.swing.event.TableModelEvent;

public interface ITableValidator {
    public boolean isValid(TableModelEvent aEvent);
}
