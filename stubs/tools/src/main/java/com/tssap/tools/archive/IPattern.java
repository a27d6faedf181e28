/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): include and exclude patterns
 * (Ant style: '*' within a name, '**' any folders) selecting the files of a file set.
 */
package com.tssap.tools.archive;

public interface IPattern {

  String[] getIncludePatterns();

  String[] getExcludePatterns();

  /** No include pattern takes every file; an exclude pattern wins over the includes. */
  boolean matches(String relativePath);
}
