/*
 * Lists the template kinds, each printed with its own label such as "jsTemplate". toString returns
 * an empty string only through the default branch, which none of the three constants reach.
 */
package com.sap.ide.ui5.services.templates;

public enum UI5TemplateType {
	JAVASCRIPT, XML, JSON;
	
	@Override
	public String toString() {
		String ret = "";
		switch (this) {
		case JAVASCRIPT:
			ret = "jsTemplate";
			break;
		case XML:
			ret = "xmlTemplate";
			break;
		case JSON:
			ret = "jsonTemplate";
			break;
		default:
			break;
		}
		return ret;
	}
}
