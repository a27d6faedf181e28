package com.sap.ide.j2ee.adapter.ear;

/**
 * An web module entry of an application descriptor.
 */
public interface IWebModule extends IModule {
}
