/*
 * Renderer whose root DOM adapter is built with the resource's own root translator, so the
 * translator chosen by LibraryResourceImpl.getRootTranslator drives the mapping between the DOM
 * and the model.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.util;

import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.xml.core.internal.emf2xml.EMF2DOMSSEAdapter;
import org.eclipse.wst.xml.core.internal.emf2xml.EMF2DOMSSERenderer;

public class LibraryRenderer extends EMF2DOMSSERenderer {

    @Override
    public EMF2DOMAdapter createRootDOMAdapter() {
        return new EMF2DOMSSEAdapter(getResource(), document, this, getResource()
                .getRootTranslator());
    }
}
