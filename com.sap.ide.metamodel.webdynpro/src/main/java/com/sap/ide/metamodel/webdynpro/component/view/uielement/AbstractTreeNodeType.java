/*
 * Tree node type accessors: icon source, alternative icon text, text and tooltip, each text
 * readable in the default or a given language, or as translatable text.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface AbstractTreeNodeType extends ViewElement {

	Tree getTree();

	String getIconAlt();

	String getIconAlt(String aLanguage);

	void setIconAlt(String aText);

	TranslatableText getIconAltAsTranslatableText();

	void setIconSource(String aIconSource);

	String getIconSource();

	void setIgnoreAction(boolean aIgnoreAction);

	boolean getIgnoreAction();

	String getText();

	String getText(String aLanguage);

	void setText(String aText);

	TranslatableText getTextAsTranslatableText();

	String getTooltip();

	String getTooltip(String aLanguage);

	void setTooltip(String aText);

	TranslatableText getTooltipAsTranslatableText();
}
