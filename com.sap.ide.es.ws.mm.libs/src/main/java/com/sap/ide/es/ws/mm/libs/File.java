/*
 * A web-services development object that holds a display name and a relative location, each
 * exposed as a getter and setter pair.
 */
package com.sap.ide.es.ws.mm.libs;

public interface File extends WebServicesObject {
	
    public void setDisplayName(java.lang.String displayName);
	
    public java.lang.String getDisplayName();
	
    public void setRelativeLocation(java.lang.String relativeLocation);
	
    public java.lang.String getRelativeLocation();
	
}
