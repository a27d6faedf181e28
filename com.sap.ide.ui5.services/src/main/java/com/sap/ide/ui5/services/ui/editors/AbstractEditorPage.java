package com.sap.ide.ui5.services.ui.editors;

import com.sap.ide.ui5.common.images.UI5ImageRegistry;
import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Base class for pages within an editor. These will be registered as
 * notification adapters, so setTarget can be called.
 * 
 * @param <E> the type of the edited model object
 */
public abstract class AbstractEditorPage<E extends EObject> extends FormPage implements Adapter {

	/**
	 * Owning multi-page editor; its editor id is prefixed to this page's id, and it supplies the
	 * document, editing domain and command execution.
	 */
	protected final AbstractEditor<E> mEditor;
	
	protected E mObject;
	
	/**
	 * True while this page writes to the model or fills widgets, so notifyChanged ignores the
	 * notifications this causes instead of reacting to its own changes.
	 */
	protected boolean mUpdatingModel = false;

	/**
	 * Registered as listener ...
	 */
	protected Notifier mTarget;

	/**
	 * This flag is set to <code>true</code> when the data was loaded for the first time. The flag will be evaluated in {@link AbstractEditorPage#setActive} to avoid repeated data loading.
	 */
	private boolean mDataLoaded = false;

	private final EditingHelper mEditingHelper;
	
	public interface TextAdapter {

		public String getText();

		public void addModifyListener(ModifyListener pListener);
	}

	public AbstractEditorPage(final AbstractEditor<E> pEditor, final String pPartId, final String pLabel) {

		super(pEditor, pEditor.mEditorid + pPartId, pLabel);
		
		this.mEditor = pEditor;
		// Created once per page and never null after construction; it holds the modify listeners
		// that dispose() later removes.
		this.mEditingHelper = new EditingHelper(this.mEditor,null,  this);
	}

	@Override
	public AbstractEditor<E> getEditor() {

		return this.mEditor;
	}
	
	

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm form = managedForm.getForm();
		IToolBarManager toolBarManager = form.getToolBarManager();
		// The Refresh action reloads through the editor, not this page, so every page of the
		// editor is affected.
		toolBarManager.add(new Action("Refresh", UI5ImageRegistry.getInstance().getImageDescriptor("icons/refresh.gif")) {
			public void run() {
					
				mEditor.reload();
			}
		});
		
		// Without this the added action is not shown in the form header.
		form.updateToolBar();
	}

	/**
	 * This method is called whenever this {@link FormPage Page} is made visible /invisible along with this editor. <br/>
	 * 
	 * We implement this method to call {@link AbstractEditorPage#doLoadData(boolean) doLoadData()} , which is responsible for populating the widgets.
	 */
	@Override
	public void setActive(final boolean active) {

		super.setActive(active);
		// Loading is done lazily on first activation; deactivation (false) and later activations
		// do nothing until reload() resets the loaded flag.
		this.doLoadData(active);
	}

	public boolean isReadOnly() {

		return false;
	}

	/**
	 * Loads the data required for the form. If the form is not active, simply does nothing. <br/>
	 * In order to fill the widgets with the data, the page will call the abstract method {@link AbstractEditorPage#loadData()} which needs to be implemented by subclasses.
	 * 
	 * @param active
	 *            <code>boolean</code> defining whether the form is active or not.
	 */
	private void doLoadData(final boolean active) {

		if (active && !this.mDataLoaded) {
			// Set before reading so that a failed read is not retried on the next activation; only
			// reload() clears it again.
			this.mDataLoaded = true;

			try {
				this.mObject = this.mEditor.readDocument();
				
				// If the part control is not created yet, nothing is loaded even though the flag
				// is already set.
				if (this.mObject != null && getPartControl() != null) {
					
					
						// Widget filling is queued to the UI thread, so it runs after this method
						// returns and mObject is already assigned.
						getPartControl().getDisplay().asyncExec(new Runnable() {

							public void run() {

								// Guards against notifyChanged reacting while loadData() pushes
								// values into widgets and listeners are attached.
								mUpdatingModel = true;
								try {
								AbstractEditorPage.this.loadData();
								
								
								// Listeners are registered only after loadData() so filling the
								// widgets does not write back into the model.
								mEditingHelper.registerListeners();
								
								} catch (Exception e) {
									ErrorLoggingService.logError(AbstractEditorPage.class, "doLoadData", e.getMessage(), e,UI5ServicesPlugin.getDefault());	
									return;
								}
								finally
								{
									mUpdatingModel = false;
								}

							}
						});
					}
				
			} catch (CoreException ex) {
				String msg = ex.getMessage();
				ErrorLoggingService.logError(this.getClass() , "doLoadData", "Error while loading data",  ex ,UI5ServicesPlugin.getDefault());	
				// Shows the failure message in the form header, also queued on the UI thread.
				this.setErrorMessage(msg, IMessageProvider.ERROR);

			}
		}
	}

	public void setErrorMessage(String pMsg, int pType) {

		final String msg = pMsg;
		final int type = pType;
		if (getPartControl() != null)
		{
		// asyncExec may run after the form is closed, hence the disposal check before setting the
		// message.
		getPartControl().getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (!getManagedForm().getForm().isDisposed()) {
					AbstractEditorPage.this.getManagedForm().getForm().getForm().setMessage(msg, type);
				}
			}
		});
		}
	}

	/**
	 * Loads the data from {@link AbstractEditorPage#mObject this.mObject} to the UI. <br/>
	 * The content of {@link AbstractEditorPage#loadData() loadData()} depends on the actual EObject E (
	 * {@link AbstractEditorPage#mObject this.mObject}).
	 */
	protected abstract void loadData();
	
	
	protected abstract void updateView(Notification pNotify);
	
	public Notifier getTarget() {
		 return mTarget; 
		}
	public boolean isAdapterForType(Object type) {
		return false; 
		}
	
	public void reload()
	{
		if (this.mEditingHelper!=null)
			this.mEditingHelper.deRegisterListeners();
		
		
		// Passing the old flag as "active" reloads only pages that had already loaded; others stay
		// lazy until shown.
		boolean oldDataLoaded =mDataLoaded;
		mDataLoaded = false;
		this.doLoadData(oldDataLoaded);
	}
	
	/**
	 * Synchronized because model notifications may arrive from other threads than the UI thread.
	 */
	public synchronized void notifyChanged(final Notification pNotify) {
		
		/**
		 * Notifications raised while the model is being updated by this page are ignored.
		 */
		if (
				this.mUpdatingModel
				)
		{
			return ;
		}
		this.mUpdatingModel = true;
		try {
			// ADD and REMOVE events are accepted but lead to no view update here.
			switch (pNotify.getEventType()) {
				case Notification.ADD:
				case Notification.ADD_MANY:
				case Notification.REMOVE:
				case Notification.REMOVE_MANY:
					break;
			}

		}catch(Exception e){
			ErrorLoggingService.logError(AbstractEditorPage.class, "notifyChanged", e.getMessage(), e,UI5ServicesPlugin.getDefault());
		
		}
		finally {
			this.mUpdatingModel = false;
		}
		
		// Listeners are re-registered after every notification that is not suppressed by
		// mUpdatingModel.
		if(this.mEditingHelper !=null)
			this.mEditingHelper.registerListeners();
	}
	
	
	
	/**
	 * The <code>dispose()</code> method is used to remove the listeners of the editor page. <br/>
	 * <br/>
	 * This method will be called when the editor page is closed, e.g. when the respective editor is closed.
	 */
	@Override
	public void dispose() {
		Map<Object, List<ModifyListener>> modifyListeners;
		if (this.mEditingHelper != null) {
			this.mEditingHelper.deRegisterListeners();
			modifyListeners = this.mEditingHelper.getModifyListeners();
			// Each key is a widget; listeners are detached only from Text, Combo and CCombo, and
			// only when the widget is still alive.
			for (Map.Entry<Object, List<ModifyListener>> e : modifyListeners.entrySet()) {

				Object control = e.getKey();

				for (ModifyListener listener : e.getValue()) {
					if (control instanceof Text) {
						Text textControl = (Text) control;
						if (!textControl.isDisposed()) {
							textControl.removeModifyListener(listener);
						}
					} else if (control instanceof Combo) {
						Combo comboControl = (Combo) control;
						if (!comboControl.isDisposed()) {
							comboControl.removeModifyListener(listener);
						}
					} else if (control instanceof CCombo) {
						CCombo comboControl = (CCombo) control;
						if (!comboControl.isDisposed()) {
							comboControl.removeModifyListener(listener);
						}
					} else if (control instanceof Combo) {
						Combo comboControl = (Combo) control;
					}

				}
			}
		}
		
		super.dispose();

	}

	public void setTarget(Notifier newTarget) {
		mTarget = newTarget;

	}
	
	public EditingDomain getEditingDomain()
	{
		return this.mEditor.getEditingDomain();
	}
	
	public static Object getFromNotification(Notification pNotification) {

		// For references the new value is returned; for attribute changes or a missing feature,
		// the changed object itself.
		return (pNotification.getFeature() != null && !(pNotification.getFeature() instanceof EAttribute)) ? pNotification.getNewValue() : pNotification.getNotifier();
	}
	public EditingHelper getEditingHelper() {
		
		return mEditingHelper;
	}
	

	
}
