package com.sap.ide.support.ui.internal.collector;

import com.sap.ide.support.SupportPlugin;
import com.sap.ide.support.collector.IInformationCollector;
import com.sap.ide.support.ui.internal.Activator;
import com.sap.ide.support.ui.internal.HelpUtil;
import com.sap.ide.support.ui.internal.Messages;

import java.io.File;
import java.text.MessageFormat;
import java.util.Set;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

public class SupportInfoWizard extends Wizard
{
	public interface ISupportInfoHandler
	{
		/**
		 * Handle the overall result of this wizard.
		 * 
		 * @param wizard
		 *          the wizard
		 * @param resultFile
		 *          the result file name
		 * @param selectedInformation
		 *          the selected information to be included in resultFile
		 * 
		 * @return <code>true</code> if the result has been successfully created or <code>false</code>
		 *         otherwise indicating that the wizard should not be closed
		 */
		public boolean handleResult(IWizard wizard, File resultFile,
				Set<String> selectedInformation);
	}

	// the fields
	private final IInformationCollector informationCollector;
	private final SupportInformationSelection supportInformation;
	private SelectSupportInformationPage selectInformationPage;
	private final ISupportInfoHandler agent;

	public static class SupportWizardDialog extends WizardDialog
	{
		public SupportWizardDialog (final Shell parentShell, final IWizard newWizard)
		{
			super(parentShell, newWizard);
		}

		@Override
		public boolean isHelpAvailable()
		{
			return HelpUtil.isHelpSystemAvailable();
		}

		@Override
		protected IDialogSettings getDialogBoundsSettings()
		{
			// Without a wizard there is no settings source, and null makes the dialog use no
			// stored bounds.
			if (getWizard() == null)
			{
				return null;
			}
			return getWizard().getDialogSettings();
		}		
	}
	
	private final static String	SUPPORT_INFO_WIZARD_SETTINGS = "supportInformationWizard";

	/**
	 * constructor
	 */
	public SupportInfoWizard(final ISupportInfoHandler agent)
	{
		// The section is created on first use, so the wizard and its dialog bounds always have a
		// settings section to store into.
		IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection(SUPPORT_INFO_WIZARD_SETTINGS);
		if (settings == null)
		{
			settings = Activator.getDefault().getDialogSettings().addNewSection(SUPPORT_INFO_WIZARD_SETTINGS);
		}
		setDialogSettings(settings);
		// The title includes the product name only when a product is defined.
		setWindowTitle(getWizardTitle());

		supportInformation = new SupportInformationSelection();
		informationCollector = SupportPlugin.getDefault().getInformationCollector();
		this.agent = agent;
	}

	/**
	 * @return the wizard title, including the product name if a product is defined
	 */
	private static String getWizardTitle()
	{
		final IProduct product = Platform.getProduct();

		if (product != null)
		{
			return NLS.bind(Messages.SupportInfoWizard_WizardTitle_withProduct_xtit, product.getName());
		}
		return Messages.SupportInfoWizard_WizardTitle_xtit;
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages()
	{
		// The page shares the supportInformation model with this wizard, which reads the file name
		// and selection from it in performFinish.
		selectInformationPage = new SelectSupportInformationPage(informationCollector, supportInformation);
		this.addPage(selectInformationPage);
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	@Override
	public boolean performFinish()
	{
		// get the result file
		final File resultFile = new File(supportInformation.getFileName());
		// A directory path skips the overwrite question and goes on to the handler.
		if (resultFile.exists() && !resultFile.isDirectory())
		{
			final boolean overwrite = MessageDialog.openQuestion(getShell(), Messages.SupportInfoWizard_FileExists, MessageFormat
					.format(Messages.SupportInfoWizard_OverwriteFile, supportInformation.getFileName()));
			if (!overwrite)
			{
				// Returning false leaves the wizard open so another file name can be chosen.
				return false;
			}
		}

		// get the selected information
		final Set<String> selectedInformation = supportInformation.getSelectedInformation();
		// pass the selected information to the agent that handles
		// the result
		final boolean resultOk = agent.handleResult(this, resultFile, selectedInformation);

		// The file path is stored only after the handler succeeds, so a failed run does not
		// replace the remembered path.
		if (resultOk)
		{
			// remember the chosen result file
			Activator.getDefault().getPreferenceStore().setValue(
					"supportFile", resultFile
							.getAbsolutePath());
		}

		return resultOk;
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#performCancel()
	 */
	@Override
	public boolean performCancel()
	{
		// if in "remote" mode, stop the standalone application
		if (Activator.getDefault().isRemote())
		{
			// In remote mode the wizard is the only UI of the standalone collector, so cancelling
			// must end it.
			StandaloneInformationCollector.getStandaloneInformationCollector().stop();
		}

		return super.performCancel();
	}
}
