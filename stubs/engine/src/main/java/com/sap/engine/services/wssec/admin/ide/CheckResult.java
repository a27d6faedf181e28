// Stand-in for the application server web-service security admin: which authentication settings fit a design-time variant.
package com.sap.engine.services.wssec.admin.ide;

import java.util.ArrayList;
import java.util.List;

/** Outcome of a security configuration check: the errors found, none if the configuration fits. */
public class CheckResult {

    private final List<String> errors = new ArrayList<String>();

    void addError(String message) {
        errors.add(message);
    }

    public boolean isOk() {
        return errors.isEmpty();
    }

    public List<String> getErrors() {
        return errors;
    }

    public String toString() {
        return isOk() ? "OK" : errors.toString();
    }
}
