/*
 * Logs failures met while resolving or loading used DCs, and leaves the traversal decision in
 * atComponentNode to subclasses. Each of the three onUsedDCError overloads builds a message naming
 * the failing reference or DC and hands it to traceError, together with the exception. Every
 * overload then returns true. traceError sends each message to two places: the user-visible output
 * and the error trace.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.PPReference;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IUsedDCFoundHandler;
import com.sap.tc.devconf.UsedDCSearchInstruction;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

public abstract class UsedDCFoundHandlerBase implements IUsedDCFoundHandler {
	/**
	 * The cached Class field is still null when this initializer runs, so loadClass resolves the
	 * class by name and caches it before the tracer is fetched.
	 */
	private static TracerI theTracer = TracingManager.getTracer((UsedDCFoundHandlerBase.usedDCFoundHandlerBaseClass == null ? (UsedDCFoundHandlerBase.usedDCFoundHandlerBaseClass = UsedDCFoundHandlerBase.loadClass("com.sap.ide.eclipse.component.provider.actions.dc.UsedDCFoundHandlerBase")) : UsedDCFoundHandlerBase.usedDCFoundHandlerBaseClass));

	static Class usedDCFoundHandlerBaseClass;
	/** 
	 * @see com.sap.tc.devconf.IUsedDCFoundHandler#onUsedDCError(java.lang.Exception, com.sap.tc.devconf.IDevelopmentComponentNode, com.sap.tc.complib.Dependency)
	 */
	public boolean onUsedDCError(Exception ex, IDevelopmentComponentNode referncingNode, Dependency dependency) {
		// The message quotes the dependency's component and the referencing DC, then appends the
		// exception text.
		traceError("failed to resolve reference \"" + dependency.getComponent() + "\" for DC \"" + referncingNode + "\":" + ex.getMessage(), ex);

		// The result is true whatever exception was passed in, and the same holds for both other
		// overloads.
		return true;
	}

	/** 
	 * @see com.sap.tc.devconf.IUsedDCFoundHandler#onUsedDCError(java.lang.Exception, com.sap.tc.devconf.IDevelopmentComponentNode, com.sap.tc.complib.PPReference)
	 */
	public boolean onUsedDCError(Exception ex, IDevelopmentComponentNode referncingNode, PPReference reference) {
		traceError("failed to resolve reference \"" + reference + "\" for DC \"" + referncingNode + "\":" + ex.getMessage(), ex);

		return true;
	}

	/** 
	 * @see com.sap.tc.devconf.IUsedDCFoundHandler#onUsedDCError(java.lang.Exception, com.sap.tc.devconf.IDevelopmentComponentNode)
	 */
	public boolean onUsedDCError(Exception ex, IDevelopmentComponentNode problemDC) {
		traceError("failed to load used DC  \"" + problemDC + "\":" + ex.getMessage(), ex);

		return true;
	}

	/**
	 * Shared by all three error callbacks, so a change in where failures are reported belongs
	 * here.
	 */
	static void traceError(String msg, Exception ex) {
		// The message goes to the user output under the "Development Component" heading at level
		// 2. Only the next call receives the exception.
		theTracer.userOut("Development Component", 2, msg);

		theTracer.error(msg, ex);
	}

	/** 
	 * @see com.sap.tc.devconf.IUsedDCFoundHandler#atComponentNode(com.sap.tc.devconf.IDevelopmentComponentNode, com.sap.tc.devconf.IDevelopmentComponentNode)
	 */
	public abstract UsedDCSearchInstruction atComponentNode(IDevelopmentComponentNode currentDC, IDevelopmentComponentNode usingDC);

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the call
	 * can sit inside a static field initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException nfe) {
			throw new NoClassDefFoundError(nfe.getMessage());
		}
	}
}
