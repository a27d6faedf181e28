/*
 * A configuration property holding a string value that can also be read per locale string or as a
 * TranslatableText.
 */
package com.sap.ide.metamodel.composition.extension;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface VCLTranslatableConfigProperty extends VCLConfigProperty {
	public void setValue(String value);
	public String getValue();
	public String getValue(String locale);
	public TranslatableText getValueAsTranslatableText();
}
