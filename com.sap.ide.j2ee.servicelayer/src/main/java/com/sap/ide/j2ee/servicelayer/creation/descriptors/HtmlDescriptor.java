/*
 * Pairs a path with an HTML resource's content stream; the path is set at construction, while the
 * stream stays null until setContents stores it by reference, and it is never read here.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.web.descriptor.IHtmlDescriptor;

import java.io.InputStream;

import org.eclipse.core.runtime.IPath;

public class HtmlDescriptor implements IHtmlDescriptor {
	private IPath path;
	private InputStream contents;

	public HtmlDescriptor(IPath path) {
		this.path = path;
	}

	public IPath getPath() {
		return path;
	}

	public InputStream getContents() {
		return contents;
	}

	public void setContents(InputStream contents) {
		this.contents = contents;
	}

	public void setPath(IPath path) {
		this.path = path;
	}

}
