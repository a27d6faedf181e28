/*
 * A Component with no added members; Model keeps services by name.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Service extends Component{

}
