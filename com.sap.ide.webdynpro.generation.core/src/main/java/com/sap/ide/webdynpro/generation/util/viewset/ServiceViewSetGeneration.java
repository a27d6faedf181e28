/*
 * Builds generated views that stand in for the viewsets in a component's windows, and removes them
 * again. The transfer entry points walk each window's viewset hierarchy from its root nodes. For
 * each Viewset reached, the walk creates a view and a view controller with the same hashed name,
 * builds a UI layout chosen by the viewset definition name, and links the Viewset's ViewAreas to
 * the matching view containers that layout created. ViewUsage nodes create nothing and only pass
 * the walk on to their embedded nodes. The returned map pairs each created view with its viewset.
 * The clean entry points walk the same hierarchy, delete the generated views and controllers, and
 * clear the links the transfer set.
 */
package com.sap.ide.webdynpro.generation.util.viewset;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CellHAlign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CellVAlign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.wd.controller.context.ContextCreationService;
import com.sap.tc.logging.Location;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * Creates template views for the viewsets of a component and removes them again
 */
public class ServiceViewSetGeneration
{
	/**
	 * Every caught exception in this class is logged here and the work continues; nothing is
	 * rethrown to the caller.
	 */
	private static final Location TRACE_LOCATION = Location.getLocation(ServiceViewSetGeneration.class.getName());
	/**
	 * Starts every name that getViewName returns, including its fallback. Because of this prefix,
	 * cleanTemplateViewInstances can recognise generated views by the underscore in their name.
	 */
	public static final String GENPREFIX = "_"; //$NON-NLS-1$

	/**
	 * All members are static, so no instance is needed.
	 */
	protected ServiceViewSetGeneration()
	{
	}
	
	//for all windows of the component, collected in one map
	public static HashMap transferViewsetsToViews(Component component) {
		Window[] lWindows = component.getWindows();
		HashMap<View, Viewset> lMap = new HashMap<View, Viewset>();
		for (int i = 0; i < lWindows.length; i++) {
			transferViewsetsToViews(component, lWindows[i], lMap);
		}
		return lMap;
	}

	//for a single window
	public static HashMap transferViewsetsToViews(Component component, Window window) {
		HashMap<View, Viewset> lMap = new HashMap<View, Viewset>();
		ViewsetHierarchyNode[] lNodes = window.getViewsetHierarchyRootNodes();
		for (int j = 0; j < lNodes.length; j++) {
			transferViewsetsToViews(component, lNodes[j], window.getName(), lMap);
		}
		return lMap;
	}

	/**
	 * Adds to the caller's map instead of creating one and returns that same map; this lets the
	 * component-wide overload gather all windows into one result.
	 */
	private static HashMap transferViewsetsToViews(Component component, Window window, HashMap<View, Viewset> map) {
		ViewsetHierarchyNode[] lNodes = window.getViewsetHierarchyRootNodes();
		for (int j = 0; j < lNodes.length; j++) {
			transferViewsetsToViews(component, lNodes[j], window.getName(), map);
		}
		return map;
	}

	/**
	 * Undoes transferViewsetsToViews for all windows. It clears the view of every Viewset it
	 * reaches, but deletes only views whose name contains an underscore.
	 */
	public static void cleanTemplateViewInstances(Component component) {
		Window[] lWindows = component.getWindows();
		for (int i = 0; i < lWindows.length; i++) {
			cleanTemplateViewInstances(component, lWindows[i]);
		}
	}

	//for a single window
	public static void cleanTemplateViewInstances(Component component, Window window) {
		// Each root node starts its own depth-first walk; the window name is handed down
		// unchanged.
		ViewsetHierarchyNode[] lNodes = window.getViewsetHierarchyRootNodes();
		for (int j = 0; j < lNodes.length; j++) {
			cleanTemplateViewInstances(component, lNodes[j], window.getName());
		}
	}

	/**
	 * Handles one node and recurses depth-first. A Viewset gets its view before its areas are
	 * linked, because the containers to link exist only once the layout is built. If creation
	 * returns null, the Viewset and everything nested under it are skipped. Node types other than
	 * Viewset and ViewUsage are ignored.
	 */
	private static void transferViewsetsToViews(Component component, ViewsetHierarchyNode node, String suffix, HashMap<View, Viewset> map) {
		if (node instanceof Viewset) {
			Viewset lViewset = (Viewset) node;
			View lView = createTemplateViewInstance(lViewset, component, map);
			if (lView != null) {
				lViewset.setView(lView);
				Placeholder[] lViewAreas = lViewset.getViewAreas();
				for (int i = 0; i < lViewAreas.length; i++) {
					// Only ViewArea placeholders are linked. For example, area Top finds the
					// container Top created by the T layouts.
					if (lViewAreas[i] instanceof ViewArea) {
						ViewArea lViewArea = (ViewArea) lViewAreas[i];
						//get View Container
						ViewContainer lViewContainer = findViewContainer(lView, lViewArea.getName());
						// An area with no matching container keeps whatever container link it had
						// before.
						if (lViewContainer != null) {
							lViewArea.setViewContainer(lViewContainer);
						}
						//embedded nodes
						ViewsetHierarchyNode[] lNodes = lViewArea.getEmbeddedNodes();
						// Nested nodes are handled after the area is linked, each building its own
						// view.
						if (lNodes != null) {
							for (int j = 0; j < lNodes.length; j++) {
								transferViewsetsToViews(component, lNodes[j], suffix, map);
							}
						}
					}
				}
			}
		} else if (node instanceof ViewUsage) {
			ViewUsage lViewusage = (ViewUsage) node;
			Placeholder[] lViewAreas = lViewusage.getViewAreas();
			for (int i = 0; i < lViewAreas.length; i++) {
				//for view container assignments go down into the embedded nodes
				if (lViewAreas[i] instanceof ViewContainerAssignment) {
					ViewContainerAssignment lViewContainerAssignment = (ViewContainerAssignment) lViewAreas[i];
					ViewsetHierarchyNode[] lNodes = lViewContainerAssignment.getEmbeddedNodes();
					if (lNodes != null) {
						for (int j = 0; j < lNodes.length; j++) {
							transferViewsetsToViews(component, lNodes[j], suffix, map);
						}
					}
				}
				//else Viewarea
				else if (lViewAreas[i] instanceof ViewArea) {
					ViewArea lViewArea = (ViewArea) lViewAreas[i];
					//embedded nodes
					ViewsetHierarchyNode[] lNodes = lViewArea.getEmbeddedNodes();
					if (lNodes != null) {
						for (int j = 0; j < lNodes.length; j++) {
							transferViewsetsToViews(component, lNodes[j], suffix, map);
						}
					}
				}
			}
		}
	}

	/**
	 * Mirrors the recursive transfer walk. The controller and the view are both looked up by the
	 * view's name, since createTemplateViewInstance gave them the same name. The controller is
	 * deleted first. A DeleteException is logged and the walk goes on. Unlike the transfer walk,
	 * this one descends into embedded nodes even when the Viewset has no view.
	 */
	private static void cleanTemplateViewInstances(Component component, ViewsetHierarchyNode node, String suffix) {
		if (node instanceof Viewset) {
			Viewset lViewset = (Viewset) node;
			if (lViewset.getView() != null) {
				// Names from getViewName always begin with an underscore, so this test marks
				// generated views; a view without an underscore is left in place, only unlinked.
				if (lViewset.getView().getName().indexOf("_") > -1) {
					try {
						component.getController(lViewset.getView().getName()).delete();
						lViewset.getView().delete();
					} catch (DeleteException e) {
						TRACE_LOCATION.catching(e);
						e.printStackTrace();
					}
				}
			}
			// Cleared whether or not deletion ran or succeeded, so the Viewset no longer points at
			// a view.
			lViewset.setView(null);
			Placeholder[] lViewAreas = lViewset.getViewAreas();
			for (int i = 0; i < lViewAreas.length; i++) {
				if (lViewAreas[i] instanceof ViewArea) {
					ViewArea lViewArea = (ViewArea) lViewAreas[i];
					//release View Container
					lViewArea.setViewContainer(null);
					//embedded nodes
					ViewsetHierarchyNode[] lNodes = lViewArea.getEmbeddedNodes();
					if (lNodes != null) {
						for (int j = 0; j < lNodes.length; j++) {
							cleanTemplateViewInstances(component, lNodes[j], suffix);
						}
					}
				}
			}
		} else if (node instanceof ViewUsage) {
			ViewUsage lViewusage = (ViewUsage) node;
			Placeholder[] lViewAreas = lViewusage.getViewAreas();
			for (int i = 0; i < lViewAreas.length; i++) {
				//for view container assignments go down into the embedded nodes
				if (lViewAreas[i] instanceof ViewContainerAssignment) {
					ViewContainerAssignment lViewContainerAssignment = (ViewContainerAssignment) lViewAreas[i];
					ViewsetHierarchyNode[] lNodes = lViewContainerAssignment.getEmbeddedNodes();
					if (lNodes != null) {
						for (int j = 0; j < lNodes.length; j++) {
							cleanTemplateViewInstances(component, lNodes[j], suffix);
						}
					}
				}
				//else Viewarea
				else if (lViewAreas[i] instanceof ViewArea) {
					ViewArea lViewArea = (ViewArea) lViewAreas[i];
					//embedded nodes
					ViewsetHierarchyNode[] lNodes = lViewArea.getEmbeddedNodes();
					if (lNodes != null) {
						for (int j = 0; j < lNodes.length; j++) {
							cleanTemplateViewInstances(component, lNodes[j], suffix);
						}
					}
				}
			}
		}
	}

	/**
	 * Finds the view container that belongs to an area name, matching the naming of the layout
	 * builders. Brackets and commas become underscores: area cell[1,2] becomes cell_1_2_, which is
	 * the container name createGridLayout uses for row 1, column 2.
	 */
	private static ViewContainer findViewContainer(View view, String name) {
		ViewContainer[] lViewContainers = view.getViewContainers();
		
		//replace brackets & comma to underline
		String lTempName = name;
		lTempName = lTempName.replace('[', '_');
		lTempName = lTempName.replace(']', '_');
		lTempName = lTempName.replace(',', '_');
		
		// An exact match is searched over all containers first, so it wins over a _cont match even
		// when that one comes earlier in the array.
		for (int i = 0; i < lViewContainers.length; i++) {
			if (lViewContainers[i].getName().equals(lTempName)) {
				return lViewContainers[i];
			}
		}
		//try a view container with name_cont
		for (int i = 0; i < lViewContainers.length; i++) {
			// Tab areas need this second pass: tab[1] becomes tab_1_, and tab_1_ plus _cont gives
			// tab_1__cont, the container createTabStrip builds for the first tab.
			if (lViewContainers[i].getName().equals(lTempName + "_cont")) { //$NON-NLS-1$
				return lViewContainers[i];
			}
		}
		// No container fits, and the caller then leaves the area unlinked.
		return null;
	}

	/**
	 * The name depends only on the viewset, component and window names, so repeated calls give the
	 * same result. The window is taken from the viewset's getMDO, which must therefore be a
	 * Window.
	 */
	public static String getViewName(Viewset viewset) {
		Window window = (Window) viewset.getMDO();
		// For viewset VS in component C and window W, the text hashed is _VS_C_W.
		String newName = GENPREFIX + viewset.getName() + "_" + window.getComponent().getName() + "_" + window.getName(); //$NON-NLS-1$
		//view name is the MD5 of the combined name
		ByteArrayInputStream is;
		// Every Java platform must support UTF-8, so this catch only satisfies the compiler; if it
		// ever ran, the bare prefix would be returned.
		try {
			is = new ByteArrayInputStream(newName.getBytes("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			TRACE_LOCATION.catching(e);
			return GENPREFIX;
		}
		// An MD5 digest has 16 bytes, giving an underscore followed by 32 uppercase hex digits.
		return GENPREFIX + getMD5asHexString(is);
	}


	/**
	 * @param is input as Stream
	 * @return MD5 as hex string representation
	 */
	private static String getMD5asHexString(InputStream is) {
		// Returns null if the platform offers no MD5 implementation; no stream is opened or closed
		// in that case.
		MessageDigest lMessageDigest = null;
		try {
			lMessageDigest = MessageDigest.getInstance("MD5"); //$NON-NLS-1$
		} catch (Exception e) {
			TRACE_LOCATION.catching(e);
			return null;
		}

		// The wrapper is closed in the finally block, and closing a BufferedInputStream also
		// closes the stream it wraps.
		BufferedInputStream lBufferedIs = new BufferedInputStream(is);
		try {
			int lBytesRead = 0;
			byte lByteArrayBuffer[] = new byte[4096];
			// Reads in 4096-byte chunks until end of stream, and feeds the digest only the count
			// actually read, so a short last chunk adds no stale bytes.
			while ((lBytesRead = is.read(lByteArrayBuffer)) != -1) {
				lMessageDigest.update(lByteArrayBuffer, 0, lBytesRead);
			}

			byte[] lResult = lMessageDigest.digest();

			// Digit table indexed by nibble value 0 to 15, with uppercase letters for 10 to 15.
			char[] lHexLetter = new char[16];
			lHexLetter[0] = '0';
			lHexLetter[1] = '1';
			lHexLetter[2] = '2';
			lHexLetter[3] = '3';
			lHexLetter[4] = '4';
			lHexLetter[5] = '5';
			lHexLetter[6] = '6';
			lHexLetter[7] = '7';
			lHexLetter[8] = '8';
			lHexLetter[9] = '9';
			lHexLetter[10] = 'A';
			lHexLetter[11] = 'B';
			lHexLetter[12] = 'C';
			lHexLetter[13] = 'D';
			lHexLetter[14] = 'E';
			lHexLetter[15] = 'F';

			// Capacity 32 fits the two hex digits written for each of the 16 MD5 bytes.
			StringBuffer lStringBuffer = new StringBuffer(32);
			for (int i = 0; i < lResult.length; i++) {
				byte b = lResult[i];
				int lValue = (int) b;
				// Turns the signed byte into 0 to 255: for byte -1, (0xFF & 0x7F) is 127 and 128
				// is added for the sign, giving 255, written as FF; byte 26 stays 26, written as
				// 1A.
				lValue = (lValue & 0x7f) + (b < 0 ? 0x80 : 0);
				// The high nibble is written first, then the low nibble, so the bytes read most
				// significant digit first.
				lStringBuffer.append(lHexLetter[lValue >>> 4]);
				lStringBuffer.append(lHexLetter[lValue & 0x0F]);
			}
			return lStringBuffer.toString();
		} catch (Exception e) {
			TRACE_LOCATION.catching(e);
			return null;
		} finally {
			try {
				lBufferedIs.close();
			} catch (Exception e2) {
				TRACE_LOCATION.catching(e2);
			}
		}
	}

	//create views with the specified viewset definition
	public static View createTemplateViewInstance(Viewset viewset, Component component, HashMap<View, Viewset> map) {
		// Builds the view, its controller and its layout for one viewset. It returns the view even
		// if a later step failed, and null only when the view itself could not be created.
		View lView = null;
		try {
			lView = component.createView(getViewName(viewset));
			// Recorded before the controller is made, so the map keeps the view even if a later
			// step throws.
			map.put(lView, viewset);

			//create View Controller
			Controller lController = component.createController(getViewName(viewset));
			lController.setType(ControllerTypeEnum.VIEW);
			//create root node
			ContextCreationService service = ContextCreationService.createRootNodeCreationService(lController);
			if (service.canExecute()) {
				service.execute();
			}

			//view controller to lView
			lView.setViewController(lController);
			// The layout builders all cast the root container and add children to it, so it must
			// exist before the dispatch below.
			lView.createRootUIElementContainerAsTransparentContainer();

			// The viewset definition name picks the layout; an unmatched name leaves the view with
			// only its empty root container.
			String lType = viewset.getViewsetDefinition().getName();
			if (lType.equals(GRIDLAYOUT)) {
				createGridLayout(viewset, lView);
			} else if (lType.equals(TLAYOUT)) {
				createTLayout(viewset, lView);
			} else if (lType.equals(TLAYOUT180)) {
				createTLayout180(viewset, lView);
			} else if (lType.equals(TLAYOUT90)) {
				createTLayout90(viewset, lView);
			} else if (lType.equals(TLAYOUT270)) {
				createTLayout270(viewset, lView);
			} else if (lType.equals(TABSTRIP)) {
				createTabStrip(viewset, lView);
			}

		} catch (CreateException e) {
			TRACE_LOCATION.catching(e);
		}
		return lView;
	}

	/**
	 * Replaces every underscore with U, so a view named _3A9F… gives U3A9F…. The result prefixes
	 * the names of the tabstrip and transparent containers.
	 */
	private static String getViewNameWithoutPrefix(View view) {
		String lName = view.getName();
		lName = lName.replace('_', 'U'); //U for underscore :-)
		return lName;
	}

	/**
	 * Viewset definition names that createTemplateViewInstance compares against to pick a layout
	 * builder.
	 */
	private final static String GRIDLAYOUT = "GridLayout"; //$NON-NLS-1$
	private final static String TLAYOUT = "TLayout"; //$NON-NLS-1$
	private final static String TLAYOUT90 = "TLayout90"; //$NON-NLS-1$
	private final static String TLAYOUT180 = "TLayout180"; //$NON-NLS-1$
	private final static String TLAYOUT270 = "TLayout270"; //$NON-NLS-1$
	private final static String TABSTRIP = "TabStrip"; //$NON-NLS-1$
	/**
	 * Each is used both as a UI element name and as a view container name; findViewContainer
	 * matches ViewArea names to them exactly.
	 */
	private final static String TOP = "Top"; //$NON-NLS-1$
	private final static String BOTTOM = "Bottom"; //$NON-NLS-1$
	private final static String LEFT = "Left"; //$NON-NLS-1$
	private final static String RIGHT = "Right"; //$NON-NLS-1$
	/**
	 * Viewset property names: the horizontal value is applied as a cell height and the vertical
	 * value as a cell width.
	 */
	private final static String HSP = "HorizontalSashPosition"; //$NON-NLS-1$
	private final static String VSP = "VerticalSashPosition"; //$NON-NLS-1$


	/**
	 * Builds Top across the full width, with Left and Right below it.
	 */
	private static void createTLayout(Viewset viewset, View view) {

		ViewElement rootElement = view.getRootUIElementContainer();
		UIElementContainer lContainer = (UIElementContainer) rootElement;
		try {
			lContainer.setHeight("100%");
			GridLayout grid = lContainer.createLayoutAsGridLayout();
			// Children are added in creation order into two columns, so the position of each call
			// sets its cell.
			grid.setColCount(2);

			//Top Container
			ViewContainerUIElement viewcontainertop = lContainer.createChildAsViewContainerUIElement(TOP);
			GridData lGridDataTop = viewcontainertop.createLayoutDataAsGridData();
			lGridDataTop.setHAlign(CellHAlign.LEFT);
			lGridDataTop.setVAlign(CellVAlign.TOP);
			// Spanning both columns fills the first row, which pushes Left and Right into the
			// second row.
			lGridDataTop.setColSpan(2);
			// The horizontal sash property sets how tall the top row is.
			lGridDataTop.setHeight(viewset.getViewsetProperty(HSP).getValue());
			ViewContainer viewconttop = view.createViewContainer(TOP);
			viewconttop.setViewContainerUIElement(viewcontainertop);

			//Left Container
			ViewContainerUIElement viewcontainerleft = lContainer.createChildAsViewContainerUIElement(LEFT);
			ViewContainer viewcontleft = view.createViewContainer(LEFT);
			GridData lGridDataLeft = viewcontainerleft.createLayoutDataAsGridData();
			// Only the left cell gets the vertical sash width; Right takes the rest of the row.
			lGridDataLeft.setWidth(viewset.getViewsetProperty(VSP).getValue());
			lGridDataLeft.setHAlign(CellHAlign.LEFT);
			lGridDataLeft.setVAlign(CellVAlign.TOP);
			viewcontleft.setViewContainerUIElement(viewcontainerleft);

			//Right Container
			ViewContainerUIElement viewcontainerright = lContainer.createChildAsViewContainerUIElement(RIGHT);
			ViewContainer viewcontright = view.createViewContainer(RIGHT);
			GridData lGridDataRight = viewcontainerright.createLayoutDataAsGridData();
			lGridDataRight.setHAlign(CellHAlign.LEFT);
			lGridDataRight.setVAlign(CellVAlign.TOP);
			viewcontright.setViewContainerUIElement(viewcontainerright);

		} catch (CreateException e) {
			TRACE_LOCATION.catching(e);
		}
	}

	/**
	 * Builds Left and Right side by side above a Bottom that spans both columns.
	 */
	private static void createTLayout180(Viewset viewset, View view) {

		ViewElement rootElement = view.getRootUIElementContainer();
		UIElementContainer lContainer = (UIElementContainer) rootElement;
		try {
			lContainer.setHeight("100%");
			GridLayout grid = lContainer.createLayoutAsGridLayout();
			grid.setColCount(2);

			//Left Container
			ViewContainerUIElement viewcontainerleft = lContainer.createChildAsViewContainerUIElement(LEFT);
			ViewContainer viewcontleft = view.createViewContainer(LEFT);
			GridData lGridDataLeft = viewcontainerleft.createLayoutDataAsGridData();
			lGridDataLeft.setWidth(viewset.getViewsetProperty(VSP).getValue());
			// Both upper cells get the same horizontal sash height, so the first row has one
			// consistent height.
			lGridDataLeft.setHeight(viewset.getViewsetProperty(HSP).getValue());
			lGridDataLeft.setHAlign(CellHAlign.LEFT);
			lGridDataLeft.setVAlign(CellVAlign.TOP);
			viewcontleft.setViewContainerUIElement(viewcontainerleft);

			//Right Container
			ViewContainerUIElement viewcontainerright = lContainer.createChildAsViewContainerUIElement(RIGHT);
			ViewContainer viewcontright = view.createViewContainer(RIGHT);
			GridData lGridDataRight = viewcontainerright.createLayoutDataAsGridData();
			lGridDataRight.setHeight(viewset.getViewsetProperty(HSP).getValue());
			lGridDataRight.setHAlign(CellHAlign.LEFT);
			lGridDataRight.setVAlign(CellVAlign.TOP);
			viewcontright.setViewContainerUIElement(viewcontainerright);

			//bottom Container
			ViewContainerUIElement viewcontainerbottom = lContainer.createChildAsViewContainerUIElement(BOTTOM);
			GridData lGridDataBottom = viewcontainerbottom.createLayoutDataAsGridData();
			// Spanning two columns gives Bottom a row of its own under Left and Right.
			lGridDataBottom.setColSpan(2);
			lGridDataBottom.setHAlign(CellHAlign.LEFT);
			lGridDataBottom.setVAlign(CellVAlign.TOP);
			ViewContainer viewcontbottom = view.createViewContainer(BOTTOM);
			viewcontbottom.setViewContainerUIElement(viewcontainerbottom);

		} catch (CreateException e) {
			TRACE_LOCATION.catching(e);
		}
	}

	/**
	 * Builds Left in the first column, and a nested single-column container in the second that
	 * holds Right above Bottom.
	 */
	private static void createTLayout90(Viewset viewset, View view) {

		ViewElement rootElement = view.getRootUIElementContainer();
		UIElementContainer lContainer = (UIElementContainer) rootElement;
		try {
			lContainer.setHeight("100%");
			GridLayout grid = lContainer.createLayoutAsGridLayout();
			grid.setColCount(2);

			//Left Container
			ViewContainerUIElement viewcontainerleft = lContainer.createChildAsViewContainerUIElement(LEFT);
			ViewContainer viewcontleft = view.createViewContainer(LEFT);
			GridData lGridDataLeft = viewcontainerleft.createLayoutDataAsGridData();
			lGridDataLeft.setWidth(viewset.getViewsetProperty(VSP).getValue());
			lGridDataLeft.setHAlign(CellHAlign.LEFT);
			lGridDataLeft.setVAlign(CellVAlign.TOP);
			viewcontleft.setViewContainerUIElement(viewcontainerleft);

			// Named from the view name with underscores replaced, for example U3A9F…transparent.
			TransparentContainer lTransparentContainer = lContainer.createChildAsTransparentContainer(getViewNameWithoutPrefix(view) + "transparent");

			GridData lGridDataTrans = lTransparentContainer.createLayoutDataAsGridData();
			lGridDataTrans.setHAlign(CellHAlign.LEFT);
			lGridDataTrans.setVAlign(CellVAlign.TOP);
			GridLayout grid2 = lTransparentContainer.createLayoutAsGridLayout();
			// One column makes Right and Bottom stack vertically inside the second cell.
			grid2.setColCount(1);

			//Right Container
			ViewContainerUIElement viewcontainerright = lTransparentContainer.createChildAsViewContainerUIElement(RIGHT);
			ViewContainer viewcontright = view.createViewContainer(RIGHT);
			GridData lGridDataRight = viewcontainerright.createLayoutDataAsGridData();
			// The height applies to Right only, separating it from Bottom within the nested
			// column.
			lGridDataRight.setHeight(viewset.getViewsetProperty(HSP).getValue());
			lGridDataRight.setHAlign(CellHAlign.LEFT);
			lGridDataRight.setVAlign(CellVAlign.TOP);
			viewcontright.setViewContainerUIElement(viewcontainerright);

			//bottom Container
			ViewContainerUIElement viewcontainerbottom = lTransparentContainer.createChildAsViewContainerUIElement(BOTTOM);
			ViewContainer viewcontbottom = view.createViewContainer(BOTTOM);
			GridData lGridDataBottom = viewcontainerbottom.createLayoutDataAsGridData();
			lGridDataBottom.setHAlign(CellHAlign.LEFT);
			lGridDataBottom.setVAlign(CellVAlign.TOP);
			viewcontbottom.setViewContainerUIElement(viewcontainerbottom);

		} catch (CreateException e) {
			TRACE_LOCATION.catching(e);
		}
	}

	/**
	 * Builds a nested single-column container in the first column holding Left above Bottom, and
	 * Right in the second column.
	 */
	private static void createTLayout270(Viewset viewset, View view) {

		ViewElement rootElement = view.getRootUIElementContainer();
		UIElementContainer lContainer = (UIElementContainer) rootElement;
		try {
			lContainer.setHeight("100%");
			GridLayout grid = lContainer.createLayoutAsGridLayout();
			grid.setColCount(2);


			// Created before Right, so in creation order it takes the first cell of the outer
			// grid.
			TransparentContainer lTransparentContainer = lContainer.createChildAsTransparentContainer(getViewNameWithoutPrefix(view) + "transparent");
			GridData lGridDataTrans = lTransparentContainer.createLayoutDataAsGridData();
			lGridDataTrans.setHAlign(CellHAlign.LEFT);
			lGridDataTrans.setVAlign(CellVAlign.TOP);
			GridLayout grid2 = lTransparentContainer.createLayoutAsGridLayout();
			grid2.setColCount(1);

			//Left Container
			ViewContainerUIElement viewcontainerleft = lTransparentContainer.createChildAsViewContainerUIElement(LEFT);
			ViewContainer viewcontleft = view.createViewContainer(LEFT);
			GridData lGridDataLeft = viewcontainerleft.createLayoutDataAsGridData();
			lGridDataLeft.setHeight(viewset.getViewsetProperty(HSP).getValue());
			// Left and Bottom both get the vertical sash width, so the nested column stays one
			// width.
			lGridDataLeft.setWidth(viewset.getViewsetProperty(VSP).getValue());
			lGridDataLeft.setHAlign(CellHAlign.LEFT);
			lGridDataLeft.setVAlign(CellVAlign.TOP);
			viewcontleft.setViewContainerUIElement(viewcontainerleft);

			//bottom Container
			ViewContainerUIElement viewcontainerbottom = lTransparentContainer.createChildAsViewContainerUIElement(BOTTOM);
			ViewContainer viewcontbottom = view.createViewContainer(BOTTOM);
			GridData lGridDataBottom = viewcontainerbottom.createLayoutDataAsGridData();
			lGridDataBottom.setWidth(viewset.getViewsetProperty(VSP).getValue());
			lGridDataBottom.setHAlign(CellHAlign.LEFT);
			lGridDataBottom.setVAlign(CellVAlign.TOP);
			viewcontbottom.setViewContainerUIElement(viewcontainerbottom);

			//Right Container
			ViewContainerUIElement viewcontainerright = lContainer.createChildAsViewContainerUIElement(RIGHT);
			ViewContainer viewcontright = view.createViewContainer(RIGHT);
			GridData lGridDataRight = viewcontainerright.createLayoutDataAsGridData();
			lGridDataRight.setHAlign(CellHAlign.LEFT);
			lGridDataRight.setVAlign(CellVAlign.TOP);
			viewcontright.setViewContainerUIElement(viewcontainerright);

		} catch (CreateException e) {
			TRACE_LOCATION.catching(e);
		}
	}


	//creates a view container for each cell of the rows x columns grid
	private static void createGridLayout(Viewset viewset, View view) {

		// Builds one view container per cell of a rows by columns grid, named so findViewContainer
		// can match areas like cell[i,j].
		ViewElement rootElement = view.getRootUIElementContainer();
		UIElementContainer lContainer = (UIElementContainer) rootElement;
		try {
			String lHeightAll = "100%";
			// The height property is used only when present and non-empty; otherwise the root
			// fills 100%.
			if (viewset.getViewsetProperty("height") != null && viewset.getViewsetProperty("height").getValue() != null
					&& !"".equals(viewset.getViewsetProperty("height").getValue())) {
				lHeightAll = viewset.getViewsetProperty("height").getValue();
			}

			lContainer.setHeight(lHeightAll);
			GridLayout grid = lContainer.createLayoutAsGridLayout();

			// Both counts are parsed before any cell is made; a null or non-numeric value raises
			// NumberFormatException, which leaves the grid without cells. Zero for either count
			// creates no cells.
			int columns = Integer.parseInt(viewset.getViewsetProperty("columns").getValue());
			int rows = Integer.parseInt(viewset.getViewsetProperty("rows").getValue());
			grid.setColCount(columns);
			String lName = null;
			ViewContainerUIElement lViewcontainer = null;
			ViewContainer lViewcont = null;
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < columns; j++) {
					//container
					lName = "cell_" + (i + 1) + "_" + (j + 1) + "_"; //$NON-NLS-1$ //$NON-NLS-2$
					lViewcontainer = lContainer.createChildAsViewContainerUIElement(lName);
					lViewcont = view.createViewContainer(lName);
					lViewcont.setViewContainerUIElement(lViewcontainer);

					//Height & Width
					lName = "cellHeight[" + (i + 1) + "," + (j + 1) + "]"; //$NON-NLS-1$ //$NON-NLS-2$
					String lHeight = viewset.getViewsetProperty(lName).getValue();
					lName = "cellWidth[" + (i + 1) + "," + (j + 1) + "]"; //$NON-NLS-1$ //$NON-NLS-2$
					String lWidth = viewset.getViewsetProperty(lName).getValue();
					GridData lGridData = lViewcontainer.createLayoutDataAsGridData();
					// Only non-empty values are applied, so a cell with neither value keeps
					// default sizing.
					if ((lHeight != null && !lHeight.equals("")) || (lWidth != null && !lWidth.equals(""))) {
						if (lHeight != null && !lHeight.equals("")) {
							lGridData.setHeight(lHeight);
						}
						if (lWidth != null && !lWidth.equals("")) {
							lGridData.setWidth(lWidth);
						}
					}
					lGridData.setHAlign(CellHAlign.LEFT);
					lGridData.setVAlign(CellVAlign.TOP);
				}
			}
		} catch (CreateException ec) {
			TRACE_LOCATION.catching(ec);
			ec.printStackTrace();
		} catch (NumberFormatException en) {
			TRACE_LOCATION.catching(en);
			en.printStackTrace();
		}
	}

	//creates a tab with a view container for each tab of the tabstrip
	private static void createTabStrip(Viewset viewset, View view) {

		// Builds a tabstrip with one tab per tabCount, each holding a view container named so
		// findViewContainer matches tab[i] areas through the _cont suffix.
		ViewElement rootElement = view.getRootUIElementContainer();
		UIElementContainer lContainer = (UIElementContainer) rootElement;
		try {
			// A flow layout is used here instead of a grid, since the root holds only the
			// tabstrip.
			lContainer.createLayoutAsFlowLayout();

			TabStrip tabstrip = lContainer.createChildAsTabStrip(getViewNameWithoutPrefix(view) + "_tabstrip");

			// A non-numeric value is caught below and leaves the tabstrip with no tabs.
			int tabcount = Integer.parseInt(viewset.getViewsetProperty("tabCount").getValue());
			String lName = null;
			Tab lTab = null;
			ViewContainerUIElement lViewcontainer = null;
			ViewContainer lViewcont = null;

			for (int i = 0; i < tabcount; i++) {
				//tab
				lName = "tab_" + (i + 1) + "_"; //$NON-NLS-1$
				lTab = tabstrip.createTab(lName);
				lViewcontainer = lTab.createContentAsViewContainerUIElement(lName + "_cont"); //$NON-NLS-1$
				lViewcont = view.createViewContainer(lName + "_cont"); //$NON-NLS-1$
				lViewcont.setViewContainerUIElement(lViewcontainer);
				Caption lCaption = lTab.createHeader(lName + "_header"); //$NON-NLS-1$
				lName = "tabCaption[" + (i + 1) + "]"; //$NON-NLS-1$
				// The caption takes the translated value of tabCaption[i], with the same 1-based
				// index as the tab.
				lCaption.setText(viewset.getViewsetProperty(lName).getTranslatedValue());
			}
		} catch (CreateException ec) {
			TRACE_LOCATION.catching(ec);
			ec.printStackTrace();
		} catch (NumberFormatException en) {
			TRACE_LOCATION.catching(en);
			en.printStackTrace();
		}
	}
}
