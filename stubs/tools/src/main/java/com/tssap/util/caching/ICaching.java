/*
 * Stand-in for the maker's UI, trace and project utilities (com.tssap.util.caching): an object that can keep what it
 * reads while caching is on.
 */
package com.tssap.util.caching;

public interface ICaching {

  void startCaching();

  void stopCaching();
}
