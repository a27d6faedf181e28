/*
 * Adds one new association to a control as an undoable EMF command. The constructor keeps the
 * editor, the target reference and the control. prepare always returns true. doExecute creates an
 * association with a unique name, a fixed type and a fixed cardinality, adds it through an
 * AddCommand inside a CompoundCommand on the editor's command stack, and then remembers it.
 * getCreatedAssocation hands that object back to the caller.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Association;
import com.sap.ide.ui5.ctrl.metamodel.library.Cardinality;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.EMFUtils;
import com.sap.ide.ui5.services.creation.IControlAssociationCreationService;
import com.sap.ide.ui5.services.ui.editors.AbstractEditor;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Service to add new association to a control
 * 
 */
public class ControlAssociationCreationService extends AbstractService implements IControlAssociationCreationService {

	/**
	 * Null until doExecute completes; it is set only after the command has run.
	 */
	private Association mCreatedAssocation;
	private final Control mControl;
	private final AbstractEditor<Control> mEditorPart;
	private final EReference mFeature;

	public ControlAssociationCreationService(final AbstractEditor<Control> editorPart, final EReference feature, final Control parent) {
		mEditorPart = editorPart;
		mFeature = feature;
		mControl = parent;
	}

	@Override
	protected void doExecute() {
		final CompoundCommand compoundCommand = new CompoundCommand();
		final EditingDomain editingDomain = mEditorPart.getEditingDomain();

		final Association association = LibraryFactory.eINSTANCE.createAssociation();
		// The uniqueness check reads the Name attribute of mControl.getAssociations(), so the
		// default "newAssociation" is varied by EMFUtils when that name is already taken.
		association.setName(EMFUtils.createNewUniqueStringValue(mControl.getAssociations(), LibraryPackage.eINSTANCE.getAssociation_Name(), "newAssociation"));
		association.setType("sap.ui.core/Control");
		association.setCardinality(Cardinality._01);

		// The command targets mFeature on mControl; nothing changes in the model until the command
		// stack executes it.
		final Command addAggregationCommand = AddCommand.create(editingDomain, mControl, mFeature, association);
		compoundCommand.append(addAggregationCommand);
		// Executing on the editing domain's stack makes the addition undoable.
		editingDomain.getCommandStack().execute(compoundCommand);

		// Holds the same object that is now contained in the control.
		this.mCreatedAssocation = association;
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	public Association getCreatedAssocation() {
		return this.mCreatedAssocation;
	}
}
