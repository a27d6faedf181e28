// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Association extent. Links live in the session as {end 0, end 1}. An element whose generated class
 * declares a link field for this association (named __&lt;association&gt;_&lt;end&gt;_&lt;end MOF ID&gt;)
 * also stores the link there, through its ___AssociationLink(s) callbacks.
 */
public abstract class RefAssociationImpl extends RefBaseObjectImpl implements com.sap.tc.moin.repository.mmi.reflect.RefAssociation {

    /** Per element class: the link field for this association, or none. */
    private final Map<Class<?>, Field> storageFields = new HashMap<Class<?>, Field>();

    public RefAssociationImpl() {
    }

    public RefAssociationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
        if (___workspace != null) {
            ___workspace.register(this);
        }
    }

    public boolean refAddLink(RefObject firstEnd, RefObject secondEnd) {
        return refAddLink(get___CurrentConnection(), firstEnd, secondEnd);
    }

    public boolean refAddLink(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) {
        if (!connection.isAlive()) {
            throw new JmiException("Connection is closed");
        }
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        CorePartitionable[] link = {(CorePartitionable) firstEnd, (CorePartitionable) secondEnd};
        if (!___workspace.addLink(refMofId(), link[0], link[1])) {
            return false;
        }
        int storer = getStorerEnd(link);
        if (storer >= 0) {
            store((RefObjectImpl) link[storer], link[1 - storer], true);
        }
        return true;
    }

    public boolean refRemoveLink(RefObject firstEnd, RefObject secondEnd) {
        return refRemoveLink(get___CurrentConnection(), firstEnd, secondEnd);
    }

    public boolean refRemoveLink(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) {
        CorePartitionable[] link = {(CorePartitionable) firstEnd, (CorePartitionable) secondEnd};
        if (!___workspace.removeLink(refMofId(), link[0], link[1])) {
            return false;
        }
        int storer = getStorerEnd(link);
        if (storer >= 0) {
            store((RefObjectImpl) link[storer], link[1 - storer], false);
        }
        return true;
    }

    public boolean refLinkExists(RefObject firstEnd, RefObject secondEnd) {
        return refLinkExists(get___CurrentConnection(), firstEnd, secondEnd);
    }

    public abstract boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd);

    /** Both ends must be elements of the types the association's exists(...) takes, in that order. */
    protected void checkTypesForRefLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) {
        for (Method m : get___JmiInterface().getMethods()) {
            if (m.getName().equals("exists") && m.getParameterTypes().length == 2) {
                RefObject[] ends = {firstEnd, secondEnd};
                for (int i = 0; i < 2; i++) {
                    if (!(ends[i] instanceof RefBaseObjectImpl)
                        || !m.getParameterTypes()[i].isAssignableFrom(((RefBaseObjectImpl) ends[i]).get___JmiInterface())) {
                        throw new JmiException("Element " + ends[i] + " does not fit end " + i + " of " + this, ends[i]);
                    }
                }
            }
        }
    }

    protected boolean ___existsMult1(CoreConnection connection, RefBaseObject storer, RefBaseObject other, String associationEndMofId) {
        EndStorageLink link = ((RefObjectImpl) storer).get___AssociationLink(associationEndMofId);
        return link != null && link.getElement() == other;
    }

    protected boolean ___existsMultN(CoreConnection connection, RefBaseObject storer, RefBaseObject other, String associationEndMofId) {
        Collection<EndStorageLink> links = ((RefObjectImpl) storer).get___AssociationLinks(associationEndMofId);
        if (links != null) {
            for (EndStorageLink link : links) {
                if (link.getElement() == other) {
                    return true;
                }
            }
        }
        return false;
    }

    protected RefBaseObject ___getElementAtOtherLinkEnd(CoreConnection connection, CorePartitionable storer, String associationEndMofId) {
        return ___getElementAtOtherLinkEnd(connection, ((RefObjectImpl) storer).get___AssociationLink(associationEndMofId));
    }

    /** The given end of this association (the end from which a navigation starts). */
    protected EndAndMetaObject get___EndAndMetaObject(int end) {
        return new EndAndMetaObject(refMofId(), end);
    }

    /** The element of a link that stores it, or null if neither end's class has a field for it. */
    CorePartitionable getStorer(CorePartitionable[] link) {
        int end = getStorerEnd(link);
        return end < 0 ? null : link[end];
    }

    /** The second end stores a link if its class has a field for it, else the first end, else none (-1). */
    private int getStorerEnd(CorePartitionable[] link) {
        for (int end = 1; end >= 0; end--) {
            if (storageField(link[end].getClass()) != null) {
                return end;
            }
        }
        return -1;
    }

    private Field storageField(Class<?> elementClass) {
        if (!storageFields.containsKey(elementClass)) {
            Field found = null;
            String prefix = "__" + ((ModelElement) refMetaObject()).getName() + "_";
            for (Class<?> c = elementClass; c != null && found == null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().startsWith(prefix) && (f.getType() == EndStorageLink.class || Collection.class.isAssignableFrom(f.getType()))) {
                        found = f;
                    }
                }
            }
            storageFields.put(elementClass, found);
        }
        return storageFields.get(elementClass);
    }

    private void store(RefObjectImpl storer, CorePartitionable stored, boolean add) {
        Field field = storageField(storer.getClass());
        String endMofId = field.getName().substring(field.getName().length() - 40).intern();
        if (field.getType() == EndStorageLink.class) {
            EndStorageLink current = storer.get___AssociationLink(endMofId);
            if (add) {
                storer.set___AssociationLink(endMofId, new EndStorageLink(stored, endMofId));
            } else if (current != null && current.getElement() == stored) {
                storer.set___AssociationLink(endMofId, null);
            }
            return;
        }
        Collection<EndStorageLink> links = storer.get___AssociationLinks(endMofId);
        if (add) {
            if (links == null) {
                links = new ArrayList<EndStorageLink>();
                storer.set___AssociationLinks(links, endMofId);
            }
            links.add(new EndStorageLink(stored, endMofId));
        } else if (links != null) {
            for (Iterator<EndStorageLink> it = links.iterator(); it.hasNext();) {
                if (it.next().getElement() == stored) {
                    it.remove();
                }
            }
        }
    }

    public String toString() {
        return get___JmiInterface().getName() + "(" + refMofId() + ")";
    }
}
