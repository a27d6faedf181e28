/*
 * A configuration property whose string value can also be read for a given locale or as a
 * TranslatableText.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface TranslatableConfigProperty extends ConfigProperty   {

	public void             setValue(java.lang.String value);
	public java.lang.String getValue();
	public java.lang.String getValue(java.lang.String locale);
	public TranslatableText getValueAsTranslatableText();
	
}
