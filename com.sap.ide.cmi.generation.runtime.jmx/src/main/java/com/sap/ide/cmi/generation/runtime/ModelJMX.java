/*
 * Writes the Java source of a Web Dynpro model class, line by line through print and nl, from a
 * model definition. doGenerate takes the package, class name, helper and model out of the root
 * context map and passes them to v_main. v_main writes a banner, an optional package statement and
 * editable import and documentation sections. It then writes one of two class bodies, depending on
 * whether the helper classes the model as a CIM model. The CIM body loops over model classes and
 * relations to build metadata, and PCM models also get a nested URL context factory. A shared
 * Literals buffer turns relation names and role cardinalities into strings before they go to
 * helper methods.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.cmi.generation.runtime.jmx.JMXModelTemplateHelper;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class ModelJMX extends CompiledTemplateBase
{
  public ModelJMX() {
    this(null);
  }

  public ModelJMX(CompiledTemplateBase parentTemplate) {
    super(parentTemplate);
  }

  /**
   * Returns a new helper on each call. doGenerate casts the context's "helper" entry to this same
   * type, so any other object there makes the cast throw ClassCastException.
   */
  protected Object doCreateTemplateHelper() {
    return new JMXModelTemplateHelper();
  }

  /**
   * A missing context key comes through as null. The helper and model must be present, because
   * v_main calls methods on both before writing the class.
   */
  protected void doGenerate(Map rootContext)  throws IOException
  {
    v_main((String) rootContext.get("package"),
        (String) rootContext.get("className"),
        (JMXModelTemplateHelper) rootContext.get("helper"),
        (Model) rootContext.get("model"));
  }

  public void v_main(String _package,
      String _className,
      JMXModelTemplateHelper _helper,
      Model _model) throws IOException
  {
    // These locals are reused on every loop pass below, so they hold only the most recently
    // visited class, relation or roles.
    ModelRelationRole _roleA = null;
    ModelRelationRole _roleB = null;
    ModelClass _modelClass = null;
    ModelRelation _relation = null;
    initialize();
    nl();
    // The banner tells readers that only text between the @@begin and @@end markers written below
    // survives regeneration. This is why imports and documentation are wrapped in such sections.
    print("// ---------------------------------------------------------------------------");
    nl();
    print("// This file has been generated partially by the Web Dynpro Code Generator.");
    nl();
    print("// MODIFY CODE ONLY IN SECTIONS ENCLOSED BY @@begin AND @@end.");
    nl();
    print("// ALL OTHER CHANGES WILL BE LOST IF THE FILE IS REGENERATED.");
    nl();
    print("// ---------------------------------------------------------------------------");
    nl();
          // The package statement is written only when the helper reports a non-empty package, so
          // a default-package model starts directly with the imports section.
          if (isNot(_helper.isEmpty(_package))) 
          {
            print("package ");
            print(_package);
            print(";");
            nl();
          }
        nl();
        print("//@@begin imports");
        nl();
        print("import java.lang.String;");
        nl();
        print("//@@end");
        nl();
        nl();
        print("//@@begin documentation");
        nl();
        print("/**");
        nl();
        print(" * Title:        Web Dynpro Version 7.00");
        nl();
        print(" * Description:  ");
        print(_model.getName());
        print(" JMX model implementation");
        nl();
        print(" * Copyright:    Copyright (c) 2004. All rights reserved.");
        nl();
        print(" * Company:      Example Software Inc.");
        nl();
        print(" * @author       File created by Web Dynpro code generator");
        nl();
        print(" */");
        nl();
        print("//@@end");
        nl();
          // Non-CIM models extend the core Model and reach MBeans through a proxy factory. CIM
          // models extend JMXAbstractModel and build their metadata in generated code.
          if (isNot(_helper.isCimModel(_model))) 
          {
      
          
          print("public class ");
          print(_model.getName());
          print(" extends com.sap.tc.webdynpro.progmodel.model.core.Model {");
          nl();
          nl();
          // The generated logging location is taken from the MBeanProxyFactory class, so proxy
          // errors from this model are traced under that class's location.
          print("  private static final com.sap.tc.logging.Location LOCATION = com.sap.tc.logging.Location.getLocation(com.sap.jmx.modelhelper.MBeanProxyFactory.class);");
          nl();
          print("  private final com.sap.jmx.modelhelper.MBeanProxyFactory factory = com.sap.jmx.modelhelper.MBeanProxyFactory.getFactory();");
          nl();
          nl();
          print("  /**");
          nl();
          print("   *  constructor");
          nl();
          print("   */");
          nl();
          print("  public ");
          print(_model.getName());
          print("() {");
          nl();
          print("  }");
          nl();
          print("  ");
          nl();
          print("  /**");
          nl();
          print("   * Creates a proxy for the given MBean which is an implementation of the given model class.");
          nl();
          print("   */");
          nl();
          // The generated method hands the work to the shared factory. It turns a
          // MBeanProxyFactoryException into an error trace and a null result instead of rethrowing
          // it.
          print("  public Object getProxyFor(javax.management.MBeanServerConnection mbsc, javax.management.ObjectName objectName, Class modelClass) {");
          nl();
          print("    try {");
          nl();
          print("      return factory.getProxyFor(mbsc, objectName, modelClass);");
          nl();
          print("    }");
          nl();
          print("    catch (com.sap.jmx.modelhelper.MBeanProxyFactoryException e) {");
          nl();
          print("      LOCATION.traceThrowableT(com.sap.tc.logging.Severity.ERROR, \"unable to create proxy for class \" + modelClass, e);");
          nl();
          print("      return null;");
          nl();
          print("    }");
          nl();
          print("  }");
          nl();
          nl();
          print("  /**");
          nl();
          print("   * @see com.sap.tc.webdynpro.progmodel.model.core.Model");
          print("#createModelObject");
          print("(java.lang.Class)");
          nl();
          print("   */");
          nl();
          print("  public com.sap.tc.cmi.model.ICMIModelClass createModelObject(Class modelClass) {");
          nl();
          // The generated code passes a null connection and object name. If getProxyFor returns
          // null after a failure, the instanceof test is false, so the else branch logs "model
          // class null" and returns null.
          print("    Object proxy = getProxyFor(null, null, modelClass);");
          nl();
          print("    if (proxy instanceof com.sap.tc.cmi.model.ICMIModelClass) {");
          nl();
          print("      return (com.sap.tc.cmi.model.ICMIModelClass) proxy;");
          nl();
          print("    }");
          nl();
          print("    else {");
          nl();
          print("      LOCATION.logT(com.sap.tc.logging.Severity.ERROR, \"unable to create proxy, model class \" + proxy + \" does not implement com.sap.tc.cmi.model.ICMIModelClass\");");
          nl();
          print("      return null;");
          nl();
          print("    }");
          nl();
          print("  }");
          nl();
          nl();
                    // Closes the generated non-CIM class; the CIM branch writes its own closing
                    // brace after the optional nested class.
                    print("}");
                    nl();
                    nl();

                    
          } 
          else 
          {
          
               
           print("public class ");   
           print(_model.getName());
           print(" extends com.sap.tc.lm.itsam.ui.proxy.JMXAbstractModel {");
           nl();
           nl();
           print("  ");
           nl();
       
            
            // The generated constant joins package and model name with a dot. For example, package
            // "a.b" and model "Flights" give "a.b.Flights", which is passed to createModelInfo.
            print("  private static final String MODEL_NAME = \"");
            print(_package);
            print(".");
            print(_model.getName());
            print("\";");
            nl();  
            print(" ");
            nl();
            nl();
            // The generated static field caches the model info, so every instance of the generated
            // model shares one metadata object once it is built.
            print("  private static com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelInfo modelInfo;");
            nl();
            print(" ");
            nl();
          nl();
            print("/**");
            nl();
            print("   * Used to create an instance of the model.");
            nl();
            print("   * ");
            nl();
            print("   * @param modelInfo");
            nl();
            print("   */");
            nl();
            print("  public ");
            print(_model.getName());
            print("() {");
            nl();
            print("    super(getModelInfo());");
            nl();
            print("  }");
            nl();  
            nl();
            print("/**");
            nl();
            print("   * @return");
            nl();
            print("   */");
            nl();
            // In the generated getModelInfo, the first call builds the info and later calls return
            // the cached field. The field is set only after every class and relation entry has
            // been added.
            print("  private static final com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelInfo getModelInfo() {");
            nl();
            print("  \tif (modelInfo != null) {");
            nl();
            print("  \t\treturn modelInfo;");
            nl();
            print("  \t}");
            nl();
            print("  \tcom.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelInfo newModelInfo = com.sap.tc.lm.itsam.ui.proxy.JMXAbstractModel.createModelInfo(MODEL_NAME);");
            nl();
            print("    ");
            nl();
                    
                    // Writes one _createModelClassInfo call per model class. The helper's package
                    // string is joined straight onto the class name with no separator added here.
                    for(Iterator modelClassIterator = iterate(_model.getModelClasses()); modelClassIterator.hasNext();)
                    {
                      _modelClass = (ModelClass)modelClassIterator.next();

                      print("    ");
                      print(_helper.getPackage(_modelClass));
                      print(_modelClass.getName());
                      print("._createModelClassInfo(newModelInfo);");
                      nl();
                    }
                    nl();
                    nl();
                    
                    // For each relation, the generated variables get a suffix from
                    // getResolvedObjectName applied to the relation name. This keeps the
                    // relationInfo, firstRoleInfo and secondRoleInfo names distinct when several
                    // relations share one method body.
                    for(Iterator relationIterator = iterate(_model.getModelRelations()); relationIterator.hasNext();)
                    {
                      _relation = (ModelRelation)relationIterator.next();

                      print("    com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelRelationInfo relationInfo");
                      print(_helper.getResolvedObjectName(literals.relationNameOf(_relation)));
                      print(" = newModelInfo.createModelRelationInfo(\"");
                      print(_relation.getName());
                      print("\");");
                      nl();
                      print("    ");
                      
                      // The helper decides which role counts as first and which as second. The
                      // first role is always written with roleACardinalityOf and the second with
                      // roleBCardinalityOf.
                      _roleA = _helper.getFirstRole(_relation);
                      _roleB = _helper.getSecondRole(_relation);
                      
                      print("    ");
                      nl();
                      // Arguments of createRoleInfo in order: role name, unqualified source class,
                      // unqualified target class, a CMICardinality constant named by the helper,
                      // then navigable, aggregate and changeable flags printed as they are.
                      print("    com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelRelationRoleInfo firstRoleInfo");
                      print(_helper.getResolvedObjectName(literals.relationNameOf(_relation)));
                      print("  = relationInfo");
                      print(_helper.getResolvedObjectName(literals.relationNameOf(_relation)));
                      print(".createRoleInfo(\"");
                      print(_roleA.getName());
                      print("\",\"");
                      print(_helper.getUnqualifiedSourceModelClassName(_roleA));
                      print("\",\"");
                      print(_helper.getUnqualifiedTargetModelClassName(_roleA));
                      print("\",com.sap.tc.cmi.metadata.CMICardinality.");
                      print(_helper.getCMICardinality(literals.roleACardinalityOf(_roleA)));
                      print(",");
                      print(_roleA.getNavigable());
                      print(",");
                      print(_roleA.getAggregate());
                      print(",");
                      print(_helper.canBeChanged(_roleA));
                      print(");");
                      nl();
                      print("    com.sap.tc.lm.itsam.ui.proxy.metadata.IJMXModelRelationRoleInfo secondRoleInfo");
                      print(_helper.getResolvedObjectName(literals.relationNameOf(_relation)));
                      print(" = relationInfo");
                      print(_helper.getResolvedObjectName(literals.relationNameOf(_relation)));
                      print(".createRoleInfo(\"");
                      print(_roleB.getName());
                      print("\",\"");
                      print(_helper.getUnqualifiedSourceModelClassName(_roleB));
                      print("\",\"");
                      print(_helper.getUnqualifiedTargetModelClassName(_roleB));
                      print("\",com.sap.tc.cmi.metadata.CMICardinality.");
                      print(_helper.getCMICardinality(literals.roleBCardinalityOf(_roleB)));
                      print(",");
                      print(_roleB.getNavigable());
                      print(",");
                      print(_roleB.getAggregate());
                      print(",");
                      print(_helper.canBeChanged(_roleB));
                      print(");");
                      nl();
                      print("    ");
                      nl();
                    }
                    nl();
              // The cache is assigned only here, after all loops, so a partly built newModelInfo
              // is never published through the static field.
              print("  \tmodelInfo = newModelInfo;");
           	  nl();
              print("    return modelInfo;");
              nl();
              print("  }");
            nl();
            nl();
				  
				  // PCM models also get a nested static context factory class inside the generated
				  // model class.
				  if (_helper.isPCMModel(_model)) 
				  {
				    print( "public static class PCMURLContextFactory extends com.sap.portal.itsam.cimpcm.jndi.CIMURLContextFactory");
				    nl();
				    print( "  {");
				    nl();
				    print( "\tpublic PCMURLContextFactory()  " );
				    nl();
                    print( "\t{" );
				    nl();
                    // The generated super call gets "CIM" joined with the model name, so model
                    // "Flights" gives "CIMFlights", plus the public resource path of the CIMPCM
                    // complementary data.
                    print( "\t    super(\"CIM");
                    print(_model.getName());
                    print("\",com.sap.tc.webdynpro.services.sal.url.api.WDURLGenerator.getPublicResourcePath(com.sap.portal.itsam.cimpcm.ICIMPCMConstants.CIMPCM_COMPLEMENTARY_DATA));\t ");
					nl();
                    print( "\t}" );
                    nl();
                    print("protected void addGeneratedObjectMetaData() throws com.sap.portal.pcm.extension.jndi.TargetFailureException");
                    nl();
                    print( "    {");
                    nl();
		               // Registers one metadata entry per model class, keyed by the simple class
		               // name. Each value is a new instance of that generated class's nested
		               // CIMPCMObjectMetaData, named with the same helper package prefix as above.
		               for(Iterator metaDataClassIterator = iterate(_model.getModelClasses());metaDataClassIterator.hasNext();)
		                   {
		                     _modelClass = (ModelClass)metaDataClassIterator.next();

                            print("        this.objMetaDataMap.put(\"");
                            print(_modelClass.getName());
                            print("\", new ");
                            print(_helper.getPackage(_modelClass));
                            print(_modelClass.getName());
                            print(".CIMPCMObjectMetaData());");
                            nl();
 					}
                     print( "    }");
                     nl();
                     // Closes the nested factory class; the brace written after this block closes
                     // the outer generated model class.
                     print( "}");
             	     nl();


					}
          			nl();
		               print("}");
		               nl();
                 
                }
  }

  // Renders template fragments into strings that are passed to helper methods.
  private static class Literals extends CompiledTemplateBase.Literals {
    /**
     * Every method clears the same buffer, prints one value and returns its text. Each result must
     * therefore be used before the next call overwrites the buffer, which the single-threaded
     * calls in v_main keep to.
     */
    private String relationNameOf(ModelRelation _relation) {
      clear();
      print(_relation.getName());
      return  toString();
    }

    private String roleACardinalityOf(ModelRelationRole _roleA) {
      clear();
      print(_roleA.getCardinality());
      return  toString();
    }

    private String roleBCardinalityOf(ModelRelationRole _roleB) {
      clear();
      print(_roleB.getCardinality());
      return  toString();
    }
  };
  /**
   * One Literals buffer per template instance, shared by all relation-name and cardinality
   * renderings in v_main.
   */
  private Literals literals = new Literals();
}
