package com.example.currency.proxies;

/**
 * CurrencyModel creates this class with new, so it needs the implicit public no-argument
 * constructor.
 */
public class CurrencyServiceImpl implements CurrencyService {

    /** Calls reach the port only through the web-service client runtime of the server. */
    public com.example.currency.proxies.CurrencyPort getCurrencyPort() {
        throw new UnsupportedOperationException("No web-service client runtime for port CurrencyPort");
    }

    /** The port of a logical port name (the WSDL port's), as the web-service model classes ask for it. */
    public Object getLogicalPort(String name, Class seiClass) {
        // A null name throws NullPointerException here, and seiClass plays no part in the lookup.
        if (name.equals("CurrencyPort")) {
            return getCurrencyPort();
        }
        throw new IllegalArgumentException("No logical port " + name);
    }
}
