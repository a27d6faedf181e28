/*
 * Offers branch name reservation on package folders, enabled only while the default server is
 * online. Availability checks run in order: folder sub-domain, the parent DC's sync mode, then
 * whether a name allocator can be obtained. Running it goes through the base class, which runs the
 * BranchReservationActionImpl built here under a wait cursor.
 */
package com.sap.ide.eclipse.component.provider.actions.namereservation;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.action.IAction;

public class BranchReservationAction extends AbstractNameReservationAction {

    /** Tracer */
    private TracerI theTracer =
            TracingManager.getTracer(this.getClass());

    public BranchReservationAction() {
    }

    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__NAME_RESERVATION_BRANCH;
    }

    public boolean isEnabled(Element element) {
        // Needs the default server online, as reservation talks to the name server.
        if (!UserValidator.isDefaultServerOnline())
            return false;
        return true;
    }

    public boolean isAvailable(Element element) {
        // Only package folders qualify; element is dereferenced without a null check, unlike the
        // base class.
        if (!"com.sap.ide.eclipse.component.DCMetaData.PackageFolder"
            .equals(element.getUniqueName().getSubDomain()))
            return false;

        // A null node skips the local-only check, so elements without a parent DC node pass on to
        // the allocator test.
        IDevelopmentComponentNode node = ComponentUtil.getParentDCNode(element);
        // Local-only DCs have no server counterpart, so branch reservation is offered only for
        // other DCs.
        if (node != null
            && DCNodeSyncMode.LOCAL_ONLY.equals(node.getNodeSyncMode()))
            return false;

        // Only a null allocator rules the element out; if the lookup throws, the error is logged
        // and the method still returns true.
        try {
            NameAllocator nameAlloc = NameServerUtil.getNameAllocator(element);
            if (nameAlloc == null)
                return false;
        } catch (Throwable e) {
            Util.logExceptionMessage(theTracer, 3,
                "get Name Allocator failed", e);
        }

        return true;
    }

    protected IAction getReservationAction(Element element) {
        // A new implementation bound to this element is created on every run.
        return new BranchReservationActionImpl(element);
    }

}
