/*
 * Project whose J2EE model gives access to its application descriptor.
 */
package com.sap.ide.j2ee.adapter.ear;

import com.sap.ide.j2ee.adapter.core.IDescriptorProject;

/**
 * An enterprise application project.
 */
public interface IEarProject extends IDescriptorProject {

	IApplication getApplication();
}
