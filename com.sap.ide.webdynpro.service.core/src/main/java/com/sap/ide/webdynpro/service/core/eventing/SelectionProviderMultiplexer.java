/*
 * Presents whichever provider was set last as its own, sending reads and writes to it and passing
 * its change events to the listeners registered here. Switching providers moves the registration
 * from the old provider to the new one. It also sends the new provider's current selection at
 * once, so listeners stop showing the previous one.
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
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class SelectionProviderMultiplexer implements ISelectionProvider
, ISelectionChangedListener {

	private ISelectionProvider selectionProvider;
	private java.util.List listeners = new ArrayList(5);

	public void setCurrentSelectionProvider(ISelectionProvider provider) {
		// Detaching before the field is replaced stops the old provider from forwarding events
		// after the switch, and passing null leaves no current provider, so getSelection and
		// setSelection then throw.
		if (selectionProvider != null)
			selectionProvider.removeSelectionChangedListener(this);

		selectionProvider=provider;	
		if (selectionProvider != null) {
			provider.addSelectionChangedListener(this);

            // force update on ProeprtySourceSelectionProvider for example
            ISelection currentSelection = selectionProvider.getSelection();
            if (currentSelection != null) {
                fireSelectionChanged(new SelectionChangedEvent(this, currentSelection));
            }
		}
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// Duplicates are ignored, so a listener added twice is still notified once per event.
		if (listeners.contains(listener)) {
		    return;
		}
		listeners.add(listener);
	}

	/**
	 * @see ISelectionProvider
	 */
	public ISelection getSelection() {
		if (selectionProvider == null)
			throw new RuntimeException("No SelectionProvider set");
		return selectionProvider.getSelection();
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	    if (listeners != null) {
	        listeners.remove(listener);
	    }
	}
	/**
	 * @see ISelectionProvider
	 */
	public void setSelection(ISelection selection) {
		if (selectionProvider == null)
			throw new RuntimeException("No SelectionProvider set");
		selectionProvider.setSelection(selection);
	}

	/**
	 * @see ISelectionChangedListener
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// The event is passed on as is, so its source is the inner provider, unlike the event
		// built on a switch, whose source is this object.
		fireSelectionChanged(event);
	}

	private void fireSelectionChanged(final SelectionChangedEvent event) {
		for (Iterator iter = new ArrayList(listeners).iterator(); iter.hasNext();) {
			final ISelectionChangedListener listener
				= (ISelectionChangedListener) iter.next();
			Platform.run(new SafeRunnable() {
				public void run() throws Exception {
					listener.selectionChanged(event);
				}
			});
		}
	}

	public void dispose() {
		listeners=null;
	}

}
