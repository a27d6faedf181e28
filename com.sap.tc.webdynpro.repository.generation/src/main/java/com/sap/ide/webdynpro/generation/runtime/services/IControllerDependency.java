/*
 * Two boolean flags a controller reports about generating its public and external interfaces.
 */
package com.sap.ide.webdynpro.generation.runtime.services;

public interface IControllerDependency {

  boolean isControllerPublicInterfaceGeneration();

  boolean isControllerExternalInterfaceGeneration();

}
