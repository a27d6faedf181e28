/*
 * A deletable primary key: its kind, and its class as a Java type or by qualified name, which can
 * be set.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IPrimaryKey extends com.sap.ide.j2ee.adapter.core.IDeletable {


  int getKind();

  org.eclipse.jdt.core.IType getPrimKeyClass();

  String getPrimKeyClassQualifiedName();

  void setPrimKeyClass(String className, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
