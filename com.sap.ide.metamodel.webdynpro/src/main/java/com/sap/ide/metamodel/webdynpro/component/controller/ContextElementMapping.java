/*
 * Pairs an own ContextElement with a mapped ContextElement, tags the pair with a
 * ContextElementMappingTypeEnum and ties it to the ControllerUsage from getControllerUsage;
 * hasOwnElement and hasMappedElement report which ends are set.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.ContextElementMappingTypeEnum;

public interface ContextElementMapping
extends WebDynproObject {

    void setMappingType(ContextElementMappingTypeEnum mappingType);

    ContextElementMappingTypeEnum getMappingType();

    ControllerUsage getControllerUsage();

    void setMappedElement(ContextElement contextElement);

    ContextElement getMappedElement();

    boolean hasMappedElement();

    void setOwnElement(ContextElement contextElement);

    ContextElement getOwnElement();

    boolean hasOwnElement();
}
