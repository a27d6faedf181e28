/*
 * Application event whose controller event handler can be set, read, and checked for presence
 * through the three methods.
 */
package com.sap.ide.metamodel.webdynpro.event;

import com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler;

public interface IncomingEvent extends ApplicationEvent {
  void setEventHandler(ControllerEventHandler eventHandler);
  ControllerEventHandler getEventHandler();
  boolean hasEventHandler();
}
