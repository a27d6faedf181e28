/*
 * Base table section that shows an AbstractTableModel, turns table selection and button clicks
 * into model calls, and refreshes the model when metamodel events arrive. The constructor installs
 * a ContextMenuProvider. preInitSection adds a show-inherited check box when inheritance is
 * supported. postInitSection registers the listeners and attaches this section as children
 * observer of the model class, then detaches it when the user area is disposed.
 * registerDevelopmentObjectObserver has an effect only if it is called before postInitSection.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.glpc.section.ButtonClickedEvent;
import com.tssap.util.ui.glpc.section.IButtonClickedListener;
import com.tssap.util.ui.glpc.section.TableSection;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;

public abstract class AbstractTableSection extends TableSection
	implements SelectionListener, IButtonClickedListener, DevelopmentObjectObserver {

    protected static final TextPool mTextPool = TextPool.getInstance();

	/**
	 * Clicking button 0 creates a new entry through the model's doNew.
	 */
	protected static final int BUTTON_INDEX_NEW = 0;

	protected static final String[] BUTTONS_STANDARD = {
		CoreTextPool.getInstance().getText(152)
	};
	/**
	 * The enabled and disabled arrays run parallel to BUTTONS_STANDARD, one state per label.
	 */
	protected static final boolean[] BUTTONS_STANDARD_ENABLED = {true};
	protected static final boolean[] BUTTONS_STANDARD_DISABLED = {false};

    private ContextMenuProvider mContextMenuProvider = null;
    
    // checkbox to make inherited entries visible or not
    private Button mBtShowInherited;
    
    // flag, if AbstractTableSection supports inheritance
    private boolean mSupportInheritance = false;

    //flag if development object observer has to register
    private boolean mRegisterObserver = false;
    
    public AbstractTableSection(
		AbstractTableModel tableModel,
		String title,
		String description,
		String[] buttons,
        boolean supportInheritance) {

		// Passes null for the button states, leaving their defaults to TableSection.
		this(tableModel, title, description, buttons, null, supportInheritance);
	}

	public AbstractTableSection(
		AbstractTableModel tableModel,
		String title,
		String description,
		String[] buttons,
		boolean[] buttonsEnabled,
		boolean supportInheritance) {

		super(tableModel, ServiceCorePlugin.WIDGET_FACTORY, title, description, buttons, buttonsEnabled);

        mSupportInheritance = supportInheritance;
	
        // register a context menu provider at the base class
        mContextMenuProvider = new ContextMenuProvider(this);
        // The provider holds this section and reads its table and model whenever a menu is built.
        addMenuProvider(mContextMenuProvider);
	}

	public ContextMenuProvider getContextMenuProvider() {
		return mContextMenuProvider;
	}

    public void update(DevelopmentObject newMasterObject) {

		// does nothing by default
	}

	public void widgetDefaultSelected(SelectionEvent e) {

		super.widgetDefaultSelected(e);

		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {

		super.widgetSelected(e);

        // Only events from the table are forwarded; getSelectionIndex gives -1 when nothing is
        // selected, which the model accepts.
        if (e.widget instanceof Table) {
    		Table table = (Table) e.widget;
            ((AbstractTableModel) getTableModel()).selectionChanged(table.getSelectionIndex());
        }
	}

	public void buttonClicked(ButtonClickedEvent e) {

		// Only the New button is handled here; other button indices do nothing unless a subclass
		// overrides this method.
		switch (e.getIndex()) {

			case BUTTON_INDEX_NEW:

				((AbstractTableModel) getTableModel()).doNew();

				break;
		}
	}

	public void update(MetamodelEvent event) {

		// Events for objects that are no longer valid are ignored.
		if (event.getModifiedObject().isValid()) {

			// Events with id 32768 cause no refresh. With inheritance support, id 128 also resyncs
			// the check box from the presence of a superclass before the refresh.
			if (event.getEventId() != 32768) {

                if (mSupportInheritance) {
                    // refresh the inherited check box state
                    if (event.getEventId() == 128) {
                        showInherited(((AppClass) getModelClass()).getSuperClass() != null);
                    }
               }
				((AbstractTableModel) getTableModel()).refresh();
			}
        }
	}

    public void update(MetamodelEvent[] events) {

        // Each event is handled separately, so a batch can refresh the model several times.
        for (int i=0; i<events.length; ++i) {
        	update(events[i]);
        }
    }

	protected void changedReadonlyState(boolean readonly) {

		// Only the standard buttons, of which there is one, are toggled; buttons beyond that keep
		// their state.
		for (int i=0; i<BUTTONS_STANDARD.length; ++i) {
			setButtonEnabled(i, !readonly);
		}
	}

    protected void preInitSection(IGridLayoutPane glp) {
        if (mSupportInheritance) {
            // The check box starts checked exactly when the model class has a superclass, and user
            // clicks go straight to the model.
            mBtShowInherited = ((ICompoundPane)glp).addCheckBox(TextPool.getInstance().getText(433),
                            (((AppClass)getModelClass()).getSuperClass()!=null));
            mBtShowInherited.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent e) {
                    widgetSelected(e);
                }
                public void widgetSelected(SelectionEvent e) {
                    ((AbstractTableModel) getTableModel()).showInherited(((Button) e.widget).getSelection());
                }
            });
            // inform the table model about the initial state of the check box
            showInherited((((AppClass)getModelClass()).getSuperClass()!=null));
        }
    }

    protected void postInitSection(IGridLayoutPane glp) {

        super.postInitSection(glp);

		addButtonClickedListener(this);
        addSelectionListener(this);

        //detach in dispose, if appropriate

        if(mRegisterObserver||mSupportInheritance) 
            ((MainDevelopmentObject) getModelClass()).attachChildrenObserver(this, 2147483591);
        
        ((IBasicPane) getUserAreaGridLayoutPane()).addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
				if (mRegisterObserver || mSupportInheritance ) {
                    ((MainDevelopmentObject) getModelClass()).detachChildrenObserver(AbstractTableSection.this);
					// The disposed hook runs only when an observer was attached.
					disposed(e);
				}
			}
		});
    }

    protected ModelClass getModelClass() {
        return ((AbstractTableModel) getTableModel()).getModelClass();
    }

	protected void disposed(DisposeEvent e) {}

    protected void registerDevelopmentObjectObserver() {
        mRegisterObserver = true;
    }

    private void showInherited (boolean state){
        // The check box is absent when inheritance is unsupported; then only the model is updated.
        // A false state also disables the box, not just unchecks it.
        if (mBtShowInherited!=null){
           mBtShowInherited.setEnabled(state);
           mBtShowInherited.setSelection(state);
        }
        ((AbstractTableModel) getTableModel()).showInherited(state);
    }
}
