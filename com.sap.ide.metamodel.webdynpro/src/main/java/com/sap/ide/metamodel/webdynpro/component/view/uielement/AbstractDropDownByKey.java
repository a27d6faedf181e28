package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
* The dropdown provides a text selection facility. Each entry is associated by key. 
*/
public interface AbstractDropDownByKey extends AbstractDropDown {
}
