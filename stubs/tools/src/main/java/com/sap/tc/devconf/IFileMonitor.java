/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IFileMonitor {

  void notifyFileDeleted(String path);

  void notifyFileModified(String path);
}
