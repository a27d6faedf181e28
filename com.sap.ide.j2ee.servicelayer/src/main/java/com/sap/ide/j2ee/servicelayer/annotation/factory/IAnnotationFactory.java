/*
 * Declares the creation operations for annotations and annotation values that
 * AnnotationFactoryImpl implements and AnnotationFactory exposes through static shortcuts. Callers
 * obtain an instance via AnnotationFactory.getInstance and can reuse it for several creations. In
 * the shown implementation, most methods return null rather than throwing when a required
 * reference argument is null.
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

public interface IAnnotationFactory {

    public ISimpleAnnotation createSimpleAnnotation(String annotationName);
    
    public ISingleElementAnnotation createSingleElementAnnotation(String annotationName, IValue value);

    /**
     * Convenience form that wraps the string as a string value before building the annotation.
     */
    public ISingleElementAnnotation createSingleElementAnnotation(
            String annotationName, String value);

    /**
     * Wraps every string as a string value and groups them in one array value.
     */
    public ISingleElementAnnotation createSingleElementAnnotation(
            String annotationName, String[] values);

    public IComplexAnnotation createComplexAnnotation(String annotationName,
            IParamValuePair[] paramValuePairs);
    
    public IParamValuePair createParamValuePairValue(String param, IValue value);

    /**
     * Combines string-value creation and pair creation; it has no static shortcut in
     * AnnotationFactory.
     */
    public IParamValuePair createStringParamValuePair(String param, String value);

    public IArrayValue createArrayValue(IValue[] values);

    public INullValue createNullValue();

    public IClassValue createClassValue(IType value);

    public IQualifiedNameValue createQualifiedNameValue(String qualifiedName);

    public IBooleanValue createBooleanValue(boolean value);

    public ICharacterValue createCharacterValue(char value);

    public INumberValue createNumberValue(String value);

    public IStringValue createStringValue(String value);

}
