/*
 * Holds one template variable's name, its kind (parameter or plain variable), its ordered
 * alternative types, of which the first is the main type, and a mutable type hint. Equality and
 * hash cover the name, types and hint.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import java.util.Arrays;

class VTLVariableInfo implements Cloneable {
	public static final int TYPE_PARAMETER = 0;
	public static final int TYPE_VARIABLE = 1;
	
	private int nameType;
	private String varName;
	private String[] altTypes;
	private String hint;
	
	VTLVariableInfo(String varName, String[] typeInfo, int nameType)
	{
	    this.nameType = nameType;
		this.varName = varName;
		altTypes = typeInfo;
	}
	
	public Object clone() {
		try {
			VTLVariableInfo other = (VTLVariableInfo)super.clone();
			// super.clone is shallow, so the types array is copied to keep it independent; setHint
			// on either object afterwards affects only that object.
			other.altTypes = altTypes.clone();
			
			return other;
		} catch (CloneNotSupportedException cnse) {
			throw new InternalError(cnse.getMessage());
		}
	}
	
	public boolean equals(Object other) {
		if (! (other instanceof VTLVariableInfo))
			return false;
		
		return equals((VTLVariableInfo)other);
	}
	
	public boolean equals(VTLVariableInfo other) {
		if (!varName.equals(other.getName()))
			return false;
		if (! Arrays.equals(altTypes, other.altTypes))
			return false;
		
		if ((hint == null && other.hint != null) || (hint != null && other.hint == null))
		    return false;
		if (hint == other.hint)
		    return true;
		
		return hint.equals(other.hint);
	}
	public int hashCode() {
		int hashCode = varName.hashCode();
		for (int i=0; i < altTypes.length; ++i)
			hashCode ^= altTypes[i].hashCode();
		
		if (hint != null)
		    hashCode ^= hint.hashCode(); 
		
		return hashCode;
	}
	
	public boolean isParameter() {
	    return nameType == TYPE_PARAMETER;
	}
	
	public boolean isVariable() {
	    return nameType == TYPE_VARIABLE;
	}
	
	public String getName()
	{
		return varName;
	}
	
	/**
	 * Assumes at least one type; an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public String getType()
	{
	    return altTypes[0];
	}
	public String[] getTypeInfos()
	{
		return altTypes;
	}
	
	public String getHint()
	{
	    return hint;
	}
	
	void setHint(String typeHint)
	{
	    this.hint = typeHint;
	}
}
