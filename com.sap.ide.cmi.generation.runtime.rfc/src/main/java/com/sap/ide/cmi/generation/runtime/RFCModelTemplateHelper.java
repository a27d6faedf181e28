package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.cmi.generation.helper.CmiTemplateHelper;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.generationfwk.velocity.compiler.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Template helper for the code generation providing useful
 * Java method for usage in the templates.
 */
public class RFCModelTemplateHelper extends CmiTemplateHelper {

    /**
     * @param modelClass from which the output roles should be retrieved
     * @return model relation role that is:
     *  - navigable
     *  - named Output
     *  - to cardinality 0_1 or 1_1 or none
     */
    public ModelRelationRole getTargetRoleOutput(ModelClass modelClass) {
        // Only the first role named exactly "Output" that is navigable and to-one is returned, and
        // the name match is case-sensitive. Returns null if there is none, so callers must check.
        ModelRelationRole [] roles = getAllTargetRoles(modelClass);
        for (int i = 0; i < roles.length; i++) {
            if (roles[i].getName().equals("Output")) {
                if (roles[i].getNavigable() && 
                        (roles[i].getCardinality() == CardinalityEnum._0_1 ||
                         roles[i].getCardinality() == CardinalityEnum._1_1 ||
                         roles[i].getCardinality() == CardinalityEnum.NONE 
                         
                         ))  {
                    return roles[i];
                }
            }
        }
        return null;
    }

    /**
     * @param modelClass source modelclass for the roles to search for
     * @return return ModelRelationRoles that are:
     *  - navigable AND
     *  - NOT Output AND
     *  - toN
     * If nothing was found, an empty array is returned.
     */
    public ModelRelationRole[] getTargetRolesToN(ModelClass modelClass) {
        List targetRolesToN = new ArrayList();
        ModelRelationRole[] targetRoles = getAllTargetRoles(modelClass);

        for (int i = 0; i < targetRoles.length; i++) {
            // Roles are excluded by name ("Output") here, whereas the dynamic helper excludes them
            // by rfcPartType.
            if (targetRoles[i].getNavigable()
                    && !targetRoles[i].getName().equals("Output"))
                if (targetRoles[i].getCardinality() == CardinalityEnum._0_N
                        || targetRoles[i].getCardinality() == CardinalityEnum._1_N) {
                    targetRolesToN.add(targetRoles[i]);
                }
        }
        // Both branches give an array of the role type; an empty list just returns a new
        // zero-length array.
        if (targetRolesToN.isEmpty()) {
            return new ModelRelationRole[0];
        }
        else {
            return (ModelRelationRole[]) targetRolesToN
                    .toArray(new ModelRelationRole[targetRolesToN.size()]);
        }
    }

    /**
     * @param modelClass source modelclass for the roles to search for
     * @return return ModelRelationRoles that are:
     *  - navigable AND
     *  - NOT Output AND
     *  - to1
     * If nothing was found, an empty array is returned.
     */
     public ModelRelationRole[] getTargetRolesTo1(ModelClass modelClass) {
         
         List targetRolesTo1 = new ArrayList();
         ModelRelationRole[] targetRoles = getAllTargetRoles(modelClass);
                 
         for(int i=0;i<targetRoles.length;i++){
             if(targetRoles[i].getNavigable()&&!targetRoles[i].getName().equals("Output")){
                 if(targetRoles[i].getCardinality() == CardinalityEnum._0_1 ||
                     		targetRoles[i].getCardinality() == CardinalityEnum._1_1 ||
                     		targetRoles[i].getCardinality() == CardinalityEnum.NONE){
                     targetRolesTo1.add(targetRoles[i]);                          
                 }
             }             
         }   
         if(targetRolesTo1.isEmpty()){
             return new ModelRelationRole[0];
         }
         
         else {
             return (ModelRelationRole [] ) targetRolesTo1.toArray(new ModelRelationRole[targetRolesTo1.size()] );
             
         }
     
     }
     
     /**
      * @param proxyTypeClassName qualified name of the proxy class
      * @return the name of the list class for the given proxy class
      */
     public String getProxyListJavaClassName(String proxyTypeClassName) {
         // Example: "a.b.Foo" becomes "a.b.util.Foo_List", so the list class sits in a util
         // subpackage of the proxy's package.
         return(StringUtil.getQualifiedClassName(
                 StringUtil.getPackageName(proxyTypeClassName), 
                 "util." + StringUtil.getUnqualifiedClassName(proxyTypeClassName) + "_List"
         ));
     }
     

     /**
      * @param modelClass model class whose proxyClassName setting names the input or output class
      * @return the name of the rfc that corresponds to the given proxy, or null if the
      *     proxy class name ends neither with _Input nor with _Output
      */
     public String getRFCMethodName(ModelClass modelClass) {
         // Throws NullPointerException if the proxyClassName setting or its value is missing.
         ModelClassSetting setting = modelClass.getSetting("proxyClassName");
         String methodName = setting.getValue();
         
         if (methodName.endsWith("_Input")) {
             // Strips the suffix first, then the package. Example: "a.b.Bapi_Foo_Input" becomes
             // "a.b.Bapi_Foo", then "Bapi_Foo", then "bapi_Foo". The 6 and 7 are the lengths of
             // "_Input" and "_Output".
             methodName = methodName.substring(0, methodName.length() - 6);
         }
         else if (methodName.endsWith("_Output")) {
             methodName = methodName.substring(0, methodName.length() - 7);
         }
         else {
             return null;
         }
         
         methodName = methodName.substring(methodName.lastIndexOf('.') + 1);
         // Fails with StringIndexOutOfBoundsException if the name is empty after stripping, such
         // as for a value of just "_Input".
         methodName = methodName.substring(0, 1).toLowerCase(Locale.ENGLISH) + methodName.substring(1);
         return methodName;
         
     }
      public Locale getLocale() {
          return Locale.ENGLISH;
      }

    
    
}
