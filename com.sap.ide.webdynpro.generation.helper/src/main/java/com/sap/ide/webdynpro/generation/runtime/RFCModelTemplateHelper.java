/*
 * Supplies the role lookups and name strings that RFC model code templates ask for while
 * generating code, building on the inherited helpers getAllTargetRoles, getSettingValue and
 * getModelClassesWithSettingValue. A model class's navigable relation roles are sorted by name and
 * cardinality: the "Output" role is returned on its own, and the other roles go into to-N and to-1
 * arrays. Method and output class names come from class names that end in "_Input" or "_Output",
 * with that suffix stripped. Model settings such as rfcPartType and modelInstance_defaultScope are
 * read with fallback defaults and turned into fixed constant strings.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.compiler.StringUtil;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.util.ArrayList;
import java.util.List;

public class RFCModelTemplateHelper extends ModelTemplateHelper {
  
  /**
   * Codes for the rfcPartType setting; getRFCPartTypeAsInt maps the setting text to these values,
   * and getRFCPartType maps them back to their names.
   */
  private final static int PROXYTYPE_STRUCTURE = 0;
  private final static int PROXYTYPE_INPUT = 1;
  private final static int PROXYTYPE_OUTPUT = 2;
  
  /**
   * Returns the first role, in getAllTargetRoles order, that is named exactly "Output", is
   * navigable and has cardinality 0..1, 1..1 or NONE; returns null when no role matches, so
   * callers must check for null.
   */
  public ModelRelationRole getTargetRoleOutput(ModelClass modelClass) {
    ModelRelationRole[] roles = getAllTargetRoles(modelClass);

    for (int i = 0; i < roles.length; i++) {
      if (roles[i].getName().equals("Output")) // navigation to output structure
        if (roles[i].getNavigable())        // if navigable...
          if ( (roles[i].getCardinality() == CardinalityEnum._0_1) 
          || (roles[i].getCardinality() == CardinalityEnum._1_1)
          || (roles[i].getCardinality() == CardinalityEnum.NONE) )      
            return roles[i];
    }
    
    return null;
  }
  
  /**
   * Collects navigable roles not named "Output" whose cardinality is 0..N or 1..N, in
   * getAllTargetRoles order; the result is never null, only empty when nothing matches.
   */
  public ModelRelationRole[] getTargetRolesToN(ModelClass modelClass) {
    List l = new ArrayList();
    ModelRelationRole[] roles = getAllTargetRoles(modelClass);

    for (int i = 0; i < roles.length; i++) {
      if (roles[i].getNavigable())        // if navigable...
        if (!roles[i].getName().equals("Output")) // no navigation to output structure
          if ( (roles[i].getCardinality() == CardinalityEnum._0_N) 
          || (roles[i].getCardinality() == CardinalityEnum._1_N) )      
            l.add(roles[i]);
    }
    if (l.isEmpty())
      return new ModelRelationRole[0];
    else return (ModelRelationRole[])l.toArray(new ModelRelationRole[l.size()]);
  }
  
  /**
   * Same filter as getTargetRolesToN but for 0..1, 1..1 and NONE, so no role can land in both
   * arrays, and the Output role is left to getTargetRoleOutput.
   */
  public ModelRelationRole[] getTargetRolesTo1(ModelClass modelClass) {
    List l = new ArrayList();
    ModelRelationRole[] roles = getAllTargetRoles(modelClass);

    for (int i = 0; i < roles.length; i++) {
      if (roles[i].getNavigable())        // if navigable...
        if (!roles[i].getName().equals("Output")) // no navigation to output structure
          if ( (roles[i].getCardinality() == CardinalityEnum._0_1) 
          || (roles[i].getCardinality() == CardinalityEnum._1_1)
          || (roles[i].getCardinality() == CardinalityEnum.NONE) )      
            l.add(roles[i]);
    }
    if (l.isEmpty())
      return new ModelRelationRole[0];
    else return (ModelRelationRole[])l.toArray(new ModelRelationRole[l.size()]);
  }
  
  /**
   * Puts the class into a "util" subpackage of its own package and appends "_List" to its simple
   * name; a type with package a.b and simple name Foo gives a qualified name built from a.b and
   * util.Foo_List.
   */
  public String getProxyListJavaClassName(String proxyTypeClassName) {
    return StringUtil.getQualifiedClassName(StringUtil.getPackageName(proxyTypeClassName),
                                            "util." + 
                                            StringUtil.getUnqualifiedClassName(
                                              proxyTypeClassName)+"_List");
  }
  
  
  
  public String getRFCMethodName(ModelClass modelClass) {
    String methodName;
    
    ModelClassSetting setting = modelClass.getSetting("proxyClassName");
    String proxyClassName = setting.getValue();

    // extract method name from proxy class name
    // e.g. "com.example.Foo_Input" --> "foo"
    if (proxyClassName.endsWith("_Input")) {
      // Six is the length of "_Input" and seven the length of "_Output"; a name with any other
      // ending yields null rather than a guessed name.
      methodName = proxyClassName.substring(0, proxyClassName.length()-6);
    } else if (proxyClassName.endsWith("_Output")) {
        methodName = proxyClassName.substring(0, proxyClassName.length()-7);
    }
    else
      return null;
    // When there is no dot, lastIndexOf returns -1 and the +1 keeps the whole name; for
    // "a.Bar_Output", stripping gives "a.Bar", this step gives "Bar", and the next line gives
    // "bar".
    methodName = methodName.substring(methodName.lastIndexOf('.') + 1);
    // Only the first character is lowercased, so at least one character must come before the
    // suffix.
    return methodName.substring(0, 1).toLowerCase()+ methodName.substring(1);
  }
    

  //--------------------------------------------------------------------------
  
  /**
   * Returns all existing model classes that are executable.
   * @param model  the rfc model.
   * @return an array of model class objects.
   */  
  public ModelClass[] getExecutableModelClasses(Model model) { 
    return getModelClassesWithSettingValue(model, "isExecutable", "true");
  }
  
  //--------------------------------------------------------------------------
  //  target language depending methods
  //--------------------------------------------------------------------------

  /**
   * Returns a enum constant representing the RFCParttype setting value.
   * @return  one of PROXYTYPE_INPUT = 1, PROXYTYPE_OUTPUT = 2 or PROXYTYPE_STRUCTURE = 0
   */
  private int getRFCPartTypeAsInt(ModelClass modelClass, String classNameUpperCase) {
    String rfcPartTypeStr;
    // The setting is compared case-insensitively, so "INPUT" and "Input" both give
    // PROXYTYPE_INPUT; a missing setting takes the "structure" default, and any unknown text also
    // falls back to PROXYTYPE_STRUCTURE.
    rfcPartTypeStr = getSettingValue(modelClass, "rfcPartType", "structure");
    if (rfcPartTypeStr== null) 
      return PROXYTYPE_STRUCTURE;
    else
      if (rfcPartTypeStr.equalsIgnoreCase("input"))
        return PROXYTYPE_INPUT;
      else if (rfcPartTypeStr.equalsIgnoreCase("output"))
        return PROXYTYPE_OUTPUT;
      else 
        return PROXYTYPE_STRUCTURE;
  }

  
  //--------------------------------------------------------------------------

  private int getRFCPartTypeAsInt(ModelClass modelClass) {
    return getRFCPartTypeAsInt(modelClass, modelClass.getName().toUpperCase());
  }

  //--------------------------------------------------------------------------

  /**
   * Returns the RFC method name
   * @return  the method name
   */
  private String getRFCMethodName2(ModelClass modelClass) {
    String functionName = modelClass.getName();
    
    // Only input-part classes yield a method name: the last six characters of the class name are
    // cut off, so "Foo_Input" gives "Foo"; output and structure classes throw a RuntimeException.
    if (getRFCPartTypeAsInt(modelClass)  == PROXYTYPE_INPUT) {    
      return functionName.substring(0, functionName.length() - "_Input".length());
    }
    else
      throw new RuntimeException("can't determine function for class " 
                                  + modelClass.getQualifiedName());
  }

  //--------------------------------------------------------------------------

  public String getRFCFunctionName(ModelClass modelClass) {
    // take the name of the function as defined in ABAP
    return getABAPName(modelClass);
  }
  
  //--------------------------------------------------------------------------
  
  public String getMethodInModelName(ModelClass modelClass) {
    // Inherits the exception from getRFCMethodName2, so it may only be called for classes whose
    // rfcPartType is input.
    return decapitalize(getRFCMethodName2(modelClass));
  }

  //--------------------------------------------------------------------------
    
  public String getQualifiedInputClassName(ModelClass modelClass) {
    return modelClass.getQualifiedName();
  }
  
  //--------------------------------------------------------------------------
    
  public String getQualifiedOutputClassName(ModelClass modelClass) {
    String input = modelClass.getQualifiedName();
    // Cuts six characters, assuming the name ends in "_Input", and appends "_Output":
    // "x.Foo_Input" becomes "x.Foo_Output".
    return input.substring(0, input.length() - 6) + "_Output";
  }
  
  //--------------------------------------------------------------------------

  public String getModelInstance_defaultLogicalSystem(Model model) {
    return getSettingValue(model, "modelInstance_defaultLogicalSystem", "DEFAULTSYSTEMNAME");
  }
  //--------------------------------------------------------------------------

  public String getRfcMetadata_defaultLogicalSystem(Model model) {
    DevelopmentObject devObj = model.getLogicalDictionary();
    // Without a logical dictionary, a fixed placeholder name is returned instead of a system name.
    if (devObj == null) {
      // meaning there is no logical dictionary
      return "NO_DEFAULT_SYSTEM_NAME";
    } else {
      // The cast expects any non-null dictionary to be a DtLogicalDictionary; any other type
      // throws ClassCastException.
      DtLogicalDictionary dic = (DtLogicalDictionary)devObj;
      return dic.getLogicalSystemName();
    }
  }
  
  //--------------------------------------------------------------------------

  public String getModelInstance_defaultScope(Model model) {
    String scopeValue;
    scopeValue = getSettingValue(model, 
          "modelInstance_defaultScope", 
          "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.APPLICATION_SCOPE");  
    // Guards against getSettingValue yielding null, so the method always returns one of the two
    // scope constants.
    if (scopeValue == null)
      return "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.APPLICATION_SCOPE";

    // Three case-insensitive spellings select task scope; any other value, such as "session", maps
    // to application scope.
    if ( scopeValue.equalsIgnoreCase("task")
      || scopeValue.equalsIgnoreCase("taskscope")
      || scopeValue.equalsIgnoreCase("task_scope") )
      return "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.TASK_SCOPE";
    else    
      return "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.APPLICATION_SCOPE";
  }

  //--------------------------------------------------------------------------

  public String getABAPName(ModelClass modelClass) { 
    // Yields an empty string when abapName is not set; getRFCFunctionName returns this value
    // unchanged.
    return getSettingValue(modelClass, "abapName", "");
  }
  
  //--------------------------------------------------------------------------
  
  public String getRFCPartType(ModelClass modelClass) { 
    // Turns the numeric part type back into its constant name; any value other than input or
    // output gives "PROXYTYPE_STRUCTURE".
    switch (getRFCPartTypeAsInt(modelClass)) {
      case (PROXYTYPE_INPUT): return "PROXYTYPE_INPUT";
      case (PROXYTYPE_OUTPUT): return "PROXYTYPE_OUTPUT";
      default: return "PROXYTYPE_STRUCTURE"; // PROXYTYPE_STRUCTURE 
    }
  }
  
  //--------------------------------------------------------------------------
  
  public String getPropertyType(ModelClassProperty property) {
    // A declared type takes priority over a structure element; a structure element must be a
    // DtField, whose referenced type gives the Java class name, and any other case throws a
    // RuntimeException naming the property.
    if (property.hasType()) {
          return getQualifiedJavaClassName(property.getType());
    } else if (property.hasStructureElement()) {
      DevelopmentObject element = property.getStructureElement();
      if ( element instanceof DtField )
        return getQualifiedJavaClassName(((DtField)element).getReferencedType());
      else
        throw new RuntimeException("unable to determine type of model property " + property.getName());
    } else
      throw new RuntimeException("unable to determine type of model property " + property.getName());  
  }
  
}
