/*
 * A display-only completion proposal. It shows a label, an image and additional info text, but
 * applying it leaves the document unchanged, and it offers no new selection and no context
 * information. The three shared workbench images are offered as static fields for use with it.
 */
package com.sap.ide.platform.common.ui.contentassist;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.PlatformUI;

public class BaseCompletionProposal implements ICompletionProposal {
	/**
	 * Looked up once at class load through PlatformUI, so loading this class needs a running
	 * workbench.
	 */
	public static final Image IMAGE_INFO = PlatformUI.getWorkbench().getSharedImages()
    .getImage("IMG_OBJS_INFO_TSK");
	public static final Image IMAGE_WARNING = PlatformUI.getWorkbench().getSharedImages().
	getImage("IMG_OBJS_WARN_TSK");
	public static final Image IMAGE_ERROR = PlatformUI.getWorkbench().getSharedImages().
	getImage("IMG_OBJS_ERROR_TSK");
	
	private final String displayString;

	private final String additionalInfo;

	private final Image image;

	public BaseCompletionProposal(String displayString, String additionalInfo, Image image) {

		this.displayString = displayString;
		this.additionalInfo = additionalInfo;
		this.image = image;
	}

	@Override
	public void apply(IDocument document) {
	}

	@Override
	public Point getSelection(IDocument document) {
		// Null tells the viewer that no new selection is to be set after apply.
		return null;
	}

	@Override
	public Image getImage() {
		return this.image;
	}

	@Override
	public String getDisplayString() {
		return this.displayString;
	}

	@Override
	public IContextInformation getContextInformation() {
		return null;
	}

	@Override
	public String getAdditionalProposalInfo() {
		return this.additionalInfo;
	}
}
