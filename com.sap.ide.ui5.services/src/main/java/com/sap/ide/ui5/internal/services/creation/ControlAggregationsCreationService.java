/*
 * Adds one new aggregation to a control through the editor's EMF command stack, so the addition
 * becomes part of that stack's undo history. The constructor stores the editor, the reference to
 * add to and the parent control. prepare always returns true. doExecute builds the aggregation
 * with a name that is unique among the parent's aggregations, a fixed type and a fixed
 * cardinality, then runs it as an AddCommand wrapped in a CompoundCommand. The new object is kept
 * so a caller can read it back through getCreatedAggreation.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.ctrl.metamodel.library.Cardinality;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.EMFUtils;
import com.sap.ide.ui5.services.creation.IControlAggregationsCreationService;
import com.sap.ide.ui5.services.ui.editors.AbstractEditor;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Service to add new aggregation to a control
 * 
 */
public class ControlAggregationsCreationService extends AbstractService implements IControlAggregationsCreationService {

	/**
	 * Stays null until doExecute has run, so getCreatedAggreation returns null before execution.
	 */
	private Aggregation mCreatedAggreation;
	private final Control mParent;
	private final AbstractEditor<Control> mEditorPart;
	private final EReference mFeature;

	public ControlAggregationsCreationService(final AbstractEditor<Control> editorPart, final EReference feature, final Control parent) {
		mEditorPart = editorPart;
		mFeature = feature;
		mParent = parent;
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	protected void doExecute() {
		final CompoundCommand compoundCommand = new CompoundCommand();
		final EditingDomain editingDomain = mEditorPart.getEditingDomain();

		final Aggregation aggregation = LibraryFactory.eINSTANCE.createAggregation();
		// The name starts from "newAggregation" and is checked against the Name attribute of the
		// parent's current aggregations, so it does not repeat an existing name; EMFUtils decides
		// how a clashing name is varied.
		aggregation.setName(EMFUtils.createNewUniqueStringValue(mParent.getAggregations(), LibraryPackage.eINSTANCE.getAggregation_Name(), "newAggregation"));
		aggregation.setType("sap.ui.core/Control");
		aggregation.setCardinality(Cardinality._01);

		// AddCommand.create lets the editing domain choose the add command for mFeature on
		// mParent; the aggregation is not yet in the model at this point.
		final Command addAggregationCommand = AddCommand.create(editingDomain, mParent, mFeature, aggregation);
		compoundCommand.append(addAggregationCommand);
		// Running the command through the domain's command stack, rather than adding to the list
		// directly, makes the addition undoable.
		editingDomain.getCommandStack().execute(compoundCommand);

		// Holds the same instance that the command added to the model.
		this.mCreatedAggreation = aggregation;
	}

	@Override
	public Aggregation getCreatedAggreation() {
		return this.mCreatedAggreation;
	}
}
