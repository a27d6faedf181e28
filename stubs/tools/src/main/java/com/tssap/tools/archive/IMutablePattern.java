/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): a pattern that takes more
 * include and exclude patterns.
 */
package com.tssap.tools.archive;

public interface IMutablePattern extends IPattern {

  void addIncludePattern(String pattern);

  void addExcludePattern(String pattern);

  void addExcludePattern(String[] patterns);
}
