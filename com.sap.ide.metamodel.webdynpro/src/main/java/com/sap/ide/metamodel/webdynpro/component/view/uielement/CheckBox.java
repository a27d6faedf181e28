/*
 * Model contract for a check box element: a State value and a text that can be read raw, for a
 * locale string, or as a TranslatableText.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface CheckBox extends UIElement {

    public void setState(State state);
    
    public State getState();

    public void setText(String text);
    
    public String getText();
    public String getText(String Locale);
    public TranslatableText getTextAsTranslatableText();
}
