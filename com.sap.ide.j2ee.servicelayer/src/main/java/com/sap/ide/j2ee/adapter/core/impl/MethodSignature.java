package com.sap.ide.j2ee.adapter.core.impl;

import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * The signature of a method of an enterprise bean or servlet: name, parameter types and names,
 * return type and modifiers. Changes give a new signature.
 */
public class MethodSignature {

	private final String name;
	private final String[] parameterTypes;
	private final String[] parameterNames;
	private final String returnType;
	private final int modifiers;

	public MethodSignature(String name, String[] parameterTypes, String returnType) {
		this(name, parameterTypes, null, returnType);
	}

	public MethodSignature(String name, String[] parameterTypes, String[] parameterNames, String returnType) {
		this(name, parameterTypes, parameterNames, returnType, 0);
	}

	public MethodSignature(String name, String[] parameterTypes, String[] parameterNames, String returnType, int modifiers) {
		this.name = name;
		// Null parameter types become an empty array, so equals, hashCode and toString need no
		// null check; parameter names may stay null.
		this.parameterTypes = parameterTypes == null ? new String[0] : parameterTypes;
		this.parameterNames = parameterNames;
		this.returnType = returnType;
		this.modifiers = modifiers;
	}

	/**
	 * The modifiers of the Java model (JDT flags) as modifiers of a signature.
	 */
	public static int convertEclipse2SapModifiers(int flags) {
		// JDT flags use the class file bit values, like java.lang.reflect.Modifier, so the mask
		// keeps these eight modifiers and drops every other bit.
		return flags & (Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE | Modifier.STATIC
				| Modifier.FINAL | Modifier.SYNCHRONIZED | Modifier.NATIVE | Modifier.ABSTRACT);
	}

	public String getName() {
		return name;
	}

	public String[] getParameterTypes() {
		// Returns the internal array; changing it changes this signature's equality and hash code.
		return parameterTypes;
	}

	public String[] getParameterNames() {
		return parameterNames;
	}

	public String getReturnType() {
		return returnType;
	}

	/**
	 * Each setter returns a new signature and leaves this one unchanged.
	 */
	public MethodSignature setName(String newName) {
		return new MethodSignature(newName, parameterTypes, parameterNames, returnType, modifiers);
	}

	public MethodSignature setParameters(String[] types, String[] names) {
		return new MethodSignature(name, types, names, returnType, modifiers);
	}

	public MethodSignature setReturnType(String type) {
		return new MethodSignature(name, parameterTypes, parameterNames, type, modifiers);
	}

	/**
	 * Signatures are equal by name and parameter types.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof MethodSignature)) {
			return false;
		}
		MethodSignature other = (MethodSignature) o;
		// Return type, parameter names and modifiers are ignored, as Java tells methods apart only
		// by name and parameter types.
		return name.equals(other.name) && Arrays.equals(parameterTypes, other.parameterTypes);
	}

	public int hashCode() {
		return name.hashCode() ^ Arrays.hashCode(parameterTypes);
	}

	/**
	 * The declaration of the method as Java source without body, e.g. "void set(int a0)".
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String mods = Modifier.toString(modifiers);
		if (mods.length() > 0) {
			buf.append(mods).append(' ');
		}
		// A null return type is written as void.
		buf.append(returnType == null ? "void" : returnType).append(' ').append(name).append('(');
		for (int i = 0; i < parameterTypes.length; i++) {
			if (i > 0) {
				buf.append(", ");
			}
			buf.append(parameterTypes[i]).append(' ');
			// Missing or too few names fall back to arg0, arg1 and so on.
			buf.append(parameterNames != null && i < parameterNames.length ? parameterNames[i] : "arg" + i);
		}
		return buf.append(')').toString();
	}
}
