/*
 * Value contract pairing a ValueTypeEnumeration type with a value held as a string.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface NumericValue extends AbstractValue{
    public void setType(ValueTypeEnumeration type);

    public ValueTypeEnumeration getType();

    public void setValue(String value);

    public String getValue();
}
