/*
 * Base for Atom parsers: declares the parse contract and shares the etag attribute name, the
 * folder category term and a canonical-path check.
 */
package com.sap.ide.ui5.team.internal.client;

import java.io.InputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;

public abstract class AbstractAtomParser {

	protected static final QName CONTENT_ETAG = new QName("http://www.sap.com/adt/afr", "etag");
	protected static final String FOLDER_CATEGORY = "folder";

	public abstract IAfrResource parse(InputStream content, String contentType) throws CoreException;

	protected static boolean isCanonical(String path) {
		final String[] segments = path.split(new String(new char[] { '/' }));
		for (final String segment : segments) {
			// Segments made only of dots, such as "." or "..", fail the check. Empty segments from
			// a leading or doubled slash pass.
			if (segment.matches("^[.]+$")) { //$NON-NLS-1$
				return false;
			}
		}

		return true;
	}
}
