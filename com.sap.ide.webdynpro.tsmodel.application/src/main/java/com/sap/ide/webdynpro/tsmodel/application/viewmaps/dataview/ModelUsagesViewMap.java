/*
 * On construction, registers a platform adapter factory that adapts this view map class to the
 * figure adapter type. The figure adapter class is loaded by name only once.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;

import org.eclipse.core.runtime.Platform;

public class ModelUsagesViewMap extends DataViewContainerViewMap {
	/**
	 * Caches the figure adapter class after the first construction.
	 */
	static Class iFigureAdapterClass; //$JL-STATIC_FIELD_FINAL$

	@SuppressWarnings("unchecked")
	public ModelUsagesViewMap(){
		Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory( 
				iFigureAdapterClass==null?(iFigureAdapterClass=loadClass("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")):iFigureAdapterClass,
				this), this.getClass());
	}

	/**
	 * Rethrows a missing class as NoClassDefFoundError, which needs no catch or throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
}
