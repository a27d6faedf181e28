/*
 * Model contract for an image element, with a setter and getter pair for each property:
 * alternative text (also readable per locale or as a TranslatableText), an integer border size,
 * string height and width, and a source string.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public abstract interface Image extends UIElement {


    public void setAlt(String alternativeText);

    public String getAlt();
    public String getAlt(String Locale);
    public TranslatableText getAltAsTranslatableText();


    public void setBorder(int borderSize);

    public int getBorder();


    public void setHeight(String height);

    public String getHeight();


    public void setSource(String src);

    public String getSource();


    public void setWidth(String width);

    public String getWidth();
}
