package com.sap.ide.platform.common.ui.async.codecompletion;

import com.sap.ide.platform.common.ui.internal.Activator;
import com.sap.ide.platform.common.ui.internal.async.codecompletion.CompletionProcessor;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Use this factory to create necessary components related to code completion that are expected by
 * {@link IdeContentAssistant}
 */
public abstract class CodeCompletionFactory {

	/**
	 * SWT.MOD2 is the Shift modifier.
	 */
	public static final int MODIFIER_KEY_SIGNATURE_COMPLETION = SWT.MOD2;

	/**
	 * flag that enables running the code completion service in the UI thread.
	 * Not enabled per default. Can be however changed from subclasses of 
	 * {@link CodeCompletionFactory}
	 */
	protected boolean runCompletionServiceInUiThread = false; 

	/**
	 * @return an {@link IContentAssistProcessor} to be registered at the given assistant
	 */
	private IContentAssistProcessor createCompletionProcessor(
			final ICodeCompletionService codeCompletionService,
			final ICodeElementInformationService codeElementInformationService,
			final ISourceViewer sourceViewer,
			final IdeContentAssistant assistant,
			final IAutoCodeCompletion autoCodeCompletion,
			final List<IClientProposalsProvider> clientProposalsProviders) {
		// Each hook is called once per processor, so every assistant gets its own helper instances
		// from overriding subclasses.
		IEditorInputStateChecker editorInputStateChecker = createIEditorInputStateChecker();
		ICustomSpecificActionProvider customSpecificActionProvider = createCustomSpecificActionProvider();
		ICodeCompletionInsertionHelper codeCompletionInsertionHelper = createCodeCompletionInsertionHelper();
		CodeCompletionSettings codeCompletionSettings = createCodeCompletionSettings();
		// The assistant receives the same settings instance the processor gets.
		// CodeCompletionReplacementHighlighter reads them back from the assistant, so this must
		// happen before the highlighter is built.
		assistant.setCodeCompletionSettings(codeCompletionSettings); 
		CompletionProcessor p = new CompletionProcessor(codeCompletionService,
				codeElementInformationService, sourceViewer,
				customSpecificActionProvider, editorInputStateChecker,
				assistant,
				autoCodeCompletion, clientProposalsProviders, codeCompletionInsertionHelper, 
				codeCompletionSettings);
		// The flag is copied when the processor is created. Changing the field later does not
		// affect processors that already exist.
		p.runCompletionServiceInUiThread = runCompletionServiceInUiThread;
		
		return p;
	}

	/**
	 * @param sourceViewer
	 *            the {@link ISourceViewer} for which the content assistant
	 *            will be used for
	 * @return an {@link IdeContentAssistant} to be used with the {@link ISourceViewer}
	 */
	public IdeContentAssistant createContentAssistant(
			final ISourceViewer sourceViewer,
			final List<IClientProposalsProvider> clientProposalsProviders) {
		// One instance feeds both the processor and enableAutoActivation, so the two always agree
		// on whether auto completion is on.
		IAutoCodeCompletion autoCodeCompletion = createAutoCodeCompletion();
		final IdeContentAssistant assistant = new IdeContentAssistant();

		assistant.enableColoredLabels(true);
		// The partitioning name and the content type in setContentAssistProcessor must match the
		// partitioning of the viewer's document. Otherwise the assistant finds no processor for
		// the caret position.
		assistant.setDocumentPartitioning("__dftl_partitioning");
		final IContentAssistProcessor completionProcessor = createCompletionProcessor(
				createCodeCompletionService(),
				createElementInformationService(), sourceViewer, assistant,
				autoCodeCompletion, clientProposalsProviders);
		assistant
				.setContentAssistProcessor(completionProcessor,
						"__dftl_partition_content_type");
		assistant.enableAutoActivation(autoCodeCompletion
				.isAutoCodeCompletionOn());
		// Both values are written on every call, so each new assistant starts at 415 x 200
		// regardless of any size saved earlier.
		IDialogSettings s = getEditorsDialogSettingsSection("quick_assist_proposal_size");
		s.put("size.x", 415); //$NON-NLS-N$
		s.put("size.y", 200); //$NON-NLS-N$
		assistant.setRestoreCompletionProposalSize(s);
		// proposal popup overlays the context information popup
		assistant.setProposalPopupOrientation(10);
		// context information popup above the caret
		assistant
				.setContextInformationPopupOrientation(20);
		// Set a custom information control creator that is always the default,
		//    so the resizable information control is not used for the context info.
		assistant
				.setInformationControlCreator(new IInformationControlCreator() {
					@Override
					public IInformationControl createInformationControl(
							Shell parent) {
						return new DefaultInformationControl(parent);
					}
				});

		return assistant;
	}

	/**
	 * {@link ICodeCompletionInsertionHelper} could be overwritten by a subclass
	 * in order to influence the code completion insertion process. <br/>
	 * The default {@link ICodeCompletionInsertionHelper} returned {@link DefaultCodeCompletionInsertionHelper} {@link DefaultCodeCompletionInsertionHelper#determineStartOfToken(IDocument, int, List) determineStartOfToken}
	 * returns 0 as start offset always and an empty set of delimiter chars.
	 * 
	 * @return a default implementation to influence insertion behavior of code completions
	 */
	protected ICodeCompletionInsertionHelper createCodeCompletionInsertionHelper() {
		return new DefaultCodeCompletionInsertionHelper();
	}

	/**
	 * Override this method in order to enable and/or configure auto code completion
	 * 
	 * @return the default implementation that turns off auto-code completion, 
	 * never <code>null</code> 
	 */
	protected IAutoCodeCompletion createAutoCodeCompletion() {
		return new DefaultAutoCodeCompletion();
	}

	/**
	 * Subclasses need to override this method in order to create the
	 * {@link ICodeCompletionService} that will be in charge to return the code
	 * completion proposals.
	 * 
	 * @return concrete implementation of an {@link ICodeCompletionService}
	 */
	protected abstract ICodeCompletionService createCodeCompletionService();

	/**
	 * @return an {@link ICodeElementInformationService} that delivers
	 *         additional information of the current selected code completion
	 *         proposal.
	 */
	public ICodeElementInformationService createElementInformationService() {
		return new DefaultCodeElementInformationService();
	}

	/**
	 * @return {@link CodeCompletionSettings} used by the UI code completion
	 */
	public CodeCompletionSettings createCodeCompletionSettings() {
		return new CodeCompletionSettings();
	}

	/**
	 * @return the provider of custom specific actions for code completion results
	 */
	protected ICustomSpecificActionProvider createCustomSpecificActionProvider() {
		return new DefaultCustomSpecificActionProvider();
	}

	/**
	 * 
	 * @return some way to check the state of the editor / document, for e.g. being ReadOnly
	 */
	protected IEditorInputStateChecker createIEditorInputStateChecker() {
		return new DefaultEditorInputStateChecker();
	}

	/**
	 * Returns the section in the given dialog settings with the given name. If the section doesn't exist yet, it will be
	 * created.
	 * 
	 * @param sectionName
	 *            The name of the section you want to retrieve
	 * @return The section in the given settings with the given name or a new one if it didn't already exist
	 */
	protected IDialogSettings getEditorsDialogSettingsSection(
			String sectionName) {
		IDialogSettings dialogSettings = Activator.getDefault()
				.getDialogSettings();
		IDialogSettings dialogSettingsSection = dialogSettings
				.getSection(sectionName);
		// getSection returns null for an unknown name, so the section is created once and reused
		// afterwards.
		if (dialogSettingsSection == null)
			dialogSettingsSection = dialogSettings.addNewSection(sectionName);
		return dialogSettingsSection;
	}

	private static final class DefaultCustomSpecificActionProvider 
			implements ICustomSpecificActionProvider {

		public String triggerAction(final String selectedText, final Shell shell, final ICodeCompletionResult codeCompletionResult) {
			// null means the action produced no text.
			return null;
		}
	}

	private static final class DefaultEditorInputStateChecker implements IEditorInputStateChecker {
		public boolean isEditorReadyForSourceModification(ITextViewer editorTextViewer) {
			// Always true, so the default never blocks insertion, even for read-only input.
			return true;
		}
	}

	private static final class DefaultCodeElementInformationService extends
			AbstractCodeElementInformationService {
		@Override
		public String getCodeElementInformation(ICodeCompletionResult result,
				String sourceCode, IProgressMonitor progressMonitor,
				int caretOffset) {
			return null;
		}
	}
	
	private static final class DefaultAutoCodeCompletion implements IAutoCodeCompletion {
		@Override
		public boolean isAutoCodeCompletionOn() {
			// Off by default, so createContentAssistant disables auto activation.
			return false;
		}
		
		@Override
		public char[] getCompletionProposalAutoActivationCharacters(ITextViewer viewer, int offset) {
			// null means there are no auto-activation characters.
			return null;
		}

		@Override
		public char[] getCompletionProposalAutoActivationCharacters(ITextViewer viewer) {
			return null;
		}
	}
	
	/**
	 * Default implementation that always returns 0 as start of a token
	 * and no delimiter characters.
	 */
	public static final class DefaultCodeCompletionInsertionHelper
			implements
				ICodeCompletionInsertionHelper {
	
		public int determineStartOfToken(IDocument document, int prefixOffset,
				List<ICodeCompletionResult> results) {
			return 0;
		}
	
		public char[] getDelimiterCharacters(List<ICodeCompletionResult> results) {
			// An empty array rather than null, so callers can iterate it without a check.
			return  new char[]{};
		}
	
	}
	
}
