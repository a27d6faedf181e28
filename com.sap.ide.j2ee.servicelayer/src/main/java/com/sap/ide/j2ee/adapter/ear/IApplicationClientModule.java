package com.sap.ide.j2ee.adapter.ear;

/**
 * An application client module entry of an application descriptor.
 */
public interface IApplicationClientModule extends IModule {
}
