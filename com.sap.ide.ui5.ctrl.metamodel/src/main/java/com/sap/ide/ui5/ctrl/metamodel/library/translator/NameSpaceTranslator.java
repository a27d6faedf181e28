/*
 * Writes one fixed attribute value, here the root xmlns declaration, whatever the model object is.
 * It has no EMF feature, always reports itself as set, and returns the string given to its
 * constructor.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.translator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class NameSpaceTranslator extends Translator {

    protected String attributeValue;

    public NameSpaceTranslator(final String domNameAndPath, final String attributeValue) {
        super(domNameAndPath, null, 1);
        this.attributeValue = attributeValue;
    }

    @Override
    public Object getMOFValue(final EObject mofObject) {
        return attributeValue;
    }

    @Override
    public boolean isSetMOFValue(final EObject emfObject) {
        return true;
    }
}
