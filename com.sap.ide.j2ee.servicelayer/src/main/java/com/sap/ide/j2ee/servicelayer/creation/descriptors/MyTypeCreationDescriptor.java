/*
 * Describes a Java type to create or reuse by type name and package fragment, with an interface
 * flag and optional super interfaces. Whether the type exists, and the matching IType, are looked
 * up anew in the package's Java project on each call.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.util.jdt.JDTUtils;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class MyTypeCreationDescriptor implements ITypeCreationDescriptor {

	private IPackageFragment packageFragment;
	private String typeName;
	private IType[] superIFs;
	private boolean isInterface = false;
	
	
	public MyTypeCreationDescriptor(String typeName, IPackageFragment packageFragment) {
		this.typeName=typeName;
		this.packageFragment=packageFragment;		
	}
	/**
	 * Copies only the name and package from the given type; the interface flag stays false and the
	 * super interfaces stay null until their setters are called.
	 */
	public MyTypeCreationDescriptor(IType type) {
		typeName=type.getElementName();
		packageFragment = type.getPackageFragment();		
	}

	/** flag if we are using an existing type, or a new one */
	 public boolean isUsingExistingType() {
	  boolean ret = false;
	  try {
		// Builds the qualified name from package and type, so package a.b and type Foo give
		// a.b.Foo, and searches only the package's own project; any exception counts as not
		// existing.
		ret = JDTUtils.checkClassExistence(packageFragment.getElementName() + "." + typeName, new IJavaProject[] {packageFragment.getJavaProject()}, true);		
	  } catch (Exception e) {
		ret = false;
	  }
	  return ret;
	 }

	
	public boolean isInterface() {
		return isInterface;
	}

	public void setIsInterface(boolean isInterface) {
		this.isInterface = isInterface;
	}
	public IPackageFragment getPackageFragment() {
		return packageFragment;
	}
	public String getTypeName() {
		return typeName;
	}

	public IType[] getSuperInterfaces() {
		return superIFs;
	}
	
	public void setSuperInterfaces(IType[] types) {
		this.superIFs = types;
	}
	
	public IType getSuperclass() {		
		return null;
	}

	/** 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	  // This calls isUsingExistingType, so printing the object performs a project lookup.
	  return super.toString() + "\n" +
				 "typeName = " + getTypeName() + "\n" +
				 "packageFragment = " + getPackageFragment() + "\n" +
				 "super intfs = " + getSuperIntfs() + "\n" +
				 "super class = " + getSuperclass() + "\n" +
				 "interface = " + isInterface() + "\n" +
				 "isExisting type = " + isUsingExistingType();
	}

	private String getSuperIntfs() {
	  String ret = null;
	  // Yields null when no super interfaces were set, otherwise each qualified name followed by a
	  // newline.
	  if (getSuperInterfaces() != null) {
		ret = "";
		for (int i=0;i<getSuperInterfaces().length;i++) {
		  ret += getSuperInterfaces()[i].getFullyQualifiedName() + "\n";
		}
	  }
	  return ret;
	}
	
	/**
	 * @return Returns the type.
	 */
	public IType getType() {
		try {
			// Uses the same a.b.Foo style of name as isUsingExistingType; a JavaModelException
			// yields null.
			return getPackageFragment().getJavaProject().findType(getPackageFragment().getElementName() + "." + getTypeName());
		} catch (JavaModelException e) {
			return null;
		}
	}
}
