/*
 * Represents a simple type defined by a .type file in a library, named after that file without its
 * extension, and loads its metamodel SimpleType lazily from UI5MetamodelCache on first request.
 */
package com.sap.ide.ui5.internal.core;

import com.sap.ide.ui5.core.ILibrary;
import com.sap.ide.ui5.core.IType;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.services.mm.UI5MetamodelCache;

import org.eclipse.core.resources.IFile;

public class Type extends LibraryEntity implements IType {

	private final IFile mTypeFile;

	private SimpleType mSimpleType;

	public Type(ILibrary parentLibrary, IFile iFile) {
		super(parentLibrary);
		this.mTypeFile = iFile;
	}
	
	@Override
	public SimpleType getESimpleType() {
		// The result is cached once it is non-null; a null lookup is retried on the next call.
		if (mSimpleType==null)
			mSimpleType = UI5MetamodelCache.INSTANCE.getEMFSimpleTypeForEFSLibrary(mTypeFile);
		return mSimpleType;
	}

	@Override
	public IFile getTypeFile() {
		return mTypeFile;
	}

	@Override
	public String getName() {
		// The name must contain a dot; for example, CSSSize.type yields CSSSize.
		String fileName = mTypeFile.getName();
		// strip the file extension
		return fileName.substring(0, fileName.lastIndexOf('.'));
	}
	
}
