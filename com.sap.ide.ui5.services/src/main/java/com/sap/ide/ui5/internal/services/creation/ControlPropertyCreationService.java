/*
 * Adds one new property to a control as an undoable EMF command. The constructor keeps the editor,
 * the target reference and the parent control. prepare always returns true. doExecute creates a
 * property with a unique name, a string type and the MISC group, adds it through an AddCommand
 * inside a CompoundCommand on the editor's command stack, and keeps it for getCreatedProperty.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Property;
import com.sap.ide.ui5.ctrl.metamodel.library.PropertyGroup;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.EMFUtils;
import com.sap.ide.ui5.services.creation.IControlPropertyCreationService;
import com.sap.ide.ui5.services.ui.editors.AbstractEditor;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Service to add new property to a control
 * 
 */
public class ControlPropertyCreationService extends AbstractService implements IControlPropertyCreationService {

	/**
	 * Null until doExecute has run; it is set only after the command executes.
	 */
	private Property mCreatedProperty;
	private final Control mParent;
	private final EReference mFeature;
	private final AbstractEditor<Control> mEditorPart;

	public ControlPropertyCreationService(final AbstractEditor<Control> editorPart, final EReference feature, final Control parent) {
		mEditorPart = editorPart;
		mFeature = feature;
		mParent = parent;
	}

	@Override
	protected void doExecute() {
		final CompoundCommand compoundCommand = new CompoundCommand();
		final EditingDomain editingDomain = mEditorPart.getEditingDomain();

		final Property property = LibraryFactory.eINSTANCE.createProperty();
		// "newProperty" is checked against the Name of each entry in mParent.getProperties(), and
		// EMFUtils varies it on a clash.
		property.setName(EMFUtils.createNewUniqueStringValue(mParent.getProperties(), LibraryPackage.eINSTANCE.getProperty_Name(), "newProperty"));
		// Defaults every new property to the string type.
		property.setType("sap.ui.core/string");
		// Defaults every new property to the MISC group.
		property.setGroup(PropertyGroup.MISC);

		// The command adds the property to mFeature on mParent; the model stays unchanged until
		// execution.
		final Command addDependencyCommand = AddCommand.create(editingDomain, mParent, mFeature, property);
		compoundCommand.append(addDependencyCommand);
		// Running the command on the editing domain's stack puts the addition into its undo
		// history.
		editingDomain.getCommandStack().execute(compoundCommand);

		// Holds the same instance that now belongs to the parent control.
		this.mCreatedProperty = property;
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	public Property getCreatedProperty() {
		return this.mCreatedProperty;
	}

}
