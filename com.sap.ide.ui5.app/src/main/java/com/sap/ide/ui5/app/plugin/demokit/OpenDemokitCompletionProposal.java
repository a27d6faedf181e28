/*
 * Quick assist proposal that, when applied, opens the API documentation page for one fully
 * qualified control name in an external browser rather than editing the document. It implements
 * both the JSDT and the JFace proposal interfaces, so the JavaScript and XML processors can each
 * add the same object to their proposal lists. The control name and browser are fixed at
 * construction.
 */
package com.sap.ide.ui5.app.plugin.demokit;

import com.sap.ide.ui5.app.Activator;
import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.common.images.UI5ImageRegistry;
import com.sap.ide.ui5.common.logging.LoggerUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.wst.jsdt.ui.text.java.IJavaCompletionProposal;

@SuppressWarnings("restriction")
public class OpenDemokitCompletionProposal implements IJavaCompletionProposal, ICompletionProposal {

	/**
	 * The URL is built as DEMOKIT_LOCATION, then PATH_TO_API_DOCUMENTATION, then the control name,
	 * then DOT_HTML; for sap.m.Button it ends in "symbols/sap.m.Button.html".
	 */
	private static final String DOT_HTML = ".html"; //$NON-NLS-1$
	private static final String PATH_TO_API_DOCUMENTATION = "/#docs/api/symbols/"; //$NON-NLS-1$
	private static final String DEMOKIT_LOCATION = "https://sapui5.hana.ondemand.com/sdk"; //$NON-NLS-1$
	private final String fullyQualifiedControlName;
	private final IWebBrowser externalBrowser;

	public OpenDemokitCompletionProposal(String fullyQualifiedControlName, IWebBrowser externalBrowser) {
		this.fullyQualifiedControlName = fullyQualifiedControlName;
		this.externalBrowser = externalBrowser;
	}

	/**
	 * Null means no new selection is set after the proposal is applied.
	 */
	public Point getSelection(IDocument document) {
		return null;
	}

	public Image getImage() {
		return UI5ImageRegistry.getInstance().getImage("icons/openInExternalBrowser.gif"); //$NON-NLS-1$
	}

	public String getDisplayString() {
		return Messages.OpenDemokitCompletionProposal_DisplayString;
	}

	public IContextInformation getContextInformation() {
		return null;
	}

	public String getAdditionalProposalInfo() {
		// The control name fills the placeholder in the localized explanation text.
		return NLS.bind(Messages.OpenDemokitCompletionProposal_AdditionalExplanation, getFullyQualifiedControlName());
	}

	/**
	 * The document is never read or changed; applying only opens the browser.
	 */
	public void apply(IDocument document) {
		URL url;
		try {
			url = new URL(new StringBuilder(DEMOKIT_LOCATION).append(PATH_TO_API_DOCUMENTATION).append(getFullyQualifiedControlName())
					.append(DOT_HTML).toString());
			// Both failures below are only logged as warnings and not rethrown, so a failed open
			// gives the user no dialog.
			externalBrowser.openURL(url);
		} catch (MalformedURLException e) {
			new LoggerUtils().logWarningMessage(getClass(), "apply", "'Show in Demokit' Quick Assist failed to open Browser.", //$NON-NLS-1$ //$NON-NLS-2$
					Activator.getDefault(), e);
		} catch (PartInitException e) {
			new LoggerUtils().logWarningMessage(getClass(), "apply", "'Show in Demokit' Quick Assist failed to open Browser.", //$NON-NLS-1$ //$NON-NLS-2$
					Activator.getDefault(), e);
		}
	}

	/**
	 * This fixed relevance is what the JSDT editor uses to order this proposal among the others.
	 */
	public int getRelevance() {
		return 100;
	}

	public String getFullyQualifiedControlName() {
		return fullyQualifiedControlName;
	}
}
