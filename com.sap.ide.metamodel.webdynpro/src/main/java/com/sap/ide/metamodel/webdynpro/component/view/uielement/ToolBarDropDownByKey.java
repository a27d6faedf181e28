/*
 * Adds a translatable label text to the key-based dropdown, read as a plain string, with a
 * default_ argument, or as TranslatableText.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface ToolBarDropDownByKey extends AbstractDropDownByKey
{
    void setLabelText(String labelText_);

    String getLabelText();

    String getLabelText(String default_);

    TranslatableText getLabelTextAsTranslatableText();
}
