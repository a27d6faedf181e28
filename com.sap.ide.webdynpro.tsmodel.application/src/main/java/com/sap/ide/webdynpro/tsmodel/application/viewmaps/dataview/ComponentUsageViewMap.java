/*
 * Builds the diagram figure for a component usage node as a rounded, opaque figure. The figure
 * holds a name label in row 0 and an invisible content pane in row 1 with a fixed preferred size.
 * The label turns red when the referenced entity has no children. addChildFigure puts only
 * children of metaclass "WDComponentUsageInterfaceController" into the content pane.
 * createEditPolicies installs an XY layout policy and a resize-and-move drag policy on the edit
 * part.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.ResizeMoveEntityEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.RoundedEntityFigure;
import com.tssap.selena.draw2d.InvisibleRectangle;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.figures.GridBagLayout;
import com.tssap.selena.gde.internal.editpolicies.XYLayoutEditPolicy;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;

import java.util.Enumeration;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;

public class ComponentUsageViewMap extends DataViewContainerViewMap {

	static Class class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter;

	public ComponentUsageViewMap() {
		Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory(class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter == null ? (class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter = class$("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")) : class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter, this), getClass());
	}

	public IFigure createFigure(ModelElementEditPart modelelementeditpart, IViewMapParameters iviewmapparameters) {
		IFigure ifigure1 = super.createFigure(modelelementeditpart, iviewmapparameters);
		ModelNodeEditPart viewsetEditPart = (ModelNodeEditPart) modelelementeditpart;
		// The reference's entity is read below to decide the label colour; it must be a Container
		// for that cast.
		Reference ref = getReference(modelelementeditpart);
		
		// Defaults are dark blue for the foreground and light gray for the background. The same
		// colours go to the RoundedEntityFigure constructor and to the setters that follow.
		Color mainForegroundColor = getRGBColor(modelelementeditpart, iviewmapparameters, "foreground_color", ColorConstants.darkBlue);
		Color mainBackgroundColor =  getRGBColor(modelelementeditpart, iviewmapparameters, "background_color", ColorConstants.lightGray);
		
		RoundedEntityFigure main = new RoundedEntityFigure(mainBackgroundColor, mainForegroundColor);
		main.setLayoutManager(new GridBagLayout());
		main.setForegroundColor(mainForegroundColor);
		main.setBackgroundColor(mainBackgroundColor);
		TextLabel label = createNameLabel(modelelementeditpart);
		
		// Without a "label_color" property the label uses the main foreground colour.
		Color labelColor = getRGBColor(modelelementeditpart, iviewmapparameters, "label_color", mainForegroundColor);
		
		// A usage without children gets a red label.
		Enumeration children = ((Container)ref.getEntity()).children();
		// An empty child enumeration overrides any configured label colour with red. For example,
		// a usage whose entity has no children shows a red name even if "label_color" is set.
		if (!children.hasMoreElements()) {
			labelColor = ColorConstants.red;
		}
		label.setForegroundColor(labelColor);
		
		// Label in row 0; insets of 5, 5, 5 and 0 replace the defaults from vertically.
		GridBagConstraints gc = vertically(false, 0);
		gc.insets = new Insets(5, 5, 5, 0);
		main.add(label, gc);
		IFigure contentPane = new InvisibleRectangle();
		contentPane.setLayoutManager(new GridBagLayout());
		
		// Fixes the content pane's preferred size at 125 by 90, whatever children it holds.
		contentPane.setPreferredSize(new Dimension(125, 90)); 
		main.add(contentPane, vertically(true, 1));
		
		// Children of this edit part are added to the invisible pane instead of the rounded
		// figure.
		viewsetEditPart.setContentPane(contentPane);
		main.setOpaque(true);

		DefaultNodeViewMap.setupSizes(main, iviewmapparameters);
		
		return main;
	}
	
	/**
	 * Only "WDComponentUsageInterfaceController" children are added, each at row 0 with BOTH fill;
	 * the index i is ignored.
	 */
	public void addChildFigure(ModelElementEditPart parent, ModelElementEditPart child, int i) {
		String name = ((PropertyMap) child.getElement()).getPropertyValue("$name");
		String metaClass = ((PropertyMap) child.getElement()).getPropertyValue("$metaclass");
		if ("WDComponentUsageInterfaceController".equals(metaClass))
			((GraphicalEditPart) parent).getContentPane().add(((GraphicalEditPart) child).getFigure(), vertically(true, 0));
	}
	
	/**
	 * The XYLayoutEditPolicy takes the layout role, and the ResizeMoveEntityEditPolicy, built with
	 * this edit part, takes the primary drag role.
	 */
	public void createEditPolicies(ModelElementEditPart parent, IViewMapParameters iviewmapparameters) {
		parent.installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
		parent.installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new ResizeMoveEntityEditPolicy(parent));
	}
	
	/**
	 * Unlike the interface view map, this one centres the cell contents. Insets are 0 top and 5 on
	 * the other sides, with no padding.
	 */
	private GridBagConstraints vertically(boolean fillvertical, int gridy) {
		return new GridBagConstraints(
			0, // start x
			   gridy, // start y 
			   1, // span x
			   1, // span y
			   1.0, // autosize x
			   fillvertical ? 1.0 : 0.0, // autosize y
			   GridBagConstraints.CENTER, // anchor
			   fillvertical ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL, // direction
			   new Insets(0,5,5,5), // insets
			   0, // pad x
			   0); // pad y
	   }
	
	/**
	 * Converts the name of a class into a Class object in the context
	 * of a class static member.
	 * 
	 * @param name String with the name of the class to be loaded.
	 * @return Class instance corresponding to argument
	 */
	static Class class$(String name) {
		// A failed lookup surfaces as NoClassDefFoundError, which is unchecked, so the constructor
		// needs no try block.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
