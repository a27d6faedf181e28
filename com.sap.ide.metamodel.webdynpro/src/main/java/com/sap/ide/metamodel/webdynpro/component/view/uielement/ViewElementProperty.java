/*
 * A view element property holding a string value and an optional reference to its property
 * definition.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;

public interface ViewElementProperty extends AbstractViewElementProperty {

	void setValue(String value);

	String getValue();

	boolean hasDefinition();

	void setDefinition(ViewElementPropertyDef object);

	ViewElementPropertyDef getDefinition();
}
