/*
 * Generates the Java source of a model class that extends DynamicRFCModel, writing it line by line
 * through the inherited print and nl calls. doGenerate takes its inputs from rootContext and
 * writes, in order: a header, the package line, the protected @@begin/@@end sections, a static
 * type-info table, a proxy descriptor, default constants, a metadata cache, four constructors and
 * one execute method per executable model class. helper.getExecutableModelClasses(model) is called
 * twice, once for the descriptor entries and once for the methods. The two therefore line up only
 * while it returns the same classes in the same order.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class ModelDynamicRFCAdapter extends CompiledTemplateBase {
  /**
   * Creates a template specific helper.
   */
  protected Object doCreateTemplateHelper() {
    // doGenerate casts the "helper" entry of rootContext to RFCModelTemplateHelper, so whatever
    // that entry holds must be of this type or the cast throws ClassCastException.
    return new RFCModelTemplateHelper();
  }

  /**
   * This method implements the code generation template.
   */
  protected void doGenerate(Map rootContext) throws IOException {
    // declaration of the local context variables
    DtLogicalDictionary logicalDictionary         = null;
    // All locals start as null. modelClass, prop, mdo, methodInModelName and rfcFunctionName are
    // reused by several loops, and each loop reassigns them before reading them.
    String modelInstanceDefaultScope              = null;
    ModelClass modelClass                         = null;
    RFCModelTemplateHelper helper                 = null;
    ModelClassProperty prop                       = null;
    String className                              = null;
    String rfcMetadataDefaultLogicalSystem        = null;
    String modelInstanceDefaultLogicalSystem      = null;
    MainDevelopmentObject mdo                     = null;
    DependencyService dependencyService           = null;
    // dollar stays null until it is assigned in the static-block section. The method bodies
    // generated in the last loop print it again, so they depend on that earlier assignment having
    // run.
    String dollar                                 = null;
    String rfcFunctionName                        = null;
    Model model                                   = null;
    String abapName                               = null;
    NamingService namingService                   = null;
    String methodInModelName                      = null;
    String packageName                            = null;
    // initialization section
    helper             = (RFCModelTemplateHelper)rootContext.get("helper");
    // Every entry is cast without a check, so a value of the wrong type throws ClassCastException.
    // A missing helper or model first surfaces as a NullPointerException at helper.isEmpty or
    // model.getName.
    className          = (String)rootContext.get("className");
    dependencyService  = (DependencyService)rootContext.get("dependencyService");
    model              = (Model)rootContext.get("model");
    namingService      = (NamingService)rootContext.get("namingService");
    packageName        = (String)rootContext.get("package");
    // generation section
    print("// ---------------------------------------------------------------------------"); nl();
    print("// This file has been generated partially by the Web Dynpro Code Generator."); nl();
    print("// MODIFY CODE ONLY IN SECTIONS ENCLOSED BY @@begin AND @@end."); nl();
    print("// ALL OTHER CHANGES WILL BE LOST IF THE FILE IS REGENERATED."); nl();
    print("// ---------------------------------------------------------------------------"); nl();
    // The package statement and its following blank line are written only when helper.isEmpty
    // reports packageName as non-empty.
    if (isNot( helper.isEmpty(packageName) )) {
      print("package "); print( packageName ); print(";"); nl();
      nl();
    }
    // The generated header states that only text between @@begin and @@end survives regeneration.
    // What is printed inside these markers is just the initial content of those regions.
    print("//@@begin imports"); nl();
    print("import java.lang.String;"); nl();
    print("//@@end"); nl();
    nl();
    print("//@@begin documentation"); nl();
    print("/**"); nl();
    print(" * Title:        Web Dynpro Version 6.30"); nl();
    print(" * Description:  \""); print( model.getName() ); print("\" RFC Adapter Model implementation"); nl();
    print(" * Copyright:    Copyright (c) 2001 - 2003. All rights reserved."); nl();
    print(" * Company:      Example Software Ltd"); nl();
    print(" * @author       File created by Web Dynpro code generator"); nl();
    print(" */"); nl();
    print("//@@end"); nl();
    nl();
    print("public class "); print( className ); print(" extends com.sap.tc.webdynpro.modelimpl.dynamicrfc.DynamicRFCModel"); nl();
    print("{"); nl();
    nl();
    print("  /**"); nl();
    print("   * Log version during <clinit>"); nl();
    print("   */"); nl();
    print("  static {"); nl();
    print("    //@@begin id"); nl();
    dollar = "$";
    // With dollar set to "$", this prints the generated line String id = "$Id$";.
    print("    String id = \""); print( dollar ); print("Id"); print( dollar ); print("\";"); nl();
    print("    //@@end"); nl();
    // The generated static block logs id through Location.infoT once, when the generated class is
    // initialized.
    print("    com.sap.tc.logging.Location.getLocation(\"ID.com.sap.tc.webdynpro\").infoT(id);"); nl();
    print("  }"); nl();
    nl();
    // The table gets one row per class in model.getModelClasses(): its qualified name, the name
    // from helper.getABAPName, then a kind tag. For example, an input class P with properties a
    // and b becomes { "P", "<abap>", "input", new String[][] { { "a", "<type>" }, { "b", "<type>"
    // }, } }, and Java array initializers accept the trailing commas.
    print("  private static final Object[][] WD_STATIC_TYPE_INFO = {"); nl();
    for ( Iterator allModelClasses = iterate( model.getModelClasses() ); allModelClasses.hasNext(); ) {
      modelClass = (ModelClass)allModelClasses.next();
      abapName = helper.getABAPName( modelClass );
      print("    { \""); print( modelClass.getQualifiedName() ); print("\", \""); print( abapName ); print("\","); nl();
      // helper.getRFCPartType is compared with isEQ against three constants. The input and output
      // branches emit the same property list and differ only in the "input"/"output" tag. The
      // structure branch writes the qualified name of the class's structure instead of a property
      // list.
      if (isEQ( helper.getRFCPartType( modelClass ), "PROXYTYPE_INPUT")) {
        print("      \"input\", new String[][] {"); nl();
        for ( Iterator properties = iterate( modelClass.getProperties() ); properties.hasNext();) {
          prop = (ModelClassProperty)properties.next();
          // Each property type is cast to MainDevelopmentObject to get its qualified name, so a
          // property whose type is not one throws ClassCastException here.
          mdo = (MainDevelopmentObject)prop.getType();
          print("        { \""); print( prop.getName() ); print("\", \""); print( mdo.getQualifiedName() ); print("\" },"); nl();
        }
        print("      } },"); nl();
      }
      else if (isEQ( helper.getRFCPartType( modelClass ), "PROXYTYPE_OUTPUT")) {
        print("      \"output\", new String[][] {"); nl();
        for ( Iterator properties = iterate( modelClass.getProperties() ); properties.hasNext();) {
          prop = (ModelClassProperty)properties.next();
          mdo = (MainDevelopmentObject)prop.getType();
          print("        { \""); print( prop.getName() ); print("\", \""); print( mdo.getQualifiedName() ); print("\" },"); nl();
        }
        print("      } },"); nl();
      }
      else if (isEQ( helper.getRFCPartType( modelClass ), "PROXYTYPE_STRUCTURE")) {
        // The structure object must also be a MainDevelopmentObject; its qualified name is the
        // only value written after the "structure" tag.
        mdo = (MainDevelopmentObject)modelClass.getStructure();
        print("      \"structure\", "); nl();
        print("      \""); print( mdo.getQualifiedName() ); print("\" },"); nl();
      }
    }
    print("  };"); nl();
    print("  "); nl();
    print("  private static final com.sap.aii.proxy.framework.core.BaseProxyDescriptor staticDescriptor = "); nl();
    print("    com.sap.aii.proxy.framework.core.BaseProxyDescriptorFactory.createNewBaseProxyDescriptor("); nl();
    print("      \"urn:sap-com:document:sap:rfc:functions:"); print( model.getName() ); print(".PortType\","); nl();
    print("      new java.lang.Object[][][] {"); nl();
    for ( Iterator executableModelClasses = iterate( helper.getExecutableModelClasses( model ) ); executableModelClasses.hasNext(); ) {
      modelClass = (ModelClass)executableModelClasses.next();
      methodInModelName = helper.getMethodInModelName( modelClass );
      rfcFunctionName   = helper.getRFCFunctionName( modelClass );
      print("        {"); nl();
      print("          { \""); print( rfcFunctionName ); print("\","); nl();
      print("            \""); print( methodInModelName ); print("\","); nl();
      print("            \""); print( rfcFunctionName ); print("\" },"); nl();
      print("          { \"urn:sap-com:document:sap:rfc:functions:"); print( rfcFunctionName ); print(".Input\","); nl();
      print("            \""); print( helper.getQualifiedInputClassName( modelClass ) ); print("\" },"); nl();
      print("          { \"urn:sap-com:document:sap:rfc:functions:"); print( rfcFunctionName ); print(".Output\","); nl();
      print("            \""); print( helper.getQualifiedOutputClassName( modelClass ) ); print("\" },"); nl();
      print("          { \"urn:sap-com:document:sap:rfc:functions:WDDynamicRFC_Fault.Exception\","); nl();
      print("            \"com.sap.tc.webdynpro.modelimpl.dynamicrfc.WDDynamicRFC_Fault_Exception\","); nl();
      print("            \"com.sap.tc.webdynpro.modelimpl.dynamicrfc.WDDynamicRFC_Fault\" }"); nl();
      print("        },"); nl();
    }
    print("      },"); nl();
    // The descriptor's last two arguments are the JCo connection type constant and the class
    // literal built from packageName and className.
    print("      com.sap.aii.proxy.framework.core.FactoryConstants.CONNECTION_TYPE_JCO,"); nl();
    print("      "); print( packageName ); print("."); print( className ); print(".class);"); nl();
    nl();
    // The scope value is printed without quotes, so it must be a Java expression of type
    // WDModelScopeType. The two system names are printed inside quotes as they are, so neither may
    // contain a quote or backslash.
    modelInstanceDefaultScope         = helper.getModelInstance_defaultScope( model );
    modelInstanceDefaultLogicalSystem = helper.getModelInstance_defaultLogicalSystem( model );
    rfcMetadataDefaultLogicalSystem   = helper.getRfcMetadata_defaultLogicalSystem( model );
    print("  public static final com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType DEFAULT_MODELSCOPE ="); nl();
    print("        "); print( modelInstanceDefaultScope ); print(";"); nl();
    print("  public static final String DEFAULT_SYSTEMNAME = \""); print( modelInstanceDefaultLogicalSystem ); print("\";"); nl();
    print("  public static final String DEFAULT_RFCMETADATA_SYSTEMNAME = \""); print( rfcMetadataDefaultLogicalSystem ); print("\";"); nl();
    // The logical dictionary must be a DtLogicalDictionary. Its qualified name and logical system
    // name become the two LOGICAL_DICTIONARY constants, which the main constructor passes to
    // super.
    logicalDictionary = (DtLogicalDictionary)model.getLogicalDictionary();
    print("  public static final String LOGICAL_DICTIONARY_NAME = \""); print( logicalDictionary.getQualifiedName() ); print("\";"); nl();
    print("  public static final String LOGICAL_DICTIONARY_DEFAULT_SYSTEM_NAME = \""); print( logicalDictionary.getLogicalSystemName() ); print("\";"); nl();
    print("  private static final com.sap.aii.proxy.framework.core.GenerationInfo staticGenerationInfo = new com.sap.aii.proxy.framework.core.GenerationInfo(\"2.0\", 1057227900576L) ;"); nl();
    // Static initializers run in textual order. The generated registration block therefore comes
    // after DEFAULT_MODELSCOPE, which is an object and not a compile-time constant, so that it
    // passes an initialized scope to registerDefaultScopeForModel.
    print("  static{"); nl();
    print("    com.sap.tc.webdynpro.progmodel.model.api.WDModelFactory.registerDefaultScopeForModel("); print( packageName ); print("."); print( className ); print(".class, DEFAULT_MODELSCOPE);"); nl();
    print("  }"); nl();
    nl();
    print("  /**"); nl();
    print("   * Class local cache for model metadata"); nl();
    print("   */"); nl();
    // One cache is created per generated class, keyed by its class literal. The instance accessor
    // and the package-level static accessor both return this same object.
    print("  private static final com.sap.tc.webdynpro.modelimpl.dynamicrfc.DynamicRFCModel.MetadataCache wdModelMetadataCache ="); nl();
    print("  \tnew com.sap.tc.webdynpro.modelimpl.dynamicrfc.DynamicRFCModel.MetadataCache("); print( className ); print(".class);"); nl();
    nl();
    print("  /**"); nl();
    print("   * Called by superclass to retrieve the model's metadata cache."); nl();
    print("   */  "); nl();
    print("  protected com.sap.tc.webdynpro.modelimpl.dynamicrfc.DynamicRFCModel.MetadataCache wdGetInstanceMetadataCache() {"); nl();
    print("    return wdModelMetadataCache;"); nl();
    print("  }"); nl();
    nl();
    print("  /**"); nl();
    print("   * Called to retrieve the model's metadata cache."); nl();
    print("   */  "); nl();
    print("  static com.sap.tc.webdynpro.modelimpl.dynamicrfc.DynamicRFCModel.MetadataCache wdGetStaticMetadataCache() {"); nl();
    print("    return wdModelMetadataCache;"); nl();
    print("  }"); nl();
    print("  "); nl();
    print("  /**"); nl();
    print("   * Constructor"); nl();
    print("   */"); nl();
    // The first three constructors delegate to the two-argument one, defaulting scope to
    // DEFAULT_MODELSCOPE and instanceId to null. Only that constructor calls super, passing the
    // table, descriptor, generation info and constants.
    print("  public "); print( className ); print("() {"); nl();
    print("    this(DEFAULT_MODELSCOPE, null);"); nl();
    print("  }"); nl();
    nl();
    print("  /**"); nl();
    print("   * Constructor"); nl();
    print("   * @param instanceId"); nl();
    print("   */"); nl();
    print("  public "); print( className ); print("( String instanceId) {"); nl();
    print("    this(DEFAULT_MODELSCOPE, instanceId);"); nl();
    print("  }"); nl();
    nl();
    print("  /**"); nl();
    print("   * Constructor"); nl();
    print("   * @param scope"); nl();
    print("   */"); nl();
    print("  public "); print( className ); print("( com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType scope) {"); nl();
    print("    this(scope, null);"); nl();
    print("  }"); nl();
    nl();
    print("  /**"); nl();
    print("   * Constructor"); nl();
    print("   * @param scope"); nl();
    print("   * @param instanceId"); nl();
    print("   */"); nl();
    print("  public "); print( className ); print("( com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType scope, String instanceId) {"); nl();
    print("    super(WD_STATIC_TYPE_INFO, staticDescriptor, staticGenerationInfo, DEFAULT_SYSTEMNAME, LOGICAL_DICTIONARY_NAME, scope, instanceId, DEFAULT_RFCMETADATA_SYSTEMNAME, LOGICAL_DICTIONARY_DEFAULT_SYSTEM_NAME);"); nl();
    print("  }"); nl();
    nl();
    // For each executable model class this emits a public method named by
    // helper.getMethodInModelName. The method takes the qualified input class and returns the
    // qualified output class, the same two classes recorded for that function in staticDescriptor.
    for ( Iterator methods = iterate( helper.getExecutableModelClasses( model ) ); methods.hasNext(); ) {
      modelClass = (ModelClass)methods.next();
      methodInModelName = helper.getMethodInModelName( modelClass );
      rfcFunctionName   = helper.getRFCFunctionName( modelClass );
      print("  public "); print( helper.getQualifiedOutputClassName( modelClass ) ); 
      print(" "); print( methodInModelName ); print("("); print( helper.getQualifiedInputClassName( modelClass ) ); print(" input)"); nl();       
      print("    throws com.sap.aii.proxy.framework.core.SystemFaultException,"); nl();                                                                                               
      print("           com.sap.aii.proxy.framework.core.ApplicationFaultException,"); nl();                                                                                           
      print("           com.sap.tc.webdynpro.modelimpl.dynamicrfc.WDDynamicRFC_Fault_Exception,"); nl(); 
      print("           com.sap.tc.webdynpro.modelimpl.dynamicrfc.WDDynamicRFCExecuteException {"); nl(); 
      print("    com.sap.aii.proxy.framework.core.BaseType result = null;"); nl();                                                                                                 
      // The generated body calls prepareExecute before send$. send$ receives the input, the
      // functions namespace, the same "<model>.PortType" and function name strings used in the
      // descriptor, and a fresh output instance.
      print("    prepareExecute();"); nl();
      print("    try {"); nl();                                                                                                                                                                  
      print("      result = send"); print( dollar ); print("(input, \"urn:sap-com:document:sap:rfc:functions\", \""); 
      print( model.getName() ); print(".PortType\", \"");                        
      print( rfcFunctionName ); print("\", new "); print( helper.getQualifiedOutputClassName( modelClass ) ); print("());"); nl(); 
      // A WDDynamicRFC_Fault_Exception is rethrown unchanged. Any other ApplicationFaultException
      // is replaced by the exception that createExceptionWrongExceptionType$ returns.
      print("    } catch (com.sap.aii.proxy.framework.core.ApplicationFaultException e){"); nl(); 
      print("      if (e instanceof com.sap.tc.webdynpro.modelimpl.dynamicrfc.WDDynamicRFC_Fault_Exception)"); nl();
      print("      \t{ throw (com.sap.tc.webdynpro.modelimpl.dynamicrfc.WDDynamicRFC_Fault_Exception)e;}"); nl();
      print("      throw createExceptionWrongExceptionType"); print( dollar ); print("(e);"); nl();
      print("    }"); nl();
      // A null result passes this test and is returned as null. Any non-null object that is not
      // the output class is turned into the exception from createExceptionWrongType$.
      print("    if (result == null || (result instanceof "); print( helper.getQualifiedOutputClassName( modelClass ) ); print(")) {"); nl();
      print("      return ("); print( helper.getQualifiedOutputClassName( modelClass ) ); print(") result;");nl();
      print("    } else { "); nl();
      print("      throw createExceptionWrongType"); print( dollar ); print("(result);"); nl();
      print("    }"); nl();
      print("  }"); nl();
      nl();
    }
    // This brace closes the generated class after the last execute method.
    print("}"); nl();
  }
}
