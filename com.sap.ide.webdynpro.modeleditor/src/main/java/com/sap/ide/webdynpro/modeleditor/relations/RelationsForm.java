package com.sap.ide.webdynpro.modeleditor.relations;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.AbstractSectionForm;
import com.sap.ide.webdynpro.modeleditor.AbstractTableModel;
import com.tssap.util.ui.glpc.section.TableSection;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

/**
 * The <code>RelationsForm</code> extends from <code>AbstractSectionForm</code>
 * to provide a form with a relations section.
 */
public class RelationsForm extends AbstractSectionForm {

	/** The relations section perform the section ui. */
	private RelationsSection mSection;

	/**
	 * Creates a new RelationsForm for the specified model class.
	 * @param modelClass the model class whose relations are shown
	 */
	public RelationsForm(ModelClass modelClass) {
		// Title text, one column, true; the model class is handed to the base form.
		super(mTextPool.getText(334), 1, true, modelClass);
	}

    /**
     * The section fills the space and grabs it both ways. The trailing placeholder grabs only
     * horizontally, so the section stays at the top.
     */
    public void initSectionForm(IGridLayoutPane pgrid) {
    	
        //initalize relations section
    	mSection = new RelationsSection(getModelClass());
      
    	// create the relations section and grid layout info  
    	IGridLayoutData data = pgrid.createGridLayoutData(4, 4, true, true, 1, 1);
    	// The section must be created before it is added, since updateUI relies on mSection.
    	pgrid.addGridLayoutPaneContainer(mSection, data);
        
        //add empty region to force compression of relations section to top of container
        data = pgrid.createGridLayoutData(4, 4, true, false);
        pgrid.addPlaceholder(data);
    }

    
  //updates ui
    public void updateUI() {
    	((AbstractTableModel)((TableSection)mSection).getTableModel()).refresh();
    }
}
