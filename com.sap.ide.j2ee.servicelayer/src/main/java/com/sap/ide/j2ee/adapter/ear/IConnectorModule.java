package com.sap.ide.j2ee.adapter.ear;

/**
 * An connector module entry of an application descriptor.
 */
public interface IConnectorModule extends IModule {
}
