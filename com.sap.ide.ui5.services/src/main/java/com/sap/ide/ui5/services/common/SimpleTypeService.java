/*
 * Static helpers add or delete Deprecation objects on Value and SimpleType model elements. Each
 * change runs as an EMF command on the editing domain's command stack, so it can be undone like
 * any other edit. The class also builds .type file names from simple type names.
 */
package com.sap.ide.ui5.services.common;

import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class SimpleTypeService {
	public static Deprecation createDeprecationForValue(final EditingDomain ed,
			EReference feat, Value parent) {
		// The Deprecation gets empty since and value strings before the add, so it enters the
		// model with both fields set. feat names the reference on parent that receives it, and the
		// new object is returned to the caller.
		CompoundCommand cmd = new CompoundCommand();
		Deprecation deprecation = LibraryFactory.eINSTANCE
				.createDeprecation();
		deprecation.setSince("");
		deprecation.setValue("");
		Command addDeprecCmd = AddCommand.create(ed, parent, feat, deprecation);
		cmd.append(addDeprecCmd);
		ed.getCommandStack().execute(cmd);
		return deprecation;
	}

	/**
	 * Identical to createDeprecationForValue except that the parent is a SimpleType.
	 */
	public static Deprecation createDeprecationForSimpleType(EditingDomain ed,
			EReference feat, SimpleType parent) {
		CompoundCommand cmd = new CompoundCommand();
		Deprecation deprecation = LibraryFactory.eINSTANCE
				.createDeprecation();
		deprecation.setSince("");
		deprecation.setValue("");
		Command addDeprecCmd = AddCommand.create(ed, parent, feat, deprecation);
		cmd.append(addDeprecCmd);
		ed.getCommandStack().execute(cmd);
		return deprecation;
	}

	public static void removeDeprecationForValue(final EditingDomain ed,
			Deprecation deprecation) {
		CompoundCommand cmd = new CompoundCommand();
		// DeleteCommand removes the Deprecation from its container and also clears references to
		// it that the editing domain can find.
		Command removeDeprecCmd = DeleteCommand.create(ed, deprecation);
		cmd.append(removeDeprecCmd);
		ed.getCommandStack().execute(cmd);
	}

	public static void removeDeprecationForSimpleType(EditingDomain ed,
			Deprecation deprecation) {
		CompoundCommand cmd = new CompoundCommand();
		Command removeDeprecCmd = DeleteCommand.create(ed, deprecation);
		cmd.append(removeDeprecCmd);
		ed.getCommandStack().execute(cmd);
	}
	
	public static String getSimpleTypeFileName(String simpleTypeName) {
		// For example, "Color" becomes "Color.type"; a null name becomes "null.type".
		return new StringBuilder(String.valueOf(simpleTypeName)).append(".type").toString();
	}

}
