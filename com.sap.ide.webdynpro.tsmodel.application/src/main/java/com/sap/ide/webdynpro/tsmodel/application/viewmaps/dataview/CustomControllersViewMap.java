/*
 * Registers the container view map for custom controllers with the Eclipse adapter manager through
 * a DefaultViewMapAdapterFactory. The factory is built from the figure adapter interface class,
 * which is resolved by name once and cached in a static field.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;

import org.eclipse.core.runtime.Platform;

public class CustomControllersViewMap extends DataViewContainerViewMap {

    public CustomControllersViewMap() {

        Class figureAdapterType = iFigureAdapterClass == null
                ? iFigureAdapterClass = classForName("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")
                : iFigureAdapterClass;

        DefaultViewMapAdapterFactory defaultViewMapAdapterFactory = new DefaultViewMapAdapterFactory(
                figureAdapterType, this);

        Platform.getAdapterManager().registerAdapters(defaultViewMapAdapterFactory,
                getClass());
    }

    /**
     * A class name that cannot be found surfaces as NoClassDefFoundError, not
     * ClassNotFoundException.
     */
    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    // Lazily resolved adapter interface class
    static Class iFigureAdapterClass = null;

}
