package com.sap.ide.j2ee.adapter.ejb;

/**
 * The local client view of an enterprise bean.
 */
public interface ILocalClientView extends IClientView {
}
