/*
 * Wizard page that lists the library entries on the raw classpath of the workspace project named
 * after the Web Dynpro metamodel, minus a fixed set of file names, in a checkbox table. Each
 * selection change rebuilds a map from the checked rows' paths to their dependency values, hands
 * it to the JavaBean model data, and marks the page complete only when at least one row is
 * checked. canFlipToNextPage pushes the same map again before answering, so the model data holds
 * the latest choice when the wizard moves on.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class PageSelectAddPublicPartDCs extends WizardPage {
	private WebDynproRoot mWebDynproRoot;
	private JavaBeanModelData mJavaBeanModelData;
	private Table mTable;
	private CheckboxTableViewer mJARCheckBoxTable;
	/**
	 * Rows shown by the viewer; initializePublicParts fills it before the viewer input is set.
	 */
	private ArrayList jarList;
	/**
	 * Replaced, not cleared, on every selection change, so the model data receives a new map each
	 * time.
	 */
	private HashMap jarFiles;
	/**
	 * Paired by index with columnLayouts; createJARColumns reads both with one index, so the two
	 * arrays must stay the same length.
	 */
	private String[] columnHeaders = { "", "JAR Path", "JAR Dependency" };
	/**
	 * File names excluded from the list; initializePublicParts appends to it on each call.
	 */
	private ArrayList filterJars = new ArrayList();
	/**
	 * The first column is a fixed, non-resizable 40 pixels, and the other two split the remaining
	 * width in a 30:50 ratio.
	 */
	private ColumnLayoutData[] columnLayouts = {
			new ColumnPixelData(40, false), new ColumnWeightData(30),
			new ColumnWeightData(50), };

	public PageSelectAddPublicPartDCs(WebDynproRoot root, JavaBeanModelData mData) {
		super(
				TextPool.getInstance().getText(364),
				TextPool.getInstance().getText(364),
				SapIdeUtilImages
						.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
		this.setDescription(TextPool.getInstance().getText(235));
		mWebDynproRoot = root;
		mJavaBeanModelData = mData;
	}

	public void createControl(Composite parent) {
		Composite root = new Composite(parent, SWT.NONE);
		root.setLayout(new FillLayout());
		setControl(root);

		// Five-column grid; the list pane below spans two columns.
		IGridLayoutPane mGLP = PaneFactory.createGridLayoutPane(root, 5);
		mGLP.setSpacing(5, 10);
		createListPane(mGLP);
	}

	private void createListPane(IGridLayoutPane pane) {
		IGridLayoutData layoutData = pane.createGridLayoutData(
				4,
				4, true, true, 2, 1);
		IGridLayoutPane modelClassesPane = pane.addGridLayoutPane(1,
				layoutData);
		layoutData = modelClassesPane.createGridLayoutData(
				4,
				4, true, true);
		mJARCheckBoxTable = modelClassesPane.addCheckboxTableViewer(false,
				layoutData);
		mTable = mJARCheckBoxTable.getTable();
		// The project is found by the metamodel name; the returned handle may name a project that
		// does not exist.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				mWebDynproRoot.getMetamodel().getName());
		jarList = new ArrayList();
		initializePublicParts(project);

		createJARColumns();

		// Starts empty so canFlipToNextPage has a map to check before any row is checked.
		jarFiles = new HashMap();

		mJARCheckBoxTable.setContentProvider(new JarFlatListContentProvider());
		mJARCheckBoxTable.setLabelProvider(new JarFlatListLabelProvider());
		mJARCheckBoxTable.setInput(jarList);
		mJARCheckBoxTable.refresh();
		mJARCheckBoxTable
				.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						if (mJARCheckBoxTable.getCheckedElements() != null) {
							jarFiles = new HashMap();
							Object[] obj = mJARCheckBoxTable
									.getCheckedElements();
							for (int i = 0; i < obj.length; i++) {
								// Paths are the map keys, so if two checked rows share a path, the
								// later row's dependency value wins.
								jarFiles.put(((JarDetails) obj[i]).getJarPath(),
										((JarDetails) obj[i]).getJarDependency());
							}

							mJavaBeanModelData.setJars(jarFiles);

							// For example, unchecking the last checked row leaves an empty map, so
							// Next stays disabled.
							if (obj.length > 0) {
								setPageComplete(true);
							} else {
								setPageComplete(false);
							}
						}
					}
				});
	}

	private void createJARColumns() {
		TableLayout layout = new TableLayout();
		mTable.setLayout(layout);
		mTable.setHeaderVisible(true);
		for (int i = 0; i < this.columnHeaders.length; i++) {
			layout.addColumnData(columnLayouts[i]);
			TableColumn tc = new TableColumn(mTable, SWT.NONE, i);
			tc.setResizable(columnLayouts[i].resizable);
			tc.setText(this.columnHeaders[i]);
		}
		mTable.setLinesVisible(false);
	}

	/**
	 * For the Public Parts added with respect to The normal Java Beans
	 */
	public void initializePublicParts(IProject project) {
		filterJars.add(new String("jrfc.jar"));
		filterJars.add(new String("SapMetamodelDictionaryContent.zip"));
		filterJars.add(new String("aii_util_misc.jar"));
		filterJars.add(new String("SapMetamodelWebdynproContent.zip"));
		filterJars.add(new String("_webdynpro_admin.jar"));
		filterJars.add(new String("_webdynpro_clientserver.jar"));
		filterJars.add(new String("_webdynpro_modelimpl.jar"));
		filterJars.add(new String("_webdynpro_model_dynamicrfc.jar"));
		filterJars.add(new String("_webdynpro_pdfobject.jar"));
		filterJars.add(new String("_webdynpro_portal.jar"));
		filterJars.add(new String("_webdynpro_progmodel.jar"));
		filterJars.add(new String("_webdynpro_runtime_designtime_coupling.jar"));
		filterJars.add(new String("_webdynpro_runtime_repository.jar"));
		filterJars.add(new String("_webdynpro_services.jar"));
		filterJars.add(new String("SapDictionaryTypesRuntime.jar"));
		filterJars.add(new String("_cmi_api.jar"));

		IJavaProject javaProject;
		if (project != null) {
			javaProject = JavaCore.create(project);
			if (javaProject != null) {
				IClasspathEntry[] classpathEntries;
				try {
					classpathEntries = javaProject.getRawClasspath();
					if (classpathEntries != null) {
						String PPname = null, PPPath = null;
						for (int i = 0; i < classpathEntries.length; i++) {
							// Only library entries are listed, and the filter compares file names
							// only, so a path ending in jrfc.jar is skipped whatever its
							// directory; variable, container, project and source entries never
							// appear.
							if (classpathEntries[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY
									&& !filterJars.contains(classpathEntries[i]
											.getPath().toFile().getName())) {
								PPname = classpathEntries[i].getPath().toFile()
										.getName();
								PPPath = classpathEntries[i].getPath()
										.toOSString();
								// Each row stores the full OS path, the fixed dependency value
								// "DESIGN_TIME", and the bare file name.
								jarList.add(new JarDetails(PPPath, "DESIGN_TIME",
										PPname));
							}
						}
					}
				} catch (JavaModelException e) {
					// getRawClasspath fails before any row is added, so the table stays empty and
					// the page cannot complete.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The answer depends only on whether the map from the last selection change is non-empty.
	 */
	public boolean canFlipToNextPage() {
		mJavaBeanModelData.setJars(jarFiles);
		if (jarFiles.size() > 0) {
			return true;
		}
		return false;
	}
}
