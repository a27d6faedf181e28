// Stand-in for the Web Dynpro runtime's generic controller interface (GCI) (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.gci;

/** Base of a controller's generated enumeration of action event handlers. */
public abstract class GCIActionEventHandlerEnum {
  /** The declared parameters of a handler that has none. */
  protected static final Object[] NO_PARAMETERS = new Object[0];

  protected GCIActionEventHandlerEnum(String value, boolean isValidating, Object[] declaredParameters) {
  }
}
