package com.sap.ide.generationfwk.eclipse.configuration;

import com.sap.ide.generationfwk.eclipse.IGenerationPluginDataProvider;
import com.sap.ide.generationfwk.logging.ILogging;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Generation configuration of a generator plug-in in the IDE: the configuration file, templates
 * and classes come through the plug-in's data provider.
 */
public class GenerationConfiguration extends com.sap.ide.generationfwk.configuration.GenerationConfiguration {

	public GenerationConfiguration(IGenerationPluginDataProvider dataProvider, ILogging logging) {
		super(dataProvider.getGenerationConfigurationFile(), logging, new PluginClassLoader(dataProvider));
	}

	/**
	 * Loads through the class loader of the data provider's plug-in, and also resolves the file
	 * paths the data provider hands out for its resources.
	 */
	private static class PluginClassLoader extends ClassLoader {

		PluginClassLoader(IGenerationPluginDataProvider dataProvider) {
			super(dataProvider.getClass().getClassLoader());
		}

		protected URL findResource(String name) {
			try {
				if (name.startsWith("jar:")) {
					return new URL(name);
				}
				if (new File(name).isFile()) {
					return new File(name).toURI().toURL();
				}
			} catch (MalformedURLException e) {
				return null;
			}
			return name.startsWith("/") ? getParent().getResource(name.substring(1)) : null;
		}
	}
}
