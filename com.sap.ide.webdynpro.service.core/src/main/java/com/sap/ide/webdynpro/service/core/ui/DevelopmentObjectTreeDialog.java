/*
 * Shows an array of development objects as a two-level tree in a JFace dialog: the top level holds
 * each distinct runtime class, and under each class are the objects of exactly that class. The
 * array given to the constructor is both the viewer input and the source the content provider
 * scans for a class's children. An optional message, set before the dialog opens, appears above
 * the tree, and the dialog offers only an OK button.
 */
package com.sap.ide.webdynpro.service.core.ui;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DevelopmentObjectTreeDialog extends Dialog {

	private static final int LIST_WIDTH = 400;
	private static final int LIST_HEIGHT = 300;

	private DevelopmentObject[] mDevelopmentObjects = null;
	private TreeViewer mTree;
	private Button mOkButton;
	private String mTitle;
	private String mMessage = null;

	/**
	 * Resolves two kinds of parents: the input array yields its distinct classes in first-seen
	 * order, and a Class yields the matching objects. Anything else, including a leaf object, has
	 * no children. For input {a:X, b:Y, c:X} the roots are X and Y, with X holding a and c.
	 */
	private class DevelopmentObjectContentProvider implements ITreeContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public Object[] getChildren(Object parentElement) {

			Object[] children = new Object[0];

			if (parentElement instanceof DevelopmentObject[]) {

				DevelopmentObject[] developmentObjects = (DevelopmentObject[]) parentElement;
				ArrayList list = new ArrayList();

				for (int i = 0; i < developmentObjects.length; i++) {
					// Class objects compare by identity, so each runtime class is added once.
					if (!list.contains(developmentObjects[i].getClass())) {
						list.add(developmentObjects[i].getClass());
					}
				}

				children = new Object[list.size()];
				children = list.toArray(children);

				return children;

			} else if (parentElement instanceof Class) {
				Class clazz = (Class) parentElement;
				ArrayList list = new ArrayList();
				// Scans the dialog's own array rather than the element passed in, so it relies on
				// that array being the viewer input.
				for (int i = 0; i < mDevelopmentObjects.length; i++) {
					if (clazz.equals(mDevelopmentObjects[i].getClass())) {
						list.add(mDevelopmentObjects[i]);
					}
				}
				children = new Object[list.size()];
				children = list.toArray(children);
				return children;
			}

			return children;
		}

		public Object getParent(Object element) {
			Object parent = null;

			if (element instanceof DevelopmentObject[]) {
				parent = element.getClass();
			}

			return parent;
		}

		public boolean hasChildren(Object element) {

			boolean children = false;

			// Class nodes always report children because each one was taken from an object in the
			// array.
			if (element instanceof DevelopmentObject[]) {
				children = true;
			} else if (element instanceof Class) {
				children = true;
			}

			return children;

		}
	}

	/**
	 * Class nodes get their display name from DevelopmentObjectService, objects show their name,
	 * and anything else gets an empty label.
	 */
	private static class DevelopmentObjectLabelProvider extends LabelProvider {
		public String getText(Object element) {
			String text = "";

			if (element instanceof Class) {
				text = DevelopmentObjectService.getDevelopmentClassObjectDisplayName((Class) element);
			} else if (element instanceof DevelopmentObject) {
				text = ((DevelopmentObject) element).getName();
			}

			return text;
		}
	}

	private static class DevelopmentObjectSorter extends ViewerSorter {

		public int compare(Viewer viewer, Object e1, Object e2) {
			return super.compare(viewer, e1, e2);
		}
	}

	public DevelopmentObjectTreeDialog(Shell parentShell, DevelopmentObject[] developmentObjects, String title) {
		super(parentShell);
		this.mDevelopmentObjects = developmentObjects;

		this.mTitle = title;
	}

	/**
	 * Must be called before the dialog area is created, because createDialogArea reads the message
	 * only once.
	 */
	public void setMessageText(String message) {
		this.mMessage = message;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Id 0 is the JFace OK id, so the single default button closes the dialog through the OK
		// path.
		mOkButton = createButton(parent, 0, IDialogConstants.OK_LABEL, true);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = (GridLayout) composite.getLayout();

		if (mMessage != null) {
			Text messageArea = new Text(composite, SWT.WRAP | SWT.READ_ONLY);
			messageArea.setText(mMessage);

			GridData spec = new GridData(GridData.FILL_BOTH);
			spec.widthHint = 400;
			messageArea.setLayoutData(spec);
		}

		mTree = new TreeViewer(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		mTree.setLabelProvider(new DevelopmentObjectLabelProvider());
		mTree.setContentProvider(new DevelopmentObjectContentProvider());
		mTree.setSorter(new DevelopmentObjectSorter());
		mTree.setInput(mDevelopmentObjects);

		Control ctrl = mTree.getControl();

		GridData spec = new GridData(GridData.FILL_BOTH);
		spec.widthHint = LIST_WIDTH;
		spec.heightHint = LIST_HEIGHT;

		ctrl.setLayoutData(spec);
		ctrl.setFocus();

		return composite;

	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);

		shell.setText(mTitle);
	}

}
