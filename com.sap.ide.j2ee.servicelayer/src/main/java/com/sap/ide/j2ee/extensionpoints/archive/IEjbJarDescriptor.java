/*
 * Declares what an EJB archive description takes in: Java sources and further resources as file
 * sets, the ejb-jar descriptor file, and the component build information.
 */
package com.sap.ide.j2ee.extensionpoints.archive;

import org.eclipse.core.resources.IFile;

import com.tssap.tools.archive.IFileSet;
import com.tssap.tools.archive.internal.impl.ComponentBuildInfo;

/**
 * The description of an EJB archive.
 */
public interface IEjbJarDescriptor extends IJ2eeDescriptor {

	void addJavaSources(IFileSet files);

	void addAdditionalResources(IFileSet files);

	void setEjbJarDescriptor(IFile file);

	ComponentBuildInfo getComponentBuildInfo();
}
