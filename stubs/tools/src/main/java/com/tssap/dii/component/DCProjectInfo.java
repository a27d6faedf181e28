/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public class DCProjectInfo {
  public static boolean isDCProject(org.eclipse.core.resources.IProject project) {
    return DCUtil.isDCProject(project);
  }
}
