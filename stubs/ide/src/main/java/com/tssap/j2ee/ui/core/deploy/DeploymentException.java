/*
 * Stand-in for the maker's J2EE deployment tools: a deployment to the application server failed.
 */
package com.tssap.j2ee.ui.core.deploy;

public class DeploymentException extends Exception {

  public DeploymentException(String message) {
    super(message);
  }

  public DeploymentException(String message, Throwable cause) {
    super(message, cause);
  }
}
