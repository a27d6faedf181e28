package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;

import org.eclipse.core.runtime.Platform;

/**
 * View map for a component usage configuration controller. It keeps the inherited figure and only
 * registers itself as figure adapter.
 */
public class ComponentUsageConfigurationControllerViewMap extends DataViewChildViewMap {

	static Class class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter;

	public ComponentUsageConfigurationControllerViewMap() {
		// Registers under the runtime class. The IFigureAdapter Class object is looked up once and
		// cached in the static field.
		Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory(class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter == null ? (class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter = class$("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")) : class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter, this), getClass());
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
