package com.sap.ide.j2ee.adapter.ejb.factory;

import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbMethodDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ILocalClientViewDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IRemoteClientViewDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbMethodDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.LocalClientViewDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.RemoteClientViewDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SessionEjbDescriptor;

/**
 * Creates the descriptors from which enterprise beans and their parts are created.
 */
public class EjbFactory {

	/** Kind of a create method. */
	private static final int CREATE_METHOD = 2;
	/** Kind of a finder method. */
	private static final int FINDER_METHOD = 8;

	private static IEjbMethodDescriptor method(int kind, MethodSignature signature, String[] exceptions, int roles, String body) {
		EjbMethodDescriptor descriptor = new EjbMethodDescriptor(kind, signature);
		descriptor.setExceptionTypes(exceptions);
		descriptor.setExistingMethodRoles(roles);
		if (body != null) {
			descriptor.setMethodBody(body);
		}
		return descriptor;
	}

	/**
	 * A create method with its exceptions, the interfaces it is in (roles) and an optional body.
	 */
	public static IEjbMethodDescriptor createCreateMethodDescriptor(MethodSignature signature, String[] exceptions, int roles, String body) {
		return method(CREATE_METHOD, signature, exceptions, roles, body);
	}

	/**
	 * A finder method with its exceptions, the interfaces it is in (roles) and an optional body.
	 */
	public static IEjbMethodDescriptor createFinderMethodDescriptor(MethodSignature signature, String[] exceptions, int roles, String body) {
		return method(FINDER_METHOD, signature, exceptions, roles, body);
	}

	public static ILocalClientViewDescriptor createLocalClientViewDescriptor(ITypeCreationDescriptor home, ITypeCreationDescriptor component) {
		return new LocalClientViewDescriptor(home, component);
	}

	public static IRemoteClientViewDescriptor createRemoteClientViewDescriptor(ITypeCreationDescriptor home, ITypeCreationDescriptor component) {
		return new RemoteClientViewDescriptor(home, component);
	}

	/**
	 * A session bean of that name, session type ("Stateful", "Stateless") and transaction type
	 * ("Bean", "Container"), with the bean class, the client views and the service endpoint given
	 * (each may be null); the descriptor keeps the transaction type and service endpoint set on it.
	 */
	public static IEnterpriseBeanDescriptor createSessionDescriptor(ITypeCreationDescriptor ejbClass, String ejbName,
			IRemoteClientViewDescriptor remoteView, ILocalClientViewDescriptor localView, ITypeCreationDescriptor serviceEndpoint,
			String sessionType, String transactionType) {
		SessionEjbDescriptor descriptor = new SessionEjbDescriptor(ejbName, sessionType) {
			private String transactionType;
			private ITypeCreationDescriptor serviceEndpoint;

			public String getTransactionType() {
				return transactionType;
			}

			public void setTransactionType(String transactionType) {
				this.transactionType = transactionType;
			}

			public ITypeCreationDescriptor getServiceEndpoint() {
				return serviceEndpoint;
			}

			public void setServiceEndpoint(ITypeCreationDescriptor serviceEndpoint) {
				this.serviceEndpoint = serviceEndpoint;
			}
		};
		descriptor.setTransactionType(transactionType);
		descriptor.setEjbClassCreationDescriptor(ejbClass);
		descriptor.setRemoteClientViewDescriptor(remoteView);
		descriptor.setLocalClientViewDescriptor(localView);
		descriptor.setServiceEndpoint(serviceEndpoint);
		return descriptor;
	}
}
