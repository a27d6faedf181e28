package com.sap.ide.platform.common.ui.async.codecompletion;

import com.sap.ide.platform.common.ui.internal.Activator;
import com.sap.ide.platform.common.ui.internal.async.codecompletion.CodeCompletionUtil;

import java.lang.reflect.Field;

import org.eclipse.jface.text.ITextPresentationListener;
import org.eclipse.jface.text.ITextViewerExtension2;
import org.eclipse.jface.text.ITextViewerExtension4;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.text.contentassist.ContentAssistEvent;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.ICompletionListener;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IAnnotationModelListener;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.internal.SWTEventListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TypedListener;

/**
 * Highlights the text that the selected proposal would replace, red on yellow, while a content
 * assist session runs. The highlight is cleared and the listeners are removed when the session
 * ends.
 */
public class CodeCompletionReplacementHighlighter
{
	private ISourceViewer sourceViewer;
	private IdeContentAssistant contentAssistant;
	private ITextPresentationListener textPresentationListener;
	protected StyleRange styleRange;
	private ICompletionListener completionListener;
	private SelectionAdapter listener;
	private IAnnotationModelListener annotationModelListener = null;

	/**
	 * It was required to remember the last state of the
	 * "smart toggle" behavior, in order to detect the change.
	 */
	protected final SmartToggleHistory smartToggleHistory = new SmartToggleHistory(3);
	
	/**
	 * {@link CodeCompletionUtil} instance used to calculate the
	 * proper replacement length. 
	 */
	private CodeCompletionUtil codeCompletionUtil;
	
	/**
	 * This is a workaround to keep track of the last used
	 * {@link StyleRange} instance. It is a copy of the most recent
	 * data from {@link #styleRange}, but also available after the code
	 * completion session ended or the cursor moved. 
	 * <p>
	 * It is only used for the handling of content changes while 
	 * no code completion session is active.
	 */
	private StyleRange lastRange = null;
	
	private ICodeCompletionProposal currentCompletionProposal = null;

	/**
	 * With a null assistant no CodeCompletionUtil is created. enable() and dispose() both need a
	 * non-null assistant.
	 */
	public CodeCompletionReplacementHighlighter(IdeContentAssistant ca, ISourceViewer sv)
	{
		super();
		this.contentAssistant = ca;
		this.sourceViewer = sv;
		if (contentAssistant != null) {
			codeCompletionUtil = new CodeCompletionUtil(contentAssistant.getCodeCompletionSettings());
		} else {
			codeCompletionUtil = null;
		}
	}
	
	/**
	 * Super slim injection, just for simplifying unit tests.
	 * Must not be used for any other reason.
	 */
	void injectCodeCompletionUtil(CodeCompletionUtil instance) {
		this.codeCompletionUtil = instance;
	}

	/**
	 * Registers one completion listener. dispose() removes it, and the highlighter is not reusable
	 * after that.
	 */
	public void enable()
	{
		completionListener = new ICompletionListener() {

			@Override
			public void selectionChanged(ICompletionProposal proposal, boolean smartToggle)
			{
				addSelectionChangeListenerToHandleMouseSelectionChanges(proposal);
				highlightReplacement(proposal, smartToggle);
			}

			@Override
			public void assistSessionStarted(ContentAssistEvent event)
			{
				// The history is reset per session, so a toggle state from an earlier session
				// never counts as a change.
				smartToggleHistory.init();
				if(annotationModelListener == null)
				{
					// Created once and reused. It is added to the annotation model at every
					// session start and removed in disposeAllListeners.
					annotationModelListener = new IAnnotationModelListener(){
						@Override
						public void modelChanged(final IAnnotationModel model)
						{
							final Display display = Display.getDefault();
							// Repainting is posted to the UI thread, because the model change may
							// be reported from another thread.
							Runnable runnable = new Runnable()
							{
								@Override
								public void run()
								{
									// Uses lastRange, since styleRange may already be null after
									// the session ended.
									if(sourceViewer != null && lastRange != null && lastRange.length > 0)
									{
										ITextViewerExtension2 viewer2 = (ITextViewerExtension2) sourceViewer;
		
										viewer2.invalidateTextPresentation(lastRange.start, lastRange.length);
									}
								}
							};
							display.asyncExec(runnable);
						}
					};
				}
				IAnnotationModel model = sourceViewer.getAnnotationModel();
				if(model != null)
				{
					model.addAnnotationModelListener(annotationModelListener);
				}
			}

			@Override
			public void assistSessionEnded(ContentAssistEvent event)
			{
				// Listeners go first, so the invalidation in removeHighlighting repaints without
				// merging the highlight again.
				disposeAllListeners();
				removeHighlighting();
			}
		};
		contentAssistant.addCompletionListener(completionListener);
	}
	
	/**
	 * The proposal popup table reports mouse selection changes only to
	 * its own listeners, therefore a selection listener is added manually here.
	 */
	private void addSelectionChangeListenerToHandleMouseSelectionChanges(ICompletionProposal proposal)
	{
		Object proposalPopup;
		Table t;
		Field f;
		
		if (contentAssistant == null) {
			return;
		}
		
		try {
			// Reads private JFace fields by name. If they are absent or inaccessible, the error is
			// logged and mouse selection in the popup is simply not tracked.
			f = ContentAssistant.class.getDeclaredField("fProposalPopup");
			f.setAccessible(true);
			proposalPopup = f.get(contentAssistant);
			f = proposalPopup.getClass().getDeclaredField("fProposalTable");
			f.setAccessible(true);
			Object table = f.get(proposalPopup);
			if (table instanceof Table) {
				// the listener is added only once per table
				t = (Table) table;
				// The listener field is null until the first add, so the first call always adds
				// it.
				boolean contains = contains(t.getListeners(SWT.Selection), listener);
				if (!contains) {
					t.addSelectionListener(getOrCreateProposalPopupTableSelectionListener());
				}
			}
		} catch (NullPointerException e) {
			Activator.log(e);
		} catch (IllegalArgumentException e) {
			Activator.log(e);
		} catch (IllegalAccessException e) {
			Activator.log(e);
		} catch (NoSuchFieldException e) {
			Activator.log(e);
		} catch (SecurityException e) {
			Activator.log(e);
		}
	}

	private boolean contains(Listener[] listeners, SelectionAdapter l) {
		if (l == null) {
			return false;
		}
		for (Listener li : listeners) {
			// SWT wraps typed listeners in TypedListener, so the wrapped listener is compared
			// instead.
			if (li instanceof TypedListener) {
				TypedListener tl = (TypedListener) li;
				SWTEventListener ev = tl.getEventListener();
				if (ev != null && ev.equals(l)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A single adapter instance is reused so that contains() can recognise it on later calls.
	 */
	private SelectionListener getOrCreateProposalPopupTableSelectionListener() {
		if (listener == null) {
			listener = new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					super.widgetSelected(e);
					if (e.item instanceof TableItem) {
						TableItem ti = (TableItem) e.item;
						Object data = ti.getData();
						if (data instanceof ICompletionProposal) {
							ICompletionProposal prop = (ICompletionProposal) data;
							highlightReplacement(prop, false);
						}
					}
				}
			};
		}
		return listener;
	}

	public void dispose()
	{
		this.disposeAllListeners();
		
		contentAssistant.removeCompletionListener(completionListener);
		completionListener = null;
		contentAssistant = null;
		sourceViewer = null;
	}

	protected void removeHighlighting()
	{
		if (styleRange != null)
		{
			ITextViewerExtension2 viewer2 = (ITextViewerExtension2) sourceViewer;

			viewer2.invalidateTextPresentation(styleRange.start, styleRange.length);
		}

		styleRange = null;
	}

	protected void highlightReplacement(ICompletionProposal proposal, boolean smartToggle)
	{
		// -1 means no replacement length was determined.
		int replacementLength = -1;
		
		if(proposal instanceof ICodeCompletionProposal)
		{
			// Only code completion proposals update the toggle history.
			smartToggleHistory.remember(smartToggle);
			currentCompletionProposal = (ICodeCompletionProposal) proposal;
			boolean extendedReplacementEnabled = codeCompletionUtil.isExtendedReplacementEnabled(currentCompletionProposal.getResult(), smartToggle);
			// the replacement length depends on the currently selected proposal and the smart toggle state
			replacementLength = currentCompletionProposal.getReplacementLength(extendedReplacementEnabled);		
			if(replacementLength > -1)
			{
				StyleRange newRange = createStyleRange((ICodeCompletionProposal)proposal, extendedReplacementEnabled);
				// Kept for annotation-triggered repaints once the session or caret has moved on.
				lastRange = newRange;

				// A zero-length range has nothing to highlight, so any earlier highlight is
				// cleared.
				if (newRange.length == 0) {
					removeHighlighting();
				} else {
					styleRange = newRange;
					addTextPresentationListener();
					ITextViewerExtension2 viewer2 = (ITextViewerExtension2) sourceViewer;
					viewer2.invalidateTextPresentation(styleRange.start, styleRange.length);
				}
				return;
			}
		}
		// For other proposals, or a negative length, the range is kept without colours so that
		// area repaints unhighlighted.
		if(styleRange != null)
		{
			styleRange = new StyleRange(styleRange.start, styleRange.length, null, null);
			ITextViewerExtension2 viewer2 = (ITextViewerExtension2) sourceViewer;
			viewer2.invalidateTextPresentation(styleRange.start, styleRange.length);
		}
	}

	protected void addTextPresentationListener()
	{
		if (textPresentationListener == null)
		{
			textPresentationListener = new ITextPresentationListener()
			{

				@Override
				public void applyTextPresentation(TextPresentation textPresentation)
				{
					if (styleRange != null)
					{
						StyleRange newstylerange = null;
						newstylerange = createCopyFromCurrentStyleRange();

						textPresentation.mergeStyleRange(newstylerange); 
						
						if(smartToggleChanged())
						{
							storeCurrentStyleRange(newstylerange);
						}
					}

				}

			};

			// we do need an ITextViewerExtension4 here:
			((ITextViewerExtension4) sourceViewer).addTextPresentationListener(textPresentationListener);
		}
	}

	private void storeCurrentStyleRange(StyleRange styleRange) {
		this.styleRange = styleRange;
	}

	private StyleRange createCopyFromCurrentStyleRange() {
		return new StyleRange(styleRange.start, styleRange.length, styleRange.foreground, styleRange.background);
	}

	private boolean smartToggleChanged() {
		// No change can be reported until two toggle states are remembered.
		if (smartToggleHistory.get(0) == null || smartToggleHistory.get(1) == null) {
			return false;
		}
		// Identity comparison works here because autoboxed booleans are the cached Boolean.TRUE
		// and Boolean.FALSE.
		if (smartToggleHistory.get(0) != smartToggleHistory.get(1)) {
			return true;
		}
		
		return false;
	}

	/**
	 * @param calculateOverwriteArea
	 *            use the configuration determined by canSmartReplace decide if whole paths need to be overwritten or
	 *            only parts
	 */
	protected StyleRange createStyleRange(ICodeCompletionProposal ext,
			boolean calculateOverwriteArea)
	{
		// The highlight starts at the caret, not at the replacement offset. For example, offset
		// 10, length 8 and caret 13 give start 13 and length 8 - (13 - 10) = 5.
		final int start = sourceViewer.getSelectedRange().x; 
		int off = ext.getReplacementOffset();
		int len = ext.getReplacementLength(calculateOverwriteArea);
		// correcting the length according to the cursor position:
		len = len - (start - off);


		// TODO: abstract the colors:
		Color red = Display.getDefault().getSystemColor(SWT.COLOR_RED); // TODO: we should not mix background and foreground colors here as it doesn't work fine on all UI themes!
		Color yellow = Display.getDefault().getSystemColor(SWT.COLOR_YELLOW);
		return new StyleRange(start, len, red, yellow);
	}


	private void disposeAllListeners()
	{
		if(textPresentationListener != null)
		{
			// we do need an ITextViewerExtension4 here for the reverse operation of the previously used adding method:
			((ITextViewerExtension4)sourceViewer).removeTextPresentationListener(textPresentationListener);
			textPresentationListener = null;
		}
		// sourceViewer is null after dispose(), and the model listener may never have been
		// created.
		if (annotationModelListener != null && sourceViewer != null)
		{
			IAnnotationModel model = sourceViewer.getAnnotationModel();
			if(model != null)
			{
				model.removeAnnotationModelListener(annotationModelListener);
			}
		}
	}
	
	/**
	 * Helper class to hide the complexity caused by keeping track
	 * of the smart toggle history.
	 */
	protected static class SmartToggleHistory 
	{

		/**
		 * Index 0 holds the newest state. Slots that have not been filled stay null.
		 */
		private Boolean[] history;

		private final int capacity;

		
		public SmartToggleHistory(final int capacity) 
		{
			this.capacity = capacity;
			init();
		}
		
		
		public void init() 
		{
			// Clears all slots to null.
			this.history = new Boolean[this.capacity];
		}
		
		
		public void remember(final boolean smartToggle) 
		{
			// Shifts every entry one step older and drops the oldest, so a capacity of 3 keeps the
			// last three states.
			for (int i = capacity - 1; i > 0; i--) 
			{
				history[i] = history[i-1];
			}
			history[0] = smartToggle;
		}
		
		
		public Boolean get(final int stepsBackInHistory) 
		{
			// Indexes past the capacity yield null. A negative index throws
			// ArrayIndexOutOfBoundsException.
			if (stepsBackInHistory < history.length) 
			{
				return history[stepsBackInHistory];
			} 
			else 
			{
				return null;
			}
		}
		
	}
}
