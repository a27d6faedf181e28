package com.sap.ide.j2ee.adapter.core;

/**
 * A J2EE project whose deployment descriptor an editor opens.
 */
public interface IDescriptorProject extends IJ2EEProject {
}
