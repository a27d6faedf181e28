package com.sap.ide.generationfwk.eclipse;

import java.io.InputStream;

/**
 * Supplies a generation plug-in's configuration, templates, resources and classes to the
 * generation framework. Contributed as an extension of the framework's data provider point.
 */
public interface IGenerationPluginDataProvider {

	/**
	 * The id that names this provider's plug-in to the generation framework.
	 */
	public String getPluginId();

	public String getGenerationConfigurationFile();

	/**
	 * Maps a template given by its class path to the path where this plug-in keeps it.
	 */
	public String getTemplatePath(String classPath);

	public InputStream getResourceStream(String path);

	public Class getClass(String className);

	/** @return the project-relative folder the plug-in generates its sources into */
	public String getSourcePathInfix();
}
