package com.sap.ide.webdynpro.modeleditor.wizards.relation.creation;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.checklayer.model.ModelHelper;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelRelationInfo;

import java.util.List;

/**
 * Container for model relation data.
 */

public class ModelRelationWizardData {
	
	// enumeration vars
	private CardinalityEnum mEnum = null;
	private CardinalityEnum[] mCardinalities = null;
	private String[] mCardinalityTexts = null;
	private String[] mTargetModelClassNames = null;
	private ModelClass[] mTargetModelClasses = null;
	
	// relation vars
	private ModelRelationInfo mModelRelationInfo = null;
	
	// fields to control selected choices by end user in relation editor 
	private String mModelRelationName = "";
	private String mSourceRoleName = "Source";
	private String mTargetRoleName = "";
	private ModelClass mSourceModelClass = null;
	private ModelClass mTargetModelClass = null;
	private CardinalityEnum mSourceCardinality = null;
	private CardinalityEnum mTargetCardinality = null;
	private boolean mSourceNavigable = false;
	private boolean mTargetNavigable = false;
	private boolean mSourceAggregation = false;
	private boolean mTargetAggregation = false;

	/**
	 * Constructor for new relation.
	 * 
	 * @param selectedModelClass selected model class
	 */
	public ModelRelationWizardData(ModelClass selectedModelClass) {
		initializeData(selectedModelClass);
	}

	/**
	 * Constructor for change relation.
	 * 
	 * @param modelRelationInfo model relation info
	 */
	public ModelRelationWizardData(ModelRelationInfo modelRelationInfo) {
		// initialize intern model relation data
		initializeData(modelRelationInfo.getSourceModelClass());
		
		// Only this constructor sets mModelRelationInfo, so a non-null value marks edit mode and
		// null marks creation.
		this.mModelRelationInfo = modelRelationInfo;
		this.mModelRelationName = modelRelationInfo.getName();
		
		// intialize model relation data from model relation
		ModelRelationRole sourceRole = modelRelationInfo.getSourceRole();
		// The role is cast to MetamodelObject to reach getName, so every role passed in must also
		// be a MetamodelObject or a ClassCastException is thrown.
		this.mSourceRoleName = ((MetamodelObject) sourceRole).getName();
		this.mSourceNavigable = sourceRole.getNavigable();
		this.mSourceAggregation = sourceRole.getAggregate();
		// Values read from the existing relation overwrite the defaults that initializeData chose,
		// so initializeData must run first.
		this.mSourceCardinality = sourceRole.getCardinality();
		ModelRelationRole targetRole = modelRelationInfo.getTargetRole();
		this.mTargetRoleName = ((MetamodelObject) targetRole).getName();
		this.mTargetModelClass = targetRole.getModelClass();
		this.mTargetNavigable = targetRole.getNavigable();
		this.mTargetAggregation = targetRole.getAggregate();
		this.mTargetCardinality = targetRole.getCardinality();
	}
	
	/**
	 * Initialize the model relation data structure.
	 * 
	 * @param selectedModelClass selected model class
	 */
	private void initializeData(ModelClass selectedModelClass) {
		// store model class
		this.mSourceModelClass = selectedModelClass;
		
		// load cardinalities
		List cardinalities = com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum.getValues();
		// remove CARDINALITY_NONE from list
		cardinalities.remove(com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum.NONE);
		
		// initialize cardinalities field
		this.mCardinalities = (CardinalityEnum[])cardinalities.toArray(new CardinalityEnum[cardinalities.size()]);
		// Both sides default to the first remaining cardinality; this throws
		// ArrayIndexOutOfBoundsException if NONE was the only value.
		this.mSourceCardinality = this.mCardinalities[0];
		this.mTargetCardinality = this.mCardinalities[0];
		this.mCardinalityTexts = new String[this.mCardinalities.length];
		
		// load cardinalities descriptive text
		for (int i = 0; i < this.mCardinalities.length; i++) {
			this.mCardinalityTexts[i] = this.mCardinalities[i].getDescriptiveText(); 
		}
		
		// load model classes and interfaces for target field
		this.mTargetModelClasses = ModelHelper.getModelClassesAndInterfaces(this.mSourceModelClass.getModel(), true);
		// Names are kept index-aligned with mTargetModelClasses, so a combo selection index maps
		// directly to the class at that index.
		this.mTargetModelClassNames = getModelClassNames(this.mTargetModelClasses);
		// The first class is the default target; an empty result throws
		// ArrayIndexOutOfBoundsException.
		this.mTargetModelClass = this.mTargetModelClasses[0];
	}
	
	/**
	 * Return array of cardinalities descriptive text.
	 * @return empty array if no cardinalities were found, otherwise a array of string.
	 */
	public String[] getCardinalityTexts() {
		return this.mCardinalityTexts;
	}
	
	/**
	 * Return name of model relation.
	 * @return empty string if no model relation name was specified, otherwise the user entered string.
	 */
	public String getModelRelationName() {
		return this.mModelRelationName;
	}
	
	/**
	 * Set the specified model relation name. 
	 * @param modelRelationName model relation name to be set
	 */
	public void setModelRelationName(String modelRelationName) {
		this.mModelRelationName = modelRelationName;
	}
	
	/**
	 * If relation wizard data is used for change relation, the model relation info instance is returned,
	 * otherwise <code>null</code> is returned when creating a new relation.
	 * @return null if used for "new relation", and not null if used for "edit relation"
	 */
	public ModelRelationInfo getModelRelationInfo() {
		return this.mModelRelationInfo;
	}
	
	/**
	 * Return the entered source role name.
	 * 
	 * @return if source role name wasn't entered, then "Source" is returned, otherwise the 
	 *         entered text is returned.
	 */
	public String getSourceRoleName() {
		return this.mSourceRoleName;
	}

	/**
	 * Set the selected role name of source side.
	 * 
	 * @param sourceRoleName source role name
	 */
	public void setSourceRoleName(String sourceRoleName) {
		this.mSourceRoleName = sourceRoleName;
	}
	
	/**
	 * Get the source model class.
	 * 
	 * @return source model class
	 */
	public ModelClass getSourceModelClass() {
		return this.mSourceModelClass;
	}
	
	/**
	 * Get the source cardinality.
	 * 
	 * @return source cardinality
	 */
	public CardinalityEnum getSourceCardinality() {
		return this.mSourceCardinality;
	}
	
	/**
	 * Set the selected source cardinality.
	 * @param index index position of selected source cardinality
	 */
	public void setSourceCardinality(int index) {
		// Out-of-range indices, such as -1 for no selection, are ignored and keep the previous
		// cardinality.
		if (index >= 0 && index < this.mCardinalities.length) {
			this.mSourceCardinality = this.mCardinalities[index];
		}
	}
	
	/**
	 * Return the source navigable property.
	 * @return source navigable property
	 */
	public boolean getSourceNavigable() {
		return this.mSourceNavigable;
	}
	
	/**
	 * Set the source navigable property.
	 * @param sourceNavigable source navigable property
	 */
	public void setSourceNavigable(boolean sourceNavigable) {
		this.mSourceNavigable = sourceNavigable;
	}
	
	/**
	 * Is source aggregation between the classes?
	 * @return true if source aggregation is enabled otherwise false.
	 */
	public boolean getSourceAggregation() {
		return this.mSourceAggregation;
	}
	
	/**
	 * Set the source aggregation.
	 * @param sourceAggregation source aggregation
	 */
	public void setSourceAggregation(boolean sourceAggregation) {
		this.mSourceAggregation = sourceAggregation;
	}
	
	/**
	 * Return the names of target model classes.
	 * @return string array with target model classes names
	 */
	public String[] getTargetModelClassNames() {
		return this.mTargetModelClassNames;
	}
	
	/**
	 * Return the target role name.
	 * @return empty string if no name was specified, otherwise the target role name.
	 */
	public String getTargetRoleName() {
		return this.mTargetRoleName;
	}
	
	/**
	 * Set specified target role name.
	 * @param targetRoleName target role name
	 */
	public void setTargetRoleName(String targetRoleName) {
		this.mTargetRoleName = targetRoleName;
	}
	
	/**
	 * Return the selected target model class.
	 * @return selected model class for target from model relation wizard page
	 */
	public ModelClass getTargetModelClass() {
		return this.mTargetModelClass;
	}
	
	/**
	 * Set the target model class based on the selected index position.
	 * @param targetModelClassIndex index of selected target model class
	 */
	public void setTargetModelClass(int targetModelClassIndex) {
		// An invalid index leaves the current target unchanged rather than clearing it.
		if (targetModelClassIndex >= 0 && targetModelClassIndex < this.mTargetModelClasses.length) {
			this.mTargetModelClass = this.mTargetModelClasses[targetModelClassIndex];
		} 
	}
	
	/**
	 * Return the target model class based on the specified index.
	 * @param index index of selected target model class
	 * @return <code>null</code> if specified index no available, otherwise the target model class at specified index position.
	 */
	public ModelClass getTargetModelClass(int index) {
		if (index >= 0 && index < this.mTargetModelClasses.length) {
			return this.mTargetModelClasses[index];
		} else {
			// Unlike the setter, an invalid index yields null here, so callers must check for it.
			return null;
		}
	}
	
	/**
	 * Return the selected target cardinality. 
	 * 
	 * @return selected cardinality for target from model relation wizard page
	 */
	public CardinalityEnum getTargetCardinality() {
		return this.mTargetCardinality;
	}
	
	/**
	 * Set the target cardinality based on the specified index position.
	 * @param tarrgetCardinalityIndex index of selected target cardinality
	 */
	public void setTargetCardinality(int tarrgetCardinalityIndex) {
		if (tarrgetCardinalityIndex >= 0 && tarrgetCardinalityIndex < this.mCardinalities.length) {
			this.mTargetCardinality = this.mCardinalities[tarrgetCardinalityIndex];
		}
	}
	
	/**
	 * Return the target navigable property. 
	 * @return target navigable property
	 */
	public boolean getTargetNavigable() {
		return this.mTargetNavigable;
	}
	
	/**
	 * Set target navigable property.
	 * @param targetNavigable target navigable property.
	 */
	public void setTargetNavigable(boolean targetNavigable) {
		this.mTargetNavigable = targetNavigable;
	}
	
	/**
	 * Is <code>true</code> if target aggregation is enabled.
	 * @return true if target aggregation is enabled
	 */
	public boolean getTargetAggregation() {
		return this.mTargetAggregation;
	}
	
	/**
	 * Set the target aggregation.
	 * @param targetAggregation target aggregation
	 */
	public void setTargetAggregation(boolean targetAggregation) {
		this.mTargetAggregation = targetAggregation;
	}
	
	/**
	 * Return list of model class names.
	 * 
	 * @param modelRelationClasses list of model relation classes
	 * @return array with names of specified model classes
	 */
	public static String[] getModelClassNames(ModelClass[] modelRelationClasses) {
		// The result has the same length and order as the input; an empty array gives an empty
		// array, and every element must be a MetamodelObject.
		String[] modelClassNames = new String[modelRelationClasses.length];

		for (int i=0; i < modelRelationClasses.length; i++) {
			modelClassNames[i] = ((MetamodelObject) modelRelationClasses[i]).getName();
		}
		
		return modelClassNames;
	}
}
