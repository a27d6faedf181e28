/*
 * Adds design, size and free-form text width accessors to those AbstractButton already declares.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface Button extends AbstractButton {

	void setDesign(ButtonDesign design);

	ButtonDesign getDesign();

	void setSize(ButtonSize size);

	ButtonSize getSize();

	void setWidth(java.lang.String width);

	java.lang.String getWidth();
}
