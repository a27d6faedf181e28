package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.webdynpro.event.EventSource;

/**
 * A common interface of {@code ContextNode} and {@code ContextAttribute}.
 */
public interface ContextElement extends EventSource {
   
  /**
   * {@code inputElement == true} overrides {@code readOnly} {@code == true} settings.
   */
  void setIsInputElement(boolean inputElement);

  /**
   * When true, any read-only setting on the element is ignored.
   */
  boolean getIsInputElement();

}
