/*
 * Annotation kind that adds nothing to IAnnotation.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface ISimpleAnnotation extends IAnnotation {

}
