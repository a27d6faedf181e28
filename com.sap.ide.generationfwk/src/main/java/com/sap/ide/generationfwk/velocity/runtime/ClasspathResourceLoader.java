/*
 * Loads Velocity templates through this class's own class loader, using the template path
 * unchanged as the resource name. It never reports a modification, so templates cached by Velocity
 * are not reloaded.
 */
package com.sap.ide.generationfwk.velocity.runtime;

import java.io.InputStream;

import org.apache.commons.collections.ExtendedProperties;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.Resource;
import org.apache.velocity.runtime.resource.loader.ResourceLoader;

public class ClasspathResourceLoader extends ResourceLoader {

	public InputStream getResourceStream(String path) throws ResourceNotFoundException {
		// Returns null rather than throwing when the class loader finds no resource at the path.
		return getClass().getClassLoader().getResourceAsStream(getPathForClassLoader(path));
	}

	protected final String getPathForClassLoader(String path) {
		return path;
	}
	
	public final void init(ExtendedProperties extendedProperties) {}
    public final long getLastModified(Resource resource) {return 0;}
    public final boolean isSourceModified(Resource resource) {return false;}
}
