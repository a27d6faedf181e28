package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

/**
 * @see ITypeCreationDescriptor
 */

public class TypeCreationDescriptor implements ITypeCreationDescriptor {
	
	private IPackageFragment packageFragment;
	private String typeName;
	private IType[] superIFs;
	private IType superclass;
	private boolean isUsingExistingType;
	private boolean isInterface;
	
	/**
	 * Full constructor: the order of parameters differs from the field order, so check the
	 * argument positions at call sites.
	 */
	public TypeCreationDescriptor(IType superclass, IType[] superIFs, String typeName, IPackageFragment packageFragment, boolean isUsingExistingType, boolean isInterface) {
		this.packageFragment = packageFragment;
		this.typeName = typeName;
		this.superIFs = superIFs;
		this.superclass = superclass;
		this.isUsingExistingType = isUsingExistingType;
		this.isInterface = isInterface;
	}
	
	/**
	 * Short form: superclass and interfaces stay null, and both flags are false.
	 */
	public TypeCreationDescriptor(String typeName, IPackageFragment packageFragment) {
		this.typeName = typeName;
		this.packageFragment = packageFragment;
	}

	public boolean isUsingExistingType() {
		return isUsingExistingType;
	}

	public boolean isInterface() {
		return isInterface;
	}

	public IPackageFragment getPackageFragment() {
		return packageFragment;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * getSuperInterfaces/getSuperIFs and their setters share one field, so a change through either
	 * pair is visible through both.
	 */
	public IType[] getSuperInterfaces() {
		return superIFs;
	}
	
	public void setSuperInterfaces(IType[] types) {
		superIFs = types;
	}

	public IType getSuperclass() {
		return superclass;
	}

	public void setSuperclass(IType superclass) {
		this.superclass = superclass;
	}
	
	/**
	 * Gets the superIFs.
	 * @return Returns an IType array
	 */
	public IType[] getSuperIFs() {
		return superIFs;
	}

	/**
	 * Sets the superIFs.
	 * @param superIFs The superIFs to set
	 */
	public void setSuperIFs(IType[] superIFs) {
		this.superIFs = superIFs;
	}

	/**
	 * Sets the isInterface.
	 * @param isInterface The isInterface to set
	 */
	public void setInterface(boolean isInterface) {
		this.isInterface = isInterface;
	}

	/**
	 * Sets the isUsingExistingType.
	 * @param isUsingExistingType The isUsingExistingType to set
	 */
	public void setUsingExistingType(boolean isUsingExistingType) {
		this.isUsingExistingType = isUsingExistingType;
	}

	/**
	 * Sets the packageFragment.
	 * @param packageFragment The packageFragment to set
	 */
	public void setPackageFragment(IPackageFragment packageFragment) {
		this.packageFragment = packageFragment;
	}

	/**
	 * Sets the typeName.
	 * @param typeName The typeName to set
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
