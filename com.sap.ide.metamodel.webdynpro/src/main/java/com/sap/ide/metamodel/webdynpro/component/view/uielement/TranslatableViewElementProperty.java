/*
 * Contract for a view element property whose string value is translatable. It carries a maximum
 * length and an optional TranslatableViewElementPropertyDef definition, and hasDefinition lets
 * callers test for one before calling getDefinition.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef;

public interface TranslatableViewElementProperty extends AbstractViewElementProperty
{
    void setMaxLength(int maxLength_);

    int getMaxLength();

    void setValue(String value_);

    String getValue();

    String getValue(String default_);

    TranslatableText getValueAsTranslatableText();

    void setDefinition(TranslatableViewElementPropertyDef definition_);

    TranslatableViewElementPropertyDef getDefinition();

    boolean hasDefinition();
}
