package com.sap.ide.metamodel.webdynpro.base;

import com.sap.ide.metamodel.webdynpro.event.Event;
import com.sap.ide.metamodel.webdynpro.event.EventSource;

/**
 * A procedure that reacts to an event for its application class. The error handler, the event
 * source and the subscribed event are optional and independent of each other, each with its own
 * has method. Each getter returns null when the value is not set, so check the matching has method
 * or test for null before use. Setting one of them leaves the other two unchanged. The error
 * handler given here may be one of the class's own error handlers from createErrorHandler, which
 * ties this handler to that object.
 */
public interface EventHandler extends Procedure {
    
    /**
     * Returns the application class this event handler is defined in.
     * 
     * @return The application class this event handler is defined in.
     */
    public AppClass getAppClass();
    
    /**
     * Sets the optional error handler to be used for the event handler.
     * 
     * @param ErrorHandler The error handler to be used by the event handler.
     */
    public void setErrorHandler(ErrorHandler errorHandler);
    
    /**
     * Returns the error handler used by the event handler.
     * 
     * @return The error handler to be used by the event handler or null if no error handler is defined.
     */
    public ErrorHandler getErrorHandler();  
    
    /**
     *  Returns true if the event handler has an error handler defined.
     * 
     * @return True if the event handler has an error handler defined, false otherwise.
     */
    public boolean hasErrorHandler();
    
    /**
     * Sets the optional event source of the event handler.
     * 
     * @param EventSource The event source of the event handler.
     */
    public void setEventSource(EventSource evendSource);
    
    /**
     * Returns the event source of the event handler.
     * 
     * @return The event source of the event handler or null if no event source is defined.
     */
    public EventSource getEventSource();
    
    /**
     * Returns true if the event handler has an event source defined.
     * 
     * @return True if the event handler has an event source defined, false otherwise.
     */
    public boolean hasEventSource();
    
    /**
     * Sets the optional event subscription used by the event handler.
     * 
     * @param Event The event subscription of the event handler.
     */
    public void setSubscribedEvent(Event subscribedEvent);
    
    /**
     * Returns the event subscription of the event handler.
     * 
     * @return The event subscription of the event handler or null if no event subscription is defined.
     */
    public Event getSubscribedEvent();
    
    /**
     * Returns if the event handler has an event subscription defined.
     * 
     * @return True if the event handler has an event subscription defined, false otherwise.
     */
    public boolean hasSubscribedEvent();
}
