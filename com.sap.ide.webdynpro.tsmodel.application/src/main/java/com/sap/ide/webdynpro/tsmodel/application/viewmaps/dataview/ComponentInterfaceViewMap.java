/*
 * Builds the diagram figure for a component interface node. The superclass figure is created only
 * so its foreground and background colours can be copied onto a new opaque rectangle. That
 * rectangle holds a name label in row 0 and, in row 1, an invisible content pane with its own
 * GridBagLayout, which becomes the edit part's content pane. addChildFigure places only children
 * whose metaclass is "WDInterfaceController"; other children get no figure in that pane.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.tssap.selena.draw2d.InvisibleRectangle;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.figures.GridBagLayout;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;
import com.tssap.selena.model.elements.PropertyMap;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class ComponentInterfaceViewMap extends DataViewContainerViewMap {

	static Class class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter;

	/**
	 * getClass() registers the adapter under the runtime class, so a subclass instance registers
	 * for the subclass.
	 */
	public ComponentInterfaceViewMap() {
		Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory(class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter == null ? (class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter = class$("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")) : class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter, this), getClass());
	}

	public IFigure createFigure(ModelElementEditPart modelelementeditpart, IViewMapParameters iviewmapparameters) {
		// The superclass figure serves only as the source of the two colours copied below.
		IFigure ifigure1 = super.createFigure(modelelementeditpart, iviewmapparameters);
		ModelNodeEditPart viewsetEditPart = (ModelNodeEditPart) modelelementeditpart;
		getReference(modelelementeditpart);
		RectangleFigure main = new RectangleFigure();
		main.setLayoutManager(new GridBagLayout());
		main.setForegroundColor(ifigure1.getForegroundColor());
		main.setBackgroundColor(ifigure1.getBackgroundColor());
		IFigure contentPane = new InvisibleRectangle();
		contentPane.setLayoutManager(new GridBagLayout());
		TextLabel label = createNameLabel(modelelementeditpart);
		// With no "label_color" set, the label uses the main foreground colour taken from the
		// superclass figure; its background defaults to light gray.
		Color labelColor = getRGBColor(modelelementeditpart, iviewmapparameters, "label_color", main.getForegroundColor());
		Color labelColorBackground = getRGBColor(modelelementeditpart, iviewmapparameters, "label_color_background", ColorConstants.lightGray);
		
		label.setForegroundColor(labelColor);
		label.setBackgroundColor(labelColorBackground);
		
		// Label sits in row 0; the insets of 5, 5, 10 and 0 replace the ones built by vertically.
		GridBagConstraints gc = vertically(false, 0);
		gc.insets = new Insets(5, 5, 10, 0);
		main.add(label, gc);
		// Content pane sits in row 1 and fills both directions with vertical weight 1.0, so it
		// absorbs extra height.
		main.add(contentPane, vertically(true, 1));
		viewsetEditPart.setContentPane(contentPane);
		main.setOpaque(true);
		
		DefaultNodeViewMap.setupSizes(main, iviewmapparameters);
		
		return main;

	}

	/**
	 * Children with any other "$metaclass", or none, are skipped. Every accepted child is placed
	 * at row 0 of the content pane with BOTH fill; the index i is ignored.
	 */
	public void addChildFigure(ModelElementEditPart parent, ModelElementEditPart child, int i) {
		String name = ((PropertyMap) child.getElement()).getPropertyValue("$name");
		String metaClass = ((PropertyMap) child.getElement()).getPropertyValue("$metaclass");
		if ("WDInterfaceController".equals(metaClass))
			((GraphicalEditPart) parent).getContentPane().add(((GraphicalEditPart) child).getFigure(), vertically(true, 0));
	}

	/**
	 * Installs no edit policies for this node.
	 */
	public void createEditPolicies(ModelElementEditPart itemeditpart, IViewMapParameters figureparameters) {
	}

	protected Image getDecorationImage(GraphicalEditPart graphicaleditpart) {
		return super.getDecorationImage(graphicaleditpart);
	}

	   /**
	    * The row index is explicit, so the caller fixes the order (0 for the label, 1 for the
	    * content). Each cell gets insets of 0 top and 5 on the other sides, and no padding.
	    */
	   private GridBagConstraints vertically(boolean fillvertical, int gridy) {
		return new GridBagConstraints(
			0, // start x
			  gridy, // start y
			   1, // span x
			   1, // span y
			   1.0, // autosize x
			   fillvertical ? 1.0 : 0.0, // autosize y
			   17, // anchor
			   fillvertical ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL, // direction
			   new Insets(0,5,5,5), // insets
			   0, // pad x
			   0); // pad y
	   }

	/**
	 * Converts the name of a class into a Class object in the context of a class
	 * static member.
	 * 
	 * @param name
	 *           String with the name of the class to be loaded.
	 * @return Class instance corresponding to argument
	 */
	static Class class$(String name) {
		// Wraps the checked lookup failure in NoClassDefFoundError, so the constructor can resolve
		// the adapter class inline.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
