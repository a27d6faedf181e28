package com.sap.ide.webdynpro.generation.runtime.services;

import com.sap.ide.metamodel.webdynpro.component.controller.Controller;

/**
 * Looks up the generation flags for a controller.
 */
public interface IDependencyService {

  // returns the generation flags of the given controller
  IControllerDependency getControllerDependencies(Controller controller);

}
