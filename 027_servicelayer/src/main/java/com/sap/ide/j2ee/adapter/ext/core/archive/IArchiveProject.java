package com.sap.ide.j2ee.adapter.ext.core.archive;
public interface IArchiveProject {

  String getArchiveExtension();

  org.eclipse.core.resources.IFile getArchiveLocationFullPath();

  String getArchiveName();

  void setArchiveExtension(String arg0);

  void setArchiveName(String arg0);

  void setProject(org.eclipse.core.resources.IProject arg0);
}
