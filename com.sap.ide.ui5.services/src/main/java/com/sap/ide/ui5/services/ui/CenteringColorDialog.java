/*
 * Opens the standard SWT color picker on a borderless child shell placed at the center of the
 * parent shell. The color chosen is returned and kept for getRGB.
 */
package com.sap.ide.ui5.services.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Shell;

public class CenteringColorDialog
{
	private static final int COLORDIALOG_WIDTH = 222;
	private static final int COLORDIALOG_HEIGHT = 306;
	private final Shell mParentShell;
	private RGB mRgb;
	
	public CenteringColorDialog(Shell parentShell)
	{
		mParentShell= parentShell;
	}
	
	public RGB open()
	{
		final Shell centerShell= new Shell(mParentShell, SWT.NO_TRIM);
		// For a parent of 800x600 this gives x = (800 - 222) / 2 = 289 and y = (600 - 306) / 2 =
		// 147.
		final int x= (mParentShell.getSize().x - COLORDIALOG_WIDTH) / 2;
		final int y= (mParentShell.getSize().y - COLORDIALOG_HEIGHT) / 2;
		centerShell.setLocation(x, y);
		
		final ColorDialog colorDialog= new ColorDialog(centerShell, SWT.APPLICATION_MODAL);
		// Blocks until the dialog closes and is null when the user cancels.
		mRgb= colorDialog.open();
		
		centerShell.dispose();
		
		return mRgb;
	}
	
	public RGB getRGB() {
		return mRgb;
	}
	
}
