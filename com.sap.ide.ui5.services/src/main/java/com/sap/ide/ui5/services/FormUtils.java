package com.sap.ide.ui5.services;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Text;

/**
 * Helpers for the text fields of the form editors.
 */
public class FormUtils {

	/**
	 * True for null and for the empty text.
	 */
	public static boolean isEmpty(String text) {
		// Null and "" are treated alike, the same rule EditingHelper uses to unset a feature.
		return text == null || text.length() == 0;
	}

	/**
	 * Show the value in the field; null shows as empty text.
	 */
	public static void setText(Text text, String value) {
		// SWT rejects a null text with an exception, so null is shown as the empty string.
		text.setText(value == null ? "" : value); //$NON-NLS-1$
	}

	/**
	 * Show the value in the combo; null shows as empty text.
	 */
	public static void setText(CCombo combo, String value) {
		combo.setText(value == null ? "" : value); //$NON-NLS-1$
	}
}
