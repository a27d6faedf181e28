/*
 * Stand-in for the maker's additional-libraries tooling (com.tssap.tools.addlib): an installed add-lib,
 * a named set of jars of one vendor.
 */
package com.tssap.tools.addlib;

import org.eclipse.core.runtime.IPath;

public interface IAddLib extends IAddLibDefinition {

  IPath[] getClassPathJars();

  String getSubType();
}
