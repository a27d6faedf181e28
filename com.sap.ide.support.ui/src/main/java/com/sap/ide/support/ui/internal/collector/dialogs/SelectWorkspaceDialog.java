/*
 * Lets the user pick a directory, from a list of recent paths or a folder browser, and accepts it
 * only if it resolves to an Eclipse workspace. Every edit of the combo runs verify, which checks
 * the text in a fixed order and then sets the error message and the OK button's state. To detect a
 * workspace, the dialog briefly starts an Equinox framework with the directory as its instance
 * area and takes the instance Location service from it. The dialog then requires both that
 * location and its data area to exist on disk. Pressing OK rechecks the choice and asks for
 * confirmation when the workspace is not locked; the accepted Location is then returned by
 * getSelectedWorkspace.
 */
package com.sap.ide.support.ui.internal.collector.dialogs;

import com.sap.ide.support.ui.internal.Activator;
import com.sap.ide.support.ui.internal.Messages;
import com.sap.ide.support.ui.internal.SWTUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.launch.Equinox;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class SelectWorkspaceDialog extends TitleAreaDialog {

    /**
     * Holds the recent paths in their given order with null entries dropped; the first one becomes
     * the initial selection.
     */
    private final List<String> recentWorkspaces;

    /**
     * Stays null until okPressed accepts a location, so it is still null after cancel.
     */
    private Location selectedWorkspace;

    Combo workspaceList;

    /**
     * Holds the result of the latest verify; okPressed reads it right after calling verify.
     */
    private boolean workspaceOk;

    private static final String FILE_PROTOCOL = "file";

	public SelectWorkspaceDialog(Shell parentShell, String[] recentWorkspaceList) {
        super(parentShell);
        setHelpAvailable(false);
        // A null array is treated as empty, so the combo simply starts blank.
        if (recentWorkspaceList == null) {
            recentWorkspaceList = new String[0];
        }
        this.recentWorkspaces = new LinkedList<>();
        for (String recentWorkspace : recentWorkspaceList) {
            if (recentWorkspace != null) {
                recentWorkspaces.add(recentWorkspace);
            }
        }
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite dialogArea = (Composite) super.createDialogArea(parent);
        Composite content = new Composite(dialogArea, SWT.NONE);

        GridDataFactory.fillDefaults()
            .grab(true, true)
            .applyTo(content);
        GridLayoutFactory.swtDefaults()
            .numColumns(3)
            .applyTo(content);

        getShell().setText(Messages.SelectWorkspaceDialog_DialogTitle);
        setTitle(Messages.SelectWorkspaceDialog_MessageTitle);
        setMessage(Messages.SelectWorkspaceDialog_DialogMessage, IMessageProvider.NONE);

        Label workspaceLabel = new Label(content, SWT.NONE);
        workspaceLabel.setText(Messages.SelectWorkspaceDialog_Workspace);
        GridDataFactory.fillDefaults()
            .align(SWT.BEGINNING, SWT.CENTER)
            .applyTo(workspaceLabel);

        workspaceList = new Combo(content, SWT.DROP_DOWN);
        for (String workspace : recentWorkspaces) {
            workspaceList.add(workspace);
        }
        // The modify listener is not attached yet, so verify is called explicitly. The OK button
        // does not exist at this point, so only the error message and workspaceOk are set.
        if (workspaceList.getItemCount() > 0) {
            workspaceList.select(0);
            verify();
        }
        GridDataFactory.fillDefaults()
            .grab(true, false)
            .align(SWT.FILL, SWT.CENTER)
            .applyTo(workspaceList);
        // Fires both for typing and for the browse result, since setText on the combo also raises
        // a modify event.
        workspaceList.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                verify();
            }
        });

        Button browseButton = new Button(content, SWT.PUSH);
        GridDataFactory.fillDefaults()
            .applyTo(browseButton);
        browseButton.setText(Messages.SelectSupportInformationPage_Browse);
        browseButton.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.SAVE);
                String fileName = dialog.open();
                // A cancelled directory dialog returns null and leaves the text unchanged.
                if (fileName != null) {
                    workspaceList.setText(fileName);
                }
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                // not needed
            }

        });
        SWTUtil.setButtonWidthHint(browseButton);

        return dialogArea;
    }

    @Override
    protected void okPressed() {
        // Validates again instead of relying on the button state, because the initial verify ran
        // before the OK button existed.
        Location location = verify();
        if (workspaceOk) {
            try {
                // An unlocked workspace is accepted only after the user confirms; answering no
                // keeps the dialog open with nothing selected.
                if (!location.isLocked()) {
                    boolean answer = MessageDialog.openQuestion(getShell(), Messages.SelectWorkspaceDialog_UnlockedWorkspace,
                    		Messages.SelectWorkspaceDialog_UnlockedWorkspaceMessage);
                    if (!answer) {
                        return;
                    }
                }
            } catch (IOException e) {
                // A failure reading the lock state shows a validation error and keeps the dialog
                // open.
                Activator.logError(e, "Error accessing instance location {0}", location.getURL());
                setErrorMessage(Messages.SelectWorkspaceDialog_ValidationError);
                return;
            }
            selectedWorkspace = location;
            super.okPressed();
        }
    }

    public Location getSelectedWorkspace() {
        return selectedWorkspace;
    }

    @Override
    protected Button getButton(int id) {
        return super.getButton(id);
    }

    /**
     * The checks run in order (non-blank text, existing path, directory, workspace) and stop at
     * the first failure. For example, a path to an existing regular file fails the directory test
     * and never starts a framework. Only the last branch can return a non-null location.
     */
    private Location verify() {
        Location location = null;
        boolean ok = false;

        File workspaceFile = new File(workspaceList.getText());
        if (workspaceList.getText().trim().equals("")) {
            setErrorMessage(Messages.SelectWorkspaceDialog_NoWorkspaceSet);
        } else if (!workspaceFile.exists()) {
            setErrorMessage(Messages.SelectWorkspaceDialog_NoWorkspaceSetMessage);
        } else if (!workspaceFile.isDirectory()) {
            setErrorMessage(Messages.SelectWorkspaceDialog_NotADirectory);
        } else {
            location = getEclipseWorkspace(workspaceFile);
            if (location == null) {
                setErrorMessage(Messages.SelectWorkspaceDialog_NotAWorkspace);
                ok = false;
            } else {
                setErrorMessage(null);
                ok = true;
            }
        }

        workspaceOk = ok;
        // This is null while the button bar has not been created yet.
        if (getButton(IDialogConstants.OK_ID) != null) {
            if (ok) {
                getButton(IDialogConstants.OK_ID).setEnabled(true);
            } else {
                getButton(IDialogConstants.OK_ID).setEnabled(false);
            }
        }

        return location;
    }

    /**
     * Returns the location only if both its instance URL and its data area for the empty path
     * exist as files. Missing paths, URI conversion errors and I/O errors all yield null, with the
     * errors logged as warnings.
     */
    private static Location getEclipseWorkspace(File workspaceFile) {
        Location location = getWorkspaceLocation(workspaceFile);
        if (location == null) {
            return null;
        }
        try {
            // check the instance location exists
            File file = urlToFile(location.getURL());
            if (!file.exists()) {
                return null;
            }
            // if it is Eclipse workspace there should be a data area
            file = urlToFile(location.getDataArea(""));
            if (!file.exists()) {
                return null;
            }
            return location;
        } catch (URISyntaxException e) {
            Activator.logWarning(e, "Error validating workspace location {0}", location.getURL());
        } catch (IOException e) {
            Activator.logWarning(e, "Error validating workspace location {0}", location.getURL());
        }
        return null;
    }

    /**
     * Each call starts and stops an Equinox framework whose only setting is osgi.instance.area.
     * For example, the directory "/home/u/my ws" gives the URI "file:/home/u/my%20ws/", with a
     * trailing slash because the directory exists, which decodes to "file:/home/u/my ws/".
     * Failures to start, query or stop the framework are rethrown as IllegalStateException.
     */
    private static Location getWorkspaceLocation(File workspaceFile) {
        // Create an OSGi instance
        String locationString;
        try {
            locationString = URLDecoder.decode(workspaceFile.toURI().toString(), StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Map<String, String> configuration = Collections.singletonMap("osgi.instance.area", locationString);
        Equinox equinox = new Equinox(configuration);

        // Run the framework to get the instance location
		try {
			equinox.start();
		} catch (BundleException e) {
			throw new IllegalStateException(e);
		}
		try {
			ServiceReference<Location> reference;
			try {
				BundleContext bundleContext = equinox.getBundleContext();
				// Uses the first service that matches the instance filter. If none is registered
				// the method returns null, which getEclipseWorkspace treats as not a workspace.
				reference = bundleContext.getServiceReferences(Location.class, Location.INSTANCE_FILTER).stream()
						.findFirst().orElse(null);
			} catch (InvalidSyntaxException e) {
				throw new IllegalStateException(e);
			}
			if (reference == null) {
				return null;
			}
			BundleContext bundleContext1 = equinox.getBundleContext();
			return bundleContext1.getService(reference);
		} finally {
			try {
				equinox.stop();
			} catch (BundleException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * URL.toURI rejects characters such as unescaped spaces. For protocols starting with "file"
	 * the raw path is used instead, so "file:/a b/" becomes the File "/a b/"; for other protocols
	 * the exception is rethrown.
	 */
	private static File urlToFile(URL url) throws URISyntaxException {
		try {
			return new File(url.toURI());
		} catch (URISyntaxException e) {
			// file URLs that are not valid URIs fall back to their raw path
			if (url.getProtocol().startsWith(FILE_PROTOCOL)) {
				String path = url.getFile();
				return new File(path);
			}
			throw e;
		}
	}
}
