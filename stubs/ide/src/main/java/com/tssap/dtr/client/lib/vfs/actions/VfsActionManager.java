/*
 * Stand-in for the maker's source-control client: the manager of the running versioned file system
 * actions. No such action runs on this machine (there is no repository server to act on), so it is
 * always idle and never has a start or an end to tell.
 */
package com.tssap.dtr.client.lib.vfs.actions;

public class VfsActionManager implements IVfsActionManager {

  private static final VfsActionManager instance = new VfsActionManager();

  public static IVfsActionManager getInstance() {
    return instance;
  }

  public boolean idle() {
    return true; // true here: no versioned file system action runs on this machine
  }

  public void addActionListener(IVfsActionListener listener) {
    // not kept: with no action running there is no start or end to tell it
  }
}
