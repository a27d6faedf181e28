/*
 * Builds the Java source of one described type as text, writes it as a new compilation unit in the
 * type's package and returns the type's handle. The source has a package line, a header with
 * superclass and interfaces, and one public method per signature, with bodies for classes and none
 * for interfaces.
 */
package com.sap.ide.j2ee.adapter.core.impl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;

/**
 * Writes the Java type that a type creation descriptor describes (class or interface, its
 * superclass and interfaces) with public methods of the given signatures and bodies.
 */
public class TypeWriter {

	/**
	 * @param bodies the methods' bodies (null entries or a null array for empty ones; interfaces get none)
	 * @return the new type
	 */
	public static IType create(ITypeCreationDescriptor type, MethodSignature[] methods, String[] bodies, IProgressMonitor monitor) throws J2EEException {
		StringBuilder source = new StringBuilder();
		// The package fragment must not be null; the default package has an empty name and gets no
		// package line.
		String pkg = type.getPackageFragment().getElementName();
		if (pkg.length() > 0) {
			source.append("package ").append(pkg).append(";\n\n");
		}
		source.append("public ").append(type.isInterface() ? "interface " : "class ").append(type.getTypeName());
		if (type.getSuperclass() != null) {
			source.append(" extends ").append(type.getSuperclass().getFullyQualifiedName());
		}
		IType[] interfaces = type.getSuperInterfaces();
		for (int i = 0; interfaces != null && i < interfaces.length; i++) {
			source.append(i == 0 ? (type.isInterface() ? " extends " : " implements ") : ", ").append(interfaces[i].getFullyQualifiedName());
		}
		source.append(" {\n");
		for (int i = 0; methods != null && i < methods.length; i++) {
			source.append("\n\tpublic ").append(methods[i].getReturnType() != null ? methods[i].getReturnType() : "void").append(' ').append(methods[i].getName()).append('(');
			String[] types = methods[i].getParameterTypes();
			String[] names = methods[i].getParameterNames();
			for (int p = 0; p < types.length; p++) {
				// Missing or too few parameter names fall back to argN, so set(int) without names
				// becomes "public void set(int arg0)".
				source.append(p == 0 ? "" : ", ").append(types[p]).append(' ').append(names != null && p < names.length ? names[p] : "arg" + p);
			}
			if (type.isInterface()) {
				source.append(");\n");
			} else {
				// When bodies is given it is indexed like methods, so it must be at least as long;
				// each body goes on one line indented by two tabs.
				String body = bodies == null || bodies[i] == null ? "" : "\t\t" + bodies[i] + "\n";
				source.append(") {\n").append(body).append("\t}\n");
			}
		}
		source.append("}\n");
		try {
			// With force false, an existing unit of that name is not overwritten and the call
			// fails; the JavaModelException is rethrown with its status as a J2EEException.
			ICompilationUnit unit = type.getPackageFragment().createCompilationUnit(type.getTypeName() + ".java", source.toString(), false, monitor);
			unit.save(monitor, true);
			return unit.getType(type.getTypeName());
		} catch (JavaModelException e) {
			throw new J2EEException(e.getStatus());
		}
	}
}
