package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
* The inputfield provides a text entry facility.
*/
public interface AbstractInputField extends UIElement {

	/**
	* Sets the maximum allowed text length.
	* @param maximum_text_length maximum allowed text length.
	*/
	void setLength(int maximum_text_length);
	
	/**
	* Gets the 'length' property.
	* @return the current value of the 'length' property
	* @see #setLength(int)
	*/
	int getLength();
	
	/**
	* Sets whether the maximum text length is a 'dependent' value.
	* @param set_the_maximum_length_dependent true to mark the length as dependent, false otherwise
	* @see #getLength_isDependent()
	*/
	void setLength_isDependent(boolean set_the_maximum_length_dependent);
	
	/**
	* Returns whether the maximum text length is currently set as 'dependent'.
	* @return True if the length is dependent, false otherwise.
	*/
	boolean getLength_isDependent();
	
	/**
	* Sets whether the input field is a password field.
	* @param password_field true for a password field, false otherwise
	*/
	void setPasswordField(boolean password_field);
		
	/**
	* Gets the 'password_field' property.
	* @return the current value of the 'password_field' property
	* @see #setPasswordField(boolean)
	*/
	boolean getPasswordField();
	
	/**
	* Sets whether the input field is read-only.
	* @param read_only true if the content must not be modified, false otherwise
	*/
	void setReadOnly(boolean read_only);
		
	/**
	* Gets the 'read_only' property.
	* @return the current value of the 'read_only' property
	* @see #setReadOnly(boolean)
	*/
	boolean getReadOnly();
	
	/**
	* Sets the 'state' property.
	* @param state the value to set as the new 'state'
	* @see #getState()
	*/
	void setState(State state);
		
	/**
	* Gets the 'state' property.
	* @return the current value of the 'state' property
	* @see #setState(State)
	*/
	State getState();
}
