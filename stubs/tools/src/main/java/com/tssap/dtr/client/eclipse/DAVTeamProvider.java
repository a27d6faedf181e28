/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse;
public class DAVTeamProvider {

  public static void addMoveDeleteHook(org.eclipse.core.resources.team.IMoveDeleteHook arg0) {
  }
}
