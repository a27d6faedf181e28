package com.sap.ide.webdynpro.modeleditor.wizards.relation.creation;

import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.relations.RelationEditUI;
import com.sap.ide.webdynpro.modeleditor.wizards.ModelEditorWizardPage;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page for model relations.
 *
 */

public class ModelRelationWizardPage extends ModelEditorWizardPage {

	/** Ide Text pool for UI elements. */
	private static final TextPool mTPool = TextPool.getInstance();

	// title fields
	/** title: comes from TextPool */
	private static final String TITLE = mTPool.getText(307);
	/** description: comes from TextPool */
	private static final String DESCRIPTION = mTPool.getText(206);

	// UI vars
	private final static String pageName = TITLE;
	private final static String pageTitle = TITLE;
	private final static String pageDescription = DESCRIPTION;

	// data fields
	private ModelRelationWizardData mModelRelationWizardData = null;
	
	/**
	 * Constructor.
	 * 
	 * @param modelRelationWizardData wizard data
	 */
	public ModelRelationWizardPage(ModelRelationWizardData modelRelationWizardData) {
		super(pageName);
		setTitle(pageTitle);
		setDescription(pageDescription);
		// The page starts incomplete, so Finish stays disabled until the relation editor marks the
		// page complete.
		setPageComplete(false);
	    // Set banner
	    ImageDescriptor imageDescriptor = SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_RELATION_BANNER);
	    setImageDescriptor(imageDescriptor);
		
	    this.mModelRelationWizardData = modelRelationWizardData;
	    
	}
	
	/**
	 * Create the control elements.
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The root composite is registered with setControl before any children are added, as the
		// wizard requires a control for every page.
		Composite rootComposite = new Composite(parent, SWT.NONE);

		rootComposite.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		rootComposite.setLayoutData(gd);
		rootComposite.setFont(parent.getFont());
		setControl(rootComposite);

		IGridLayoutPane baseGrid = PaneFactory.createGridLayoutPane(rootComposite, 1);
		GridData baseGridData = new GridData(GridData.FILL_BOTH);
		baseGrid.setLayoutData(baseGridData);
		
		// The editor UI gets the shared data object and this page, so it can store choices and
		// update page completion; it is opened in create mode.
		RelationEditUI modelRelationEditorPage = new RelationEditUI(this.mModelRelationWizardData, this, EditDialog.MODE_CREATE);
		modelRelationEditorPage.initUI(baseGrid);
	}
}
