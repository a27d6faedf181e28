/*
 * Service reference that hands out its port component references as an array.
 */
package com.sap.ide.j2ee.adapter.core.common;
public interface IServiceRef {

  com.sap.ide.j2ee.adapter.core.common.IPortComponentRef[] getPortComponentRefs();
}
