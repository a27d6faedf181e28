/*
 * Annotation holding any number of parameter and value pairs.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface IComplexAnnotation extends IAnnotation {

  IParamValuePair[] getParamValuePairs();

}
