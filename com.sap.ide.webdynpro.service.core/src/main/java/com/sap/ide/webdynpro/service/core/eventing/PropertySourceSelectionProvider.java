/*
 * Wraps a selection provider so that callers and listeners see property sources instead of the
 * selected objects. The constructor registers this object on the wrapped provider. Each change
 * there is converted element by element through the IPropertySourceProvider and sent again to this
 * object's own listeners. Reads use the same conversion, while setting a selection is refused.
 */
package com.sap.ide.webdynpro.service.core.eventing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class PropertySourceSelectionProvider implements ISelectionProvider
, ISelectionChangedListener {

	private ISelectionProvider selectionProvider;
	private IPropertySourceProvider sourceProvider;
	private java.util.List listeners = new ArrayList(1);

	public PropertySourceSelectionProvider(ISelectionProvider selectionProvider
	, IPropertySourceProvider sourceProvider) {
		this.sourceProvider = sourceProvider;
		this.selectionProvider = selectionProvider;
		// The wrapped provider notifies this object from construction on, since this class removes
		// that registration nowhere.
		selectionProvider.addSelectionChangedListener(this);
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.add(listener);
	}

	/**
	 * @see ISelectionProvider
	 */
	public ISelection getSelection() {
		if (selectionProvider == null)
			throw new RuntimeException("No SelectionProvider set");

		// The cast requires the wrapped provider to supply structured selections, and any other
		// kind fails here with ClassCastException.
		IStructuredSelection selection =(IStructuredSelection) selectionProvider
			.getSelection();
		return adaptSelection(selection);
	}

	private ISelection adaptSelection(IStructuredSelection selection) {
		// Keeps size and order, so a selection of two objects becomes a two-element selection
		// holding each object's property source in the same position.
		List adapterList = new ArrayList(selection.size());
		for (Iterator iter = selection.iterator(); iter.hasNext();)
			adapterList.add(getAdapter(iter.next()));

		return new StructuredSelection(adapterList);
	}

	public Object getAdapter(Object o) {
		return sourceProvider.getPropertySource(o );
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.remove(listener);
	}
	/**
	 * @see ISelectionProvider
	 */
	public void setSelection(ISelection selection) {
		throw new UnsupportedOperationException("Cannot set adapted selection");
	}

	/**
	 * @see ISelectionChangedListener
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// The new event keeps the wrapped provider as its source, not this object, and carries
		// only the adapted selection.
		fireSelectionChanged(new SelectionChangedEvent(
			event.getSelectionProvider(), adaptSelection(event.getSelection())));
	}

	private ISelection adaptSelection(ISelection selection) {
		return adaptSelection((IStructuredSelection)selection);
	}

	private void fireSelectionChanged(final SelectionChangedEvent event) {
		// Iterates over a copy so a listener may add or remove listeners during notification, and
		// SafeRunnable reports a listener's exception instead of letting it stop the remaining
		// listeners.
		for (Iterator iter = new ArrayList(listeners).iterator(); iter.hasNext();) {
			final ISelectionChangedListener listener
				= (ISelectionChangedListener) iter.next();
			Platform.run(new SafeRunnable() {
				public void run() {
					listener.selectionChanged(event);
				}
			});
		}
	}

}
