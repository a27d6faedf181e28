// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core;

import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/** A client's connection to a session; all views it hands out are bound to it. */
public class CoreConnection {

    private final CoreSession session;

    private boolean alive = true;

    CoreConnection(CoreSession session) {
        this.session = session;
    }

    public CoreSession getSession() {
        return session;
    }

    public boolean isAlive() {
        return alive;
    }

    public void close() {
        alive = false;
    }

    /**
     * The outermost package extent of a deployed metamodel, bound to this connection. The
     * metamodel's DeploymentExtension (registered as a java.util.ServiceLoader service) names its
     * implementation class.
     */
    @SuppressWarnings("unchecked")
    public <T> T getPackage(PackageDescriptor<T> descriptor) {
        if (!alive) {
            throw new JmiException("Connection is closed");
        }
        RefPackageImpl extent = session.getOutermostPackage(descriptor);
        session.attach(this);
        return (T) extent.createWrapper(this, true);
    }
}
