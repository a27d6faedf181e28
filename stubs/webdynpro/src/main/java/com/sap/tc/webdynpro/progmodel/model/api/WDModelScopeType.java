// Stand-in for the Web Dynpro runtime's model API (a server product, not rebuilt): the scope a generated model's
// instance is kept in, as plain declarations.
package com.sap.tc.webdynpro.progmodel.model.api;

public enum WDModelScopeType {
  APPLICATION_SCOPE,
  TASK_SCOPE
}
