/*
 * Adds a new parameter to either an event or a method of a control model. Each public constructor
 * picks the owner and delegates the editor and feature to a shared private constructor. doExecute
 * takes the owner's current parameter list, gives the new parameter a unique name based on
 * "newParameter" and the default type sap.ui.core/string, and adds it with an AddCommand on the
 * editor's command stack. getCreatedParameter returns null until doExecute has run.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.EMFUtils;
import com.sap.ide.ui5.services.creation.IParameterCreationService;
import com.sap.ide.ui5.services.ui.editors.AbstractEditor;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * A creation service to add an parameter.
 */
public class ParameterCreationService extends AbstractService implements IParameterCreationService {

	private final AbstractEditor<Control> mEditor;
	private final EReference mFeature;
	/**
	 * Each public constructor sets one of these two owners and explicitly clears the other, and
	 * doExecute uses that to choose the target.
	 */
	private Event mEvent;
	private Method mMethod;
	private Parameter mCreatedParameter;

	/**
	 * Constructor (Event)
	 * @param editor
	 * @param feature
	 * @param event
	 */
	public ParameterCreationService(final AbstractEditor<Control> editor, final EReference feature, final Event event) {
		this(editor, feature);
		mEvent = event;
		mMethod = null;
	}

	/**
	 * Constructor (Method)
	 * @param editor
	 * @param feature
	 * @param method
	 */
	public ParameterCreationService(final AbstractEditor<Control> editor, final EReference feature, final Method method) {
		this(editor, feature);
		mMethod = method;
		mEvent = null;
	}
	
	/**
	 * Holds the assignments shared by both public constructors, which is why those two fields can
	 * be final while the owners are not.
	 */
	private ParameterCreationService(final AbstractEditor<Control> editor, final EReference feature) {
		mEditor = editor;
		mFeature = feature;
	}
	
	@Override
	protected boolean prepare() {
		return true;
	}
	
	@Override
	protected void doExecute() {		
		Object parent = null;
		EList<Parameter> parameters = null;
		// The event is checked first, so if both owners were somehow set, the event would win.
		if (mEvent != null) {
			parent = mEvent;
			parameters = mEvent.getParameters();
		} else if (mMethod != null) {
			parent = mMethod;
			parameters = mMethod.getParameters();
		}

		CompoundCommand compoundCommand = new CompoundCommand();
		EditingDomain editingDomain = mEditor.getEditingDomain();
		
		Parameter parameter = LibraryFactory.eINSTANCE.createParameter();
		// The name is unique only within the chosen owner's current parameters. Another event or
		// method may already use the same name.
		parameter.setName(EMFUtils.createNewUniqueStringValue(parameters, LibraryPackage.eINSTANCE.getParameter_Name(), "newParameter"));
		// Every new parameter starts with the core string type, and the user can change it later.
		parameter.setType("sap.ui.core/string");
		// The caller-supplied feature must be the parameters reference that matches the owner's
		// type, because AddCommand applies it to whichever owner was chosen.
		Command addParameterCommand = 
				AddCommand.create(editingDomain, parent, mFeature, parameter);
		compoundCommand.append(addParameterCommand);
		// The addition runs through the editor's editing domain, so it can be undone like other
		// edits.
		editingDomain.getCommandStack().execute(compoundCommand);
		mCreatedParameter = parameter;
	}

	@Override
	public Parameter getCreatedParameter() {
		return mCreatedParameter;
	}
}
