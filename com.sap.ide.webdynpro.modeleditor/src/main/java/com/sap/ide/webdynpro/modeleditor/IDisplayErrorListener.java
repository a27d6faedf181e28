/*
 * Callback through which a component reports an error message; EditDialog implements it.
 */
package com.sap.ide.webdynpro.modeleditor;

public interface IDisplayErrorListener {

	public void setErrorMessage(String errorMessage);
}
