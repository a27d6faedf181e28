package com.sap.ide.ui5.internal.core;

import com.sap.ide.ui5.core.ILibrary;
import com.sap.ide.ui5.core.ILibraryEntity;

import org.eclipse.core.runtime.PlatformObject;

/**
 * The common base class for immediate children of a <code>Library</code>.
 * 
 */
public class LibraryEntity extends PlatformObject implements ILibraryEntity {

	/**
	 * Set once and never changed; may be null if the caller passes null.
	 */
	private final ILibrary mParentLibrary;

	/**
	 * Creates a library entity that has its library as parent.
	 * 
	 * @param parentLibrary parent library
	 */
	public LibraryEntity(ILibrary parentLibrary) {
		this.mParentLibrary = parentLibrary;
	}

	@Override
	public ILibrary getLibrary() {
		return mParentLibrary;
	}

}
