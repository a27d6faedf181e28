/*
 * Contract for resolving a context element to the element it is mapped to.
 */
package com.sap.ide.mmservices.wd.controller.context;

import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;

public interface IMappedElementProvider {
  public ContextElement getMappedElement(ContextElement ownElement);
}
