package com.sap.ide.support.ui.internal;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * Utility class with SWT specific static functions.
 */
@SuppressWarnings("restriction")
public final class SWTUtil {

	/**
	 * Set the default width hint of the button.<br> 
	 * This method assumes that the layout of the button parent is {@link GridLayout} or 
	 * {@link TableWrapLayout}.
	 * 
	 * @param button  the button whose width hint is set
	 */
	public static void setButtonWidthHint(Button button) {
		// if layout data is grid layout data this grid data will be updated
		if (button.getLayoutData() instanceof GridData) {
			// Existing GridData is updated in place, keeping the caller's alignment and spans.
			GridData gridData = (GridData) button.getLayoutData();
			gridData.widthHint = computeWidthHint(button);
		}
		
		// if grid data for grid layout is used
		else if (button.getParent().getLayout() instanceof GridLayout) {
			// Right-aligned data is created only when the button has none and the parent uses
			// GridLayout.
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
			button.setLayoutData(gridData);
			gridData.widthHint = computeWidthHint(button);
		}
		
		// if grid data for table wrap layout is used
		else if (button.getParent().getLayout() instanceof TableWrapLayout) {
			TableWrapData tableWrapData = new TableWrapData(TableWrapData.LEFT, TableWrapData.FILL_GRAB);
			// TableWrapData has no width hint; maxWidth caps the width instead.
			tableWrapData.maxWidth = computeWidthHint(button);
			button.setLayoutData(tableWrapData);
		}
	}

	/**
	 * Method calculates an appropriate width hint for the given control.  
	 */
	private static int computeWidthHint(Control control) {
		// convert a width of 61 dialog units to equivalent pixels
		// using the dialog font on the control
		control.setFont(JFaceResources.getDialogFont());
		PixelConverter pixelConverter = new PixelConverter(control);
		// The minimum button width is 61 horizontal dialog units in the dialog font.
		int widthHint = pixelConverter.convertHorizontalDLUsToPixels(61);
		
		// The preferred width is compared against that minimum so long labels are never cut off.
		Point point = control.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		// use the maximum of minimum width length 
		return Math.max(widthHint, point.x);
	}
	
	
	/**
	 * The string for a mandatory SWT control.
	 */
	public static final String MANDATOR_CHAR = "*"; //$NON-NLS-1$

	// Prevent use of the constructor
	private SWTUtil() {}
	
	/**
	 * Sets the mandatory flag to the given control.  
	 * 
	 * @param control  the control for which the mandator flag should be applied
	 * @param mandatory  indicates if the control is mandator.
	 */
	public static void setMandatory(Control control, boolean mandatory) {
		// for mandator controls add a '*' to every label
		String controlText;
		if (control instanceof Label) {
			controlText = ((Label)control).getText();
		}
		else if (control instanceof Hyperlink) {
			controlText = ((Hyperlink)control).getText();
		}
		else {
			// Any other control type fails immediately, before the text is read.
			throw new AssertionFailedException("Only Label and Hyperlink are supported");
		}
		
		// for debugging
		Assert.isTrue(!controlText.isEmpty(), "Text is empty. Method 'setText' must be called before");
		
		// indicates whether the text must be replaced again
		boolean replaceText = false;
		if (mandatory) {
			// Checking the suffix makes repeated calls idempotent: a label never gets "**".
			if (!controlText.endsWith(MANDATOR_CHAR)) {
				controlText += MANDATOR_CHAR;
				replaceText = true;
			}
		} else
			// control is not mandator
		{
			if (controlText.endsWith(MANDATOR_CHAR)) {
				// Removes exactly one trailing "*", even if the text itself ended with one.
				controlText = controlText.substring(0, controlText.length()-1);
				replaceText = true;
			}
		}
		
		// replace the text on the control
		if (replaceText) {
			// setText is called only when the text changed, avoiding needless relayout.
			if (control instanceof Label) {
				((Label)control).setText(controlText);
			}
			else if (control instanceof Hyperlink) {
				((Hyperlink)control).setText(controlText);
			}
		}
	}
	
	/**
	 * Returns the height of the table with the given number of elements.
	 *  
	 * @param table  the table for which the height should be computed.
	 * @param numberOfEntries  the number of entries in parameter 'table' for which the table height should be computed.
	 * @return the table height for the given 'table' and its given 'numberOfEntries'.
	 */
	public static int computeTableHeight(Table table, int numberOfEntries) {
		// No overflow check; the result is a plain product of item height and count, e.g. 20 px ×
		// 5 entries = 100.
		int height = table.getItemHeight() * numberOfEntries;
		// The header height is added even if headers are hidden; it is then usually zero.
		return height + table.getHeaderHeight();
	}	
	
	/**
	 * Expands the given composite if needed to show all child controls.
	 * 
	 * @param composite  the composite to be modified if needed.
	 */
	public static void expandToFitHeight(Composite composite) {
		Point desired = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		Point currentSize = composite.getSize();
		
		// Each dimension only grows, never shrinks below its current size.
		composite.setSize(Math.max(currentSize.x, desired.x),
				Math.max(currentSize.y, desired.y));
		// A full recursive layout is needed so children are positioned for the new size.
		composite.layout(true, true);
	}
}
