package com.sap.ide.j2ee.adapter.client;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;

/**
 * An application client module project.
 */
public interface IAppClientProject extends IJ2EEProject {
}
