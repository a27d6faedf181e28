/*
 * Groups references to existing ContextAttribute objects into an ordered list tied to a view
 * Controller, with an optional Validator. Unlike ContextNode, which creates its attributes, this
 * list only adds and removes them by reference or position.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.base.Validator;

import java.util.Comparator;

public interface FieldGroup
extends WebDynproObject {

    Controller getViewController();

    void addAttribute(ContextAttribute attribute);

    void removeAttribute(ContextAttribute attribute);

    boolean hasAttribute(ContextAttribute attribute);

    ContextAttribute[] getAttributes();

    void addAttribute(ContextAttribute attribute, int position);

    int getAttributePosition(ContextAttribute attribute);

    void removeAllAttributes();

    int getAttributeCount();

    void removeAttribute(int position);

    void moveAttribute(int fromPosition, int toPosition);

    void sortAttributes(Comparator comparator);

    /**
     * The group holds a single Validator slot, and hasValidator reports whether it is filled.
     */
    void setValidator(Validator validator);

    Validator getValidator();

    boolean hasValidator();
}
