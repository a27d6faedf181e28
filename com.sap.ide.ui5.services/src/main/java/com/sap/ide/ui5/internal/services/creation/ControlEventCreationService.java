/*
 * Adds one new event to a control as an undoable EMF command. The constructor keeps the editor,
 * the events reference and the parent control. prepare always returns true. doExecute creates an
 * event whose only preset value is a name that is unique among the parent's events. It adds the
 * event through an AddCommand inside a CompoundCommand on the editor's command stack and records
 * it for getCreatedEvent.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.EMFUtils;
import com.sap.ide.ui5.services.creation.IControlEventCreationService;
import com.sap.ide.ui5.services.ui.editors.AbstractEditor;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Service to add new event to a control
 * 
 */
public class ControlEventCreationService extends AbstractService implements IControlEventCreationService {

	/**
	 * Null until doExecute has run; it is assigned only after the command executes.
	 */
	private Event mCreatedEvent;
	private final Control mParent;
	private final EReference mFeature;
	private final AbstractEditor<Control> mEditorPart;

	/**
	 * Constructs a new ControlEventCreationService instance.
	 * 
	 * @param editorPart
	 *            the current EMF editor
	 * @param feature
	 *            the events feature of a control
	 * @param parent
	 *            the parent control
	 */
	public ControlEventCreationService(final AbstractEditor<Control> editorPart, final EReference feature, final Control parent) {
		mEditorPart = editorPart;
		mFeature = feature;
		mParent = parent;
	}

	@Override
	protected void doExecute() {
		final CompoundCommand compoundCommand = new CompoundCommand();
		final EditingDomain editingDomain = mEditorPart.getEditingDomain();

		final Event event = LibraryFactory.eINSTANCE.createEvent();
		// Unlike the aggregation and association services, only the name is set here. "newEvent"
		// is varied by EMFUtils when it clashes with the Name of an existing event in
		// mParent.getEvents().
		event.setName(EMFUtils.createNewUniqueStringValue(mParent.getEvents(), LibraryPackage.eINSTANCE.getEvent_Name(), "newEvent"));
			
		// The command adds to mFeature on mParent; the model is unchanged until the stack executes
		// it.
		final Command addEventCommand = AddCommand.create(editingDomain, mParent, mFeature, event);
		compoundCommand.append(addEventCommand);
		// Running the command on the domain's command stack puts the addition into the undo
		// history.
		editingDomain.getCommandStack().execute(compoundCommand);

		// Holds the same instance that the command placed in the parent.
		this.mCreatedEvent = event;
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	public Event getCreatedEvent() {
		return this.mCreatedEvent;
	}

}
