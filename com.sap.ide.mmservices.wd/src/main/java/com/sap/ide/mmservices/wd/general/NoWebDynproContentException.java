package com.sap.ide.mmservices.wd.general;

import com.sap.ide.mmservices.core.MMServiceException;

/**
 * This runtime exception is thrown when loading a Java project but no Web Dynpro content could
 * be found.
 */
public class NoWebDynproContentException extends MMServiceException {
  /**
   * Fixed so that serialized instances stay compatible.
   */
  private static final long serialVersionUID = 1343787565930299531L;
  
  /**
   * Creates a new exception.
   * @param projectName The name of the project for which no content could be found.
   * @param clazz The class in which this exception is initially thrown.
   * @param methodName The method in which the exception is thrown.
   */
  public NoWebDynproContentException(Class clazz, String methodName, String projectName) {
    // The message is built in a static helper because no instance method can be called before
    // super().
    super(clazz, methodName, getMessage(projectName));
  }
  
  private static String getMessage(String projectName) {
    // A null project name shows up as "null" in the message.
    return "No Web Dynpro content found for project \"" + projectName + "\". If this project is a " +
        "Development Component, check if \"" + "SapMetamodelWebdynproContent.zip\" is present in " +
        "the classpath.";
  }
}
