package com.sap.ide.ui5.internal.services.deletion;

import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.deletion.IGenericDeletionService;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * A service providing deletion of elements.
 *
 */
public class GenericDeletionService extends AbstractService implements
		IGenericDeletionService {

    private final Object                mElement;
    private final EditingDomain         mEditorDomain;

	/**
	 * Create the service.
	 * 
	 * @param editingDomain Domain of editor from which delete was invoked.
	 * @param element The element to be deleted.
	 */
    public GenericDeletionService(EditingDomain editingDomain, Object element) {
        super();
        mElement = element;
        mEditorDomain = editingDomain;
    }

    @Override
    protected boolean prepare() {
    	// Nothing is checked up front, so canExecute() is always true unless the service was
    	// disposed before its first check.
    	return true;
    }

    @Override
    protected void doExecute() {
        CompoundCommand compoundCommand = new CompoundCommand();
        // DeleteCommand.create asks the editing domain for the command; the element is not removed
        // here but only when the stack executes it.
        Command delCommand = DeleteCommand.create(mEditorDomain, mElement);
        compoundCommand.append(delCommand);
        // Running through the command stack makes the deletion undoable as one step.
        mEditorDomain.getCommandStack().execute(compoundCommand);
    }
}
