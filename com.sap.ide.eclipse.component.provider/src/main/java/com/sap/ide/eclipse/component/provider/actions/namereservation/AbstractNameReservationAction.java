/*
 * Base for single-element name-reservation commands. A subclass supplies the action to run for an
 * element, and run executes it under a wait cursor on the plugin shell, then restores the default
 * cursor. The default availability test accepts only non-null elements whose unique name has the
 * DC metadata package subdomain.
 */
package com.sap.ide.eclipse.component.provider.actions.namereservation;

import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractNameReservationAction implements IElementSingleAction {

    /**
     * Shared by all subclasses and fetched once when the class is initialised.
     */
    protected static ComponentProviderPlugin myPlugin =
            ComponentProviderPlugin.getPlugin();

    public AbstractNameReservationAction() {
    }

    /**
     * 
     * @see com.tssap.selena.model.extension.action.IElementSingleAction#isAvailable(com.tssap.selena.model.elements.Element)
     */
    public boolean isAvailable(Element element) {
        String subDomain = null;
        if (element != null)
            subDomain = element.getUniqueName().getSubDomain();
        else
            return false;

        // Comparing from the literal side means a null subdomain gives false rather than an
        // exception.
        if ("com.sap.ide.eclipse.component.DCMetaData.Package"
            .equals(subDomain))
            return true;
        return false;
    }

    public void run(Element element) {

        IAction dcAction = getReservationAction(element);
        // change cursor
        Shell shell = myPlugin.getMyShell();
        shell.setCursor(shell.getDisplay().getSystemCursor(SWT.CURSOR_WAIT));

        dcAction.run();

        // reset cursor
        shell.setCursor(null);
    }

    protected abstract IAction getReservationAction(Element element);

    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementSingleAction#isEnabled(com.tssap.selena.model.elements.Element)
     */
    public abstract boolean isEnabled(Element element);

    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
     */
    public abstract ICategory getCategory();

}
