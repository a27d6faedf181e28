/*
 * Gives static one-call access to annotation and annotation-value creation by handing every call
 * to a freshly built IAnnotationFactory. Each static method calls getInstance, which constructs a
 * new AnnotationFactoryImpl, then forwards its arguments unchanged. It returns whatever that
 * implementation returns, including null for the null inputs it rejects. The factory holds no
 * state, so the calls can be made in any order. The string-pair creation offered by the interface
 * is reachable only through getInstance.
 */
package com.sap.ide.j2ee.servicelayer.annotation.factory;

import com.sap.ide.j2ee.servicelayer.annotation.IArrayValue;
import com.sap.ide.j2ee.servicelayer.annotation.IBooleanValue;
import com.sap.ide.j2ee.servicelayer.annotation.ICharacterValue;
import com.sap.ide.j2ee.servicelayer.annotation.IClassValue;
import com.sap.ide.j2ee.servicelayer.annotation.IComplexAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.INullValue;
import com.sap.ide.j2ee.servicelayer.annotation.INumberValue;
import com.sap.ide.j2ee.servicelayer.annotation.IParamValuePair;
import com.sap.ide.j2ee.servicelayer.annotation.IQualifiedNameValue;
import com.sap.ide.j2ee.servicelayer.annotation.ISimpleAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.ISingleElementAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.IStringValue;
import com.sap.ide.j2ee.servicelayer.annotation.IValue;

import org.eclipse.jdt.core.IType;

public class AnnotationFactory
{

    /**
     * It can be used if the caller needs to create several elements. 
     */
    public static IAnnotationFactory getInstance() {
        return new AnnotationFactoryImpl();
    }

    public static ISimpleAnnotation createSimpleAnnotation(String annotationName) {
        return getInstance().createSimpleAnnotation(annotationName);
    }

    public static ISingleElementAnnotation createSingleElementAnnotation(
            String annotationName, IValue value) {
        return getInstance().createSingleElementAnnotation(annotationName,
                value);
    }

    public static ISingleElementAnnotation createSingleElementAnnotation(
            String annotationName, String value) {
        return getInstance().createSingleElementAnnotation(annotationName,
                value);
    }

    /**
     * The String[] variant wraps each string as a string value and the whole set as one array
     * value, e.g. {"a","b"} becomes a two-element array.
     */
    public static ISingleElementAnnotation createSingleElementAnnotation(
            String annotationName, String[] values) {
        return getInstance().createSingleElementAnnotation(annotationName,
                values);
    }

    public static IComplexAnnotation createComplexAnnotation(
            String annotationName, IParamValuePair[] paramValuePairs) {
        return getInstance().createComplexAnnotation(annotationName,
                paramValuePairs);
    }

    public static IParamValuePair createParamValuePairValue(String param,
            IValue value) {
        return getInstance().createParamValuePairValue(param, value);
    }

    public static IArrayValue createArrayValue(IValue[] values) {
        return getInstance().createArrayValue(values);
    }

    /**
     * The implementation returns one shared null-value constant, so repeated calls yield the same
     * object.
     */
    public static INullValue createNullValue() {
        return getInstance().createNullValue();
    }

    public static IClassValue createClassValue(IType value) {
        return getInstance().createClassValue(value);
    }

    public static IQualifiedNameValue createQualifiedNameValue(
            String qualifiedName) {
        return getInstance().createQualifiedNameValue(qualifiedName);
    }

    /**
     * Returns one of two shared constants rather than a new object, chosen by the flag.
     */
    public static IBooleanValue createBooleanValue(boolean value) {
        return getInstance().createBooleanValue(value);
    }

    public static ICharacterValue createCharacterValue(char value) {
        return getInstance().createCharacterValue(value);
    }

    public static INumberValue createNumberValue(String value) {
        return getInstance().createNumberValue(value);
    }

    public static IStringValue createStringValue(String value) {
        return getInstance().createStringValue(value);
    }

}
