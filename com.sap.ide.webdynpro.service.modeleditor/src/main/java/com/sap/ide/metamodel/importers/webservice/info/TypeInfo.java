package com.sap.ide.metamodel.importers.webservice.info;

import org.eclipse.jdt.core.IType;

/**
 * Contains information about type.
 */
public class TypeInfo {
	String classname = null;

	/**
	 * Starts as an empty array rather than null, so callers can take methods.length without a null
	 * check.
	 */
	MethodInfo[] methods = new MethodInfo[0];
	
	IType iType = null;
	
	boolean isPrimitiveType = false;

	/**
	 * Stays 0 until set; isArray can be true while this is still 0, when only the array flag was
	 * known.
	 */
	int arrayDimension = 0;
	
	boolean isArray = false;
	
	
	public TypeInfo() {
		
	}

	/**
	 * @return arrayDimension
	 */
	public int getArrayDimension() {
		return arrayDimension;
	}

	/**
	 * @return String the classname
	 */
	public String getClassname() {
		return classname;
	}

	/**
	 * @return boolean true, if there was the extra information,
	 *                      that the type is an array, but no other array 
	 *                      informations are available
	 */
	public boolean isArray() {
		return isArray;
	}

	/**
	 * @return boolean true, if the type described is a primitive
	 *                 type
	 */
	public boolean isPrimitiveType() {
		return isPrimitiveType;
	}

	/**
	 * @return MethodInfo[]
	 */
	public MethodInfo[] getMethods() {
		return methods;
	}

	/**
	 * Sets arrayDimension.
	 * @param arrayDimension The arrayDimension to set
	 */
	public void setArrayDimension(int arrayDimension) {
		this.arrayDimension = arrayDimension;
	}

	/**
	 * Sets classname.
	 * @param classname The classname to set
	 */
	public void setClassname(String classname) {
		this.classname = classname;
	}

	/**
	 * Sets isArray.
	 * @param isArray The isArray to set
	 */
	public void setIsArray(boolean isArray) {
		this.isArray = isArray;
	}

	/**
	 * Sets isPrimitiveType.
	 * @param isPrimitiveType The isPrimitiveType to set
	 */
	public void setIsPrimitiveType(boolean isPrimitiveType) {
		this.isPrimitiveType = isPrimitiveType;
	}

	/**
	 * Sets methods.
	 * @param methods The methods to set
	 */
	public void setMethods(MethodInfo[] methods) {
		this.methods = methods;
	}
	
	public IType getIType() {
		return iType;	
	}
	
	public void setIType(IType iType) {
		this.iType =iType;
	}

	public String toDebugString() {
		StringBuffer buf =new StringBuffer();
		
		buf.append("\n******** DEBUG STRING ***********");
		buf.append("\n").append(this.toString());
		buf.append("\n Classname=").append(classname);
		buf.append("\nisPrimitiveType=").append(isPrimitiveType);
		buf.append("\nisArray=").append(isArray);
		buf.append("\ngetArrayDimension=").append(getArrayDimension());
		buf.append("\niType=").append(iType);
		// Appending the array itself prints its identity string, not its elements; the count
		// follows with no separator.
		buf.append("\nmethods=").append(methods);
		// Assumes methods is non-null; setMethods(null) makes this line throw a
		// NullPointerException after the earlier lines were appended.
		buf.append("number of methods=").append(methods.length);
		buf.append("\n******************************\n");
		return buf.toString();
	}
	
}
