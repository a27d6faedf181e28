/*
 * Writes the Java source of an adapter class for a dynamic RFC model by printing text line by
 * line, driven by one metamodel ModelClass and a helper read from the root context. doGenerate
 * collects its inputs first. It then emits, in fixed order: a header with protected import and
 * documentation regions, the class declaration and constructors, an execute hook when the class is
 * marked executable, stubs for declared methods, accessors for 1:n roles, 1:1 roles and
 * properties, a free user region, and, for structure part types, a nested typed list class. Each
 * variant is chosen by settings read through the helper, chiefly "isExecutable" and "isLocal",
 * which are compared with the string "true". The @@begin and @@end regions are where the emitted
 * header says hand-written code is kept, so the template leaves them empty or fills them with
 * default bodies.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Overrides two hooks of CompiledTemplateBase and writes all output through the inherited print
 * and nl calls, so the order of calls in doGenerate is exactly the order of text in the generated
 * file.
 */
public class ModelClassDynamicRFCAdapter extends CompiledTemplateBase {

  /**
   * Returns a new RFCModelTemplateHelper on every call; doGenerate does not call this itself and
   * instead reads a helper of that type from the root context under the key "helper".
   */
  protected Object doCreateTemplateHelper() {
    return new RFCModelTemplateHelper();
  }


  /**
   * Produces the whole generated class in one pass from rootContext, which must hold "modelClass",
   * "helper", "className", "dependencyService", "namingService" and "package". A value of the
   * wrong type fails its cast with ClassCastException. A missing modelClass or helper entry comes
   * back as null, and the first call on it throws NullPointerException. Nothing is returned,
   * because all text goes to the inherited output.
   */
  protected void doGenerate(Map rootContext) throws IOException {
    // Every working variable is declared up front and set to null. The role and property loops
    // below reuse these same variables, so a value such as _localMethodName keeps the previous
    // iteration's content unless it is reassigned before it is printed.
    String _roleModelClassName = null;
    String _localPropName = null;
    String _roleUpper = null;
    String _rfcPartType = null;
    String _isExecutable = null;
    ModelRelationRole _outputRole = null;
    ModelRelationRole _role = null;
    String _propUpper = null;
    ModelClass _modelClass = null;
    String _localRoleName = null;
    RFCModelTemplateHelper _helper = null;
    ModelClassProperty _prop = null;
    String _className = null;
    String _outputRoleModelClass = null;
    String _propType = null;
    DependencyService _dependencyService = null;
    String _dollar = null;
    String _localMethodName = null;
    Parameter _param = null;
    String _abapName = null;
    Model _model = null;
    NamingService _namingService = null;
    ModelRelation _relation = null;
    String _package = null;
    Method _method = null;
    String _isLocal = null;

    // Entries are fetched under fixed key names, so the caller must store them under exactly these
    // keys; each cast fixes the type expected for that key.
    _modelClass = (ModelClass)rootContext.get("modelClass");
    _helper = (RFCModelTemplateHelper)rootContext.get("helper");
    _className = (String)rootContext.get("className");
    _dependencyService = (DependencyService)rootContext.get("dependencyService");
    _namingService = (NamingService)rootContext.get("namingService");
    _package = (String)rootContext.get("package");

    // This header text goes into the generated file and states the regeneration rule that the
    // @@begin and @@end markers printed below depend on.
    print("// ---------------------------------------------------------------------------");nl();
    print("// This file has been generated partially by the Web Dynpro Code Generator.");nl();
    print("// MODIFY CODE ONLY IN SECTIONS ENCLOSED BY @@begin AND @@end.");nl();
    print("// ALL OTHER CHANGES WILL BE LOST IF THE FILE IS REGENERATED.");nl();
    print("// ---------------------------------------------------------------------------");nl();

    // The owning model is kept because its simple name is the return type of the generated
    // modelInstance() accessor further down.
    _model = _modelClass.getModel();


    // The setting is handled as text. Only the exact value "true" selects the executable
    // superclass and the block with doExecute and the output getter; any other value produces the
    // plain model class.
    _isExecutable = _helper.getSettingValue(_modelClass, "isExecutable", "false");

    // The package clause is written only when the helper reports the package as not empty, so a
    // class in the default package gets no package line.
    if( isNot(_helper.isEmpty(_package)) ){
      print("package ");print(_package);print(";");nl();nl();    }

    print("// ");nl();
    print("// IMPORTANT NOTE: ");nl();
    print("// _ALL_ IMPORT STATEMENTS MUST BE PLACED IN THE FOLLOWING SECTION ENCLOSED");nl();
    print("// BY @@begin imports AND @@end. FURTHERMORE, THIS SECTION MUST ALWAYS CONTAIN");nl();
    print("// AT LEAST ONE IMPORT STATEMENT (E.G. THAT FOR java.lang.String).");nl();
    print("// OTHERWISE, USING THE ECLIPSE FUNCTION \"Organize Imports\" FOLLOWED BY");nl();
    print("// A WEB DYNPRO CODE GENERATION (E.G. PROJECT BUILD) WILL RESULT IN THE LOSS");nl();
    print("// OF IMPORT STATEMENTS.");nl();
    print("//");nl();
    print(
      "//@@begin imports");nl();
    // Filling the imports region with java.lang.String keeps it non-empty. The note printed just
    // above requires this, or imports are lost when imports are reorganised and the class is then
    // regenerated.
    print("import java.lang.String;");nl();
    print("//@@end");nl();nl();
    // The documentation region holds the class javadoc; the model class name is the only part that
    // changes, and the other lines are fixed text.
    print("//@@begin documentation");nl();
    print("/**");nl();
    print(" * Title:        Web Dynpro Version 6.30");nl();
    print(" * Description:  \"");print(_modelClass.getName());print("\" RFC Adapter ModelClass implementation");nl();
    print(" * Copyright:    Copyright (c) 2001 - 2002. All rights reserved.");nl();
    print(" * Company:      Example Corp");nl();
    print(" * @author       File created by Web Dynpro code generator");nl();
    print(" */");nl();
    print("//@@end");nl();nl();

    // Picks the superclass of the generated class: DynamicRFCModelClassExecutable when
    // isExecutable is "true", otherwise DynamicRFCModelClass. Both variants implement
    // java.io.Serializable and open the same class body.
    if(isEQ(_isExecutable, "true")){

      print("public class ");print(_className);print(" extends com.sap.tc.webdynpro.modelimpl.dynamicrfc.DynamicRFCModelClassExecutable implements java.io.Serializable");nl();
    }
    else{

      print("public class ");print(_className);print(" extends com.sap.tc.webdynpro.modelimpl.dynamicrfc.DynamicRFCModelClass implements java.io.Serializable");nl();
    }

    print("{");nl();
    print(
      "  /** Logging location. */");nl();
    // The generated logger is obtained from the generated class's own class literal, so _className
    // must be the simple name of the class being written for this line to compile.
    print("  private static final com.sap.tc.logging.Location logger = com.sap.tc.logging.Location.getLocation(");print(_className);print(".class);");nl();
    print(
      "  static {");nl();
    print(
      "    //@@begin id");nl();
    // The "$Id$" marker is assembled from _dollar pieces, so the complete token never appears in
    // this source, while the generated file receives it whole inside its own id region.
    _dollar = "$";
    print("    String id = \"");print(_dollar);print("Id");print(_dollar);print("\";");nl();
    print(
      "    //@@end");nl();
    // The generated static initialiser logs the id string once, when the class is loaded, at info
    // level under a fixed location name.
    print("    com.sap.tc.logging.Location.getLocation(\"ID.com.sap.tc.webdynpro\").infoT(id);");nl();
    print("  }");nl();nl();
    // Both constants are emitted verbatim, so every generated class carries the same
    // serialVersionUID and generation info, whatever model class it comes from.
    print("  private static final long serialVersionUID = 858420244L ;");nl();
    print("  private static final com.sap.aii.proxy.framework.core.GenerationInfo staticGenerationInfo = new com.sap.aii.proxy.framework.core.GenerationInfo(\"2.0\", 1057090423493L) ;");nl();nl();

    // These two static fields are what the generated _associatedModelClazz() and _defaultScope()
    // overrides return, and the nested list class reads the same fields. Both refer to the model
    // through its fully qualified name.
    print("  private static final Class _associatedModelClazz = ");print(_modelClass.getModel().getQualifiedName());print(".class;");nl();
    print("  private static final com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType DEFAULT_SCOPE =");nl();
    print("    ");print(_modelClass.getModel().getQualifiedName());print(".DEFAULT_MODELSCOPE;");nl();nl();

    // The ABAP name and part type are computed once and go into the descriptor call below.
    // _rfcPartType also decides near the end whether the nested list class is generated.
    _abapName = _helper.getABAPName(_modelClass);
    _rfcPartType = _helper.getRFCPartType(_modelClass);

    print("  /**  Simple Constructor  */");nl();
    print("  public ");print(_className);print(" () {");nl();
    // The no-argument constructor builds the class descriptor from these inputs: the metadata
    // repository singleton for the model's default system name, the model's static base type map,
    // the class object, the ABAP name, the part type, the class name and the package. The ABAP
    // name, class name and package are printed inside quotes as string literals. The part type is
    // printed bare, so the helper's value must be valid Java expression text at that position.
    print("    super( descriptor( com.sap.tc.webdynpro.modelimpl.dynamicrfc.RFCMetadataRepository.getSingleton(");print(_modelClass.getModel().getQualifiedName());print(".DEFAULT_RFCMETADATA_SYSTEMNAME),");nl();
    print("                       ");print(_modelClass.getModel().getQualifiedName());print(".wdGetStaticMetadataCache().getBaseTypeDescriptorMap(),");nl();
    print("                       ");print(_className);print(".class,");nl();
    print("                       \"");print(_abapName);print("\",");nl();
    print("                       ");print(_rfcPartType);print(", ");nl();
    print("                       \"");print(_className);print("\", ");nl();
    print("                       \"");print(_package);print("\" ), ");nl();
    print("            staticGenerationInfo);");nl();
    print("  }");nl();nl();
    print("  /** Constructor for specific scope");nl();
    print("   *  use this Constructor, if this instance should belong to a model instance");nl();
    print("   *  of a different scope than the default model scope.");nl();
    print("   *  The default model scope can be found in ");print(_modelClass.getModel().getQualifiedName());print(".DEFAULT_MODELSCOPE");nl();
    print("   * ");nl();
    print("   *  @param scope the WDModelScopeType representing in which scope this instance is to be maintained");nl();
    print("   */");nl();
    // Each further constructor first calls this(), so the descriptor exists before the instance is
    // attached to a scope, a model instance id, both of these, or a given model instance.
    print("  public ");print(_className);print(" (com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType scope) {");nl();
    print("    this();");nl();
    print("    maintainInScope(scope);");nl();
    print("  }");nl();nl();
    print("  /** Constructor for specific modelInstanceId");nl();
    print("   *  use this Constructor, if this instance should belong to a different model instance");nl();
    print("   *  than the default model instance.");nl();
    print("   *  The default modelInstance has no id (null). ");nl();
    print("   * ");nl();
    print("   *  @param modelInstanceId a String representing the model instance this modelClass instance should belong to");nl();
    print("   */");nl();
    print("  public ");print(_className);print(" (String modelInstanceId) {");nl();
    print("    this();");nl();
    print("    maintainInInstanceId(modelInstanceId);");nl();
    print("  }");nl();nl();
    print("  /** Constructor for specific scope and modelInstanceId");nl();
    print("   *  use this Constructor, of this instance should belong to a differnt scope");nl();
    print("   *  and a different model instance than the default model scope and model instance.");nl();
    print("   *  The default model scope can be found in ");print(_modelClass.getModel().getQualifiedName());print(".DEFAULT_MODELSCOPE");nl();
    print("   *  The default modelInstance has no id (null). ");nl();
    print("   * ");nl();
    print("   *  @param scope the WDModelScopeType representing in which scope this instance is to be maintained");nl();
    print("   *  @param modelInstanceId a String representing the model instance this modelClass instance should belong to");nl();
    print("   */");nl();
    print("  public ");print(_className);print(" (com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType scope, String modelInstanceId) {");nl();
    print("    this();");nl();
    print("    maintainInScopeAndInstanceId(scope, modelInstanceId);");nl();
    print("  }");nl();nl();
    print("  /** Constructor for specific model Instance");nl();
    print("   *  use this Constructor, if this instance should belong to a specific instance");nl();
    print("   *  of the model ");print(_modelClass.getModel().getQualifiedName());print(" ");nl();
    print("   *  passed as a parameter to this constructor.");nl();
    print("   * ");nl();
    print("   *  @param modelInstance the DynamicRFCModel referring to the modelInstance");nl();
    print("   */");nl();
    // The parameter type is the model's qualified name, and maintainInModel binds the new object
    // to exactly the instance passed in.
    print("  public ");print(_className);print(" ( ");print(_modelClass.getModel().getQualifiedName());print(" modelInstance) {");nl();
    print("    this();");nl();
    print("    maintainInModel(modelInstance);");nl();
    print("  }");nl();nl();

    print("  /**");nl();
    print("   * Returns the modelInstance associated with this ModelClass ");nl();
    print("   */");nl();
    // Uses the model's simple name, while most other references print the qualified name, so the
    // cast compiles only if that simple name resolves in the generated file.
    print("  public ");print(_model.getName());print(" modelInstance() {");nl();
    print("    return (");print(_model.getName());print(")associatedModel();");nl();
    print("  }");nl();nl();

    // Only executable classes get the output getter and doExecute. The output role comes from the
    // helper, and that role's model class supplies the qualified return type.
    if(isEQ(_isExecutable, "true")){
      // Output role of an executable model class
      _outputRole = _helper.getTargetRoleOutput(_modelClass);
      _outputRoleModelClass = _helper.getQualifiedJavaClassName(_outputRole.getModelClass());

      print("  /**");nl();
      print("   * Returns the result from the last RFC call ");nl();
      print("   */");nl();
      // The getter name is "get" plus the output role name as stored, so a role named Output gives
      // getOutput(). The getter casts whatever _outputAdapter() currently holds to that role's
      // class.
      print("  public ");print(_outputRoleModelClass);print(" get");print(_outputRole.getName());print("() {");nl();
      print("    return (");print(_outputRoleModelClass);print(")_outputAdapter();");nl();
      print("  }");nl();nl();

      print("  /**");nl();
      print("   * Hook method that executes the RFC call to the backend by calling the ");nl();
      print("   * corresponding send method in the model class.</p>");nl();
      print("   *");nl();
      print("   * The result can be retrieved using the method \"getOutput()\", giving access to the");nl();
      print("   * default 1:1 relation role \"Output\" which all executable ModelClasses do implement.</p>");nl();
      print("   */");nl();
      print("  protected final void doExecute() ");nl();
      print("    throws com.sap.aii.proxy.framework.core.SystemFaultException,");nl();
      print("           com.sap.aii.proxy.framework.core.ApplicationFaultException,");nl();
      print("           com.sap.tc.webdynpro.modelimpl.dynamicrfc.WDDynamicRFC_Fault_Exception,");nl();
      print("           com.sap.tc.webdynpro.modelimpl.dynamicrfc.WDDynamicRFCExecuteException {");nl();
      // doExecute calls the model method that the helper names for this class, passing this, and
      // hands the result to _outputAdapter; the output getter reads that value back later. The
      // method is emitted final, so subclasses of the generated class cannot override it.
      print("    _outputAdapter( modelInstance().");print(_helper.getMethodInModelName(_modelClass));print("(this));");nl();
      print("  }");nl();nl();
    }

    // Every declared method of the model class becomes a public stub whose body is an empty user
    // region. The javadoc region and the body region are both keyed by the method name followed by
    // "()".
    for(Iterator methodIt = iterate(_modelClass.getMethods()); methodIt.hasNext();){
      _method = (Method)methodIt.next();
      print("  //@@begin javadoc:");print(_method.getName());print("()");nl();
      print("  /** declared method */");nl();
      print("  //@@end");nl();
      print("  public ");print(_helper.getReturnTypeName(_method));print(" ");print(_method.getName());print("(");
      // Each parameter is printed as a space, the type qualified through the helper, a space and
      // the parameter name. A comma goes before a parameter only when the inherited _velocityCount
      // is greater than zero.
      for(Iterator paramIt = iterate(_method.getParameters()); paramIt.hasNext();){
          _param = (Parameter)paramIt.next();
            if(isGT(_velocityCount, 0)){
              print(",");
            }
            print(" ");print(_helper.getQualifiedJavaClassName(_param.getType()));print(" ");print(_param.getName());
        }
        print(" ) {");nl();
        print("    //@@begin ");print(_method.getName());print("()");nl();
        print("    //@@end");nl();
        print("  }");nl();nl();
    }

    // These three overrides point the generated class at the model's static metadata cache and at
    // the two static fields emitted near the top of the class.
    print("  protected com.sap.tc.webdynpro.modelimpl.dynamicrfc.DynamicRFCModel.MetadataCache wdGetMetadataCache() {");nl();
    print("    return ");print(_modelClass.getModel().getQualifiedName());print(".wdGetStaticMetadataCache();	");nl();
    print("  }");nl();
    print("  protected Class _associatedModelClazz() {");nl();
    print("    return _associatedModelClazz;");nl();
    print("  }");nl();
  print("  protected com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType _defaultScope(){");nl();
  print("    return DEFAULT_SCOPE;");nl();
  print("  }");nl();nl();

    /************************************************************************
     *  Role for 1:n
     ***********************************************************************/
    for(Iterator manyRoleIt = iterate(_helper.getTargetRolesToN(_modelClass)); manyRoleIt.hasNext();){
      // For every 1:n target role the loop derives _roleUpper for the change identifier,
      // _localRoleName for the backing field and _localMethodName for method suffixes; a role
      // named Items gives ITEMS as _roleUpper. _roleModelClassName is the qualified class of the
      // role's elements.
      _role = (ModelRelationRole)manyRoleIt.next();
      _roleUpper = _role.getName().toUpperCase();

      _relation = _role.getModelRelation();
      // isLocal is read from the role's relation rather than from the role itself. That setting
      // chooses between a hand-maintained list and related objects managed by the superclass.
      _isLocal = _helper.getSettingValue(_relation, "isLocal", "false");
      _localRoleName = _helper.decapitalize(_role.getName());
      _localMethodName = _helper.capitalize(_role.getName());
      _roleModelClassName = _helper.getQualifiedJavaClassName(_role.getModelClass());

      // A local role gets a transient list field plus getter, setter, add and remove methods whose
      // bodies sit inside user regions. The bodies printed here are only defaults that a
      // maintainer may replace.
      if(isEQ(_isLocal, "true")) {
            /*
             * Local 1:n roles (containment)
             */
            print("  /****************************************************************************");nl();
            print("   * Local 1:n Relation -> ");print(_role.getName());nl();
            print("   *");nl();
            print("   * This relation is defined locally, therefore you must implement the ");nl();
            print("   * following methods in the appropriate begin/end user codeing area");nl();
            print("   *");nl();
            print("   * Usage of the member variable '");print(_localRoleName);print("' is optional!");nl();
            print("   ***************************************************************************/");nl();
            // Because the field is transient, its contents are left out of the serialized form of
            // the generated object.
            print("  private transient java.util.List ");print(_localRoleName);print(";");nl();nl();

            // Getter
            print("  //@@begin javadoc:get");print(_localMethodName);print("()");nl();
            print("  /** getter for local 1:n Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  @return java.util.List containing elements of local 1:n Relation Role ");print(_role.getName());print(" */");nl();
            print("  //@@end");nl();
            print("  public java.util.List get");print(_localMethodName);print("() {");nl();
            print("    //@@begin get");print(_localMethodName);print("()");nl();
            // The default getter never returns null: an unset field yields Collections.EMPTY_LIST,
            // which is immutable, so a caller who wants to add elements must use the add method,
            // which creates the backing list.
            print("    if (");print(_localRoleName);print("==null)");nl();
            print("    	return java.util.Collections.EMPTY_LIST;");nl();
            print("    return ");print(_localRoleName);print(";");nl();
            print("    //@@end");nl();
            print("  }");nl();nl();

            // Setter
            print("  //@@begin javadoc:set");print(_localMethodName);print("(java.util.List newList)");nl();
            print("  /** setter for local 1:n Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  @param newList java.util.List replaces previous List of elements of local 1:n Relation Role ");print(_role.getName());print(" */");nl();
            print("  //@@end");nl();
            print("  public void set");print(_localMethodName);print("(java.util.List newList) {");nl();
            print("    //@@begin set");print(_localMethodName);print("(java.util.List newList)");nl();
            // The default setter increments modCount, stores the given list reference as it is,
            // and marks the role changed under the upper-cased role name.
            print("	modCount++;");nl();
            print("    ");print(_localRoleName);print(" = newList;");nl();
            print("    setRoleChanged(");print(_roleUpper);print(");");nl();
            print("    //@@end");nl();
            print("  }");nl();nl();

            // Add Object
            print("  //@@begin javadoc:add");print(_localMethodName);print("(");print(_roleModelClassName);print(")");nl();
            print("  /** adds an element to the local 1:n Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  the element must be of type ");print(_roleModelClassName);nl();
            print("   *  @param o object to be added to List of elements of local 1:n Relation Role ");print(_role.getName());print(" ");nl();
            print("   *  @return true if element was added */");nl();
            print("  //@@end");nl();
            print("  public boolean add");print(_localMethodName);print("(");print(_roleModelClassName);print(" o) {");nl();
            print("    //@@begin add");print(_localMethodName);print("(");print(_roleModelClassName);print(")");nl();
            // add creates an ArrayList on first use. It marks the role changed only when List.add
            // reports success, which for an ArrayList is every call.
            print("    if (");print(_localRoleName);print("==null)");nl();
            print("    	");print(_localRoleName);print(" = new java.util.ArrayList();");nl();
            print("    modCount++;");nl();
            print("    boolean addSuccessful = ");print(_localRoleName);print(".add(o);");nl();
            print("    if (addSuccessful)");nl();
            print("    	setRoleChanged(");print(_roleUpper);print(");");nl();
            print("    return addSuccessful;");nl();
            print("    //@@end");nl();
            print("  }");nl();nl();

            // Remove Object
            print("  //@@begin javadoc:remove");print(_localMethodName);print("(");print(_roleModelClassName);print(")");nl();
            print("  /** removes the given element from the local 1:n Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  @param o object to be removed from List of elements of local 1:n Relation Role ");print(_role.getName());print(" ");nl();
            print("   *  @return true if element existed and was removed */");nl();
            print("  //@@end");nl();
            print("  public boolean remove");print(_localMethodName);print("(");print(_roleModelClassName);print(" o)  {");nl();
            print("    //@@begin remove");print(_localMethodName);print("(");print(_roleModelClassName);print(")");nl();
            // remove also creates an empty list when none exists, so removing from an unset role
            // returns false instead of throwing. modCount goes up even when nothing was removed,
            // but setRoleChanged runs only on success.
            print("    if (");print(_localRoleName);print("==null)");nl();
            print("    	");print(_localRoleName);print(" = new java.util.ArrayList();");nl();
            print("    modCount++;");nl();
            print("    boolean removeSuccessful = ");print(_localRoleName);print(".remove(o);");nl();
            print("    if (removeSuccessful)");nl();
            print("    	setRoleChanged(");print(_roleUpper);print(");");nl();
            print("    return removeSuccessful;");nl();
            print("    //@@end");nl();
            print("  }");nl();
            print("  ");nl();

      } else {
            /*
             * 1:n Relation
             */
            print("  /****************************************************************************");nl();
            // A non-local role delegates all four methods to the superclass's related-object
            // calls, keyed by the role name string. The method names here append _role.getName()
            // directly, not _localMethodName as the local branch does.
            print("   *  1:n Relation -> ");print(_role.getName());nl();
            print("   ***************************************************************************/");nl();nl();

            print("  /** getter for 1:n Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  @return java.util.List containing elements of 1:n Relation Role ");print(_role.getName());print(" */");nl();
            print("  public java.util.List get");print(_role.getName());print("() {");nl();
            print("    return (java.util.List)getRelatedModelObjects(\"");print(_role.getName());print("\");");nl();
            print("  }");nl();nl();

            print("  /** setter for 1:n Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  @param newList java.util.List replaces previous List of elements of 1:n Relation Role ");print(_role.getName());print(" */");nl();
            // The setter takes the framework's AbstractList, while the getter returns
            // java.util.List; the list is passed on to setRelatedModelObjects under the role name.
            print("  public void set");print(_role.getName());print("(com.sap.aii.proxy.framework.core.AbstractList list) {");nl();
            print("    setRelatedModelObjects(\"");print(_role.getName());print("\", list);");nl();
            print("  }");nl();nl();

            print("  /** adds an element to the 1:n Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  @param o object to be added to List of elements of 1:n Relation Role ");print(_role.getName());nl();
            print("   *  @return true if element was added */");nl();
            print("  public boolean add");print(_role.getName());print("(");print(_roleModelClassName);print(" o) {");nl();
            print("    return addRelatedModelObject(\"");print(_role.getName());print("\", o);");nl();
            print("  }");nl();nl();

            print("  /** removes the given element from the 1:n Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  @param o object to be removed from List of elements of 1:n Relation Role ");print(_role.getName());print(" ");nl();
            print("   *  @return true if element existed and was removed */");nl();
            print("  public boolean remove");print(_role.getName());print("(");print(_roleModelClassName);print(" o)  {");nl();
            print("    return removeRelatedModelObject(\"");print(_role.getName());print("\", o);");nl();
            print("  }");nl();
            print("  ");nl();
        }
    } // end of 1:n role

    /************************************************************************
     *  Role for 1:1
     ***********************************************************************/
    for(Iterator oneRoleIt = iterate(_helper.getTargetRolesTo1(_modelClass)); oneRoleIt.hasNext();){
        // The 1:1 loop derives the same names as the 1:n loop; only the shape of the field and of
        // the accessors differs.
        _role = (ModelRelationRole)oneRoleIt.next();
        _roleUpper = _role.getName().toUpperCase();

        _relation = _role.getModelRelation();
        _isLocal = _helper.getSettingValue(_relation, "isLocal", "false");
        _localRoleName = _helper.decapitalize(_role.getName());
        _localMethodName = _helper.capitalize(_role.getName());
        _roleModelClassName = _helper.getQualifiedJavaClassName(_role.getModelClass());

        if(isEQ(_isLocal, "true")) {
            /*
             * Local 1:1 roles (containment)
             */
            print("  /****************************************************************************");nl();
            print("   * Local 1:1 Relation -> ");print(_role.getName());nl();
            print("   *");nl();
            print("   * This relation is defined locally, therefore you must implement the ");nl();
            print("   * following methods in the appropriate begin/end user codeing area");nl();
            print("   *");nl();
            print("   * Usage of the member variable '");print(_localRoleName);print("' is optional!");nl();
            print("   ***************************************************************************/");nl();
            // A local 1:1 role is a single transient field of the role's class. Nothing
            // initialises it, so the default getter returns null until the setter has been called.
            print("  private transient ");print(_roleModelClassName);print(" ");print(_localRoleName);print(";");nl();nl();

            // Getter
            print("  //@@begin javadoc:get");print(_localMethodName);print("()");nl();
            print("  /** getter for local ModelAttribute -> ");print(_role.getName());print(" ");nl();
            print("   *  @return value of local ModelAttribute ");print(_role.getName());print(" */");nl();
            print("  //@@end");nl();
            print("  public ");print(_roleModelClassName);print(" get");print(_localMethodName);print("() {");nl();
            print("    //@@begin get");print(_localMethodName);print("()");nl();
            print("    return ");print(_localRoleName);print(";");nl();
            print("    //@@end");nl();
            print("  }");nl();nl();

            // Setter
            print("  //@@begin javadoc:set");print(_localMethodName);print("(");print(_roleModelClassName);print(")");nl();
            print("  /** setter for local 1:1 Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  @param value new value for local 1:1 Relation Role  ");print(_role.getName());print(" */");nl();
            print("  //@@end");nl();
            print("  public void set");print(_localMethodName);print("(");print(_roleModelClassName);print(" value) {");nl();
            print("    //@@begin set");print(_localMethodName);print("(");print(_roleModelClassName);print(")");nl();
            // Unlike the 1:n setter, the default 1:1 setter reports the change through
            // setAttributeChanged. The printed hint tells the maintainer to drop that call when
            // the value did not really change.
            print("	modCount++;");nl();
            print("    ");print(_localRoleName);print(" = value;");nl();
            print("    //comment out the next line, if no changes were made!");nl();
            print("    setAttributeChanged(");print(_roleUpper);print(");");nl();
            print("    //@@end");nl();
            print("  }");nl();
            print("  ");nl();
        } else {
            /*
             * 1:1 Relation
             */
            print("  /****************************************************************************");nl();
            print("   * 1:1 Relation -> ");print(_role.getName());nl();
            print("   ***************************************************************************/");nl();

            // Getter
            print("  /** getter for ModelAttribute -> ");print(_role.getName());print(" ");nl();
            print("   *  @return value of ModelAttribute ");print(_role.getName());print(" */");nl();
            // The non-local 1:1 getter casts the result of getRelatedModelObject for the role name
            // to the role's class; the setter stores through setRelatedModelObject under the same
            // key.
            print("  public ");print(_roleModelClassName);print(" get");print(_role.getName());print("() {");nl();
            print("    return (");print(_roleModelClassName);print(")getRelatedModelObject(\"");print(_role.getName());print("\");");nl();
            print("  }");nl();
            print("  ");nl();

            // Setter
            print("  /** setter for 1:1 Relation Role -> ");print(_role.getName());print(" ");nl();
            print("   *  @param value new value for 1:1 Relation Role  ");print(_role.getName());print(" */");nl();
            print("  public void set");print(_role.getName());print("(");print(_roleModelClassName);print(" value) {");nl();
            print("    setRelatedModelObject(\"");print(_role.getName());print("\",value);");nl();
            print("  }");nl();
            print("  ");nl();
        }
    } // end of 1:1 role

    /************************************************************************
     *  Attributes
     ***********************************************************************/
    for(Iterator propIt = iterate(_helper.getProperties(_modelClass)); propIt.hasNext();){
        // Properties come from the helper rather than straight from the model class. Each property
        // gets its Java type from the helper, an upper-cased name as its change identifier, and
        // its own isLocal setting.
        _prop = (ModelClassProperty)propIt.next();
        _propType = _helper.getPropertyType(_prop);
        _propUpper = _prop.getName().toUpperCase();

        _isLocal = _helper.getSettingValue(_prop, "isLocal", "false");
        _localPropName = _helper.decapitalize(_prop.getName());
        _localMethodName = _helper.capitalize(_prop.getName());

        if(isEQ(_isLocal, "true")){
            print("  /****************************************************************************");nl();
            print("   * Local ModelAttribute -> ");print(_prop.getName());print("   ");nl();
            // A read-only local property gets a warning in its section header, and its setter is
            // emitted commented out further down.
            if(isEQ(_prop.getReadonly(), true)){
            	print("   *");nl();
                print("   * READ-ONLY! this property is declared read-only, therefore the setter is disabled!!");nl();
            }
            print("   *");nl();
            print("   * This Attribute is defined locally, therefore you must implement the ");nl();
            print("   * following getter and/or setter methods in the appropriate begin/end user codeing area");nl();
            print("   *");nl();
            print("   * Usage of the member variable '");print(_localPropName);print("' is optional!");nl();
            print("   ***************************************************************************/");nl();
            // The backing field is transient, and the default getter returns it unchanged. An
            // unset local property of primitive type therefore reads as that type's default value,
            // and one of object type reads as null.
            print("  private transient ");print(_propType);print(" ");print(_localPropName);print(";");nl();nl();
            // Getter
            print("  //@@begin javadoc:get");print(_localMethodName);print("()");nl();
            print("  /** getter for local ModelAttribute -> ");print(_prop.getName());print(" ");nl();
            print("   *  @return value of local ModelAttribute ");print(_prop.getName());print(" */");nl();
            print("  //@@end");nl();
            print("  public ");print(_propType);print(" get");print(_localMethodName);print("() {");nl();
            print("    //@@begin get");print(_localMethodName);print("()");nl();
            print("    return ");print(_localPropName);print(";");nl();
            print("    //@@end");nl();
            print("  }");nl();
            print(" ");nl();

            // setter
            if(isNE(_prop.getReadonly(), true)){
                print("  //@@begin javadoc:set");print(_localMethodName);print("(");print(_propType);print(")");nl();
                print("  /** setter for local ModelAttribute -> ");print(_prop.getName());print(" ");nl();
                print("   *  @param value new value for local ModelAttribute ");print(_prop.getName());nl();
                print("   */");nl();
                print("  //@@end");nl();
                print("  public void set");print(_localMethodName);print("(");print(_propType);print(" value) {");nl();
                print("    //@@begin set");print(_localMethodName);print("(");print(_propType);print(")");nl();
                print("	modCount++;");nl();
                print("    ");print(_localPropName);print(" = value;");nl();
                print("    //comment out the next line, if no changes were made!");nl();
                print("    setAttributeChanged(");print(_propUpper);print(");");nl();
                print("    //@@end");nl();
                print("  }");nl();
            }
            else{
                print("  /** setter for local ModelAttribute -> ");print(_prop.getName());print(" ");nl();
                print("   *  @param value new value for local ModelAttribute ");print(_prop.getName());nl();
                print("  public void set");print(_localMethodName);print("(");print(_propType);print(" value) {");nl();
                print("	modCount++;");nl();
                print("    ");print(_localPropName);print(" = value;");nl();
                print("    //comment out the next line, if no changes were made!");nl();
                print("    setAttributeChanged(");print(_propUpper);print(");");nl();
                print("  }");nl();
                print("   */");nl();
            }
            nl();

        } // end of local Property

        else {
            print("  /* ***************************************************************************");nl();
            print("   *  ModelAttribute -> ");print(_prop.getName());nl();
            print("   * **************************************************************************/");nl();
            // Get Property
            print("  /** getter for ModelAttribute -> ");print(_prop.getName());print(" ");nl();
            print("   *  @return value of ModelAttribute ");print(_prop.getName());print(" */");nl();
            // The exact Java type string picks the accessor. Twelve type names map to
            // getAttributeValueAs plus the type, and any other type falls back to
            // getAttributeValue with a cast. A property Count of type "int" gives return
            // super.getAttributeValueAsInt("Count"), while java.util.Date gets a cast of
            // getAttributeValue. A bare "String" without its package also takes the cast path.
            print("  public ");print(_propType);print(" get");print(_prop.getName());print("() {");nl();

            // Property Types
            if(isEQ(_propType, "java.lang.String")){
                print("    return super.getAttributeValueAsString(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "java.sql.Date")){
                print("    return super.getAttributeValueAsDate(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "java.sql.Time")){
                print("    return super.getAttributeValueAsTime(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "int")){
                print("    return super.getAttributeValueAsInt(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "long")){
                print("    return super.getAttributeValueAsLong(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "short")){
                print("    return super.getAttributeValueAsShort(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "byte")){
                print("    return super.getAttributeValueAsByte(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "float")){
                print("    return super.getAttributeValueAsFloat(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "double")){
                print("    return super.getAttributeValueAsDouble(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "boolean")){
                print("    return super.getAttributeValueAsBoolean(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "java.math.BigInteger")){
                print("    return super.getAttributeValueAsBigInteger(\"");print(_prop.getName());print("\");");nl();
            } else if (isEQ(_propType, "java.math.BigDecimal")){
                print("    return super.getAttributeValueAsBigDecimal(\"");print(_prop.getName());print("\");");nl();
            } else {
                print("    return (");print(_propType);print(")super.getAttributeValue(\"");print(_prop.getName());print("\");");nl();
            }
            // end of Property Types

            print("  }");nl();
            print(" ");nl();

            print("  /** setter for ModelAttribute -> ");print(_prop.getName());print(" ");nl();
            print("   *  @param value new value for ModelAttribute ");print(_prop.getName());print(" */");nl();
            // The setter chain matches the getter chain type for type, so a type added to one
            // chain needs its matching branch in the other. The fallback setAttributeValue passes
            // the value without any cast.
            print("  public void set");print(_prop.getName());print("(");print(_propType);print(" value) {");nl();

            // Property Types
            if(isEQ(_propType, "java.lang.String")){
                print("    super.setAttributeValueAsString(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "java.sql.Date")){
                print("    super.setAttributeValueAsDate(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "java.sql.Time")){
                print("    super.setAttributeValueAsTime(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "int")){
                print("    super.setAttributeValueAsInt(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "long")){
                print("    super.setAttributeValueAsLong(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "short")){
                print("    super.setAttributeValueAsShort(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "byte")){
                print("    super.setAttributeValueAsByte(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "float")){
                print("    super.setAttributeValueAsFloat(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "double")){
                print("    super.setAttributeValueAsDouble(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "boolean")){
                print("    super.setAttributeValueAsBoolean(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "java.math.BigInteger")){
                print("    super.setAttributeValueAsBigInteger(\"");print(_prop.getName());print("\", value);");nl();
            } else if (isEQ(_propType, "java.math.BigDecimal")){
                print("    super.setAttributeValueAsBigDecimal(\"");print(_prop.getName());print("\", value);");nl();
            } else {
                print("    super.setAttributeValue(\"");print(_prop.getName());print("\", value);");nl();
            }
            // end of Property Types
            print("  }");nl();
            print("   ");nl();
        }
    }

    // The "others" region is emitted empty and is meant for members the template does not model,
    // such as inner classes or extra fields.
    print("  /*");nl();
    print("   * The following code section can be used for any Java code that is ");nl();
    print("   * not to be visible to other controllers/views or that contains constructs");nl();
    print("   * currently not supported directly by Web Dynpro (such as inner classes or");nl();
    print("   * member variables etc.). </p>");nl();
    print("   *");nl();
    print("   * Note: The content of this section is in no way managed/controlled");nl();
    print("   * by the Web Dynpro Designtime or the Web Dynpro Runtime. ");nl();
    print("   */");nl();
    print("  //@@begin others");nl();
    print("  //@@end");nl();
    print("  ");nl();

  // Only the structure part type gets the nested _List class. The test compares the same
  // _rfcPartType text that was printed into the descriptor call.
  if( isEQ(_rfcPartType, "PROXYTYPE_STRUCTURE")){
  
    // The nested class is static and sits inside the generated class, so it can read that class's
    // private static _associatedModelClazz and DEFAULT_SCOPE directly. It implements
    // java.util.List on top of DynamicRFCList.
    print("  public static class ");print(_className);print("_List extends com.sap.tc.webdynpro.modelimpl.dynamicrfc.DynamicRFCList implements java.io.Serializable , java.util.List   {");nl();nl();
    print("    protected Class _associatedModelClazz() { return _associatedModelClazz; }");nl();
    print("	protected com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType _defaultScope(){ return DEFAULT_SCOPE; }");nl();nl();
    print("    private static final long serialVersionUID = 60422512L ;");nl();
    print("    ");nl();
    print("    public ");print(_className);print("_List () {");nl();
    // The list's default constructor builds element properties from the element class and a newly
    // constructed element, so creating a list also runs the element's no-argument constructor
    // once. Element types are written as the package, a dot and the class name.
    print("      super(createElementProperties(");print(_package);print(".");print(_className);print(".class, new ");print(_package);print(".");print(_className);print("() ));");nl();
    print("    }");nl();nl();
    print("    /** Constructor for specific scope");nl();
    print("     *  use this Constructor, if this List should belong to a model instance");nl();
    print("     *  of a different scope than the default model scope.");nl();
    print("     *  The default model scope can be found in ");print(_modelClass.getModel().getQualifiedName());print(".DEFAULT_MODELSCOPE");nl();
    print("     * ");nl();
    print("     *  @param scope the WDModelScopeType representing in which scope this List is to be maintained");nl();
    print("     */");nl();
    // As in the outer class, each other constructor calls this() first and then attaches the list
    // to a scope, an instance id, both of these, or a model instance.
    print("    public ");print(_className);print("_List (com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType scope) {");nl();
    print("      this();");nl();
    print("      maintainInScope(scope);");nl();
    print("    }");nl();
    print("  ");nl();
    print("    /** Constructor for specific modelInstanceId");nl();
    print("     *  use this Constructor, if this List should belong to a different model instance");nl();
    print("     *  than the default model instance.");nl();
    print("     *  The default modelInstance has no id (null). ");nl();
    print("     * ");nl();
    print("     *  @param modelInstanceId a String representing the model instance this List should belong to");nl();
    print("     */");nl();
    print("    public ");print(_className);print("_List (String modelInstanceId) {");nl();
    print("      this();");nl();
    print("      maintainInInstanceId(modelInstanceId);");nl();
    print("    }");nl();
    print("  ");nl();
    print("    /** Constructor for specific scope and modelInstanceId");nl();
    print("     *  use this Constructor, of this List should belong to a differnt scope");nl();
    print("     *  and a different model instance than the default model scope and model instance.");nl();
    print("     *  The default model scope can be found in ");print(_modelClass.getModel().getQualifiedName());print(".DEFAULT_MODELSCOPE");nl();
    print("     *  The default modelInstance has no id (null). ");nl();
    print("     * ");nl();
    print("     *  @param scope the WDModelScopeType representing in which scope this List is to be maintained");nl();
    print("     *  @param modelInstanceId a String representing the model instance this List should belong to");nl();
    print("     */");nl();
    print("    public ");print(_className);print("_List (com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType scope, String modelInstanceId) {");nl();
    print("      this();");nl();
    print("      maintainInScopeAndInstanceId(scope, modelInstanceId);");nl();
    print("    }");nl();
    print("  ");nl();
    print("    /** Constructor for specific model Instance");nl();
    print("     *  use this Constructor, if this instance should belong to a specific instance");nl();
    print("     *  of the model ");print(_modelClass.getModel().getQualifiedName());print(" ");nl();
    print("     *  passed as a parameter to this constructor.");nl();
    print("     * ");nl();
    print("     *  @param modelInstance the DynamicRFCModel referring to the modelInstance");nl();
    print("     */");nl();
    print("    public ");print(_className);print("_List ( ");print(_modelClass.getModel().getQualifiedName());print(" modelInstance) {");nl();
    print("      this();");nl();
    print("      maintainInModel(modelInstance);");nl();
    print("    }");nl();nl();
    // The typed methods below delegate to the inherited List methods and only narrow parameter or
    // return types. toArray passes a zero-length typed array, so under the List contract a new
    // array of the element type is returned with the list's size; three elements give an array of
    // length three.
    print("    public ");print(_package);print(".");print(_className);print("[] toArray");print(_className);print("() {");nl();
    print("      return (");print(_package);print(".");print(_className);print("[])super.toArray(new ");print(_package);print(".");print(_className);print("[] {});");nl();
    print("    }");nl();
    print("    ");nl();
    print("    public int lastIndexOf");print(_className);print("(");print(_package);print(".");print(_className);print(" item) {");nl();
    print("      return super.lastIndexOf(item);");nl();
    print("    }");nl();
    print("    ");nl();
    print("    public int indexOf");print(_className);print("(");print(_package);print(".");print(_className);print(" item) {");nl();
    print("      return super.indexOf(item);");nl();
    print("    }");nl();
    print("    ");nl();
    // The cast succeeds only if the inherited subList returns an instance of this list class; any
    // other type makes the generated call throw ClassCastException.
    print("    public ");print(_className);print("_List subList");print(_className);print("(int fromIndex, int toIndex) {");nl();
    print("      return (");print(_className);print("_List)super.subList(fromIndex, toIndex);");nl();
    print("    }");nl();
    print("    ");nl();
    // This addAll, like the single-item add methods, returns void and drops the boolean result of
    // the inherited call.
    print("    public void addAll");print(_className);print("(");print(_className);print("_List item) {");nl();
    print("      super.addAll(item);");nl();
    print("    }");nl();
    print("    ");nl();
    print("    public void add");print(_className);print("(");print(_package);print(".");print(_className);print(" item) {");nl();
    print("      super.add(item);");nl();
    print("    }");nl();
    print("    ");nl();
    print("    public boolean remove");print(_className);print("(");print(_package);print(".");print(_className);print(" item) {");nl();
    print("      return super.remove(item);");nl();
    print("    }");nl();
    print("    ");nl();
    print("    public ");print(_package);print(".");print(_className);print(" get");print(_className);print("(int index) {");nl();
    print("      return (");print(_package);print(".");print(_className);print(")super.get(index);");nl();
    print("    }");nl();
    print("    ");nl();
    print("    public boolean containsAll");print(_className);print("(");print(_className);print("_List item) {");nl();
    print("      return super.containsAll(item);");nl();
    print("    }");nl();
    print("    ");nl();
    print("    public void add");print(_className);print("(int index, ");print(_package);print(".");print(_className);print(" item) {");nl();
    print("      super.add(index, item);");nl();
    print("    }");nl();
    print("    ");nl();
    print("    public boolean contains");print(_className);print("(");print(_package);print(".");print(_className);print(" item) {");nl();
    print("      return super.contains(item);");nl();
    print("    }");nl();
    print("        ");nl();
    print("    public void addAll");print(_className);print("(int index, ");print(_className);print("_List item) {");nl();
    print("      super.addAll(index, item);");nl();
    print("    }");nl();
    print("    ");nl();
    // Index-based set and remove return the element that was previously at that position, cast to
    // the element type, as the List contract defines for those calls.
    print("    public ");print(_package);print(".");print(_className);print(" set");print(_className);print("(int index, ");print(_package);print(".");print(_className);print(" item) {");nl();
    print("      return (");print(_package);print(".");print(_className);print(")super.set(index, item);");nl();
    print("    }");nl();
    print("    ");nl();
    print("    public ");print(_package);print(".");print(_className);print(" remove");print(_className);print("(int index) {");nl();
    print("      return (");print(_package);print(".");print(_className);print(")super.remove(index);");nl();
    print("    }");nl();
    print("  }");nl();

    print("  ");nl(); 
 
  } 

    // This brace closes the generated outer class; the nested list class, when present, was closed
    // just before it.
    print("}");nl();
  } // doGenerate()
}
