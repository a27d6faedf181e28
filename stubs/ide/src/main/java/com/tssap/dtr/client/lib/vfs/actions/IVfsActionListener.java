/*
 * Stand-in for the maker's source-control client: told when file system actions start and when all have ended.
 */
package com.tssap.dtr.client.lib.vfs.actions;

import com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager;

public interface IVfsActionListener {

  void onBusy(IVersionedFileSystemManager manager);

  void onIdle(IVersionedFileSystemManager[] managers);
}
