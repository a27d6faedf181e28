/*
 * Link subtype adding get and set pairs for a reference and a target, both strings.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface LinkToURL extends Link{
    public abstract void setReference(String reference);

    public abstract String getReference();

    public abstract void setTarget(String target);

    public abstract String getTarget();
}
