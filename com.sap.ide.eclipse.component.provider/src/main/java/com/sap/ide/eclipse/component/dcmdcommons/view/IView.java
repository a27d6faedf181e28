package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.model.IModelListener;

import java.util.Iterator;

/**
 * A view is also a model listener, so model changes reach it through handleModelChange.
 */
public interface IView extends IModelListener {

	// returns the (unique) view key assigned to view
	public abstract int getKey();

	// returns the view object for the given view key
	public abstract IView getView(int pViewKey);

	// returns the control's view for the given view key
	public abstract IControlView getControlView(int pViewKey);

	// updates the view
	public abstract void updateView();

	// returns an Iterator over all the control views registered
	// under this view
	public abstract Iterator getChildControlViews();

	// returns an Iterator over all the views registered
	// under this view
	public abstract Iterator getChildViews();

}
