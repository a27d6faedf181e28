package com.sap.ide.j2ee.extensionpoints.j2eehooks;

/**
 * A hook on the creation of web module projects (extension point WebModuleHook).
 */
public interface IWebModuleHook extends IJ2eeProjectHook {
}
