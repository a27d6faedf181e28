package com.sap.ide.webdynpro.modeleditor.wizards;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.service.core.MetamodelServices.CompoundType;

/**
 * Model information for wizards that support the
 * provisioning of types.
 *  
 * The built-in types are provided via the constructor.
 */
public class TypeWizardData {
	
	private final static String NAME_VOID = "void";
	
	private CompoundType mType;
	private DtSimpleType[] mBuiltInTypes;
	private Object[] mTypes;
	private boolean mVoidSupported;
	
	/**
	 * With no default type the first built-in type is selected. With neither, the selection stays
	 * null and reads as "void" or "".
	 */
	public TypeWizardData(DevelopmentObject defaultType, DtSimpleType[] builtInTypes, boolean voidSupported){
		if(defaultType != null){
			mType = new CompoundType(defaultType);
		} else if(builtInTypes.length > 0){
			mType = new CompoundType(builtInTypes[0]);
		}
		mBuiltInTypes = builtInTypes;
		mVoidSupported = voidSupported;
		updateTypes();
	}
	
	/**
	 * Returns the selected type
	 * @return the type
	 */
	public CompoundType getType(){
		return mType;
	}
	
	/**
	 * Returns the name of the selected type
	 * @return
	 */
	public String getTypeName(){
		if(mType == null){
			if(mVoidSupported){
				return NAME_VOID;
			} else {
				return "";
			}
		} else {
			if(mType.isJavaNativeType()){
				return mType.getQualifiedName();
			} else {
				return mType.getName();
			}
		}
	}
	
	/**
	 * Returns a list of the names of supported types
	 * @return
	 */
	public String[] getTypeNames(){
		String[] names = new String[mTypes.length];
		for(int i = 0; i < mTypes.length; i++){
			if(mTypes[i] instanceof String){
				names[i] = (String)mTypes[i];
			} else if(mTypes[i] instanceof CompoundType){
				if(((CompoundType)mTypes[i]).isJavaNativeType()){
					names[i] = ((CompoundType)mTypes[i]).getQualifiedName(); 
				} else {
					names[i] = ((CompoundType)mTypes[i]).getName(); 
				}
			} else {
				// Any entry that is neither a String nor a CompoundType must be a built-in
				// DtSimpleType.
				names[i] = ((DtSimpleType)mTypes[i]).getName(); 
			}
		}
		return names;
	}
	
	/**
	 * Returns the index of the current type in the
	 * type list. Returns -1 if no type has been
	 * chosen.
	 * 
	 * @return index of the current type in list
	 */
	public int getTypeIdx(){
		Object type = mType;
		if(mType == null){
			if(mVoidSupported){
				type = NAME_VOID;
			} else {
				return -1;
			}
		} else if(mType.isBuiltInType()){
			type = mType.getSimpleType();
		}
		for(int i = 0; i < mTypes.length; i++){
			// Built-in selections are matched by their simple type, because the list holds
			// DtSimpleType objects, not CompoundType wrappers.
			if(mTypes[i].equals(type)) return i;
		}
		return -1;
	}
	
	/**
	 * Sets the type
	 * 
	 * @param type
	 */
	public void setType(CompoundType type){
		if(type != mType){
			mType = type;
			// The list is rebuilt only for a custom type not already at index 0. Built-in types
			// and null are already covered by the list.
			if(type == null || type.isBuiltInType() || (mTypes.length > 0 && mTypes[0].equals(type))){
			   return;
			} else {
				updateTypes();
			}
		}
	}
	
	/**
	 * Sets the current type by the index of the
	 * type list.
	 * 
	 * @param idx
	 */
	public void setType(int idx){
		if(idx >= 0 && idx < mTypes.length){
			// Index 0 may hold "void" or a CompoundType, so it is checked before the cast. An
			// index out of range leaves the selection unchanged.
			if(mTypes[idx].equals(NAME_VOID)){
				mType = null;
			} else if (mTypes[idx] instanceof CompoundType) {
				mType = (CompoundType)mTypes[idx];
			} else {
				mType = new CompoundType((DtSimpleType)mTypes[idx]);
			}
		}
	}
	
	/**
	 * Rebuilds the type list. Built-in types always come last. A custom selected type goes first
	 * and "void" follows it when supported, e.g. 3 built-ins with void and a custom type give 5
	 * entries.
	 */
	private void updateTypes(){
		if(mType == null || mType.isBuiltInType()){
			if(mVoidSupported){
				mTypes = new Object[mBuiltInTypes.length + 1];
				mTypes[0] = NAME_VOID;
				System.arraycopy(mBuiltInTypes, 0, mTypes, 1, mBuiltInTypes.length);
			} else {
				mTypes = new Object[mBuiltInTypes.length];
				System.arraycopy(mBuiltInTypes, 0, mTypes, 0, mBuiltInTypes.length);
			}
		} else {
			if(mVoidSupported){
				mTypes = new Object[mBuiltInTypes.length + 2];
				mTypes[0] = mType;
				mTypes[1] = NAME_VOID;
				System.arraycopy(mBuiltInTypes, 0, mTypes, 2, mBuiltInTypes.length);
			} else {
				mTypes = new Object[mBuiltInTypes.length + 1];
				mTypes[0] = mType;
				System.arraycopy(mBuiltInTypes, 0, mTypes, 1, mBuiltInTypes.length);
			}
		}
	}
}
