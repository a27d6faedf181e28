/*
 * Builds a no-argument marker annotation as a JDT AST expression for the stored annotation name.
 * It writes the short name when an import could be added to the compilation unit, and the
 * qualified name otherwise.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.ISimpleAnnotation;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleName;

public class SimpleAnnotation extends AnnotationImpl implements ISimpleAnnotation {

	public SimpleAnnotation(String annotationName) {
		super(annotationName);
	}

	public int getAnnotationType() {
		return 1;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		MarkerAnnotation annot = ast.newMarkerAnnotation();

		boolean wasAdded = addImports(ast, unit, getAnnotationName());

		// On success the marker annotation's default type name is renamed in place to the simple
		// name; otherwise a new Name built from the full annotation name replaces it.
		if (wasAdded) {
			((SimpleName) annot.getTypeName()).setIdentifier(getSimpleAnnotationName());
		} else {
			Name name = ast.newName(getAnnotationName());
			annot.setTypeName(name);
		}

		return annot;
	}
}
