/*
 * Offers static entry points that read the annotations attached to a JDT type, field, method or
 * AST body declaration. Each forwards its argument unchanged to the matching AnnotationImpl static
 * method and returns that array as is.
 */
package com.sap.ide.j2ee.servicelayer.annotation.factory;

import com.sap.ide.j2ee.servicelayer.annotation.IAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.impl.AnnotationImpl;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.BodyDeclaration;

public class AnnotationUtils {

    public static IAnnotation[] getAnnotationsFromClass(IType classType) {
        return AnnotationImpl.getFromClass(classType);
    }

    public static IAnnotation[] getAnnotationsFromField(IField fieldType) {
        return AnnotationImpl.getFromField(fieldType);
    }

    public static IAnnotation[] getAnnotationsFromMethod(IMethod methodType) {
        return AnnotationImpl.getFromMethod(methodType);
    }

    /**
     * Works from a parsed AST node rather than a Java model element.
     */
    public static IAnnotation[] getAnnotationsFromDeclaration(
            BodyDeclaration declaration) {
        return AnnotationImpl.getFromDeclaration(declaration);
    }
}
