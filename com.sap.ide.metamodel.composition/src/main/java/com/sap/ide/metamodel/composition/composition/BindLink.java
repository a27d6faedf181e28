/*
 * A Link subtype with no added members, distinct only by type.
 */
package com.sap.ide.metamodel.composition.composition;

public interface BindLink extends Link {

}
