/*
 * Supplies the JavaScript-editor side of the "Show in Demokit" quick assist: getAssists runs the
 * shared computeQuickAssists logic and turns its list into an array, and
 * getFullyQualifiedControlName tells that logic which control, if any, the cursor is on. The class
 * declares no constructor, so the inherited no-argument constructor leaves assistProcessor null,
 * and the Demokit proposal is the only one it can offer.
 */
package com.sap.ide.ui5.app.plugin.demokit;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.FieldAccess;
import org.eclipse.wst.jsdt.core.dom.SimpleName;
import org.eclipse.wst.jsdt.internal.core.dom.rewrite.ASTRewriteFlattener;
import org.eclipse.wst.jsdt.internal.core.dom.rewrite.RewriteEventStore;
import org.eclipse.wst.jsdt.ui.text.java.IInvocationContext;
import org.eclipse.wst.jsdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.wst.jsdt.ui.text.java.IProblemLocation;
import org.eclipse.wst.jsdt.ui.text.java.IQuickAssistProcessor;

/**
 * Add's quick assist if cursor is on a UI5 control.
 */
@SuppressWarnings("restriction")
public class DemokitQuickAssistProcessor extends
		BaseDemokitQuickAssistProcessor<IJavaCompletionProposal, IInvocationContext> implements IQuickAssistProcessor {

	public IJavaCompletionProposal[] getAssists(IInvocationContext context, IProblemLocation[] locations) throws CoreException {
		List<IJavaCompletionProposal> assists = computeQuickAssists(context);
		// Null is passed on as is when there is no external browser or no control under the
		// cursor.
		if (assists == null) {
			return null;
		}
		return assists.toArray(new IJavaCompletionProposal[assists.size()]);
	}

	@Override
	protected String getFullyQualifiedControlName(IInvocationContext context) {

		ASTNode coveringNode = context.getCoveringNode();
		ASTNode fullyQualifiedNode = null;
		// A FieldAccess such as sap.m.Button is used as it is; a SimpleName counts only inside a
		// FieldAccess, so a cursor on "Button" resolves to the whole sap.m.Button expression.
		if (coveringNode instanceof FieldAccess) {
			fullyQualifiedNode = coveringNode;
		} else if (coveringNode instanceof SimpleName) {
			ASTNode parentNode = coveringNode.getParent();
			if (!(parentNode instanceof FieldAccess)) {
				return null;
			}
			fullyQualifiedNode = parentNode;
		} else {
			return null;
		}
		// An empty event store makes the flattener print the node as it currently stands.
		RewriteEventStore rewriteEventStore = new RewriteEventStore();
		String qualifiedParentName = ASTRewriteFlattener.asString(fullyQualifiedNode,
				rewriteEventStore);
		// For example, "sap.m.Button" is returned, while "jQuery.sap.log" is rejected because only
		// the start of the text is checked.
		if (!qualifiedParentName.startsWith(SAP_CONTROL_PREFIX)) {
			return null;
		}
		return qualifiedParentName;
	}
}
