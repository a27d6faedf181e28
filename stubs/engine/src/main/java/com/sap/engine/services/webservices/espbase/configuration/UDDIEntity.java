// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class UDDIEntity {

    private String uddiKey;
    private String subscribtionKey;
    private int type;
    private UDDIServer uDDIServer;

    public String getUddiKey() {
        return uddiKey;
    }

    public void setUddiKey(String value) {
        this.uddiKey = value;
    }

    public String getSubscribtionKey() {
        return subscribtionKey;
    }

    public void setSubscribtionKey(String value) {
        this.subscribtionKey = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        this.type = value;
    }

    public UDDIServer getUDDIServer() {
        return uDDIServer;
    }

    public void setUDDIServer(UDDIServer value) {
        this.uDDIServer = value;
    }
}
