/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii): a workspace
 * project that holds a development component.
 */
package com.tssap.dii.component;

import java.util.List;

import org.eclipse.core.resources.IProject;

public interface IDCProject {

  IProject getProject();

  String getDCName();

  String getDCVendor();

  String getLanguage();

  String getBuildVariant();

  List getUsedCompilationPathList();

  void addDCChangeListener(DCChangeListener listener);

  void removeDCChangeListener(DCChangeListener listener);
}
