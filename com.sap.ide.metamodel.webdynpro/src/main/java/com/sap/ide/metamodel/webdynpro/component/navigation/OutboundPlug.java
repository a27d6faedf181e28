package com.sap.ide.metamodel.webdynpro.component.navigation;

import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.OutboundPlugTypeEnum;
import com.sap.ide.metamodel.webdynpro.event.OutgoingEvent;

/**
 * Represents a outgoing plug from this view or window to another view or window.
 */
public interface OutboundPlug extends OutgoingEvent {

    /**
     * Sets the type of the plug
     * @param plugType the plug type to be set
     */
    public void setType(OutboundPlugTypeEnum plugType);

    /**
     * Gets the type of the plug
     * @return the type of the plug
     */
    public OutboundPlugTypeEnum getType();

    /**
     * Gets the view, corresponding to this outbound plug.
     * @return The view.
     */
    public AbstractView getView();

}
