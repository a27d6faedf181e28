// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core;

import com.sap.tc.moin.repository.core.jmi.reflect.ModelElementImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.metamodels.DeploymentExtension;
import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * The model a session works on: package extents, the elements created in it and the links between
 * them (per association, first end and second end), held in memory.
 */
public class CoreSession {

    private final Map<String, RefPackageImpl> outermostPackages = new HashMap<String, RefPackageImpl>();

    private final Map<String, RefAssociationImpl> associations = new HashMap<String, RefAssociationImpl>();

    private final Map<String, List<CorePartitionable[]>> links = new HashMap<String, List<CorePartitionable[]>>();

    private final Set<CorePartitionable> elements = new LinkedHashSet<CorePartitionable>();

    private final SynchronizationManager synchronizationManager = new SynchronizationManager();

    private CoreConnection currentConnection;

    private long nextId;

    public CoreConnection createConnection() {
        return new CoreConnection(this);
    }

    public SynchronizationManager getSynchronizationManager() {
        return synchronizationManager;
    }

    public void attach(CoreConnection connection) {
        currentConnection = connection;
    }

    public CoreConnection getCurrentConnection() {
        if (currentConnection == null || !currentConnection.isAlive()) {
            throw new JmiException("No open connection is attached to the session");
        }
        return currentConnection;
    }

    /** A new MOF ID (40 hex digits) for an element or extent of this session. */
    public synchronized String createMofId() {
        return String.format("%08X%032X", System.identityHashCode(this), ++nextId);
    }

    /** The extent of an outermost package of a metamodel deployed on the class path (see DeploymentExtension). */
    RefPackageImpl getOutermostPackage(PackageDescriptor<?> descriptor) {
        String key = descriptor.getContainerName() + "#" + descriptor.getQualifiedName();
        RefPackageImpl extent = outermostPackages.get(key);
        if (extent == null) {
            String implClass = null;
            for (DeploymentExtension deployed : ServiceLoader.load(DeploymentExtension.class)) {
                if (implClass == null) {
                    implClass = deployed.getMofIDClassNameMapping().get(descriptor.getMofId());
                }
            }
            if (implClass == null) {
                throw new JmiException("Metamodel package " + descriptor + " is not deployed");
            }
            List<String> name = descriptor.getQualifiedName();
            try {
                extent = (RefPackageImpl) Class.forName(implClass).getConstructor(Object.class, String.class, RefPackage.class, RefObject.class)
                    .newInstance(this, descriptor.getMofId(), null, new ModelElementImpl(name.get(name.size() - 1)));
            } catch (Exception e) {
                throw new JmiException(e);
            }
            outermostPackages.put(key, extent);
        }
        return extent;
    }

    public void register(RefAssociationImpl association) {
        associations.put(association.refMofId(), association);
    }

    /** The association extent with the given MOF ID; created on first use from the package that declares it. */
    public RefAssociationImpl getAssociation(String mofId) {
        RefAssociationImpl association = associations.get(mofId);
        if (association == null) {
            for (RefPackageImpl extent : outermostPackages.values()) {
                extent.find___Association(getCurrentConnection(), mofId);
            }
            association = associations.get(mofId);
            if (association == null) {
                throw new JmiException("Unknown association " + mofId);
            }
        }
        return association;
    }

    public void addElement(CorePartitionable element) {
        elements.add(element);
    }

    public void removeElement(CorePartitionable element) {
        elements.remove(element);
    }

    public boolean isAlive(CorePartitionable element) {
        return elements.contains(element);
    }

    public List<CorePartitionable> getElements() {
        return new ArrayList<CorePartitionable>(elements);
    }

    /** The links of an association; each is {element at end 0, element at end 1}. */
    public List<CorePartitionable[]> getLinks(String associationMofId) {
        List<CorePartitionable[]> list = links.get(associationMofId);
        return list == null ? Collections.<CorePartitionable[]> emptyList() : list;
    }

    public boolean addLink(String associationMofId, CorePartitionable firstEnd, CorePartitionable secondEnd) {
        if (findLink(associationMofId, firstEnd, secondEnd) != null) {
            return false;
        }
        List<CorePartitionable[]> list = links.get(associationMofId);
        if (list == null) {
            list = new ArrayList<CorePartitionable[]>();
            links.put(associationMofId, list);
        }
        list.add(new CorePartitionable[] {firstEnd, secondEnd});
        return true;
    }

    public boolean removeLink(String associationMofId, CorePartitionable firstEnd, CorePartitionable secondEnd) {
        CorePartitionable[] link = findLink(associationMofId, firstEnd, secondEnd);
        return link != null && links.get(associationMofId).remove(link);
    }

    private CorePartitionable[] findLink(String associationMofId, CorePartitionable firstEnd, CorePartitionable secondEnd) {
        for (CorePartitionable[] link : getLinks(associationMofId)) {
            if (link[0] == firstEnd && link[1] == secondEnd) {
                return link;
            }
        }
        return null;
    }

    /** All links, by association MOF ID, in which the element takes part. */
    public Map<String, List<CorePartitionable[]>> getLinksOf(CorePartitionable element) {
        Map<String, List<CorePartitionable[]>> result = new HashMap<String, List<CorePartitionable[]>>();
        for (Map.Entry<String, List<CorePartitionable[]>> e : links.entrySet()) {
            for (CorePartitionable[] link : e.getValue()) {
                if (link[0] == element || link[1] == element) {
                    List<CorePartitionable[]> list = result.get(e.getKey());
                    if (list == null) {
                        list = new ArrayList<CorePartitionable[]>();
                        result.put(e.getKey(), list);
                    }
                    list.add(link);
                }
            }
        }
        return result;
    }
}
