package com.sap.ide.generationfwk.eclipse.configuration;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page of a generator: the output path infix, whether compiled templates are used,
 * and the JARM level. Subclasses read and store the values in their plug-in's preference store.
 */
public abstract class GenerationPreferencePageBase extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Starts empty rather than null; a null set later through the setter still shows as an empty
	 * field.
	 */
	private String mGenerationOutputPathInfix = "";
	private boolean mCompiledTemplates;
	private int mJarmLevel;

	private Text mInfixText;
	private Button mCompiledTemplatesButton;
	private Spinner mJarmLevelSpinner;

	/** Reads the values from the preference store into this page. */
	protected abstract void initializeValues();

	/** Writes the values of this page into the preference store. */
	protected abstract void storeValues();

	/** Sets the values of this page to the defaults of the preference store. */
	protected abstract void initializeDefaults();

	/**
	 * Nothing to prepare, since the values are read only when the contents are built.
	 */
	public void init(IWorkbench workbench) {
	}

	protected Control createContents(Composite parent) {
		// Reads the stored values before any widget exists, so showValues below finds them in the
		// fields.
		initializeValues();
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Output path infix:");
		mInfixText = new Text(composite, SWT.BORDER);
		mInfixText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mCompiledTemplatesButton = new Button(composite, SWT.CHECK);
		mCompiledTemplatesButton.setText("Use compiled templates");
		mCompiledTemplatesButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		new Label(composite, SWT.NONE).setText("JARM level:");
		mJarmLevelSpinner = new Spinner(composite, SWT.BORDER);
		// Keeps the JARM level between 0 and 3; SWT clamps a stored level outside that range, and
		// OK then stores the clamped value.
		mJarmLevelSpinner.setMinimum(0);
		mJarmLevelSpinner.setMaximum(3);
		// Comes last because it fills widgets that must already exist.
		showValues();
		return composite;
	}

	private void showValues() {
		mInfixText.setText(mGenerationOutputPathInfix == null ? "" : mGenerationOutputPathInfix);
		mCompiledTemplatesButton.setSelection(mCompiledTemplates);
		mJarmLevelSpinner.setSelection(mJarmLevel);
	}

	public boolean performOk() {
		// The widgets are null when the page was never shown; the fields then keep what
		// initializeValues or the setters put there, and those values are stored unchanged.
		if (mInfixText != null) {
			// Trimmed, so an infix of only spaces is stored as an empty string.
			mGenerationOutputPathInfix = mInfixText.getText().trim();
			mCompiledTemplates = mCompiledTemplatesButton.getSelection();
			mJarmLevel = mJarmLevelSpinner.getSelection();
		}
		storeValues();
		return true;
	}

	protected void performDefaults() {
		initializeDefaults();
		// initializeDefaults alone updates the fields, and showValues copies them into the widgets
		// only once they exist.
		if (mInfixText != null) {
			showValues();
		}
		super.performDefaults();
	}

	/**
	 * Moves the Java source folder of the project that lies at the old project-relative path to
	 * the new one. Projects without such a source folder stay as they are.
	 */
	protected void actualizeProjectSourceVariables(IProject project, String oldPath, String newPath) {
		// oldPath must not be null. Closed projects and unchanged paths leave the classpath alone.
		if (oldPath.equals(newPath) || !project.isOpen()) {
			return;
		}
		IJavaProject javaProject = JavaCore.create(project);
		// Both paths are relative to the project and are compared as workspace-absolute paths,
		// which is how JDT stores source entries.
		IPath oldSourcePath = project.getFullPath().append(oldPath);
		try {
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			for (int i = 0; i < entries.length; i++) {
				// Only source entries count; a library or container entry with the same path is
				// left as it is.
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE && entries[i].getPath().equals(oldSourcePath)) {
					entries[i] = JavaCore.newSourceEntry(project.getFullPath().append(newPath));
					// Writes the whole classpath back once the first match is replaced, and the
					// loop ends there.
					javaProject.setRawClasspath(entries, null);
					return;
				}
			}
		} catch (CoreException e) {
			// Failures are only logged: the preference page still closes, and the classpath keeps
			// its old entry.
			Platform.getLog(GenerationPreferencePageBase.class).log(e.getStatus());
		}
	}

	public String getGenerationOutputPathInfix() {
		return mGenerationOutputPathInfix;
	}

	public void setGenerationOutputPathInfix(String generationOutputPathInfix) {
		mGenerationOutputPathInfix = generationOutputPathInfix;
	}

	public boolean isCompiledTemplates() {
		return mCompiledTemplates;
	}

	/** Sets whether compiled templates are used. */
	public void isCompiledTemplates(boolean compiledTemplates) {
		mCompiledTemplates = compiledTemplates;
	}

	public int getJarmLevel() {
		return mJarmLevel;
	}

	public void setJarmLevel(int jarmLevel) {
		mJarmLevel = jarmLevel;
	}
}
