/*
 * Provides a selection dialog whose items come from a search that subclasses run per scope on a
 * background job, not from a fixed list. Typing stores the pattern and calls triggerDialogUpdate,
 * which makes the base dialog call fillContentProvider. That method either starts a delayed
 * SearchJob or, once the job has finished and posted another update, wraps its results with the
 * current scope as ScopedSearchResult items and sets the status line. A finished, complete result
 * is reused while the scope stays the same and the new pattern can be matched locally against the
 * old one. Selection history stores each ScopedSearchResult as Properties text through the
 * subclass's read and write methods.
 */
package com.sap.ide.platform.common.ui.dialogs;

import com.sap.ide.platform.common.ui.internal.Activator;
import com.sap.ide.platform.common.ui.internal.Messages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;
import org.eclipse.ui.dialogs.SearchPattern;

public abstract class ScopedFilteredItemsSelectionDialog<S, R> extends FilteredItemsSelectionDialog {
	/**
	 * Selection history of ScopedSearchResult items, persisted through the owning dialog's scope
	 * and result serializers. It hides its entries while the current pattern cannot be matched
	 * locally, except while saving.
	 */
	protected final static class ObjectSelectionHistory<S, R> extends SelectionHistory {
		/**
		 * Memento key under which each history entry's whole Properties text is kept.
		 */
		protected final static String HISTORY_ID = ScopedFilteredItemsSelectionDialog.class.getName() + ".history";

		private final static String PROP_SCOPE = "scope";
		private final static String PROP_ITEM = "item";
		private final static String PROP_TIMESTAMP = "timestamp";

		private final ScopedFilteredItemsSelectionDialog<S, R> dialog;

		/**
		 * True only for the duration of save, so getHistoryItems hands the base class every entry
		 * even when the history is hidden in the list.
		 */
		private boolean isSaving;

		public ObjectSelectionHistory(final ScopedFilteredItemsSelectionDialog<S, R> dialog) {
			this.dialog = dialog;
		}

		@Override
		public synchronized Object[] getHistoryItems() {
			// All other callers get an empty array whenever isHistoryVisible rejects the current
			// pattern, so history entries disappear from the list for such patterns.
			if (this.isSaving || this.dialog.isHistoryVisible(this.dialog.getSearchPattern())) {
				// While saving, the full history is always returned
				return super.getHistoryItems();
			}
			return new Object[0];
		}

		@Override
		public void save(final IMemento memento) {
			// The flag is reset in finally so that an exception thrown during save does not leave
			// the history unhidden afterwards.
			try {
				this.isSaving = true;
				super.save(memento);
			} finally {
				this.isSaving = false;
			}

		}

		@Override
		protected ScopedSearchResult<S, R> restoreItemFromMemento(final IMemento memento) {

			// Each entry is one Properties-format string; a missing or empty string yields null
			// and no item is rebuilt.
			final String line = memento.getString(HISTORY_ID);
			if (line == null || line.isEmpty()) {
				return null;
			}

			final Properties properties = new Properties();

			final StringReader reader = new StringReader(line);

			try {
				// An IOException here is logged and the entry is dropped; the reader is closed in
				// finally either way.
				properties.load(reader);
			} catch (final IOException e) {
				log(NLS.bind("Error while reading history memento {0}", memento), e);
				return null;
			} finally {
				reader.close();
			}
			final String serializedItem = properties.getProperty(PROP_ITEM);
			final String serializedScope = properties.getProperty(PROP_SCOPE);
			// A missing timestamp defaults to 0, which places such an entry after every stamped
			// entry when history items are sorted by last access.
			final long lastAccessed = Long.parseLong(properties.getProperty(PROP_TIMESTAMP, "0"));

			// An entry without a scope cannot be restored, since every item must belong to a
			// scope.
			if (serializedScope == null || serializedScope.isEmpty()) {
				return null;
			}

			try {
				// The subclass parsers may return null for scopes or items they cannot rebuild;
				// such entries are dropped rather than shown. Any exception from them is logged
				// and also drops the entry.
				final S searchScope = this.dialog.readSearchScope(serializedScope);
				final R resultItem = this.dialog.readResultEntry(serializedItem);
				if (searchScope == null || resultItem == null) {
					return null;
				}
				final ScopedSearchResult<S, R> result = new ScopedSearchResult<>(searchScope, resultItem);
				result.setLastAccessed(lastAccessed);
				return result;
			} catch (final Exception e) {
				log(NLS.bind("Error while reading history memento {0}", memento), e);
			}
			return null;

		}

		@Override
		protected void storeItemToMemento(final Object object, final IMemento memento) {
			// The entry is written as Properties text into a byte buffer and then stored as one
			// string under HISTORY_ID, the form restoreItemFromMemento parses back.
			final OutputStream os = new ByteArrayOutputStream();
			try {
				// noinspection unchecked
				final ScopedSearchResult<S, R> item = (ScopedSearchResult<S, R>) object;
				final Properties properties = new Properties();

				final S searchScope = item.getScope();
				final String serializedSearchScope = this.dialog.writeSearchScope(searchScope);
				properties.setProperty(PROP_SCOPE, serializedSearchScope);

				final R result = item.result;
				final String serializedItem = this.dialog.writeResultEntry(result);
				properties.setProperty(PROP_ITEM, serializedItem);

				// The last-access time is kept so restored entries can still be sorted newest
				// first.
				properties.setProperty(PROP_TIMESTAMP, String.valueOf(item.getLastAccessed()));

				properties.store(os, null);

				memento.putString(HISTORY_ID, os.toString());

			} catch (final Exception e) {
				log("Error while writing history", e);
			} finally {
				try {
					os.close();
				} catch (final IOException e) {
					log(null, e);
				}
			}
		}
	}

	/**
	 * Status with OK severity and an empty message; doSetSearchStatus shows no image for OK, so
	 * setting it blanks the status line. It is also what every SearchJob returns.
	 */
	public final static Status INVISIBLE_OK_STATUS = new Status(IStatus.OK, "com.sap.ide.platform.common.ui", "");
	static final long SEARCH_DELAY_DEFAULT = 800L;
	/**
	 * Scope searched by new jobs and attached to every wrapped result; null disables input and
	 * blocks searching.
	 */
	private S selectedScope;
	/**
	 * Result of validating selectedScope; while it is not OK, fillContentProvider returns without
	 * searching.
	 */
	private IStatus scopeStatus = INVISIBLE_OK_STATUS;

	/**
	 * Read in createDialogArea; when false, the scope must be supplied through
	 * setInitialSearchScope beforehand.
	 */
	private volatile boolean showSearchScopeSection = true;

	/**
	 * Last filter built by createFilter, used to count how many fetched results match the current
	 * pattern.
	 */
	private ScopedItemsFilter lastItemsFilter;
	/**
	 * Name selection area built by the base dialog; null until createDialogArea runs, which
	 * several asynchronous callbacks check for.
	 */
	private Control superControl;
	private Label searchStatusImageLabel;
	private Label searchStatusTextLabel;
	private String searchPattern;
	private ILabelProvider delegatingLabelProvider;
	Composite searchScopeSection;

	/**
	 * Milliseconds a newly started SearchJob waits before running, unless it searches for the
	 * initial pattern; see setSearchDelay.
	 */
	private long searchDelay = 800;

	/**
	 * Current or last search job, kept after it finishes so fillContentProvider can read its
	 * result and reuse it for narrower patterns.
	 */
	private SearchJob searchJob;

	/**
	 * Optional ordering of result objects; when null, items are ordered by label text.
	 */
	private Comparator<R> comparator = null;

	/**
	 * The pattern starts as the empty string, never null. History is attached only if requested,
	 * and a plain LabelProvider is installed so the delegating label provider exists before a
	 * subclass sets its own.
	 */
	public ScopedFilteredItemsSelectionDialog(final Shell shell, final boolean multi, final boolean hasHistory) {
		super(shell, multi);
		this.setSearchPattern("");
		if (hasHistory) {
			this.setSelectionHistory(new ObjectSelectionHistory<>(this));
		}
		this.setListLabelProvider(new LabelProvider());
	}

	@Override
	public boolean close() {
		// Stops a pending or running search when the dialog closes.
		if (this.searchJob != null) {
			this.searchJob.cancel();
		}
		return super.close();
	}

	@Override
	public void refresh() {
		// The flag must be set before the base refresh so that the refresh restores the last
		// selected item.
		this.enableRefreshWithLastSelection();
		super.refresh();
	}

	private void enableRefreshWithLastSelection() {
		try {
			// Let the dialog know that it should preselect what user has selected last.
			final Field declaredField = FilteredItemsSelectionDialog.class.getDeclaredField("refreshWithLastSelection");
			// The field is private in FilteredItemsSelectionDialog, so it is written by
			// reflection; if it is absent or inaccessible the exception is swallowed and refresh
			// runs without preselection.
			declaredField.setAccessible(true);
			declaredField.setBoolean(this, true);
		} catch (final Exception e) {
			// never mind if not working
		}
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite dialogArea = new Composite(parent, SWT.NONE);

		// Setup layout
		GridDataFactory.fillDefaults().grab(true, true).applyTo(dialogArea);
		GridLayoutFactory.fillDefaults().spacing(0, 0).applyTo(dialogArea);

		// Create extended search scope section
		final Composite searchScopeSectionContainer = new Composite(dialogArea, SWT.NONE);
		// The container is always created so the margin fix below has a composite to lay out; it
		// only gets grabbing layout data when the section is shown.
		if (this.showSearchScopeSection) {
			GridDataFactory.fillDefaults().grab(true, false).minSize(0, -1).applyTo(searchScopeSectionContainer);
			this.searchScopeSection = this.createSearchScopeSection(searchScopeSectionContainer);
		} else if (this.selectedScope == null) {
			// Without the section there is no way to pick a scope, so a null scope at this point
			// is a usage error.
			throw new IllegalStateException("Scope must be set externally when scope selector is disabled. "
					+ "Call setInitialSearchScope before opening the dialog");
		}

		// Create super control (will be the name selection area of the parent, other sections layout from it)
		this.superControl = super.createDialogArea(dialogArea);

		// Assumes the base dialog area is a Composite with a GridLayout.
		final GridLayout superControlLayout = (GridLayout) ((Composite) this.superControl).getLayout();

		// Fix up the margins for the section and super control
		int marginHeight = superControlLayout.marginHeight;
		// The base area's vertical margin moves to the scope container, halved when there is no
		// section: a marginHeight of 10 becomes 5 there, and the base area's own becomes 0.
		if (this.searchScopeSection == null) {
			marginHeight /= 2;
		}
		GridLayoutFactory.fillDefaults().margins(superControlLayout.marginWidth, marginHeight)
				.applyTo(searchScopeSectionContainer);
		superControlLayout.marginHeight = 0;

		// Re-applied now that superControl exists, so input controls are enabled or disabled to
		// match the scope and an update is triggered; an earlier call could only record status.
		this.setSelectedScope(this.selectedScope);

		final Text textControl = this.getPatternControl();
		// The base dialog's own modify listeners are removed so that pattern edits go only through
		// setSearchPattern and triggerDialogUpdate, which drive the scoped search.
		final Listener[] listeners = textControl.getListeners(SWT.Modify);
		for (final Listener listener : listeners) {
			textControl.removeListener(SWT.Modify, listener);
		}
		textControl.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				final Text patternControl = (Text) e.widget;
				ScopedFilteredItemsSelectionDialog.this.setSearchPattern(patternControl.getText());
				ScopedFilteredItemsSelectionDialog.this.triggerDialogUpdate();
			}
		});

		this.setHelp(parent);
		this.applyDialogFont(dialogArea);
		return dialogArea;
	}

	protected abstract Composite createSearchScopeSection(Composite parent);

	/**
	 * Three orderings, tried in turn: history entries by last access when the subclass opts in and
	 * both items are history entries, then the comparator from setItemsComparator on the unwrapped
	 * results, then the list label text. Mixed pairs of history and non-history items fall through
	 * to the later rules.
	 */
	protected final Comparator<ScopedSearchResult<S, R>> getItemsComparator() {
		return new Comparator<ScopedSearchResult<S, R>>() {
			@Override
			public int compare(final ScopedSearchResult<S, R> o1, final ScopedSearchResult<S, R> o2) {
				if (ScopedFilteredItemsSelectionDialog.this.sortHistoryItemsByLastAccessedTimestamp()
						&& ScopedFilteredItemsSelectionDialog.this.isHistoryElement(o1)
						&& ScopedFilteredItemsSelectionDialog.this.isHistoryElement(o2)) {
					// Negated to put the newest first: timestamps 200 and 100 give Long.compare 1,
					// negated to -1, so the item accessed at 200 comes first.
					return -Long.compare(o1.getLastAccessed(), o2.getLastAccessed());
				}
				if (ScopedFilteredItemsSelectionDialog.this.comparator == null) {
					// Label text comes through the delegating provider, which unwraps the result
					// from its ScopedSearchResult.
					final String text1 = ScopedFilteredItemsSelectionDialog.this.delegatingLabelProvider.getText(o1);
					final String text2 = ScopedFilteredItemsSelectionDialog.this.delegatingLabelProvider.getText(o2);
					return text1.compareTo(text2);
				}
				return ScopedFilteredItemsSelectionDialog.this.comparator.compare(o1.result, o2.result);
			}
		};
	}

	protected void setItemsComparator(final Comparator<R> comparator) {
		this.comparator = comparator;
	}

	/**
	 * Creates the status area between the list and the selection info area, showing the search state.
	 *
	 * @param parent
	 *            the parent composite to contain the extra area
	 * @return the extra area
	 */
	@Override
	protected Control createExtendedContentArea(final Composite parent) {
		final Composite status = new Composite(parent, SWT.NONE);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(status);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(status);

		// The image label sits left of the text; doSetSearchStatus excludes it from layout
		// whenever the status has no image.
		this.searchStatusImageLabel = new Label(status, SWT.NONE);
		GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.CENTER).applyTo(this.searchStatusImageLabel);

		this.searchStatusTextLabel = new Label(status, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this.searchStatusTextLabel);

		return status;
	}

	public S getSelectedSearchScope() {
		return this.selectedScope;
	}

	/**
	 * Only stores the scope; unlike setSelectedScope it neither validates nor triggers a search.
	 * It must be called before opening when the scope section is hidden.
	 */
	protected void setInitialSearchScope(final S scope) {
		this.selectedScope = scope;
	}

	/**
	 * Unwraps the base dialog's result items to their R objects, or returns null when there is no
	 * result.
	 */
	public R[] getTypedResult() {
		final Object[] superResult = super.getResult();
		return this.createArray(superResult);
	}

	protected R[] getTypedSelectedItems() {
		final StructuredSelection selectedItems = super.getSelectedItems();
		final Object[] array = selectedItems.toArray();
		return this.createArray(array);
	}

	@SuppressWarnings("unchecked")
	private R[] createArray(final Object[] raw) {
		// The array type is the runtime class of the first result, so every other result must be
		// an instance of that class or storing it fails with ArrayStoreException; for example, two
		// different subclasses of R in one result throw. Null or empty input returns null, not an
		// empty array.
		if (raw != null && raw.length > 0) {
			final Class<? extends Object> resultClass = ((ScopedSearchResult<S, R>) raw[0]).getResult().getClass();
			final Object[] result = (Object[]) Array.newInstance(resultClass, raw.length);
			for (int i = 0; i < raw.length; i++) {
				result[i] = ((ScopedSearchResult<S, R>) raw[i]).getResult();
			}
			return (R[]) result;
		}
		return null;
	}

	@Override
	protected void fillContentProvider(final AbstractContentProvider contentProvider, final ItemsFilter itemsFilter,
			final IProgressMonitor progressMonitor) throws CoreException {

		// With an invalid, unsupported or missing scope no search runs and no results are added.
		if (!this.scopeStatus.isOK()) {
			return;
		}

		progressMonitor.beginTask(Messages.ScopedFilteredItemsSelectionDialog_processing_xmsg, 3);
		progressMonitor.worked(1);

		// noinspection NonFinalFieldReferenceInAnonClass
		final SearchJob newSearchJob = new SearchJob(this.getSelectedSearchScope(), this.getSearchPattern());
		// The old job is dropped only when it searched a different scope or pattern and its result
		// cannot serve the new pattern. A complete result for the same scope is kept when
		// isCacheValid accepts the new pattern, and its results are then narrowed locally. A job
		// with the same scope and pattern is kept even while still running.
		if (this.searchJob != null
				&& newSearchJob.equalsSearchJob(this.searchJob) == false
				&& this.searchJob.isResultValidFor(newSearchJob) == false) {
			this.searchJob.cancel();
			this.searchJob = null;
			this.setSearchStatus(new Status(IStatus.INFO, "com.sap.ide.platform.common.ui", ""));
		}

		if (this.searchJob != null) {
			// A failed search shows its CoreException status directly; any other exception is
			// logged and reported with its message.
			final Exception resultException = this.searchJob.getResultException();
			if (resultException != null) {

				IStatus status;
				if (resultException instanceof CoreException) {
					status = ((CoreException) resultException).getStatus();
				} else {
					final String message = NLS.bind(Messages.ScopedFilteredItemsSelectionDialog_errorGettingResults_xmsg,
							resultException.getLocalizedMessage());
					status = new Status(IStatus.ERROR, "com.sap.ide.platform.common.ui", message);
					log(message, resultException);
				}

				this.setSearchStatus(status);

			} else {
				final SearchResultObject<R> searchResult = this.searchJob.getSearchResult();
				// A null result with no exception means the job has not finished; its finishing
				// callback triggers another update that comes back here.
				if (searchResult == null) {
					// We're currently updating
				} else {
					// Add results to content provider
					final List<R> resultObjects = searchResult.getResultObjects();
					// Every result is added, but only those passing lastItemsFilter are counted,
					// so when results of a broader cached search are reused, the count reflects
					// the current pattern rather than the raw result size.
					int validResults = 0;
					for (final R result : resultObjects) {
						final ScopedSearchResult<S, R> scopedSearchResult = new ScopedSearchResult<>(
								this.selectedScope, result);
						contentProvider.add(scopedSearchResult, itemsFilter);
						if (this.lastItemsFilter.matchItem(scopedSearchResult)) {
							validResults++;
						}
					}

					// Status precedence: no matches, then a truncated result as a warning with the
					// matched count, then exactly one, then many. For example, 3 matches from an
					// incomplete result give the warning, not the many-results message.
					if (validResults == 0) {
						this.setSearchStatus(
								new Status(IStatus.INFO, "com.sap.ide.platform.common.ui",
										Messages.ScopedFilteredItemsSelectionDialog_noResults_xmsg));
					} else if (!searchResult.isResultComplete()) {
						final String message = NLS.bind(Messages.ScopedFilteredItemsSelectionDialog_resultsExceed_xmsg,
								validResults);
						this.setSearchStatus(new Status(IStatus.WARNING, "com.sap.ide.platform.common.ui", message));
					} else if (validResults == 1) {
						this.setSearchStatus(
								new Status(IStatus.INFO, "com.sap.ide.platform.common.ui",
										Messages.ScopedFilteredItemsSelectionDialog_oneResult_xmsg));
					} else {
						final String message = NLS
								.bind(Messages.ScopedFilteredItemsSelectionDialog_manyResults_xmsg, validResults);
						this.setSearchStatus(new Status(IStatus.INFO, "com.sap.ide.platform.common.ui", message));
					}

				}

			}
		} else {
			// Start a new search
			final String message = MessageFormat.format(Messages.ScopedFilteredItemsSelectionDialog_searching_xmsg,
					this.getSearchPattern());
			this.setSearchStatus(new Status(IStatus.INFO, "com.sap.ide.platform.common.ui", message));
			// The job stays as searchJob so later calls find it running or finished instead of
			// starting another one.
			this.searchJob = newSearchJob;

			// If the search pattern is initial we start the search immediately
			if (this.getInitialPattern() != null && this.getInitialPattern() == this.getSearchPattern()) {
				this.searchJob.schedule(0);
			} else {
				this.searchJob.schedule(this.searchDelay);
			}
		}

		// asyncExec runs runnables in posting order, so this one runs after the status updates
		// posted above and blanks the status line whenever the pattern is empty.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				if (ScopedFilteredItemsSelectionDialog.this.superControl.isDisposed() == false
						&& ScopedFilteredItemsSelectionDialog.this.getSearchPattern().isEmpty()) {
					final IStatus status = INVISIBLE_OK_STATUS;
					ScopedFilteredItemsSelectionDialog.this.setSearchStatus(status);
				}
			}
		});

		progressMonitor.done();
	}

	/**
	 * An accepted and supported scope enables input with a hidden status; an unsupported one
	 * disables input with an error; a rejected one disables input and shows the validator's
	 * status; null disables input with the cancel status. Until superControl exists the enabling
	 * calls return at once and no update is triggered.
	 */
	protected void setSelectedScope(final S selectedScope) {

		if (selectedScope != null) {
			this.scopeStatus = this.isValidScope(selectedScope);
			if (this.scopeStatus.isOK()) {
				this.setInputControlsEnabled(this.superControl, true);

				// The validator's OK status is replaced by the empty-message one so nothing is
				// displayed.
				this.scopeStatus = INVISIBLE_OK_STATUS;
				this.setSearchStatus(this.scopeStatus);

				if (!this.isSearchSupported(selectedScope)) {
					final String message = NLS.bind(Messages.ScopedFilteredItemsSelectionDialog_searchNotSupported_xmsg,
							selectedScope.toString());
					this.setInputControlsEnabled(this.superControl, false);

					this.scopeStatus = new Status(IStatus.ERROR, "com.sap.ide.platform.common.ui", message);
					this.setSearchStatus(this.scopeStatus);
				}

			} else {
				this.setInputControlsEnabled(this.superControl, false);
				this.setSearchStatus(this.scopeStatus);
			}
		} else {
			this.setInputControlsEnabled(this.superControl, false);
			// CANCEL_STATUS is not OK, so fillContentProvider skips searching until a scope is
			// set.
			this.scopeStatus = Status.CANCEL_STATUS;
			this.setSearchStatus(this.scopeStatus);
		}

		// Stored even when invalid, so getSelectedSearchScope returns it; scopeStatus is what
		// blocks the search.
		this.selectedScope = selectedScope;
		// Before createDialogArea builds superControl there is nothing to update.
		if (this.superControl != null) {
			this.triggerDialogUpdate();
		}
	}

	/**
	 * Walks the control tree recursively and toggles only Text, StyledText, Table and Tree
	 * controls; buttons, labels and composites keep their state.
	 */
	void setInputControlsEnabled(final Control control, final boolean enabled) {
		if (control == null || control.isDisposed()) {
			return;
		}
		if (control instanceof Text || control instanceof StyledText || control instanceof Table
				|| control instanceof Tree) {
			control.setEnabled(enabled);
		}
		if (control instanceof Composite && control.isDisposed() == false) {
			final Control[] children = ((Composite) control).getChildren();
			for (final Control child : children) {
				this.setInputControlsEnabled(child, enabled);
			}
		}
	}

	/**
	 * Must be called before createDialogArea to take effect.
	 */
	protected void showSearchScopeSelection(final boolean showSearchScopeSelection) {
		this.showSearchScopeSection = showSearchScopeSelection;
	}

	/**
	 * Status changes are always posted to the display thread. If superControl is still null when
	 * the runnable runs, it is posted once more, and doSetSearchStatus drops it if superControl is
	 * still missing then.
	 */
	private void setSearchStatus(final IStatus status) {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				if (ScopedFilteredItemsSelectionDialog.this.superControl != null) {
					ScopedFilteredItemsSelectionDialog.this.doSetSearchStatus(status);
				} else {
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							ScopedFilteredItemsSelectionDialog.this.doSetSearchStatus(status);
						}
					});
				}
			}
		});
	}

	private void doSetSearchStatus(final IStatus status) {
		if (this.superControl == null || this.superControl.isDisposed()) {
			return;
		}

		// Relies on the labels created in createExtendedContentArea and the GridData set there.
		final GridData layoutData = (GridData) this.searchStatusImageLabel.getLayoutData();
		final Image image = this.getImageForStatus(status);
		if (image == null) {
			// Excluding the image label from layout lets the text start at the left edge when
			// there is no icon.
			layoutData.exclude = true;
			this.searchStatusImageLabel.setVisible(false);
		} else {
			layoutData.exclude = false;
			this.searchStatusImageLabel.setVisible(true);
			this.searchStatusImageLabel.setImage(image);
		}
		this.searchStatusTextLabel.setText(status.getMessage());
		this.searchStatusTextLabel.setToolTipText(status.getMessage());
		// The text label is repacked and the parent laid out so the new message width and image
		// visibility take effect.
		this.searchStatusTextLabel.pack(true);
		this.searchStatusImageLabel.getParent().layout(true);

		// Buttons follow the same status, so an error status disables the OK button.
		this.updateButtonsEnableState(status);
	}

	/**
	 * Maps error, warning and info to the workbench's shared task icons; OK, cancel and any other
	 * severity show no image.
	 */
	private Image getImageForStatus(final IStatus status) {
		switch (status.getSeverity()) {
		case IStatus.ERROR:
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
		case IStatus.WARNING:
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK);
		case IStatus.INFO:
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_INFO_TSK);
		case IStatus.OK:
			return null;
		case IStatus.CANCEL:
			return null;
		default:
			return null;
		}
	}

	/**
	 * Parses a serialized search scope as returned by {@link #writeSearchScope(Object)}
	 *
	 * @param serializedScope
	 *            a non-empty scope string
	 * @return a deserialized search scope object or null if not supported
	 */
	protected abstract S readSearchScope(String serializedScope);

	/**
	 * Creates a string representation of a search scope that can be recreated from {@link #readSearchScope(String)}
	 *
	 * @param scope
	 *            a search scope
	 * @return a string that later on can be deserialized into the search scope
	 */
	protected abstract String writeSearchScope(S scope);

	/**
	 * Parses a serialized result entry as returned by {@link #writeResultEntry(Object)}
	 *
	 * @param serializedItem
	 *            a serialized result entry
	 * @return a deserialized result entry or null if not found
	 */
	protected abstract R readResultEntry(String serializedItem);

	/**
	 * Creates a string representation of a result entry that can be recreated from
	 * {@link #readResultEntry(String)}
	 *
	 * @param resultEntry
	 *            a result entry
	 * @return a string that later on can be deserialized into the result entry
	 */
	protected abstract String writeResultEntry(R resultEntry);

	/**
	 * Returns null once the pattern field is gone. Each call builds a new ScopedItemsFilter for
	 * the current scope and keeps it as lastItemsFilter for counting matches.
	 */
	@Override
	protected final ItemsFilter createFilter() {
		if (this.getPatternControl() == null || this.getPatternControl().isDisposed()) {
			return null;
		}
		final SearchPattern searchPattern = new SearchPattern();
		this.lastItemsFilter = new ScopedItemsFilter(this.getSelectedSearchScope(), searchPattern);
		return this.lastItemsFilter;
	}

	public String getSearchPattern() {
		return this.searchPattern;
	}

	protected void setSearchPattern(final String pattern) {
		String newSearchPattern = pattern;
		// Null becomes the empty string, so getSearchPattern never returns null after
		// construction.
		if (newSearchPattern == null) {
			newSearchPattern = "";
		}
		this.searchPattern = newSearchPattern;
	}

	/**
	 * The OK button is first disabled with an error status while results are refiltered; later
	 * statuses passed through doSetSearchStatus update the buttons again. The status line is
	 * blanked only for a valid scope, so scope errors stay visible. applyFilter makes the base
	 * dialog build a new filter and call fillContentProvider.
	 */
	protected synchronized void triggerDialogUpdate() {
		this.updateButtonsEnableState(new Status(IStatus.ERROR, "com.sap.ide.platform.common.ui", null));
		if (this.scopeStatus.isOK()) {
			this.setSearchStatus(INVISIBLE_OK_STATUS);
		}
		this.applyFilter();
	}

	/**
	 * Decides scopeStatus in setSelectedScope; an OK result enables input, anything else disables
	 * it and is shown as the status.
	 */
	protected abstract IStatus isValidScope(S scope);

	/**
	 * This method allows subclasses to restrict search functionality for certain scopes
	 *
	 * @return true if search shall be supported, otherwise false
	 */
	protected boolean isSearchSupported(final S scope) {
		return true;
	}

	/**
	 * Runs on the SearchJob's worker thread. Returning null counts as a complete, empty result; a
	 * thrown exception becomes the dialog's error status.
	 */
	protected abstract SearchResultObject<R> performSearch(final S scope, final String query, IProgressMonitor monitor)
			throws CoreException;

	/**
	 * Registers the subclass's help context on the control only when the workbench is running; a
	 * null context turns help off.
	 */
	private void setHelp(final Control control) {
		// Honor end-user provided help context
		final String helpContext = this.getHelpContext();
		if (helpContext != null) {
			if (PlatformUI.isWorkbenchRunning()) {
				final IWorkbench workbench = PlatformUI.getWorkbench();
				workbench.getHelpSystem().setHelp(control, helpContext);
				this.setHelpAvailable(true);
			}
		} else {
			this.setHelpAvailable(false);
		}
	}

	protected abstract String getHelpContext();

	@Override
	public Text getPatternControl() {
		return (Text) super.getPatternControl();
	}

	@Override
	public void setListLabelProvider(final ILabelProvider listLabelProvider) {
		// Every list label provider is wrapped so it receives the unwrapped result instead of the
		// ScopedSearchResult; the wrapper is kept for sorting, matching and element names.
		this.delegatingLabelProvider = new DelegatingStyledLabelProvider(listLabelProvider);
		super.setListLabelProvider(this.delegatingLabelProvider);
	}

	@Override
	public void setDetailsLabelProvider(final ILabelProvider detailsLabelProvider) {
		// Wrapped the same way, though not kept in a field.
		final DelegatingStyledLabelProvider provider =
				new DelegatingStyledLabelProvider(detailsLabelProvider);
		super.setDetailsLabelProvider(provider);
	}

	// Element names are taken from the delegating list label provider
	public final String getElementName(final Object item) {
		return this.delegatingLabelProvider.getText(item);
	}

	/**
	 * Cached results can serve a new pattern only if both patterns can be matched locally and the
	 * old SearchPattern reports the new one as its sub-pattern.
	 */
	private boolean isCacheValid(final String oldPattern, final String newPattern) {
		final boolean cacheValid;
		if (!this.canMatchLocally(oldPattern)) {
			cacheValid = false;
		} else if (!this.canMatchLocally(newPattern)) {
			cacheValid = false;
		} else {
			final SearchPattern oldSearchPattern = new SearchPattern();
			oldSearchPattern.setPattern(oldPattern);

			final SearchPattern newSearchPattern = new SearchPattern();
			newSearchPattern.setPattern(newPattern);

			cacheValid = oldSearchPattern.isSubPattern(newSearchPattern);
		}
		return cacheValid;
	}

	/**
	 * History items are offered only for patterns that can be matched locally.
	 */
	private boolean isHistoryVisible(final String currentSearchPattern) {
		return this.canMatchLocally(currentSearchPattern);
	}

	/**
	 * Filter that accepts only ScopedSearchResult items of its own scope whose result passes
	 * matchLocally against the dialog's current pattern.
	 */
	private final class ScopedItemsFilter extends ItemsFilter {

		private final Object scope;

		public ScopedItemsFilter(final Object scope, final SearchPattern searchPattern) {
			super(searchPattern);
			// The matcher's pattern is taken from the dialog's current pattern, whatever the
			// passed SearchPattern held.
			this.patternMatcher.setPattern(ScopedFilteredItemsSelectionDialog.this.getSearchPattern());
			this.scope = scope;
		}

		@Override
		public boolean matchItem(final Object item) {
			// A filter created without a scope matches nothing.
			if (this.scope == null) {
				return false;
			}
			if (item instanceof ScopedSearchResult) {
				@SuppressWarnings("unchecked")
				final S otherScope = ((ScopedSearchResult<S, R>) item).scope;
				if (!this.scope.equals(otherScope)) {
					return false;
				}
				@SuppressWarnings("unchecked")
				final R result = ((ScopedSearchResult<S, R>) item).getResult();
				// Matching uses the dialog's pattern at call time, not the one captured in this
				// filter.
				return ScopedFilteredItemsSelectionDialog.this
						.matchLocally(ScopedFilteredItemsSelectionDialog.this.getSearchPattern(), result);
			}
			return false;
		}

		@Override
		public boolean isConsistentItem(final Object item) {
			if (this.scope == null) {
				return false;
			}
			if (item instanceof ScopedSearchResult) {
				@SuppressWarnings("unchecked")
				final S otherScope = ((ScopedSearchResult<S, R>) item).scope;
				if (!this.scope.equals(otherScope)) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Both this and equalsFilter return false, so the base dialog never narrows its cached
		 * items or skips a refresh and always calls fillContentProvider again for a new filter.
		 */
		@Override
		public boolean isSubFilter(final ItemsFilter filter) {
			return false;
		}

		@Override
		public boolean equalsFilter(final ItemsFilter filter) {
			return false;
		}

	}

	/**
	 * Background job running performSearch for one fixed scope and pattern. It stores either the
	 * result or the exception for fillContentProvider to read and always finishes by posting a
	 * dialog update.
	 */
	@SuppressWarnings("rawtypes")
	private final class SearchJob extends Job {

		/**
		 * Family name checked by belongsTo, so jobs of this kind can be found or cancelled as a
		 * group through the job manager.
		 */
		protected final String FAMILY = SearchJob.class.getName();

		private final S searchJobScope;
		private final String searchJobPattern;

		private SearchResultObject<R> searchJobResult;
		private Exception searchJobException;

		public SearchJob(final S scope, final String searchPattern) {
			super("Search Job");
			this.searchJobScope = scope;
			this.searchJobPattern = searchPattern;
		}

		@Override
		public boolean belongsTo(final Object family) {
			return this.FAMILY.equals(family);
		}

		@Override
		public IStatus run(final IProgressMonitor monitor) {
			try {

				// A job cancelled before it starts returns without searching; its finally block
				// still posts an update.
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				// Shows the busy cursor on the name area while performSearch runs.
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						if (ScopedFilteredItemsSelectionDialog.this.superControl.isDisposed() == false) {
							ScopedFilteredItemsSelectionDialog.this.superControl
									.setCursor(Display.getDefault().getSystemCursor(SWT.CURSOR_APPSTARTING));
						}
					}
				});

				this.searchJobResult = ScopedFilteredItemsSelectionDialog.this.performSearch(this.searchJobScope,
						this.searchJobPattern, monitor);

				// A null result is stored as a complete empty list, so fillContentProvider shows
				// the no-results status and the result can be reused.
				if (this.searchJobResult == null) {
					this.searchJobResult = new SearchResultObject<>(new ArrayList<R>(), true);
				}

				return INVISIBLE_OK_STATUS;

			} catch (final Exception e) {
				// The exception is kept for fillContentProvider and the job still reports OK, so
				// the failure appears only in the dialog's status line.
				this.searchJobException = e;
				return INVISIBLE_OK_STATUS;

			} finally {

				// Posted on success, failure and cancellation alike: the update makes
				// fillContentProvider run again and pick up this job's outcome, and the busy
				// cursors are reset.
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						ScopedFilteredItemsSelectionDialog.this.triggerDialogUpdate();
						if (ScopedFilteredItemsSelectionDialog.this.superControl.isDisposed() == false) {
							ScopedFilteredItemsSelectionDialog.this.superControl.setCursor(null);
						}
						if (ScopedFilteredItemsSelectionDialog.this.getPatternControl().isDisposed() == false) {
							ScopedFilteredItemsSelectionDialog.this.getPatternControl().setCursor(null);
							ScopedFilteredItemsSelectionDialog.this.getPatternControl().setSelection(
									ScopedFilteredItemsSelectionDialog.this.getPatternControl().getSelection());
						}
					}
				});
			}
		}

		public SearchResultObject<R> getSearchResult() {
			return this.searchJobResult;
		}

		public Exception getResultException() {
			return this.searchJobException;
		}

		/**
		 * Same scope and pattern by equals; results are not compared.
		 */
		public boolean equalsSearchJob(final SearchJob other) {
			if (other.searchJobScope.equals(this.searchJobScope)
					&& other.searchJobPattern.equals(this.searchJobPattern)) {
				return true;
			}
			return false;
		}

		/**
		 * A finished, complete result for the same scope can be reused when isCacheValid accepts
		 * the pattern change. A running job, a truncated result or a different scope never
		 * qualifies.
		 */
		public boolean isResultValidFor(final SearchJob other) {
			if (other.searchJobScope.equals(this.searchJobScope)) {
				if (this.searchJobResult == null) {
					return false;
				}
				if (!this.searchJobResult.isResultComplete()) {
					return false;
				}
				if (ScopedFilteredItemsSelectionDialog.this.isCacheValid(this.searchJobPattern, other.searchJobPattern)) {
					return true;
				}
			}
			return false;
		}

	}

	/**
	 * Stamps the item with the current time before the base class records the access, so sorting
	 * by last access puts it first.
	 */
	@Override
	protected void accessedHistoryItem(final Object item) {
		if (item instanceof ScopedSearchResult) {
			ScopedSearchResult<?, ?> scopedSearchResult = (ScopedSearchResult<?, ?>) item;
			scopedSearchResult.setLastAccessed(System.currentTimeMillis());
		}
		super.accessedHistoryItem(item);
	}

	/**
	 * Subclasses return true to order history entries newest first in getItemsComparator.
	 */
	protected boolean sortHistoryItemsByLastAccessedTimestamp() {
		return false;
	}

	/**
	 * Pairs a result with the scope it was found in. Equality covers scope and result but not the
	 * timestamp, so a restored history entry equals a fresh search result for the same scope and
	 * item.
	 */
	protected final static class ScopedSearchResult<S, R> {

		final S scope;
		final R result;
		long timestamp;

		public ScopedSearchResult(final S scope, final R result) {
			this.scope = scope;
			this.result = result;
		}

		public S getScope() {
			return this.scope;
		}

		public R getResult() {
			return this.result;
		}

		public void setLastAccessed(final long timestamp) {
			this.timestamp = timestamp;
		}

		public long getLastAccessed() {
			return this.timestamp;
		}

		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ScopedSearchResult)) {
				return false;
			}

			final ScopedSearchResult<?, ?> other = (ScopedSearchResult<?, ?>) o;
			if (!this.equalsWithNull(this.scope, other.scope)) {
				return false;
			}
			if (!this.equalsWithNull(this.result, other.result)) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			// Hashes only the result; objects equal by scope and result therefore share a hash, as
			// equals requires.
			return this.result == null ? 0 : this.result.hashCode();
		}

		/**
		 * Null-tolerant equality: two nulls are equal, a single null is not.
		 */
		private boolean equalsWithNull(final Object o1, final Object o2) {
			if (o1 == null && o2 == null) {
				return true;
			}
			if (o1 == null || o2 == null) {
				return false;
			}
			return o1.equals(o2);
		}
	}

	/**
	 * Label provider that unwraps ScopedSearchResult elements before delegating, so the inner
	 * provider only sees R objects; other elements pass through unchanged.
	 */
	static class DelegatingStyledLabelProvider extends LabelProvider implements
			DelegatingStyledCellLabelProvider.IStyledLabelProvider {

		protected final ILabelProvider innerLabelProvider;

		public DelegatingStyledLabelProvider(final ILabelProvider innerLabelProvider) {
			this.innerLabelProvider = innerLabelProvider;
		}

		@Override
		public String getText(final Object element) {
			if (element instanceof ScopedSearchResult) {
				final Object result = ((ScopedSearchResult<?, ?>) element).getResult();
				return this.innerLabelProvider.getText(result);
			}
			return this.innerLabelProvider.getText(element);
		}

		@Override
		public Image getImage(final Object element) {
			if (element instanceof ScopedSearchResult) {
				final Object result = ((ScopedSearchResult<?, ?>) element).getResult();
				return this.innerLabelProvider.getImage(result);
			}
			return this.innerLabelProvider.getImage(element);
		}

		@Override
		public StyledString getStyledText(final Object element) {
			// Styled text comes from the inner provider only if it supports styling; otherwise the
			// plain text is wrapped in an unstyled StyledString.
			if (this.innerLabelProvider instanceof DelegatingStyledCellLabelProvider.IStyledLabelProvider) {
				if (element instanceof ScopedSearchResult) {
					final Object result = ((ScopedSearchResult<?, ?>) element).getResult();
					return ((DelegatingStyledCellLabelProvider.IStyledLabelProvider) this.innerLabelProvider)
							.getStyledText(result);
				}
				return ((DelegatingStyledCellLabelProvider.IStyledLabelProvider) this.innerLabelProvider)
						.getStyledText(element);
			}
			return new StyledString(this.getText(element));
		}

	}

	/**
	 * Result of one search: the objects found and whether that list is complete. An incomplete
	 * result shows a warning with the match count and is never reused for a narrower pattern.
	 */
	public final class SearchResultObject<T> {
		private final List<T> resultObjects;
		private final boolean resultComplete;

		public SearchResultObject(final List<T> resultObjects, final boolean resultComplete) {
			// A null list is replaced by an empty one so callers can iterate without a null check.
			if (resultObjects == null) {
				this.resultObjects = new ArrayList<>();
			} else {
				this.resultObjects = resultObjects;
			}
			this.resultComplete = resultComplete;
		}

		protected List<T> getResultObjects() {
			return this.resultObjects;
		}

		protected boolean isResultComplete() {
			return this.resultComplete;
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			sb.append("is complete: ");
			sb.append(this.isResultComplete());
			sb.append(", result: ");
			sb.append(this.resultObjects);
			return sb.toString();
		}
	}

	@Override
	public void setInitialPattern(final String text, final int selectionMode) {
		// Keeps the dialog's own pattern in step with the initial pattern given to the base
		// dialog, so the first search uses it.
		super.setInitialPattern(text, selectionMode);
		this.setSearchPattern(text);
	}

	/**
	 * Subclasses return false for patterns that cannot be matched against already fetched results;
	 * such patterns disable cache reuse and hide the history.
	 */
	protected boolean canMatchLocally(final String pattern) {
		return true;
	}

	protected boolean matchLocally(final String pattern, final R item) {
		// Default local matching applies SearchPattern to the list label text of the result;
		// subclasses may override it to match differently.
		final String elementName = this.delegatingLabelProvider.getText(item);
		// TODO Cache patterns?
		final SearchPattern searchPattern = new SearchPattern();
		searchPattern.setPattern(pattern);
		return searchPattern.matches(elementName);
	}

	private static void log(final String message, final Throwable t) {
		// Logs at error severity to the plug-in's log through the Activator.
		final IStatus status = new Status(IStatus.ERROR, "com.sap.ide.platform.common.ui", message, t);
		Activator.getDefault().getLog().log(status);
	}

	protected void setSearchDelay(final long searchDelay) {
		// Delay in milliseconds before a newly started search runs; it applies to searches started
		// afterwards.
		this.searchDelay = searchDelay;
	}
}
