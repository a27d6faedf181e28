package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A core component type: a scalar type with a builtin type id,
 * descriptive texts and a set of type components.
 */
public interface DtCoreComponentType extends DtScalarType, MainDevelopmentObject,
                                             MetamodelDocument {

    /**
     * Sets this core component's builtin type id.
     */
    void setBuiltInType(String pBuiltInType);

    /**
     * Gets this core component's builtin type id.
     */
    String getBuiltInType();

    /**
     * Gets this data type's dictionary.
     * This may be null in case this element is newly created.
     */
    DtDictionaryRoot getDictionary();

    /**
     * Creates this data type's descriptive texts.
     * 
     * @exception CreateException if a texts object
     *            is already defined for this data type.
     */
    DtTextObject createTexts() throws CreateException;

    /**
     * Creates this data type's descriptive texts, allowing to explicitly override
     * the semantic key of the texts object, which by default must be the name
     * of this data type.
     *
     * @exception CreateException if a texts object
     *            is already defined for this data type.
     */
    DtTextObject createTexts(String pSemanticKey) throws CreateException;

    /**
     * Returns true if this data type has text.
     */
    boolean hasTexts();

    /**
     * Gets this data type's descriptive texts.
     */
    DtTextObject getTexts();

    /**
     * Creates a type component.
     */
    DtTypeComponent createComponent(String pName) throws CreateException;

    /**
     * Returns true if a type component with the given name is defined.
     */
    boolean hasComponent(String pName);

    /**
     * Gets the number of type components.
     */
    int getComponentCount();

    /**
     * Gets a type component by name.
     * Returns null if no such component exists.
     */
    DtTypeComponent getComponent(String pName);

    /**
     * Returns an array containing all type components defined.
     */
    DtTypeComponent[] getComponents();
}
