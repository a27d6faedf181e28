/*
 * Synchronises the structures of one dictionary package in the first dictionary root with the
 * imported second root, using the same three passes as SimpleTypeReimportHandler. Structures
 * absent from the second root are logged and deleted. Structures of the second root are created in
 * the first root or patched through compare deltas. Text pools are then reimported where a check
 * fails. The mShouldApply flag set by reImport decides whether changes happen or are only logged,
 * and getDeltas runs everything in preview mode to collect the affected structures and their
 * deltas. Unlike simple types, every lookup and creation of a structure uses mDictionaryPackage
 * rather than the object's own package.
 */
package com.sap.ide.metamodel.importers.rfcmodel.reimport;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.importers.ImportLog;

import java.util.ArrayList;

public class StructureReimportHandler {
	
	private DtDictionaryRoot mFirstDictionaryRoot;
	private DtDictionaryRoot mSecondDictionaryRoot;
	private String mDictionaryPackage;
	private String mLogicalDicationaryName;
	private ImportLog mImportLog;
	private boolean mShouldApply;
	/**
	 * mDeltas stays null until getDeltas runs; every add to it is guarded by mGetDeltas, which is
	 * only true inside getDeltas.
	 */
	private ArrayList mDeltas;
	private boolean mGetDeltas; 
	
	public StructureReimportHandler(DtDictionaryRoot firstDictionaryRoot, DtDictionaryRoot secondDictionaryRoot,String dictionaryPackage,String logicalDicationaryName, ImportLog importLog){
		this.mFirstDictionaryRoot = firstDictionaryRoot;
		this.mSecondDictionaryRoot = secondDictionaryRoot;
		this.mDictionaryPackage = dictionaryPackage;
		this.mLogicalDicationaryName = logicalDicationaryName;
		this.mImportLog = importLog;
	}
	
	/**
	 * Returns false without logging if either root is null; deletion runs before creation and
	 * update, and text pools are handled last.
	 */
	public boolean reImport(boolean shouldApply){
		this.mShouldApply = shouldApply;
		if (null == this.mFirstDictionaryRoot || null == this.mSecondDictionaryRoot)
		{
			return false;
		}
		HandleTypesFrom1in2();
		HandleTypesFrom2in1();
		handleTextPoolReimport(mShouldApply);
		return true;
	}
		
	/**
	 * This method creates new structures in the first dictionary or updates the existing ones, if they are in the second dictionary. The idea is, to update
	 * or create the nodes in the existing state with the ones from the imported state.
	 */
	private void HandleTypesFrom2in1(){
		int numberOfTypes = 0;
				
		try{
			// The whole loop sits in one try block, so a LoadException for any structure logs and
			// ends this pass.
			numberOfTypes = this.mSecondDictionaryRoot.getStructures(mDictionaryPackage).length;
			
			for (int i =0; i < numberOfTypes; i++){
				// The second root's structure list is fetched again for each index.
				DtStructure newStructure = this.mSecondDictionaryRoot.getStructures(mDictionaryPackage)[i];
				// get the same node in firstDictionary
				DtStructure oldStructure = mFirstDictionaryRoot.getStructure(mDictionaryPackage, ((MetamodelObject)newStructure).getName());
												
				if (null == oldStructure){
					createStructure(newStructure);
				} 
				else{
					compareAndUpdateStructure(oldStructure,newStructure);
				}		
			}
		} catch (LoadException e){
			mImportLog.addErrorMessage(e.getMessage());
			return;
		}
	}
	
	
	/**
	 * This method checks, which types are no longer existing in second dictionary. So the user knows directly,
	 * which types are deleted and can check, if they are used yet
	 */
	private void HandleTypesFrom1in2(){
		int numberOfTypes = 0;
		DtStructure[] structureArray = null;
		try{
			numberOfTypes = this.mFirstDictionaryRoot.getStructures(mDictionaryPackage).length;
			// The first root's structures are copied so the loop works on a separate array, not on
			// the root's live result.
			structureArray = new DtGeneralStructure[numberOfTypes];
			System.arraycopy(this.mFirstDictionaryRoot.getStructures(mDictionaryPackage), 0, structureArray, 0, numberOfTypes);
		}
		catch (LoadException e){
			mImportLog.addErrorMessage(e.getMessage());
			return;
		}
		
		// A LoadException for one structure is logged and the loop moves on to the next one.
		for (int i =0; i < numberOfTypes; i++){
			try{
				DtStructure oldStructure = structureArray[i];
				// get the same node in importedDictionary
				DtStructure newStructure = mSecondDictionaryRoot.getStructure(mDictionaryPackage, ((MetamodelObject)oldStructure).getName());
					
				// A structure missing from the second root is recorded in getDeltas mode, then
				// logged, and deleted only if changes are applied.
				if (null == newStructure){
					if (this.mGetDeltas){
						this.mDeltas.add(oldStructure);
					}
					deleteStructure(oldStructure);
				}				
			} catch (LoadException e){
				mImportLog.addErrorMessage(e.getMessage());
			}
		}
	}
	
	
	private DtStructure createStructure(DtStructure referenceStructure){
		
		try {
			// Logged even in preview mode; with mShouldApply false nothing is created and null is
			// returned.
			mImportLog.addInfoMessage("[ New ] : [ Structure ] : [ " + ((MetamodelObject)referenceStructure).getName() + " ]");
			if (!mShouldApply){
				return null;
			}
			DtStructure newStructure = mFirstDictionaryRoot.createStructure(mDictionaryPackage,((MetamodelObject)referenceStructure).getName());
			
			// A failed logical dictionary lookup is logged and the copy continues.
			try{
				((DtDataType)newStructure).setLogicalDictionary(mFirstDictionaryRoot.getLogicalDictionary(mDictionaryPackage, mLogicalDicationaryName));
			} catch (LoadException e){
				mImportLog.addErrorMessage(e.getMessage());
			}
			// The description is copied and marked not to be translated.
			newStructure.setDescription(referenceStructure.getDescription());
			setDoNotTranslate(newStructure.getDescriptionAsTranslatableText());
			((DtDataType)newStructure).setToDeploy(((DtDataType)referenceStructure).getToDeploy());
			((DtDataType)newStructure).setBackendName(((DtDataType)referenceStructure).getBackendName());
			
			// Each reference element is cast to DtField, and a new field is created under the same
			// name with its position, description and column attributes copied.
			for (int i =0; i < referenceStructure.getStructureElementCount(); i++) {
				DtField referenceField = (DtField)referenceStructure.getStructureElement(i);
				DtField newField = newStructure.createStructureElementAsDtField(((MetamodelObject)referenceStructure.getStructureElement(i)).getName());
				newField.setBackendName(referenceField.getBackendName());
				((DtStructureElement)newField).setPosition(((DtStructureElement)referenceField).getPosition());
				((DtStructureElement)newField).setDescription(((DtStructureElement)referenceField).getDescription());
				setDoNotTranslate(((DtStructureElement)newField).getDescriptionAsTranslatableText());
				
				try{
				    // The referenced simple type is looked up in the first root by the reference
				    // type's package and name, so the field links to the first root's type, not
				    // the imported object. A lookup failure is logged and the other attributes are
				    // still copied.
				    DtSimpleType referenceType = (DtSimpleType) referenceField.getReferencedType();
				    if (null != referenceType) newField.setReferencedType(mFirstDictionaryRoot.getSimpleType(((MainDevelopmentObject) referenceType).getPackage(), ((MetamodelObject) referenceType).getName()));
				} catch (LoadException e){
					mImportLog.addErrorMessage(e.getMessage());
				}
				newField.setBuiltInType(referenceField.getBuiltInType());
				newField.setFieldType(referenceField.getFieldType());
				newField.setTotalDigits(referenceField.getTotalDigits());
				newField.setFractionDigits(referenceField.getFractionDigits());
				newField.setDbDefault(referenceField.getDbDefault());
				newField.setGroup(referenceField.getGroup());
				newField.setJdbcTypeName(referenceField.getJdbcTypeName());
				newField.setLength(referenceField.getLength());
				newField.setNotNull(referenceField.getNotNull());
				newField.setRefField(referenceField.getRefField());
			}
			return newStructure;
		} catch (CreateException e){
			mImportLog.addErrorMessage(e.getMessage());
			return null;
		}
	}
	
	private void setDoNotTranslate(TranslatableText translateableText)
	{
		if ( translateableText != null )
		{
			translateableText.setDoNotTranslate(true);
		}
	}
	
	private void deleteStructure(DtStructure structureToBeDeleted){
		try{
			// Logged before the apply check, so preview runs report the deletion too.
			mImportLog.addInfoMessage("[ Delete ] : [ Structure ] : [ " + ((MetamodelObject)structureToBeDeleted).getName() +" ]" );
			if (mShouldApply){
			    ((DevelopmentObject)structureToBeDeleted).delete();
			}
		} catch (DeleteException e){
			mImportLog.addErrorMessage(e.getMessage());
		}
	}
	
	private DtStructure compareAndUpdateStructure(DtStructure structureToBeUpdated, DtStructure referenceStructure){

		// Compares the existing structure with the imported one; the returned deltas carry the
		// changes.
		CompareResult result = ((DevelopmentObject)structureToBeUpdated).compareTo(referenceStructure);
		MetamodelDelta deltas[] = result.getDeltas();
		// In getDeltas mode the structure is added first and its deltas after it; with no deltas
		// nothing is added or logged.
		if (deltas.length > 0) {
			if (this.mGetDeltas){
				this.mDeltas.add((Object)structureToBeUpdated);
			}
			mImportLog.addInfoMessage("[ Modified ] : [ Structure ] : [ " + ((MetamodelObject)structureToBeUpdated).getName() + " ]" );
		}
		for (int i = 0; i < deltas.length; i++) {
			try {
				if (this.mGetDeltas){
					this.mDeltas.add((Object)deltas[i]);
				}
				// Each delta is applied separately, and a failing one is logged without stopping
				// the rest.
				if (mShouldApply){
				    deltas[i].apply();
				}
			} catch (MetamodelException e) {
				mImportLog.addErrorMessage(e.getMessage());
			}
		}
		
		return structureToBeUpdated;
		
	}
	
	/**
	 * Runs the reimport without applying it and returns the collected deltas.
	 */
	public ArrayList getDeltas(){
		// Runs a full reImport in preview mode, which still writes log messages, and returns a new
		// list on each call; the list is empty when either root is null.
		this.mGetDeltas = true;
		this.mDeltas = new ArrayList();
		this.reImport(false);
		this.mGetDeltas = false;
		return this.mDeltas;
	}
	
	/**
	 * Structures that fail TextPoolReimportHandler.checkTexts have their texts reimported from the
	 * same-named structure in the second root, when one exists. Because this runs after creation,
	 * applied runs include new structures.
	 */
	public void handleTextPoolReimport(boolean shouldApply)
	{
		try
		{
			int numberOfTypes = this.mFirstDictionaryRoot.getStructures(mDictionaryPackage).length;
			
			for (int i =0; i < numberOfTypes; i++)
			{  
				DtStructure structure = this.mFirstDictionaryRoot.getStructures(mDictionaryPackage)[i];
				if ( !TextPoolReimportHandler.checkTexts((DtGeneralStructure)structure))
				{
					DtStructure newStructure = mSecondDictionaryRoot.getStructure(mDictionaryPackage, ((MetamodelObject)structure).getName());
					if ( null != newStructure )
					{
						TextPoolReimportHandler.reimport(structure, newStructure, shouldApply, this.mImportLog);
					}
				}
			} 
		} 
		catch (Exception e)
		{
			// Any exception ends the pass after logging, leaving later structures unchecked.
			mImportLog.addErrorMessage(e.getMessage());
		}
	}
}
