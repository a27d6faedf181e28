/*
 * Describes a pending rename or move of one development object: its new name, its new parent with
 * an optional aggregation, and whether the task conflicts.
 */
package com.sap.ide.metamodel.general.refactoring;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Aggregation;

public interface RefactoringTask
{
    void setNewName(String newName);
    String getNewName();

    void setNewParent(DevelopmentObject newParent);
    void setNewParent(DevelopmentObject newParent, Aggregation aggregation);
    Aggregation getAggregation();
    DevelopmentObject getNewParent();
    DevelopmentObject getObjectToRefactor();

    boolean isConflicting();
}
