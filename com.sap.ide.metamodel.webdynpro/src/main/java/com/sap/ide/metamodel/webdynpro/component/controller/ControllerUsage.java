/*
 * Describes a use of a Controller as an EventSource. It holds an ordered, named list of
 * ContextElementMapping objects created through createContextMapping, which is declared to throw
 * CreateException, plus optional links to the used Controller and a ComponentUsage. Mappings are
 * reached by name or position and can be moved or sorted with a raw Comparator.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.event.EventSource;

import java.util.Comparator;

public interface ControllerUsage
extends EventSource {

    ContextElementMapping createContextMapping(String name)
                                        throws CreateException;

    ContextElementMapping createContextMapping(String name, int position)
                                        throws CreateException;

    boolean hasContextMapping(String name);

    int getContextMappingCount();

    ContextElementMapping getContextMapping(String name);

    ContextElementMapping getContextMapping(int position);

    ContextElementMapping[] getContextMappings();

    int getContextMappingPosition(ContextElementMapping contextMapping);

    void moveContextMapping(int fromPosition, int toPosition);

    void sortContextMappings(Comparator comparator);

    /**
     * ComponentUsage and used Controller are separate optional links, each with its own has check.
     */
    void setComponentUsage(ComponentUsage componentUsage);

    ComponentUsage getComponentUsage();

    boolean hasComponentUsage();

    void setUsedController(Controller usedController);

    Controller getUsedController();

    boolean hasUsedController();
}
