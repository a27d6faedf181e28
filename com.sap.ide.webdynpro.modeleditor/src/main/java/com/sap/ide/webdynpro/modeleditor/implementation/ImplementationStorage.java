/*
 * Presents the code body of an AppClass as an IStorage, so the text can be read as a stream
 * without a workspace file behind it. Each getContents call reads the current code body again; the
 * storage reports itself as writable and offers no adapters.
 */
package com.sap.ide.webdynpro.modeleditor.implementation;

import com.sap.ide.metamodel.webdynpro.base.AppClass;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class ImplementationStorage implements IStorage {

	/**
	 * Set only by the constructor; getContents dereferences it, so a null class fails there.
	 */
	private AppClass mAppClass = null;

	/**
	 * Constructor
	 */
	public ImplementationStorage(AppClass appClass) {
		mAppClass = appClass;
	}

	/**
	 * @see org.eclipse.core.resources.IStorage#getContents()
	 */
	public InputStream getContents() throws CoreException {
		// The body is fetched on every call, so each stream shows its state at that moment; a null
		// body yields an empty stream.
		String content = mAppClass.getCodeBody();
		if (content == null) {
			content = "";
		}
		// String.getBytes() without an argument encodes with the platform default charset.
		return new ByteArrayInputStream(content.getBytes());
	}

	/**
	 * @see org.eclipse.core.resources.IStorage#getFullPath()
	 */
	public IPath getFullPath() {
		System.out.println("Storage.getFullPath()");
		return null;
	}

	/**
	 * @see org.eclipse.core.resources.IStorage#getName()
	 */
	public String getName() {
		System.out.println("Storage.getName()");
		return "StorageName";
	} 

	/**
	 * @see org.eclipse.core.resources.IStorage#isReadOnly()
	 */
	public boolean isReadOnly() {
		return false;
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		return null;
	}

}
