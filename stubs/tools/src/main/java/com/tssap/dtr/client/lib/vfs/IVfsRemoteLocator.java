/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr): where a local folder
 * lives in the repository.
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsRemoteLocator {

  String getLocalPath();
}
