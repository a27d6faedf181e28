/*
 * Models a provider that ties one ContextAttribute to two CalculatedAttributeMethod slots, an
 * accessor and a mutator, under a BufferModeEnum setting. Each slot has create overloads declared
 * to throw CreateException, plus a has check and a getter, and the provider links back to a
 * Controller.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.BufferModeEnum;

public interface CalculatedAttributeProvider
extends WebDynproObject {

    void setBufferMode(BufferModeEnum bufferMode);

    BufferModeEnum getBufferMode();

    Controller getController();

    CalculatedAttributeMethod createAccessor()
                                       throws CreateException;

    CalculatedAttributeMethod createAccessor(String name)
                                       throws CreateException;

    boolean hasAccessor();

    CalculatedAttributeMethod getAccessor();

    CalculatedAttributeMethod createMutator()
                                      throws CreateException;

    CalculatedAttributeMethod createMutator(String name)
                                      throws CreateException;

    boolean hasMutator();

    CalculatedAttributeMethod getMutator();

    void setAttribute(ContextAttribute contextAttribute);

    /**
     * canSetAttribute lets a caller test an attribute before passing it to setAttribute, which
     * declares no checked exception of its own.
     */
    boolean canSetAttribute(ContextAttribute contextAttribute);

    ContextAttribute getAttribute();

    boolean hasAttribute();
}
