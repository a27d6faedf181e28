/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse;
public class DAVTeamProvider {
  private static java.util.List HOOKS = new java.util.ArrayList();

  public static void addMoveDeleteHook(org.eclipse.core.resources.team.IMoveDeleteHook arg0) {
    HOOKS.add(arg0);
  }

  public static java.util.List getMoveDeleteHooks() {
    return java.util.Collections.unmodifiableList(HOOKS);
  }
}
