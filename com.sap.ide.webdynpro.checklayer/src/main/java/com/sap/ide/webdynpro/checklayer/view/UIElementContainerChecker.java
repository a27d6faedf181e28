/*
 * Checks a UI element container. Without a layout it reports one missing-layout entry and stops.
 * With a layout it looks up the layout's definition and reports each child whose layout data
 * definition is not among those that definition lists. Definitions are resolved through
 * ViewChecker's per-check cache, so the elements must belong to a View.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.webdynpro.Messages;

import java.util.Arrays;
import java.util.Collection;

/**
 * Checks layout elements and if the LayoutData of the contained UIElements
 * equals the layout data listed in the layout's defintion.
 */
class UIElementContainerChecker {

	private static final String ID_CHECK_CONTAINER_NO_LAYOUT = ViewChecker.ID_NAMESPACE_VIEW + "ContainerNoLayout";
	private static final String ID_CHECK_CONTAINER_LAYOUT_DATA_DIFFERS = ViewChecker.ID_NAMESPACE_VIEW + "ContainerLayoutDataDiffers";

	static void check(ViewElement container, ViewElementDefinition definition, ViewElement[] children, CheckResult checkResult,
			ICheckContext checkContext) {
		ViewElement layout = ViewElementService.getLayout(container);

		// Without a layout there is nothing to compare the children's layout data with, so the
		// children are not examined at all.
		if (layout == null) {
			checkResult.addEntry(ID_CHECK_CONTAINER_NO_LAYOUT, definition.getName(), container, 0, container,
					"Layout", //$NON-NLS-1$
					Messages.getString("WDChecklayerView.UIElementContainerChecker.LayoutContainerMissing_XMSG"), null, null, null, null); //$NON-NLS-1$

		} else {
			// The layout's definition is cast to LayoutDefinition, which supplies the allowed
			// layout data definitions.
			LayoutDefinition layoutDef = (LayoutDefinition) ViewChecker.getDefinition(layout, checkContext);
			// Wrapping the array as a list lets contains compare each child's definition by
			// equals.
			Collection<LayoutDataDefinition> dataDefs = Arrays.asList(layoutDef.getLayoutDataDefinitions());

			for (ViewElement child : children) {

				ViewElement data = ViewElementService.getLayoutData(child);
				// Children without layout data are skipped and produce no entry.
				if (data != null) {
					ViewElementDefinition dataDef = ViewChecker.getDefinition(data, checkContext);
					if (!(dataDefs.contains(dataDef))) {

						// The entry is attached to the child rather than the container, and its
						// message appends the data definition name, then ' <--> ', then the layout
						// definition name.
						checkResult
								.addEntry(
										ID_CHECK_CONTAINER_LAYOUT_DATA_DIFFERS,
										ViewChecker.getDefinition(child, checkContext).getName(),
										child,
										0,
										child,
										"LayoutData", Messages.getString("WDChecklayerView.UIElementContainerChecker.ElementDiffersFromContainer_XMSG") + dataDef.getName() //$NON-NLS-1$ //$NON-NLS-2$ 
												+ "' <--> '" + layoutDef.getName() + "'.", null, null, null, null); //$NON-NLS-1$ //$NON-NLS-2$ 
					}
				}
			}
		}
	}

}
