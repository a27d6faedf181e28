package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite for one editor page; it holds its child control views keyed by view key and refreshes
 * them whenever the model changes.
 */
public class ComponentEditorPage extends Composite implements IView {

    private int                 theKey;
    private IController         theController;
    /**
     * One entry per key: adding a second control view with the same key replaces the first.
     */
    private HashMap             theChildControlViews = new HashMap(); //Key - Object value - IControlView
    private IGridLayoutPane     theGridLayoutPane;
    /**
     * Constructor for class <code>ComponentEditorPage</code>
     * 
     * @param aParent
     * @param aSWTStyle
     * @param aKey
     * @param aController
     */
    public ComponentEditorPage(Composite aParent, int aSWTStyle, int aKey, IController aController) {
        super(aParent, aSWTStyle);
        this.theKey = aKey;
        this.theController = aController;
        FillLayout aFillLayout = new FillLayout();
        // FillLayout lets the single grid pane created next take the whole page area.
        this.setLayout(aFillLayout);
        // The pane is created with one column, and it is a child of this page.
        theGridLayoutPane = PaneFactory.createGridLayoutPane(this, 1);
    }

    /**
     * Method to retrieve the controller of this page.
     * 
     * @return IController The controller of this page
     */
    public IController getController() {
        return theController;
    }

    /**
     * Method to retrieves the IGridLayoutPane.
     * 
     * @return IGridLayoutPane The pane supporting this view
     */
    public IGridLayoutPane getGridLayoutPane() {
        return theGridLayoutPane;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#handleModelChange(ModelChangeEvent)
     */
    public void handleModelChange(ModelChangeEvent modelChangeEvent) {
        // The event itself is ignored, so any model change refreshes the whole page.
        updateView();
    }
    /**
     * Method to add a child IControlView. Some editor pages may not have any child control views.
     * 
     * @param aChildControlView The child control view to add to IControlView
     */
    public void addControlView(IControlView aChildControlView) {
        // The key is read once when the view is added; if the key changes later, the view stays
        // under its old key.
        theChildControlViews.put(new Integer(aChildControlView.getKey()), aChildControlView);
    }
    
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getKey()
     */
    public int getKey() {
        return theKey;
    }
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getView(int)
     */
    public IView getView(int pKey) {
        IView result = null;
        // The page's own key is checked first, so a child with the same key cannot be reached
        // through this method.
        if (pKey == getKey()) {
            result = this;
        } else {
            // Only direct children are searched, never their descendants; an unknown key yields
            // null.
            result = getControlView(pKey);
        }
        return result;
    }
    /**
     *  Method to retrieve the child control view with view key.
     * 
     * @param akey A <code>int</code> key for the child control view
     * @return IControlView Retrieved the child control view with view key, null is 
     *         returned if child control view with view key is not found
     */
    public IControlView getControlView(int akey) {
        Integer aObKey = new Integer(akey);
        return (IControlView) theChildControlViews.get(aObKey);
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#updateView()
     */
    public void updateView() {
        // The page is refreshed before its children; subclasses override updateEditorPage to add
        // their own refresh.
        updateEditorPage();

        //use the forward iterator
        Iterator anIter = getChildViews();
        while (anIter.hasNext()) {
            IView aChildView = (IView) anIter.next();
            aChildView.updateView();
        }
    }

    /**
     * Does nothing here; it is the hook that subclasses override.
     */
    protected void updateEditorPage() {
    }

    /**
     * Method to retrieve the Iterator of child control Views
     * 
     * @return Iterator The Iterator of child control views
     */
    public Iterator getChildControlViews() {
        Set aSetOfEntries = theChildControlViews.entrySet();
        final Iterator anEntrySetIterator = aSetOfEntries.iterator();

        // Hands out only the views, not the keys; remove() deletes the entry from the backing map.
        Iterator anIter = new Iterator() {
            private Iterator theEntrySetIterator = anEntrySetIterator;

            public boolean hasNext() {
                return theEntrySetIterator.hasNext();
            }

            public Object next() {
                Map.Entry anEntry = (Map.Entry) theEntrySetIterator.next();
                return anEntry.getValue();
            }

            public void remove() {
                theEntrySetIterator.remove();
            }
        };
        return anIter;
    }

	/**
	 * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getChildViews()
	 */
	public Iterator getChildViews() {
		return this.getChildControlViews();
	}
}
