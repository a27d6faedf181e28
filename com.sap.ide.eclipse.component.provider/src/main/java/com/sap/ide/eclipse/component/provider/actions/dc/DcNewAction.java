/*
 * Offers a "Create New DC..." action on software component and compartment elements of the
 * component domain. It then opens the project wizard for the element's compartment, with a
 * selected DC as the parent.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.wizard.ProjectWizard;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.ISoftwareComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class DcNewAction implements IElementSingleAction {
    protected static ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();
    private TracerI theTracer = TracingManager.getTracer(this.getClass());

    public ICategory getCategory() {
        return ComponentCategoryImage.getDispCat(Category.DEFAULT, "Create New DC...");
    }

    /**
     * Accepts only active or inactive SC and compartment subdomains of the component domain. A
     * compartment node requires that modification is allowed and, under an active SC, that the
     * compartment has no inactive source state. A software component node only requires that
     * modification is allowed, and every other element or object yields false.
     */
    public boolean isAvailable(Element element) {
        String subDomain;
        String domain = element.getUniqueName().getDomain();

        if (!"com.sap.ide.eclipse.component".equals(domain)) {
            return false;
        }

        subDomain = element.getUniqueName().getSubDomain();
        // DC action can be used if selected element is of type:
        // a) SOFTWARECOMPONENT (active or inactive)
        // b) COMPARTMENT
        if ("com.sap.ide.eclipse.component.SC.inactive".equals(subDomain)
                || "com.sap.ide.eclipse.component.SC.active".equals(subDomain)
                || "com.sap.ide.eclipse.component.compartment".equals(subDomain)) {
            Object obj = ObjectUtil.getComponentObject(element);
            if (obj instanceof ICompartmentNode) {
                ICompartmentNode compNode = (ICompartmentNode) obj;
                // DC can be made available only if SC node is active (synced).
                if ("com.sap.ide.eclipse.component.SC.active".equals(subDomain)
                        && compNode.getCompartment().hasInactiveSourceState()) {
                    return false;
                }
                return compNode.modificationAllowed();
            } else {
                if (obj instanceof ISoftwareComponentNode) {
                    ISoftwareComponentNode scNode = (ISoftwareComponentNode) obj;
                    return scNode.modificationAllowed();
                }
            }
        }
        return false;
    }

    /**
     * Enablement is decided entirely by isAvailable.
     */
    public boolean isEnabled(Element element) {
        return true;
    }

    /**
     * Looks up the element's configuration and compartment and opens the wizard modally.
     */
    public void run(Element element) {
        IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(element);
        ICompartmentNode compNode = ComponentUtil.getParentCompartmentNode(element);
        IDevelopmentComponentNode parentNode = null;
        // If a DC element is selected, the new DC is created with it as parent.
        if ("com.sap.ide.eclipse.component.DC".equals(element.getUniqueName().getSubDomain())) {
            Object obj = ObjectUtil.getComponentObject(element);
            if (obj instanceof IDevelopmentComponentNode) {
                parentNode = (IDevelopmentComponentNode) obj;
            }
        }
        // Without a compartment the wizard has no target, so nothing happens.
        if (compNode == null) {
            return;
        }
        try {
            ProjectWizard wizard = new ProjectWizard();
            wizard.init(config, compNode, parentNode);
            Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();
            WizardDialog dialog = new WizardDialog(shell, wizard);
            dialog.open();
        } catch (Throwable e) {
            Util.logExceptionMessage(theTracer, 2, "Open DC Wizard failed", e);
            Util.showException(e, null);
        }
    }
}
