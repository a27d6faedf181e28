/*
 * Stand-in for the maker's logging API (com.sap.tc.logging), which no registry serves:
 * takes the severities of a logging configuration ("<name>.severity = INFO" lines).
 */
package com.sap.tc.logging;

import java.util.Properties;

public class PropertiesConfigurator {

  private static final String SUFFIX = ".severity";

  private final Properties properties;

  public PropertiesConfigurator(Properties properties) {
    this.properties = properties;
  }

  public void configure() {
    for (String key : properties.stringPropertyNames()) {
      if (key.endsWith(SUFFIX)) {
        LogController.CONFIGURED.put(key.substring(0, key.length() - SUFFIX.length()), Integer.valueOf(Severity.parse(properties.getProperty(key))));
      }
    }
  }
}
