/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public class VersionedFileSystemFactory {

  public static com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager getVersionedFileSystemManager(com.tssap.dtr.client.lib.vfs.IVfsContext context) throws com.tssap.dtr.client.lib.vfs.VfsException {
    return LocalVfsManager.INSTANCE;
  }
}
