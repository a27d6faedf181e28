/*
 * Extends AbstractDropDownByIndex with only a size accessor typed by DropDownListBoxSize.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface DropDownByIndex extends AbstractDropDownByIndex {
	void setSize(DropDownListBoxSize size);

	DropDownListBoxSize getSize();
}
