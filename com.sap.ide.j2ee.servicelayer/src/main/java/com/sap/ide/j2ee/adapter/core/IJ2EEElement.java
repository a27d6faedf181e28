package com.sap.ide.j2ee.adapter.core;

/**
 * An element of the J2EE model: a project or an entry of a deployment descriptor.
 */
public interface IJ2EEElement {
}
