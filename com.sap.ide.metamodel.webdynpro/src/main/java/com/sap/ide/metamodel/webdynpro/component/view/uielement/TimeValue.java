/*
 * A value element whose value is held as a long.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface TimeValue extends AbstractValue {

	void setValue(long value);

	long getValue();
}
