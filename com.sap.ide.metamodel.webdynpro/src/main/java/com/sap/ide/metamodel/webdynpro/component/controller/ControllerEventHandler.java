/*
 * Adds an ordered list of FieldGroup preconditions to an EventHandler. Field groups are added by
 * reference, with or without a position, are removed by reference, by position or all at once, and
 * can be moved or sorted with a raw Comparator that sees them as Object.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.webdynpro.base.EventHandler;

import java.util.Comparator;

public interface ControllerEventHandler
extends EventHandler {

    void addPrecondition(FieldGroup fieldGroup);

    void removePrecondition(FieldGroup fieldGroup);

    boolean hasPrecondition(FieldGroup fieldGroup);

    FieldGroup[] getPreconditions();

    void addPrecondition(FieldGroup fieldGroup, int position);

    int getPreconditionPosition(FieldGroup fieldGroup);

    void removeAllPreconditions();

    int getPreconditionCount();

    void removePrecondition(int position);

    void movePrecondition(int fromPosition, int toPosition);

    void sortPreconditions(Comparator comparator);
}
