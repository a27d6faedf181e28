/*
 * Answers the generation framework's requests about this plugin. Some answers come from
 * GenerationPlugin and GenerationEclipse, and resources, templates and classes are looked up
 * through the class loader that loaded GenerationPlugin.
 */
package com.sap.ide.webdynpro.generation.eclipse;

import com.sap.ide.generationfwk.eclipse.IGenerationPluginDataProvider;
import com.sap.tc.logging.Location;

import java.net.URL;


public class GenerationPluginDataProvider implements IGenerationPluginDataProvider {

    private static final Location TRACE_LOCATION = Location.getLocation(GenerationPluginDataProvider.class.getName());

	public String getPluginId() {
        return GenerationPlugin.getPluginId();
	}

	public String getGenerationConfigurationFile() {
        URL lUrl=null;
        // The GenerationEclipse switch picks either the compiled-template configuration or the
        // plain one. If the chosen resource is not found, the caller gets an empty string.
        if (GenerationEclipse.isGenerationCompiledTemplates()) { //$JL-I18N$
            lUrl=GenerationPlugin.class.getClassLoader().getResource("WebDynproGenerationConfigurationCompiled.xml");
        } else {
            lUrl=GenerationPlugin.class.getClassLoader().getResource("WebDynproGenerationConfiguration.xml");
        }
        if(lUrl==null)
            return "";
        String filename=lUrl.getFile();
        // For a resource in a jar, the URL looks like jar:file:/x/a.jar!/cfg.xml, and getFile
        // returns file:/x/a.jar!/cfg.xml, so adding the prefix rebuilds the jar form.
        if(filename.lastIndexOf(".jar")!=-1)
        	return "jar:"+filename;
        return filename;
	}

	public String getTemplatePath(final String classPath) {
        URL lUrl=GenerationPlugin.class.getClassLoader().getResource(classPath);
        if(lUrl==null)
            return "";
        return lUrl.getFile();
	}
	
	public java.io.InputStream getResourceStream(String path) {
		return GenerationPlugin.class.getClassLoader().getResourceAsStream(path);
	}

	/**
	 * Any failure to load the class is traced and answered with null, so callers must check the
	 * result.
	 */
	public Class getClass(String className) {
		try {
			return GenerationPlugin.class.getClassLoader().loadClass(className);
		}
		catch (Exception e) {
            TRACE_LOCATION.catching(e);
			e.printStackTrace();
			return null;
		}
	}

	public String getSourcePathInfix() {
		return GenerationEclipse.getGenerationOutputPathInfix();
	}
}
