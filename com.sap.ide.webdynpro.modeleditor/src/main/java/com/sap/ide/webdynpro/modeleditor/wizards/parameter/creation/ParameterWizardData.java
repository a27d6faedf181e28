package com.sap.ide.webdynpro.modeleditor.wizards.parameter.creation;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.webdynpro.modeleditor.wizards.TypeWizardData;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

/**
 * This class represents a data model of the parameter wizard. 
 */
public class ParameterWizardData {
  
  /**
   * New parameters start with a translated default name, which the edit page can overwrite.
   */
  private String mName = TextPool.getInstance().getText(418);
  private ParameterizedFeature mProcedure;
  private Parameter mParameter;
  private TypeWizardData mTypeData;
  
  
  /**
   * Constructor for the data model of a specific parameter
   * @param parameter the parameter this data model is used for.
   */
  public ParameterWizardData(Parameter parameter) {
    // Editing constructor: it takes the feature, name and type from an existing parameter. The
    // parent must be a ParameterizedFeature or the cast fails.
    super();
    mParameter = parameter;
    mProcedure = (ParameterizedFeature)parameter.getParent();
    mName = parameter.getName();
    // The final false is passed unchanged to TypeWizardData; both constructors use the same value.
    mTypeData = new TypeWizardData(parameter.getType(), 
        MetamodelServices.getBuiltInScalarTypes(parameter.getRoot().getMetamodel().getName()), false);
  }
  
  /**
   * Constructor for the data model of a new parameter
   * @param procedure the feature the new parameter belongs to.
   * @param defaultType the initial type of the new parameter.
   */
  public ParameterWizardData(ParameterizedFeature procedure,
                             DtSimpleType defaultType) {
    // Creation constructor: mParameter stays null and the name keeps its translated default.
    super();
    mProcedure = procedure;
    mTypeData = new TypeWizardData(defaultType, 
        MetamodelServices.getBuiltInScalarTypes(procedure.getRoot().getMetamodel().getName()), false); 
  }
  
  
  public ParameterizedFeature getProcedure() {
    return mProcedure;
  }

  public String getName() {
    return mName;
  }
  
  public void setName(String name) {
    mName = name;
  }
  
  public int getTypeIdx() {
    return mTypeData.getTypeIdx();
  }

  public MetamodelServices.CompoundType getType() {
    return mTypeData.getType();
  }

  public String[] getTypeNames() {
    return mTypeData.getTypeNames();
  }
  
  public String getTypeName() {
    return mTypeData.getTypeName();
  }

  /**
   * This setter selects the type by its index in the built-in scalar type list that TypeWizardData
   * was given.
   */
  public void setType(int idx) {
    mTypeData.setType(idx);
  }

  public void setType(MetamodelServices.CompoundType type) {
    mTypeData.setType(type);
  }

}
