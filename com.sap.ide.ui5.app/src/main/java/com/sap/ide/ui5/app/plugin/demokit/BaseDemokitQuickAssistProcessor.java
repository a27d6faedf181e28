package com.sap.ide.ui5.app.plugin.demokit;

import com.sap.ide.ui5.app.Activator;
import com.sap.ide.ui5.common.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.text.quickassist.IQuickAssistInvocationContext;
import org.eclipse.jface.text.quickassist.IQuickAssistProcessor;
import org.eclipse.jface.text.quickassist.QuickAssistAssistant;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;

/**
 * Decorator for QuickAsistProcessors for all kinds of domains (e.g. JavaScript,
 * HTML, ...). Add's quick assist 'Show in Demokit'
 * 
 * @param <Proposal>
 *            quick assist Proposal type specific to domain (e.g.,
 *            IJavaCompletionProposal for JavaScript)
 * @param <Context>
 *            invocation Context type specific to domain (e.g.,
 *            IInvocationContext for JavaScript)
 */
public abstract class BaseDemokitQuickAssistProcessor<Proposal, Context> extends QuickAssistAssistant {

	/**
	 * Plain string prefix test, so any name or namespace starting with these three letters counts,
	 * not only "sap." ones.
	 */
	public static final String SAP_CONTROL_PREFIX = "sap"; //$NON-NLS-1$

	/**
	 * Can be null if External Browser is not supported by Eclipse.
	 */
	protected IWebBrowser externalBrowser = null;
	protected IQuickAssistProcessor assistProcessor;

	/**
	 * No delegate, so only the 'Show in Demokit' proposal can ever be offered.
	 */
	public BaseDemokitQuickAssistProcessor() {
		this(null);
	}

	public BaseDemokitQuickAssistProcessor(IQuickAssistProcessor assistProcessor) {
		this.assistProcessor = assistProcessor;
		// A missing external browser only disables the Demokit proposal; construction still
		// succeeds and externalBrowser stays null.
		try {
			this.externalBrowser = getExternalBrowserFromEclipse();
		} catch (PartInitException e) {
			new LoggerUtils().logWarningMessage(getClass(), "constructor", "External Browser not supported by Eclipse, so 'Show in Demokit' Quick Assist will not be available.", //$NON-NLS-1$ //$NON-NLS-2$
					Activator.getDefault(), e);
		}
	}

	protected IWebBrowser getExternalBrowserFromEclipse() throws PartInitException {
		return PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser();
	}

	/**
	 * Returns the name of the current UI5 control, which the given Context is
	 * in. Returns null, if the current control is no UI5 control.
	 * 
	 * @param invocationContext
	 *            the invocation Context specific to the domain (e.g.,
	 *            IInvocationContext for JavaScript)
	 * @return the fully qualified name of the current Control (e.g.,
	 *         sap.m.Button), null if the current control is not a UI5 control.
	 */
	protected abstract String getFullyQualifiedControlName(Context invocationContext);

	public boolean hasAssists(Context context) {
		// Delegate proposals alone are enough; the context is cast, so Context must implement
		// IQuickAssistInvocationContext whenever a delegate is set.
		if ((assistProcessor != null) && assistProcessor.canAssist((IQuickAssistInvocationContext) context)) {
			return true;
		}

		if (externalBrowser == null) {
			return false;
		}

		String fullyQualifiedControlName = getFullyQualifiedControlName(context);
		if (fullyQualifiedControlName == null) {
			return false;
		}

		return true;
	}

	/**
	 * The Demokit proposal always comes first, followed by the delegate's proposals. Returns null
	 * rather than an empty list when nothing applies.
	 */
	public List<Proposal> computeQuickAssists(Context context) {
		List<Proposal> quickAssistProposals = new ArrayList<Proposal>();
		if (externalBrowser != null) {
			String fullyQualifiedControlName = getFullyQualifiedControlName(context);
			if (fullyQualifiedControlName != null) {
				// Unchecked cast: every Proposal type used with this class must be a supertype of
				// OpenDemokitCompletionProposal.
				quickAssistProposals.add((Proposal) new OpenDemokitCompletionProposal(fullyQualifiedControlName, this.externalBrowser));
			}
		}

		if (assistProcessor != null) {
			// the delegate may return null if it has no proposals
			Proposal[] delegateProposals = (Proposal[]) assistProcessor.computeQuickAssistProposals((IQuickAssistInvocationContext) context);
			if (delegateProposals != null) {
				quickAssistProposals.addAll(Arrays.asList(delegateProposals));
			}
		}

		// Callers treat null as "no proposals" and convert it to a null array.
		if (quickAssistProposals.size() == 0) {
			return null;
		}
		return quickAssistProposals;
	}
}
