/*
 * Stand-in for the maker's source-control client: counts the running file system actions per manager
 * and tells the listeners when the first starts and when the last ends.
 */
package com.tssap.dtr.client.lib.vfs.actions;

import com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VfsActionManager implements IVfsActionManager {

  private static final VfsActionManager instance = new VfsActionManager();

  private final Map<IVersionedFileSystemManager, Integer> running = new LinkedHashMap<IVersionedFileSystemManager, Integer>();
  private final List<IVfsActionListener> listeners = new ArrayList<IVfsActionListener>();

  public static IVfsActionManager getInstance() {
    return instance;
  }

  public synchronized boolean idle() {
    return running.isEmpty();
  }

  public synchronized void addActionListener(IVfsActionListener listener) {
    listeners.add(listener);
  }

  public synchronized void removeActionListener(IVfsActionListener listener) {
    listeners.remove(listener);
  }

  public void actionStarted(IVersionedFileSystemManager manager) {
    List<IVfsActionListener> toTell;
    synchronized (this) {
      Integer count = running.get(manager);
      running.put(manager, count == null ? 1 : count + 1);
      toTell = new ArrayList<IVfsActionListener>(listeners);
    }
    for (IVfsActionListener l : toTell) {
      l.onBusy(manager);
    }
  }

  public void actionEnded(IVersionedFileSystemManager manager) {
    List<IVfsActionListener> toTell = null;
    IVersionedFileSystemManager[] managers = null;
    synchronized (this) {
      Integer count = running.get(manager);
      if (count == null) {
        return;
      }
      if (count > 1) {
        running.put(manager, count - 1);
      } else {
        running.remove(manager);
      }
      if (running.isEmpty()) {
        managers = new IVersionedFileSystemManager[] {manager};
        toTell = new ArrayList<IVfsActionListener>(listeners);
      }
    }
    if (toTell != null) {
      for (IVfsActionListener l : toTell) {
        l.onIdle(managers);
      }
    }
  }
}
