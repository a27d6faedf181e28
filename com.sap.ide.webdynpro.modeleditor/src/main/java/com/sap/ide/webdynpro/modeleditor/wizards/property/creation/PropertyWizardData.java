package com.sap.ide.webdynpro.modeleditor.wizards.property.creation;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.wizards.TypeWizardData;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

/**
 * This class represents a data model of the property wizard.
 */
public class PropertyWizardData extends TypeWizardData {

  /** name and type index of the property. */
  private String mName = TextPool.getInstance().getText(418);
  /**
   * This is an index into mVisibilities, not the visibility value itself.
   */
  private int mVisibility;
  /**
   * This field is never assigned in the code here, so getTypeIndex keeps returning 0.
   */
  private int mSelectedType;
  private DtSimpleType[] mTypes;
  private VisibilityEnum[] mVisibilities;
  private boolean mIsReadOnly  = false;
  
  /** the property to be modified. */
  private Property mProperty;
  
  /** the parent model class of the property. */
  private ModelClass mModelClass;

    
  /**
   * Constructor for the data model of a specific property.
   *
   * @param property  the property this data model belongs to.
   */
  public PropertyWizardData(Property property) {   
    // The type data lives in the TypeWizardData superclass; this is the editing constructor for an
    // existing property.
    super(property.getType(), 
            MetamodelServices.getBuiltInScalarTypes(property.getRoot().getMetamodel().getName()), false);
    mProperty = property;
    // The parent must be a ModelClass or the cast throws.
    mModelClass = (ModelClass)(property.getParent());
    mName = property.getName();
    mIsReadOnly = property.getReadonly();
    mVisibilities =  MetamodelServices.getVisibilityEnums();
    // The visibility starts at the last entry of the enum array, not at the property's own
    // visibility; for example, with 3 entries the index is 2.
    mVisibility = mVisibilities.length-1;
  } // end of 'PropertyWizardData(Property)'
  
  
  /**
   * Constructor for the data model of a new property.
   *
   * @param modelClass  the model class the new property belongs to.
   */
  public PropertyWizardData(ModelClass modelClass) {
    // Creation constructor: mProperty stays null, and the name and read-only flag keep their
    // defaults.
    super(MetamodelServices.getDefaultSimpleType(modelClass.getRoot().getMetamodel().getName()), 
          MetamodelServices.getBuiltInScalarTypes(modelClass.getRoot().getMetamodel().getName()), false);
    mModelClass = modelClass;
    mVisibilities =  MetamodelServices.getVisibilityEnums();
    mVisibility = mVisibilities.length-1;
  } // end of 'PropertyWizardData(ModelClass)'


  public String getName() {
    return mName;
  }
  
  public void setName(String name) {
    mName = name;
  }

  public int getTypeIndex() {
    return mSelectedType;
  }
  
  
  /**
   * Set the visibility of the property by 
   * setting the index of it in the visibility
   * array.
   *
   * @param visibiliy the index of the visibility.
   */
  public void setVisibility(int visibiliy) {
    mVisibility = visibiliy;
  } // end of 'setVisibility(int)'

  
  /**
   * Set the visibility of the property by 
   * setting the visibility enumeration literal
   * directly.
   *
   * @param visibility the enumeration literal of type
   *                   'VisibilityEnum' to set.
   */
  public void setVisibility(VisibilityEnum visibility){
    // Returns at the first literal equal to the argument. If no literal matches, including for
    // null, the current index stays unchanged.
    for (int i=0; i<mVisibilities.length; i++) {
      if (mVisibilities[i].equals(visibility)) {
        mVisibility = i;
        return;
      }
    }
  } // end of 'setVisibility(VisibilityEnum)'
  
  
  public String getVisibilityName() {
    return mVisibilities[mVisibility].toString();
  }
  
  public VisibilityEnum getVisibility() {
    return mVisibilities[mVisibility];
  }
  
  
  public int getVisibilityAsInt() {
    return mVisibility;
  }
  
    
  public boolean getIsReadOnly() {
    return mIsReadOnly;
  }
  
  
  public void setIsReadOnly(boolean status) {
    mIsReadOnly = status;
  }
  

  public ModelClass getModelClass() {
    return mModelClass;
  }
  
} // end PropertyWizardData
