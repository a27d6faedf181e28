package com.sap.ide.j2ee.extensionpoints.archive;

/**
 * A contribution to the EJB archives (extension point EJBJARAware).
 */
public abstract class EJBJARAware extends ArchiveAware {
}
