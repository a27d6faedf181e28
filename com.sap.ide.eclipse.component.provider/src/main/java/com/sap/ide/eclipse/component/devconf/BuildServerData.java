/*
 * Status node for a configuration's build server in the server-check tree. runCheck first copies
 * any result cached in the shared serverMap under the same server name. If there is none and the
 * default server is online with credentials, it pings through the parent's development
 * configuration, maps the result code to a state string and response time, and pushes the state to
 * the parent. It then caches itself for later checks.
 */
package com.sap.ide.eclipse.component.devconf;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.ConnectionContext;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.swt.graphics.Image;

public class BuildServerData extends DTRServerData {
    
    private TracerI theTracer = TracingManager.getTracer(this.getClass());


    public  BuildServerData(String buildServer,DevConfServerData parentData) {
        super(buildServer, parentData);
    }
    
    public Image getImage() {
        return ComponentCategoryImage.getImage("CBS");
    }

    /**
     * The cache is keyed only by server name and is shared with DTRServerData entries, so a
     * repository entry with the same name would be reused here.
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
        // Stays -1 if the ping throws, so a failed ping reports no response time.
        long date = -1;
        UserValidator.Data userData = UserValidator.getDefaultServerData();
        if (UserValidator.isDefaultServerOnline() && (userData != null)) {
            IDevelopmentConfiguration config = parentData.getDevConfig();
            String password = userData.getPassword();
            String user = userData.getUser();
            // Defaults to 2, which the switch below maps to "failed", and the catch block sets it
            // again.
            int result = 2;
            try {
                long start=System.currentTimeMillis();
                ConnectionContext context = new ConnectionContext(user,password,UserValidator.getKeyStore(),null);
                    result = config.pingBuildServer(3, 3000,context);
                date=System.currentTimeMillis()-start;
            } catch (Throwable ex) {
                Util.logExceptionMessage(theTracer,
                        2,
                        "ping Build Server "+myServer+ " failed",
                        ex);
                result=2;
            }
            // Code 0 maps to ok, 1 to unautorized and 2 to failed; any other code maps to unknown.
            switch (result) {
                case 0 : // connection ok
                    setState("ok");
                    setResponseTime(date);
                    break;
                case 1 :  // Not authorized
                    setState("unautorized");
                    setResponseTime(date);
                    break;
                case 2 :  // failed
                    setState("failed");
                    setResponseTime(date);
                    break;
                default :
                    setState("unknown");
                    setResponseTime(date);
                    break;
            }
            setResponseTime(date);
            updateParent();
            // Cached only after a real ping, so later nodes with the same server name copy this
            // state without pinging.
            synchronized (serverMap) {
                serverMap.put(myServer, this);
            }
        } else {
            // When offline or without credentials, nothing is cached, so the next runCheck tries
            // again.
            setState("unknown");
            setResponseTime(-1);
            updateParent();
        }

    }

}
