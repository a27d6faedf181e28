/*
 * Adds one new enumeration value to a simple type in an EMF model. The value gets a name that does
 * not clash with the names already in the type's enumeration list, plus default documentation from
 * Messages. The add runs as a compound command on the editing domain's command stack, so it can be
 * undone there. getCreatedEnumerationValue returns null until doExecute has run.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.EMFUtils;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.creation.IEnumerationCreationService;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * A creation service to add an enumeration.
 */
public class EnumerationCreationService extends AbstractService implements IEnumerationCreationService {

	private final EditingDomain mEditingDomain;
	private Value mCreatedEnumerationValue;
	private final EReference mFeature;
	private final SimpleType mSimpleType;

	/**
	 * Constructor
	 * @param editingDomain 
	 * @param simpleType 
	 */
	public EnumerationCreationService(final EditingDomain editingDomain, 
										final SimpleType simpleType) {
		mEditingDomain = editingDomain;
		// The target feature is always the SimpleType enumeration reference, so every value this
		// service creates goes into that list.
		mFeature = LibraryPackage.eINSTANCE.getSimpleType_Enumeration();
		mSimpleType = simpleType;
	}

	@Override
	protected void doExecute() {
		CompoundCommand compoundCommand = new CompoundCommand();
		Value value = LibraryFactory.eINSTANCE.createValue();
		// EMFUtils.createNewUniqueStringValue compares the Value_Name attribute across the current
		// enumeration and derives a name from "newValue" that none of those values already uses.
		value.setName(EMFUtils.createNewUniqueStringValue(mSimpleType.getEnumeration(), LibraryPackage.eINSTANCE.getValue_Name(), "newValue"));
		// The documentation text is looked up with the freshly chosen name as its argument, so it
		// must run after setName.
		value.setDocumentation(Messages.getString("UI5ServicePlugin.EnumerationCreationService.DefaultDocumentation_XMSG", (String)value.getName()));
		Command addValueCommand = AddCommand.create(mEditingDomain, mSimpleType, mFeature, value);
		compoundCommand.append(addValueCommand);
		// Running through the command stack rather than changing the list directly makes the
		// addition undoable and lets the editor see the change.
		mEditingDomain.getCommandStack().execute(compoundCommand);
		// The value is recorded only after execute, so the getter reflects a value that has
		// actually been added.
		mCreatedEnumerationValue = value;
	}
	@Override
	protected boolean prepare() {
		return true;
	}
	
	@Override
	public Value getCreatedEnumerationValue() {
		return mCreatedEnumerationValue;
	}
}
