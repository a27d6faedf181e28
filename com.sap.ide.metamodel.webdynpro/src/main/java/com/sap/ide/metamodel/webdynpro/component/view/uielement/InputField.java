/*
 * Input field contract that adds only a get and set pair for its size.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface InputField extends AbstractInputField{
    public void setSize(InputFieldSize size);

    public InputFieldSize getSize();
}
