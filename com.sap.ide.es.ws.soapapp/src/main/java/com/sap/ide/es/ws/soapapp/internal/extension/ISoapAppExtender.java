package com.sap.ide.es.ws.soapapp.internal.extension;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;

/**
 * A Soap Application Extender class implements this interface. Each extender must pass an artifact which implements the
 * {@link SOAPApplicationDt} interface.
 */
public interface ISoapAppExtender {

    /**
     * An artifact of this class represents a Design Time Object.
     * 
     * @return an instance of {@link SOAPApplicationDt}
     */
    public SOAPApplicationDt getSoapApplicationDt();

    /**
     * 
     * @return the InterfaceType that maps the soap application to an end point type.
     */
    public InterfaceType getInterfaceType();
}
