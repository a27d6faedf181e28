package com.sap.ide.webdynpro.modeleditor.relations;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.IDisplayErrorListener;
import com.sap.ide.webdynpro.modeleditor.wizards.relation.creation.ModelRelationWizardData;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * The <code>RelationEditUI</code> can be used to display the user interface for editing/creating
 * a <code>ModelRelation</code>. It is used by wizards and dialogs.
 */ 
public class RelationEditUI {
	
	private final static CoreTextPool mCPool = CoreTextPool.getInstance();
	private final static TextPool mTPool = TextPool.getInstance();
	
	//labels and model object names for error messages
	private final static String MODEL_RELATION = mCPool.getText(128);
	private final static String RELATION_NAME = mTPool.getText(424);
	private final static String SOURCE_ROLE = mTPool.getText(434);
	private final static String TARGET_ROLE = mTPool.getText(435);
	private final static String ROLE_NAME = mTPool.getText(436);
	private final static String MODEL_CLASS = mCPool.getText(127);
	private final static String CARDINALITY = mTPool.getText(437);
	private final static String NAVIGABLE = mTPool.getText(438);
	private final static String AGGREGATION = mTPool.getText(439);
	
	/**
	 * Shared with the wizard or dialog: handlePageCompletion writes validated input back into this
	 * object.
	 */
	private ModelRelationWizardData mData = null; 
	/**
	 * Taken from the data's source model class in the constructor; it is used for the default
	 * relation name and for the target role name check.
	 */
	private ModelClass mModelClass = null; 
	
	private IDisplayErrorListener mDisplayErrorListener;
		
	/**
	 * Compared with 1 to decide whether the three name fields are editable; any other value makes
	 * them read-only.
	 */
	private int mMode;

	private Text mModelRelationNameField = null;
	private Text mSourceRoleNameField = null;
	private Combo mSourceModelClassCombo = null;
	private Combo mSourceCardinalityCombo = null;
	private Button mSourceNavigableBox = null;
	private Button mSourceAggregationBox = null;
	private Text mTargetRoleNameField = null;
	private Combo mTargetModelClassCombo = null;
	private Combo mTargetCardinalityCombo = null;
	private Button mTargetNavigableBox = null;
	private Button mTargetAggregationBox = null;
	
	public RelationEditUI(ModelRelationWizardData data, IDisplayErrorListener displayErrorListener,
			int mode) {
		
		mData = data;
		// The data must not be null and must already carry a source model class, or this line
		// fails.
		mModelClass = mData.getSourceModelClass();
		mDisplayErrorListener = displayErrorListener;
		mMode = mode;
	}
	
	/**
	 * Create all UI elements
	 */ 
	public void initUI(IGridLayoutPane pgrid) {
		
   		// create the relation details group and grid layout info
		IGridLayoutPane gridRelation = PaneFactory.createGridLayoutPane(pgrid.getComposite(), 2);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		((IBasicPane) gridRelation).setLayoutData(data);

	   
   		// target role group
		// create the target role group and grid layout info
		IGridLayoutPane targetRole = PaneFactory.createGridLayoutPaneWithTitle(pgrid.getComposite(), "Target Role", 2); //$NON-NLS-1$
		data = new GridData(GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL);
		((IBasicPane) targetRole).setLayoutData(data);
		
		((ICompoundPane) targetRole).addTextLabel(ROLE_NAME);
		IGridLayoutData layoutData = targetRole.createGridLayoutData(4, 1, true, false);
		// Created before the relation name field, yet TargetRoleNameListener writes to that field.
		// This only works because setting the initial text here happens before the listener is
		// attached.
		mTargetRoleNameField = targetRole.addTextField(mData.getTargetRoleName(), (mMode == EditDialog.MODE_EDIT), layoutData);
		mTargetRoleNameField.addModifyListener(new TargetRoleNameListener());
	
		((ICompoundPane) targetRole).addTextLabel(MODEL_CLASS);
		layoutData = targetRole.createGridLayoutData(4, 1, true, false);
		// The target model class must already be set in the data, since its name preselects the
		// combo.
		mTargetModelClassCombo = targetRole.addComboBox(mData.getTargetModelClassNames(), mData.getTargetModelClass().getName(), true, layoutData);
		mTargetModelClassCombo.addSelectionListener(new TargetClassListener());
	
		((ICompoundPane) targetRole).addTextLabel(CARDINALITY);
		layoutData = targetRole.createGridLayoutData(4, 1, true, false);
		mTargetCardinalityCombo = targetRole.addComboBox(mData.getCardinalityTexts(), mData.getTargetCardinality().getDescriptiveText(), true, layoutData);
		mTargetCardinalityCombo.addSelectionListener(new TargetCardinalityListener());
		
		((ICompoundPane) targetRole).addTextLabel(NAVIGABLE);
		layoutData = targetRole.createGridLayoutData(4, 1, true, false);
		// The layout data built on the line above is not passed to the check box, so it keeps the
		// pane's default layout.
		mTargetNavigableBox = ((ICompoundPane) targetRole).addCheckBox(""); //$NON-NLS-1$
		mTargetNavigableBox.setSelection(mData.getTargetNavigable());
		mTargetNavigableBox.addSelectionListener(new TargetNavigableListener());
		
		((ICompoundPane) targetRole).addTextLabel(AGGREGATION);
		layoutData = targetRole.createGridLayoutData(4, 1, true, false);
		mTargetAggregationBox = ((ICompoundPane) targetRole).addCheckBox(""); //$NON-NLS-1$
		mTargetAggregationBox.setSelection(mData.getTargetAggregation());
		mTargetAggregationBox.addSelectionListener(new TargetAggregationListener());
		
		pgrid.addPlaceholder(10, 10);

   		// source role group
		// create the Source role group and grid layout info
		IGridLayoutPane sourceRole = PaneFactory.createGridLayoutPaneWithTitle(pgrid.getComposite(), "Source Role", 2); //$NON-NLS-1$
		data = new GridData(GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		((IBasicPane) sourceRole).setLayoutData(data);
		
		((ICompoundPane) sourceRole).addTextLabel(ROLE_NAME);
		layoutData = sourceRole.createGridLayoutData(4, 1, true, false);
		mSourceRoleNameField = sourceRole.addTextField(mData.getSourceRoleName(), (mMode == EditDialog.MODE_EDIT), layoutData);
		mSourceRoleNameField.addModifyListener(new SourceRoleNameListener());
	
		((ICompoundPane) sourceRole).addTextLabel(MODEL_CLASS);
		layoutData = sourceRole.createGridLayoutData(4, 1, true, false);
		// The source class is fixed: the combo holds only that one class and is disabled, so it
		// has no listeners and is left out of the tab cycle.
		mSourceModelClassCombo = sourceRole.addComboBox(new String[]{mData.getSourceModelClass().getName()}, mData.getSourceModelClass().getName(), true, layoutData);
		((Control)mSourceModelClassCombo).setEnabled(false);
	
		((ICompoundPane) sourceRole).addTextLabel(CARDINALITY);
		layoutData = sourceRole.createGridLayoutData(4, 1, true, false);
		mSourceCardinalityCombo = sourceRole.addComboBox(mData.getCardinalityTexts(), mData.getSourceCardinality().getDescriptiveText(), true, layoutData);
		mSourceCardinalityCombo.addSelectionListener(new SourceCardinalityListener());
		
		((ICompoundPane) sourceRole).addTextLabel(NAVIGABLE);
		layoutData = sourceRole.createGridLayoutData(4, 1, true, false);
		mSourceNavigableBox = ((ICompoundPane) sourceRole).addCheckBox(""); //$NON-NLS-1$
		mSourceNavigableBox.setSelection(mData.getSourceNavigable());
		mSourceNavigableBox.addSelectionListener(new SourceNavigableListener());
		
		((ICompoundPane) sourceRole).addTextLabel(AGGREGATION);
		layoutData = sourceRole.createGridLayoutData(4, 1, true, false);
		mSourceAggregationBox = ((ICompoundPane) sourceRole).addCheckBox(""); //$NON-NLS-1$
		mSourceAggregationBox.setSelection(mData.getSourceAggregation());
		mSourceAggregationBox.addSelectionListener(new SourceAggregationListener());
		
		pgrid.addPlaceholder(10, 10);
		
		// add relation name to grid relation pane container
		((ICompoundPane) gridRelation).addTextLabel(RELATION_NAME);   //relation name
		layoutData = gridRelation.createGridLayoutData(4, 1, true, false);
		// Created last, after both role groups. The role listeners that refer to it only fire on
		// user edits, so it exists by then.
		mModelRelationNameField = gridRelation.addTextField(mData.getModelRelationName(), (mMode == EditDialog.MODE_EDIT), layoutData); 
		// For a new relation, overwrites the stored relation name with the source class name.
		// Typing a target role later replaces it with "<class>.<role>", so an edited relation name
		// is lost whenever the target role changes.
		if (mData.getModelRelationInfo() == null)
			mModelRelationNameField.setText(mModelClass.getName());
		mModelRelationNameField.addModifyListener(new RelationNameListener());
		
		//define initial focus
		mTargetRoleNameField.setFocus();

		// add traverse listeners for all fields
		mTargetRoleNameField.addTraverseListener(new TargetRoleNameTraverseListener());
		// Tab order is set by hand, because the panes are created in an order that differs from
		// the visual order. The cycle runs: target role name, target class, target cardinality,
		// target navigable, target aggregation, source role name, source cardinality, source
		// navigable, source aggregation, relation name, and back to the start.
		mTargetModelClassCombo.addTraverseListener(new TargetModelClassTraverseListener());
		mTargetCardinalityCombo.addTraverseListener(new TargetCardinalityTraverseListener());
		mTargetNavigableBox.addTraverseListener(new TargetNavigableTraverseListener());
		mTargetAggregationBox.addTraverseListener(new TargetAggregationTraverseListener());
		mSourceRoleNameField.addTraverseListener(new SourceRoleNameTraverseListener());
		// The source class combo is skipped, because it is disabled.
		mSourceCardinalityCombo.addTraverseListener(new SourceCardinalitiyTraverseListener());
		mSourceNavigableBox.addTraverseListener(new SourceNavigableTraverseListener());
		mSourceAggregationBox.addTraverseListener(new SourceAggregationTraverseListener());
		mModelRelationNameField.addTraverseListener(new ModelRelationNameTraverseListener());
	}
	
	class RelationNameListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			handlePageCompletion();
		}
	}

	class SourceRoleNameListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			handlePageCompletion();
		}
	}

	class SourceNavigableListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent e) {
			handlePageCompletion();
		}
	}

	class SourceAggregationListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent e) {
			// if source aggregation is checked, target aggregation is obsolete
			boolean checked = mSourceAggregationBox.getSelection(); 
			if(checked) {
				// Only one side may aggregate. The other box is cleared and disabled, and the
				// traverse listeners then skip it.
				mTargetAggregationBox.setSelection(false);
				((Control)mTargetAggregationBox).setEnabled(false);
			}
			else {
				((Control)mTargetAggregationBox).setEnabled(true);
			}
			handlePageCompletion();
		}
	}

	class SourceCardinalityListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		public void widgetSelected(SelectionEvent e) {
			// Cardinality is written to the data at once, without validation, because any entry in
			// the list is acceptable. A return of -1 (no selection) is passed on unchanged.
			int index = mSourceCardinalityCombo.getSelectionIndex();
			//update data
			mData.setSourceCardinality(index);
		}
	}

	
	class TargetRoleNameListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			
			//update initial model relation name
			mModelRelationNameField.setText(mModelClass.getName() + "." + mTargetRoleNameField.getText()); //$NON-NLS-1$
			
			//check for completion
			handlePageCompletion();
		}
	}

	class TargetClassListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent e) {
			handlePageCompletion();
		}
	}

	class TargetNavigableListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent e) {
			handlePageCompletion();
		}
	}

	class TargetAggregationListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent e) {
			//if target aggregation is checked, source aggregation is obsolete
			boolean checked = mTargetAggregationBox.getSelection(); 
			if(checked) {
				mSourceAggregationBox.setSelection(false);
				((Control)mSourceAggregationBox).setEnabled(false);
			}
			else {
				((Control)mSourceAggregationBox).setEnabled(true);
			}
			handlePageCompletion();
		}
	}

	class TargetCardinalityListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		public void widgetSelected(SelectionEvent e) {
			int index = mTargetCardinalityCombo.getSelectionIndex();
			//update data
			mData.setTargetCardinality(index);
		}
	}

	//define traverse listeners to allow traverse from one control to another
	class TargetRoleNameTraverseListener implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
					mTargetModelClassCombo.setFocus();
					// Cancels SWT's default traversal so that the focus set here is the one that
					// stays.
					event.doit = false;
			}
			
			// TAB backwards
			else if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
				mModelRelationNameField.setFocus();
				event.doit = false;
	       }
		}
	}
	
	class TargetModelClassTraverseListener implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
					mTargetCardinalityCombo.setFocus();
					event.doit = false;
			}
       
			// TAB backwards
			else if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
				mTargetRoleNameField.setFocus();
				event.doit = false;
			}
		}
	}
	
	class TargetCardinalityTraverseListener  implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
        
				mTargetNavigableBox.setFocus();
				event.doit = false;
	       }
	       else {
				// TAB backwards
				if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
	           
					mTargetModelClassCombo.setFocus();
					event.doit = false;
				}
	       }
		}
	}

	class TargetNavigableTraverseListener  implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
				// Aggregation boxes that are disabled cannot take focus, so the tab order falls
				// through to the next control.
				if(((Control)mTargetAggregationBox).isEnabled())
					mTargetAggregationBox.setFocus();
				else
					mSourceRoleNameField.setFocus();
				event.doit = false;
	       }
	       else {
				// TAB backwards
				if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
	           
					mTargetCardinalityCombo.setFocus();
					event.doit = false;
				}
	       }
		}
	}

	class TargetAggregationTraverseListener  implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
        
				mSourceRoleNameField.setFocus();
				event.doit = false;
	       }
	       else {
				// TAB backwards
				if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
	           
					mTargetNavigableBox.setFocus();
					event.doit = false;
				}
	       }
		}
	}

	class SourceRoleNameTraverseListener  implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
        
				mSourceCardinalityCombo.setFocus();
				event.doit = false;
	       }
	       else {
				// TAB backwards
				if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {

					// Mirrors the forward skip in TargetNavigableTraverseListener.
					if(((Control)mTargetAggregationBox).isEnabled())
						mTargetAggregationBox.setFocus();
					else
						mTargetNavigableBox.setFocus();
					event.doit = false;
				}
	       }
		}
	}

	class SourceCardinalitiyTraverseListener  implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
        
				mSourceNavigableBox.setFocus();
				event.doit = false;
	       }
	       else {
				// TAB backwards
				if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
	           
					mSourceRoleNameField.setFocus();
					event.doit = false;
				}
	       }
		}
	}

	class SourceNavigableTraverseListener  implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
				if(((Control)mSourceAggregationBox).isEnabled())
					mSourceAggregationBox.setFocus();
				else
					mModelRelationNameField.setFocus();
				event.doit = false;
	       }
	       else {
				// TAB backwards
				if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
	           
					mSourceCardinalityCombo.setFocus();
					event.doit = false;
				}
	       }
		}
	}

	class SourceAggregationTraverseListener  implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
        
				mModelRelationNameField.setFocus();
				event.doit = false;
	       }
	       else {
				// TAB backwards
				if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
	           
                   mSourceNavigableBox.setFocus();
					event.doit = false;
				}
	       }
		}
	}

	class ModelRelationNameTraverseListener  implements TraverseListener {
		public void keyTraversed(TraverseEvent event) {
			// TAB forward
			if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
	        
				mTargetRoleNameField.setFocus();
				event.doit = false;
	       }
	       else {
				// TAB backwards
				if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
	           
					// Mirrors the forward skip in SourceNavigableTraverseListener.
					if(((Control)mSourceAggregationBox).isEnabled())
						mSourceAggregationBox.setFocus();
					else
						mSourceNavigableBox.setFocus();
					event.doit = false;
				}
	       }
		}
	}

	/**
	 * Validates the user's input and, if it is valid, stores it in the 
	 * wizard data and clears the error message.  
	 */
	private void handlePageCompletion() {
		//set error descriptions according to value 
		if(		isValidRelationName() && 
				isValidSourceRoleName() && 
				isValidTargetRoleName() && 
				isValidNavigability()) {
			
			//update data
			mData.setModelRelationName(mModelRelationNameField.getText());
			mData.setSourceRoleName(mSourceRoleNameField.getText());
			mData.setSourceCardinality(mSourceCardinalityCombo.getSelectionIndex());
			mData.setSourceNavigable(mSourceNavigableBox.getSelection());
			mData.setSourceAggregation(mSourceAggregationBox.getSelection());
			mData.setTargetRoleName(mTargetRoleNameField.getText());
			// Stores the index, so the data's class list must be in the same order as the combo
			// entries.
			mData.setTargetModelClass(mTargetModelClassCombo.getSelectionIndex());
			mData.setTargetCardinality(mTargetCardinalityCombo.getSelectionIndex());
			mData.setTargetNavigable(mTargetNavigableBox.getSelection());
			mData.setTargetAggregation(mTargetAggregationBox.getSelection());
		
			// Null clears any message left by an earlier failed check.
			mDisplayErrorListener.setErrorMessage(null);
		}
	}

	/**
	 * Check if the model relation name is valid 
	 * @return false if the model relation name is invalid
	 */
	private boolean isValidRelationName() {
		String name = mModelRelationNameField.getText();
		if (name.length() > 0) {
			// An empty name is rejected. A name already used in the model is rejected too, unless
			// it is the name of the relation being edited.
			if (!mModelClass.getModel().hasModelRelation(name)
					|| (mData.getModelRelationInfo() != null && name.equals(mData.getModelRelationName()))) {
				return true;
			}
			else {
				mDisplayErrorListener.setErrorMessage(mTPool.getText(5, name));
			}
		}
		else {
			mDisplayErrorListener.setErrorMessage(mTPool.getText(1, MODEL_RELATION));
		}
		return false;
	}

	/**
	 * Check if the source role name is valid 
	 * @return false if the source role name is invalid
	 */
	private boolean isValidSourceRoleName() {
		String name = mSourceRoleNameField.getText();
		// Reads navigability from the check box's current state.
		if(mSourceNavigableBox.getSelection()) {
			if(name.length() > 0) {
				// Searches the target class for the source role name. The role is defined on the
				// target class's side.
				ModelRelationRole role = ModelClassService.getTargetRole(mData.getTargetModelClass(), name);
				if(role != null) {
					
					//there may be a role with the same name, however, there might be some intentions with that
					//so, first check for copy/modify operation. if it's a copy, a role with the same name (in the target
					//class) is of course an error, in case of modify, it might be ok if it's the same role
					if((mData.getModelRelationInfo() == null)
					  ||
			           !(  (mData.getModelRelationInfo() != null)
			             &&(mData.getModelRelationInfo().getTargetRole() == role)
			             ||(mData.getModelRelationInfo().getSourceRole() == role))) {
							mDisplayErrorListener.setErrorMessage(mTPool.getText(8, name));
					return false;
					}
				}
			}	
			else
			{
				mDisplayErrorListener.setErrorMessage(mTPool.getText(1, SOURCE_ROLE));
				return false;
			}
			
		}
		return true;
	}

	/**
	 * Check if the target role name is valid 
	 * @return false if the target role name is invalid
	 */
	private boolean isValidTargetRoleName() {
		String name = mTargetRoleNameField.getText();
		if(mTargetNavigableBox.getSelection()) {
			if(name.length() > 0) {
				// The target role name is searched on the source class.
				ModelRelationRole role = ModelClassService.getTargetRole(mModelClass, name);
				if(role != null) {
					//there may be a role with the same name, however, there might be some intentions with that
					//so, first check for copy/modify operation. if it's a copy, a role with the same name (in the source
					//class) is of course an error. in case of modify, it might be ok if it's the same role
					if((mData.getModelRelationInfo() == null)
					  ||
			           !(  (mData.getModelRelationInfo() != null)
			             &&(mData.getModelRelationInfo().getTargetRole() == role)
			             ||(mData.getModelRelationInfo().getSourceRole() == role))) {
						mDisplayErrorListener.setErrorMessage(mTPool.getText(8, name));
						return false;
					}
				}
			}	
			else
			{
				mDisplayErrorListener.setErrorMessage(mTPool.getText(1, TARGET_ROLE));
				return false;
			}
			
		}
		return true;
	}

	/**
	 * Check if the relation is navigable or aggregating from at least one side
	 * @return false if no side is navigable or aggregating.
	 */
	private boolean isValidNavigability() {
		// At least one of the four boxes must be checked. Aggregation alone counts as valid even
		// when neither side is navigable.
		if (    !mSourceNavigableBox.getSelection() 
				&& !mTargetNavigableBox.getSelection()
				&& !mSourceAggregationBox.getSelection() 
				&& !mTargetAggregationBox.getSelection()) {
			mDisplayErrorListener.setErrorMessage(mTPool.getText(20));
			return false;
		}
		return true;
	}


}
