/*
 * Generates the Java source of a Web Dynpro repository model: a public interface named after the
 * model, and types nested inside it. doGenerate reads the model, helper and package from the root
 * context. It then re-runs one block of member output several times with different settings of the
 * interfaceOnly and frameworkInterface flags. This yields, in order, the public interface members,
 * an optional IFramework interface when FPI generation is on, and an Implementation class. Last
 * comes an Info class whose constructor registers the model's class and relation-role metadata.
 * The outer interface is closed only by the final brace, so every later type is nested inside it.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * The print, nl, isNot, isEQ and iterate calls used below are not declared here, so they come from
 * CompiledTemplateBase; doCreateTemplateHelper and doGenerate are its hooks.
 */
public class ModelRuntimeRepository extends CompiledTemplateBase {
  /**
   * Returns a fresh ModelTemplateHelper; doGenerate casts the "helper" context entry to this type,
   * so a helper of another type would fail there with a ClassCastException.
   */
  protected Object doCreateTemplateHelper() {
    return new ModelTemplateHelper();
  }
  /**
   * Writes the whole generated file through print and nl in one pass; output order is the order of
   * these calls, so moving a block moves it in the generated source.
   */
  protected void doGenerate(Map rootContext) throws IOException {
    ModelClass modelClass = null;
    ModelTemplateHelper helper = null;
    String className = null;
    DependencyService dependencyService = null;
    ModelRelationRole role0 = null;
    ModelRelationRole role = null;
    Model model = null;
    NamingService namingService = null;
    ModelRelation relation = null;
    ModelRelationRole role1 = null;
    String packageName = null;

    // The context entries are cast without checks; a missing "helper" or "model" entry gives null
    // and the first call on it fails with a NullPointerException.
    helper = (ModelTemplateHelper) rootContext.get("helper");
    className = (String) rootContext.get("className");
    dependencyService = (DependencyService) rootContext.get("dependencyService");
    model = (Model) rootContext.get("model");
    namingService = (NamingService) rootContext.get("namingService");
    packageName = (String) rootContext.get("package");

// Fixed to false and never reassigned, so the block guarded by isNot(published) always runs and
// the IFramework, Implementation and Info types are always emitted.
boolean published = false;
    
// Computed once and reused by every FPI decision below, except the Implementation headers, which
// call helper.generateFPI(model) again to decide on the ".IFramework" suffix.
boolean generateFpi = 
helper.generateFPI(model);
    print("// ---------------------------------------------------------------------------"); nl();
    print("// This file has been generated partially by the Web Dynpro Code Generator"); nl();
    print("// MODIFY CODE ONLY BETWEEN SECTIONS SURROUNDED BY @@begin AND @@end"); nl();
    print("// ALL OTHER CHANGES WILL BE LOST WHENEVER THE FILE GETS GENERATED AGAIN"); nl();
    print("// ---------------------------------------------------------------------------"); nl();
    // The package clause is written only for a non-empty package name; otherwise the generated
    // file lands in the default package.
    if(isNot(helper.isEmpty(packageName))) {
      print("package "); print(packageName); print(";"); nl();
      nl();
    }
    print("//@@begin imports"); nl();
    print("import com.sap.tc.webdynpro.repository.api.IWDRepositoryModel;"); nl();
    print("//@@end"); nl();
    nl();
    print("//@@begin documentation"); nl();
    print("/**"); nl();
    print(" * Interface of configuration model \""); print(model.getName()); print("\"."); nl();
    if(generateFpi) {
      print(" * Copyright (c) 2001 - 2003. SAP AG"); nl();
    }
    print(" * @author File created by Web Dynpro code generator"); nl();
    if(generateFpi) {
      print(" * @SAPWebDynproPart 2"); nl();
    }
    print(" */"); nl();
    print("//@@end"); nl();
    // The interface opened here is closed only by the last brace of doGenerate, so IFramework,
    // Implementation and Info all become nested members of it.
    print("public interface "); print(model.getName()); print(" extends IWDRepositoryModel"); nl();
    print("{"); nl();
	// These two flags steer every repeated block: interfaceOnly true means declarations ending in
	// ";" rather than bodies, and frameworkInterface true means the IFramework variant. The first
	// pass runs with true and false.
	boolean interfaceOnly = true;
	boolean frameworkInterface = false;
    
    // With interfaceOnly true and frameworkInterface false, neither header is written on this
    // pass; the members go straight into the public interface.
    if (isNot(interfaceOnly)) {
      print("/**"); nl();
      print(" * Note: This class is not part of the API! Application code must not use it."); nl();
      print(" * @deprecated This class is not part of the API! Application code must not use it."); nl();
      if(generateFpi) {
        print(" * @SAPWebDynproPart 5"); nl();
      }
      print(" */"); nl();
      print("public final class Implementation extends com.sap.tc.webdynpro.repository.RepositoryRoot implements ");print(model.getName()); if(helper.generateFPI(model)) print(".IFramework"); print(" {");nl();
    } else {
      if (frameworkInterface) {
        print("/**"); nl();
        print(" * Note: This interface is not part of the API! Application code must not use it."); nl();
        if(generateFpi) {
          print(" * @SAPWebDynproPart 5"); nl();
        }
        print(" */"); nl();
        print("public interface IFramework extends ");print(model.getName());print(" {");nl();
      }
    }
    // isNot(frameworkInterface) is true on this pass, so getName and associatedModelInfo are
    // always declared, as abstract methods, in the public interface.
    if (isNot(interfaceOnly) || isNot(frameworkInterface) || isNot(generateFpi)) {
      print("  public java.lang.String getName()");if (interfaceOnly) print(";"); else {print(" {");nl();
      print("    return \""); print(model.getPackage()); print("."); print(model.getName()); print("\";"); nl();
      print("  }");}nl();
      print("  ");nl();
      print("  public com.sap.tc.cmi.metadata.ICMIModelInfo associatedModelInfo()");if (interfaceOnly) print(";"); else {print(" {");nl();
      print("    return modelInfo;"); nl();
      print("  }");}nl();nl();
    }
    
    // Only classes for which helper.isMRO returns true get accessor methods; other model classes
    // are skipped here but still appear in the Info registration.
    Iterator classIterator1 = iterate(model.getModelClasses());
    while(classIterator1.hasNext()) {
      modelClass = (ModelClass) classIterator1.next();
	      
      if(helper.isMRO(modelClass)) {
        
        // In the public interface a create method appears only when FPI is off; with FPI on it is
        // moved to IFramework under an "Internal" name. For a model class Bar with qualified name
        // p.Bar and FPI off, this writes "public p.Bar createBar(String name);".
        if (frameworkInterface || isNot(generateFpi)) {
          print("  /**"); nl();
          print("   * Creates a new Repository Model Object with the given name."); nl();
          if (frameworkInterface) {
            print("   * This method is not part of the API. Application code must not use it."); nl();
          }
          print("   */"); nl();
          print("  public "); print(modelClass.getQualifiedName()); print(" create"); print(modelClass.getName()); 
          if (generateFpi) {
            print("Internal");
          }
          print("(String name)"); 
          if (interfaceOnly) {
            print(";"); 
          } else {
            print(" {"); nl(); print("    return ("); print(modelClass.getQualifiedName()); print(")createModelObject(name, (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo)associatedModelInfo().getModelClassInfo(\""); print(modelClass.getPackage()); print("."); print(modelClass.getName()); print("\"));"); nl(); print("  }");
          }
          print("  "); nl();
        }
        // On this pass the get accessor is always declared, e.g. "public p.Bar getBar(String
        // name);".
        if (isNot(interfaceOnly) || isNot(frameworkInterface) || isNot(generateFpi)) {
          print("  /**"); nl();
          print("   * Returns the specified model object or null if it does not exist."); nl();
          print("   */"); nl();
          print("  public "); print(modelClass.getQualifiedName()); print(" get"); print(modelClass.getName()); print("(String name)"); 
          if (interfaceOnly) {
            print(";"); 
          } else {
            print(" {"); nl(); print("    return ("); print(modelClass.getQualifiedName()); print(")getModelObject(name, (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo)associatedModelInfo().getModelClassInfo(\""); print(modelClass.getPackage()); print("."); print(modelClass.getName()); print("\"));"); nl(); print("  }"); 
          }
          nl(); nl();
        }
      }
    }
    // Neither branch prints on the first pass, which leaves the public interface open for the
    // nested types that follow.
    if (isNot(interfaceOnly)) {
      print("  public static final com.sap.tc.webdynpro.repository.RepositoryInfo associatedModelInfoInternal() {"); nl();
      print("    return modelInfo;"); nl();
      print("  }"); nl(); nl();
      print("  private static final com.sap.tc.webdynpro.repository.RepositoryInfo modelInfo = new Info();"); nl();
      print("}"); nl();
    }  else {
      if (frameworkInterface) {
        print("}"); nl();
      }
    }
    if (isNot(published)) {
      // With FPI on, a second pass writes a nested IFramework interface that extends the model
      // interface. frameworkInterface stays true from here on, which also affects the
      // Implementation pass.
      if(generateFpi) {
        frameworkInterface = true;
        if (isNot(interfaceOnly)) {
          print("/**"); nl();
          print(" * Note: This class is not part of the API! Application code must not use it."); nl();
          print(" * @deprecated This class is not part of the API! Application code must not use it."); nl();
          if(generateFpi) {
            print(" * @SAPWebDynproPart 5"); nl();
          }
          print(" */"); nl();
          print("public final class Implementation extends com.sap.tc.webdynpro.repository.RepositoryRoot implements ");print(model.getName()); if(helper.generateFPI(model)) print(".IFramework"); print(" {");nl();
        } else {
          if (frameworkInterface) {
            print("/**"); nl();
            print(" * Note: This interface is not part of the API! Application code must not use it."); nl();
            if(generateFpi) {
              print(" * @SAPWebDynproPart 5"); nl();
            }
            print(" */"); nl();
            print("public interface IFramework extends ");print(model.getName());print(" {");nl();
          }
        }
        // All three parts are false when FPI is on and interfaceOnly is true, so IFramework
        // declares no getName, associatedModelInfo or get methods.
        if (isNot(interfaceOnly) || isNot(frameworkInterface) || isNot(generateFpi)) {
          print("  public java.lang.String getName()");if (interfaceOnly) print(";"); else {print(" {");nl();
          print("    return \""); print(model.getPackage()); print("."); print(model.getName()); print("\";"); nl();
          print("  }");}nl();
          print("  ");nl();
          print("  public com.sap.tc.cmi.metadata.ICMIModelInfo associatedModelInfo()");if (interfaceOnly) print(";"); else {print(" {");nl();
          print("    return modelInfo;"); nl();
          print("  }");}nl();nl();
        }
        Iterator classIterator2 = iterate(model.getModelClasses());
        while(classIterator2.hasNext()) {
          modelClass = (ModelClass) classIterator2.next();
          if(helper.isMRO(modelClass)) {
            // frameworkInterface is true here, so each MRO class gets only a create method,
            // suffixed "Internal" and marked as not part of the API. For Bar this is "public p.Bar
            // createBarInternal(String name);".
            if (frameworkInterface || isNot(generateFpi)) {
              print("  /**"); nl();
              print("   * Creates a new Repository Model Object with the given name."); nl();
              if (frameworkInterface) {
                print("   * This method is not part of the API. Application code must not use it."); nl();
              }
              print("   */"); nl();
              print("  public "); print(modelClass.getQualifiedName()); print(" create"); print(modelClass.getName()); 
              if (generateFpi) {
                print("Internal");
              }
              print("(String name)"); 
              if (interfaceOnly) {
                print(";"); 
              } else {
                print(" {"); nl(); print("    return ("); print(modelClass.getQualifiedName()); print(")createModelObject(name, (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo)associatedModelInfo().getModelClassInfo(\""); print(modelClass.getPackage()); print("."); print(modelClass.getName()); print("\"));"); nl(); print("  }");
              }
              print("  "); nl();
            }
            if (isNot(interfaceOnly) || isNot(frameworkInterface) || isNot(generateFpi)) {
              print("  /**"); nl();
              print("   * Returns the specified model object or null if it does not exist."); nl();
              print("   */"); nl();
              print("  public "); print(modelClass.getQualifiedName()); print(" get"); print(modelClass.getName()); print("(String name)"); 
              if (interfaceOnly) {
                print(";"); 
              } else {
                print(" {"); nl(); print("    return ("); print(modelClass.getQualifiedName()); print(")getModelObject(name, (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo)associatedModelInfo().getModelClassInfo(\""); print(modelClass.getPackage()); print("."); print(modelClass.getName()); print("\"));"); nl(); print("  }"); 
              }
              nl(); nl();
            }
          }
        }
        if (isNot(interfaceOnly)) {
          print("  public static final com.sap.tc.webdynpro.repository.RepositoryInfo associatedModelInfoInternal() {"); nl();
          print("    return modelInfo;"); nl();
          print("  }"); nl(); nl();
          print("  private static final com.sap.tc.webdynpro.repository.RepositoryInfo modelInfo = new Info();"); nl();
          print("}"); nl();
        }  else {
          // This closing brace ends IFramework; the outer model interface is still open.
          if (frameworkInterface) {
            print("}"); nl();
          }
        }
        
      }
      nl();
      // From here on, members are written with bodies, forming the Implementation class.
      // frameworkInterface is still true if the FPI pass ran, and false otherwise.
      interfaceOnly = false;

      if (isNot(interfaceOnly)) {
        print("/**"); nl();
        print(" * Note: This class is not part of the API! Application code must not use it."); nl();
        print(" * @deprecated This class is not part of the API! Application code must not use it."); nl();
        if(generateFpi) {
          print(" * @SAPWebDynproPart 5"); nl();
        }
        print(" */"); nl();
        // The class implements ModelName.IFramework when FPI is on, so it must provide the
        // createXInternal methods declared there; otherwise it implements only the model
        // interface.
        print("public final class Implementation extends com.sap.tc.webdynpro.repository.RepositoryRoot implements ");print(model.getName()); if(helper.generateFPI(model)) print(".IFramework"); print(" {");nl();
      } else {
        if (frameworkInterface) {
          print("/**"); nl();
          print(" * Note: This interface is not part of the API! Application code must not use it."); nl();
          if(generateFpi) {
            print(" * @SAPWebDynproPart 5"); nl();
          }
          print(" */"); nl();
          print("public interface IFramework extends ");print(model.getName());print(" {");nl();
        }
      }
      // isNot(interfaceOnly) is now true, so getName returns "package.Name" built from
      // model.getPackage() and model.getName(), and associatedModelInfo returns the static
      // modelInfo field.
      if (isNot(interfaceOnly) || isNot(frameworkInterface) || isNot(generateFpi)) {
        print("  public java.lang.String getName()");if (interfaceOnly) print(";"); else {print(" {");nl();
        print("    return \""); print(model.getPackage()); print("."); print(model.getName()); print("\";"); nl();
        print("  }");}nl();
        print("  ");nl();
        print("  public com.sap.tc.cmi.metadata.ICMIModelInfo associatedModelInfo()");if (interfaceOnly) print(";"); else {print(" {");nl();
        print("    return modelInfo;"); nl();
        print("  }");}nl();nl();
      }
      
      Iterator classIterator2 = iterate(model.getModelClasses());
      while(classIterator2.hasNext()) {
        modelClass = (ModelClass) classIterator2.next();
        
        if(helper.isMRO(modelClass)) {
          
          // This is true in both cases, either because frameworkInterface was set by the FPI pass
          // or because generateFpi is false. So Implementation always gets a create body for each
          // MRO class, named createBarInternal with FPI and createBar without.
          if (frameworkInterface || isNot(generateFpi)) {
          print("  /**"); nl();
          print("   * Creates a new Repository Model Object with the given name."); nl();
          if (frameworkInterface) {
            print("   * This method is not part of the API. Application code must not use it."); nl();
          }
          print("   */"); nl();
          print("  public "); print(modelClass.getQualifiedName()); print(" create"); print(modelClass.getName()); 
          if (generateFpi) {
            print("Internal");
          }
          print("(String name)"); 
          if (interfaceOnly) {
            print(";"); 
          } else {
            // The body looks up the class info by package plus "." plus class name and casts the
            // result of createModelObject to the class's qualified type; getModelObject below is
            // used the same way.
            print(" {"); nl(); print("    return ("); print(modelClass.getQualifiedName()); print(")createModelObject(name, (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo)associatedModelInfo().getModelClassInfo(\""); print(modelClass.getPackage()); print("."); print(modelClass.getName()); print("\"));"); nl(); print("  }");
          }
          print("  "); nl();
        }
          // isNot(interfaceOnly) makes this true, so every MRO class gets a get method body in
          // Implementation, whatever the FPI setting.
          if (isNot(interfaceOnly) || isNot(frameworkInterface) || isNot(generateFpi)) {
            print("  /**"); nl();
            print("   * Returns the specified model object or null if it does not exist."); nl();
            print("   */"); nl();
            print("  public "); print(modelClass.getQualifiedName()); print(" get"); print(modelClass.getName()); print("(String name)"); 
            if (interfaceOnly) {
              print(";"); 
            } else {
              print(" {"); nl(); print("    return ("); print(modelClass.getQualifiedName()); print(")getModelObject(name, (com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo)associatedModelInfo().getModelClassInfo(\""); print(modelClass.getPackage()); print("."); print(modelClass.getName()); print("\"));"); nl(); print("  }"); 
            }
            nl(); nl();
          }
        }
      }
      // Emits the static modelInfo field, initialised with new Info(), and its static accessor,
      // then closes Implementation; Info is declared after it as a sibling nested in the model
      // interface.
      if (isNot(interfaceOnly)) {
        print("  public static final com.sap.tc.webdynpro.repository.RepositoryInfo associatedModelInfoInternal() {"); nl();
        print("    return modelInfo;"); nl();
        print("  }"); nl(); nl();
        print("  private static final com.sap.tc.webdynpro.repository.RepositoryInfo modelInfo = new Info();"); nl();
        print("}"); nl();
      }  else {
        if (frameworkInterface) {
          print("}"); nl();
        }
      }
    
      // The Info class is written unconditionally after Implementation, still inside the open
      // model interface.
      print("/**"); nl();
      print(" * This class is not part of the API. Application code must not use it."); nl();
      print(" * @deprecated This class is not part of the API. Application code must not use it."); nl();
      if(generateFpi) {
        print(" * @SAPWebDynproPart 5"); nl();
      }
      print(" */"); nl();
      print("public static final class Info extends com.sap.tc.webdynpro.repository.RepositoryInfo {");nl();
    print("      ");nl();
        print("  private Info() {"); nl();
          // The repository info is constructed with the model's qualified name, and each
          // registration that follows runs inside this generated constructor.
          print("    super(\""); print(model.getQualifiedName()); print("\");"); nl();
          print("    ");nl();
          print("    // register modelClassInfos with ModelInfo"); nl();
          
          // register model class info with model model
          Iterator infoClassIterator = iterate(model.getModelClasses());
          while(infoClassIterator.hasNext()) {
            modelClass = (ModelClass) infoClassIterator.next();
            // Class infos are registered only for model classes that are not interfaces, whether
            // or not they are MRO classes. Each becomes "registerModelClassInfo(new
            // p.Bar.Info(this));", so every such class must have a nested Info type taking this
            // RepositoryInfo.
            if (isNot(modelClass.getIsInterface())) {
              print("    registerModelClassInfo(new "); print(modelClass.getQualifiedName()); print(".Info(this));"); nl();
            }
          }
          nl();
          print("    // register modelRelationRoleInfos with ModelInfo"); nl();
          nl();
          // Each relation is written as a comment naming it plus two registerRelationRoleInfo
          // calls, one from each role's side.
          Iterator relationIterator = iterate(model.getModelRelations());
          while(relationIterator.hasNext()) {
            relation = (ModelRelation) relationIterator.next();
              print("    // relation: "); print(relation.getName());nl();
              // the first role of the relation is role0, any further one role1
              Iterator roleIterator = iterate(relation.getModelRelationRoles());
              while(roleIterator.hasNext()) {
                role = (ModelRelationRole) roleIterator.next();
                // Which variable receives a role depends on _velocityCount, an inherited counter
                // that is not advanced in this loop; a role is stored in role0 when it equals 1
                // and in role1 otherwise.
                if (isEQ(_velocityCount,1)) {
                  role0 = role;
                } else {
                  role1 = role;
                }
              }
              // Arguments are source class, source role name, target class, target role name, the
              // source role's cardinality mapped by helper.getCMICardinality, its aggregate flag,
              // a literal false, and its navigable flag. For roles a (on p.A) and b (on p.B), this
              // line registers a toward p.B and the next registers b toward p.A.
              print("    registerRelationRoleInfo(\""); print(role0.getModelClass().getQualifiedName());print("\", \"");print(role0.getName());print("\", \"");print(role1.getModelClass().getQualifiedName());print("\", \"");print(role1.getName());print("\", ");print(helper.getCMICardinality(role0.getCardinality()));print(", ");print(role0.getAggregate());print(", false, ");print(role0.getNavigable());print(");");nl();
              // The mirror of the previous call: role1 becomes the source, and its own
              // cardinality, aggregate and navigable values are used.
              print("    registerRelationRoleInfo(\""); print(role1.getModelClass().getQualifiedName());print("\", \"");print(role1.getName());print("\", \"");print(role0.getModelClass().getQualifiedName());print("\", \"");print(role0.getName());print("\", ");print(helper.getCMICardinality(role1.getCardinality()));print(", ");print(role1.getAggregate());print(", false, ");print(role1.getNavigable());print(");");nl();
              print("    ");nl();
          }
      
    // Closes the generated Info constructor, and the brace after it closes the Info class.
    print("  }");
    nl();
    print("  ");
    nl();
      print("}");nl();
    }

    // Closes the model interface opened at its declaration; every nested type above ends before
    // this brace.
    print("}"); nl();
  }
}
