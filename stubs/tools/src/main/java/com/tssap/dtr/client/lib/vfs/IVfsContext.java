/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsContext {

  String getClientName();

  com.tssap.dtr.client.lib.vfs.IVfsRemoteLocator getRemoteLocator(String localPath);

  boolean ping(com.tssap.dtr.client.lib.vfs.IVfsRemoteLocator locator, int retries, int connectTimeout, int readTimeout);
}
