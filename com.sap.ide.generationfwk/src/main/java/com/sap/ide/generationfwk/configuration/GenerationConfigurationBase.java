package com.sap.ide.generationfwk.configuration;

import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.util.xml.DOMParser;
import com.sap.ide.generationfwk.util.xml.NodeAccess;
import com.sap.ide.generationfwk.util.xml.NodeReadAccessStaticI;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Abstract Configuration of code generation templates and methods which can be configured with XML file
 * @see com.sap.ide.generationfwk.configuration.GenerationConfiguration
 */
public abstract class GenerationConfigurationBase implements IGenerationConfigurationXML {
    
  /**
   * Path to configuration DTD
   */
  protected static final String CONFIGURATION_DTD_FILE_NAME = "com/sap/ide/generationfwk/configuration/GenerationConfiguration.dtd";
  
  /** read access to DOM */
  private static final NodeReadAccessStaticI mReadAccess = NodeAccess.getNodeReadAccessStatic();
  
  /** configuration file name */
  private String mConfigurationFile = "";
  /** is external configuration file ? */
  private boolean mCfgFileExternal = false;
  /** list of generation units */
  private List<IGenerationUnit> mGenerationUnits = new ArrayList<IGenerationUnit>();
  /** logging */
  private ILogging mLogging = null;
  /** Id */
  private String mId = "Generation";
  /** classLoader */
  private ClassLoader mClassLoader = null;

  /**
   * Constructor for GenerationConfigurationBase
   * @param templateConfigurationFile configuration file name
   * @param logging logging class
   * @param classLoader the classLoader
   */
  public GenerationConfigurationBase(String templateConfigurationFile, ILogging logging, ClassLoader classLoader) {    
    // The two-argument constructor first sets this class's own loader; it is then replaced by the
    // given one, which may be null.
    this(templateConfigurationFile, logging);
    setClassLoader(classLoader);
  }
 
  /**
   * Constructor for GenerationConfigurationBase
   * @param templateConfigurationFile configuration file name for local use
   * @param logging logging class
   */
  public GenerationConfigurationBase(String templateConfigurationFile, ILogging logging) {
    this(logging);
    // The internal setter keeps the external flag false, so findConfigurationFile only looks the
    // name up through the classloader.
    this.setConfigurationFileInternal(templateConfigurationFile);
  }
  
  /**
   * Constructor for GenerationConfigurationBase
   * @param logging logging class
   */
  public GenerationConfigurationBase(ILogging logging) {
    this.setLogging(logging);
    // Uses the loader of the runtime class, which for a subclass may differ from the loader of
    // this base class.
    this.setClassLoader(this.getClass().getClassLoader());
  }
  
  /**
   * Abstract Initializes the GenerationConfiguration
   * @see IGenerationConfigurationXML#refresh()
   */
  public abstract void refresh();

  /**
   * Abstract Gets configuration file name 
   * @param configurationFile configuration file name
   * @return configuration file name
   */
  protected abstract String findConfigurationFile(String configurationFile);
  
  /**
   * Abstract Gets URL of configuration file name 
   * @param configurationFile configuration file name
   * @return configuration file name URL
   */
  protected abstract URL findConfigurationFileURL(String configurationFile);
  
  /**
   * Abstract Gets URL of configuration dtd - protected so that subclass can overwrite this and provide their own method to find dtd
   * @return configuration dtd URL
   */
  protected abstract URL findConfigurationDtd();

  /**
   * Abstract Creates a GenerationUnit for method
   * @see IGenerationConfigurationXML#createGenerationUnitForMethod(String, String, String, boolean, String) 
   */  
  public abstract IGenerationUnit createGenerationUnitForMethod(String id, String methodName, String methodClassName, boolean isStatic, String outputEncoding);
  
  /**
   * Abstract Creates a GenerationUnit for template.
   * @see IGenerationConfigurationXML#createGenerationUnitForTemplate(String, String, String, String, String, String) 
   */
  public abstract IGenerationUnit createGenerationUnitForTemplate(String id, String path, String sourceType, String helperClassName, String templateEncoding, String outputEncoding);
    
  /**
   * Abstract Gets path of template resource or file
   * @param templateName name of template
   * @return resource path
   */
  protected abstract String getTemplatePath(String templateName);
  
  /**
   * Parse configuration file dom
   * @param configurationFileURL configuration file URL
   * @return generationConfiguration DOM
   * @throws Throwable
   */
  protected final Document parseConfigurationFile(URL configurationFileURL) throws Throwable {
    URL dtdURL = findConfigurationDtd();
    // A missing DTD is only logged; parsing still runs with a null DTD URL.
    if (dtdURL == null) {
      getLogging().printMessage(1, "Could not get URL of dtd file for configuration file " + configurationFileURL.getFile());
    }
    DOMParser parser = new DOMParser(true, true, getLogging());
    getLogging().printMessage(1, "Using DocumentBuilder " + parser.getDocumentBuilderName());
    return parser.parse(configurationFileURL, dtdURL);
  }

  /**
   * Parse configuration file dom
   * @param configurationFileURL configuration file URL
   * @return generationConfiguration DOM
   * @throws Throwable
   */
  protected final Document parseConfigurationFileUsingZipFile(URL configurationFileURL) throws Throwable {
    DOMParser parser = new DOMParser(true, true, getLogging());
    return parser.parseUsingZipFile(configurationFileURL);
  }
    
  
  /**
   * Gets configuration for classes
   * @param dom the parsed configuration document
   */
  protected final void getConfiguration(Document dom) {

    Element lRootElement = dom.getDocumentElement();

    // A document with another root tag is ignored without a message, leaving id and units
    // unchanged.
    if (lRootElement == null || !lRootElement.getTagName().equals("generationConfiguration")) {
      return;
    }

    // A missing attribute is normally returned by DOM as the empty string, so the id may be set to
    // "" and replace the default "Generation".
    String lId = lRootElement.getAttribute("id");
    if (lId != null) {
      this.setId(lId);
    }

    // template configuration
    Node lTemplateConfigurationNode = getReadAccess().getChildNode(lRootElement, "templateConfiguration");
    if (lTemplateConfigurationNode != null) {

      // read all template elements
      String[] lPath = { "templates", "template" };
      NodeList lTemplateNodeList = getReadAccess().getNodesFromPath(lTemplateConfigurationNode, lPath);

      Node lTemplateNode = null;
      String lTemplateHelperClassName = "";
      String lTemplateId = "";
      String lTemplateSource = "";
      String lTemplatePath = "";
      String lTemplateEncoding = "";
      String lOutputEncoding = "";

      // Each template is checked on its own; a bad entry is skipped with continue and does not
      // stop the rest.
      for (int i = 0; i < lTemplateNodeList.getLength(); i++) {
        lTemplateNode = lTemplateNodeList.item(i);
        if (lTemplateNode.getNodeType() == Node.ELEMENT_NODE) {

          lTemplateId = ((Element)lTemplateNode).getAttribute("id");
          if (lTemplateId == null || lTemplateId.length() == 0) continue;

          lTemplateHelperClassName = ((Element)lTemplateNode).getAttribute("templateHelperClass");
          // The helper class is optional; a missing one stays the empty string.
          if (lTemplateHelperClassName == null) lTemplateHelperClassName = "";
          
          lTemplateEncoding = ((Element)lTemplateNode).getAttribute("templateEncoding");
          if (lTemplateEncoding == null || lTemplateEncoding.length() == 0) lTemplateEncoding = "UTF-8";
          
          lOutputEncoding = ((Element)lTemplateNode).getAttribute("outputEncoding");
          if (lOutputEncoding == null || lOutputEncoding.length() == 0) lOutputEncoding = "UTF-8";

          lTemplateSource = ((Element)lTemplateNode).getAttribute("source");
          // Only the exact values "resource" and "file" are accepted; any other value, including a
          // different case, drops the template without a message.
          if (lTemplateSource == null || lTemplateSource.length() == 0 || !(lTemplateSource.equals("resource") || lTemplateSource.equals("file"))) continue;
          
          lTemplatePath = getReadAccess().getValue(lTemplateNode);
          if (lTemplatePath == null || lTemplatePath.length() == 0) continue;

          if (lTemplateSource.equals("resource")) {
            // For resources the stored path is the resolved one, not the configured one.
            String lResourcePath = getTemplatePath(lTemplatePath);
            if (lResourcePath == null || lResourcePath.length() == 0) {
              getLogging().printMessage(2, "Template " + lTemplateId + " of sourceType " + lTemplateSource + " with path " + lTemplatePath + " not found");
              continue;
            }
            lTemplatePath = lResourcePath;
          }
          else if (lTemplateSource.equals("file")) {
            // File templates keep the configured path; the check only tests existence at load
            // time.
            File lTemplateFile = new File(lTemplatePath);
            if (!lTemplateFile.exists()) {
              getLogging().printMessage(2, "Template " + lTemplateId + " of sourceType " + lTemplateSource + " with path " + lTemplatePath + " not found");
              continue;
            }
          }
          else {
            continue;
          }

          // Ids are not checked for duplicates; getGenerationUnit returns the first unit added
          // with a given id.
          this.getGenerationUnits().add(createGenerationUnitForTemplate(lTemplateId, lTemplatePath, lTemplateSource, lTemplateHelperClassName, lTemplateEncoding, lOutputEncoding));
        }
      }
    }
    
    // method configuration
    Node lMethodConfigurationNode = getReadAccess().getChildNode(lRootElement, "methodConfiguration");
    if (lMethodConfigurationNode != null) {

      // read all method elements
      String[] lPath = { "methods", "method" };
      NodeList lMethodNodeList = getReadAccess().getNodesFromPath(lMethodConfigurationNode, lPath);

      Node lMethodNode = null;
      String lMethodId = "";
      String lMethodName = "";
      String lGenerationClass = "";
      boolean lIsStatic = Boolean.FALSE.booleanValue();
      String lOutputEncoding = "";

      for (int i = 0; i < lMethodNodeList.getLength(); i++) {
        lMethodNode = lMethodNodeList.item(i);
        if (lMethodNode.getNodeType() == Node.ELEMENT_NODE) {

          lMethodId = ((Element)lMethodNode).getAttribute("id");
          if (lMethodId == null || lMethodId.length() == 0) continue;

          lMethodName = getReadAccess().getValue(lMethodNode);
          if (lMethodName == null || lMethodName.length() == 0) continue;
          
          lGenerationClass = ((Element)lMethodNode).getAttribute("generationClass");
          if (lGenerationClass == null || lGenerationClass.length() == 0) continue;

          String lStatic = "";          
          lStatic = ((Element)lMethodNode).getAttribute("static");
          // Only "true", ignoring case, gives true; an empty, missing or other value gives false.
          lIsStatic = new Boolean(lStatic).booleanValue();

          lOutputEncoding = ((Element)lMethodNode).getAttribute("outputEncoding");
          if (lOutputEncoding == null || lOutputEncoding.length() == 0) lOutputEncoding = "UTF-8";

          // Methods are added after all templates, so a template with the same id is found first
          // by getGenerationUnit.
          this.getGenerationUnits().add(createGenerationUnitForMethod(lMethodId, lMethodName, lGenerationClass, lIsStatic, lOutputEncoding));
        }
      }
    }
  }
  
  /**
   * AccessManager for read access to XML DOM instance
   * @return {@link NodeReadAccessStaticI}
   */
  private NodeReadAccessStaticI getReadAccess() {
    return mReadAccess;
  }
  
  /**
   * Returns generation unit for id
   * @see IGenerationConfigurationXML#getGenerationUnit(String) 
   */
  public final IGenerationUnit getGenerationUnit(String id) {
    // A linear search in insertion order; a null id matches nothing and returns null.
    for (int i = 0; i < this.getGenerationUnits().size(); i++) {
      if (this.getGenerationUnits().get(i).getId().equals(id)) return this.getGenerationUnits().get(i);
    }
    return null;
  }

  /**
   * Sets the name of the configuration file (used from subclasses only)
   * @param configurationFile The mConfigurationFile to set.
   */
  protected final void setConfigurationFileInternal(String configurationFile) {
    this.mConfigurationFile = configurationFile;
  }

  /**
   * Sets the name of the configuration file 
   * @param configurationFile The mConfigurationFile to set.
   */
  public final void setConfigurationFile(String configurationFile) {
    this.mConfigurationFile = configurationFile;
    // Marks the file external so findConfigurationFile may fall back to the plain name when the
    // classloader does not find it.
    setConfigurationFileExternal(true);
  }
  
  /**
   * Gets the mConfigurationFile
   * @return Returns the mConfigurationFile.
   */
  public final String getConfigurationFile() {
    return this.mConfigurationFile;
  }  
  
  /**
   * Gets the logging.
   * @return Returns the logging.
   */
  public final ILogging getLogging() {
    return this.mLogging;
  }

  /**
   * Sets the logging object.
   * @param logging the logging object to set
   */
  protected final void setLogging(ILogging logging) {
    this.mLogging = logging;
  }
  
  /**
   * Gets the classLoader.
   * @return Returns the classLoader.
   */
  public final ClassLoader getClassLoader() {
    return this.mClassLoader;
  }

  /**
   * Sets the classLoader object.
   * @param classLoader the classLoader to set
   */
  protected final void setClassLoader(ClassLoader classLoader) {
    this.mClassLoader = classLoader;
  }
  
  /**
   * Gets the mCfgFileExternal
   * @return Returns the mCfgFileExternal.
   */
  protected final boolean isConfigurationFileExternal() {
    return this.mCfgFileExternal;
  }  
  
  /**
   * Sets the mCfgFileExternal
   * @param cfgFileExternal The mCfgFileExternal to set.
   */
  protected final void setConfigurationFileExternal(boolean cfgFileExternal) {
    this.mCfgFileExternal = cfgFileExternal;
  }

  /**
   * Gets the mGenerationUnits.
   * @return Returns the mGenerationUnits.
   */
  public final List<IGenerationUnit> getGenerationUnits() {
    // The live list is returned; changes made by callers alter this configuration directly.
    return this.mGenerationUnits;
  }

  /**
   * Sets the mGenerationUnits.
   * @param generationUnits The mGenerationUnits to set.
   */
  protected final void setGenerationUnits(List<IGenerationUnit> generationUnits) {
    this.mGenerationUnits = generationUnits;
  }
  
  /**
   * Gets the mId.
   * @return Returns the mId.
   */
  public final String getId() {
    return this.mId;
  }  
  
  /**
   * Sets the mId.
   * @param id The mId to set.
   */
  public final void setId(String id) {
    this.mId = id;
  }

}
