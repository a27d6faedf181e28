/*
 * Dialog for editing an existing model relation, or copying it in copy mode. Its user area is
 * built by RelationEditUI on a fresh ModelRelationWizardData. The chosen cardinalities,
 * navigability, aggregation and target class are then read back through getters that forward to
 * that data.
 */
package com.sap.ide.webdynpro.modeleditor.relations;

import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.wizards.relation.creation.ModelRelationWizardData;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelRelationInfo;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.layout.GridData;

public class RelationEditDialog extends EditDialog {
    
    /**
     * The titles and description are looked up once, when the class is loaded.
     */
    private static final String TITLE_EDIT = TextPool.getInstance().getText(348);
    
    private static final String TITLE_COPY = TextPool.getInstance().getText(349);
    
    private static final String DESCRIPTION = TextPool.getInstance().getText(226);
    
    /**
     * Column count handed to the EditDialog constructor for the dialog's grid.
     */
    private static final int COLUMNS = 3;
     
    private ModelRelationWizardData mData = null;
    
    private ModelClass mModelClass = null;
        
    private ModelRelationInfo mModelRelationInfo = null;
    
    private ModelRelation mRelation = null;
    
    private int mMode;

    public RelationEditDialog(ModelRelationInfo modelRelationInfo, int mode) {
        // MODE_COPY selects the copy title; any other mode gets the edit title.
        super((mode == MODE_COPY ? TITLE_COPY : TITLE_EDIT), DESCRIPTION, COLUMNS, mode);
        mModelRelationInfo = modelRelationInfo;
        // modelRelationInfo must be non-null; the relation and its source class are taken from it.
        mRelation = mModelRelationInfo.getModelRelation();
        mModelClass = mModelRelationInfo.getSourceModelClass();
        mMode = mode;
    }
    
    protected void initUserArea( IGridLayoutPane glp ) {        
    	// The data is created here, not in the constructor, so every getter below needs
    	// initUserArea to have run first.
    	mData = new ModelRelationWizardData(mModelRelationInfo);
        // A nested single-column grid that fills both directions holds everything RelationEditUI
        // adds.
        IGridLayoutPane baseGrid = ((ICompoundPane) glp).addGridLayoutPane(1);
        GridData baseGridData = new GridData( GridData.FILL_BOTH );
        baseGrid.setLayoutData(baseGridData);
        // The dialog passes itself to RelationEditUI, together with the shared data and the mode.
        RelationEditUI ui = new RelationEditUI(mData, this, mMode); 
        ui.initUI(baseGrid);
    }
    
    /**
     * Each of the getters from here down returns the value currently held in mData, as left by the
     * user's edits in RelationEditUI.
     */
    public CardinalityEnum getSourceCardinality(){
    	return mData.getSourceCardinality();
    }
    
    public CardinalityEnum getTargetCardinality(){
    	return mData.getTargetCardinality();
    }
    
    public boolean getSourceNavigable(){
    	return mData.getSourceNavigable();
    }
    
    public boolean getTargetNavigable(){
    	return mData.getTargetNavigable();
    }
    
    public boolean getSourceAggregation(){
    	return mData.getSourceAggregation();
    }
    
    public boolean getTargetAggregation(){
    	return mData.getTargetAggregation();
    }
    
    public ModelClass getTargetModelClass(){
    	return mData.getTargetModelClass();
    }
}
