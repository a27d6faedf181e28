// Stand-in for JST's StateType: whether a session bean keeps conversational state.
package org.eclipse.jst.j2ee.ejb.internal.operations;

public enum StateType {
	STATELESS, STATEFUL
}
