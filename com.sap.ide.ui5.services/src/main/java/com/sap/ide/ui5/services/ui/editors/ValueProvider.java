/*
 * Supplies values of type T, either a fixed value or one read from form controls, with an optional
 * create step and an emptiness check that subclasses may override.
 */
package com.sap.ide.ui5.services.ui.editors;

import com.sap.ide.ui5.services.FormUtils;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public abstract class ValueProvider<T> {

	public abstract T getValue();

	/**
	 * By default nothing is created and null is returned.
	 */
	public T create() {
		return null;
	}

	public boolean isEmpty() {
		return false;
	}

	public static class DefaultValueProvider<T> extends ValueProvider<T> {

		private final T mValue;

		public DefaultValueProvider(T value) {
			mValue = value;
		}

		@Override
		public T getValue() {
			return mValue;
		}

	}

	public abstract static class ParentValueProvider<T> extends ValueProvider<T> {

		private final Control[] mControls;

		public ParentValueProvider(Control... controls) {
			mControls = controls;
		}

		@Override
		public final boolean isEmpty() {
			// Returns false at the first Text or CCombo whose text FormUtils does not report as
			// empty; controls of other types are skipped, so an empty control array yields true.
			for (Control control : mControls) {
				if (control instanceof Text) {
					if (!FormUtils.isEmpty(((Text) control).getText())) {
						return false;
					}
				} else if (control instanceof CCombo) {
					if (!FormUtils.isEmpty(((CCombo) control).getText())) {
						return false;
					}
				} else if (control instanceof Button) {
					if (!((Button) control).getSelection())
						return false;
				}
			}

			return true;
		}
	}
}
