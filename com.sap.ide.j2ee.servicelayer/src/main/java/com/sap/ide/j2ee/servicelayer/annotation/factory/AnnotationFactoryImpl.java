/*
 * Builds the concrete annotation and value objects behind IAnnotationFactory, mostly by
 * constructing one impl-package type per method. Most creators return null instead of an object
 * when a required reference argument is null, while the character, class and qualified-name
 * creators pass their argument straight to the constructor. Boolean and null values come from
 * shared constants instead of new instances. The string-based single-element creators and
 * createStringParamValuePair build StringValue objects first and then route through the
 * IValue-based creators.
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
import com.sap.ide.j2ee.servicelayer.annotation.impl.ArrayValue;
import com.sap.ide.j2ee.servicelayer.annotation.impl.BooleanValue;
import com.sap.ide.j2ee.servicelayer.annotation.impl.CharacterValue;
import com.sap.ide.j2ee.servicelayer.annotation.impl.ComplexAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.impl.NullValue;
import com.sap.ide.j2ee.servicelayer.annotation.impl.NumberValue;
import com.sap.ide.j2ee.servicelayer.annotation.impl.ParamValuePair;
import com.sap.ide.j2ee.servicelayer.annotation.impl.QualifiedNameValue;
import com.sap.ide.j2ee.servicelayer.annotation.impl.SimpleAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.impl.SingleElementAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.impl.StringValue;

import org.eclipse.jdt.core.IType;

public class AnnotationFactoryImpl implements IAnnotationFactory {

    /**
     * Holds no fields, so instances are interchangeable and each call stands alone.
     */
    public AnnotationFactoryImpl() {

    }

    public IArrayValue createArrayValue(IValue[] values) {
        if (values == null)
            return null;
        return new ArrayValue(values);
    }

    /**
     * Reuses the two shared constants, so results for equal flags are the same object and can be
     * compared by identity.
     */
    public IBooleanValue createBooleanValue(boolean value) {
        if (value)
            return BooleanValue.TRUE_BOOLEAN_CONST;
        else
            return BooleanValue.FALSE_BOOLEAN_CONST;
    }

    public ICharacterValue createCharacterValue(char value) {
        return new CharacterValue(value);
    }

    public IClassValue createClassValue(IType value) {
        // No null check here: the IType is handed to the constructor as given, unlike most
        // creators in this class.
        return new com.sap.ide.j2ee.servicelayer.annotation.impl.ClassValue(value);
    }

    public IComplexAnnotation createComplexAnnotation(String annotationName,
            IParamValuePair[] paramValuePairs) {
        if (annotationName == null || paramValuePairs == null)
            return null;
        return new ComplexAnnotation(annotationName, paramValuePairs);
    }

    /**
     * Returns a shared constant, so every caller receives the same instance.
     */
    public INullValue createNullValue() {
        return NullValue.NULL_CONST;
    }

    public INumberValue createNumberValue(String value) {
        if (value == null)
            return null;
        return new NumberValue(value);
    }

    public IParamValuePair createParamValuePairValue(String param, IValue value) {
        if (param == null || value == null)
            return null;
        return new ParamValuePair(param, value);
    }

    public IQualifiedNameValue createQualifiedNameValue(String qualifiedName) {
        return new QualifiedNameValue(qualifiedName);
    }

    public ISimpleAnnotation createSimpleAnnotation(String annotationName) {
        if (annotationName == null)
            return null;
        return new SimpleAnnotation(annotationName);
    }

    public ISingleElementAnnotation createSingleElementAnnotation(
            String annotationName, IValue value) {
        if (annotationName == null || value == null)
            return null;
        return new SingleElementAnnotation(annotationName, value);
    }

    public ISingleElementAnnotation createSingleElementAnnotation(
            String annotationName, String value) {
        if (annotationName == null || value == null)
            return null;
        // The string is wrapped first, then handed to the IValue overload, whose null checks pass
        // because both arguments are already non-null here.
        return createSingleElementAnnotation(annotationName, new StringValue(
                value));
    }

    public ISingleElementAnnotation createSingleElementAnnotation(
            String annotationName, String[] values) {
        if (annotationName == null || values == null)
            return null;
        // The copy has the input's length and keeps its order; each element goes to the
        // StringValue constructor directly, so createStringValue's null check is not applied per
        // element. For {"x","y"} the result holds an ArrayValue of two StringValues.
        StringValue[] vals = new StringValue[values.length];
        for (int i = 0; i < vals.length; i++) {
            vals[i] = new StringValue(values[i]);
        }
        return createSingleElementAnnotation(annotationName,
                new ArrayValue(vals));
    }

    public IStringValue createStringValue(String value) {
        if (value == null)
            return null;
        return new StringValue(value);
    }

    public IParamValuePair createStringParamValuePair(String param, String value) {
        // A null value makes createStringValue return null, which short-circuits here; a null
        // param is caught one step later by createParamValuePairValue, so either null input yields
        // null.
        IStringValue stringValue = createStringValue(value);
        if (stringValue == null)
            return null;
        return createParamValuePairValue(param, stringValue);

    }

}
