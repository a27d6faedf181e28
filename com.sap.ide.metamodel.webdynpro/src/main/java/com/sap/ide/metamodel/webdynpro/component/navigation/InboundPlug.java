package com.sap.ide.metamodel.webdynpro.component.navigation;

import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;
import com.sap.ide.metamodel.webdynpro.event.IncomingEvent;

/**
 * Represents a incoming plug into this view or window.
 */
public interface InboundPlug extends IncomingEvent {

    /**
     * Sets the type of the plug
     * @param plugType the plug type to be set
     */
    public void setType(InboundPlugTypeEnum plugType);

    /**
     * Gets the type of the plug
     * @return the type of the plug
     */
    public InboundPlugTypeEnum getType();


    /**
     * Gets the view, corresponding to this inbound plug.
     * @return The view.
     */
    public AbstractView getView();

}
