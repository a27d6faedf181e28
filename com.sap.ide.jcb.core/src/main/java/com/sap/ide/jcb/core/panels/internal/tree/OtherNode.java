/*
 * Stateless marker type; the tree providers recognize it through instanceof checks.
 */
package com.sap.ide.jcb.core.panels.internal.tree;

public class OtherNode {

    public OtherNode() {
        super();
    }
}
