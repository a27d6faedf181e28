/*
 * Lets the user set or clear a DC archive cache location for a development configuration element.
 * isAvailable offers the action only when cache syncing is activated and the element's object is a
 * development configuration whose data names a build server. run stores that configuration in a
 * shared field and opens CacheMessageDialog with the stored value. When OK is pressed, the dialog
 * calls back into validate, which reads the same field, so run must set it before the dialog
 * opens. Only a location that passes validation, or a warning the user accepts, is saved.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.devconf.DevConfUtil;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.wizard.DevConfWizard;
import com.sap.tc.complib.ConfigurationFactory;
import com.sap.tc.complib.DevelopmentConfiguration;
import com.sap.tc.complib.provider.ConfigurationInputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.sap.tc.complib.validate.ValidationException;
import com.sap.tc.complib.xml.XMLException;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ConfigureCacheArchiveAction implements IElementSingleAction {
	/**
	 * The nested dialog also uses this tracer to log exceptions carried by a non-OK status.
	 */
	private TracerI theTracer = TracingManager.getTracer(getClass());

	/**
	 * Written by run and read by validate and the dialog constructor; it holds the configuration
	 * of the element last run, or null if that element's object was not a configuration.
	 */
	IDevelopmentConfiguration configuration = null;

	public ConfigureCacheArchiveAction() {
	}

	protected void execute(IAction action) {

	}

	public boolean isEnabled(Element element) {
		return true;
	}

	/**
	 * Returns true only if all of these hold: cache syncing is active, the element lies in one of
	 * the two component model subdomains, its object is a development configuration, and that
	 * configuration has a build server; any other case gives false.
	 */
	public boolean isAvailable(Element element) {
		if (!DevConfUtil.isSyncCacheArchivesActivated()) {
			return false;
		}
		String subDomain = element.getUniqueName().getSubDomain();

		if (subDomain == "com.sap.ide.eclipse.component.model" || subDomain == "com.sap.ide.eclipse.component.local.model") {
			Object object = ObjectUtil.getComponentObject(element);
			IDevelopmentConfiguration configuration = null;
			if (object instanceof IDevelopmentConfiguration) {
				configuration = (IDevelopmentConfiguration) object;
			}
			if (configuration == null) {
				return false;
			}
			if (configuration.getConfigurationData().getBuildServer() != null) {
				return true;
			}
		}
		return false;
	}

	public void run(Element element) {
		Object object = ObjectUtil.getComponentObject(element);
		// Reset first so that a non-configuration element does not leave the previous run's
		// configuration in the field.
		configuration = null;
		if (object instanceof IDevelopmentConfiguration) {
			configuration = (IDevelopmentConfiguration) object;
		}
		
		// The dialog constructor reads the configuration's caption, so the field must be set by
		// this point.
		CacheMessageDialog dialog = new CacheMessageDialog(this, DevConfUtil.getArchiveCashValue(configuration));
		int value = dialog.open();
		// Index 0 is the OK button; Cancel or closing the window yields another return code and
		// leaves the stored value unchanged.
		if (value == 0) {
			DevConfUtil.saveArchiveCacheValue(configuration, dialog.getValue());
		}
	}

	/**
	 * A null or empty location means no cache and is accepted as OK. Otherwise the definition is
	 * looked for at location/configName/.confdef; for location "/cache" and name "XY_dev" that is
	 * /cache/XY_dev/.confdef. That file is parsed, and its name and version are compared with the
	 * local configuration. Problems become ERROR, except a version mismatch, which becomes
	 * WARNING.
	 */
	final IStatus validate(String cacheLocation) {
		if (cacheLocation == null || ("".equals(cacheLocation))) {
			return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", 0, "", null);
		}
		File root = new File(cacheLocation);

		File file = new File(new File(root, configuration.getConfigurationData().getName()), ".confdef");
		String errorMessage = "DC archive cache for development configuration "
				+ configuration.getConfigurationData().getCaption() + " cannot be configured.\n";
		if (!file.exists()) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, errorMessage + "Cache configuration file "
					+ file.getPath() + " is missing", null);
		}
		DevelopmentConfiguration devConf = null;
		// Each parse failure maps to an ERROR status. Only the two file-access cases keep the
		// exception, and only those get logged by the dialog.
		try {
			ConfigurationInputProvider in;
			in = new DevConfWizard.SimpleFileDevConfInputProvider(new FileInputStream(file));
			devConf = ConfigurationFactory.initializeDevelopmentConfiguration(in);
		} catch (FileNotFoundException e) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, errorMessage + "Cache configuration file "
					+ file.getPath() + " is missing", e);
		} catch (IOException e) {
			theTracer.error("Can not read configuration file " + file.getPath(), e);
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, errorMessage
					+ "Can not read cache configuration file " + file.getPath(), e);
		} catch (XMLException e) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, errorMessage + "Cache configuration file "
					+ file.getPath() + " is corrupt", null);
		} catch (ProviderException e) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, errorMessage + "Cache configuration file "
					+ file.getPath() + " is corrupt", null);
		} catch (ValidationException e) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, errorMessage + "Cache configuration file "
					+ file.getPath() + " is invalid", null);
		}
		String configName = devConf.getName();
		String configVersion = devConf.getConfigVersion();

		String localConfigName = configuration.getConfigurationData().getName();
		String localConfigVersion = configuration.getConfigurationData().getConfigVersion();

		// The names are compared exactly. A name mismatch is fatal because the cache then belongs
		// to another configuration.
		if (!localConfigName.equals(configName)) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0,
					errorMessage + "Cache configuration has different name " + configName, null);
		}

		// A version mismatch only warns; the user may continue
		if (!localConfigVersion.equals(configVersion)) {
			// This message is worded as a question and has no error prefix, because the dialog
			// shows warnings with openQuestion and proceeds only on yes.
			return new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", 0,
					"Cache configuration has different version " + configVersion
							+ ". Your development configuration has version " + localConfigVersion + ". Continue?",
					null);
		}

		return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", 0, "", null);
	}

	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DEVCONF_CONFIG_ARCHIV_CACHE;
	}

	/**
	 * A message dialog with a text field for the cache location. Pressing OK validates the entry
	 * before the dialog is allowed to close.
	 */
	static class CacheMessageDialog extends MessageDialog {

		Text _text;

		/**
		 * The current location. It is never null after construction, and pressing OK replaces it
		 * with the field's text.
		 */
		String _value;

		final ConfigureCacheArchiveAction action;

		public CacheMessageDialog(final ConfigureCacheArchiveAction action, String value) {
			super(ComponentProviderPlugin.getPlugin().getMyShell(), "Configure DC Archive Cache", // dialog title
					null, // accept the default title image
					"The specification of a DC archive cache for development configuration "
							+ action.configuration.getConfigurationData().getCaption()
							+ " enables you to sync DC archives from this cache. This gives you the option to sync DC archives either from CBS or from the archive cache. \nAlthough the DC archive cache is updated regularly it is possible that DC archives in the archive cache are not as up-to-date as DC archives on the corresponding CBS. \nNote: a DC archive cache for development configuration "
							+ action.configuration.getConfigurationData().getCaption()
							+ " can be used only if it exists under the specified location. ", // dialog message
					INFORMATION, // message type
					new String[] { "OK", "Cancel" }, // button labels
					0); // index of default button
			this.action = action;
			_text = null;
			_value = value;
			// Normalised to empty so that createCustomArea can pass it to Text.setText, which
			// needs a non-null string.
			if (_value == null) {
				_value = "";
			}
		}

		public String getValue() {
			return _value;
		}

		/**
		 * Creates the input field for the archive cache location below the
		 * dialog message.
		 * 
		 * @param parent
		 *          The parent composite to contain the custom area
		 */
		protected Control createCustomArea(Composite parent) {
			// A two-column grid holds the label on the left and a field on the right that
			// stretches horizontally.
			Composite comp = new Composite(parent, SWT.NONE);
			comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			comp.setLayout(new GridLayout(2, false));

			Label label = new Label(comp, SWT.NONE);
			label.setText("Archive cache location");
			_text = new Text(comp, SWT.BORDER);
			_text.setText(_value);
			_text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			return comp;
		}

		/**
		 * Only OK (id 0) is checked. An ERROR status, or a warning the user answers with no,
		 * returns early and keeps the dialog open for correction. Every other button goes straight
		 * to the superclass.
		 */
		protected void buttonPressed(int buttonId) {
			// A one-element array lets the anonymous Runnable hand its result back, since the
			// local variables it captures must be final.
			final IStatus[] states = new IStatus[1];
			if (buttonId == 0) {
				if (_text != null) {
					_value = _text.getText();

					// showWhile runs the Runnable synchronously on this thread, so states[0] is
					// filled in before the next line reads it.
					BusyIndicator.showWhile(Display.getDefault(), new Runnable() {
						public void run() {
							states[0] = action.validate(_value);
						}
					});
					IStatus state = states[0];
					if (!state.isOK()) {
						if (state.getException() != null) {
							action.theTracer.error(state.getMessage(), state.getException());
						}
						if (state.getSeverity() == IStatus.ERROR) {
							MessageDialog.openError(ComponentProviderPlugin.getPlugin().getMyShell(), "Error",
									state.getMessage());
							return;
						}
						else if (state.getSeverity() == IStatus.WARNING) {
							if (!MessageDialog.openQuestion(ComponentProviderPlugin.getPlugin().getMyShell(), "Warning",
									state.getMessage()))
								return;
						}
					}
				} else {
					// If the custom area was never created there is no field to read, so the value
					// falls back to empty, meaning no cache.
					_value = "";
				}
			}
			// The superclass records buttonId as the return code and closes the dialog, so open()
			// in run returns this id.
			super.buttonPressed(buttonId);
		}

	}

}
