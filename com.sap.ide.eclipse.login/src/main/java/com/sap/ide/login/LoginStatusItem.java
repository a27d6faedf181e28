/*
 * Provides a status-line item that shows a login image in a fixed-size label. Text and image set
 * before fill are stored and applied when fill creates the label; afterwards the setters update
 * the label unless it is disposed.
 */
package com.sap.ide.login;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.texteditor.IStatusField;

public class LoginStatusItem extends ContributionItem implements IStatusField {

	static class StatusLineLabel extends CLabel {
		// 1 : column divider
		// 1 : border betw.fields
		private static int INDENT= 4;
		private Point fFixedSize;
		
		public StatusLineLabel(Composite parent, int style) {
			super(parent,style);
			Image image = LoginImage.getImage(LoginImage.OFFLINE);
			// Width is the offline image's width plus INDENT on each side, so a 16-pixel image
			// gives 24; height stays 10.
			fFixedSize= new Point(image.getBounds().width + INDENT*2, 10);
		}

		/**
		 * Ignores the hints so the status line always reserves the same space.
		 */
		public Point computeSize(int wHint, int hHint, boolean changed) {
			return fFixedSize;
		}
	}
	
	private String fText;
	private Image fImage;
	private StatusLineLabel fLabel;
		
	public LoginStatusItem(String id) {
		super(id);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.IStatusField#setText(java.lang.String)
	 */
	public void setText(String text) {
		fText= text;
		// Before fill, or after disposal, only the field is kept for fill to apply.
		if (fLabel != null  &&  ! fLabel.isDisposed()) {
			fLabel.setToolTipText(fText);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.IStatusField#setImage(org.eclipse.swt.graphics.Image)
	 */
	public void setImage(Image image) {
		fImage= image;
		if (fLabel != null  &&  ! fLabel.isDisposed()) {
			fLabel.setImage(fImage);
		}
	}
	
	/** 
	 * Fills the control with a label widget.
	 * @see IStatusField#fill
	 */
	public void fill(Composite parent) {
		 fLabel = new StatusLineLabel(parent, SWT.SHADOW_IN);
		 fLabel.setData(this);
		 
		 if (fText != null)
		 	fLabel.setText(fText);
		 	
		 if (fImage != null)
		 	fLabel.setImage(fImage);
	}
	
}
