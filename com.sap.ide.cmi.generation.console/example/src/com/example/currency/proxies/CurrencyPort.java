/*
 * Service endpoint interface that converts an amount between two currencies.
 */
package com.example.currency.proxies;

public interface CurrencyPort {

    public double convert(double amount, String fromCurrency, String toCurrency);
}
