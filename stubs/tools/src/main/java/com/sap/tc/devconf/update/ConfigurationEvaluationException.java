/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public class ConfigurationEvaluationException extends Exception {

  public ConfigurationEvaluationException(String message) {
    super(message);
  }

  public ConfigurationEvaluationException(String message, Throwable cause) {
    super(message, cause);
  }
}
