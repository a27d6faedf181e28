/*
 * Creates library resources, each paired with a new LibraryRenderer and set to write the schema
 * location on save. All factories share one static renderer factory taken from the default
 * handler.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMRendererFactoryDefaultHandler;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceFactory;

public class LibraryResourceFactoryImpl extends TranslatorResourceFactory {

    private static RendererFactory rendererFactory = EMF2DOMRendererFactoryDefaultHandler.INSTANCE
            .getDefaultRendererFactory();

    public LibraryResourceFactoryImpl() {
        super(rendererFactory);
        // Runs on each construction and turns off validation on that shared renderer factory.
        rendererFactory.setValidating(false);
    }

    @Override
    public TranslatorResource createResource(final URI uri, final Renderer renderer) {
        // The renderer argument is ignored and a new LibraryRenderer is always used.
        final TranslatorResource result = new LibraryResourceImpl(uri, new LibraryRenderer());
        result.getDefaultSaveOptions().put("SCHEMA_LOCATION", Boolean.TRUE);
        return result;
    }

}
