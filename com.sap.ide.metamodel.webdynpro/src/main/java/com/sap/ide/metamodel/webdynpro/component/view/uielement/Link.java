/*
 * Model contract for a link element built on AbstractCaption: image height and width strings, a
 * LinkSize, a text that can be read raw, per locale string or as a TranslatableText, and
 * Text_isDependent and wrapping flags.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface Link extends AbstractCaption {

    public void setImageHeight(String imageHeight);
    
    public String getImageHeight();


    public void setImageWidth(String imageWidth);
    
    public String getImageWidth();


    public void setSize(LinkSize size);
    
    public LinkSize getSize();


    public void setText(String text);
    
    public String getText();
    public String getText(String Locale);
    public TranslatableText getTextAsTranslatableText();


    public void setText_isDependent(boolean isDependent);
    
    public boolean getText_isDependent();


    public void setWrapping(boolean wrapping);
    
    public boolean getWrapping();
}
