package com.sap.ide.ui5.app.plugin.demokit;

import java.util.List;

import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.quickassist.IQuickAssistInvocationContext;
import org.eclipse.jface.text.quickassist.IQuickAssistProcessor;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.wst.sse.ui.internal.contentassist.ContentAssistUtils;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Add's quick assist if cursor is on a UI5 control.
 */
public class DemokitXMLQuickAssistProcessor extends BaseDemokitQuickAssistProcessor<ICompletionProposal, IQuickAssistInvocationContext> implements
		IQuickAssistProcessor {
	/**
	 * This implementation will delegate the whole functionality of
	 * IQuickAssistProcessor methods to the XML-delegate - except adding the
	 * open in Demokit quick-assist
	 * 
	 * @param assistProcessor
	 *            the assistProcessor for the XML Domain (null possible)
	 */
	public DemokitXMLQuickAssistProcessor(IQuickAssistProcessor assistProcessor) {
		super(assistProcessor);
	}

	private static final String VIEW = "View"; //$NON-NLS-1$
	private static final String FULLY_QUALIFIED_VIEW_NAME = "sap.ui.core.mvc.XMLView"; //$NON-NLS-1$

	@Override
	protected String getFullyQualifiedControlName(IQuickAssistInvocationContext invocationContext) {
		// Assumes the node at the offset is an IDOMNode; if there is no node at the
		// offset, no control name is returned.
		IDOMNode node = (IDOMNode) ContentAssistUtils.getNodeAt(invocationContext.getSourceViewer(), invocationContext.getOffset());
		if (node == null) {
			return null;
		}
		return getFullyQualifiedName(node);
	}

	/**
	 * Builds namespace + "." + local name, e.g. namespace "sap.m" and element Button give
	 * "sap.m.Button". For a lower-case aggregation element the parent is used instead.
	 */
	private String getFullyQualifiedName(IDOMNode node) {
		String namespaceURI = node.getNamespaceURI();
		if (noUI5Control(namespaceURI)) {
			return null;
		}
		String localName = node.getLocalName();
		// A View element maps to the fixed XMLView class, whatever its namespace.
		if (VIEW.equals(localName)) {
			return FULLY_QUALIFIED_VIEW_NAME;
		}
		if (isAggregation(localName)) {
			// Recurses upward through nested aggregations until a control, a View or a non-UI5
			// namespace is reached.
			return getFullyQualifiedName((IDOMNode) node.getParentNode());
		}
		return new StringBuilder(namespaceURI).append(".").append(localName).toString(); //$NON-NLS-1$
	}

	private boolean isAggregation(String localName) {
		// The UI5 convention decides this: aggregations start lower-case, controls upper-case. An
		// empty local name would throw here.
		return Character.isLowerCase(localName.charAt(0));
	}

	private boolean noUI5Control(String namespaceURI) {
		if (namespaceURI == null) {
			return true;
		}
		return !namespaceURI.startsWith(SAP_CONTROL_PREFIX);
	}

	public String getErrorMessage() {
		return null;
	}

	public boolean canFix(Annotation annotation) {
		return false;
	}

	/**
	 * Covers both the delegate's assists and the Demokit assist.
	 */
	public boolean canAssist(IQuickAssistInvocationContext invocationContext) {
		return hasAssists(invocationContext);
	}

	public ICompletionProposal[] computeQuickAssistProposals(IQuickAssistInvocationContext invocationContext) {
		List<ICompletionProposal> quickAssists = computeQuickAssists(invocationContext);
		if (quickAssists == null) {
			return null;
		}
		return quickAssists.toArray(new ICompletionProposal[quickAssists.size()]);
	}
}
