/*
 * Stand-in for the maker's source-control client: tracks the running file system actions.
 */
package com.tssap.dtr.client.lib.vfs.actions;

public interface IVfsActionManager {

  boolean idle();

  void addActionListener(IVfsActionListener listener);
}
