/*
 * Extends AbstractDropDownByKey with the same DropDownListBoxSize size accessor that
 * DropDownByIndex declares.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface DropDownByKey extends AbstractDropDownByKey {
	void setSize(DropDownListBoxSize size);

	DropDownListBoxSize getSize();
}
