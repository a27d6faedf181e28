package com.sap.ide.metamodel.webdynpro.project;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.FailOverModeEnum;
import com.sap.ide.metamodel.webdynpro.enums.FailOverScopeEnum;
import com.sap.ide.metamodel.webdynpro.enums.StartupModeEnum;

/**
 * Works as a setup block for special engine parameters.
 * All parameter values are optional.
 */
public interface EngineParameters extends WebDynproObject {

  /**
   * Defines the fail over mode for the application.
   */
  void setFailOverMode(FailOverModeEnum failOverMode);

  /**
   * Returns the fail over mode for the application.
   */
  FailOverModeEnum getFailOverMode();

  /**
   * Defines the fail over scope for the application.
   */
  void setFailOverScope(FailOverScopeEnum failOverScope);

  /**
   * Returns the fail over scope for the application.
   */
  FailOverScopeEnum getFailOverScope();

  /**
   * Defines the start up mode for the application.
   */
  void setStartUpMode(StartupModeEnum startUpMode);

  /**
   * Returns the start up mode for the application.
   */
  StartupModeEnum getStartUpMode();

  /**
   * Returns the global project properties.
   */
  ProjectProperties getProjectProperties();

}
