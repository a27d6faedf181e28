package com.sap.ide.j2ee.adapter.core.java;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

/**
 * Describes a Java type that a descriptor entry refers to, to be created or an existing one.
 */
public interface ITypeCreationDescriptor {

	IPackageFragment getPackageFragment();

	/**
	 * createCompilationUnit accepts null or an empty array here.
	 */
	IType[] getSuperInterfaces();

	IType getSuperclass();

	String getTypeName();

	boolean isInterface();

	boolean isUsingExistingType();
}
