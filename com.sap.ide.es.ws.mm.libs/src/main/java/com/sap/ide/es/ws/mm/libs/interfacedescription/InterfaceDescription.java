/*
 * Declares a WebServicesObject carrying a changeable flag, an InterfaceType and the children hung
 * beneath it. Single-valued children (Documentation, endpoint reference, SOAP extension) use a
 * create, has and get set with no name key. Collections (Functions, generation PropertyItems,
 * DtVariant service variants) use create by name, has, count, get by name and an array getter.
 * Every create method can throw CreateException, so callers must handle that failure before using
 * the child. Only Functions are also kept in order, with positional access, moves and sorting.
 */
package com.sap.ide.es.ws.mm.libs.interfacedescription;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.util.Documentation;
import com.sap.ide.es.ws.mm.libs.util.PropertyItem;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

public abstract interface InterfaceDescription extends com.sap.ide.es.ws.mm.libs.WebServicesObject
{
  public abstract void setChangeable(boolean changeable);

  public abstract boolean getChangeable();

  public abstract void setInterfaceType(InterfaceType interfaceType);

  public abstract InterfaceType getInterfaceType();

  public abstract Documentation createDocumentation()
    throws CreateException;

  public abstract Documentation createDocumentation(String name)
    throws CreateException;

  public abstract boolean hasDocumentation();

  public abstract Documentation getDocumentation();

  /**
   * Eight creator pairs follow, one per endpoint reference kind. Each pair has a no-argument form
   * and a form taking a name, and each returns its specific kind. getEndpointReference below
   * returns the general EndpointReference type instead.
   */
  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.AbapFunctionModuleReference createEndpointReferenceAsAbapFunctionModuleReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.AbapFunctionModuleReference createEndpointReferenceAsAbapFunctionModuleReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference createEndpointReferenceAsClassEndpointReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference createEndpointReferenceAsClassEndpointReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerEndpointReference createEndpointReferenceAsConsumerEndpointReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerEndpointReference createEndpointReferenceAsConsumerEndpointReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerJAXRPCProxyEndpointReference createEndpointReferenceAsConsumerJAXRPCProxyEndpointReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerJAXRPCProxyEndpointReference createEndpointReferenceAsConsumerJAXRPCProxyEndpointReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference createEndpointReferenceAsEjbEndpointReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference createEndpointReferenceAsEjbEndpointReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference createEndpointReferenceAsParEndpointReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference createEndpointReferenceAsParEndpointReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ProviderEndpointReference createEndpointReferenceAsProviderEndpointReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ProviderEndpointReference createEndpointReferenceAsProviderEndpointReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ServerProxyEndpointReference createEndpointReferenceAsServerProxyEndpointReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.ServerProxyEndpointReference createEndpointReferenceAsServerProxyEndpointReference(String name)
    throws CreateException;

  /**
   * Neither hasEndpointReference nor getEndpointReference takes a kind or a name argument, so the
   * description exposes a single endpoint reference slot through them.
   */
  public abstract boolean hasEndpointReference();

  public abstract com.sap.ide.es.ws.mm.libs.endpointreferences.EndpointReference getEndpointReference();

  public abstract Function createFunction(String name)
    throws CreateException;

  /**
   * The position overload places the Function at an int index, the same indices that
   * getFunction(int), getFunctionPosition and moveFunction use.
   */
  public abstract Function createFunction(String name, int position)
    throws CreateException;

  public abstract boolean hasFunction(String name);

  public abstract int getFunctionCount();

  public abstract Function getFunction(String name);

  public abstract Function getFunction(int position);

  public abstract Function[] getFunctions();

  public abstract int getFunctionPosition(Function function);

  /**
   * Both ends are int indices from the same index space that getFunctionPosition returns.
   */
  public abstract void moveFunction(int fromPosition, int toPosition);

  /**
   * The Comparator is raw, so its compare method receives the elements as Object and has to cast
   * them itself.
   */
  public abstract void sortFunctions(Comparator comparator);

  /**
   * Generation properties have no positional access, unlike functions: there is only lookup by
   * name, a count and the whole array.
   */
  public abstract PropertyItem createGenerationProperty(String name)
    throws CreateException;

  public abstract boolean hasGenerationProperty(String name);

  public abstract int getGenerationPropertyCount();

  public abstract PropertyItem getGenerationProperty(String name);

  public abstract PropertyItem[] getGenerationProperties();

  /**
   * Service variants are DtVariant objects keyed by name. They have the same by-name accessors as
   * generation properties and no ordering methods.
   */
  public abstract DtVariant createServiceVariant(String name)
    throws CreateException;

  public abstract boolean hasServiceVariant(String name);

  public abstract int getServiceVariantCount();

  public abstract DtVariant getServiceVariant(String name);

  public abstract DtVariant[] getServiceVariants();

  /**
   * The SOAP extension is single-valued like Documentation: it is created with or without a name,
   * then read through has and get with no key.
   */
  public abstract com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionVI createSoapExtensionVI()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionVI createSoapExtensionVI(String name)
    throws CreateException;

  public abstract boolean hasSoapExtensionVI();

  public abstract com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionVI getSoapExtensionVI();
}
