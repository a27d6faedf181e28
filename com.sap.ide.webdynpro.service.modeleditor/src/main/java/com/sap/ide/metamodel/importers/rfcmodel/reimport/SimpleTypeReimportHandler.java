/*
 * Synchronises the simple types of one dictionary package in the first dictionary root with those
 * in the second, imported root. reImport runs three passes in order. First, types found only in
 * the first root are logged and deleted. Next, each type of the second root is created in the
 * first root or compared and patched through metamodel deltas. Last, text pools are reimported for
 * types whose texts fail a check. The mShouldApply flag set at the start of reImport gates every
 * change, so with false only log messages are produced. getDeltas reuses the same passes with
 * mShouldApply false and mGetDeltas true to collect the affected types and their deltas in
 * mDeltas.
 */
package com.sap.ide.metamodel.importers.rfcmodel.reimport;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtDbProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtEnumerationValue;
import com.sap.ide.metamodel.dictionary.datatype.DtExternalRepresentation;
import com.sap.ide.metamodel.dictionary.datatype.DtSchemaType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtTechnicalInfo;
import com.sap.ide.metamodel.dictionary.datatype.DtTextObject;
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

public class SimpleTypeReimportHandler {
	
	/**
	 * Target of the reimport: simple types are created, patched and deleted in this root.
	 */
	private DtDictionaryRoot mFirstDictionaryRoot;
	/**
	 * Source of the reimport; the code here only reads types from this root.
	 */
	private DtDictionaryRoot mSecondDictionaryRoot;
	/**
	 * Package whose simple types are listed on both sides; creating and matching a type uses that
	 * type's own package instead.
	 */
	private String mDictionaryPackage;
	private String mLogicalDicationaryName;
	private ImportLog mImportLog;
	/**
	 * Set by each reImport call; when false, the create, delete and delta apply steps only write
	 * log messages.
	 */
	private boolean mShouldApply;
	/**
	 * Only true while getDeltas runs, and every add to mDeltas is guarded by it, so mDeltas may
	 * stay null until getDeltas is first called.
	 */
	private boolean mGetDeltas;
	private ArrayList mDeltas;
	
	public SimpleTypeReimportHandler(DtDictionaryRoot firstDictionaryRoot, DtDictionaryRoot secondDictionaryRoot,String dictionaryPackage,String logicalDicationaryName, ImportLog importLog){
		this.mFirstDictionaryRoot = firstDictionaryRoot;
		this.mSecondDictionaryRoot = secondDictionaryRoot;
		this.mDictionaryPackage = dictionaryPackage;
		this.mLogicalDicationaryName = logicalDicationaryName;
		this.mImportLog = importLog;
	}
	
	/**
	 * Returns false without logging when either root is null. Deletion runs first so that, when
	 * changes are applied, its pass over the first root sees only types that existed before this
	 * call.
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
	 * This method creates new SimpleTypes in the first dictionary or updates the existing ones, if they are in the second dictionary. The idea is, to update
	 * or create the nodes in the existing state with the ones from the imported state.
	 */
	private void HandleTypesFrom2in1(){
		int numberOfTypes = 0;
		DtSimpleType[] simpleTypes = null;
		
		try{
			// The loop iterates over a copied array rather than over the root's live result.
			numberOfTypes = this.mSecondDictionaryRoot.getSimpleTypes(mDictionaryPackage).length;
			simpleTypes = new DtSimpleType[numberOfTypes];
			System.arraycopy(this.mSecondDictionaryRoot.getSimpleTypes(mDictionaryPackage), 0, simpleTypes, 0, numberOfTypes);
			
		}
		catch (LoadException e){
			mImportLog.addErrorMessage(e.getMessage());
			return;
		}
		// A LoadException in any iteration logs and returns, so the remaining types of the second
		// root are skipped in this pass.
		for (int i =0; i < numberOfTypes; i++){
			try{
				DtSimpleType newType = simpleTypes[i];
				 // when we take this direction, there will be types, for that there can't be any nodes at the importedDictionary
				 // so we need to check if the importedDictionary contains these types 
				if (null != mSecondDictionaryRoot.getSimpleType(mDictionaryPackage, ((MetamodelObject)simpleTypes[i]).getName())){
				     // get the same node in firstDictionary
					DtSimpleType oldType = mFirstDictionaryRoot.getSimpleType(((MainDevelopmentObject)newType).getPackage(), ((MetamodelObject)newType).getName());
					
					if (null == oldType){
						createSimpleType(newType);
					} 
					else{
						compareAndUpdateSimpleType(oldType,newType);
					}
				}
				
			} catch (LoadException e){
				mImportLog.addErrorMessage(e.getMessage());
				return;
			}
		}
	}
	
	
	/**
	 * This method checks, which types are no longer existing in second dictionary. So the user knows directly,
	 * which types are deleted and can check, if they are used yet
	 */
	private void HandleTypesFrom1in2(){
		int numberOfTypes = 0;
		DtSimpleType[] simpleTypes = null;
		
		try{
			// The loop works on a copied array of the first root's types, not on the root's live
			// result.
			numberOfTypes = this.mFirstDictionaryRoot.getSimpleTypes(mDictionaryPackage).length;
			simpleTypes = new DtSimpleType[numberOfTypes];
			System.arraycopy(this.mFirstDictionaryRoot.getSimpleTypes(mDictionaryPackage), 0, simpleTypes, 0, numberOfTypes);
			
		}
		catch (LoadException e){
			mImportLog.addErrorMessage(e.getMessage());
			return;
		}
		// Unlike the reverse pass, a LoadException here is logged and the loop continues with the
		// next type.
		for (int i =0; i < numberOfTypes; i++){
			try{
				DtSimpleType oldType = simpleTypes[i];
				if (null != mFirstDictionaryRoot.getSimpleType(mDictionaryPackage, ((MetamodelObject)simpleTypes[i]).getName())){
				     // get the same node in importedDictionary
					DtSimpleType newType = mSecondDictionaryRoot.getSimpleType(((MainDevelopmentObject)oldType).getPackage(), ((MetamodelObject)oldType).getName());
					
					// A type missing from the second root is recorded in getDeltas mode and then
					// logged as deleted; it is actually removed only when changes are applied.
					if (null == newType){
						if (this.mGetDeltas){
							this.mDeltas.add(oldType);
						}
						deleteSimpleType(oldType);
					}
				}
				
			} catch (LoadException e){
				mImportLog.addErrorMessage(e.getMessage());
			}
		}
	}
	
	
	/**
	 * This method creates a new type in the first dictionary, using the attributes of referenced type.
	 */
	private DtSimpleType createSimpleType(DtSimpleType referenceType){
		
		try{
			// The New message is logged even in preview mode; with mShouldApply false the method
			// returns null before creating anything.
			mImportLog.addInfoMessage("[ New ] : [ SimpleType ] : [ " + ((MetamodelObject)referenceType).getName()+" ]" );
			if (!mShouldApply){
				return null;
			}
		    // Created in the reference type's package, while the logical dictionary below is
		    // looked up in mDictionaryPackage.
		    DtSimpleType newType = mFirstDictionaryRoot.createSimpleType(((MainDevelopmentObject)referenceType).getPackage(), ((MetamodelObject)referenceType).getName());
		    			
			newType.setTypeName(referenceType.getTypeName());
		    // A failed logical dictionary lookup is logged but does not stop the copying of the
		    // remaining attributes.
		    try{
		    	((DtDataType)newType).setLogicalDictionary(mFirstDictionaryRoot.getLogicalDictionary(mDictionaryPackage, mLogicalDicationaryName));
		    }catch(LoadException e){
		    	mImportLog.addErrorMessage(e.getMessage());
		    }
		    newType.setBuiltInType(referenceType.getBuiltInType());
		    ((DtDataType)newType).setToDeploy(((DtDataType)referenceType).getToDeploy());
		    ((DtDataType)newType).setBackendName(((DtDataType)referenceType).getBackendName());
		    
		    // Schema facets and enumerations are copied only when the reference has a schema type;
		    // otherwise no schema type is created.
		    DtSchemaType referenceSchemaType = referenceType.getSchemaType();
		    if (referenceSchemaType != null){
		    	    DtSchemaType newSchemaType = newType.createSchemaType();    	
				    newSchemaType.setFractionDigits(referenceSchemaType.getFractionDigits());
				    newSchemaType.setLength(referenceSchemaType.getLength());
				    newSchemaType.setMaxExclusive(referenceSchemaType.getMaxExclusive());
				    newSchemaType.setMaxInclusive(referenceSchemaType.getMaxInclusive());
				    newSchemaType.setMaxLength(referenceSchemaType.getMaxLength());
			        newSchemaType.setMinInclusive(referenceSchemaType.getMinInclusive());
				    newSchemaType.setMinExclusive(referenceSchemaType.getMinExclusive());
				    newSchemaType.setMinLength(referenceSchemaType.getMinLength());
				    newSchemaType.setPattern(referenceSchemaType.getPattern());
				    newSchemaType.setTotalDigits(referenceSchemaType.getTotalDigits());
				    
				    if (referenceSchemaType.getEnumerationValueCount() > 0){
				    	DtEnumerationValue[] enumerations = referenceSchemaType.getEnumerationValues();
				    	for (int i=0;i <enumerations.length;i++){
			    	   	  	// Enumeration values are named by their index, so three values become
			    	   	  	// 0, 1 and 2; the reference values' names are not copied.
			    	   	  	DtEnumerationValue value = newSchemaType.createEnumerationValue(Integer.toString(i)); 
			    	   	  	value.setDescription(enumerations[i].getDescription());
			    	   	  	value.setValue(enumerations[i].getValue());
			    	   	  	// Copied descriptions are marked not to be translated;
			    	   	  	// setDoNotTranslate skips a null translatable text.
			    	   	  	setDoNotTranslate(value.getDescriptionAsTranslatableText());
				    	}
				    }
		    }
		    
		    // The text object and the external representation are always created and filled from
		    // the reference type's counterparts.
		    DtTextObject textObject = newType.createTexts();
		    textObject.setDescription(referenceType.getTexts().getDescription());
		    setDoNotTranslate(textObject.getDescriptionAsTranslatableText());
		    textObject.setColumnLabel(referenceType.getTexts().getColumnLabel());
		    setDoNotTranslate(textObject.getColumnLabelAsTranslatableText());
		    textObject.setFieldLabel(referenceType.getTexts().getFieldLabel());
		    setDoNotTranslate(textObject.getFieldLabelAsTranslatableText());
		    textObject.setQuickInfo(referenceType.getTexts().getQuickInfo());
		    setDoNotTranslate(textObject.getQuickInfoAsTranslatableText());
		    
		    DtExternalRepresentation er = newType.createExternalRepresentation();
		    er.setDefaultValue(referenceType.getExternalRepresentation().getDefaultValue());
		    er.setFormat(referenceType.getExternalRepresentation().getFormat());
		    er.setMaxExternalLength(referenceType.getExternalRepresentation().getMaxExternalLength());
		    er.setReadOnly(referenceType.getExternalRepresentation().getReadOnly());
		    er.setTranslateFlag(referenceType.getExternalRepresentation().getTranslateFlag());
		    er.setUppercase(referenceType.getExternalRepresentation().getUppercase());
		    	    
			// These copy DB property and technical info from the reference type, so they must run
			// after the type is created and before it is returned.
			createDbProperty(newType, referenceType);
			createTechnicalInfo(newType, referenceType);
			
			return newType;
		} catch (CreateException e){
			mImportLog.addErrorMessage(e.getMessage());
			return null;
		}	
	}
	
	private void setDoNotTranslate(TranslatableText translateableText)
	{
		// Null texts are ignored, so callers can pass any getter result without checking it.
		if ( translateableText != null )
		{
			translateableText.setDoNotTranslate(true);
		}
	}
		
	/**
	 * compares two dataTypes and adds or removes the differences. For this, the reference Type should be from   
	 * importedDictionary and the typeToBeUpdated should be from firstDictionary.
	 */
	
	private DtSimpleType compareAndUpdateSimpleType(DtSimpleType typeToBeUpdated, DtSimpleType referenceType){
		
		// The type from the first root is compared with the imported one; the resulting deltas
		// describe how to bring it in line.
		CompareResult result = ((DevelopmentObject)typeToBeUpdated).compareTo(referenceType);
		MetamodelDelta deltas[] = result.getDeltas();
		// In getDeltas mode the list receives the type first and then each of its deltas. A type
		// without deltas adds nothing and is not logged.
		if (deltas.length > 0) {
		    if (this.mGetDeltas){
		    	this.mDeltas.add(typeToBeUpdated);
		    }
			mImportLog.addInfoMessage("[ Modified ] : [ SimpleType ] : [ " + ((MetamodelObject)typeToBeUpdated).getName() + " ]" );
		}
		for (int i = 0; i < deltas.length; i++) {
			try {
				if (this.mGetDeltas){
					this.mDeltas.add((Object)deltas[i]);
				}
				// Each delta is applied on its own; a failing delta is logged and the remaining
				// ones are still tried.
				if (mShouldApply){
				    deltas[i].apply();
				}
			} catch (MetamodelException e) {
				mImportLog.addErrorMessage(e.getMessage());
			}
		}
		
		return typeToBeUpdated;
		
	}
	
	/**
	 * Logs the deletion of the dataType and deletes it, if changes should be applied.
	 */
	private void deleteSimpleType(DtSimpleType typeToBeDeleted){
		try{
			// The deletion is logged before the apply check, so preview runs report it too.
			mImportLog.addInfoMessage("[ Deleted ] : [ SimpleType ] : [ " + ((MetamodelObject)typeToBeDeleted).getName() +" ]");
			if (mShouldApply){
			    ((DevelopmentObject)typeToBeDeleted).delete();
			}
		} catch (DeleteException e){
			mImportLog.addErrorMessage(e.getMessage());
		}
		
	}
	
	/**
	 * Reads the technical info from the reference type and copies it onto the technical info
	 * created on the given type.
	 */
	private void createTechnicalInfo(DtSimpleType simpleType, DtSimpleType referenceType) throws CreateException{
		
		// A technical info is always created; only the withClass setting is copied, and only when
		// the reference has a technical info.
		DtTechnicalInfo technicalInfo = simpleType.createTechnicalInfo();
		if (referenceType.getTechnicalInfo() != null){
			technicalInfo.setWithClass(referenceType.getTechnicalInfo().getWithClass());
		}
	}
	
	private void createDbProperty(DtSimpleType simpleType, DtSimpleType referenceType) throws CreateException {
	    
		// A DB property is always created; the default, JDBC type name and not-null flag are
		// copied only when the reference has one.
		DtDbProperty dbProp = simpleType.createDbProperty();
		if (referenceType.getDbProperty() != null){
			dbProp.setDbDefault(referenceType.getDbProperty().getDbDefault());
			dbProp.setJdbcTypeName(referenceType.getDbProperty().getJdbcTypeName());
			dbProp.setNotNull(referenceType.getDbProperty().getNotNull());
		}
	}
	
	
	/**
	 * Runs a full reImport with shouldApply false, which still writes log messages, and returns a
	 * new list on each call; the list is empty when either root is null.
	 */
	public ArrayList getDeltas(){
		this.mGetDeltas = true;
		this.mDeltas = new ArrayList();
		this.reImport(false);
		this.mGetDeltas = false;
		return this.mDeltas;
	}
	
	/**
	 * Runs after creation and update, so when changes are applied, newly created types are checked
	 * too. Each type that fails TextPoolReimportHandler.checkTexts has its texts reimported from
	 * the type with the same package and name in the second root, if one exists.
	 */
	public void handleTextPoolReimport(boolean shouldApply)
	{
		try
		{
			int numberOfTypes = this.mFirstDictionaryRoot.getSimpleTypes(mDictionaryPackage).length;
			
			for (int i =0; i < numberOfTypes; i++)
			{  
				// The root's type list is fetched again for every index.
				DtSimpleType simpleType = this.mFirstDictionaryRoot.getSimpleTypes(mDictionaryPackage)[i];
				if ( !TextPoolReimportHandler.checkTexts(simpleType))
				{
					DtSimpleType newType = mSecondDictionaryRoot.getSimpleType(((MainDevelopmentObject)simpleType).getPackage(), ((MetamodelObject)simpleType).getName());
					if ( null != newType )
					{
						TextPoolReimportHandler.reimport(simpleType, newType, shouldApply, this.mImportLog);
					}
				}
			} 
		} 
		catch (Exception e)
		{
			// Any exception ends the whole pass after logging, so later types are not handled.
			mImportLog.addErrorMessage(e.getMessage());
		}
	}
}
