/*
 * Static factories for draw2d feedback rectangles, plus a helper that places a flat toolbar of
 * actions in the title area of a form Section.
 */
package com.sap.ide.ui5.services.ui.editors;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.Section;

public class ReusableUIComponents {
	
	public ReusableUIComponents()
	{
		
	}

	/**
	 * Solid orange 2-pixel outline with XOR fill and no opaque background, so the area underneath
	 * still shows through.
	 */
	public static RectangleFigure getFeedbackRectangle() {
		
		RectangleFigure feedback = new RectangleFigure();
		feedback.setLineStyle(SWT.LINE_SOLID);
		feedback.setLineWidth(2);
		feedback.setBackgroundColor(ColorConstants.black);
		feedback.setFillXOR(true);
		feedback.setOpaque(false);
		feedback.setForegroundColor(ColorConstants.orange);
		return feedback;
	}
	
/**
 * Dotted black 1-pixel outline whose XOR fill uses the banner background color.
 */
public static RectangleFigure getFilledFeedbackRectangle() {
		
		RectangleFigure feedback = new RectangleFigure();
		feedback.setLineStyle(SWT.LINE_DOT);
		feedback.setLineWidth(1);
		/* Use the banner background color to fill the shape */
		Color c = JFaceColors.getBannerBackground(Display.getDefault());
		feedback.setBackgroundColor(c);
		feedback.setFillXOR(true);
		feedback.setOpaque(false);
		feedback.setForegroundColor(ColorConstants.black);
		return feedback;
	}

public static void createSectionToolbar(Section section,IAction[] pAdditionalActions) {
	
	
	final ToolBarManager toolBarManager = new ToolBarManager(SWT.FLAT);

	final ToolBar toolbar = toolBarManager.createControl(section);

	// Must run on the UI thread, where Display.getCurrent returns the display; the cursor is freed
	// by the dispose listener below.
	final Cursor handCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_HAND);

	toolbar.setCursor(handCursor);
	// Cursor needs to be explicitly disposed
	toolbar.addDisposeListener(new DisposeListener() {
		public void widgetDisposed(DisposeEvent e) {
			if (handCursor.isDisposed() == false) {
				handCursor.dispose();
			}
		}
	});
	// Add actions
	for (IAction action :pAdditionalActions ) {
		toolBarManager.add(action);
	}
	// Forcing the update creates the toolbar items for the actions added above.
	toolBarManager.update(true);

	// The toolbar appears in the section's title row as its text client.
	section.setTextClient(toolbar);

}
}
