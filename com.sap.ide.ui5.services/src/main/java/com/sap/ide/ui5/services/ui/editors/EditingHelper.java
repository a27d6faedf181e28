package com.sap.ide.ui5.services.ui.editors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Binds the text fields of an editor page to features of the model: a change of the text sets the
 * feature through a command of the editor. The listeners are detached while the page fills its
 * fields (deRegisterListeners) and attached again afterwards (registerListeners).
 */
public class EditingHelper {

	private final AbstractEditor<?> mEditor;
	private final EditingDomain mEditingDomain;
	private final AbstractEditorPage<?> mEditorPage;
	/**
	 * Listeners are kept even while detached, so registerListeners can attach them again.
	 */
	private final Map<Object, List<ModifyListener>> mModifyListeners = new HashMap<Object, List<ModifyListener>>();
	/**
	 * True while the stored listeners are attached; only then is a new listener attached at once.
	 */
	private boolean mRegistered;

	/**
	 * @param editingDomain
	 *            domain of the commands; null takes the domain of the page
	 */
	public EditingHelper(AbstractEditor<?> editor, EditingDomain editingDomain, AbstractEditorPage<?> editorPage) {
		mEditor = editor;
		mEditingDomain = editingDomain;
		mEditorPage = editorPage;
	}

	public Map<Object, List<ModifyListener>> getModifyListeners() {
		return mModifyListeners;
	}

	/**
	 * Bind the field to the feature of the object that the provider gives; if the provider gives
	 * none, the object it creates is used.
	 * 
	 * @param listener
	 *            optional listener told after the model was set
	 */
	public void setModifyListener(final Control control, final ValueProvider<? extends EObject> provider,
			final EStructuralFeature feature, final ModifyListener listener) {
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				EObject owner = provider.getValue();
				// The owner is created on the first edit if the provider has none; if none can be
				// created, the edit is dropped.
				if (owner == null) {
					owner = provider.create();
				}
				if (owner == null) {
					return;
				}
				Object value;
				try {
					value = toValue(feature, getText(control));
				} catch (RuntimeException e) {
					// text not (yet) readable as a value of the feature: leave the model as it is
					return;
				}
				Object oldValue = owner.eGet(feature);
				// Only a real change makes a command, so refilling a field or retyping the same
				// text adds no undo step and does not dirty the editor; null equals null.
				if (value == null ? oldValue != null : !value.equals(oldValue)) {
					// A null domain given to the constructor means the page's domain, read anew at
					// every edit.
					EditingDomain domain = mEditingDomain != null ? mEditingDomain : mEditorPage.getEditingDomain();
					// Empty text unsets the feature instead of setting null, so it returns to its
					// default.
					Command command = SetCommand.create(domain, owner, feature, value == null ? SetCommand.UNSET_VALUE : value);
					mEditor.executeCommand(command);
				}
				// The extra listener runs even when the model did not change.
				if (listener != null) {
					listener.modifyText(event);
				}
			}
		};
		List<ModifyListener> listeners = mModifyListeners.get(control);
		if (listeners == null) {
			listeners = new ArrayList<ModifyListener>();
			mModifyListeners.put(control, listeners);
		}
		// Each call adds one more listener for the control; none replaces an earlier one.
		listeners.add(modifyListener);
		// While detached, the listener is only stored; registerListeners attaches it later.
		if (mRegistered) {
			addListener(control, modifyListener);
		}
	}

	/**
	 * Unbind the field: its listeners are detached and forgotten.
	 */
	public void removeNotifyListener(Control control) {
		// Taken out of the map first, so a later registerListeners does not attach them again.
		List<ModifyListener> listeners = mModifyListeners.remove(control);
		if (listeners != null) {
			for (ModifyListener listener : listeners) {
				removeListener(control, listener);
			}
		}
	}

	public void registerListeners() {
		// Guard against attaching every listener twice, which would run each one twice per change.
		if (mRegistered) {
			return;
		}
		mRegistered = true;
		for (Map.Entry<Object, List<ModifyListener>> entry : mModifyListeners.entrySet()) {
			for (ModifyListener listener : entry.getValue()) {
				addListener(entry.getKey(), listener);
			}
		}
	}

	public void deRegisterListeners() {
		// Without the guard a second call would only repeat removals.
		if (!mRegistered) {
			return;
		}
		mRegistered = false;
		for (Map.Entry<Object, List<ModifyListener>> entry : mModifyListeners.entrySet()) {
			for (ModifyListener listener : entry.getValue()) {
				removeListener(entry.getKey(), listener);
			}
		}
	}

	/**
	 * The text as value of the feature: empty text unsets it, a feature of another type than
	 * String gets the value that its data type reads from the text.
	 */
	private static Object toValue(EStructuralFeature feature, String text) {
		// Null comes from controls other than Text, CCombo and Combo; like empty text it unsets
		// the feature.
		if (text == null || text.length() == 0) {
			return null;
		}
		// Example: for an int attribute "12" becomes 12; "12a" throws, which the caller catches.
		// Features that are not attributes keep the text.
		if (feature instanceof EAttribute && ((EAttribute) feature).getEAttributeType().getInstanceClass() != String.class) {
			return EcoreUtil.createFromString(((EAttribute) feature).getEAttributeType(), text);
		}
		return text;
	}

	private static String getText(Object control) {
		if (control instanceof Text) {
			return ((Text) control).getText();
		}
		if (control instanceof CCombo) {
			return ((CCombo) control).getText();
		}
		if (control instanceof Combo) {
			return ((Combo) control).getText();
		}
		return null;
	}

	private static void addListener(Object control, ModifyListener listener) {
		// Disposed controls are skipped because SWT throws on any call to a disposed widget, and
		// the map can still hold them.
		if (control instanceof Text && !((Text) control).isDisposed()) {
			((Text) control).addModifyListener(listener);
		} else if (control instanceof CCombo && !((CCombo) control).isDisposed()) {
			((CCombo) control).addModifyListener(listener);
		} else if (control instanceof Combo && !((Combo) control).isDisposed()) {
			((Combo) control).addModifyListener(listener);
		}
	}

	private static void removeListener(Object control, ModifyListener listener) {
		// Same disposal check; removing a listener that is not attached does nothing in SWT.
		if (control instanceof Text && !((Text) control).isDisposed()) {
			((Text) control).removeModifyListener(listener);
		} else if (control instanceof CCombo && !((CCombo) control).isDisposed()) {
			((CCombo) control).removeModifyListener(listener);
		} else if (control instanceof Combo && !((Combo) control).isDisposed()) {
			((Combo) control).removeModifyListener(listener);
		}
	}
}
