/*
 * Stand-in for the maker's additional-libraries tooling (com.tssap.tools.addlib): an add-lib made up
 * in place from vendor, name, jars and sub-type.
 */
package com.tssap.tools.addlib.internal;

import org.eclipse.core.runtime.IPath;

import com.tssap.tools.addlib.IAddLib;

public class LocalAddLib implements IAddLib {

  private final String vendor;
  private final String name;
  private final IPath[] jars;
  private final String subType;

  public LocalAddLib(String vendor, String name, IPath[] jars, String subType) {
    this.vendor = vendor;
    this.name = name;
    this.jars = jars;
    this.subType = subType;
  }

  public String getVendor() { return vendor; }
  public String getName() { return name; }
  public IPath[] getClassPathJars() { return jars; }
  public String getSubType() { return subType; }
}
