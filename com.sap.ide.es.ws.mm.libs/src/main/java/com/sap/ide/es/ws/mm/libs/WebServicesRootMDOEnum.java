/*
 * Defines seven fixed root-object kinds for the WebServices model, each holding a display name, a
 * file extension and a version number. A static map keyed by display name serves both lookup by
 * name and the listing of every kind.
 */
package com.sap.ide.es.ws.mm.libs;

import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

public class WebServicesRootMDOEnum implements RootMDOEnum {

	public static final RootMDOEnum CONSUMER = new WebServicesRootMDOEnum("Consumer", "wsci", 0);
	public static final RootMDOEnum CONSUMERCOLLECTION = new WebServicesRootMDOEnum("ConsumerCollection", "wscc", 0);
	public static final RootMDOEnum CONSUMERCONFIGURATION = new WebServicesRootMDOEnum("ConsumerConfiguration", "wscconf", 0);
	public static final RootMDOEnum PROJECTCONFIGURATION = new WebServicesRootMDOEnum("ProjectConfiguration", "wspc", 0);
	public static final RootMDOEnum SERVICE = new WebServicesRootMDOEnum("Service", "wssi", 0);
	public static final RootMDOEnum SERVICECOLLECTION = new WebServicesRootMDOEnum("ServiceCollection", "wssc", 0);
	public static final RootMDOEnum WEBSERVICE = new WebServicesRootMDOEnum("WebService", "wsws", 0);

    /**
     * This field must stay below the seven constants, because static initializers run in textual
     * order; if it came first, init() would put null values into the map.
     */
    private static final HashMap sMembers = init();
    private String mStringValue = null;
    private String mFileExtension = null;
    private int mCurrentVersion = 0;

    private WebServicesRootMDOEnum(String value, String extension, int currentVersion) {
        mStringValue = value;
        mFileExtension = extension;
        mCurrentVersion = currentVersion;
    }
    
    public static ArrayList getValues() {
        // The returned list is a new copy, so changing it leaves the map alone; its order follows
        // HashMap iteration order, not the order in which the constants are declared.
        return new ArrayList(sMembers.values());
    }

    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("Consumer", CONSUMER);
        lMembers.put("ConsumerCollection", CONSUMERCOLLECTION);
        lMembers.put("ConsumerConfiguration", CONSUMERCONFIGURATION);
        lMembers.put("ProjectConfiguration", PROJECTCONFIGURATION);
        lMembers.put("Service", SERVICE);
        lMembers.put("ServiceCollection", SERVICECOLLECTION);
        lMembers.put("WebService", WEBSERVICE);

        return lMembers; 
    }
 
	public String getFileExtension() {
		return mFileExtension;
	}

	public int getCurrentVersion() {
		return mCurrentVersion;
	}

	public String toString() {
		return mStringValue;
	}

	public String getModelName() {
		return "WebServices";
	}

	public static RootMDOEnum valueOf(String string) {
		if(string == null) {
		   return null;
		} else {
		   // The match is exact and case-sensitive against the toString() names, for example
		   // "Service" finds SERVICE while "service" returns null, as does any unknown name.
		   return (RootMDOEnum)sMembers.get(string);
		}
	}
	
}
