/*
 * Each new instance registers a platform adapter factory that adapts this view map class to the
 * figure adapter type. The adapter class is looked up by name on first use.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;

import org.eclipse.core.runtime.Platform;

public class ViewViewMap extends DataViewChildViewMap {
	/**
	 * Null until the first constructor call, then reused by later instances.
	 */
	static Class iFigureAdapterClass; //$JL-STATIC_FIELD_FINAL$

	@SuppressWarnings("unchecked")
	public ViewViewMap(){
		Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory( 
				iFigureAdapterClass==null?(iFigureAdapterClass=loadClass("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")):iFigureAdapterClass,
				this), this.getClass());
	}

	/**
	 * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
