/*
 * Application event with no handler accessors, unlike IncomingEvent, and no members of its own.
 */
package com.sap.ide.metamodel.webdynpro.event;

public interface OutgoingEvent extends ApplicationEvent {

}
