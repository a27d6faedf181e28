/*
 * Holds the method wizard's inputs on top of the type selection in TypeWizardData: edit type,
 * method name, target model class and visibility. Both constructors fill the type list with the
 * built-in scalar types of the metamodel that owns the root object, and both allow void. One
 * starts from an existing procedure and takes its return type, name and owning class. The other
 * starts from a model class, an optional default type and a default name from the text pool.
 * Visibility is stored as an index into the array from getVisibilityEnums.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.method.creation;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.wizards.TypeWizardData;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

public class MethodWizardData extends TypeWizardData{
	
	public static final int TYPE_METHOD = 0;
	
	private int mEditType = TYPE_METHOD;
	private String mName = TextPool.getInstance().getText(418);
	private ModelClass mModelClass;
	private Procedure mProcedure;
	private VisibilityEnum[] mVisibilities;
	private int mVisibility;
	
	public MethodWizardData(Procedure procedure){
		super(procedure.getReturnType(), MetamodelServices.getBuiltInScalarTypes(((MetamodelObject) ((DevelopmentObject)procedure).getRoot()).getMetamodel().getName()), true);
		mProcedure = procedure;
		mModelClass = (ModelClass)((DevelopmentObject)procedure).getMDO();
		mName = (((MetamodelObject)procedure).getName());
		mVisibilities = MetamodelServices.getVisibilityEnums();
		// The default visibility is the last entry of the enum array.
		mVisibility = mVisibilities.length-1;
	}
	
	public MethodWizardData(ModelClass modelClass, DtSimpleType defaultType){
		super(defaultType, MetamodelServices.getBuiltInScalarTypes(((MetamodelObject)((DevelopmentObject)modelClass).getRoot()).getMetamodel().getName()), true);
		mModelClass = modelClass;
		mVisibilities = MetamodelServices.getVisibilityEnums();
		mVisibility = mVisibilities.length-1;
	}
	
	public int getEditType(){
		return mEditType;
	}
	
	/**
	 * Only TYPE_METHOD is accepted; any other value leaves the edit type unchanged.
	 */
	public void setEditType(int type){
		if(type == TYPE_METHOD){
			mEditType = type;
		}
	}
			
	public String getName(){
		return mName;
	}

	public void setName(String name){
		mName = name;
	}
		
	/**
	 * The index is stored without a range check; getVisibility and getVisibilityName index the
	 * array with it.
	 */
	public void setVisibility(int visibiliy){
		mVisibility = visibiliy;
	}
	
	/**
	 * A value that is not in the array leaves the current index unchanged.
	 */
	public void setVisibility(VisibilityEnum visibility){
		for(int i = 0; i < mVisibilities.length; i++){
			if(mVisibilities[i].equals(visibility)){
				mVisibility = i;
				break;
			}
		}
	}
	
	public String getVisibilityName(){
		return mVisibilities[mVisibility].toString();
	}
	
	public VisibilityEnum getVisibility(){
		return mVisibilities[mVisibility];
	}
	
	public int getVisibilityAsInt(){
		return mVisibility;
	}
	
	
	public ModelClass getModelClass(){
		return mModelClass;
	}

}
