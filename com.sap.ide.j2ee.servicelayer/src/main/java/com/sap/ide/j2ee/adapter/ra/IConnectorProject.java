package com.sap.ide.j2ee.adapter.ra;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;

/**
 * A connector (resource adapter) module project.
 */
public interface IConnectorProject extends IJ2EEProject {
}
