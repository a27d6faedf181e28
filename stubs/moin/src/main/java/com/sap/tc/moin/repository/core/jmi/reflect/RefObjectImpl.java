// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Base of the generated element classes. Attribute changes come back to the element through
 * set___Value; links are kept by the session and, where the generated class has a field for the
 * association end, in that field through the ___AssociationLink(s) callbacks.
 */
public abstract class RefObjectImpl extends RefBaseObjectImpl implements RefObject {

    private RefClass ___refClass;

    public RefObjectImpl() {
    }

    public RefObjectImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject);
        this.___refClass = refClass;
    }

    public RefClass refClass() {
        return ___refClass;
    }

    public Object refGetValue(String featureName) {
        return refGetValue(get___CurrentConnection(), featureName);
    }

    public void refSetValue(String featureName, Object value) {
        refSetValue(get___CurrentConnection(), featureName, value);
    }

    public void refDelete() {
        refDelete(get___CurrentConnection());
    }

    /** Removes the element and every link it takes part in. */
    public void refDelete(CoreConnection connection) {
        // Here deleting removes the element and its links but none of the elements it contains,
        // unlike JMI's refDelete, which also deletes every object the element contains directly or
        // transitively.
        CoreSession session = get___Session();
        for (Map.Entry<String, List<CorePartitionable[]>> e : session.getLinksOf(this).entrySet()) {
            RefAssociationImpl association = session.getAssociation(e.getKey());
            for (CorePartitionable[] link : e.getValue()) {
                association.refRemoveLink(connection, (RefObject) link[0], (RefObject) link[1]);
            }
        }
        clear___AllLinks();
        session.removeElement(this);
    }

    public abstract Object refGetValue(CoreConnection connection, String featureName);

    public abstract void refSetValue(CoreConnection connection, String featureName, Object value);

    public abstract void set___Value(CoreSession session, String featureName, Object value);

    public abstract void set___Value(CoreSession session, int featureId, Object value);

    public abstract void addOrSet___Value(CoreSession session, String featureName, Object value);

    /** Null (none): the base has no association-end fields; generated classes that have some override these callbacks. */
    public List<EndStorageLink> get___AllStoredLinks() {
        return null;
    }

    public List<EndStorageLink> get___AllStoredAssociationLinks() {
        return null;
    }

    public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String associationEndMofId) {
    }

    public EndStorageLink get___AssociationLink(String associationEndMofId) {
        return null;
    }

    public void set___AssociationLink(String associationEndMofId, EndStorageLink value) {
    }

    public List<EndStorageLink> clear___AllLinks() {
        reset___CompositeParentLink();
        return null;
    }

    /** Changes a data-type attribute on the given connection: the new value is stored through set___Value. */
    protected void ___changeDataTypeAttribute(CoreConnection connection, int featureId, String attributeMofId, Object oldValue, Object newValue) {
        if (!connection.isAlive()) {
            throw new JmiException("Connection is closed");
        }
        if (!get___Session().isAlive(this)) {
            throw new JmiException("Element " + refMofId() + " is deleted", this);
        }
        set___Value(connection.getSession(), featureId, newValue);
    }

    /**
     * Sets the reference that shows the given end of an association: the links of this element at
     * the other end are replaced by links to the new value (or to each element of a collection).
     */
    protected void ___changeReference(CoreConnection connection, String associationMofId, String referenceMofId, Object value, int exposedEnd) {
        RefAssociationImpl association = get___Session().getAssociation(associationMofId);
        int ownEnd = 1 - exposedEnd;
        for (RefBaseObject old : ___getElementsAtOtherLinkEnd(connection, this, new EndAndMetaObject(associationMofId, ownEnd))) {
            association.refRemoveLink(connection, end(ownEnd == 0, this, (RefObject) old), end(ownEnd == 1, this, (RefObject) old));
        }
        Collection<?> values = value instanceof Collection ? (Collection<?>) value : value == null ? new ArrayList<Object>() : java.util.Collections.singletonList(value);
        for (Object v : values) {
            association.refAddLink(connection, end(ownEnd == 0, this, (RefObject) v), end(ownEnd == 1, this, (RefObject) v));
        }
    }

    private static RefObject end(boolean own, RefObject self, RefObject other) {
        return own ? self : other;
    }

    /** The end of the association at which the elements of the given reference sit. */
    protected EndAndMetaObject get___EndAndMetaObject(String associationMofId, int exposedEnd) {
        return new EndAndMetaObject(associationMofId, 1 - exposedEnd);
    }

    protected RefBaseObject get___CompositeParentForEndAndMetaObject(CoreConnection connection, EndAndMetaObject endAndMetaObject) {
        return get___CompositeParentForEndAndMetaObject(connection, this, endAndMetaObject);
    }

    /** Removes the links through which another element holds this one. */
    protected void reset___CompositeParentLink() {
        CoreSession session = get___Session();
        if (session == null) {
            return;
        }
        for (Map.Entry<String, List<CorePartitionable[]>> e : session.getLinksOf(this).entrySet()) {
            RefAssociationImpl association = session.getAssociation(e.getKey());
            for (CorePartitionable[] link : e.getValue()) {
                if (association.getStorer(link) != this) {
                    association.refRemoveLink(session.getCurrentConnection(), (RefObject) link[0], (RefObject) link[1]);
                }
            }
        }
    }

    public String toString() {
        return get___JmiInterface().getName() + "(" + refMofId() + ")";
    }
}
