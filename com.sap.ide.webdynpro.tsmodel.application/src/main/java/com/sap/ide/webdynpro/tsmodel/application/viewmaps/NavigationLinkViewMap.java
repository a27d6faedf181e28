/*
 * Navigation links use the inherited default connection figure, which createConnectionFigure
 * returns unchanged.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps;

import com.tssap.selena.gde.DefaultLinkViewMap;

import org.eclipse.draw2d.PolylineConnection;

public class NavigationLinkViewMap extends DefaultLinkViewMap {

	protected PolylineConnection createConnectionFigure() {
		PolylineConnection c = super.createConnectionFigure();

        return c;
    }

}
