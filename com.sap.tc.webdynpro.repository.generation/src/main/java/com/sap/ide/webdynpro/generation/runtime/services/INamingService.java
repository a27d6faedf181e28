/*
 * Supplies the Java naming unit for a controller's artifacts: generated, editable, public
 * interface, external interface and private interface variants. Each lookup takes only the
 * controller and is independent of the others.
 */
package com.sap.ide.webdynpro.generation.runtime.services;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;

public interface INamingService {

  NamingGenerationUnitJava getControllerGeneratedNaming(Controller controller);

  NamingGenerationUnitJava getControllerEditableNaming(Controller controller);

  NamingGenerationUnitJava getControllerPublicInterfaceNaming(Controller controller);

  NamingGenerationUnitJava getControllerExternalInterfaceNaming(Controller controller);

  NamingGenerationUnitJava getControllerPrivateInterfaceNaming(Controller controller);

}
