/*
 * Stand-in for the maker's source-control client: tracks the running file system actions.
 */
package com.tssap.dtr.client.lib.vfs.actions;

import com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager;

public interface IVfsActionManager {

  boolean idle();

  void addActionListener(IVfsActionListener listener);

  void removeActionListener(IVfsActionListener listener);

  void actionStarted(IVersionedFileSystemManager manager);

  void actionEnded(IVersionedFileSystemManager manager);
}
