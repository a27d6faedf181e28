/*
 * Adds accessors for an array dimension count and a Java package string to native types.
 */
package com.sap.ide.metamodel.webdynpro.type;

public interface JavaNativeType extends NativeType {

	public void setArrayDimensions(int arrayDimensions);
	public int getArrayDimensions();
	public void setJavaPackage(String javaPackage);
	public String getJavaPackage();

}
