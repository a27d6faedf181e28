/*
 * The constructor registers a platform adapter factory that adapts this view map class to the
 * figure adapter type, loading that type by name only once.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;

import org.eclipse.core.runtime.Platform;

public class ViewsViewMap extends DataViewContainerViewMap {

	/**
	 * Holds the loaded adapter class so later constructions skip the lookup.
	 */
	static Class iFigureAdapterClass; //$JL-STATIC_FIELD_FINAL$

	@SuppressWarnings("unchecked")
	public ViewsViewMap(){
		Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory( 
				iFigureAdapterClass==null?(iFigureAdapterClass=loadClass("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")):iFigureAdapterClass,
				this), this.getClass());
	}

	/**
	 * Converts the checked lookup failure into a NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
