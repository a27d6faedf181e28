package com.sap.ide.platform.common.ui.internal.async.codecompletion;

import com.sap.ide.platform.common.ui.async.codecompletion.AbstractCodeCompletionResult;
import com.sap.ide.platform.common.ui.async.codecompletion.CodeCompletionSettings;
import com.sap.ide.platform.common.ui.async.codecompletion.IAutoCodeCompletion;
import com.sap.ide.platform.common.ui.async.codecompletion.IClientProposalsProvider;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionInsertionHelper;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionResult;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionService;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionServiceExtended;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionServiceExtended4;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeElementInformationService;
import com.sap.ide.platform.common.ui.async.codecompletion.ICompletionProposalOverwriteInfo;
import com.sap.ide.platform.common.ui.async.codecompletion.ICustomSpecificActionProvider;
import com.sap.ide.platform.common.ui.async.codecompletion.IEditorInputStateChecker;
import com.sap.ide.platform.common.ui.async.codecompletion.IdeContentAssistant;
import com.sap.ide.platform.common.ui.contentassist.AsyncContentAssistProposalCalculatorJob;
import com.sap.ide.platform.common.ui.contentassist.AsyncProposalCalculator;
import com.sap.ide.platform.common.ui.internal.Activator;

import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.ITextViewerExtension5;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ContentAssistEvent;
import org.eclipse.jface.text.contentassist.ICompletionListener;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 *
 * Implements's the eclipse completion processor for code completion.
 *
 */
public class CompletionProcessor implements IContentAssistProcessor,
		ICompletionListener {

	private final ICodeCompletionService codeCompletionService;
	private final ISourceViewer sourceViewer;
	private final IdeContentAssistant assistant;

	protected Map<ICompletionProposal, ICodeCompletionResult> lastResults;
	private String sourceCode;

	private class AsyncCalculatorJob extends
			AsyncContentAssistProposalCalculatorJob<ITextViewer, ICodeCompletionResult> {

		protected AsyncCalculatorJob(ITextViewer viewer) {
			super(Messages.CompletionProcessor_CalculateCodeCompletionResults_xmsg, viewer);
		}

		@Override
		protected void retriggerContentAssist() {
			// Content assist is run again so the popup shows the finished results in place of the
			// loading entry.
			ITextOperationTarget assist = (ITextOperationTarget) getContent();
			assist.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
		}

		@Override
		protected List<ICodeCompletionResult> calculateResult(IProgressMonitor monitor) {
			// sourceCode and uri are read from the processor fields when the job runs, so they
			// reflect the last request.
			List<ICodeCompletionResult> completionResults =
				codeCompletionService.getCompletionResults(sourceCode, uri);

			return completionResults;
		}

		@Override
		protected ICodeCompletionResult createInitialProposal() {
			return new LoadingCompletionResult();
		}

	}

	private class AsyncCalculator extends
			AsyncProposalCalculator<ITextViewer, ICodeCompletionResult> {

		protected AsyncCalculator() {
			// The value 250 is passed to the base calculator; its meaning is defined there.
			super(250);
		}

		@Override
		protected AsyncContentAssistProposalCalculatorJob<ITextViewer, ICodeCompletionResult> createJob(
				ITextViewer content) {
			return new AsyncCalculatorJob(content);
		}

	}

	/**
	 *
	 * Key listener responsible for triggering actions on keyboard events.
	 *
	 */
	public class CompletionProcessorKeyListener implements KeyListener, VerifyListener,
			VerifyKeyListener, MouseListener {

		private final KeyStroke completionStroke = KeyStroke.getInstance(SWT.MOD2);
		private final KeyStroke overwriteStroke = KeyStroke.getInstance(SWT.CONTROL);
		private boolean ignoreNextKeyPressed = false;

		@Override
		public void keyPressed(KeyEvent e) {
			/* ignore the current key-event as requested */
			if (ignoreNextKeyPressed) {
				ignoreNextKeyPressed = false;
				return;
			}

			// The state mask is compared with the natural key here, so a key pressed with shift
			// held also adds the verify listener and is consumed.
			if (e.keyCode == completionStroke.getNaturalKey() || e.stateMask == completionStroke.getNaturalKey()) {
				ensureVerifyListenerAdded();
				e.doit = false;

			}
			ensureVerifyKeyListenerAdded();

			// Enter applies the selection here and then drops the verify key listener, so
			// verifyKey does not apply it a second time.
			if (e.keyCode == '\r' || e.keyCode == SWT.KEYPAD_CR) {
				executeEnterFunction();
				removeVerifyKeyListener();
			}
		}

		@Override
		public void keyReleased(KeyEvent e) {
		}

		@Override
		public void verifyKey(VerifyEvent e) {
			if (e.keyCode == '\r' || e.keyCode == SWT.KEYPAD_CR) {
				// Shift+Ctrl+Enter (the sum of the two masks) gives the shift-enter action; any
				// other Enter gives the enter action.
				if (e.stateMask == completionStroke.getNaturalKey()+overwriteStroke.getNaturalKey()) {
					executeShiftEnterFunction();
				} else {
					executeEnterFunction();
				}
			}

			//this handles the case when tab period is used o focus on list
			if(e.keyCode == SWT.TAB) {
				registerKeyListenersOnPopupDueToFocusChange();
			}
			removeVerifyKeyListener();
		}

		@Override
		public void verifyText(VerifyEvent e) {
			// A typed line break is taken over here as shift-enter, not inserted; the next
			// keyPressed is skipped so Enter is not handled twice.
			if (e.text != null && (e.text.startsWith("\r\n") || e.text.startsWith("\n"))) { //$NON-NLS-1$//$NON-NLS-2$
				executeShiftEnterFunction();
				e.doit = false;
				ignoreNextKeyPressed = true;
			}
			/* remove the listener directly, as it will not be called if we don't do it all the time */
			removeVerifyListener();
		}

		@Override
		public void mouseDoubleClick(MouseEvent e) {
			executeEnterFunction();
			removeVerifyKeyListener();
		}

		@Override
		public void mouseDown(MouseEvent e) {
			registerKeyListenersOnPopupDueToFocusChange();
		}

		@Override
		public void mouseUp(MouseEvent e) {
		}

		/**
		 * Resets the flag for ignoring the next key pressed event.
		 */
		public void resetKeyListener() {
			ignoreNextKeyPressed = false;
		}

		/**
		 * @return ignoreNextKeyPressed or not
		 */
		public boolean getIgnoreNextKeyPressed(){
			return ignoreNextKeyPressed;
		}
	}
	protected final CompletionProcessorKeyListener keyListener = new CompletionProcessorKeyListener();
	protected ICompletionProposal selectedProposal;
	private final ICustomSpecificActionProvider customSpecificActionProvider;
	private final List<IClientProposalsProvider> clientProposalsProviders;
	private CodeCompletionBackendRequestAndResponse lastBackendResult = null;
	private final IEditorInputStateChecker editorInputStateChecker;
	private final IAutoCodeCompletion autoCodeCompletion;
	private AsyncCalculator proposalCalculator;
	private final ICodeElementInformationService codeElementInformationService;
	private URI uri = null;
	public boolean runCompletionServiceInUiThread = false;
	private final ICodeCompletionInsertionHelper codeCompletionInsertionHelper;
	private final CodeCompletionSettings codeCompletionSettings;
	private boolean smartToggle = false;
	private final CodeCompletionUtil codeCompletionUtil;

	private Runnable removeVerifyKeyListenerRunnable;

	private Table selectionListenerTable;

	/**
	 * Creates the CompletionProcessor.
	 * 
	 * @param codeCompletionService
	 *            the backend code completion service
	 * @param codeElementService
	 *            the code element information service
	 * @param sourceViewer
	 *            the viewer
	 * @param customSpecificActionProvider
	 *            responsible for custom-specific action after code completion
	 *            insertion
	 * @param editorInputStateChecker
	 *            checks the state of the editor input
	 * @param assistant
	 *            the current code completion assistant used
	 * @param autoCodeCompletion
	 *            an AutoActivation of code completion popup is implemented in
	 *            here
	 * @param clientProposalsProviders
	 *            the contributed proposals that should be integrated in code
	 *            completion popup
	 * @param codeCompletionInsertionHelper
	 *            a class that can be used to determine the code completion
	 *            insertion strings
	 * @param codeCompletionSettings
	 *            the settings for code completion
	 */
	public CompletionProcessor(ICodeCompletionService codeCompletionService,
			ICodeElementInformationService codeElementService,
			ISourceViewer sourceViewer,
			ICustomSpecificActionProvider customSpecificActionProvider,
			IEditorInputStateChecker editorInputStateChecker,
			IdeContentAssistant assistant, IAutoCodeCompletion autoCodeCompletion,
			List<IClientProposalsProvider> clientProposalsProviders,
			ICodeCompletionInsertionHelper codeCompletionInsertionHelper,
			CodeCompletionSettings codeCompletionSettings) {

		this.codeCompletionService = codeCompletionService;
		this.codeElementInformationService = codeElementService;
		this.sourceViewer = sourceViewer;
		this.assistant = assistant;
		this.editorInputStateChecker = editorInputStateChecker;
		this.customSpecificActionProvider = customSpecificActionProvider;
		this.autoCodeCompletion = autoCodeCompletion;
		this.clientProposalsProviders = clientProposalsProviders;
		this.codeCompletionInsertionHelper = codeCompletionInsertionHelper;
		this.codeCompletionSettings = codeCompletionSettings;
		this.codeCompletionUtil = new CodeCompletionUtil(codeCompletionSettings);

		registerCompletionListener();

	}

	@Override
	public final ICompletionProposal[] computeCompletionProposals(
			final ITextViewer viewer, final int offset) {

		List<ICompletionProposal> backendProposals = getCodeCompletionProposals(viewer, offset);

		List<ICompletionProposal> clientProposals = new ArrayList<ICompletionProposal>();

		if (clientProposalsProviders != null) {
			for (IClientProposalsProvider clientProposalsProvider : clientProposalsProviders) {

				if (clientProposalsProvider != null) {
					List<ICompletionProposal> proposals = clientProposalsProvider
							.getClientCompletionProposals(viewer, offset);

					if (proposals != null) {

						for (ICompletionProposal prop : proposals) {
							clientProposals.add(prop);
						}

					}

				}

			}
		}
		final int sizeOfClientProposals = clientProposals.size();

		// Normally getCodeCompletionProposals has just filled the map; this only guards against a
		// null map.
		if (this.lastResults == null) {
			this.lastResults = new HashMap<ICompletionProposal, ICodeCompletionResult>(
					sizeOfClientProposals, 1.0f);
		}

		for (int i = 0; i < clientProposals.size(); i++) {
			ICompletionProposal clientCompletionProposal = clientProposals
					.get(i);
			// Client proposals map to null so that selectionChanged accepts them; code reading
			// results must allow for the null value.
			this.lastResults.put(clientCompletionProposal, null);
		}


		/*
		 * a single backend proposal (other than the loading entry) is put
		 * first, otherwise the client proposals come first
		 */
		List<ICompletionProposal> result = new ArrayList<ICompletionProposal>(
				backendProposals.size() + sizeOfClientProposals);
		// The loading entry is detected by its lower-cased display string, so this test depends on
		// how LoadingCompletionResult builds that string.
		if (backendProposals.size() == 1
				&& !backendProposals.get(0).getDisplayString()
						.equals(Messages.LoadingCompletionResult_LoadingCodeCompletionResults_xmsg.toLowerCase(Locale.ENGLISH))) {
			result.addAll(backendProposals);
			result.addAll(clientProposals);
		} else {
			result.addAll(clientProposals);
			result.addAll(backendProposals);
		}
		return result.toArray(new ICompletionProposal[result.size()]);
	}

	@Override
	public IContextInformation[] computeContextInformation(
			final ITextViewer viewer, final int offset) {
		return null;
	}

	@Override
	public char[] getCompletionProposalAutoActivationCharacters() {
		return autoCodeCompletion.getCompletionProposalAutoActivationCharacters(sourceViewer);
	}

	@Override
	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	@Override
	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}

	@Override
	public String getErrorMessage() {
		return null;
	}

	/**
	 * resets key listener and the rest field object
	 */
	private void initState() {
		this.lastBackendResult = null;
		this.lastResults = null;
		setSmartToggle(false);
		keyListener.resetKeyListener();
	}

	@Override
	public void assistSessionEnded(ContentAssistEvent event) {

		sourceViewer.getTextWidget().removeKeyListener(keyListener);
		sourceViewer.getTextWidget().removeVerifyListener(keyListener);

		// Removal is delayed and skipped while the popup is still visible, because a new session
		// may start right away; assistSessionStarted cancels the pending run.
		removeVerifyKeyListenerRunnable = new Runnable() {

			@Override
			public void run() {
				if (sourceViewer != null) {
					StyledText textWidget = sourceViewer.getTextWidget();
					if(textWidget != null && !textWidget.isDisposed()){
						if (assistant != null && !assistant.isCodeCompletionPopupVisible()) {
							textWidget.removeVerifyKeyListener(keyListener);
						}
					}
				}
			}
		};

		final int delay = 100;
		Display.getDefault().timerExec(delay,removeVerifyKeyListenerRunnable);

		if (codeElementInformationService != null) {
			codeElementInformationService.assistSessionEnded();
		}

	}

	private void setSmartToggle(boolean value) {
		this.smartToggle = value;
	}

	@Override
	public void assistSessionStarted(ContentAssistEvent event) {

		if (removeVerifyKeyListenerRunnable != null) {
			// A delay of -1 cancels a pending timerExec for the same runnable.
			Display.getDefault().timerExec(-1,removeVerifyKeyListenerRunnable);
		}

		sourceViewer.getTextWidget().addKeyListener(keyListener);
		// Removing first keeps the listener from being registered twice.
		sourceViewer.getTextWidget().removeVerifyKeyListener(keyListener);
		sourceViewer.getTextWidget().addVerifyKeyListener(keyListener);

		addMouseListener();

		String statusMessage = codeCompletionSettings.getStatusMessage();
		if (statusMessage != null && !statusMessage.isEmpty()) {
			assistant.setStatusLineVisible(true);
			assistant.setStatusMessage(statusMessage);
		}

		// State is reset last, after the listeners are attached, so every session starts with
		// empty caches and flags.
		initState();
	}


	private void addMouseListener() {
		final int mouseListenerDelay = 100;
		// The popup shell appears only after the session starts; the delay gives it time to be
		// created before it is searched for.
		Display.getDefault().timerExec(mouseListenerDelay, new Runnable() {

					@Override
					public void run() {

						Shell shells[] = Display.getCurrent().getShells();

						for (Shell shell : shells) {

							Control children[] = shell.getChildren();
							Table table = null;

							// The popup is recognised as a shell whose first child of one or two
							// is a Table.
							if (children.length == 1) {
								if (children[0] instanceof Table) {
									table = (Table) children[0];
								}

							} else if (children.length == 2) {
								if (children[0] instanceof Table) {
									table = (Table) children[0];
								}

							}

							if (table != null && table.getItemCount() > 0) {

								boolean isCandidateTable = containsBackendCompletionProposal(table);
								if (isCandidateTable) {

									// keyListener is registered as the table's MouseUp listener;
									// finding it means this table was already set up, and the
									// search stops.
									Listener listener[] = table.getListeners(SWT.MouseUp);

									for (Listener l : listener) {
										if (l == keyListener) {
											return;
										}
									}

									table.addMouseListener(keyListener);
									table.addKeyListener(new KeyAdapter() {

										@Override
										public void keyPressed(KeyEvent e) {
											// The && binds before ||, so a bare line feed matches
											// even without shift.
											if ((e.stateMask & SWT.SHIFT) != 0 && e.character == SWT.CR || e.character == SWT.LF) {
												Event e1 = new Event();
												e1.text = "\n"; //$NON-NLS-1$
												e1.widget = sourceViewer.getTextWidget();
												keyListener.verifyText(new VerifyEvent(e1));
											}
										}
									});
								}
							}
						}

					}

				});
	}


	private boolean containsBackendCompletionProposal(Table table) {
		boolean isCandidateTable = false;
		TableItem[] items = table.getItems();
		for (TableItem item : items) {
			final Object data = item.getData();
			if(data instanceof CodeCompletionProposal){
				isCandidateTable = true;
				break;
			}
		}

		return isCandidateTable;
	}

	@Override
	public void selectionChanged(ICompletionProposal proposal,
			boolean smartToggle) {
		setSmartToggle(smartToggle);
		// Only proposals from the current computation become the selection; other proposals keep
		// the previous selection.
		if ( lastResults!=null && lastResults.containsKey(proposal) ) {
			this.selectedProposal = proposal;
		}
	}


	/**
	 * Sets the currently selected ICompletionProposal.
	 * 
	 * @param proposal the completion proposal
	 */
	public void setSelectedProposal(ICompletionProposal proposal)
	{
		this.selectedProposal = proposal;
	}

	/**
	 * Discards the last backend result.
	 */
	public void resetLastBackendResults() {
		this.lastBackendResult = null;
	}


	/**
	 * This hook is intended to be overwritten. Determines whether the backend
	 * is run in the UI thread or not. By default the completion service is
	 * performed in background.
	 * 
	 * @return boolean value indicating whether the service shall be run in ui
	 *         thread or not.
	 */
	protected boolean runInUIThread() {
		return runCompletionServiceInUiThread;
	}

	/**
	 * The URI is refreshed before each backend request and is read by the background job.
	 */
	private List<ICodeCompletionResult> getCompletionResults(String sourceCode, ITextViewer viewer, int offset) {
		uri = codeCompletionService.getUri();

		if (runInUIThread()) {
			return codeCompletionService.getCompletionResults(sourceCode, uri);
		} else {
			// Background calculation needs an ITextOperationTarget so the job can trigger content
			// assist again when its results arrive.
			if (viewer instanceof ITextOperationTarget) {
				return runWithAsynchronousProposalProcessor(sourceCode, viewer, offset);
			} else {
				throw new IllegalStateException();
			}
		}
	}

	/**
	 * uses the asynchronousProposalProcessor to call the backend. Difference
	 * here is that the backend is not called within the UI thread but in
	 * background.
	 * 
	 * @param sourceCode
	 * @param viewer
	 * @param offset
	 * @return results from existing cache if present
	 */
	private List<ICodeCompletionResult> runWithAsynchronousProposalProcessor(String sourceCode, ITextViewer viewer, int offset) {

		if (proposalCalculator == null) {
			proposalCalculator = new AsyncCalculator();
		}

		try {

			// Until the job finishes, this returns the job's initial proposal, which is the
			// loading entry.
			return proposalCalculator.getProposals(viewer);
		} catch (Exception e) {
			Activator.log(e);
			return new ArrayList<ICodeCompletionResult>(0);
		}
	}


	/**
	 * Checks whether viewer is an instance of SourceViewer.
	 * 
	 * @param viewer the ITextViewer
	 * @return true, if viewer is a SourceViewer
	 */
	protected boolean isSourceViewer(ITextViewer viewer) {
		return viewer instanceof SourceViewer;
	}

	/**
	 * Returns true when the current character inserted is one of the delimiter characters
	 * 
	 * 
	 * @param viewer the ITextViewer
	 * @param offset the offset of the caret in the ITextViewer
	 * @return true, when the current character is a delimiter but not an auto activation character.
	 */
	protected boolean isCurrentCharacterDelimiter(final ITextViewer viewer,
			final int offset) {
		try {
			// At offset 0 there is no preceding character to test.
			if (offset <= 0) {
				return false;
			}
			IDocument document = viewer.getDocument();
			char offsetChararter = document.getChar(offset - 1);

			List<ICodeCompletionResult> backendResults = null;
			if (this.lastBackendResult != null) {
				backendResults = this.lastBackendResult.getBackendResults();
			}

			char[] delimiterCharacters = codeCompletionInsertionHelper.getDelimiterCharacters(backendResults);
			if (delimiterCharacters == null) {
				return false;
			}

			char[] autoCompletionCharacters = null;
			if (autoCodeCompletion.isAutoCodeCompletionOn()) {
				autoCompletionCharacters = autoCodeCompletion.getCompletionProposalAutoActivationCharacters(viewer, offset-1);
			}

			// A match resets the state even when an auto-activation character then lets completion
			// proceed.
			for (char c : delimiterCharacters) {
				if (offsetChararter == c) {
					this.initState();

					// A delimiter that is also an auto-activation character does not end
					// completion, so a new completion can start.
					if (autoCompletionCharacters != null) {
						for (char a : autoCompletionCharacters) {
							if (offsetChararter == a) {
								//allow trigger to proceed
								return false;
							}
						}
						return true;
					}

					return true;
				}
			}
			return false;
		} catch (BadLocationException e) {
			Activator.log(e);
		}
		return false;
	}

	/**
	 * Application triggers the code completion here.
	 * 
	 * @param viewer the ITextViewer
	 * @param offset the offset of the caret within viewer
	 * @return a list of <code>CodeCompletionProposal</code>
	 */
	protected List<ICompletionProposal> getCodeCompletionProposals(
			final ITextViewer viewer, int offset) {

		// After a backend result exists, typing a delimiter ends completion with no backend
		// proposals; isCurrentCharacterDelimiter also clears the cached state in that case.
		if (this.lastBackendResult != null
				&& isCurrentCharacterDelimiter(viewer, offset)) {
			return Collections.emptyList();
		}

		IDocument document = viewer.getDocument();
		List<ICodeCompletionResult> backendResults = Collections.emptyList();
		List<ICodeCompletionResult> results=null;
		CodeCompletionInfo ccInfo = null;
		try {
			if (codeCompletionService != null && isSourceViewer(viewer)) {
				this.sourceCode = document.get();
				// The cached backend result is reused and filtered while it is valid for this
				// offset and document; otherwise the backend is asked again and the cache is
				// cleared.
				if (this.lastBackendResult != null
						&& this.lastBackendResult.isValidFor(offset, document)) {
					ccInfo = createCodeCompletionInfo(document, offset, this.lastBackendResult);
					backendResults = this.lastBackendResult.filterFor(offset, document, ccInfo);
				} else {
					results = getCompletionResults(sourceCode, viewer, offset);
					backendResults = Collections.emptyList();
					this.lastBackendResult = null;
					if (results != null && !results.isEmpty()) {
						backendResults = results;
						// The loading placeholder is never cached, so the next call asks the
						// calculator again instead of filtering a placeholder.
						if (results.size() >= 1 && !(results.get(0) instanceof LoadingCompletionResult)) {
							this.lastBackendResult = createLastBackendResult(offset, backendResults);
							ccInfo = createCodeCompletionInfo(document, offset, this.lastBackendResult);
						}
					}
				}
			}

			// lastResults is rebuilt on every computation, so client proposals are added after
			// this call, in computeCompletionProposals.
			this.lastResults = new HashMap<ICompletionProposal, ICodeCompletionResult>(
					backendResults.size(), 1.0f);
			List<ICompletionProposal> backendProposals = new ArrayList<ICompletionProposal>(
					backendResults.size());

			// While results are still loading, only the single loading entry is returned and the
			// backend list is not processed.
			if (backendResults.size() > 0
					&& backendResults.get(0) instanceof LoadingCompletionResult) {
				LoadingCompletionResult codeCompletionResult = (LoadingCompletionResult) backendResults
						.get(0);
				lastResults.put(codeCompletionResult, codeCompletionResult);
				backendProposals.add(codeCompletionResult);
				return backendProposals;
			}

			for (int i = 0; i < backendResults.size(); i++) {
				ICodeCompletionResult codeCompletionResult = backendResults
						.get(i);
				String displayString = codeCompletionResult.getIdentifier();
				String replacementString = codeCompletionResult
						.getReplacementString();
				Image image = codeCompletionResult
						.getCodeCompletionEntryImage();

				boolean listIsIncompleteEntry = false;

				// A result that offers a custom action is dropped when it is the only result;
				// otherwise it is shown as the "list is not complete" info entry with an empty
				// replacement.
				if (codeCompletionResult.isCustomSpecificActionAvailable()) {

					if (backendResults.size() == 1) {
						continue;
					} else {
						displayString = Messages.CompletionProcessor_ListIsNotComplete_xmsg;
						replacementString = ""; //$NON-NLS-1$
						image = Activator.getDefault().getImage(
								"INFO"); //$NON-NLS-1$
						listIsIncompleteEntry = true;
					}
				}

				// ccInfo is set only when a real backend result was cached; reaching here without
				// it is treated as an illegal state and ends in the catch below with an empty
				// list.
				if (ccInfo == null) {
					throw new IllegalStateException("unexpected case!"); //$NON-NLS-1$
				}
				CodeCompletionInfo lCcInfo = ccInfo.copy();
				int extendedReplacementLength = lCcInfo.replacementLength;

				//take into account custom replacementlength
				// if we are in backend code completion we are able to calculate
				// the replacementlength better here:
				if ( codeCompletionResult instanceof AbstractCodeCompletionResult ) {
					final AbstractCodeCompletionResult accr = (AbstractCodeCompletionResult) codeCompletionResult;
					Point repl = accr.getReplacementOffsetAndLength(document, offset);
					if (repl != null) {
						if (repl.x > -1 && repl.y > -1) {
							extendedReplacementLength = repl.y;
							lCcInfo.replacementOffset = repl.x;
						}
					}
				}

				ICompletionProposal proposal = createCompletionProposal(displayString,
						replacementString, image, lCcInfo.replacementOffset, lCcInfo.replacementLength, codeCompletionResult, extendedReplacementLength);

				proposal = new CodeCompletionProposal(proposal,
						codeElementInformationService, sourceCode, assistant,
						viewer, listIsIncompleteEntry, codeCompletionResult,
						editorInputStateChecker, offset, lCcInfo.replacementOffset,
						lCcInfo.replacementLength, extendedReplacementLength);
				backendProposals.add(proposal);

				lastResults.put(proposal, codeCompletionResult);
			}

			return backendProposals;
		} catch (Exception e) {
			Activator.log(e);
		}
		return Collections.emptyList();
	}

	/**
	 * Creates a new CodeCompletionBackendRequestAndResponse Subclasses may
	 * override this to return a specific CodeCompletionBackendRequestAndResponse
	 * 
	 * @param offset the current position in the document
	 * @param backendResults the results from the backend
	 * @return the backend request and response
	 */
	protected CodeCompletionBackendRequestAndResponse createLastBackendResult(
			int offset, List<ICodeCompletionResult> backendResults) {
		return new CodeCompletionBackendRequestAndResponse(offset, backendResults);
	}

	/**
	 * Creates the eclipse completion proposal. If codeCompletionService can
	 * create a ICompletionProposal - use that - else create a default one.
	 * 
	 * @param displayString the display string for the token
	 * @param replacementString the string to replace
	 * @param image the image
	 * @param replacementOffset the offset to replace
	 * @param replacementLength the length to replace
	 * @param codeCompletionResult the result from the backend
	 * @param extendedReplacementLength overwritelength
	 * @return the proposal
	 */
	private ICompletionProposal createCompletionProposal(String displayString, String replacementString, final Image image, int replacementOffset, int replacementLength,
			ICodeCompletionResult codeCompletionResult, int extendedReplacementLength) {

		if (codeCompletionService instanceof ICodeCompletionServiceExtended) {
			ICodeCompletionServiceExtended ex = (ICodeCompletionServiceExtended) codeCompletionService;
			ICompletionProposal res = ex.createCompletionProposal(
					replacementString, replacementOffset,
					extendedReplacementLength,
					replacementString.length(), image, displayString,
					codeCompletionResult);

			if (res != null) {
				return res;
			}

		}

		return new CompletionProposal(replacementString, replacementOffset,
				replacementLength, replacementString.length(), image,
				displayString, null, null);
	}

	/**
	 * Register the CompletionProcessor as CompletionListener.
	 */
	protected void registerCompletionListener() {

		assistant.addCompletionListener(this);

	}

	/**
	 * creates the ccinfo
	 * 
	 * @param document the document
	 * @param offset the offset
	 * @param backendResult the current backend result
	 * @return the ccinfo
	 */
	private CodeCompletionInfo createCodeCompletionInfo(IDocument document,
			int offset, CodeCompletionBackendRequestAndResponse backendResult) {
		CodeCompletionInfo codeCompletionInfo = new CodeCompletionInfo();
		try {
			codeCompletionInfo.row = calculateRow(document, offset);
			codeCompletionInfo.column = calculateColumn(document, offset,
					codeCompletionInfo.row);
			codeCompletionInfo.replacementLength = calculateReplacementLength(
					document, offset, codeCompletionInfo.column,
					codeCompletionInfo.row, backendResult);
			// With the example above, the replacement starts two characters before the caret.
			codeCompletionInfo.replacementOffset = offset
					- codeCompletionInfo.replacementLength;
		} catch (BadLocationException e) {
			Activator.log(e);
		}
		return codeCompletionInfo;
	}

	/**
	 * Returns the length of the word that needs to be replaced.
	 * 
	 * @param document the document
	 * @param offset the offset
	 * @param column in the document
	 * @param row in the document
	 * @param backendResult the current backend result
	 * @return the length of the word that needs to be replaced
	 * @throws BadLocationException
	 **/
	protected int calculateReplacementLength(IDocument document, int offset,
			int column, int row, CodeCompletionBackendRequestAndResponse backendResult)
			throws BadLocationException {

		// Example: line "  foo.ba" with the caret at column 8 and the token start at 6 gives a
		// replacement length of 2.
		return column
				- determineStartOfToken(
						document.get(document.getLineOffset(row),
								calculateColumn(document, offset, row)),
						backendResult);
	}

	/**
	 * returns the column position term expected by the core, not the IDE API.
	 * 
	 * @param document the document
	 * @param offset the offset
	 * @param row the row
	 * @return the column
	 * @throws BadLocationException
	 **/
	protected int calculateColumn(IDocument document, int offset, int row)
			throws BadLocationException {
		return offset - document.getLineOffset(row);
	}

	/**
	 * returns the row term expected by the core, not the IDE API.
	 * 
	 * @param document the document
	 * @param offset the offset
	 * @return the row
	 * @throws BadLocationException
	 **/
	protected int calculateRow(IDocument document, int offset)
			throws BadLocationException {
		return document.getLineOfOffset(offset);
	}

	/**
	 * Determines the start of the token to be replaced.
	 * 
	 * @param sourceLine the source line
	 * @param backendResult the current backend result
	 * @return the start position
	 **/
	protected int determineStartOfToken(String sourceLine,
			CodeCompletionBackendRequestAndResponse backendResult) {
		// The helper works on a document that holds only the line up to the caret, so its offsets
		// are column positions.
		Document document = new Document(sourceLine);
		int endOfString = sourceLine.length();
		List<ICodeCompletionResult> backendResults = null;
		if (backendResult != null) {
			backendResults = backendResult.getBackendResults();
		}
		return codeCompletionInsertionHelper.determineStartOfToken(document, endOfString, backendResults);
	}

	/**
	 * Triggers the code insertion using the currently selected proposal.
	 */
	protected void triggerCodeInsertion() {
		// Only backend proposals carry the replacement data read below; client proposals and the
		// loading entry are ignored here.
		if (!(selectedProposal instanceof CodeCompletionProposal)) {
			return;
		}
		// The result is looked up in lastResults, so this must run before initState clears the map
		// at the next session start.
		ICodeCompletionResult result = lastResults == null ? null : lastResults.get(selectedProposal);
		if (result == null) {
			return;
		}
		int replacementOffset = ((CodeCompletionProposal) selectedProposal).replacementOffset;
		int replacementLength = ((CodeCompletionProposal) selectedProposal)
				.getReplacementLength(codeCompletionUtil.isExtendedReplacementEnabled(result,smartToggle));

		String identifier = result.getIdentifier();
		// A null identifier or the "@end" entry (compared ignoring case) only closes the popup and
		// inserts nothing.
		if (identifier == null || identifier.equalsIgnoreCase("@end")) { //$NON-NLS-1$
			assistant.hide();
			return;
		}
		assistant.hide();

		String sourceCodeForInsertion = null;
		// The proposal offset is a model offset; with folding the widget needs it mapped to widget
		// coordinates before placing the caret.
		int offset = ((CodeCompletionProposal) selectedProposal).getOffset();
		if (sourceViewer instanceof ITextViewerExtension5)
		{
			offset = ((ITextViewerExtension5) sourceViewer)
					.modelOffset2WidgetOffset(offset);
		}
		StyledText widget = sourceViewer.getTextWidget();
		if(widget!=null) {
			widget.setCaretOffset(offset);
		}
		try {
			// The extended service may move the replacement range as well as supply the text; the
			// plain service only returns text for the identifier.
			if (codeCompletionService instanceof ICodeCompletionServiceExtended4) {
				ICodeCompletionServiceExtended4 cse = (ICodeCompletionServiceExtended4) codeCompletionService;
				ICodeCompletionServiceExtended4.CodeInsertionResult insRes = cse.getCodeInsertion(sourceCode, result, replacementOffset, replacementLength);
				if(insRes!=null) {
					sourceCodeForInsertion = insRes.insertionString;
					replacementOffset = insRes.replacementOffset;
					replacementLength = insRes.replacementLength;
				}
			} else {
				sourceCodeForInsertion = codeCompletionService
						.getCodeInsertion(sourceCode, identifier);
			}
		} catch (InvocationTargetException ex) {
			final Throwable cause = ex.getTargetException();
			/* Ignore operation canceled exceptions */
			if (!(cause instanceof OperationCanceledException)) {
				IStatus status = new Status(IStatus.ERROR,
						"com.sap.ide.platform.common.ui", //$NON-NLS-1$
						cause.getMessage());
				StatusManager.getManager().handle(status, StatusManager.LOG | StatusManager.SHOW);
			}
		}

		// A null insertion string means the service gave nothing or failed; the popup is already
		// hidden and the document stays unchanged.
		if (sourceCodeForInsertion != null) {

			widget = sourceViewer.getTextWidget();
			if (sourceViewer instanceof ITextViewerExtension5) {
				replacementOffset = ((ITextViewerExtension5) sourceViewer)
						.modelOffset2WidgetOffset(replacementOffset);
			}
			// Both offsets here are widget offsets: the replacement offset is mapped from model to
			// widget coordinates, while the length is taken as is, so the range is assumed not to
			// cross a folded region.
			widget.replaceTextRange(replacementOffset, replacementLength,
					sourceCodeForInsertion);
			widget.setCaretOffset(replacementOffset
					+ sourceCodeForInsertion.length());
			// causes the caret to be visible:
			widget.showSelection();
		}
	}

	/**
	 * Applies the CompletionProposal in the proper context.
	 */
	protected void applySelectedProposal() {
		IDocument document = sourceViewer.getDocument();
		if (selectedProposal instanceof CodeCompletionProposal) {

			CodeCompletionProposal myProposal = (CodeCompletionProposal) selectedProposal;
			if (myProposal.readyForApply()) {
				ICompletionProposal completionProposal = myProposal
						.getCompletionProposal();
				boolean doOverwrite =  codeCompletionUtil.isExtendedReplacementEnabled(myProposal
						.getResult(), smartToggle);
				// Plain CompletionProposal instances are replaced directly with the result's
				// replacement string, so the overwrite choice applies; other proposals get the
				// choice through ICompletionProposalOverwriteInfo, if they implement it, and then
				// apply themselves.
				if (completionProposal instanceof CompletionProposal) {
					/*
					 * Plain proposals are replaced in the document directly.
					 */
					try {
						// TODO: could cause problems if provider does not give
						// correct information.
						document.replace(myProposal.getReplacementOffset(),
								myProposal.getReplacementLength(doOverwrite), myProposal
										.getResult().getReplacementString());
					} catch (BadLocationException e) {
						/*
						 *  If we are here, we were unable to replace -> currently don't handle this
						 */
					}

				} else {
					if ( completionProposal instanceof ICompletionProposalOverwriteInfo) {
						final ICompletionProposalOverwriteInfo proposal = 
								(ICompletionProposalOverwriteInfo) completionProposal;
						proposal.setDoOverwriteInfo(doOverwrite); 
					}
					completionProposal.apply(document);
				}

				// The caret goes to the end of the proposal's selection, mapped to widget
				// coordinates when folding is active.
				org.eclipse.swt.graphics.Point selection = completionProposal.getSelection(document);
				if (selection != null) {
					StyledText widget = sourceViewer.getTextWidget();
					int newOffset = selection.x + selection.y;
					if (sourceViewer instanceof ITextViewerExtension5) {
						newOffset = ((ITextViewerExtension5) sourceViewer)
								.modelOffset2WidgetOffset(newOffset);
					}
					widget.setCaretOffset(newOffset);
					widget.showSelection();
				}

			}
			// The popup is hidden even when the proposal is not yet ready to apply.
			assistant.hide();
		}
	}

	/**
	 * Triggers the custom specific action.
	 * 
	 * @param shell
	 *            Eclipse shell
	 */
	protected void triggerCustomSpecificAction(Shell shell) {

		ICodeCompletionResult codeCompletionResult = null;

		// The action only runs for a backend proposal whose result offers a custom action;
		// otherwise this method does nothing.
		if (selectedProposal instanceof CodeCompletionProposal
				&& lastResults != null
				&& lastResults.containsKey(selectedProposal)
				&& lastResults.get(selectedProposal).isCustomSpecificActionAvailable()){
			codeCompletionResult = lastResults.get(selectedProposal);
		}

		if (codeCompletionResult == null) {
			return;
		}

		int replacementOffset = ((CodeCompletionProposal) selectedProposal).replacementOffset;
		int replacementLength = ((CodeCompletionProposal) selectedProposal)
				.getReplacementLength(codeCompletionUtil.isExtendedReplacementEnabled(codeCompletionResult,smartToggle));

		IDocument document = sourceViewer.getDocument();
		String selectedText = null;
		// A zero replacement length passes null rather than an empty string to the action
		// provider.
		if (replacementLength != 0) {
			try {
				selectedText = document.get(replacementOffset,
						replacementLength);
			} catch (BadLocationException e) {
				selectedText = null;
			}
		}

		String result = customSpecificActionProvider.triggerAction(
				selectedText, shell, codeCompletionResult);


		StyledText textWidget = sourceViewer.getTextWidget();
		int offset = replacementOffset;
		if (result != null) {
			int length = replacementLength;
			if (sourceViewer instanceof ITextViewerExtension5) {
				offset = ((ITextViewerExtension5) sourceViewer)
						.modelOffset2WidgetOffset(offset);
			}
			// The action result is inserted in lower case, but the caret advances by the original
			// result length, which is the same for plain ASCII text.
			textWidget.replaceTextRange(offset, length,
					result.toLowerCase(Locale.ENGLISH));
			textWidget.setCaretOffset(offset + result.length());
			textWidget.showSelection();
		} else {
			// When the action is cancelled the caret is put after the text that would have been
			// replaced, or at the replacement offset if none was selected.
			int caretOffsetCanceld = offset;

			if(selectedText!=null) {
				caretOffsetCanceld += selectedText.length();
			}
			textWidget.setCaretOffset(caretOffsetCanceld);
		}
	}

	/**
	 * This method helps to create the listeners onfly, when the popup appears
	 * and isn't fully initialized: This case only occurs when the tab key pressed 
	 */
	protected void registerKeyListenersOnPopupDueToFocusChange() {
		Shell shell = Display.getCurrent().getActiveShell();

		Control children[] = shell.getChildren();
		Table table = null;
		// This uses the same popup-shape test as addMouseListener.
		if (children.length == 1) {
			if (children[0] instanceof Table) {
				table = (Table) children[0];
			}
		} else if (children.length == 2) {
			if (children[0] instanceof Table) {
				table = (Table) children[0];
			}
		}

		if (table == null) {
			return;
		}

		if (table!=null && (table.getItemCount() > 0)) {
			/* determine if table selection item is of interest to us */				
			boolean isCandidateTable = containsBackendCompletionProposal(table);

			if (isCandidateTable) {
				// With no row selected, the selection index is -1 and getItem throws.
				selectedProposal = (ICompletionProposal) table
						.getItem(table.getSelectionIndex()).getData();
				// Removing first keeps the listener from being registered twice on repeated focus
				// changes.
				table.removeKeyListener(keyListener);
				table.addKeyListener(keyListener);
				if (table != selectionListenerTable) {
					selectionListenerTable = table;
					table.addSelectionListener(new SelectionAdapter() {

						@Override
						public void widgetSelected(SelectionEvent e) {
							super.widgetSelected(e);
							if (e.item instanceof TableItem) {
								TableItem item = (TableItem) e.item;
								Object data = item.getData();
								if (data instanceof ICompletionProposal) {
									selectedProposal = (ICompletionProposal) data;
								}
							}
						}

						@Override
						public void widgetDefaultSelected(SelectionEvent e) {
							super.widgetDefaultSelected(e);
							Event ev1 = new Event();
							ev1.widget = e.widget;
							MouseEvent ev = new MouseEvent(ev1) {

								private static final long serialVersionUID = 1L;

								@Override
								public Object getSource() {
									return e.widget;
								}
							};
							ev.widget = e.widget;
							keyListener.mouseDoubleClick(ev);
						}
					});
				}
			}
		}
	}

	/**
	 * getter for the keylistener
	 * @return CompletionProcessorKeyListener
	 */
	public CompletionProcessorKeyListener getVerifyKeyListener() {
		return keyListener;
	}

	/**
	 * Ensures that the VerifyListener is set
	 */
	protected void ensureVerifyListenerAdded() {
		// Removing before adding keeps a single registration even when keys repeat.
		removeVerifyListener();
		sourceViewer.getTextWidget().addVerifyListener(keyListener);
	}

	/**
	 * Removes the VerifyListener
	 */
	protected void removeVerifyListener() {
		sourceViewer.getTextWidget().removeVerifyListener(keyListener);
	}

	/**
	 * Ensures that the VerifyKeyListener is set
	 */
	protected void ensureVerifyKeyListenerAdded() {
		removeVerifyKeyListener();
		sourceViewer.getTextWidget().addVerifyKeyListener(keyListener);
	}

	/**
	 * Removes the VerifyKeyListener
	 */
	protected void removeVerifyKeyListener() {
		sourceViewer.getTextWidget().removeVerifyKeyListener(keyListener);
	}

	/**
	 * triggers the shiftEnterFunction
	 */
	protected void executeShiftEnterFunction() {
		// The shift-enter action is the reverse of the enter action: with the signature setting
		// on, it applies the proposal; otherwise it inserts code.
		if (codeCompletionSettings.isCompletionInsertsSignatureOn()) {
			applySelectedProposal();
		} else {
			triggerCodeInsertion();
		}
		Shell shell = Display.getDefault().getActiveShell();
		triggerCustomSpecificAction(shell);
	}

	/**
	 * triggers the enterFunction
	 */
	public void executeEnterFunction() {
		// With the signature setting on, enter inserts code through the service; otherwise it
		// applies the selected proposal. The custom action runs after either one.
		if (codeCompletionSettings.isCompletionInsertsSignatureOn() ) {
			triggerCodeInsertion();
		} else {
			applySelectedProposal();
		}

		Shell shell = Display.getDefault().getActiveShell();
		triggerCustomSpecificAction(shell);
	}

}
