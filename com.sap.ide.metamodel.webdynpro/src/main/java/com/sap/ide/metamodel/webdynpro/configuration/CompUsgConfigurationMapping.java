/*
 * Declares a mapping between two component usage configurations, with a settable, readable and
 * has-testable source end and target end.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface CompUsgConfigurationMapping extends WebDynproObject  {

  public void setSource(CompUsgConfiguration pSource);
  public CompUsgConfiguration getSource();
  public boolean hasSource();

  public void setTarget(CompUsgConfiguration pTarget);
  public CompUsgConfiguration getTarget();
  public boolean hasTarget();

}
