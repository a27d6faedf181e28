package com.sap.ide.generationfwk.configuration;

import com.sap.ide.generationfwk.configuration.method.Method;
import com.sap.ide.generationfwk.configuration.template.Template;
import com.sap.ide.generationfwk.logging.ILogging;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.w3c.dom.Document;

/**
 * Configuration of code generation templates and methods which can be configured with XML file
 * <pre>
 * &lt;generationConfiguration id="generation"&gt;
 * &lt;templateConfiguration&gt;
 * &lt;!-- Describes all existing templates, templateHelperClass is used to set initial parameters for template --&gt;
 * &lt;templates&gt;
 * &lt;template id="velocityTemplateOne" templateHelperClass="com.sap.ide.generation.examples.TemplateHelper" templateEncoding="UTF-8" outputEncoding="UTF-8" source="resource"&gt;
 * com/sap/ide/generation/examples/templates/basetype/server/BaseTypeTemplate1.vtl
 * &lt;/template&gt;
 * &lt;template id="velocityTemplateTwo" templateHelperClass="com.sap.ide.generation.examples.TemplateHelper" outputEncoding="ISO-8859-1" source="file"&gt;
 * /temp/BaseTypeTemplate2.vtl
 * &lt;/template&gt;
 * &lt;/templates&gt;
 * &lt;/templateConfiguration&gt;
 * &lt;methodConfiguration&gt;
 * &lt;!-- Describes all existing methods --&gt;
 * &lt;methods&gt;
 * &lt;method id="methodA" static="true" generationClass="com.sap.ide.generation.examples.Method"&gt;
 * ownMethodA
 * &lt;/method&gt;
 * &lt;/methods&gt;
 * &lt;/methodConfiguration&gt;
 * &lt;/generationConfiguration&gt;
 * </pre>
 * <br>generationConfiguration <br>
 * Root element the Id is used as product variable for editor
 * <br>templateConfiguration <br>
 * Container for template definitions - each definition describes a template which can be used for generation
 * <br>template <br>
 * Describes a template which can be used for generation. Id is used as entry id in editor<br>
 * templateHelperClass is fully qualified name of a Java class which implements the ITemplateHelper and is used to set initial parameters like input object or velocity create context<br>
 * templateEncoding is used to set encoding while reading template from file system<br>
 * outputEncoding is used to set encoding while writing out the result<br>
 * source can be resource or file. If source is resource the template is read from resource depending from the classloader, otherwise the file is read from the absolute file system. So specifying "com/my_package/templates/my_template.vtl" will look for a relative file com/my_package/templates/my_template.vtl in any resource folders of the class path<br>
 * The internal value is the path to the template file
 * <br>methodConfiguration <br>
 * Container for method definitions - each definition describes a method which can be used for generation
 * <br>method <br>
 * Describes a method which can be used for generation. Id is used as entry id in editor<br>
 * static can be set to "true" to invoke the method on the same instance for each generation call - if "false" the Java method is invoke on a new instance each time generation is triggered <br>
 * generationClass is fully qualified name of a Java class which implements the IMethod and its generate() method is invoke while generation. It has access to GenerationContext with access to input object, velocity context and id and also to the IGenerationConfiguration with access to all existing generation units
 * @see GenerationConfigurationBase
 * @see IGenerationUnit
 * @see Method
 * @see Template
 */
public class GenerationConfiguration extends GenerationConfigurationBase {

  /**
   * Constructor for GenerationConfiguration
   * @param templateConfigurationFile template configuration file
   * @param logging logging class
   * @param classLoader classloader to use for configured methods classes and velocity templates
   */
  public GenerationConfiguration(String templateConfigurationFile, ILogging logging, ClassLoader classLoader) {
    super(templateConfigurationFile, logging, classLoader);
  }
  
  /**
   * Constructor for GenerationConfiguration with the classloader of this class
   * @param templateConfigurationFile template configuration file for local use
   * @param logging logging class
   */
  public GenerationConfiguration(String templateConfigurationFile, ILogging logging) {
    super(templateConfigurationFile, logging);    
  }

  /**
   * Constructor for GenerationConfiguration
   * @param logging logging class
   */
  public GenerationConfiguration(ILogging logging) {  
    super(logging);
  }
    
  /**
   * Initializes the GenerationConfiguration
   * @see IGenerationConfigurationXML#refresh() 
   */
  public final void refresh() {
    // A null URL only logs and returns, so units loaded by an earlier refresh stay in the list
    // unchanged.
    URL lConfigurationFileURL = findConfigurationFileURL(getConfigurationFile());
    if (lConfigurationFileURL == null) {
      getLogging().printMessage(2, "Could not get URL for configuration file " + getConfigurationFile().toString());
      return;
    }

    getLogging().printMessage(1, "Initialize generation templates from configuration " + lConfigurationFileURL.toString());
    // Any Throwable from parsing or reading is logged and swallowed, so callers never see a
    // failure; units added before the failure point stay in the list.
    try {
      Document lDOM = parseConfigurationFile(lConfigurationFileURL);
      // Units are appended to the existing list, so calling refresh twice on the same file adds
      // every unit a second time.
      getConfiguration(lDOM);
    } catch (Throwable t) {
      getLogging().printGenerationStackTrace(t);
      getLogging().printMessage(2, "Configuration file " + lConfigurationFileURL.toString() + " could not be parsed");
    }
  }

  /**
   * Gets file name of configuration file
   * <br>This implemenation handles external configuration files (outside the data JAR) by just returning the file name. In case of files from within the data JAR, the file path is looked up from the classloader
   * @see com.sap.ide.generationfwk.configuration.GenerationConfigurationBase#findConfigurationFile(String)
   * @param configurationFile configuration file name
   * @return configuration file name
   */
  protected final String findConfigurationFile(String configurationFile) {
    String lFileName = "";
    // The classloader is tried first even for an external file, so a resource with the same name
    // on the class path wins over the external path.
    URL lURL = super.getClassLoader().getResource(configurationFile);
    if (lURL != null) lFileName = lURL.getFile();
    if (lURL != null && lFileName != null) {
      // A file part containing ".jar" marks a resource inside a JAR; the "jar:" prefix is added
      // once, so a name already starting with it is left as is.
      if (lFileName.lastIndexOf(".jar") != -1 && !lFileName.startsWith("jar:")) {
        lFileName = "jar:" + lFileName;
      }
    }
    else if (isConfigurationFileExternal()) {
      lFileName = configurationFile;
    }
    return lFileName;
  }

  /**
   * Gets file name URL on configuration file
   * <br>This implemenation searches in the provided classLoader, then on disk for an external file
   * @see com.sap.ide.generationfwk.configuration.GenerationConfigurationBase#findConfigurationFileURL(String)
   * @param configurationFile configuration file name
   * @return configuration file name url
   */
  protected final URL findConfigurationFileURL(String configurationFile) {
    // As in findConfigurationFile, an external file not on the class path is taken from the file
    // system.
    URL lURL = super.getClassLoader().getResource(configurationFile);
    if (lURL == null && isConfigurationFileExternal()) {
      try {
        lURL = new File(configurationFile).toURI().toURL();
      } catch (MalformedURLException e) {
        getLogging().printGenerationStackTrace(e);
      }
    }
    return lURL;
  }

  /**
   * Creates a Method.
   * @see IGenerationConfigurationXML#createGenerationUnitForMethod(String, String, String, boolean, String) 
   */
  public final IGenerationUnit createGenerationUnitForMethod(String id, String methodName, String methodClassName, boolean isStatic, String outputEncoding) {
    return new Method(id, methodName, methodClassName, isStatic, outputEncoding);
  }

  /**
   * Creates a Template.
   * @see IGenerationConfigurationXML#createGenerationUnitForTemplate(String, String, String, String, String, String)
   */
  public final IGenerationUnit createGenerationUnitForTemplate(String id, String path, String sourceType, String helperClassName, String templateEncoding, String outputEncoding) {
    return new Template(id, path, sourceType, helperClassName, templateEncoding, outputEncoding);
  }
 
  /**
   * @see com.sap.ide.generationfwk.configuration.GenerationConfigurationBase#getTemplatePath(String)
   */
  protected final String getTemplatePath(String templateName) {
    URL lUrl = super.getClassLoader().getResource(templateName);    
    // The file part of the URL is returned, so a template inside a JAR gives a path that is not a
    // plain file system path.
    if (lUrl != null) return lUrl.getFile();
    return null;
  }

  /**
   * @see GenerationConfigurationBase#findConfigurationDtd()
   */
  protected URL findConfigurationDtd() {
    URL url = getClassLoader().getResource(CONFIGURATION_DTD_FILE_NAME);
    if (url != null) {
      // Both outcomes log at level 4; a null URL is still returned and the parse goes on without a
      // DTD.
      getLogging().printMessage(4, "URL of configuration dtd file: " + url.toString());
    }
    else {
      getLogging().printMessage(4, "Could not load URL of configuration dtd");
    }
    return url;
  }
  
}
