/*
 * Top-level node in the server-check tree for one development configuration. Its children are
 * built once on first request: one DTRServerData per distinct repository URL, a NameServerData
 * when a name server is set, and a BuildServerData when the configuration has a build server.
 * runCheck marks the node ok, and the children's checks then lower the state through updateParent.
 */
package com.sap.ide.eclipse.component.devconf;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.ping.ServerData;
import com.sap.tc.devconf.IDevelopmentConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

public class DevConfServerData extends ServerData {


    /**
     * Package-private fields; children stays null until getChildren first runs and is then reused.
     */
    IDevelopmentConfiguration devConfig = null;
    List children;

    public DevConfServerData(IDevelopmentConfiguration devConfig) {
        super();
        this.devConfig = devConfig;
    }

    public boolean hasChildren() {
        return true;
    }

    /**
     * The HashSet drops duplicate URLs but leaves their order unspecified. For example, URLs a, a
     * and b give two repository children.
     */
    public ServerData[] getChildren() {
        if (children == null) {
            children = new ArrayList();
            String[] urls = devConfig.getRepositoryServerURLs();
            if (urls != null) {
                Set dtrServerSet = new HashSet();
                dtrServerSet.addAll(Arrays.asList(urls));
                Iterator it = dtrServerSet.iterator();
                while (it.hasNext()) {
                   String dtrSrver = (String) it.next();
                   children.add(new DTRServerData(dtrSrver,this));
                }
            }
            String nameServer = devConfig.getConfigurationData().getNameServer();
            if (nameServer != null && nameServer.length() > 0) {
                children.add(new NameServerData(nameServer, this));
            }
            if (devConfig.isWithBuildServer())
                children.add(new BuildServerData(devConfig.getBuildServer(),this));
        }

        return (ServerData[]) children.toArray(new ServerData[children.size()]);
    }

    public ServerData getParent() {
        return null;
    }
    
    /**
     * Contacts no server: it starts from ok with no response time, and child checks may later
     * change it to unknown, unautorized or failed.
     */
    public void runCheck() {
        setState("ok");
        setResponseTime(-1);
    }


    /**
     * Falls back from caption to configuration name to a fixed label, so the result is never null.
     */
    public String getName() {
        String name = devConfig.getConfigurationData().getCaption();
        if (name == null)
            name = devConfig.getConfigurationData().getName();
        if (name == null)
            name = "Unknown Development Configuration";
        
        return name;
    }

    public Image getImage() {
        return ComponentCategoryImage.getImage("Configuration");
    }

    public IDevelopmentConfiguration getDevConfig() {
        return devConfig;
    }
}
