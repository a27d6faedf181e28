/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): told of mouse events on a diagram element; returns true when it consumed the event.
 */
package com.tssap.selena.gde;

import org.eclipse.swt.events.MouseEvent;

public interface GdeListener {

  boolean mouseDoubleClick(MouseEvent event);

  boolean mouseDown(MouseEvent event);

  boolean mouseUp(MouseEvent event);

  /** Consumes nothing; subclasses override what they handle. */
  class Stub implements GdeListener {

    public boolean mouseDoubleClick(MouseEvent event) {
      return false;
    }

    public boolean mouseDown(MouseEvent event) {
      return false;
    }

    public boolean mouseUp(MouseEvent event) {
      return false;
    }
  }
}
