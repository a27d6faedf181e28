/*
 * Adds one new method to a control as an undoable EMF command. The constructor keeps the editor,
 * the methods reference and the parent control. prepare always returns true. doExecute creates a
 * method with a unique name and a fixed void type, adds it through an AddCommand inside a
 * CompoundCommand on the editor's command stack, and stores the new object. getCreatedMethod
 * returns that object.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.EMFUtils;
import com.sap.ide.ui5.services.creation.IControlMethodCreationService;
import com.sap.ide.ui5.services.ui.editors.AbstractEditor;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Service to add new method to a control
 * 
 */
public class ControlMethodCreationService extends AbstractService implements IControlMethodCreationService {

	/**
	 * Null until doExecute has run; it is assigned only after the command executes.
	 */
	private Method mCreatedMethod;
	private final Control mParent;
	private final EReference mFeature;
	private final AbstractEditor<Control> mEditorPart;

	/**
	 * Constructs a new ControlMethodCreationService instance.
	 * 
	 * @param editorPart
	 *            the current EMF editor
	 * @param feature
	 *            the methods feature of a control
	 * @param parent
	 *            the parent control
	 */
	public ControlMethodCreationService(final AbstractEditor<Control> editorPart, final EReference feature, final Control parent) {
		mEditorPart = editorPart;
		mFeature = feature;
		mParent = parent;
	}

	@Override
	protected void doExecute() {
		final CompoundCommand compoundCommand = new CompoundCommand();
		final EditingDomain editingDomain = mEditorPart.getEditingDomain();

		final Method method = LibraryFactory.eINSTANCE.createMethod();
		// "newMethod" is checked against the Name of each method in mParent.getMethods(), and
		// EMFUtils varies it when it is already used.
		method.setName(EMFUtils.createNewUniqueStringValue(mParent.getMethods(), LibraryPackage.eINSTANCE.getMethod_Name(), "newMethod"));
		// Every new method starts with the library-qualified void type; callers change it
		// afterwards.
		method.setType("sap.ui.core/void"); //$NON-NLS-1$
		
		// The command adds to mFeature on mParent; nothing is in the model before the stack runs
		// it.
		final Command addMethodCommand = AddCommand.create(editingDomain, mParent, mFeature, method);
		compoundCommand.append(addMethodCommand);
		// Running the command on the editing domain's stack makes the addition undoable.
		editingDomain.getCommandStack().execute(compoundCommand);

		// Holds the same instance that the command added.
		this.mCreatedMethod = method;
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	public Method getCreatedMethod() {
		return this.mCreatedMethod;
	}

}
