/*
 * Gives a bean's EJB project, its kind, and its local and remote client views.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IAccessibleBean {

  com.sap.ide.j2ee.adapter.ejb.IEjbProject getEjbProject();

  int getKind();

  com.sap.ide.j2ee.adapter.ejb.ILocalClientView getLocalClientView();

  com.sap.ide.j2ee.adapter.ejb.IRemoteClientView getRemoteClientView();
}
