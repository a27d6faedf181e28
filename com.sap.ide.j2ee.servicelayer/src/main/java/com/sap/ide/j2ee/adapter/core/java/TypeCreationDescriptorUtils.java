package com.sap.ide.j2ee.adapter.core.java;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Writes the Java source of a described type.
 */
public class TypeCreationDescriptorUtils {

	/**
	 * Creates the compilation unit of the described type (in its package, or in the default
	 * package of the project's source folder of that name) and gives the type's qualified name.
	 */
	public static String createCompilationUnit(ITypeCreationDescriptor tcd, IProject project, String sourceFolder) throws JavaModelException {
		IPackageFragment fragment = tcd.getPackageFragment();
		// Without a package, the default package of the source folder is used, with the folder
		// named relative to the project.
		if (fragment == null) {
			fragment = JavaCore.create(project).getPackageFragmentRoot(project.getFolder(sourceFolder)).getPackageFragment("");
		}
		StringBuffer src = new StringBuffer();
		String pkg = fragment.getElementName();
		// The default package gets no package declaration.
		if (pkg.length() > 0) {
			src.append("package ").append(pkg).append(";\n\n");
		}
		src.append("public ");
		if (tcd.isInterface()) {
			src.append("interface ");
		} else {
			if (tcd instanceof TypeCreationDescriptorImpl && ((TypeCreationDescriptorImpl) tcd).isAbstract()) {
				src.append("abstract ");
			}
			src.append("class ");
		}
		src.append(tcd.getTypeName());
		// A superclass is ignored for interfaces.
		if (!tcd.isInterface() && tcd.getSuperclass() != null) {
			// Supertypes are written fully qualified, so no imports are needed.
			src.append(" extends ").append(tcd.getSuperclass().getFullyQualifiedName());
		}
		IType[] supers = tcd.getSuperInterfaces();
		if (supers != null && supers.length > 0) {
			// Interfaces extend their super interfaces; classes implement them.
			src.append(tcd.isInterface() ? " extends " : " implements ");
			for (int i = 0; i < supers.length; i++) {
				src.append(i > 0 ? ", " : "").append(supers[i].getFullyQualifiedName());
			}
		}
		src.append(" {\n}\n");
		// Force is true, so an existing unit of that name is overwritten.
		fragment.createCompilationUnit(tcd.getTypeName() + ".java", src.toString(), true, null);
		// For example, package "a.b" and type "Foo" give "a.b.Foo"; in the default package it is
		// just "Foo".
		return pkg.length() > 0 ? pkg + "." + tcd.getTypeName() : tcd.getTypeName();
	}
}
