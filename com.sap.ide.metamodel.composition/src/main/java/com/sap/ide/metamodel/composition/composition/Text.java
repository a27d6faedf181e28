/*
 * An Element holding translatable text and a type string, plus a reference to a GmlObject; the
 * text can be read per language.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface Text extends Element{

	void setText(String text);
	String getText();
	String getText(String language);
	TranslatableText getTextAsTranslatableText();
	void setType(String type);
	String getType();
	void setObjID(GmlObject objID);
	GmlObject getObjID();
	boolean hasObjID();
}
