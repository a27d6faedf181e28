/*
 * Describes an action as an IncomingEvent that also carries an image source, a text that can be
 * read directly, per language or as a TranslatableText, an ActionTypeEnum type and a link back to
 * a Controller.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.enums.ActionTypeEnum;
import com.sap.ide.metamodel.webdynpro.event.IncomingEvent;

public interface Action
extends IncomingEvent {

    void setImageSource(String source);

    String getImageSource();

    void setText(String text);

    String getText();

    String getText(String language);

    TranslatableText getTextAsTranslatableText();

    void setType(ActionTypeEnum type);

    ActionTypeEnum getType();

    Controller getController();
}
