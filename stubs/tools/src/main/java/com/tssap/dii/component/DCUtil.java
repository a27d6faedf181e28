/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public interface DCUtil {

  public static boolean isDCProject(com.tssap.selena.model.elements.Element arg0) {
    return false;
  }

  public static boolean isDCProject(com.tssap.selena.model.elements.Model arg0) {
    return false;
  }

  public static boolean isDCProject(org.eclipse.core.resources.IProject arg0) {
    return false;
  }
}
