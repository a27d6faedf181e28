/*
 * Common contract for wizard pages that supply a chosen WSDL location string.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

public interface AdaptiveWsdlPageI {

	public String getWSDLUrl();

}
