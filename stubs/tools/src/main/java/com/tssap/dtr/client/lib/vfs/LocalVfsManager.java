/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr): the file system manager
 * and connection context of the repository stand-in (LocalRepository), which is this machine.
 */
package com.tssap.dtr.client.lib.vfs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalVfsManager implements IVersionedFileSystemManager, IVfsContext {

  public static final LocalVfsManager INSTANCE = new LocalVfsManager();

  private final List<IVfsFolderItemListener> listeners = new ArrayList<IVfsFolderItemListener>();

  public synchronized void addFolderItemListener(IVfsFolderItemListener listener) {
    listeners.add(listener);
  }

  public synchronized void addVersionListener(IVfsFolderItemListener listener) {
    listeners.add(listener);
  }

  public IVfsContext getCurrentContext() {
    return this;
  }

  public IVfsFolderItem getFolderItem(String localPath) {
    return new LocalVfsFile(new File(localPath));
  }

  public String getClientName() {
    return System.getProperty("user.name");
  }

  /** The folder's place in the repository stand-in: the folder itself, if this machine holds it. */
  public IVfsRemoteLocator getRemoteLocator(final String localPath) {
    if (!new File(localPath).isDirectory()) return null;
    return new IVfsRemoteLocator() {
      public String getLocalPath() {
        return localPath;
      }
    };
  }

  /** The repository stand-in answers while the folder it holds is there. */
  public boolean ping(IVfsRemoteLocator locator, int retries, int connectTimeout, int readTimeout) {
    return locator != null && new File(locator.getLocalPath()).isDirectory();
  }
}
