package com.sap.ide.j2ee.adapter.ext.ejb.descriptor;
/**
 * Declares no members.
 */
public interface IBeanPropsDescriptor {
}
