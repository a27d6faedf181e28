/*
 * Stand-in for the maker's component library (com.sap.tc.complib): the file patterns that make up an entity.
 */
package com.sap.tc.complib;

import java.util.ArrayList;
import java.util.List;

public class FileSet {

  private final List includes = new ArrayList();
  private final List excludes = new ArrayList();

  public List getIncludes() { return includes; }
  public List getExcludes() { return excludes; }

  /** Adds an include pattern. */
  public void setIncludes(String pattern) { includes.add(pattern); }

  /** Adds an exclude pattern. */
  public void setExcludes(String pattern) { excludes.add(pattern); }
}
