/*
 * Turns a chosen set of JavaBean classes, their properties and the relations between them into a
 * Web Dynpro model, either for real or as a pass that only writes an import log. getImportStatus
 * checks for classes that already exist in other models and logs what would be built. It returns
 * false on duplicates or on selected relations without a target. doImport follows the bean data's
 * own import status: when it is false the same walk only logs; when true it creates the model,
 * model classes, inheritance links, typed properties and relations, in that order, since later
 * steps look up classes made earlier. The ImportLog, the model under construction and the bean
 * data are shared by all these methods.
 */
package com.sap.ide.metamodel.importers.javabean;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;

/**
 * One importer is bound to one set of bean data and one pair of roots; doImport and
 * getImportStatus each clear the log, so the log holds only the latest run.
 */
public class JavaBeanModelImporter {
   
   /**
    * Package in the dictionary root where builtInType looks up simple types such as "string" or
    * "integer".
    */
   private static final String DICTIONARY_PACKAGE  = "com.sap.dictionary";
   /**
    * Used together with MODELTYPE_NAME to fetch the model type that doImport attaches to the new
    * model and takes the requiresCodeGeneration setting definition from.
    */
   private static final String MODELTYPE_PACKAGE  = "com.sap.ide.webdynpro.modeltypes";
   private static final String MODELTYPE_NAME     = "JavaBean";
   private WebDynproRoot       mWebDynproRoot;
   private DtDictionaryRoot    mDictionaryRoot;
   private String              mLanguage;
   private JavaBeanModelData   mJavaBeanModelData;
   /**
    * Model being built; assigned only when doImport runs with the data's import status true, and
    * reset to null by handleException after it tries to discard a new model.
    */
   private Model               mModel;
   private ModelType           mModelType;
   /**
    * Collects info, warning and error messages plus exceptions; created here and again lazily if
    * set to null through setImportLog.
    */
   private ImportLog           mImportLog;

   
   /**
    * Delegates with "en" as the language.
    */
   public JavaBeanModelImporter(DtDictionaryRoot aDictionaryRoot, WebDynproRoot aWebDynproRoot, JavaBeanModelData aJavaBeanModelData) {
      this(aDictionaryRoot, aWebDynproRoot, aJavaBeanModelData, "en");
   }

   public JavaBeanModelImporter(DtDictionaryRoot aDictionaryRoot, WebDynproRoot aWebDynproRoot, JavaBeanModelData aJavaBeanModelData, String language) {
      mDictionaryRoot      = aDictionaryRoot;
      mWebDynproRoot       = aWebDynproRoot;
      mJavaBeanModelData   = aJavaBeanModelData;
      mLanguage            = language;
      // Relations are initialized only when the data has none yet, so relations the caller already
      // prepared are kept; updateModelRelations runs on every construction either way.
      if(mJavaBeanModelData.getRelationsToResolve() == null || mJavaBeanModelData.getRelationsToResolve().length == 0) {
         mJavaBeanModelData.initializeRelationsToResolve();
      }
      mJavaBeanModelData.updateModelRelations();
      mImportLog           = new ImportLog();
   }
   
   /**
    * Builds the model when the data's import status is true and otherwise only logs what would be
    * built. In the logging-only mode mModel is not assigned, so the returned value is whatever it
    * already held, null on a fresh importer.
    */
   public Model doImport(String aPackageName, String aModelName, SourcePathIdentifier aPathIdentifier) throws CreateException, LoadException {
      //report create and load failures through the import logger
      try {
         // The flag comes from the bean data, not from getImportStatus on this class; it chooses
         // between creating objects and only logging for every step below.
         boolean status = mJavaBeanModelData.getImportStatus();
         if(mImportLog == null){
            mImportLog = new ImportLog();
         }
         // Clearing here means the log after this call holds only this run's messages.
         mImportLog.clear();
            
         if(!status){
             mImportLog.addInfoMessage("Following is the status of the model being created.");
             mImportLog.addInfoMessage("    Name of the model: \""+aModelName+"\", package: "+aPackageName);
        }else{
           // The model is created first so every later step can attach classes, settings and
           // relations to mModel.
           mModel     = mWebDynproRoot.createModel(aPackageName, aModelName, aPathIdentifier);
       	   mModelType = mWebDynproRoot.getModelType(MODELTYPE_PACKAGE, MODELTYPE_NAME);
           mModel.setModelType(mModelType);
    	   
    	   //Create and Set the modelSetting "requiresCodeGeneration" as false.
           ModelSetting lModelSetting = mModel.createSetting("requiresCodeGeneration");
           ((AbstractModelSetting)lModelSetting).setValue("false");
    	   
    	   // Links the setting to its definition on the JavaBean model type fetched above, looked
    	   // up by the same key.
    	   lModelSetting.setSettingDefinition(mModelType.getModelSettingDefinition("requiresCodeGeneration"));
        }         	   
        
    	   // add model classes
           JavaBeanModelClass[] javaBeanClasses = mJavaBeanModelData.getModelClasses();
           // In the logging-only mode the array is allocated but its entries stay null; the
           // property loop below reads them only when status is true.
           ModelClass[] modelClasses = null;
           Class typeClass = null;
           
           if (javaBeanClasses != null){
              modelClasses = new ModelClass[javaBeanClasses.length];
              for (int i = 0; i < javaBeanClasses.length; i++) {
            	 typeClass = javaBeanClasses[i].getTypeClass();
                 if(!status){
                    // typeClass.getPackage() is concatenated directly, so the log shows the
                    // Package object's string form, or "null" for the default package.
                    mImportLog.addInfoMessage("        Adding modelclass: \""+javaBeanClasses[i].getName()+"\", package: "+typeClass.getPackage());
                 }else{
                	 // A class in the default package has no Package object, so an empty package
                	 // name is used instead of calling getName on null.
                	 if(typeClass.getPackage() == null){
                		 modelClasses[i] = mModel.createModelClass("", javaBeanClasses[i].getName(), aPathIdentifier);
                	 }else{
                		 modelClasses[i] = mModel.createModelClass(typeClass.getPackage().getName(), javaBeanClasses[i].getName(), aPathIdentifier);
                	 }
           	         // An interface is marked both abstract and interface; any other class gets
           	         // only the abstract flag, and only when its modifiers include abstract.
           	         if (typeClass.isInterface()) {
           		        modelClasses[i].setIsAbstract(true);
           		        modelClasses[i].setIsInterface(true);
           	         }else if(Modifier.isAbstract(typeClass.getModifiers())) {
           		        modelClasses[i].setIsAbstract(true);
           	         }
                 }                     
              }
              
              // add inheritence settings
              if(status){
                 // Runs after all model classes exist, since it looks up both a class and its
                 // supertypes by package and name in mModel.
                 setInheritenceSettings(javaBeanClasses);
              }
              ModelClass modelClass             = null;
              JavaBeanModelClass javaBeanClass  = null;
              IField[] fields                   = null;
              ModelClassProperty property       = null;
              JavaBeanModelProperty[] modelProperties    = null;
              JavaBeanModelProperty modelProperty        = null;
              IType fieldType                   = null;
              String typeName                   = null;
              int propCount                     = 0;
              
              // add properties for each class
              for(int i = 0; i < modelClasses.length; i++){
            	 // Reset per class so the "No properties added" message reflects only this class.
            	 propCount = 0;	  
                 modelClass = modelClasses[i];
                 javaBeanClass = javaBeanClasses[i];
                 modelProperties = javaBeanClass.getProperties();
                 // This header and the "No properties added" messages are logged in both modes.
                 mImportLog.addInfoMessage("    Properties for the modelclass: \""+javaBeanClass.getName()+"\"");
                 if (modelProperties != null){
                    for (int j = 0; j < modelProperties.length; j++){
                       // Only selected, non-collection properties become model properties; every
                       // other property falls to the else branch, which logs it with the
                       // not-selected warning during the logging-only pass and otherwise drops it.
                       if (modelProperties[j].isSelected() && !modelProperties[j].isCollection()) {
                    	 propCount++;   
                       	 if(!status){
                          // When no property type is known, the simple name of the property class
                          // is shown instead.
                          mImportLog.addInfoMessage("        Adding property \""+modelProperties[j].getName()+"\", type: " + (modelProperties[j].getPropertyType() == null ? modelProperties[j].getPropertyClassSimpleName() : modelProperties[j].getPropertyType().getName()));
                       	 }else{
                          property = modelClass.createProperty(modelProperties[j].getName());
                          if(modelProperties[j].isReadOnly()){
                              ((Property)property).setReadonly(true);	  
                          }
                          typeName = modelProperties[j].getPropertyClass().getName();
                          // Class.getName returns "[B" for a byte array, so the name is rewritten
                          // to "byte[]" for builtInType to map it to "binary".
                          if(modelProperties[j].getPropertyClass() == byte[].class){
                              typeName = "byte[]";
                          }
                          setType(property, typeName);
                       	 }
                       }else if(!status){
                      	  mImportLog.addWarningMessage("        Property \""+modelProperties[j].getName()+"\", type: " + (modelProperties[j].getPropertyType() == null ? modelProperties[j].getPropertyClassSimpleName() : modelProperties[j].getPropertyType().getName())+", is not selected");
                       } 
                    }
                    if(propCount == 0){
               	       mImportLog.addInfoMessage("No properties added for this class");	
                    } 
                 }else{
                	 mImportLog.addInfoMessage("No properties added for this class");	 
                 }
              }
           
              // add relations
              if(!status){
           	      mImportLog.addInfoMessage("    Relations for the model: \""+aModelName+"\"");
              }
              // Relations are walked after all classes and properties exist, because each one is
              // resolved against modelClasses by name.
              JavaBeanModelRelation[] relations = mJavaBeanModelData.getRelationsToResolve();
              JavaBeanModelRelation relation = null;
              String sourceClassName = null;
              String targetClassName = null;
              ModelClass sourceClass = null;
              ModelClass targetClass = null;
              ModelClass arrayModelClass = null;
              Class propClass = null;
              // Counts selected relations with no target class; only the logging-only pass
              // increments it.
              int warnCount = 0;
              for (int i = 0; i < relations.length; i++){
                  relation = relations[i];
                  // The source class name is read before the selected check, so every relation,
                  // selected or not, needs a source class.
                  sourceClassName = relation.getSourceClass().getName();
                  if(!status){
                 	  mImportLog.addInfoMessage("    Inspecting relation \""+relation.getRelationName()+"\" for source class \""+sourceClassName+"\"");
                  }
                 
                 if (relation.isSelected()){
                    // In the creating pass a relation without a target is skipped silently via
                    // continue; in the logging-only pass it is counted and warned about.
                    if(relation.getTargetClass() == null){
                   	if(!status){
   	                	warnCount++;
   	                	mImportLog.addWarningMessage("    This relation cannot be added as the TargetModelClass is not specified");
                   	}else{
                   		continue;
                   	}
                    }else{
   	                 targetClassName = relation.getTargetClass().getName();
   	                 // These messages are written in both modes.
   	                 mImportLog.addInfoMessage("    adding relation \""+relation.getRelationName()+"\"");
   	                 mImportLog.addInfoMessage("        Source Class: \""+sourceClassName+"\"");
   	                 mImportLog.addInfoMessage("        Target Class: \""+targetClassName+"\"");
   	                 
                    }
                    if(status){
                        // Matching is by simple class name only, so two model classes with the
                        // same name in different packages resolve to the last match. sourceClass
                        // and targetClass are reset for each relation, so an unmatched name
                        // leaves them null.
                        sourceClass = null;
                        targetClass = null;
                        for(int j = 0; j < modelClasses.length; j++){
                           if(sourceClassName.equals(modelClasses[j].getName())){
                           	sourceClass = modelClasses[j];
                           }
                           if(targetClassName.equals(modelClasses[j].getName())){
                           	targetClass = modelClasses[j];
                           }
                        }
                        // An array property is modelled through an extra class named after the
                        // target plus "Array"; for a target "Item" that is "ItemArray", created in
                        // the package of the array's component type.
                        if(relation.getProperty().isArray()){
                       	// it is a array
                       	 modelProperty = relation.getProperty();
                       	 propClass = modelProperty.getPropertyClass().getComponentType();
                       	 arrayModelClass = mModel.createModelClass(propClass.getPackage().getName(), 
                       			                                    targetClassName+"Array", 
                       			                                    aPathIdentifier);
                       	 // If the source or target name matched no model class,
                       	 // createArrayRelations does nothing, although the array class above has
                       	 // already been created.
                       	 createArrayRelations(relation, sourceClass, targetClass, arrayModelClass);
                       	 
                       	 // The new array class is appended so later relations can match it by
                       	 // name; modelClasses grows by one per array relation.
                       	 modelClasses = updateModelClasses(arrayModelClass, modelClasses);
                        }else {
                       	 // With an unmatched source or target name, createRelations creates
                       	 // nothing and logs nothing.
                       	 createRelations(relation, sourceClass, targetClass); 
                        }
                    }
                 }else{
                    if(!status){
                   	mImportLog.addWarningMessage("    This relation cannot be added as this is not selected");
                    }
                 }
              }
              // Only the logging-only pass can reach this error, since warnCount never grows
              // otherwise.
              if(warnCount > 0 && !status){
           	  mImportLog.addErrorMessage("There are one or more relations unresolved. Importing the model without resolvoing the relations might result in erratic output.");	   
              }
           }
	} catch (CreateException e) {
		// Logs the failure and discards a model this call created before passing the exception on.
		handleException(e);
		throw e;
	} catch (LoadException e) {
		handleException(e);
		throw e;
	}
	
	return mModel;
    
   }
   
   /**
    * Records the exception, then deletes the model only if isNew reports true; mModel becomes null
    * after any such attempt, whether the delete succeeded or failed.
    */
   private void handleException(Exception e) {
	   mImportLog.addException(e);
	   if(mModel != null && ((DevelopmentObject)mModel).isNew()) {
		   try {
			   ((DevelopmentObject)mModel).delete();
			   mImportLog.addInfoMessage("newly created model has been discarded");
		   } catch (DeleteException de) {
			   mImportLog.addErrorMessage("failed to delete newly created model");
		   }
		   mModel = null;
	   }
   }
   
   /**
    * Links each model class to its superclass and interfaces, but only to supertypes the bean data
    * returns a bean class for; a supertype the data returns null for is skipped.
    */
   private void setInheritenceSettings(JavaBeanModelClass[] beanClasses){
       if(beanClasses != null){
           Class typeClass        = null;
           Class superClass       = null;
           JavaBeanModelClass beanClass      = null;
           JavaBeanModelClass superBeanClass = null;
           ModelClass modelClass             = null;
           ModelClass superModelClass        = null;
           Class[] interfaces          = null;
    	   for(int i = 0; i < beanClasses.length; i++){
    		   beanClass = beanClasses[i];
    		   typeClass = beanClass.getTypeClass();
    		   // Same default-package handling as in doImport, so the lookup key matches the one
    		   // used at creation.
    		   if(typeClass.getPackage() == null){
    			   modelClass = mModel.getModelClass("", beanClass.getName());   
    		   }else{
                   modelClass = mModel.getModelClass(typeClass.getPackage().getName(), beanClass.getName());
    		   }
    		   
    		   // The model class is found by the bean's own name, while its superclass is found by
    		   // the superclass's bean name from the data.
    		   superClass = typeClass.getSuperclass();
    		   superBeanClass = mJavaBeanModelData.getModelClass(superClass);
    		   if(superBeanClass != null){
                   // A superclass with no package, such as one in the default package, is looked
                   // up with an empty package name.
                   superModelClass = mModel.getModelClass(superClass.getPackage() == null ? "" : superClass.getPackage().getName(), superBeanClass.getName());
                   ((AppClass)modelClass).setSuperClass(superModelClass);
    		   }

    		   // Only directly declared interfaces are considered, as getInterfaces does not
    		   // include those declared on superclasses.
    		   interfaces = typeClass.getInterfaces();
    		   if(interfaces != null){
    			   for(int j = 0; j < interfaces.length; j++){
    				  superClass = interfaces[j];
    				  superBeanClass = mJavaBeanModelData.getModelClass(superClass);
    				  if(superBeanClass != null){
    					  superModelClass = mModel.getModelClass(superClass.getPackage() == null ? "" : superClass.getPackage().getName(), superBeanClass.getName());
                          modelClass.addInterface(superModelClass);
    				  }
    			   }
    		   }
    	   }
       }
   }
   
   /**
    * Returns a copy one element longer with aModelClass at the end; three classes plus one give
    * four, with the new one at index 3. If either argument is null it returns an empty array, not
    * the original.
    */
   private ModelClass[] updateModelClasses(ModelClass aModelClass, ModelClass[] aModelClasses){
	   ModelClass[] modelClasses = new ModelClass[0];
	   
	   if(aModelClass != null && aModelClasses != null){
		   modelClasses = new ModelClass[aModelClasses.length+1];
		   for(int i = 0; i < aModelClasses.length; i++){
			   modelClasses[i] = aModelClasses[i];
		   }
		   modelClasses[aModelClasses.length] = aModelClass;
		   
		   return modelClasses;
	   }
	   
	   return modelClasses;
   }
   
  /**
   * Maps a Java type name to a dictionary simple type name and loads it from DICTIONARY_PACKAGE:
   * "int" becomes "integer" and "java.lang.Integer" becomes "integerObject". Other primitives keep
   * their own name, other listed wrappers gain an "Object" suffix, and any unlisted name is looked
   * up unchanged. A failed load is printed and yields null, which setType treats as not built-in.
   */
  private DevelopmentObject builtInType(String aType) {
      DevelopmentObject devType = null;
      
      // Both simple and qualified names are accepted; doImport passes the qualified name from
      // Class.getName.
      if(aType.equals("String") || aType.equals("java.lang.String")){
          aType = "string";   
      }else if(aType.equals("Date") || aType.equals("java.sql.Date")){
          aType = "date";
      }else if(aType.equals("double")){
          aType = "double";
      }else if(aType.equals("Double") || aType.equals("java.lang.Double")){
          aType = "doubleObject";	 
      }else if(aType.equals("boolean")){
          aType = "boolean";	 
      }else if(aType.equals("Boolean") || aType.equals("java.lang.Boolean")){
          aType = "booleanObject";	 
      }else if(aType.equals("Time") || aType.equals("java.sql.Time")){
          aType = "time";	 
      }else if(aType.equals("Timestamp") || aType.equals("java.sql.Timestamp")){
          aType = "timestamp";	 
      }else if(aType.equals("short")){
          aType = "short";	 
      }else if(aType.equals("Short") || aType.equals("java.lang.Short")){
          aType = "shortObject";	 
      }else if(aType.equals("long")){
          aType = "long";	 
      }else if(aType.equals("Long") || aType.equals("java.lang.Long")){
          aType = "longObject";	 
      }else if(aType.equals("float")){
          aType = "float";	 
      }else if(aType.equals("Float") || aType.equals("java.lang.Float")){
          aType = "floatObject";	 
      }else if(aType.equals("int")){
          aType = "integer";	 
      }else if(aType.equals("Integer") || aType.equals("java.lang.Integer")){
          aType = "integerObject";	 
      }else if(aType.equals("BigDecimal") || aType.equals("java.math.BigDecimal")){
          aType = "decimal";	 
      }else if(aType.equals("byte[]")){
          aType = "binary";	 
      }
      
       try {
        	devType =  mDictionaryRoot.getSimpleType(DICTIONARY_PACKAGE,aType);
		} catch (LoadException e) {
			e.printStackTrace();
		}
      
      return devType;   
   }
  
   /**
    * Prefers a dictionary simple type, otherwise creates a Java native type on the property. A
    * qualified name is split at its last dot, so "java.util.List" gives type "List" in package
    * "java.util", and a nested name like "a.Outer$Inner" keeps "Outer$Inner". A name without a
    * dot, such as "char", becomes a native type with no package set.
    */
   private void setType(ModelClassProperty aProperty, String aTypeName) throws CreateException{
   	    DevelopmentObject type = builtInType(aTypeName);
   	    
   	    if(type != null){
   	    	((Property)aProperty).setType(type);  
   	    }else{
   	        if(aTypeName.indexOf('.') != -1){
	   	        String lName = aTypeName.substring(aTypeName.lastIndexOf('.') + 1);
	   	        String lPackage = aTypeName.substring(0, aTypeName.lastIndexOf('.'));
	   	        JavaNativeType lNativeType = ((Property)aProperty).createNativeTypeAsJavaNativeType(lName);
	   	        lNativeType.setJavaPackage(lPackage);
	   	        ((Property)aProperty).setType(lNativeType);
   	        } else {
   	            JavaNativeType lNativeType = ((Property)aProperty).createNativeTypeAsJavaNativeType(aTypeName);
   	            ((Property)aProperty).setType(lNativeType);
   	        }
   	    }
   }
   
   // create ModelRelation from a relation to resolve provided the sourceClass
   // and target class
   private void createRelations(JavaBeanModelRelation aRelation, ModelClass aSourceClass, ModelClass aTargetClass) throws CreateException{
	   // Does nothing when any argument is null, which is how an unmatched class name in doImport
	   // ends without a relation. The source role copies aggregation, cardinality and navigability
	   // from the bean relation; the target role copies aggregation and cardinality but is always
	   // navigable.
	   if(aRelation != null && aSourceClass != null && aTargetClass != null){
		   JavaBeanModelProperty property = aRelation.getProperty();
		   ModelRelation modelRelation = mModel.createModelRelation(aRelation.getRelationName());
		   ModelRelationRole roleA     = null;
		   ModelRelationRole roleB     = null;
		   
		   //create source role
		   roleA = modelRelation.createModelRelationRole(aRelation.getSourceRole());
           roleA.setAggregate(aRelation.getSourceAggregation());
           roleA.setCardinality(aRelation.getSourceCardinality());
           roleA.setNavigable(aRelation.isNavigable());
           roleA.setModelClass(aSourceClass);
		   
           //create target role
           roleB = modelRelation.createModelRelationRole(aRelation.getTargetRole());
           roleB.setAggregate(aRelation.getTargetAggregation());
           roleB.setCardinality(aRelation.getTargetCardinality());
           roleB.setNavigable(true);
           roleB.setModelClass(aTargetClass);
	   }
   }
   
   // create the ModelRelations for an array property: source class to array
   // class, and array class to target class
   private void createArrayRelations(JavaBeanModelRelation aRelation, ModelClass aSourceClass, ModelClass aTargetClass, ModelClass aArrayClass) throws CreateException{
	   // Builds two relations that route the array through aArrayClass. For source "Order", array
	   // class "ItemArray" and property "items", the first, named "ItemArray", has role
	   // "Order.ItemArray" on Order and role "ItemArray" on the array class, both non-aggregate,
	   // navigable and _0_1. The second, named after the bean relation, has a non-navigable
	   // aggregate _0_1 role "ItemArray.Items" on the array class and the bean target role,
	   // navigable and _0_n, on the target class.
	   if(aRelation != null && aSourceClass != null && aTargetClass != null && aArrayClass != null){
		   try {
			JavaBeanModelProperty property = aRelation.getProperty();
			ModelRelation modelRelation = mModel.createModelRelation(aArrayClass.getName());
			ModelRelationRole roleA     = null;
			ModelRelationRole roleB     = null;
			//create source role
			roleA = modelRelation.createModelRelationRole(aSourceClass.getName()+"."+aArrayClass.getName());
			roleA.setAggregate(false);
			roleA.setCardinality(CardinalityEnum.valueOf("_0_1"));
			roleA.setNavigable(true);
			roleA.setModelClass(aSourceClass);

			//create target role
			roleB = modelRelation.createModelRelationRole(aArrayClass.getName());
			roleB.setAggregate(false);
			roleB.setCardinality(CardinalityEnum.valueOf("_0_1"));
			roleB.setNavigable(true);
			roleB.setModelClass(aArrayClass);

			modelRelation = mModel.createModelRelation(aRelation.getRelationName());
			// create source role
			roleA = modelRelation.createModelRelationRole(aArrayClass.getName()+"."+toHungarianNotation(property.getName()));
			roleA.setAggregate(true);
			roleA.setCardinality(CardinalityEnum.valueOf("_0_1"));
			roleA.setNavigable(false);
			roleA.setModelClass(aArrayClass);

			//create target role
			roleB = modelRelation.createModelRelationRole(aRelation.getTargetRole());
			roleB.setAggregate(false);
			roleB.setCardinality(CardinalityEnum.valueOf("_0_n"));
			roleB.setNavigable(true);
			roleB.setModelClass(aTargetClass);
		} catch (CreateException e) {
			// The trace is printed and the same exception rethrown, so doImport still logs it and
			// discards the new model.
			e.printStackTrace();
			throw e; 
		}
	   }
   }
   
   /**
    * Trims the text and upper-cases its first character: "items" gives "Items". A string of one
    * character or fewer after trimming is upper-cased whole, and null gives an empty string.
    */
   private String toHungarianNotation(String aString) {
	   if(aString != null) {
		   aString = aString.trim();
		   
		   if(aString.length() > 1) {
			   char fChar = aString.charAt(0);
			   fChar = Character.toUpperCase(fChar);
			   aString = aString.substring(1);
			   aString = fChar+aString;
		   } else {
			   aString = aString.toUpperCase();
		   }
	   } 
	   
	   return aString == null ? "" : aString;
   }
   
   /**
    * Reports whether the target type has a public no-argument method named "get" plus the source
    * bean's name whose return type matches the source type by toString. For source "Order" and a
    * target with getOrder() returning Order, it returns true. A missing method or a security
    * failure prints the message and yields false, as do null arguments.
    */
   private boolean isNavigable(JavaBeanModelClass aSourceClass, JavaBeanModelClass aTargetClass, JavaBeanModelProperty aProperty){
	   if(aSourceClass != null && aTargetClass != null && aProperty != null){
		   Class sourceType = aSourceClass.getTypeClass();
		   Class targetType = aTargetClass.getTypeClass();
		   String propName  = aSourceClass.getName();
		   if(propName != null){
			   String methodName = "get"+propName;
			   try {
				   Method method = targetType.getMethod(methodName, new Class[]{});
				   Class returnType = method.getReturnType();
				   if(method != null && returnType.toString().equals(sourceType.toString())){
					   return true;   
				   }
			   } catch (SecurityException se) {
				   System.out.println(se.getMessage());
			   } catch (NoSuchMethodException nsme){
				   System.out.println(nsme.getMessage());
			   }
		   }
	   }
	   
	   return false;
   }
   
   /**
    * Searches the model's relations for a role named like the bean relation's target role whose
    * class name equals the target class name; each match is set navigable and makes the result
    * true. Only relations whose property reports isRelation are checked, and getTargetClass must
    * be non-null since its name is read.
    */
   private boolean isRelationCreated(JavaBeanModelRelation aRelation) {
	   boolean status = false;
	   if(mModel != null && aRelation != null && aRelation.getProperty().isRelation()) {
		   String sourceClassName          = aRelation.getSourceClass().getName();
		   String targetClassName          = aRelation.getTargetClass().getName();
		   String sourceRoleName           = aRelation.getSourceRole();
		   String targetRoleName           = aRelation.getTargetRole();
		   ModelRelation[] modelRelations  = mModel.getModelRelations();
		   ModelRelationRole role          = null;
		   
		   if(modelRelations != null) {
			   for(int i = 0; i < modelRelations.length; i++) {
				   if(modelRelations[i].hasModelRelationRole(targetRoleName)){
					   role = modelRelations[i].getModelRelationRole(targetRoleName);
					   if(((MetamodelObject)role.getModelClass()).getName().equals(targetClassName)){
						   role.setNavigable(true);
						   status = true;
					   }
				   }
			   }
		   }
	   }
	   
	   return status;
   }
   
   /**
    * Logging-only validation: it returns false with errors logged when a bean class already exists
    * in a model or when a selected relation has no target class, and true otherwise, including
    * when the data has no classes. Unlike doImport it creates nothing and does not read the data's
    * own import status; the package name appears only in log text.
    */
   public boolean getImportStatus(String aPackageName, String aModelName, SourcePathIdentifier aPathIdentifier) {
      if(mImportLog == null){
         mImportLog = new ImportLog();
      }
      mImportLog.clear();
      
      String error = checkForDuplicates();
      // checkForDuplicates returns an empty string both when nothing is duplicated and when the
      // models could not be loaded, so a load failure lets this check pass.
      if(error == null || error.equals("")){
          mImportLog.addInfoMessage("Following is the status of the model being created.");
          mImportLog.addInfoMessage("    Name of the model: \""+aModelName+"\", package: "+aPackageName);
      }else{
      	  mImportLog.addErrorMessage("Following classes already exist as ModelClasses: \n"+error);
          mImportLog.addErrorMessage("Remove the duplicate classes before importing the model");
         return false; 
      }
      
      // add model classes
      JavaBeanModelClass[] javaBeanClasses = mJavaBeanModelData.getModelClasses();
      Class typeClass    = null;
      JavaBeanModelClass javaBeanClass    = null;
      JavaBeanModelProperty[] modelProperties       = null;
      JavaBeanModelProperty modelProperty           = null;
      String typeName                         = null;
      int propCount                     = 0;
      
      if (javaBeanClasses != null){
    	 String mName = null;
         for (int i = 0; i < javaBeanClasses.length; i++) {
        	 propCount  = 0;
        	 javaBeanClass = javaBeanClasses[i];
        	 typeClass = javaBeanClass.getTypeClass();
             mImportLog.addInfoMessage("        Adding modelclass: \""+javaBeanClasses[i].getName()+"\", package: "+typeClass.getPackage());
                 
             //get the properties of this model class
             modelProperties = javaBeanClass.getProperties();
             mImportLog.addInfoMessage("            Properties for the modelclass: \""+javaBeanClass.getName()+"\"");
              if (modelProperties != null){
                  for (int j = 0; j < modelProperties.length; j++){
               	      // Selected, non-collection properties are logged first and a second pass
               	      // below lists the unselected ones, so a selected collection property appears
               	      // in neither list.
               	      if (modelProperties[j].isSelected() && !modelProperties[j].isCollection()) {
           	    	       propCount++;
               	       	   if(modelProperties[j].getPropertyType() == null){
               	    	      mName = modelProperties[j].getPropertyClassSimpleName();
               	       	      mImportLog.addInfoMessage("                Adding property \""+modelProperties[j].getName()+"\", type: " + mName);
               	          	}else{
               	    	      mName = modelProperties[j].getPropertyType().getName();
               	       	      mImportLog.addInfoMessage("                Adding property \""+modelProperties[j].getName()+"\", type: " + mName);
                      	        }
          	  	          }
                  }
                       
                  for (int j = 0; j < modelProperties.length; j++){
                       if (!modelProperties[j].isSelected()) {
                       	   if(modelProperties[j].getPropertyType() == null){
                    	      mName = modelProperties[j].getPropertyClassSimpleName();
                       	      mImportLog.addInfoMessage("                Property \""+modelProperties[j].getName()+"\", type: " + mName+", is not selected");
                       	   }else{
                    	      mName = modelProperties[j].getPropertyType().getName();
                       	      mImportLog.addInfoMessage("                Property \""+modelProperties[j].getName()+"\", type: " + mName+", is not selected");
                       	   }
                       } 
                  }
                  if(propCount == 0){
                	  mImportLog.addInfoMessage("No properties added for this class\n");                   
                   }
              }else{
            		mImportLog.addInfoMessage("No properties added for this class\n");  
              }
         }
        
         // report relations
         mImportLog.addInfoMessage("    Relations for the model: \""+aModelName+"\"");
         JavaBeanModelRelation[] relations = mJavaBeanModelData.getRelationsToResolve();
         JavaBeanModelRelation relation    = null;
         String sourceClassName            = null;
         String targetClassName            = null; 
         int warnCount = 0;
         
         // Relies on getRelationsToResolve returning an array, as its length is read directly.
         for (int i = 0; i < relations.length; i++){
        	 relation = relations[i];
        	 if(relation.isSelected()){
	             sourceClassName = relation.getSourceClass().getName();
	              
	             mImportLog.addInfoMessage("    Inspecting relation \""+relation.getRelationName()+"\" for source class \""+sourceClassName+"\"");
	              
	             if(relation.getTargetClass() == null){
	            	 warnCount++;
	            	 mImportLog.addWarningMessage("    This relation cannot be added as the TargetModelClass is not specified");
	             }else{
	            	 targetClassName = relation.getTargetClass().getName();
	            	 mImportLog.addInfoMessage("    adding relation \""+relation.getRelationName()+"\"");
	            	 mImportLog.addInfoMessage("        Source Class: \""+sourceClassName+"\"");
	            	 mImportLog.addInfoMessage("        Target Class: \""+targetClassName+"\"");
	             }
        	 }
         }
         
             
         // Unselected relations are reported after all selected ones, as warnings that do not
         // affect the result.
         for (int i = 0; i < relations.length; i++){
        	 if(!relations[i].isSelected()){
            	mImportLog.addWarningMessage("    relation \""+relations[i].getRelationName()+" cannot"+" be added as this is not selected");	 
             }
         }
         
         // A selected relation without a target fails the check; unselected ones never do.
         if(warnCount > 0){
        	 mImportLog.addErrorMessage("There are one or more relations unresolved. Importing the model without resolvoing the relations might result in erratic output.");
        	 return false;
         }
      }
      
      return true;
   }
   
   /**
    * Returns the log filled by the last doImport or getImportStatus call.
    */
   public ImportLog getImportLog() {
	   return mImportLog;
   }
   
   /**
    * A null log is replaced with a fresh one the next time doImport or getImportStatus runs.
    */
   public void setImportLog(ImportLog aLog) {
	   mImportLog = aLog;
   }
   
   /**
    * Lists, one per line, the fully qualified name of each bean class that some existing model
    * already holds under the same package and name; a class found in two models is listed twice.
    * Classes without a package are never reported, and if the models cannot be loaded the trace is
    * printed and an empty string returned, the same result as no duplicates.
    */
   private String checkForDuplicates(){
  	
	  JavaBeanModelClass[] beanClasses  = mJavaBeanModelData.getModelClasses();
	  Model[] models                    = null;
	  Class typeClass                   = null;
	  StringBuffer buffer               = new StringBuffer();
	  
	  try {
		models = mWebDynproRoot.getModels();
	  } catch (LoadException e) {
		e.printStackTrace();
		return "";
	  }
				
	  if(beanClasses != null && models != null) {
		 for(int i = 0;  i < beanClasses.length; i++) {
			typeClass = beanClasses[i].getTypeClass();
			for(int j = 0; j < models.length; j++) {
				if(typeClass.getPackage() != null
						&& models[j].hasModelClass(typeClass.getPackage().getName(), beanClasses[i].getName())){
					buffer.append(typeClass.getName());
					buffer.append("\n");
				}
			}
		 }
	  }
	    
	 return buffer.toString();
  }
}
