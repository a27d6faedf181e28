/*
 * Subtype of Property that adds no members, so it only distinguishes this kind of property by
 * type.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.webdynpro.base.Property;

public interface ControllerProperty extends Property {
   
}
