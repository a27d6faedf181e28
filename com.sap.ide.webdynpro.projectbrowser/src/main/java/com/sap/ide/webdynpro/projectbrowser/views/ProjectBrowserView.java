/*
 * Shows Selena model elements of Web Dynpro projects in a filtered, sorted tree view that offers a
 * context menu, toolbar actions, drag and drop, deletion by key and key-bound project commands.
 * The constructor builds the filter set and label providers, loads the stored view properties and
 * collects extending action filters, all before the workbench calls createPartControl, which wires
 * them into the viewer and restores the last selected element. As a part listener the view records
 * the entity behind the active development-object editor and selects it when linking is on. A
 * selection listener keeps mSelectedElement current for the key-bound actions and for dispose,
 * which writes it back through the static properties.
 */
package com.sap.ide.webdynpro.projectbrowser.views;

import com.sap.dictionary.projectbrowser.actions.PBDeleteSimpletypeAction;
import com.sap.dictionary.projectbrowser.actions.PBDeleteStructureAction;
import com.sap.ide.metamodel.core.actions.ReloadMetadataAction;
import com.sap.ide.metamodel.core.actions.contextmenu.I18NRepairAction;
import com.sap.ide.metamodel.core.actions.contextmenu.LanguageRepairAction;
import com.sap.ide.metamodel.core.actions.contextmenu.MMRefreshAction;
import com.sap.ide.metamodel.core.editor.IDevelopmentObjectEditor;
import com.sap.ide.metamodel.core.services.MetamodelImage;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.ecatt.provider.EcattTreeLabels;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.actions.PBDeleteProjectAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBDeletionAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBDeployParAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBGenerateParAction;
import com.sap.ide.webdynpro.projectbrowser.actions.check.PBRepairProjectAction;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBCopyAction;
import com.sap.ide.webdynpro.projectbrowser.filters.ConfigurationsFileFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.DictionaryFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.FolderFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.JavaFileFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.MimesFileFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.PropertiesFileFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.ProxyItemsFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.ReferencesFileFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.WebDynproActionFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.WebDynproFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.WebDynproProjectFilter;
import com.sap.ide.webdynpro.projectbrowser.services.SelenaService;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.projectbrowser.tree.PBDoubleClickListener;
import com.sap.ide.webdynpro.projectbrowser.tree.ProjectBrowserTreeLabels;
import com.sap.ide.webdynpro.projectbrowser.tree.WebDynproSorter;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.sap.ide.ws.label.WsLabelProvider;
import com.sap.ide.eclipse.component.provider.InstancesProvider;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.filter.FilterFactory;
import com.tssap.selena.model.extension.filter.IFilter;
import com.tssap.selena.model.extension.filter.IMutableFilterSet;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;
import com.tssap.selena.model.extension.ui.view.SimpleSelectionConverter;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.util.action.IActionFilter;
import com.tssap.util.action.path.ContextDependentPathProvider;
import com.tssap.util.action.path.IPathProviderManagerParticipant;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.ILabelProviderContainer;
import com.tssap.util.ui.LabelProviderContainer;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.menu.IMenuFactory;
import com.tssap.util.ui.menu.MenuFactory;
import com.tssap.util.ui.menu.context.DynamicContextMenu;
import com.tssap.util.ui.menu.context.IContextMenu;
import com.tssap.util.ui.viewer.sorter.IViewerSorterContainer;
import com.tssap.util.ui.viewer.sorter.ViewerSorterContainer;
import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Registers itself as an IPartListener on the window's part service in createPartControl and
 * removes itself in dispose, so editor openings and activations reach this view only while it
 * exists.
 */
public class ProjectBrowserView extends ViewPart implements IPartListener {

	/**
	 * Names given to the filters in initFilterManager; they are static and not final, so they are
	 * shared by all instances of the view.
	 */
	protected static String FILTER_WD_PROJECT = "Web Dynpro Projects";
	protected static String FILTER_WD = "Web Dynpro";
	protected static String FILTER_DDIC = "Dictionary";
	protected static String FILTER_JAVA = "JavaFile";
	protected static String FILTER_SOURCE_FOLDER = "SourceFolder";
	protected static String FILTER_DC = "Development Component";
	protected static String FILTER_MIMES_FILE = "MimesFile";
	protected static String FILTER_CONFIGURATION_FILE = "ConfigurationFile";
	protected static String FILTER_PROPERTIES_FILE = "Properties File";
	protected static String FILTER_REFERENCES_FILE = "References File";
	protected static String FILTER_PROXY_ITEMS = "Proxy Items Filter";


	/**
	 * Text pool shared by all instances; the collapse and link toolbar actions read their tooltips
	 * from it by numeric key.
	 */
	private static TextPool mTPool = TextPool.getInstance();
	/**
	 * Receives the errors reported while action filters are loaded from the extension point.
	 */
	private TracerI mTracer = TracingManager.getTracer(ProjectBrowserView.class);

	// the tree viewer managed by this view
	GenericDataModelFilteredTreeViewer mTreeViewer;
	// the filter set which is used by the tree viewer
	// for filtering Selena elements
	private IMutableFilterSet mMutableFilterSet;
	// container of the label providers the tree viewer delegates to
	private static ILabelProviderContainer mLabelProviderContainer;

	// global copy and paste actions
	Action copyAction;
	/**
	 * Both actions are created in setSystemMenuEntries and installed as the global copy and paste
	 * handlers; paste starts out disabled there.
	 */
	Action pasteAction;

	// viewer sorter
	private IViewerSorterContainer viewerSorterContainer;

	// global close and open project actions
	IAction mCloseAction;
	/**
	 * Installed as the global closeProject and openProject handlers in setSystemMenuEntries.
	 */
	IAction mOpenAction;

	/**
	 * The constructor.
	 */
	public ProjectBrowserView() {

		// Must initialize the filter manager before the viewer is created
		initFilterManager();
		// Must initialize the tree label provider before the viewer is created
		initTreeLabelProvider();

		// read the stored view properties
		readProperties();
		// Collects the extending action filters now; later calls to getExtendingActionFilters
		// reuse the cached list instead of reading the extension registry again.
		initExtensionPoint();
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {

    	GenericDataModelFilteredTreeViewer viewer = GenericDataModelFilteredTreeViewer.createFilteredTreeViewer(parent);

		// The view listens on the window's part service, so editor openings and activations in
		// that window update mEditorEntity; dispose removes the listener again.
		IPartService partService = getViewSite().getWorkbenchWindow().getPartService();
		partService.addPartListener(this);
		
		// Stored before the remaining setup because the drag listener, toolbar actions, context
		// menu and key listener all reach the viewer through mTreeViewer or getTreeViewer().
		setTreeViewer(viewer);

		// set label provider
		viewer.getTreeViewer().setLabelProvider((IBaseLabelProvider) mLabelProviderContainer);

		// register the filter set at the tree viewer
		viewer.setFilter(mMutableFilterSet);
		
		viewer.setDissolveReferences(false);
		viewer.setSkipReferences(true);
		viewer.setOptimisticChildrenCheck(false);
		viewer.setSkipReferenceCollections(true);
		
		viewer.getTreeViewer().addDoubleClickListener(new PBDoubleClickListener());
		
		// Pressing Delete in the tree removes the selected objects through PBKeyListener.
		viewer.getTree().addKeyListener(
				new PBKeyListener()
		);

		// Orders the tree with the lazily built sorter container, which holds a WebDynproSorter.
		viewer.getTreeViewer().setSorter((ViewerSorter) getViewerSorterContainer());
				
		// set drag and drop
		setDragDrop(viewer);

		// set system menu entries
		setSystemMenuEntries(viewer);
		
		// set up of actions that will be contributed to the context menu.
		WebDynproActionFilter actionFilter = new WebDynproActionFilter(this);

		// One MenuFactory object plays two roles: as a path provider participant it receives a
		// ContextDependentPathProvider, and the same instance then serves as the menu factory for
		// the context menu.
		IPathProviderManagerParticipant participant = new MenuFactory();
		participant.getPathProviderManager().addPathProvider(new ContextDependentPathProvider(false));
		IMenuFactory contextMenuFactory = (IMenuFactory) participant;

		// add the context menu to the viewer
		IContextMenu dynamicContextMenu = new DynamicContextMenu(contextMenuFactory, actionFilter);
		// The context menu combines the menu factory with a WebDynproActionFilter built for this
		// view.
		getTreeViewer().setContextMenu(dynamicContextMenu);

		// provide the tree selection to the workbench site
		SimpleSelectionConverter ssc = new SimpleSelectionConverter(viewer.getTreeViewer());
		// Publishes the tree selection to the workbench site so that other parts can observe what
		// is selected here.
		getSite().setSelectionProvider(ssc);

		// Must run before the restore below, because createToolBar sets mShouldLinkWithEditor from
		// the stored flag and revealTree reads that flag.
		createToolBar();

		((SapAbstractTreeViewer) getTreeViewer()).getTreeViewer().addSelectionChangedListener(new TreeSelectionListener() );

		// Restores the element that dispose stored when the view was last closed, reading the same
		// five property keys.
		String wdProjectName = null;
		String generalDomain = null;
		String generalSubdomain = null;
		String generalLocation = null;
		String generalName = null;

		if (properties.containsKey(PROP_PROJECT_NAME)) {
			wdProjectName = properties.getProperty(PROP_PROJECT_NAME);
		}
		if (properties.containsKey(PROP_DOMAIN)) {
			generalDomain = properties.getProperty(PROP_DOMAIN);
		}
		if (properties.containsKey(PROP_SUBDOMAIN)) {
			generalSubdomain = properties.getProperty(PROP_SUBDOMAIN);
		}
		if (properties.containsKey(PROP_LOCATION)) {
			generalLocation = properties.getProperty(PROP_LOCATION);
		}
		if (properties.containsKey(PROP_NAME)) {
			generalName = properties.getProperty(PROP_NAME);
		}

		UniqueName generalUniqueName = null;
		// All five values must be present, since a missing key leaves its variable null and skips
		// the restore; a file holding only project name, domain and subdomain therefore selects
		// nothing.
		if (wdProjectName != null && generalDomain != null && generalSubdomain != null && generalLocation != null && generalName != null) {
			generalUniqueName = ModelAccess.createUniqueName(generalDomain, generalSubdomain, generalLocation,
			                        generalName, null);
	
			UniqueName wdModelUniqueName = ModelAccess.createModelUniqueName(wdProjectName);
			// The model is looked up by project name, and a null result, for example a project
			// that no longer exists, skips the restore.
			Model wdModel = ModelAccess.getModel(wdModelUniqueName);
			if (generalUniqueName != null && wdModel != null) {
				// The found entity becomes the editor entity, so it is selected only if linking
				// with the editor was switched on in the stored properties.
				mEditorEntity = wdModel.findEntity(generalUniqueName);
				revealTree();
			}
		}
	}

	/**
	 * Passing the focus request to the tree viewer.
	 */
	public void setFocus() {

		// The viewer is null until createPartControl has run, so a focus request that arrives
		// earlier is ignored.
		if(getTreeViewer() != null){
			getTreeViewer().getTree().setFocus();
		}
	}

	/**
	 * Get the GenericMV/C TreeViewer that is managed by this view
	 */
	protected GenericDataModelFilteredTreeViewer getTreeViewer() {

		return mTreeViewer;
	}

	/**
	 * Set the GenericMV/C TreeViewer that is managed by this view
	 */
	protected void setTreeViewer(GenericDataModelFilteredTreeViewer treeViewer) {

		mTreeViewer = treeViewer;
	}

	/**
	 * Runs from the constructor, before any viewer exists; creates the set with createOrFilterSet
	 * and adds eleven filters, each named from the constants above so it can be identified by that
	 * name.
	 */
	protected void initFilterManager() {

		// initialize the filter
		mMutableFilterSet = FilterFactory.createOrFilterSet();
		WebDynproProjectFilter filter = new WebDynproProjectFilter();
		filter.setName(FILTER_WD_PROJECT);
		mMutableFilterSet.addFilter(filter);

		// initialize the ProxyItemsFilter
		ProxyItemsFilter proxyItems = new ProxyItemsFilter();
		proxyItems.setName(FILTER_PROXY_ITEMS);
		mMutableFilterSet.addFilter(proxyItems);

		// initialize the WebDynproFilter
		WebDynproFilter webDispatchFilter = new WebDynproFilter();
		webDispatchFilter.setName(FILTER_WD);
		mMutableFilterSet.addFilter(webDispatchFilter);

		// initialize the DictionaryFilter
		DictionaryFilter dictFilter = new DictionaryFilter();
		dictFilter.setName(FILTER_DDIC);
		mMutableFilterSet.addFilter(dictFilter);

		FolderFilter mFolderFilter = new FolderFilter();
		mFolderFilter.setName(FILTER_SOURCE_FOLDER);
		mMutableFilterSet.addFilter(mFolderFilter);

		JavaFileFilter mJavaFileFilter = new JavaFileFilter();
		mJavaFileFilter.setName(FILTER_JAVA);
		mMutableFilterSet.addFilter(mJavaFileFilter);

		// The DC metadata filter comes ready-made from InstancesProvider and is only renamed here
		// before being added.
		IFilter dcMetaDataFilter = InstancesProvider.getDCMetaDataFilter();
		dcMetaDataFilter.setName(FILTER_DC);
		mMutableFilterSet.addFilter(dcMetaDataFilter);
		
		MimesFileFilter mMimesFileFilter = new MimesFileFilter();
		mMimesFileFilter.setName(FILTER_MIMES_FILE);
		mMutableFilterSet.addFilter(mMimesFileFilter);
		
		ConfigurationsFileFilter mConfigurationFileFilter = new ConfigurationsFileFilter();
		mConfigurationFileFilter.setName(FILTER_CONFIGURATION_FILE);
		mMutableFilterSet.addFilter(mConfigurationFileFilter);

		PropertiesFileFilter mPropertiesFileFilter = new PropertiesFileFilter();
		mPropertiesFileFilter.setName(FILTER_PROPERTIES_FILE);
		mMutableFilterSet.addFilter(mPropertiesFileFilter);

		ReferencesFileFilter mReferencesFileFilter = new ReferencesFileFilter();
		mReferencesFileFilter.setName(FILTER_REFERENCES_FILE);
		mMutableFilterSet.addFilter(mReferencesFileFilter);
	}

	/**
	 * Static and called from every constructor, so each new view replaces the shared container;
	 * providers are added in this order: web service, project browser, DC metadata, eCATT,
	 * dictionary.
	 */
	private static void initTreeLabelProvider() {

		mLabelProviderContainer = new LabelProviderContainer();
		// the web service label provider
		mLabelProviderContainer.addLabelProvider(new WsLabelProvider());
		// the project browser label provider
		mLabelProviderContainer.addLabelProvider((new ProjectBrowserTreeLabels()));
		// the DC label provider
		mLabelProviderContainer.addLabelProvider(InstancesProvider.getDCMetaDataLabelProvider());
		// the eCATT label provider
		mLabelProviderContainer.addLabelProvider((new EcattTreeLabels()));
		// the old dictionary label provider
		mLabelProviderContainer.addLabelProvider(new com.sap.dictionary.projectbrowser.tree.ProjectBrowserTreeLabels());
	}

	/**
	 * Adds drag and drop support for moving objects
	 */
	private void setDragDrop(GenericDataModelFilteredTreeViewer viewer) {

		/*
		 * transfer type
		 */
		Transfer[] types = new Transfer[] { TextTransfer.getInstance() };

		/* OPERATIONS */
		int operations = DND.DROP_MOVE | DND.DROP_COPY;

		/*
		 * drag listener
		 */
		DragSource ds = new DragSource(viewer.getTree(), operations);
		// Only text transfer is declared, for both move and copy operations; the drop side uses
		// the same transfer types and operations.
		ds.setTransfer(types);
		ds.addDragListener(new DragSourceListener() {
			// Cancels the drag as soon as any selected Entity has a subdomain other than "View";
			// selected items that are not Entity instances do not block it. Selecting a View
			// entity together with a Structure entity sets doit to false on reaching the
			// Structure.
			public void dragStart(DragSourceEvent event) {
		
				ISelection s = mTreeViewer.getTreeViewer().getSelection();
					if (s instanceof IStructuredSelection) {						
						
						ISelection sel = mTreeViewer.getTreeViewer().getSelection();
							if (sel instanceof StructuredSelection) {
								StructuredSelection ss = (StructuredSelection) sel;

								Object obj;								
								Iterator iter = ss.iterator();
								
								while(iter.hasNext()){
									obj = iter.next();
									if(obj instanceof Entity){
										Element element = (Element) obj;		
										String subdomain = element.getUniqueName().getSubDomain();
										if (!subdomain.equals("View")){
											event.doit=false;
											return;
										}
									}
								}
							}
					}
				 event.doit = true;
			}

			// Instead of filling event.data, casts every selected item to Element and hands the
			// array to PBCopyAction when ServicesProjectBrowser accepts their project, so the
			// selection must hold only Selena elements.
			public void dragSetData(DragSourceEvent event) {
				ISelection s = mTreeViewer.getTreeViewer().getSelection();
					if (s instanceof IStructuredSelection) {						
						ISelection sel = mTreeViewer.getTreeViewer().getSelection();
							if (sel instanceof StructuredSelection) {
								StructuredSelection ss = (StructuredSelection) sel;

								// The array is sized to the selection count and filled in
								// iteration order, one slot per selected item.
								Element[] selenaList = new Element[ss.size()];
								int i=0;
								Iterator iter = ss.iterator();
								
								while(iter.hasNext()){
									selenaList[i] = (Element) iter.next();
									i=i+1;
								}
								
								if (ServicesProjectBrowser.elementsBelongToValidProject(selenaList)){
									PBCopyAction action = new PBCopyAction();
									action.run(selenaList);
								}
							}
					}
				}

			public void dragFinished(DragSourceEvent event) {
			}
		});

		/*
		 * drop listener
		 */
		DropTarget dt = new DropTarget(viewer.getTree(), operations);
		dt.setTransfer(types);
		// Drops are processed by ProjectBrowserViewDropListener, which receives this view.
		dt.addDropListener(new ProjectBrowserViewDropListener(this));
	}

	/**
	 * Sets system menu entries
	 */
	private void setSystemMenuEntries(final GenericDataModelFilteredTreeViewer viewer) {

		// Close Project
		mCloseAction = new ProjectBrowserViewCloseProjectAction(this, viewer);
		// The string ids are the workbench action ids whose global handler this view provides
		// while it is the active part.
		getViewSite().getActionBars().setGlobalActionHandler("closeProject", mCloseAction);

		// Open Project
		mOpenAction = new ProjectBrowserViewOpenProjectAction(this);
		getViewSite().getActionBars().setGlobalActionHandler("openProject", mOpenAction);
		
		// CopyAction
		copyAction = new ProjectBrowserViewCopyAction(this, viewer);
		(getViewSite()).getActionBars().setGlobalActionHandler("copy", copyAction);
		
		// PasteAction
		pasteAction = new ProjectBrowserViewPasteAction(this, viewer);
		// Paste stays disabled until something enables it; it is not enabled anywhere in this
		// class.
		pasteAction.setEnabled(false);
		(getViewSite()).getActionBars().setGlobalActionHandler("paste", pasteAction);

		// add all dynamic key bindings
		initializeKeyBindingActions();
		// The actions must be created by initializeKeyBindingActions before they are registered
		// here, otherwise null fields would be registered.
		final IKeyBindingService keyBindingService = getViewSite().getKeyBindingService();		
		registerKeyBindings(keyBindingService);

		// react to selection changes in the tree
		viewer.getTree().addSelectionListener(new ProjectBrowserViewTreeSelectionListener(this, viewer));
	}

	/**
	 * Reacts only to editor parts. A part that is not an IDevelopmentObjectEditor yields a null
	 * development object. The editor entity is replaced on every activation and then selected if
	 * linking is on.
	 */
	public void partActivated(IWorkbenchPart part) {
		if (part == null) {
			return;
		}
		if (!(part instanceof IEditorPart)) {
			return;
		}
		DevelopmentObject developmentObject = getDevelopmentObjectFromEditor(part);

		mEditorEntity = SelenaService.getEntityFromDevelopmentObject(developmentObject);

		revealTree();
	}

	public void partBroughtToTop(IWorkbenchPart part) {
	}

	public void partClosed(IWorkbenchPart part) {
		if (part == mActivePart) {
			mActivePart = null;
		}
	}

	public void partDeactivated(IWorkbenchPart part) {
		mActivePart = null;
	}

	/**
	 * Unlike activation, opening an editor fills mEditorEntity only when none is recorded yet and
	 * never changes the tree selection.
	 */
	public void partOpened(IWorkbenchPart part) {
		if (part == null) {
			return;
		}
		if (!(part instanceof IEditorPart)) {
			return;
		}

		DevelopmentObject developmentObject = getDevelopmentObjectFromEditor(part);

		if (mEditorEntity == null) {
			mEditorEntity = SelenaService.getEntityFromDevelopmentObject(developmentObject);
		}
	}

	/**
	 * Builds the toolbar as refresh, separator, collapse all, then the link toggle. Only the exact
	 * stored string "true" checks the toggle and turns linking on; a missing key or any other
	 * value leaves it off.
	 */
	private void createToolBar() {
		RefreshAction refreshAction = new RefreshAction();
		CollapseAllAction collapseAllAction = new CollapseAllAction();
		ToggleLinkWithEditorAction linkWithEditorAction = new ToggleLinkWithEditorAction();

		if (properties.containsKey(PROP_LINK_WITH_EDITOR)) {
			String linkWithEditor = (String) properties.get(PROP_LINK_WITH_EDITOR);
			if (linkWithEditor.equals("true")) {
				linkWithEditorAction.setChecked(true);
				mShouldLinkWithEditor = true;
			}
		}

		// Kept in a field so the link toggle can refresh the toolbar after its state changes.
		mToolBarManager = getViewSite().getActionBars().getToolBarManager();
		mToolBarManager.add(refreshAction);
		mToolBarManager.add(new Separator());
		mToolBarManager.add(collapseAllAction);
		mToolBarManager.add(linkWithEditorAction);
	}

	private class RefreshAction extends Action {

		public RefreshAction() {
		}

		/**
		 * With a selection, refreshes the model of each selected element; with an empty selection,
		 * the model of the editor entity instead. Two selected nodes of the same project produce a
		 * two-entry array that holds that model twice. The MMRefreshAction runs only when the
		 * project is valid and the action reports itself available.
		 */
		public void run() {
			ISelection sel = getTreeViewer().getTreeViewer().getSelection();
	
			MMRefreshAction action = new MMRefreshAction();
			if (!sel.isEmpty()){
				if (sel instanceof StructuredSelection) {
					StructuredSelection ss = (StructuredSelection) sel;
			
					Model[] selenaList = new Model[ss.size()];
					int i=0;
					Iterator iter = ss.iterator();
					
					while(iter.hasNext()){
						Element element = (Element) iter.next();
						selenaList[i] = element.getModel();
						i=i+1;
					}
					
					if (ServicesProjectBrowser.elementsBelongToValidProject(selenaList)){
						if (action.isAvailable(selenaList))
							action.run(selenaList);
					}
				}
			}
			else{
				if ((mEditorEntity != null) && (ServicesProjectBrowser.elementBelongsToValidProject(mEditorEntity))){
								
					// Model is assignable to Entity, so the editor entity's model fits directly
					// into the one-slot Entity array.
					Model selKey=((Element)mEditorEntity).getModel();
					Entity[] selenaList = new Entity[1];
					selenaList[0]= selKey;
					if (action.isAvailable(selenaList))
						action.run(selenaList);
				}
			}		
		}

		public ImageDescriptor getImageDescriptor() {
			return SapIdeUtilImages.getSapImageDescriptor(MetamodelImage.ICON_REFRESH_ECLIPSE);
		}

		public String getToolTipText() {
			// This tooltip comes from the metamodel core text pool, not from the view's own
			// mTPool.
			return com.sap.ide.metamodel.core.services.TextPool.getInstance().getText(408);
		}
	}

	private class CollapseAllAction extends Action {

		public CollapseAllAction() {

		}

		/**
		 * The filtered viewer is cast to SapAbstractTreeViewer to reach the underlying JFace tree
		 * viewer, which performs the collapse.
		 */
		public void run() {
			GenericDataModelFilteredTreeViewer tv = getTreeViewer();
			SapAbstractTreeViewer sv = (SapAbstractTreeViewer) tv;
			AbstractTreeViewer treeViewer = sv.getTreeViewer();
			treeViewer.collapseAll();
		}

		public ImageDescriptor getImageDescriptor() {
			return SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.ICON_COLLAPSE_ALL);
		}

		public String getToolTipText() {
			return mTPool.getText(132);
		}
	}

	private class ToggleLinkWithEditorAction extends Action {

		public ToggleLinkWithEditorAction() {
			super();
		}

		/**
		 * The link flag follows the checkbox; switching it on selects the current editor entity at
		 * once. The flag is stored as "true" or "false" in the shared properties and reaches the
		 * file when dispose calls saveProperties.
		 */
		public void run() {
			if (isChecked()) {
				mShouldLinkWithEditor = true;
				revealTree();
			} else {
				mShouldLinkWithEditor = false;
			}
			properties.put(PROP_LINK_WITH_EDITOR, new String(new Boolean(mShouldLinkWithEditor).toString()));
			mToolBarManager.update(true);
		}

		/**
		 * Returning AS_CHECK_BOX makes the toolbar item toggle, which gives isChecked in run its
		 * meaning.
		 */
		public int getStyle() {
			return Action.AS_CHECK_BOX;
		}

		public ImageDescriptor getImageDescriptor() {
			return SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.ICON_LINK_WITH_EDITOR);
		}

		public String getToolTipText() {
			return mTPool.getText(133);
		}
	}

	private class PBKeyListener extends KeyAdapter{

		public PBKeyListener(){}
		/**
		 * Deletion runs in two passes. The first pass checks every selected entity and aborts the
		 * whole deletion if one lies outside a valid project or is a project node whose project
		 * has a component nature. So selecting a Structure together with such a project deletes
		 * nothing.
		 */
		public void keyPressed(KeyEvent event) {
			if (event.character == SWT.DEL) {
				IStructuredSelection iss = ((SapAbstractTreeViewer) getTreeViewer()).getCurrentViewerContext()
							.getStructuredSelection();
				Object[] array = iss.toArray();

				int i;
				for (i = 0; i < array.length; i++){
					if (array[i] instanceof Entity){
						Entity entity = (Entity) array[i];
						if (!ServicesProjectBrowser.elementBelongsToValidProject(entity))
							return;
						if (SelenaElementUtil.isProjectModelUniqueName(entity.getUniqueName())){
							Element pmodel = ((Element) entity).getModel();
							String projectName = pmodel.getUniqueName().getName();
							boolean hasComponentNature = ServicesEclipse.projectHasComponentNature(projectName);
							if(hasComponentNature)
							// projects with a component nature are not deleted
							return;
						}						
					}
				}
				
				// The second pass chooses one deletion action per entity. Project nodes are tested
				// first, so they never reach the domain branches, and they are deleted without an
				// availability check. "WebDynpro" domain entities, then SimpleType and Structure
				// subdomains, use their own actions; any other entity is skipped.
				for (i = 0; i < array.length; i++){
					if (array[i] instanceof Entity){
						Entity entity = (Entity) array[i];
				
						Element element[] = {entity};
						String domain = entity.getUniqueName().getDomain();
						String subdomain = entity.getUniqueName().getSubDomain();
			
						if (SelenaElementUtil.isProjectModelUniqueName(entity.getUniqueName())) {
							PBDeleteProjectAction actionD = new PBDeleteProjectAction();
							actionD.run(entity);
						}	
						else if(domain.equals("WebDynpro")){
							PBDeletionAction action = new PBDeletionAction(); 
							if (action.isAvailable(entity))
								action.run(entity);
						}
						else if(subdomain.equals("SimpleType")){
							PBDeleteSimpletypeAction action = new PBDeleteSimpletypeAction();
							if (action.isAvailable(element))
								action.run(element);
						}
						else if(subdomain.equals("Structure")){
							PBDeleteStructureAction action = new PBDeleteStructureAction();
							if (action.isAvailable(element))
								action.run(element);
						}
					}
				}
			}
		}
	}

	/**
	 * Selects and reveals the editor entity only when both an entity is recorded and linking is
	 * on; otherwise the tree is left unchanged.
	 */
	private void revealTree() {
		if (mEditorEntity != null) {
			if (mShouldLinkWithEditor) {
				((SapAbstractTreeViewer) getTreeViewer()).getTreeViewer().setSelection(new StructuredSelection(mEditorEntity), true);
			}
		}
	}
		
	/**
	 * Unlike revealTree, selects and reveals the given element regardless of the link setting.
	 */
	public void selectElement(Element element) {
		((SapAbstractTreeViewer) getTreeViewer()).getTreeViewer().setSelection(new StructuredSelection(element), true);		
	}
	
	/**
	 * Static helper that returns null for a null part or for any part that is not an
	 * IDevelopmentObjectEditor.
	 */
	public static DevelopmentObject getDevelopmentObjectFromEditor(IWorkbenchPart part) {
		if (part == null) {
			return null;
		}
		if (!(part instanceof IDevelopmentObjectEditor)) {
			return null;
		}
		IDevelopmentObjectEditor editor = (IDevelopmentObjectEditor) part;
		return editor.getDevelopmentObject();
	}

	/**
	 * Set from the active or opened editor, or from the restored properties, and read by
	 * revealTree and by refresh when nothing is selected.
	 */
	private Entity mEditorEntity = null;
	/**
	 * Updated by TreeSelectionListener; read by dispose and by the six key-bound actions.
	 */
	private Element mSelectedElement = null;
	private boolean mShouldLinkWithEditor = false;
	private IToolBarManager mToolBarManager = null;
	private IWorkbenchPart mActivePart;
	private Action mBuildAction;

	/**
	 * Loads prop.txt from the plugin's state location into the static properties, so keys from the
	 * file overwrite those already present. A missing file leaves the properties as they are, and
	 * any failure is reported through internalError and otherwise ignored.
	 */
	private void readProperties() {

		try {
			File f = new File(ProjectBrowserPlugin.getDefault().getStateLocation() + "/prop.txt");
			if (f.exists()) {

				FileInputStream in = new FileInputStream(f);
				properties.load(in);

				in.close();
			}
		} catch (Exception e) {
			ProjectBrowserPlugin.internalError(getClass(), "readProperties", "Failed loading properties", e, false);
		}
	}

	/**
	 * Writes every entry of the shared properties to prop.txt, replacing the file, with
	 * "project_explorer" as its header comment; failures are reported and otherwise ignored.
	 */
	private void saveProperties() {
		try {

			FileOutputStream out = new FileOutputStream(ProjectBrowserPlugin.getDefault().getStateLocation()
			        + "/prop.txt");
			properties.store(out, "project_explorer");

			out.close();
		} catch (Exception e) {
			ProjectBrowserPlugin.internalError(getClass(), "saveProperties", "Failed saving properties", e, false);
		}

	}

	public static String PROP_LINK_WITH_EDITOR = "LinkWithEditor";
	public static String PROP_TREE_REVEAL_STATE = "TreeRevealState";

	public static String PROP_PROJECT_NAME = "PropertyProjectName";
	public static String PROP_DOMAIN = "PropertyDomain";
	public static String PROP_SUBDOMAIN = "PropertySubdomain";
	public static String PROP_LOCATION = "PropertyLocation";
	public static String PROP_NAME = "PropertyName";
	/**
	 * Static, so all instances of the view read and write one set of entries, and one file on
	 * disk.
	 */
	public static Properties properties = new Properties();

	/**
	 * Stores the last selected element's project name and unique-name parts and always saves the
	 * properties, even with no selection, so the link flag is kept. The part listener is removed
	 * before the superclass disposes the view.
	 */
	public void dispose() {

		if ((mSelectedElement) != null){
			// The project name is taken from the model's unique name, the same value
			// createPartControl passes to createModelUniqueName on restore.
			String projectName = mSelectedElement.getModel().getUniqueName().getName();
			UniqueName uin = mSelectedElement.getUniqueName();

			properties.put(PROP_PROJECT_NAME, projectName);
			properties.put(PROP_DOMAIN, uin.getDomain());
			properties.put(PROP_SUBDOMAIN, uin.getSubDomain());
			if (uin.getLocation() != null && uin.getName() != null) {
				properties.put(PROP_LOCATION, uin.getLocation());
				properties.put(PROP_NAME, uin.getName());
			} else {
				// a folder node has no location or name: its keys are left out, so no reveal follows
				properties.remove(PROP_LOCATION);
				properties.remove(PROP_NAME);
			}
		}
		saveProperties();
		getViewSite().getWorkbenchWindow().getPartService().removePartListener(this);
		super.dispose();
	}

	/**
	 * Built on first call and cached per view instance, holding a single WebDynproSorter.
	 */
	public IViewerSorterContainer getViewerSorterContainer() {
		if (viewerSorterContainer == null) {
			viewerSorterContainer = new ViewerSorterContainer();
			viewerSorterContainer.addViewerSorter(new WebDynproSorter());
		}
		return viewerSorterContainer;
	}

	//selection event listener - updates the selected element
	private class TreeSelectionListener implements ISelectionChangedListener {
		/**
		 * Records the first selected element only when the active workbench part is a
		 * ProjectBrowserView. An empty selection or a first item that is not an Element keeps the
		 * previously recorded value.
		 */
		public void selectionChanged(SelectionChangedEvent event) {

			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchPage page = window.getActivePage();
			IPartService partService = (IPartService)page;

			IWorkbenchPart part = partService.getActivePart();

			if (part instanceof ProjectBrowserView) {
				ISelection selection = event.getSelection();
				if (selection instanceof StructuredSelection) {
					StructuredSelection strSelection = (StructuredSelection) selection;
					Object object = strSelection.getFirstElement();
					if (object instanceof Element) {
						Element element = (Element) object;
						mSelectedElement = element;
					}
				}
			}
		}
	}

	/**
	 * Command ids assigned to the six key-bound actions so the key binding service can match each
	 * action to its command.
	 */
	private static final String DEPLOY_COMMAND_ID = "com.sap.ide.webdynpro.projectbrowser.commands.deploy";;
	private static final String CREATEARCHIVE_COMMAND_ID = "com.sap.ide.webdynpro.projectbrowser.commands.createarchive";;
	private static final String RELOAD_COMMAND_ID = "com.sap.ide.webdynpro.projectbrowser.commands.reload";;
	private static final String REPAIRPROJECT_COMMAND_ID = "com.sap.ide.webdynpro.projectbrowser.commands.repairproject";;
	private static final String ORPHANED_COMMAND_ID = "com.sap.ide.webdynpro.projectbrowser.commands.orphanedtexts";;
	private static final String RAWLANGUAGE_COMMAND_ID = "com.sap.ide.webdynpro.projectbrowser.commands.rawlanguage";;
	
	private DeployAction mDeployAction;;
	private CreateArchiveAction mCreateArchiveAction;;
	private ReloadAction mReloadAction;;
	private RepairProjectAction mRepairProjectAction;;
	private RemoveOrphanedTextsAction mRemoveOrphanedTextsAction;;
	private RawLanguageSupportAction mRawLanguageSupportAction;;
	
	
	
	/**
	 * Each action receives its definition id here; registerKeyBindings relies on these fields
	 * being set.
	 */
	private void initializeKeyBindingActions() {	
			
		mDeployAction = new DeployAction();
		mDeployAction.setActionDefinitionId(DEPLOY_COMMAND_ID);
		mCreateArchiveAction = new CreateArchiveAction();
		mCreateArchiveAction.setActionDefinitionId(CREATEARCHIVE_COMMAND_ID);
		mReloadAction = new ReloadAction();
		mReloadAction.setActionDefinitionId(RELOAD_COMMAND_ID);
		mRepairProjectAction = new RepairProjectAction();
		mRepairProjectAction.setActionDefinitionId(REPAIRPROJECT_COMMAND_ID);
		mRemoveOrphanedTextsAction = new RemoveOrphanedTextsAction();
		mRemoveOrphanedTextsAction.setActionDefinitionId(ORPHANED_COMMAND_ID);
		mRawLanguageSupportAction = new RawLanguageSupportAction();
		mRawLanguageSupportAction.setActionDefinitionId(RAWLANGUAGE_COMMAND_ID);
		
	}
	
	private void registerKeyBindings(IKeyBindingService bindingService) {
		
		// The six command actions are bound in the window scope for this view's key binding
		// service.
		bindingService.setScopes(new String[] {"org.eclipse.ui.contexts.window"});
				
		bindingService.registerAction(mDeployAction);
		bindingService.registerAction(mCreateArchiveAction);
		bindingService.registerAction(mReloadAction);
		bindingService.registerAction(mRepairProjectAction);
		bindingService.registerAction(mRemoveOrphanedTextsAction);
		bindingService.registerAction(mRawLanguageSupportAction);
		
	}
	
	/**
	 * Wraps the element's model in a one-slot array; some actions take the array, others take its
	 * single entry.
	 */
	private Model[] getTsModels(Element element){
		Model tsModel = element.getModel();
		return new Model[] {tsModel};
	}
	
	/**
	 * Each of the six key-bound actions does nothing without a selected element and otherwise
	 * operates on the model of that element, not on the element itself.
	 */
	private class DeployAction extends Action {
		
		public DeployAction() {
			
		}

		public void run() {
			
			if (mSelectedElement == null) return;
			PBDeployParAction act = new PBDeployParAction();
			act.run(getTsModels(mSelectedElement));
		}
	}
	private class CreateArchiveAction extends Action {
		
		public CreateArchiveAction() {
			
		}

		/**
		 * Uses the single model from the wrapper array rather than the array itself.
		 */
		public void run() {
					
			if (mSelectedElement == null) return;
			PBGenerateParAction act = new PBGenerateParAction();
			act.run(getTsModels(mSelectedElement)[0]);
		}
	}

	private class ReloadAction extends Action {
		
		public ReloadAction() {
			
		}

		public void run() {
			
			if (mSelectedElement == null) return;
			ReloadMetadataAction act = new ReloadMetadataAction();
			act.run(getTsModels(mSelectedElement));
		}
	}
	
	private class RepairProjectAction extends Action {
		
		public RepairProjectAction() {
			
		}

		/**
		 * Like archive creation, the repair action receives the single model.
		 */
		public void run() {
			
			if (mSelectedElement == null) return;
			PBRepairProjectAction act = new PBRepairProjectAction();
			act.run(getTsModels(mSelectedElement)[0]);
		}
	}

	private class RemoveOrphanedTextsAction extends Action {
		
		public RemoveOrphanedTextsAction() {
			
		}

		public void run() {
			
			if (mSelectedElement == null) return;
			LanguageRepairAction act = new LanguageRepairAction();
			act.run(getTsModels(mSelectedElement));
		}
	}
	
	private class RawLanguageSupportAction extends Action {
		
		public RawLanguageSupportAction() {
			
		}

		public void run() {
			
			if (mSelectedElement == null) return;
			I18NRepairAction act = new I18NRepairAction();
			act.run(getTsModels(mSelectedElement));
		}
	}
	
	////////////////////////////////////////////////////////////
	// Extension Point Extending Action Filters
	////////////////////////////////////////////////////////////	
	
	private static final String EXT_POINT_ID = "WDProjectBrowser";
	private static final String ELEM_ACTIONFILTER = "actionFilter"; 
	private static final String ATT_ACTIONFILTER_CLASS = "actionFilterClass";
		
	private List mExtendingActionFilters = null;

	private void initExtensionPoint() {	
		getExtendingActionFilters();
	}
	
	/**
	 * Builds the list on first use and returns a new array on each call; an empty array is
	 * returned when no filters were found.
	 */
	public IActionFilter[] getExtendingActionFilters() {
		if (mExtendingActionFilters == null) {
			mExtendingActionFilters = createExtendingActionFilters();
		}
		if (mExtendingActionFilters == null) {
			return new IActionFilter[0];
		}
		return (IActionFilter[]) mExtendingActionFilters.toArray(new IActionFilter[0]);
	}
	
	/**
	 * Reads the WDProjectBrowser extension point under the plugin's symbolic name and keeps only
	 * actionFilter elements with a non-empty actionFilterClass. An instance is used when it
	 * implements IActionFilter, adapts to one as IAdaptable, or gets one from the platform adapter
	 * manager. Per-element creation errors are logged and skipped; any other error ends the loop
	 * but keeps the filters collected so far.
	 */
	private List createExtendingActionFilters() {

		List extenders = new ArrayList();
		try {
			Plugin pbPlugin = ProjectBrowserPlugin.getDefault();
			if (pbPlugin == null) {			
				// Without the plugin instance or the extension point, an empty list is returned,
				// so filtering proceeds without extenders.
				return extenders;
			}
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(pbPlugin.getBundle().getSymbolicName(), EXT_POINT_ID);
			if (extensionPoint == null) {
				return extenders;
			}
			IConfigurationElement[] configs = extensionPoint.getConfigurationElements();
			if (configs == null) {				
				return extenders;
			}	
			for (int i = 0; i < configs.length; i++) {				
				IConfigurationElement configElement = configs[i];
				if (!configElement.getName().equals(ELEM_ACTIONFILTER)) {						
					continue;
				}
				if ((configElement.getAttribute(ATT_ACTIONFILTER_CLASS) == null) || (configElement.getAttribute(ATT_ACTIONFILTER_CLASS).length() == 0)) {									
					continue;
				}
				try {
					Object extension = configElement.createExecutableExtension(ATT_ACTIONFILTER_CLASS);					
					IActionFilter extender = null;
					if (extension instanceof IActionFilter) {
						extender = (IActionFilter) extension;
					} else if (extension instanceof IAdaptable) {			
						IAdaptable adaptable = (IAdaptable) extension;
						Object adapter = adaptable.getAdapter(IActionFilter.class);
						if (adapter instanceof IActionFilter) {
							extender = (IActionFilter) adapter;
						}					
					} else {
						// ask the platform adapter manager
						Object adapter = Platform.getAdapterManager().getAdapter(extension, IActionFilter.class);
						if (adapter instanceof IActionFilter) {
							extender = (IActionFilter) adapter;
						}					
						
					}
					if(extender != null) {
						extenders.add(extender);						
					} else {
						mTracer.error(this.getClass(), "getExtendingActionFilters", "extender does not implement or adapt to IctionFilter: " + extension.getClass().getName());
					}
				} catch (CoreException e) {
					mTracer.error(this.getClass(), "getExtendingActionFilters", "Could not create extension ", e);				
				} 
				
			}
		} catch (Throwable t) {
			mTracer.error(this.getClass(), "createExtendingActionFilters", "Error occurred during evaluation of WDProjectBrowser Extension Point", t);
		}
		return extenders;
	}
	
	public String getExtendingProjectNatures() {
		return null;
	}
	
}
