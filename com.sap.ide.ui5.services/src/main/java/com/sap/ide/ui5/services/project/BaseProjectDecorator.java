/*
 * Lightweight label decorator that puts an overlay icon on elements that adapt to an open project
 * with the configured nature; the nature ID and icon path are fixed at construction.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.common.services.AdaptabilityUtility;
import com.sap.ide.ui5.common.services.ProjectUtilities;
import com.sap.ide.ui5.services.images.UI5ImageRegistry;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Marks open projects that have the given nature with an overlay icon of this plug-in.
 */
public class BaseProjectDecorator extends LabelProvider implements ILightweightLabelDecorator {

	private final String mNatureId;
	private final String mIconPath;

	public BaseProjectDecorator(String natureId, String iconPath) {
		mNatureId = natureId;
		mIconPath = iconPath;
	}

	@Override
	public void decorate(Object element, IDecoration decoration) {
		// Elements that do not adapt to IProject give null and get no decoration.
		IProject project = (IProject) AdaptabilityUtility.getAdapter(element, IProject.class);
		if (project != null && ProjectUtilities.projectIsOpenAndHasNature(project, mNatureId)) {
			// The icon path is resolved through the plug-in's image registry, and the icon is
			// drawn at the top right corner.
			decoration.addOverlay(UI5ImageRegistry.getInstance().getImageDescriptor(mIconPath), IDecoration.TOP_RIGHT);
		}
	}
}
