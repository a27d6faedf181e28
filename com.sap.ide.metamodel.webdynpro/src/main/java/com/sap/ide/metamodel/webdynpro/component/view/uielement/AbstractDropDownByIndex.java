package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
* The dropdown provides a text selection facility. Each entry is associated by index. 
*/
public interface AbstractDropDownByIndex extends AbstractDropDown {
}
