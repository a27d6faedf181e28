/*
 * Derives a qualified Java type name from an endpoint reference. It tests which concrete reference
 * kind it has, then builds a QualifiedName from that type's package and simple name.
 */
package com.sap.ide.es.ws.mm.services.internal.endpointreference;

import com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerJAXRPCProxyEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaClass;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ServerProxyEndpointReference;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.QualifiedName;

public class EndpointReferenceServiceFactory {

  public static String getQualifiedNameOfEndpointReference(EndpointReference ep) {
    // Class-based references name their implementation class, and each branch below reads the
    // service endpoint interface instead. The checks run in order, so a reference matching more
    // than one type takes the first branch that fits.
    if (ep instanceof ClassEndpointReference) {
      JavaClass javaClass = ((ClassEndpointReference) ep).getImplementationClass();
      return new QualifiedName(javaClass.getPackage(), javaClass.getName()).getQualifiedName();
    } else if (ep instanceof ParEndpointReference) {
      JavaInterface javaInterface = ((ParEndpointReference) ep).getServiceEndpointInterface();
      return new QualifiedName(javaInterface.getPackage(), javaInterface.getName()).getQualifiedName();
    } else if (ep instanceof ConsumerJAXRPCProxyEndpointReference) {
      JavaInterface javaInterface = ((ConsumerJAXRPCProxyEndpointReference) ep).getServiceEndpointInterface();
      return new QualifiedName(javaInterface.getPackage(), javaInterface.getName()).getQualifiedName();
    } else if (ep instanceof ServerProxyEndpointReference) {
      JavaInterface javaInterface = ((ServerProxyEndpointReference) ep).getServiceEndpointInterface();
      return new QualifiedName(javaInterface.getPackage(), javaInterface.getName()).getQualifiedName();
    } else if (ep instanceof EjbEndpointReference) {
      JavaInterface javaInterface = ((EjbEndpointReference) ep).getServiceEndpointInterface();
      return new QualifiedName(javaInterface.getPackage(), javaInterface.getName()).getQualifiedName();
    }
    // Reached for any other reference kind and for a null argument, because instanceof is false
    // for null, so callers must handle a null name.
    return null;
  }
}
