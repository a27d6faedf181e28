/*
 * Deletes a development component's workspace project after the user confirms in a Yes/No dialog
 * with two radio buttons: delete the contents, or keep them. The constructor resolves the DC node
 * and project once. run() sets the radio labels with setSelectText before open() and reads
 * getDeleteContent() after confirmation. For a local-only DC, choosing deletion calls
 * removeLocalDC(true) on the DC proxy first, and the project is removed with deleteContent false
 * in both choices. For a synced DC, the radio choice goes straight to IProject.delete. Exceptions
 * are logged and shown to the user.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import org.eclipse.ui.PlatformUI;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.actions.dc.DCProjectUpdateAction;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class DeleteProjectActionImpl extends DCProjectUpdateAction
{

	/**
	 * Resolved from the element in the constructor; run() returns at once when this or dcProject
	 * is null, so an element without a DC or project makes the action do nothing.
	 */
	private IDevelopmentComponentNode dcNode = null;
	private IProject dcProject = null;

	/**
	 * Constructor for DeleteProjectActionImpl.
	 */

	public DeleteProjectActionImpl(Element anElement)
	{
		super(TracingManager.getTracer(DeleteProjectActionImpl.class));
		dcNode = ComponentUtil.getDCNode(anElement);
		dcProject = DCProjectUtil.getProject(anElement);
	}

	public void run()
	{
		try
		{
			if (dcNode == null || dcProject == null)
				return;

			//What we do depends on whether the DC is local only or synced
			if (dcNode.isLocalOnlySource())
			{
				// The dialog takes a list so that its title and message use the single-project
				// wording; here the list holds just this one project.
				List list = new ArrayList();
				list.add(dcProject);
				DeleteProjectDialog deleteProjectDialog =
					new DeleteProjectDialog(ComponentProviderPlugin.getPlugin().getMyShell(), list);
				// Must be called before open(), because createCustomArea reads these texts while
				// the dialog is being built.
				deleteProjectDialog.setSelectText(
					ComponentProviderMessages.getString("deleteDCContents.label"),
					ComponentProviderMessages.getString("doNotDeleteDC.label"));
				// MessageDialog returns the index of the pressed button; Yes is index 0, which
				// equals Window.OK, so this branch runs only when the user answers Yes.
				if (deleteProjectDialog.open() == Window.OK)
				{
					// Removes the local DC before the project is deleted
					if (deleteProjectDialog.getDeleteContent())
					{
						// The proxy call comes first; if it throws, control jumps to the catch
						// block and the project is not deleted.
						dcNode.getDCProxy().removeLocalDC(true);
						// Deletes the project from the work-space.
						dcProject.delete(false, true, new NullProgressMonitor());
					}
					else
					{
						// Keeping the DC: the project leaves the workspace with deleteContent
						// false and force true, so its files stay on disk.
						dcProject.delete(false, true, new NullProgressMonitor());
					}
				}
			}
			else
			{
				List list = new ArrayList();
				list.add(dcProject);
				DeleteProjectDialog deleteProjectDialog =
					new DeleteProjectDialog(ComponentProviderPlugin.getPlugin().getMyShell(), list);
				// Passing null as the second text makes the dialog fall back to the workbench's
				// default keep-contents label.
				deleteProjectDialog.setSelectText(
					ComponentProviderMessages.getString("unsyncDCProjectContents.label"),
					null);
				if (deleteProjectDialog.open() == Window.OK)
				{
					if (deleteProjectDialog.getDeleteContent())
					{
						// For a synced DC the radio choice maps directly onto IProject.delete's
						// deleteContent argument.
						dcProject.delete(true, true, new NullProgressMonitor());
					}
					else
					{
						dcProject.delete(false, true, new NullProgressMonitor());
					}
				}
			}
		}
		catch (Exception ex)
		{
			// A failure in the proxy call or in either delete ends here; the error is traced and
			// also shown in a dialog.
			Util.logExceptionMessage(theTracer, 2, "Delete DC PRoject failed", ex);
			Util.showException(ex, null);
		}
	}

	/**
	 * Yes/No confirmation dialog whose two radio buttons record in deleteContent whether the user
	 * chose to delete contents.
	 */
	static class DeleteProjectDialog extends MessageDialog
	{
		private List projects;
		/**
		 * False by default, so the keep-contents radio starts selected; only the radio listener
		 * changes it.
		 */
		boolean deleteContent = false;
		Button radio1;
		private Button radio2;
		private String textWithContent = null;
		private String textWithoutContent = null;

		/**
		 * Constructor for DeleteProjectDialog
		 */
		DeleteProjectDialog(Shell parentShell, List projects)
		{
			// The last argument makes button index 0, Yes, the default button.
			super(
				parentShell,
				getTitle(projects),
				null,
				getMessage(projects),
				MessageDialog.QUESTION,
				new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL },
				0);
			this.projects = projects;
		}

		public void setSelectText(String withResources, String withoutResources)
		{
			this.textWithContent = withResources;
			this.textWithoutContent = withoutResources;
		}

		/**
		 * Static because it is called inside the constructor's super() arguments, before the
		 * instance exists; a list of size one gets the single-project title and any other size
		 * gets the plural one.
		 */
		static String getTitle(List projects)
		{
			if (projects.size() == 1)
				return IDEWorkbenchMessages.DeleteResourceAction_titleProject1;
			return IDEWorkbenchMessages.DeleteResourceAction_titleProjectN;
		}

		static String getMessage(List projects)
		{
			if (projects.size() == 1)
			{
				// Expects the list to hold IProject instances; the name fills the single-project
				// confirmation message.
				IProject project = (IProject) projects.get(0);
				return NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirmProject1,
					new Object[] { project.getName()});
			}
			return NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirmProjectN,
				new Object[] { new Integer(projects.size())});
		}

		/**
		 * Configures the shell and registers the help context of the delete project dialog.
		 *
		 * @param shell the shell of this dialog.
		 */
		protected void configureShell(Shell shell)
		{
			super.configureShell(shell);
			PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "org.eclipse.ui.delete_project_dialog_context");
		}

		/* (non-Javadoc)
		 * Method declared on MessageDialog.
		 */
		protected Control createCustomArea(Composite parent)
		{
			Composite composite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			composite.setLayout(layout);
			radio1 = new Button(composite, SWT.RADIO);
			radio1.addSelectionListener(selectionListener);
			String text1;
			// For one project, a custom text set through setSelectText wins; otherwise the label
			// shows the project's file-system location, or the generic plural text when the
			// project or its location is null.
			if (projects.size() == 1)
			{
				IProject project = (IProject) projects.get(0);
				if (textWithContent != null)
				{
					text1 = textWithContent;
				}
				else
				{
					if (project == null || project.getLocation() == null)
					{
						text1 = IDEWorkbenchMessages.DeleteResourceAction_deleteContentsN;
					}
					else
					{
						text1 =
							NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_deleteContents1,
								new Object[] { project.getLocation().toOSString()});
					}
				}
			}
			else
				text1 = IDEWorkbenchMessages.DeleteResourceAction_deleteContentsN;
			radio1.setText(text1);
			radio2 = new Button(composite, SWT.RADIO);
			radio2.addSelectionListener(selectionListener);
			String text2;
			if (textWithoutContent != null)
			{
				text2 = textWithoutContent;
			}
			else
			{
				text2 = IDEWorkbenchMessages.DeleteResourceAction_doNotDeleteContents;
			}
			radio2.setText(text2);
			// Mirrors deleteContent so that exactly one radio starts selected.
			radio1.setSelection(deleteContent);
			radio2.setSelection(!deleteContent);
			return composite;
		}

		/**
		 * SelectionListener for the radio buttons.
		 */
		private SelectionListener selectionListener = new SelectionAdapter()
		{
			// Moving the selection fires both radios, once for deselection; only the button that
			// became selected updates the flag, which is true only for radio1.
			public void widgetSelected(SelectionEvent input)
			{
				Button button = (Button) input.widget;
				if (button.getSelection())
				{
					deleteContent = button == radio1;
				}
			}
		};

		public boolean getDeleteContent()
		{
			return deleteContent;
		}

	}

}
