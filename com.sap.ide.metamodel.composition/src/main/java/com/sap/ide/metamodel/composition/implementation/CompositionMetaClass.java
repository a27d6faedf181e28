/*
 * Describes the Composition model's metaclasses: it reports the model name and resolves other
 * metaclasses by name. The constructor forwards its arguments to MetaClassImpl and fixes the sixth
 * argument to false. Name lookup handles Composition directly and reaches every other class
 * through a proxy loaded by reflection.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;

import java.lang.reflect.Method;

public class CompositionMetaClass extends MetaClassImpl {

    CompositionMetaClass(String className,
                        String superClassName,
                        String[] subClassNames,
                        boolean isAbstract,
                        boolean isMDO,
                        String[][] properties,
                        String[][] overriddenDefaultValues,
                        String[][] outgoingAggregations,
                        String[][] incomingAggregations,
                        String[][] outgoingAssociations,
                        String[][] incomingAssociations,
                        String fileExtension,
                        String foreignModelName) {
        super(className, superClassName, subClassNames, isAbstract,
                isMDO, false, properties, overriddenDefaultValues, outgoingAggregations,
                incomingAggregations, outgoingAssociations, incomingAssociations, fileExtension, foreignModelName);
    }

    public String getModelName() { return "Composition"; }

    protected MetaClassImpl getMetaClassForName(String className) {
        return _getMetaClassForName(className);
    }

    protected static MetaClassImpl _getMetaClassForName(String className) {
        String[][] lTwoDimensionalEmptyStringArray = new String[0][];
        String[] lOneDimensionalEmptyStringArray = new String[0];

        // The root name Composition maps to the root implementation's metaclass without any
        // reflection.
        if (className.equals("Composition")) return CompositionRootImpl._getMetaClass();
        try {
            // Any other name has "Proxy" appended and is loaded from this package, and its static
            // _getMetaClass method is then called. Any failure, such as a missing class or method,
            // returns null.
            Class lProxyClass = Class.forName("com.sap.ide.metamodel.composition.implementation." + className + "Proxy");
            Method lMethod = lProxyClass.getMethod("_getMetaClass");
            return (MetaClassImpl) lMethod.invoke(lProxyClass);
        } catch (Exception ex) {
            return null;
        }
    }

}
