package com.sap.ide.j2ee.adapter.ear;

/**
 * An EJB module entry of an application descriptor.
 */
public interface IEjbModule extends IModule {
}
