package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.IFigure;

/**
 * View map for a component controller. It adds nothing to the figure built by DataViewChildViewMap
 * and only registers itself as figure adapter.
 */
public class ComponentControllerViewMap extends DataViewChildViewMap {

	static Class class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter;

	public ComponentControllerViewMap() {
		// Registers for getClass(), so a subclass instance registers under its own runtime class.
		// The Class field is filled on first use and reused after that.
		Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory(class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter == null ? (class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter = class$("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")) : class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter, this), getClass());
	}

	/**
	 * Returns the inherited figure unchanged.
	 */
	public IFigure createFigure(ModelElementEditPart modelelementeditpart, IViewMapParameters iviewmapparameters) {
		return super.createFigure(modelelementeditpart, iviewmapparameters);
	}
	
	/**
	 * Converts the name of a class into a Class object in the context
	 * of a class static member.
	 * 
	 * @param name String with the name of the class to be loaded.
	 * @return Class instance corresponding to argument
	 */
	static Class class$(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
