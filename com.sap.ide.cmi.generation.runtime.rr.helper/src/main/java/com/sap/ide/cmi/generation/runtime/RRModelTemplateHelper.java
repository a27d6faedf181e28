/*
 * Supplies helper methods that code-generation templates call to turn model metadata into source
 * text and yes/no decisions. Methods keep no instance state; the only shared state is the static
 * legacyClasses list, filled once when the class loads and read by generateLegacyAPI. getFPIName
 * relies on generateFPI, which decides per model by its name, and isTranslatable follows a simple
 * type's base-type chain until a definite flag is found.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.cmi.generation.helper.CmiTemplateHelper;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;

import java.util.ArrayList;
import java.util.List;

public class RRModelTemplateHelper extends CmiTemplateHelper
{
    /**
     * Returns the matching CMICardinality constant as a fully qualified Java expression for
     * pasting into generated code; NONE and any unmatched value raise a RuntimeException.
     */
    public String getCMICardinality(CardinalityEnum cardinality)
    {
        if(((Object)CardinalityEnum._0_1).equals(cardinality)) return "com.sap.tc.cmi.metadata.CMICardinality.ZERO_TO_ONE";
        if(((Object)(CardinalityEnum._0_N)).equals(cardinality)) return "com.sap.tc.cmi.metadata.CMICardinality.MANY";
        if(((Object)(CardinalityEnum._1_1)).equals(cardinality)) return "com.sap.tc.cmi.metadata.CMICardinality.ONE";
        if(((Object)(CardinalityEnum._1_N)).equals(cardinality)) return "com.sap.tc.cmi.metadata.CMICardinality.ONE_TO_MANY";
        if(((Object)(CardinalityEnum.NONE)).equals(cardinality)) throw new RuntimeException("Unsupported Cardinality: " + cardinality.toString());
        throw new RuntimeException("Unsupported Cardinality: " + cardinality.toString());
    }
    
    public String getSingularName(String name) {
        // Special case, because the plain suffix rule would turn this name into
        // "ParametersMapping".
        if (name.equals("ParametersMappings"))
            return "ParameterMapping";
        else if (name.endsWith("ies"))
            return name.substring(0, name.length() - 3) + "y";
        else if (name.endsWith("s"))
            return name.substring(0, name.length() - 1);
        else
            return name;
    }
    
    public String getAPIName(ModelClass modelClass) {
        return modelClass.getQualifiedName();
    }
    
    /**
     * Example: class "a.b.X" in the model named IWDProgmodelRepository gives "a.b.X.IFramework";
     * in any other model the result equals getAPIName.
     */
    public String getFPIName(ModelClass modelClass)
    {
        String className = modelClass.getQualifiedName();
        if (this.generateFPI(modelClass.getModel()))
        {
            return className +".IFramework";
        }
        else
        {
            return className;
        }
    }
    
    public boolean isMRO(ModelClass modelClass)
    {
    	ModelClassSetting setting = modelClass.getSetting("isVersionable");
    	// A class counts as versionable only if the setting exists and its value is exactly
    	// "true", compared case-sensitively.
    	return setting != null && setting.getValue().equals("true");
    }
    
    public boolean generateFPI(Model model)
    {
        return model.getName().equals("IWDProgmodelRepository");
    }
    

    public boolean generateLegacyAPI(ModelClass modelClass)
    {
    	boolean generateLegacyAPI = false;
        String packageName = modelClass.getPackage();
        // Only classes in this one package can get the legacy API, and their simple name must
        // match a list entry exactly, with case respected.
        if( packageName.equals("com.sap.tc.webdynpro.progmodel.repository") )
        {
            String className = modelClass.getName();
            generateLegacyAPI = legacyClasses.contains(className);
        }
        return generateLegacyAPI;
    }
    
    public boolean isTranslatable(ModelClassSettingDefinition settingDef)
    {
        return settingDef.getTranslatable();
    }
    
    /**
     * An explicit TRUE or FALSE translate flag on the external representation decides at once;
     * with no representation or another flag value, the check moves to the base type; a value that
     * is not a DtSimpleType, or a chain ending without a definite flag, gives false.
     */
    public boolean isTranslatable(Object dataType)
    {
        boolean translatable = false;
        if( dataType instanceof DtSimpleType ) {
        	DtSimpleType simpleType = (DtSimpleType)dataType;
        	if( simpleType.hasExternalRepresentation() ) {
            	BooleanEnum translateFlag = simpleType.getExternalRepresentation().getTranslateFlag();
            	if( ((Object)BooleanEnum.TRUE).equals(translateFlag) )
            	{
            		return true;
            	}
            	else if( ((Object)BooleanEnum.FALSE).equals(translateFlag) )
            	{
            		return false;
            	}         		
        	}
        	if( simpleType.hasBaseType() ) {
        		return isTranslatable( simpleType.getBaseType() );
        	}
        }
        return translatable;
    }   
    
    /**
     * Raw list searched linearly by contains; it is filled only by the static block below.
     */
    private static final List legacyClasses = new ArrayList();    
    
    /**
     * Runs once at class load, so the list is complete before any call to generateLegacyAPI.
     */
    static
    {
        // Klassen-Namen, fuer die die Legacy-API erzeugt wird
        // Dabei ist Gross-Klein-Schreibung zu beachten!
        legacyClasses.add("IWDAbstractViewInfo");
        legacyClasses.add("IWDActionInfo");
        legacyClasses.add("IWDApplicationInfo");
        legacyClasses.add("IWDApplicationPropertyInfo");
        legacyClasses.add("IWDBusinessGraphicsInfo");
        legacyClasses.add("IWDComponentControllerUsageInfo");
        legacyClasses.add("IWDComponentInfo");
        legacyClasses.add("IWDComponentInterfaceDefinitionInfo");
        legacyClasses.add("IWDComponentInterfaceImplementationInfo");
        legacyClasses.add("IWDComponentInterfaceInfo");
        legacyClasses.add("IWDComponentUsageInfo");
        legacyClasses.add("IWDConfigurationInfo");
        legacyClasses.add("IWDContextAttributeMappingInfo");
        legacyClasses.add("IWDContextElementMappingInfo");
        legacyClasses.add("IWDControllerInfo");
        legacyClasses.add("IWDControllerUsageInfo");
        legacyClasses.add("IWDEmptyViewInfo");
        legacyClasses.add("IWDEventBindingInfo");
        legacyClasses.add("IWDEventHandlerInfo");
        legacyClasses.add("IWDFrameworkEventInfo");
        legacyClasses.add("IWDInboundPlugInfo");
        legacyClasses.add("IWDIncomingEventInfo");
        legacyClasses.add("IWDInterfaceViewInfo");
        legacyClasses.add("IWDNavigationLinkInfo");
        legacyClasses.add("IWDNavigationTargetReferenceInfo");
        legacyClasses.add("IWDOutboundPlugInfo");
        legacyClasses.add("IWDParameterInfo");
        legacyClasses.add("IWDParameterizedFeatureInfo");
        legacyClasses.add("IWDParameterMappingInfo");
        legacyClasses.add("IWDUIElementInfo");
        legacyClasses.add("IWDUIElementLibraryInfo");
        legacyClasses.add("IWDViewContainerAssignmentInfo");
        legacyClasses.add("IWDViewContainerInfo");
        legacyClasses.add("IWDViewInfo");
        legacyClasses.add("IWDViewUsageInfo");
        legacyClasses.add("IWDWindowInfo");
    }
}
