/*
 * Holds the description of one Java type in mutable fields, set at construction or later through
 * setters, and returns them through the ITypeCreationDescriptor getters plus isAbstract.
 */
package com.sap.ide.j2ee.adapter.core.java;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

/**
 * Describes a Java type to create (or an existing one to use): name, package, kind, super class
 * and super interfaces.
 */
public class TypeCreationDescriptorImpl implements ITypeCreationDescriptor {

	/**
	 * Not part of ITypeCreationDescriptor, so it is read only by code that checks for this class,
	 * as TypeCreationDescriptorUtils does.
	 */
	private boolean isAbstract;
	private boolean isInterface;
	/**
	 * usingExistingType and typeName have no setter, so they keep the constructor's values.
	 */
	private boolean usingExistingType;
	private IPackageFragment packageFragment;
	private String typeName;
	private IType[] superInterfaces;
	private IType superclass;

	/**
	 * Leaves the package fragment, super types and superclass null and every flag false;
	 * TypeCreationDescriptorUtils then falls back to the default package of a source folder.
	 */
	public TypeCreationDescriptorImpl(String typeName) {
		this.typeName = typeName;
	}

	public TypeCreationDescriptorImpl(boolean isAbstract, boolean isInterface, boolean usingExistingType,
			IPackageFragment packageFragment, String typeName, IType[] superInterfaces, IType superclass) {
		this.isAbstract = isAbstract;
		this.isInterface = isInterface;
		this.usingExistingType = usingExistingType;
		this.packageFragment = packageFragment;
		this.typeName = typeName;
		this.superInterfaces = superInterfaces;
		this.superclass = superclass;
	}

	public IPackageFragment getPackageFragment() {
		return packageFragment;
	}

	public IType[] getSuperInterfaces() {
		return superInterfaces;
	}

	public IType getSuperclass() {
		return superclass;
	}

	public String getTypeName() {
		return typeName;
	}

	public boolean isInterface() {
		return isInterface;
	}

	public boolean isUsingExistingType() {
		return usingExistingType;
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public void setAbstract(boolean isAbstract) {
		this.isAbstract = isAbstract;
	}

	public void setInterface(boolean isInterface) {
		this.isInterface = isInterface;
	}

	public void setPackageFragment(IPackageFragment packageFragment) {
		this.packageFragment = packageFragment;
	}

	/**
	 * The array is stored as given, not copied.
	 */
	public void setSuperInterfaces(IType[] superInterfaces) {
		this.superInterfaces = superInterfaces;
	}

	public void setSuperclass(IType superclass) {
		this.superclass = superclass;
	}
}
