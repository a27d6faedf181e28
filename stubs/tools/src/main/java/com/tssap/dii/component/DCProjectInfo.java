/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public class DCProjectInfo {

  public static boolean isDCProject(org.eclipse.core.resources.IProject arg0) {
    try {
      return arg0 != null && arg0.isOpen() && arg0.hasNature("com.sap.ide.eclipse.component.provider.dcnature");
    } catch (org.eclipse.core.runtime.CoreException e) {
      return false;
    }
  }
}
