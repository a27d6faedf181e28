/*
 * Validates a Web Dynpro model's metadata and records each problem as an entry in the caller's
 * CheckResult, under IDs composed from the namespace constants. When the model has a type, check
 * tests the logical dictionary and validates each relation through checkModelRelation. It then
 * hands every model class to ModelClassChecker, compares cross-model references with the declared
 * used models, and runs checkConfigurationModel for the runtime repository type. A model without a
 * type gets only a missing-type entry. The class holds no fields besides its static constants, so
 * one shared instance serves all callers.
 */
package com.sap.ide.cmi.checklayer.internal;

import com.sap.ide.cmi.checklayer.CmiCheckerProvider;
import com.sap.ide.cmi.checklayer.Messages;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.model.ModelService;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;

public final class ModelChecker implements IDevelopmentObjectChecker {

	/**
	 * Created eagerly when the class loads; the private-free default constructor is never called
	 * elsewhere in these files.
	 */
	private static final ModelChecker mInstance = new ModelChecker();
	
	public static ModelChecker getInstance() {
    	return mInstance;
    }
	
	private static final String MODEL_TYPE_RUNTIME_REPOSITORY = "RuntimeRepository";

	/**
	 * Yields "cmi.model.", so for example the next constant becomes
	 * "cmi.model.MissingLogicalDictionary".
	 */
	private static final String ID_NAMESPACE_MODEL = CmiCheckerProvider.CHECK_ID_NAMESPACE_CMI + ".model.";
	private static final String ID_NAMESPACE_MODEL_MISSING_LOGICAL_DICTIONARY = ID_NAMESPACE_MODEL + "MissingLogicalDictionary";
	private static final String ID_NAMESPACE_MODEL_MISSING_USED_MODEL = ID_NAMESPACE_MODEL + "MissingUsedModel";
	private static final String ID_NAMESPACE_MODEL_MISSING_MODELTYPE = ID_NAMESPACE_MODEL + "MissingModelType";
	private static final String ID_NAMESPACE_MODEL_RELATION = ID_NAMESPACE_MODEL + "relation.";
	private static final String ID_NAMESPACE_MODEL_RELATION_MISSING_ROLE = ID_NAMESPACE_MODEL_RELATION + "MissingRole";
	private static final String ID_NAMESPACE_MODEL_RELATION_ROLE  = ID_NAMESPACE_MODEL_RELATION + "role.";
	private static final String ID_NAMESPACE_MODEL_RELATION_ROLE_MISSING_MODELCLASS = ID_NAMESPACE_MODEL_RELATION_ROLE + "MissingModelClass";
	/**
	 * Composes to "cmi.model.relation.role.NoRoleNavigable".
	 */
	private static final String ID_NAMESPACE_MODEL_RELATION_ROLE_NOT_NAVIGABLE = ID_NAMESPACE_MODEL_RELATION_ROLE + "NoRoleNavigable";	
	
	/**
	 * Built from ".modeltypes", so the next constant reads
	 * ".modeltypes.configurationmodel.VersionableModelclassMustNotBeAggregated.".
	 */
	private static final String ID_NAMESPACE_CONFIGURATION_MODEL= CmiCheckerProvider.CHECK_ID_NAMESPACE_CMI_MODELTYPES + ".configurationmodel.";
	private static final String ID_NAMESPACE_CONFIGURATION_MODEL_VERSIONABLE_MODELCLASS_MUST_NOT_BE_AGGREGATED = ID_NAMESPACE_CONFIGURATION_MODEL + "VersionableModelclassMustNotBeAggregated.";
	
	
	
	/**
	 * Objects that are not a Model are ignored and add nothing to result; deep and context are
	 * passed on unchanged to the nested checks.
	 */
	public void check(ICheckContext context, DevelopmentObject object, boolean deep, CheckResult result) {
		
		if (object instanceof Model) {

			Model model = (Model)object;
			// The model is registered as checked before any entry is added, even when it turns out
			// to have no type.
			result.addCheckedMDO(model);

			ModelType modelType = model.getModelType();
    		if (modelType != null) {
    			
    			// Missing Logical Dictionary
    			if (modelType.getStructureBindingEnabled()) {    				
    				// Only models whose type enables structure binding need a logical dictionary;
    				// others skip this test.
    				if (!model.hasLogicalDictionary()) {
	    				result.addEntry(ID_NAMESPACE_MODEL_MISSING_LOGICAL_DICTIONARY, 
	    						model, 0, model, "logicalDictionary",
	    						Messages.getString("CommonModelChecklayerPlugin.ModelChecker.InconsistentMetadataDictionaryMissing_XMSG"), "", null);
	    			}
    			}
    			
    			// check the model relations
    			ModelRelation[] relations = model.getModelRelations();
    			// Each relation is validated for role count, role classes and navigability before
    			// the cross-model pass below reuses the same array.
    			for (int i = 0; i < relations.length; i++) {
    				checkModelRelation(relations[i], deep, result);
    			}

    			// check the model classes
    			ModelClass[] modelClasses = model.getModelClasses();
    			for (int i = 0; i < modelClasses.length; i++) {
    				// Class checks write into the same result, so a model check also collects
    				// every property and parameter entry of its classes.
    				ModelClassChecker.getInstance().check(context, modelClasses[i], deep, result);
    			}
    			
    			// check referenced source models
    			if (modelType.getDependenciesAllowed()) {
    				// The models this model declares as used; a relation or superclass that
    				// reaches into another model is valid only if that model appears here.
    				Model[] referencedModels = ModelService.getUsedModels(model);
    				for (int i = 0; i  < relations.length; i++) {
    					ModelRelationRole[] roles = relations[i].getModelRelationRoles();
    					// Relations without exactly two roles are skipped here because
    					// checkModelRelation has already reported them.
    					if (roles.length == 2) {
    						// Picks the far end of the relation: if role 0's class belongs to this
    						// model, role 1's class is taken instead. Example: a relation from A
    						// in model M to B in model N yields B, so N must be among the used
    						// models.
    						ModelClass usedModelClass = roles[0].getModelClass();
    						if (usedModelClass != null && model.equals(usedModelClass.getModel())) {
    							usedModelClass = roles[1].getModelClass();    								
    						}
    						if (usedModelClass != null) {
    							Model usedModel = usedModelClass.getModel();    							
    							boolean valid = false;
    							// No entry when both ends lie in this model or the far class has
    							// no model.
    							if (usedModel != null && !model.equals(usedModel)) {
    								for (int j = 0; j < referencedModels.length; j++) {
    									if (usedModel.equals(referencedModels[j])) {
    										valid = true;
    										break;
    									}
    								}
    								if (!valid) {
    									result.addEntry(ID_NAMESPACE_MODEL_MISSING_USED_MODEL, 
	    									model, 0, model, "usedModel", 
	    									Messages.getString("CommonModelChecklayerPlugin.ModelChecker.FoundCrossModelUseModelRelations_XMSG", 
	    											new String[]{usedModel.getQualifiedName(), model.getName(), relations[i].getName()}), "", null);
	    								// Leaves the relation loop, so this pass adds at most one
	    								// cross-model relation entry per call.
	    								break;
    								}
    								
    							}
    						}    						
    					}
    				}
    				// Second pass: a superclass from another model also needs that model among the
    				// used models.
    				for (int i = 0; i  < modelClasses.length; i++) {
    					ModelClass superClass = (ModelClass) modelClasses[i].getSuperClass();
    					if (superClass != null) {
    						Model usedModel = superClass.getModel();
    						if (!model.equals(usedModel)) {
    							boolean valid = false;
    							// No break here, but valid stays true once any used model matches.
    							for (int j = 0; j < referencedModels.length; j++) {
									if (usedModel.equals(referencedModels[j])) {
										valid = true;
									}
								}
    							if (!valid) {
    								result.addEntry(ID_NAMESPACE_MODEL_MISSING_USED_MODEL, 
	    									model, 0, model, "usedModel", 
	    									Messages.getString("CommonModelChecklayerPlugin.ModelChecker.FoundCrossModelAssociationUseModelClass_XMSG", 
	    											new String[]{usedModel.getQualifiedName(), model.getName(), modelClasses[i].getName()}), "", null);
	    							// As above, only the first class with an undeclared superclass
	    							// model is reported.
	    							break;
    							}
    												
    						}
    					}
    				}
    			}    			
    			
    			
    			// Exact, case-sensitive comparison with "RuntimeRepository".
    			if (modelType.getName().equals(MODEL_TYPE_RUNTIME_REPOSITORY)) {
	    			checkConfigurationModel(model, deep, result);
    			}
    			
			}  else {	
				// model without modeltype can not be checked
				result.addEntry(ID_NAMESPACE_MODEL_MISSING_MODELTYPE, 
						model, 0, model, "modelType",
						Messages.getString("CommonModelChecklayerPlugin.ModelChecker.InconsistentMetadataModelTypeMissing_XMSG"), "", null);				
			}
			
		}
	}
	
	/**
	 * A null relation is ignored. With exactly two roles, each role must have a model class and at
	 * least one must be navigable; any other count yields a single missing-role entry instead.
	 */
	private void checkModelRelation(ModelRelation relation, boolean deep, CheckResult result) {
		
		if (relation != null) {
			if (relation.getModelRelationRoleCount() == 2) {
			
				ModelRelationRole[] roles = relation.getModelRelationRoles();
				for (int i = 0; i < roles.length; i++) {
					if (!roles[i].hasModelClass()) {
						result.addEntry(ID_NAMESPACE_MODEL_RELATION_ROLE_MISSING_MODELCLASS, 
								roles[i], 0, roles[i], "modelClass",
								Messages.getString("CommonModelChecklayerPlugin.ModelChecker.InconsistentMetadataModelTypeMissing_XMSG"), "", null);
					}
				}
				
				// at least one role must be navigable
				if ((!roles[0].getNavigable() && !roles[1].getNavigable())) {
					// Unlike the other entries in this class, this one passes 1 as the third
					// argument.
					result.addEntry(ID_NAMESPACE_MODEL_RELATION_ROLE_NOT_NAVIGABLE, 
							relation, 1, relation, "modelRelationRoles",
							Messages.getString("CommonModelChecklayerPlugin.ModelChecker.AtleastOneRoleNavigable_XMSG"), "", null);
				}
			
			} else {
				result.addEntry(ID_NAMESPACE_MODEL_RELATION_MISSING_ROLE, 
						relation, 0, relation,
						"modelRelationRoles",
						Messages.getString("CommonModelChecklayerPlugin.ModelChecker.InconsistentMetadataModelRelationRoleMissing_XMSG"), "", null);
			}
		}
	}		
	
	// checks for models of the runtime repository model type
	private static void checkConfigurationModel(Model model, boolean deep, CheckResult result) {

		// For each non-null relation with two roles, flags an aggregation whose target class has
		// its isVersionable setting true.
		ModelRelation[] relations = model.getModelRelations();
		for (int i = 0; i < relations.length; i++) {
			
			if (relations[i] != null) {				
				ModelRelationRole[] roles = relations[i].getModelRelationRoles();
				if (roles.length == 2) {
					// Role 0 aggregating over role 1's versionable class is tested first; the
					// else-if tests the mirror case, so a relation gets at most one entry even if
					// both directions match. The message names the target role and the other
					// side's class, or an empty string when that role has no class.
					if (roles[0].getAggregate() && roles[1].hasModelClass() && ModelClassService.valueOfSettingAsBoolean(roles[1].getModelClass(), "isVersionable")) {
						// aggregation to versionable model class not allowed!								
						result.addEntry(ID_NAMESPACE_CONFIGURATION_MODEL_VERSIONABLE_MODELCLASS_MUST_NOT_BE_AGGREGATED,
								relations[i], 0, relations[i], "modelRelation",							
								Messages.getString("CommonModelChecklayerPlugin.ModelChecker.VersionableModelClassNotAggregatable_XMSG", 
										new String[]{roles[1].getName(), roles[0].hasModelClass() ? roles[0].getModelClass().getName() : ""}),
								Messages.getString("CommonModelChecklayerPlugin.ModelChecker.DefineModelRelAsAssociation_XMSG"), null);

					} else if (roles[1].getAggregate() && roles[0].hasModelClass() && ModelClassService.valueOfSettingAsBoolean(roles[0].getModelClass(), "isVersionable")) {
						// aggregation to versionable model class not allowed!
						result.addEntry(ID_NAMESPACE_CONFIGURATION_MODEL_VERSIONABLE_MODELCLASS_MUST_NOT_BE_AGGREGATED,
								relations[i], 0, relations[i], "modelRelation", 
								Messages.getString("CommonModelChecklayerPlugin.ModelChecker.VersionableModelClassNotAggregatable_XMSG", 
										new String[]{roles[0].getName(), roles[1].hasModelClass() ? roles[1].getModelClass().getName() : ""}),
								Messages.getString("CommonModelChecklayerPlugin.ModelChecker.DefineModelRelAsAssociation_XMSG"),
								null);
					}
				}			
			}				
		}
		
	}
}
