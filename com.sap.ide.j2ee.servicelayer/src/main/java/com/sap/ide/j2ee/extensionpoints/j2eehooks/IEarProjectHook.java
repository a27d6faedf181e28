package com.sap.ide.j2ee.extensionpoints.j2eehooks;

/**
 * A hook on the creation of enterprise application projects (extension point EarProjectHook).
 */
public interface IEarProjectHook extends IJ2eeProjectHook {
}
