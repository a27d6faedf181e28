/*
 * Model contract for a label element: a LabelDesign, the labelFor string, a text that can be read
 * raw, per locale string or as a TranslatableText, a Text_isDependent flag and a wrapping flag.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface Label extends UIElement {


    public void setDesign(LabelDesign design);
    
    public LabelDesign getDesign();

    public void setLabelFor(String labelFor);
    
    public String getLabelFor();

    public void setText(String text);
    
    public String getText();
    public String getText(String Locale);
    public TranslatableText getTextAsTranslatableText();


    public void setText_isDependent(boolean isDependent);
    
    public boolean getText_isDependent();

    public void setWrapping(boolean wrapping);
    
    public boolean getWrapping();
}
