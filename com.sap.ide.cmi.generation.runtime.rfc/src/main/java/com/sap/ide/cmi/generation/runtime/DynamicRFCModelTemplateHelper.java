package com.sap.ide.cmi.generation.runtime;

import com.sap.dictionary.types.services.NamingService;
import com.sap.ide.cmi.generation.helper.CmiTemplateHelper;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.util.Locale;

/**
 * Template helper for the dynamic code generation providing useful
 * Java method for usage in the templates.
 */
public class DynamicRFCModelTemplateHelper extends CmiTemplateHelper {

    /**
     * The int values only need to be distinct; they are mapped to the generated constant names by
     * getRFCPartType.
     */
    private static final int PROXYTYPE_STRUCTURE = 0;
    private static final int PROXYTYPE_INPUT = 1;
    private static final int PROXYTYPE_OUTPUT = 2;


    /**
     * A role counts as the output role only when it leads from an input class to an output class,
     * so roles between structures or other pairs never match.
     */
    private boolean isOutputTargetRole(ModelRelationRole role) {
       ModelClass sourceClass = getOtherRole(role).getModelClass();
       ModelClass targetClass = role.getModelClass();
       return getRFCPartTypeAsInt(sourceClass) == PROXYTYPE_INPUT &&
           getRFCPartTypeAsInt(targetClass) == PROXYTYPE_OUTPUT;
    
    }

    
    /***************************************************************************
     * 
     *  Navigation methods 
     * 
     **************************************************************************/
    
    
    
  /**
   * @param modelClass must be an input class
   */
    public ModelRelationRole getTargetRoleOutput(ModelClass modelClass) {

        // Rejects structure and output classes, including classes with no rfcPartType setting,
        // which count as structure.
        if (! (getRFCPartTypeAsInt(modelClass) == PROXYTYPE_INPUT)) {
            throw new IllegalArgumentException("not an input class: " + modelClass.getKey());
        }

        // Passing null as the ordering leaves the result in whatever order getTargetRoles yields;
        // only one element is expected anyway.
        ModelRelationRole[] roles = getTargetRoles (modelClass, null, new CmiTemplateHelper.ModelRelationRoleFilter() {
            public boolean accepts(ModelRelationRole role) {
                return isOutputTargetRole(role);
            }
        });
        
       
        // Zero matches and two or more matches both fail here. The single match must also be
        // navigable and to-one, where NONE counts as to-one, the same as in getTargetRolesTo1.
        if (roles.length != 1 ||
                ( !roles[0].getNavigable()) ||
                ( roles[0].getCardinality() != CardinalityEnum._0_1 &&
                  roles[0].getCardinality() != CardinalityEnum._1_1 &&
                  roles[0].getCardinality() != CardinalityEnum.NONE ) 
        ) {
               
            throw new IllegalStateException("executable model class must have exactly one navigable output role " +
                    "with a to one cardinality: " + modelClass.getKey());
        }
        
        // Here roles has exactly one element, so index 0 cannot be out of range.
        return roles[0];
    }

    /**
     * @param modelClass source modelclass for the roles to search for
     * @return return ModelRelationRoles that are:
     *  - navigable AND
     *  - NOT output (i.e. to one on outputModel part is rejected AND
     *  - toN
     * If nothing was found, an empty array is returned.
     */
    public ModelRelationRole[] getTargetRolesToN(ModelClass modelClass) {
        return getTargetRoles(modelClass, ROLES_BY_NAME, new CmiTemplateHelper.ModelRelationRoleFilter() {

            public boolean accepts(ModelRelationRole role) {
            
                // Output roles are excluded so the input-to-output link is not also generated as
                // an ordinary relation. The to-one cardinalities are left to getTargetRolesTo1.
                return role.getNavigable() && 
                    ! isOutputTargetRole(role) &&
                        (
                                role.getCardinality() == CardinalityEnum._0_N ||
                                role.getCardinality() == CardinalityEnum._1_N
                                );
            }
        });
    }

    /**
     * @param modelClass source modelclass for the roles to search for
     * @return return ModelRelationRoles that are:
     *  - navigable AND
     *  - NOT output (i.e. to one on outputModel part is rejected AND
     *  - toOne
     * If nothing was found, an empty array is returned.
     */
    public ModelRelationRole[] getTargetRolesTo1(ModelClass modelClass) {
        return getTargetRoles(modelClass, ROLES_BY_NAME, new CmiTemplateHelper.ModelRelationRoleFilter() {

            public boolean accepts(ModelRelationRole role) {
            
                // NONE is grouped with the to-one cardinalities, so a role with no cardinality set
                // is treated as to-one.
                return role.getNavigable() && 
                    ! isOutputTargetRole(role) &&
                     (
                           
                           role.getCardinality() == CardinalityEnum._0_1 ||
                           role.getCardinality() == CardinalityEnum._1_1 ||
                           role.getCardinality() == CardinalityEnum.NONE 
                    );
            }
        });
    }
    
    
    /*********************************************************************
     * 
     *  ModelClass Special retrieval methods
     * 
     ********************************************************************/

    /** retrieve all model classes are marked as input */
     public ModelClass[] getInputModelClasses(Model model) {
         // Matching depends on the stored setting value; how case is compared is left to
         // getModelClassesWithSettingValue.
         return getModelClassesWithSettingValue(model, CLASSES_BY_NAME, "rfcPartType","input");
     }

     /** retrieve all model classes are marked as structure */
     public ModelClass[] getStructureModelClasses(Model model) {
         return getModelClassesWithSettingValue(model, CLASSES_BY_NAME, "rfcPartType","structure");
     }
     
     /** retrieve all model classes are marked as executable */
     public ModelClass[] getExecutableModelClasses(Model model) {
         return getModelClassesWithSettingValue(model, CLASSES_BY_NAME, "isExecutable","true");
     }
      
     
    /*
     * equivalent to the getRFCPartType method but works
     * on int constants
     */
    private int getRFCPartTypeAsInt(ModelClass modelClass) {
        
        // A missing or unrecognised value maps to structure, and so does a blank one. The null
        // check is there in case getSettingValue returns null despite the default.
        String rfcPartTypeStr = getSettingValue(modelClass, "rfcPartType","structure");
        if (rfcPartTypeStr == null) {
            return PROXYTYPE_STRUCTURE;
        }
        
        // The comparison ignores case, so "Input" and "INPUT" both map to input.
        if (rfcPartTypeStr.equalsIgnoreCase("input")) {
            return PROXYTYPE_INPUT;
        }
        
        if (rfcPartTypeStr.equalsIgnoreCase("output")) {
            return PROXYTYPE_OUTPUT;
        }
        
        return PROXYTYPE_STRUCTURE;
    }

    /**
     * @param modelClass must be an input model class
     * @return the name of the runtime method to be generated for the given executable model class
     */
    public String getMethodInModelName(ModelClass modelClass) {
        
        // Only input classes carry the executable method, so the method name is derived from the
        // input class's ABAP name.
        if (! (getRFCPartTypeAsInt(modelClass) == PROXYTYPE_INPUT)) {
            throw new IllegalArgumentException("not an input class: " + modelClass.getKey());
        }
        
        //method name
        String abapName = getABAPName(modelClass);
        // The name goes from ABAP to backend form and then to Java form through NamingService;
        // both steps are needed before the first letter is lowered.
        String backendName = NamingService.Type.getBackendNameFromABAPName(abapName);
        String javaName =  NamingService.Type.getJavaNameFromBackendName(backendName);
        
        // Gives a method-style name whose first letter is lower case.
        return decapitalize(javaName);
        
    }

    /**
     *
     * @return qualified name of the java proxy class for the given input model class
     */
    public String getQualifiedInputClassName(ModelClass modelClass) {
        return modelClass.getQualifiedName();
    }
    
    /**
     * @param inputClass must be input model class
     * @return the output class for the given model class 
     */
    public ModelClass getOutputClass(ModelClass inputClass) {
        // Throws IllegalArgumentException if inputClass is not an input class, and
        // IllegalStateException if there is not exactly one suitable output role.
        ModelRelationRole role = getTargetRoleOutput(inputClass);
        return role.getModelClass();
        
        
    }
    

    /**
     * @param modelClass must be an input modelClass 
     * @return qualified name of the output class attached to this input class
     * @throws IllegalStateException if there is not exactly one navigable to one output role
     */
    public String getQualifiedOutputClassName(ModelClass modelClass) {
        ModelRelationRole role = getTargetRoleOutput(modelClass);
        return role.getModelClass().getQualifiedName();
    }

    /**
     * for RFC parts only
     * @param model
     * @return selected logical system to use at runtime
     */
    public String getModelInstance_defaultLogicalSystem(Model model) {
        return getSettingValue(model, "modelInstance_defaultLogicalSystem", "DEFAULTSYSTEMNAME");
    }
    
    
    /**
     * for RFC parts
     * @param model
     * @return default logical system as set in the logical dictionary
     */
    public String getRfcMetadata_defaultLogicalSystem(Model model) {
        
        
        DevelopmentObject devObj = model.getLogicalDictionary();
        // A model without a logical dictionary yields a fixed placeholder name instead of failing.
        if (devObj == null) {
            return "NO_DEFAULT_SYSTEM_NAME";
        }
        
        // The cast assumes the logical dictionary object is always a DtLogicalDictionary; any
        // other type raises ClassCastException.
        DtLogicalDictionary dic = (DtLogicalDictionary)devObj;
        
        return dic.getLogicalSystemName();
    }

    /**
     * @param model
     * @return scope as fully qualified string 
     */
    public  String getModelInstance_defaultScope(Model model) {
        
        
        // The result is a fully qualified Java expression pasted into generated source. Only the
        // three task spellings, compared without regard to case, give task scope; any other value
        // gives application scope.
        String scopeValue = getSettingValue(model, "modelInstance_defaultScope", "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.APPLICATION_SCOPE");
        
        if (scopeValue == null) {
            return "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.APPLICATION_SCOPE";
        }
        
        if (scopeValue.equalsIgnoreCase("task")) {
            return "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.TASK_SCOPE";
        }
        
        if (scopeValue.equalsIgnoreCase("taskscope")) {
            return "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.TASK_SCOPE";
        }
        
        if (scopeValue.equalsIgnoreCase("task_scope")) {
            return "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.TASK_SCOPE";
        }
        
        return "com.sap.tc.webdynpro.progmodel.model.api.WDModelScopeType.APPLICATION_SCOPE";
        
    }

    /**
     * @param modelClass
     * @return name of this structure in the ABAP system as string, the empty string 
     *     is returned if none is stored
     */
    public String getABAPName(ModelClass modelClass) {
        // Returns "" when no ABAP name is stored, and getMethodInModelName passes that straight to
        // NamingService.
        return getSettingValue(modelClass, "abapName", "");
    }
    

    /**
     * for RFC parts and proxy classes only
     * @param modelClass 
     * @return runtime type constant as string (e.g. PROXYTYPE_STRUCTURE) as required in the generated Java sources
     */
    public String getRFCPartType(ModelClass modelClass) {
        
        switch (getRFCPartTypeAsInt(modelClass)) {
        
        case PROXYTYPE_INPUT: 
            return "PROXYTYPE_INPUT"; 
        case PROXYTYPE_OUTPUT:
            return "PROXYTYPE_OUTPUT"; 
        case PROXYTYPE_STRUCTURE:
            return "PROXYTYPE_STRUCTURE"; 
        }
        
        // The switch covers all three values that getRFCPartTypeAsInt can return, so this line is
        // never reached.
        return "PROXYTYPE_STRUCTURE"; //should never happen
    }
    
    
    /**
     * @param property
     * @return qualified name of the property's java type
     */
    public String getPropertyType(ModelClassProperty property) {
        // A declared type takes precedence over the structure element. A structure element that is
        // not a DtField ends in the exception below.
        if (property.hasType()) {
            return getQualifiedJavaClassName(property.getType());
        }

        if (property.hasStructureElement()) {

            DevelopmentObject element;
            element = property.getStructureElement();

            if (element instanceof DtField) {
                
                return getQualifiedJavaClassName(((DtField) element).getReferencedType());
            } 
            
        }
        
        throw new RuntimeException("unable to determine type of model property " + property.getName());
           
    }

    /**
     * locale to use for property resource bundle, returns English.
     */
      public Locale getLocale() {
          // A fixed locale keeps the generated resource bundle independent of the machine running
          // the generation.
          return Locale.ENGLISH;
      }

    

}
