/*
 * Contract for a simple type: its metamodel SimpleType, its type file and its name.
 */
package com.sap.ide.ui5.core;

import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;

import org.eclipse.core.resources.IFile;

public interface IType extends ILibraryEntity {

	public static final String TYPE_FILE_EXTENSION = "type";

	public SimpleType getESimpleType();

	public IFile getTypeFile();

	public String getName();

}
