/*
 * Service interface that hands out the CurrencyPort used for conversions.
 */
package com.example.currency.proxies;

public interface CurrencyService {

    public com.example.currency.proxies.CurrencyPort getCurrencyPort();
}
