package com.sap.ide.metamodel.webdynpro.project;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * Represents a reference to a UI element profile.
 */
public interface UIElementProfileReference extends WebDynproObject {

  /**
   * Sets the version of the UI profile required by this reference.
   */
  void setVersion(int version);

  /**
   * Returns the version of the UI profile required by this reference.
   */
  int getVersion();

  /**
   * Returns the project properties to which this reference
   * belongs to.
   */
  ProjectProperties getProjectProperties();

}
