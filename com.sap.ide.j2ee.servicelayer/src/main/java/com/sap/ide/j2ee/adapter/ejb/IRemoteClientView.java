package com.sap.ide.j2ee.adapter.ejb;

/**
 * The remote client view of an enterprise bean.
 */
public interface IRemoteClientView extends IClientView {
}
