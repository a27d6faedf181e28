/*
 * Link subtype that adds no members of its own.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface LinkToAction extends Link{
    
}
