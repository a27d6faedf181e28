/*
 * Shows a blocking window with a checkbox tree table of servers and the buttons Ping, Select All
 * and Deselect All. The tree's rows come from tree content providers registered through the static
 * addTreeContentProvider. createContents copies those providers into a ServerContentProvider,
 * which merges their top-level entries under the input string "root". Pinging runs runCheck on
 * each checked ServerData and then refreshes that row and its ancestors. Unchecking a row or
 * deselecting all resets the affected ServerData state to unknown so stale results disappear.
 */
package com.sap.ide.ping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * A dialog listing infrastructure servers that can be checked and pinged.
 */
public class PingServerDialog extends Window {

	/**
	 * Shared by every dialog and created lazily on the first registration. It is copied only in
	 * createContents, so a provider registered after a dialog is built does not show in that
	 * dialog.
	 */
	protected static List<ITreeContentProvider> contentProviderList = null;

	/**
	 * Index i here must match index i in columnLayouts, because createContents walks both arrays
	 * by the same index. Column 0 carries only the checkbox and has no text.
	 */
	private String[] columnHeaders = 
		new String[] { "", 
			"Url", 
		  "State", 
		  "Response Time"};

	/**
	 * Each entry is a weight, a minimum width and a resizable flag. The TableLayout shares the
	 * free width by weight, so the Url column gets most of it.
	 */
	private ColumnLayoutData[] columnLayouts = 
		new ColumnLayoutData[]{ new ColumnWeightData(20,40,false), 
			new ColumnWeightData(200,200,true),
			new ColumnWeightData(74,20,true),
		  new ColumnWeightData(26,70,true)};
		
	/**
	 * Set in createContents. The listeners and the methods below use it, so they need the contents
	 * to be created first.
	 */
	CheckboxTableTreeViewer treeViewer;

	/**
	 * Creates the dialog; it blocks on open.
	 * 
	 * @param parent Shell
	 */
	protected PingServerDialog(Shell parent) {
		super(parent);
		setBlockOnOpen(true);
	}

	/**
	 * Adds components to the shell.
	 */
	protected Control createContents(Composite parent) {
		// Create the top level container for the dialog
		GridData data = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(data);

		GridLayout layout = new GridLayout();
		parent.setLayout(layout);
		layout.numColumns = 2;
		layout.verticalSpacing = 1;

		treeViewer = new CheckboxTableTreeViewer(parent, SWT.BORDER);
		treeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));

		TableLayout tLayout = new TableLayout();
		treeViewer.getTree().setLayout(tLayout);
		treeViewer.getTree().setHeaderVisible(true);
		
		// Column data is added in the same order as the TreeColumn objects are created, so each
		// layout entry lines up with its column.
		tLayout = ((TableLayout)treeViewer.getTree().getLayout());
		for(int i=0; i<columnHeaders.length; i++) {
			tLayout.addColumnData(columnLayouts[i]);
			
			TreeColumn tc = new TreeColumn(treeViewer.getTree(), 
						i==3?SWT.RIGHT:SWT.LEFT, i);
			tc.setResizable(columnLayouts[i].resizable);
			tc.setText(columnHeaders[i]);
		}

		ServerContentProvider provider = new ServerContentProvider();
		if(contentProviderList != null) {
			synchronized (contentProviderList) {
				for(Iterator it = contentProviderList.iterator(); it.hasNext(); ) {
					ITreeContentProvider prv = (ITreeContentProvider) it.next();
					provider.addProvider(prv);				
				}
			}
		}
		
		treeViewer.setContentProvider(provider);
		treeViewer.setLabelProvider(new ServerDataLabelProvider());
		// ServerContentProvider answers only for the exact string "root" at the top level. Any
		// other input string would leave the tree empty.
		treeViewer.setInput("root");



		treeViewer.addCheckStateListener(new ICheckStateListener(){
			public void checkStateChanged(CheckStateChangedEvent event) {
				boolean state = event.getChecked();
				
				Object element = event.getElement(); 
				if(!(element instanceof ServerData))
					return;
				
				ServerData data = (ServerData) element;
				// Checking or unchecking a group sets every row below it to the same state and
				// clears the group's gray mark.
				if(data.hasChildren()) {
					treeViewer.setSubtreeChecked(element , state);
					treeViewer.setGrayed(element, false);
				}
				
				// Unchecking also clears results upward. For example, unchecking a leaf unchecks,
				// resets and redraws its parent, then the parent's parent, until getParent returns
				// null.
				if(!state) {
					data.reset();
					updateServerData(data, treeViewer);
					
					
					data = data.getParent();
					while(data != null) {
						treeViewer.setChecked(data , state);
						treeViewer.setGrayed(data, false);
						
						data.reset();
						updateServerData(data, treeViewer);
						
						data = data.getParent();
					}
				}
			}                                                      
		});


		Composite buttonContainer = new Composite(parent, SWT.NONE);// Create container cointaing the buttons. 
		// Container will use a RowLayout without wrapping      
		buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		RowLayout rowLayout = new RowLayout();
		rowLayout.wrap = false;
		rowLayout.pack = false;
		rowLayout.justify = true;
		rowLayout.type = SWT.VERTICAL;
		rowLayout.marginLeft = 5;
		rowLayout.marginTop = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginBottom = 5;
		rowLayout.spacing = 5;

		buttonContainer.setLayout(rowLayout);

		Button pingButton = new Button(buttonContainer, SWT.NONE);
		pingButton.setText("Ping");
		pingButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				pingCheckedServer();
			}      
		});

		Button selectAllButton = new Button(buttonContainer, SWT.NONE);
		selectAllButton.setText("Select All");
		selectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The tree is expanded first, before every element is checked.
				treeViewer.expandAll();
				treeViewer.setAllChecked(true);
			}      
		});

		Button deselectAllButton = new Button(buttonContainer, SWT.NONE);
		deselectAllButton.setText("Deselect All");
		deselectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				// getItems returns only the top-level rows. resetAllChildren then goes down from
				// each of them to reset the whole tree.
				treeViewer.setAllChecked(false);
				TreeItem[] items = treeViewer.getTree().getItems();
				if(items == null)
					return;
				for(int i=0; i<items.length; i++) {
					if(items[i].getData() instanceof ServerData) {
						ServerData data = (ServerData)items[i].getData();
						data.reset();
						updateServerData(data, treeViewer);
						resetAllChildren(data, treeViewer);
					}
				}
			}      
		});

		getShell().setText("Ping Infrastructure Servers");
		return parent;
	}
	
	/**
	 * The composite provider's dispose is called first, and it forwards to each registered
	 * provider. The checks then run on the UI thread under a busy cursor, so the window does not
	 * respond until every checked server has been handled.
	 */
	protected void pingCheckedServer() {
		treeViewer.getContentProvider().dispose();
		
		BusyIndicator.showWhile(getShell().getDisplay(), new Runnable(){
			public void run() {
				Object[] objects = treeViewer.getCheckedElements();
				if(objects == null)
					return;
				for(int i = 0; i < objects.length; i++) {
					if(objects[i] instanceof ServerData) {
						((ServerData)objects[i]).runCheck();
						updateServerData((ServerData) objects[i], treeViewer);
					}
				}
			}
		});
	}

	/**
	 * Walks from the given row up to the root and refreshes each row. A parent's icon and text can
	 * depend on its children, so the ancestors are redrawn too. The label provider's
	 * isLabelProperty always returns true, so each update redraws the labels whatever property
	 * names are passed.
	 */
	final void updateServerData(ServerData data, StructuredViewer treeViewer) {
		
		while(data != null) {
			treeViewer.update(data, new String[]{"Server", "State", "Response Time"});
			data = data.getParent();
		}
	}

	/**
	 * Depth-first reset of a row and every row below it. Each child is reset here and then again
	 * by the recursive call. An array returned as null stops the descent.
	 */
	final void resetAllChildren(ServerData data, StructuredViewer treeViewer) {
		data.reset();
		updateServerData(data, treeViewer);
		
		ServerData[] childs = data.getChildren();
		if(childs == null)
			return;
		
		for(int i=0; i < childs.length; i++) {
			childs[i].reset();
			updateServerData(childs[i], treeViewer);
			resetAllChildren(childs[i], treeViewer);
		}
	}
	
	public void create() {
		super.create();
		// Size the dialog
		Point size = this.getInitialSize();
		Point location = this.getInitialLocation(size);
		// The location is worked out from the initial size, but the bounds are then fixed at 500
		// by 500 pixels, whatever the content needs.
		getShell().setBounds(location.x, location.y, 500, 500); // Set a fixed size
	}

	/**
	 * Merges several tree providers into one. Only the top level, the string "root", goes to the
	 * registered providers. Below that, ServerData supplies its own children and parent.
	 */
	protected class ServerContentProvider implements ITreeContentProvider {

		List contentProviderList = new ArrayList();
		
		public ServerContentProvider() {
			super();
		}

		public void addProvider(ITreeContentProvider provider) {
			contentProviderList.add(provider);
		}
		
		/**
		 * For "root", the children of every provider are joined in registration order, and a
		 * provider that returns null adds nothing. Any other string gives null.
		 */
		public Object[] getChildren(Object parentElement) {
			if(parentElement instanceof String) {
					if("root".equals(parentElement)) {
						List childs = new ArrayList();
						for(Iterator it = contentProviderList.iterator(); it.hasNext(); ) {
							ITreeContentProvider provider = (ITreeContentProvider) it.next();
							Object[] array = provider.getChildren(parentElement);
							if(array != null) {
								childs.addAll(Arrays.asList(array));
							}	
						}
						return childs.toArray(new Object[childs.size()]);
					}
				return null;
			}
			else if(parentElement instanceof ServerData)
				return ((ServerData)parentElement).getChildren();
			
			return null;
		}

		public Object getParent(Object element) {
			if(element instanceof ServerData)
				return ((ServerData)element).getParent();
			
			return null;
		}

		/**
		 * For "root", the result is true if any provider reports children. With no providers it is
		 * false.
		 */
		public boolean hasChildren(Object element) {
			if(element instanceof String) {
				if("root".equals(element)) {
					boolean value = false; 
					for(Iterator it = contentProviderList.iterator(); it.hasNext(); ) {
						ITreeContentProvider provider = (ITreeContentProvider) it.next();
						value |= provider.hasChildren(element);
					}
					return value;
				}
			}
			else if(element instanceof ServerData)
				return ((ServerData)element).hasChildren();
			
			return false;
		}

		/**
		 * A null from getChildren becomes an empty array, so the viewer never receives null for
		 * the top level.
		 */
		public Object[] getElements(Object inputElement) {
			Object[] objs =  getChildren(inputElement);
			if(objs == null)
				return new Object[0];
			
			return objs;
		}

		/**
		 * Forwards to each merged provider. The providers stay in the list and can still be
		 * queried afterwards.
		 */
		public void dispose() {
			for(Iterator it = contentProviderList.iterator(); it.hasNext(); ) {
				ITreeContentProvider provider = (ITreeContentProvider) it.next();
				provider.dispose();
			}
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			for(Iterator it = contentProviderList.iterator(); it.hasNext(); ) {
				ITreeContentProvider provider = (ITreeContentProvider) it.next();
				provider.inputChanged(viewer, oldInput, newInput);
			}
		}
	}
	
	protected class  ServerDataLabelProvider implements ITableLabelProvider {

		/**
		 * Column 1 shows the server's own image. Column 2 maps the state to a workbench task icon:
		 * failed to error, ok to complete and unauthorized to warning. Unknown states get no
		 * image.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			if(element instanceof ServerData) {
				ServerData data = (ServerData) element;
				switch(columnIndex) {
				case 0: 
							break;
				case 1: 
							if(data.getImage() != null)
								return data.getImage();
							break;
				case 2: 
							if(ServerData.STATUS_FAILED.equals(data.getState())) {
								return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
							} else if(ServerData.STATUS_OK.equals(data.getState())) {
								return PlatformUI.getWorkbench().getSharedImages().getImage(org.eclipse.ui.internal.ide.IDEInternalWorkbenchImages.IMG_OBJS_COMPLETE_TSK);
							} else if(ServerData.STATUS_UNAUTHORIZED.equals(data.getState())) {
								return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK);
							} else if(ServerData.STATUS_UNKNOWN.equals(data.getState())) {
								return null;
							}
				case 3:     
				}
			}
			return null;
		}

		/**
		 * Only column 1 (the name) and column 3 (the response time) carry text. The checkbox and
		 * state columns show only blanks and images.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if(element instanceof ServerData) {
				ServerData data = (ServerData) element;
				switch(columnIndex){
				case 0: return "";
				case 1: return data.getName();
				case 2: return "";
				// A negative time, such as the -1 set by reset, shows as blank. For example, 42 is
				// shown as "42 ms".
				case 3: if(data.getResponseTime() >= 0)
					return data.getResponseTime() + " ms"; //$NON-NLS-1$
							return "";
				}
				return "";
			}
			return "";
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		/**
		 * Returning true means every viewer update redraws the labels, whatever property is named.
		 */
		public boolean isLabelProperty(Object element, String property) {
			return true;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
		
	}

	/**
	 * Registers a provider for dialogs that are built later. Additions are synchronized on the
	 * list, which createContents also locks while it copies the list.
	 */
	public static void addTreeContentProvider(ITreeContentProvider provider) {
		if(contentProviderList == null)
			contentProviderList = new ArrayList();
		
		synchronized (contentProviderList) {
			contentProviderList.add(provider);
		}
	}
}
