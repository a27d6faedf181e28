/*
 * Declares a WebServicesObject built from exposed, mapped-to and original-name settings, an
 * optional Documentation, named Faults, two ordered lists of Parameters and an optional SOAP
 * extension. Children are made through create methods that can throw CreateException and are then
 * read back by name, by position or as arrays. Incoming and outgoing parameters have the same set
 * of accessors. Each list keeps its own positions, moves and sorting, so an index in one list says
 * nothing about the other.
 */
package com.sap.ide.es.ws.mm.libs.interfacedescription;

import com.sap.ide.es.ws.mm.libs.util.Documentation;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

public abstract interface Function extends com.sap.ide.es.ws.mm.libs.WebServicesObject
{
  public abstract void setIsExposed(boolean isExposed);

  public abstract boolean getIsExposed();

  public abstract void setNameMappedTo(String nameMappedTo);

  public abstract String getNameMappedTo();

  public abstract void setOriginalName(String originalName);

  public abstract String getOriginalName();

  public abstract Documentation createDocumentation()
    throws CreateException;

  public abstract Documentation createDocumentation(String name)
    throws CreateException;

  public abstract boolean hasDocumentation();

  public abstract Documentation getDocumentation();

  /**
   * Faults are keyed by name only, with no position, move or sort methods, unlike the parameter
   * lists.
   */
  public abstract Fault createFault(String name)
    throws CreateException;

  public abstract boolean hasFault(String name);

  public abstract int getFaultCount();

  public abstract Fault getFault(String name);

  public abstract Fault[] getFaults();

  public abstract Parameter createIncomingParameter(String name)
    throws CreateException;

  /**
   * The int position here is the same index that getIncomingParameter(int),
   * getIncomingParameterPosition and moveIncomingParameter work with.
   */
  public abstract Parameter createIncomingParameter(String name, int position)
    throws CreateException;

  public abstract boolean hasIncomingParameter(String name);

  public abstract int getIncomingParameterCount();

  public abstract Parameter getIncomingParameter(String name);

  public abstract Parameter getIncomingParameter(int position);

  public abstract Parameter[] getIncomingParameters();

  public abstract int getIncomingParameterPosition(Parameter parameter);

  public abstract void moveIncomingParameter(int fromPosition, int toPosition);

  /**
   * The Comparator is raw, so its compare method receives the elements as Object and has to cast
   * them itself.
   */
  public abstract void sortIncomingParameters(Comparator comparator);

  public abstract Parameter createOutgoingParameter(String name)
    throws CreateException;

  public abstract Parameter createOutgoingParameter(String name, int position)
    throws CreateException;

  public abstract boolean hasOutgoingParameter(String name);

  public abstract int getOutgoingParameterCount();

  public abstract Parameter getOutgoingParameter(String name);

  public abstract Parameter getOutgoingParameter(int position);

  public abstract Parameter[] getOutgoingParameters();

  public abstract int getOutgoingParameterPosition(Parameter parameter);

  public abstract void moveOutgoingParameter(int fromPosition, int toPosition);

  public abstract void sortOutgoingParameters(Comparator comparator);

  public abstract com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionFunction createSoapExtensionFunction()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionFunction createSoapExtensionFunction(String name)
    throws CreateException;

  /**
   * Single-valued like Documentation: has and get take no name, unlike faults and parameters.
   */
  public abstract boolean hasSoapExtensionFunction();

  public abstract com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionFunction getSoapExtensionFunction();
}
