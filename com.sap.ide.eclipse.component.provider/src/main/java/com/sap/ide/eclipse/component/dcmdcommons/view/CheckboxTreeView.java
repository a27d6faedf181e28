package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Tree;

/**
 *
 * Wraps the <code>CheckboxTreeViewer</code> of
 * Eclipse according to the interface IViewPart
 * and uses their methods but presents them 
 * according to the logic of our user interface. 
 */
public class CheckboxTreeView extends CheckboxTreeViewHandler implements ISelectionChangedListener, ICheckStateListener {
	
	private CheckboxTreeViewer theTreeViewer;
	private ITreeModelAdapter theModel;
	private TracerI theTracer ;
	
	/**
	 * Constructor.
	 * @param pTreeViewer the Eclipse tree viewer that you need to wrap.
	 * @param pKey the key identifying the view.
	 * @param pController the controller for the view (mostly the workspace dialog from where you need to be
	 * controlled)  should be an IController.
	 * @param aModel the model providing sorter, content, labels, input and the checked, grayed
	 * and selected elements of the tree
	 * @see org.eclipse.jface.viewers.TreeViewer
	 */
	public CheckboxTreeView(CheckboxTreeViewer pTreeViewer, int pKey, String aTTKey, String aHKey, String aHIKey, IController pController, ITreeModelAdapter aModel) {
		// The SWT control is the viewer's Tree, so getControl() returns that Tree.
		super(pKey, aTTKey, aHKey, aHIKey, pTreeViewer.getTree(), pController);
		theTreeViewer = pTreeViewer;
		theTracer = TracingManager.getTracer(this.getClass());
		// The sorter and the providers must be set before setInput, since the viewer uses them to
		// build items from the input.
		theTreeViewer.setSorter(aModel.getSorter());
		theTreeViewer.setContentProvider(aModel.getContentProvider());
		theTreeViewer.setLabelProvider(aModel.getLabelProvider());
		theTreeViewer.setInput(aModel.getInput());
		// theModel is assigned only after the viewer is configured. It must be non-null because
		// updateView uses it unconditionally.
		theModel = aModel;
		// The listeners are attached last, so setup calls do not notify the controller.
		theTreeViewer.addSelectionChangedListener(this);
		theTreeViewer.addCheckStateListener(this);
	}	
	
	private Tree getSWTTree() {
		return (Tree) getControl();
	}	
	
	public void selectionChanged(SelectionChangedEvent aSelectionChangedEvent) {
		if (theTracer.debug())
			theTracer.debug(aSelectionChangedEvent.toString());
		// forward only changes made by the user, not those made by updateView
		if (isUserInput()) {
			fireTreeViewSelected(aSelectionChangedEvent, getKey());
		}
	}
	
	public void checkStateChanged(CheckStateChangedEvent aCheckedChangedEvent) {
		if (theTracer.debug())
			theTracer.debug(aCheckedChangedEvent.toString());
		// forward only changes made by the user, not those made by updateView
		if (isUserInput()) {
			fireTreeViewChecked(aCheckedChangedEvent, getKey());
		}		
	}

public void updateView() {
	if (theTracer.debug())
		theTracer.debug("CheckboxTreeView.updateView()");
	// The previous flag is saved and restored instead of being forced to true, so nested updates
	// keep an outer suppression in force.
	boolean old = isUserInput();
	setUserInput(false);		
	// The refresh comes first so that the elements exist before their checked, grayed and selected
	// states are applied.
	theTreeViewer.refresh();
	theTreeViewer.setCheckedElements(theModel.getCheckedElements());
	theTreeViewer.setGrayedElements(theModel.getGrayedElements());
	// Setting the selection fires selectionChanged. The flag set above keeps it from being
	// forwarded.
	theTreeViewer.setSelection(new StructuredSelection(theModel.getSelectedElements()));
	setUserInput(old);
}

	/**
	 * The model propagates his change physically to the view when the view is updated.
	 */
	public void handleModelChange(ModelChangeEvent aEvent) {
		// Unlike the button and combo views, every model change triggers a full update here, since
		// the model is required.
		updateView();
	}	
}
