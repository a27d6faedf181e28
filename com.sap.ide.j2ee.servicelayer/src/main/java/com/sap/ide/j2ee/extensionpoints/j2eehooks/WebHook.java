package com.sap.ide.j2ee.extensionpoints.j2eehooks;

/**
 * Base of the hooks on web components (extension point WebHook).
 */
public abstract class WebHook {
}
