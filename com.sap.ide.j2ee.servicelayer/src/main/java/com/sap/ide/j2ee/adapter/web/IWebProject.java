/*
 * A web module project that gives access to its deployment descriptor model and to its HTML pages,
 * and can create new HTML pages from a descriptor.
 */
package com.sap.ide.j2ee.adapter.web;

import org.eclipse.core.runtime.IProgressMonitor;

import com.sap.ide.j2ee.adapter.core.IDescriptorProject;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.HtmlDescriptor;

/**
 * A web module project.
 */
public interface IWebProject extends IDescriptorProject {

	IWebApp getWebApp();

	IHtml[] getHtmls();

	IHtml createHtml(HtmlDescriptor descriptor, IProgressMonitor monitor) throws J2EEException;
}
