package com.sap.ide.j2ee.extensionpoints.archive;

/**
 * A contribution to the web archives (extension point WARAware).
 */
public abstract class WARAware extends ArchiveAware {
}
