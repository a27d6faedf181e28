/*
 * Single-method predicate that decides whether a J2EE project model is accepted.
 */
package com.sap.ide.j2ee.util.core.filter;
public interface IJ2eeProjectFilter {

  boolean accept(com.sap.ide.j2ee.adapter.core.IJ2EEProject project);
}
