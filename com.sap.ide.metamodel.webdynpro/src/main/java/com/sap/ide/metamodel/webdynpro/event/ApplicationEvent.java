/*
 * Marker subtype of Event that groups application events and adds no members.
 */
package com.sap.ide.metamodel.webdynpro.event;

public interface ApplicationEvent extends Event {
}
