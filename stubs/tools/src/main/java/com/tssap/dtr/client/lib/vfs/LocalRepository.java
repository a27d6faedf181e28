/*
 * Stand-in for the source-repository (DTR) server, which is not rebuilt: it answers from this
 * machine, recording which local files were added to version control and which are checked out.
 */
package com.tssap.dtr.client.lib.vfs;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocalRepository {

  private static final LocalRepository INSTANCE = new LocalRepository();

  private final Set<String> versioned = new HashSet<String>();
  private final Map<String, String> checkedOut = new HashMap<String, String>();
  private final Map<String, IVfsActivity> activities = new HashMap<String, IVfsActivity>();
  private final Map<String, Map<String, String>> properties = new HashMap<String, Map<String, String>>();

  public static LocalRepository getInstance() {
    return INSTANCE;
  }

  public synchronized void add(File file, IVfsActivity activity) {
    versioned.add(file.getAbsolutePath());
    checkedOut.put(file.getAbsolutePath(), "add");
    activities.put(file.getAbsolutePath(), activity);
  }

  public synchronized void checkOut(File file, IVfsActivity activity, String purpose) {
    checkedOut.put(file.getAbsolutePath(), purpose);
    activities.put(file.getAbsolutePath(), activity);
  }

  /** The activity the file was added or checked out in; null if none. */
  public synchronized IVfsActivity getActivity(File file) {
    return activities.get(file.getAbsolutePath());
  }

  public synchronized void setProperty(File file, String name, String value) {
    properties.computeIfAbsent(file.getAbsolutePath(), k -> new HashMap<String, String>()).put(name, value);
  }

  public synchronized String getProperty(File file, String name) {
    Map<String, String> p = properties.get(file.getAbsolutePath());
    return p == null ? null : p.get(name);
  }

  /** Undoes the checkout of the file; a file checked out for add is no longer versioned. */
  public synchronized void uncheckOut(File file) {
    String path = file.getAbsolutePath();
    if ("add".equals(checkedOut.remove(path))) {
      versioned.remove(path);
    }
    activities.remove(path);
  }

  /** Forgets the file: it is no longer versioned, checked out or carrying properties. */
  public synchronized void remove(File file) {
    String path = file.getAbsolutePath();
    versioned.remove(path);
    checkedOut.remove(path);
    activities.remove(path);
    properties.remove(path);
  }

  public synchronized boolean isVersioned(File file) {
    return versioned.contains(file.getAbsolutePath());
  }

  /** "add", "edit" or "delete" for a checked-out file, null otherwise. */
  public synchronized String getCheckOutPurpose(File file) {
    return checkedOut.get(file.getAbsolutePath());
  }
}
