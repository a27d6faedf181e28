/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr): the workspace of the
 * repository stand-in (LocalRepository); its checkouts and deletions act on this machine's files.
 */
package com.tssap.dtr.client.lib.vfs;

import java.util.ArrayList;
import java.util.List;

public class LocalVfsWorkspace implements IVfsWorkspace {

  public static final LocalVfsWorkspace INSTANCE = new LocalVfsWorkspace();

  /** Activities are opened by the user; there is no default one on this machine. */
  public IVfsActivity getDefaultActivity() throws VfsException {
    throw new VfsException("no default activity is held on this machine");
  }

  /** True: the stand-in's one workspace takes checkouts of this machine's files. */
  public boolean isModifiable() {
    return true;
  }

  public IVfsActivityRecordedFolderItem[] uncheckout(IVfsActivityRecordedFolderItem[] items, IVfsActivity activity, boolean keepLocal) {
    List<IVfsActivityRecordedFolderItem> failed = new ArrayList<IVfsActivityRecordedFolderItem>();
    for (IVfsActivityRecordedFolderItem item : items) {
      java.io.File file = item.getLocalFile();
      if (LocalRepository.getInstance().getCheckOutPurpose(file) == null
          || LocalRepository.getInstance().getActivity(file) != activity) {
        failed.add(item);
      } else {
        LocalRepository.getInstance().uncheckOut(file);
      }
    }
    return failed.toArray(new IVfsActivityRecordedFolderItem[failed.size()]);
  }

  public IVfsActivityRecordedFolderItem[] checkoutAndDelete(IVfsActivityRecordedFolderItem[] items, IVfsActivity activity) {
    List<IVfsActivityRecordedFolderItem> failed = new ArrayList<IVfsActivityRecordedFolderItem>();
    for (IVfsActivityRecordedFolderItem item : items) {
      java.io.File file = item.getLocalFile();
      if (file.exists() && !file.delete()) {
        failed.add(item);
      } else if (LocalRepository.getInstance().isVersioned(file)) {
        LocalRepository.getInstance().checkOut(file, activity, "delete");
      }
    }
    return failed.toArray(new IVfsActivityRecordedFolderItem[failed.size()]);
  }
}
