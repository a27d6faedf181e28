/*
 * Describes a context attribute as a ContextElement that links to a ContextNode and carries a
 * path, a read-only flag, a semantic ID and a value-help mode. It holds an ordered list of
 * FormattingOption objects reached by name or position, an optional NativeType, and optional links
 * to a CalculatedAttributeProvider, a Property and two DevelopmentObject slots for structure
 * element and type. Each optional link has its own has check.
 */
package com.sap.ide.metamodel.webdynpro.component.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.ValueHelpModeEnum;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOption;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;

import java.util.Comparator;

public interface ContextAttribute
extends ContextElement {

    void setPath(String path);

    String getPath();

    void setReadOnly(boolean readOnly);

    boolean getReadOnly();

    void setSemanticID(String semanticID);

    String getSemanticID();

    void setValueHelpMode(ValueHelpModeEnum valueHelpMode);

    ValueHelpModeEnum getValueHelpMode();

    ContextNode getNode();

    /**
     * Options are created by name, with or without an int position, and are then reached by name
     * or by the position index that getFormattingOptionPosition reports and moveFormattingOption
     * takes.
     */
    FormattingOption createFormattingOption(String name)
                                     throws CreateException;

    FormattingOption createFormattingOption(String name, int position)
                                     throws CreateException;

    boolean hasFormattingOption(String name);

    int getFormattingOptionCount();

    FormattingOption getFormattingOption(String name);

    FormattingOption getFormattingOption(int position);

    FormattingOption[] getFormattingOptions();

    int getFormattingOptionPosition(FormattingOption option);

    void moveFormattingOption(int fromPosition, int toPosition);

    /**
     * The Comparator is a raw type, so its compare method receives the options as Object and must
     * cast them itself.
     */
    void sortFormattingOptions(Comparator comparator);

    /**
     * A JavaNativeType is the only kind created here, while getNativeType returns the wider
     * NativeType, so Java-specific members need a cast.
     */
    JavaNativeType createNativeTypeAsJavaNativeType()
                                             throws CreateException;

    JavaNativeType createNativeTypeAsJavaNativeType(String name)
                                             throws CreateException;

    boolean hasNativeType();

    NativeType getNativeType();

    void setCalculatedAttributeProvider(CalculatedAttributeProvider calculatedAttributeProvider);

    boolean canSetCalculatedAttributeProvider(CalculatedAttributeProvider calculatedAttributeProvider);

    CalculatedAttributeProvider getCalculatedAttributeProvider();

    boolean hasCalculatedAttributeProvider();

    void setReferencedProperty(Property referencedProperty);

    Property getReferencedProperty();

    boolean hasReferencedProperty();

    void setStructureElement(DevelopmentObject developmentObject);

    DevelopmentObject getStructureElement();

    boolean hasStructureElement();

    void setType(DevelopmentObject developmentObject);

    DevelopmentObject getType();

    boolean hasType();
}
