/*
 * Subtype of Method that adds no members, so it only distinguishes this kind of method by type.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.webdynpro.base.Method;

public interface ControllerMethod extends Method {
   
}
