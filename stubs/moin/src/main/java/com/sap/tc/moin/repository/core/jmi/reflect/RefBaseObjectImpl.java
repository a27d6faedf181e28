// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Base of everything the core holds: elements, class proxies, package and association extents. */
public abstract class RefBaseObjectImpl implements CorePartitionable {

    protected CoreSession ___workspace;

    protected String ___mofId;

    protected RefPackage ___immediatePackage;

    protected RefObject ___metaObject;

    protected RefBaseObjectImpl() {
    }

    protected RefBaseObjectImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        this.___workspace = (CoreSession) workspace;
        this.___mofId = mofId;
        this.___immediatePackage = immediatePackage;
        this.___metaObject = metaObject;
    }

    public String refMofId() {
        return ___mofId;
    }

    public RefObject refMetaObject() {
        return ___metaObject;
    }

    public RefPackage refImmediatePackage() {
        return ___immediatePackage;
    }

    public RefPackage refOutermostPackage() {
        RefPackage pkg = this instanceof RefPackage ? (RefPackage) this : ___immediatePackage;
        while (pkg != null && pkg.refImmediatePackage() != null) {
            pkg = pkg.refImmediatePackage();
        }
        return pkg;
    }

    public CoreSession get___Session() {
        return ___workspace;
    }

    protected CoreConnection get___CurrentConnection() {
        return ___workspace.getCurrentConnection();
    }

    public abstract Class<?> get___JmiInterface();

    public abstract Wrapper<?> createWrapper(CoreConnection conn, boolean synchronize);

    /** The elements linked to the given one, which sits at the end named by endAndMetaObject. */
    protected Collection<RefBaseObject> ___getElementsAtOtherLinkEnd(CoreConnection connection, CorePartitionable element, EndAndMetaObject endAndMetaObject) {
        List<RefBaseObject> result = new ArrayList<RefBaseObject>();
        for (CorePartitionable[] link : ___workspace.getLinks(endAndMetaObject.getAssociationMofId())) {
            if (link[endAndMetaObject.getEnd()] == element) {
                result.add(link[endAndMetaObject.getOtherEnd()]);
            }
        }
        return result;
    }

    protected Collection<RefBaseObject> ___queryElementsAtOtherLinkEnd(CoreConnection connection, CorePartitionable element, EndAndMetaObject endAndMetaObject) {
        return ___getElementsAtOtherLinkEnd(connection, element, endAndMetaObject);
    }

    protected RefBaseObject ___queryElementAtOtherLinkEnd(CoreConnection connection, CorePartitionable element, EndAndMetaObject endAndMetaObject) {
        Collection<RefBaseObject> result = ___getElementsAtOtherLinkEnd(connection, element, endAndMetaObject);
        return result.isEmpty() ? null : result.iterator().next();
    }

    protected RefBaseObject get___CompositeParentForEndAndMetaObject(CoreConnection connection, RefBaseObject element, EndAndMetaObject endAndMetaObject) {
        return ___queryElementAtOtherLinkEnd(connection, (CorePartitionable) element, endAndMetaObject);
    }

    /** The element a stored link leads to; null for no link. */
    protected RefBaseObject ___getElementAtOtherLinkEnd(CoreConnection connection, EndStorageLink link) {
        return link == null ? null : link.getElement();
    }
}
