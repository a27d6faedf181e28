/*
 * Offers a forced revert on a package element that holds a preliminary name reservation made by
 * the user connected to the name server. Availability needs the package subdomain, a name
 * allocator for the element and a matching PackageObject state. Running it executes a
 * RevertActionImpl for the element under the base class's wait cursor.
 */
package com.sap.ide.eclipse.component.provider.actions.namereservation;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.lcr.namealloc.NameAllocator;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.action.IAction;

public class ForceRevertAction extends AbstractNameReservationAction {

    /** Tracer */
    private TracerI theTracer =
            TracingManager.getTracer(this.getClass());

    public ForceRevertAction() {
    }

    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__NAME_RESERVATION_FORCE_REVERT;
    }

    /**
     * Always enabled; availability alone decides whether the command is offered.
     */
    public boolean isEnabled(Element element) {
        return true;
    }

    protected IAction getReservationAction(Element element) {
        return new RevertActionImpl(element);
    }

    public boolean isAvailable(Element element) {
        if (!"com.sap.ide.eclipse.component.DCMetaData.Package"
            .equals(element.getUniqueName().getSubDomain()))
            return false;

        // An exception during the lookups is logged, and availability falls back to the base
        // check, which answers true for an element that already passed the subdomain test here.
        try {
            NameAllocator nameAllocator =
                    NameServerUtil.getNameAllocator(element);
            if (nameAllocator == null)
                return false;

            Object obj = ObjectUtil.getComponentObject(element);
            if (obj instanceof PackageObject) {
                PackageObject pack = (PackageObject) obj;
                // only preliminary reservations of the connected user
                if (pack.getState() != null
                    && pack.getState().isReservedPreliminary()
                    && nameAllocator.getMyConnectUser().equals(
                        pack.getState().getUserId())) {
                    return true;
                }
            }
        } catch (Exception e) {
            Util.logExceptionMessage(theTracer, 3,
                "get Name state failed", e);
            return super.isAvailable(element);
        }
        return false;

    }
}
