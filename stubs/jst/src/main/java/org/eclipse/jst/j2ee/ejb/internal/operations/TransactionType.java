// Stand-in for JST's TransactionType: who demarcates an enterprise bean's transactions.
package org.eclipse.jst.j2ee.ejb.internal.operations;

public enum TransactionType {
	CONTAINER, BEAN
}
