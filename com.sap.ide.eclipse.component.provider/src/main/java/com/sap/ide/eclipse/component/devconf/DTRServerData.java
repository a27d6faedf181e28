/*
 * Leaf node for a repository server of a development configuration in the server-check tree.
 * runCheck reuses a result cached in the static serverMap under the server name, or pings through
 * the parent's configuration with the default server's credentials. It then records state and
 * elapsed time and caches the node. updateParent merges each child's state into the parent
 * DevConfServerData, so the configuration node shows the worst child result. clear empties the
 * cache so the next check pings again.
 */
package com.sap.ide.eclipse.component.devconf;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.login.UserValidator;
import com.sap.ide.ping.ServerData;
import com.sap.tc.devconf.ConnectionContext;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

public class DTRServerData extends ServerData {
    /**
     * Static and shared by this class and its subclasses; it maps a server name to the node last
     * checked. Every access in the shown code synchronizes on the map itself.
     */
    protected static Map serverMap = new HashMap();
    
    protected DevConfServerData parentData;
    protected String myServer = null;
    private TracerI theTracer = TracingManager.getTracer(this.getClass());




    public  DTRServerData(String DTRServer,DevConfServerData parentData) {
        super();
        this.myServer = DTRServer;
        this.parentData = parentData;
    }
    
    /**
     * After this call every runCheck pings again instead of copying a cached result.
     */
    public static void clear() {
        synchronized (serverMap) {
            serverMap.clear();
        }
    }

    public boolean hasChildren() {
        return false;
    }

    public ServerData[] getChildren() {
        return new ServerData[0];
    }

    public ServerData getParent() {
        return parentData;
    }

    /**
     * Only the cache lookup is inside the lock, so two nodes for one server can both ping before
     * either result is cached.
     */
    public void runCheck() {
        Object obj;
        synchronized (serverMap) {
            obj = serverMap.get(myServer);
            if (obj instanceof DTRServerData) {
                DTRServerData data = (DTRServerData) obj;
                setState(data.getState());
                setResponseTime(data.getResponseTime());
                updateParent();
                return;
            }
        }
        
        UserValidator.Data userData = UserValidator.getDefaultServerData();
        if (UserValidator.isDefaultServerOnline() && (userData != null)) {
            IDevelopmentConfiguration config = parentData.getDevConfig();
            ConnectionContext context = new ConnectionContext(userData.getUser(),userData.getPassword(),UserValidator.getKeyStore(),null);
            // The timing covers the whole ping, including a failure path. For example, a start of
            // 1000 ms and an end of 1250 ms give 250.
            Date startTime = new Date();
            int result = 2;
            try {
                result = config.pingDTRServer(myServer, 3, 3000, context);
                } catch (Throwable ex) {
                    result = 2;
                    Util.logExceptionMessage(theTracer,
                            2,
                            "DTR Ping for "+myServer+" failed.",
                            ex);
            }
            Date endTime = new Date();
            long respTime = endTime.getTime() - startTime.getTime();
            switch (result) {
                case 0 : // connection ok
                    setState("ok");
                    setResponseTime(respTime);
                    break;
                case 1 :  // Not authorized
                    setState("unautorized");
                    setResponseTime(respTime);
                    break;
                case 2 :  // failed
                    setState("failed");
                    setResponseTime(respTime);
                    break;
                default :
                    setState("unknown");
                    setResponseTime(respTime);
                    break;
            }
            updateParent();
            synchronized (serverMap) {
                serverMap.put(myServer, this);
            }
        } else {
            setState("unknown");
            setResponseTime(-1);
            updateParent();
        }
    }

    /**
     * Parent rules: failed always wins; unautorized replaces anything except failed; unknown
     * replaces anything except failed or unautorized; ok replaces only unknown, null or "". So
     * between ok and unknown, the child checked last decides. For example, parent ok plus child
     * unknown gives unknown, while parent failed plus child ok stays failed. The parent's response
     * time is always set to -1.
     */
    protected void updateParent() {
        if (getParent() == null)
            return;
        if ("ok".equals(getState()))
            if ("unknown".equals(getParent().getState())
                    || (getParent().getState() == null)
                    || "".equals(getParent().getState()))
                getParent().setState("ok");
        if ("unknown".equals(getState()))
            if ((!"failed".equals(getParent().getState()))
                    && (!"unautorized".equals(getParent().getState())))
                getParent().setState("unknown");
        if ("unautorized".equals(getState()))
            if (!"failed".equals(getParent().getState())) 
                getParent().setState("unautorized");
        if ("failed".equals(getState())) {
            getParent().setState("failed");
        }
        getParent().setResponseTime(-1);

    }

    /**
     * Shown as the node label; it is the server string exactly as passed to the constructor.
     */
    public String getName() {
        return myServer;
    }
    
    public Image getImage() {
        return ComponentCategoryImage.getImage("DTR Server");
    }

}
