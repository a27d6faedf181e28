/*
 * Builds the diagram figure for a view set node and places its child figures. createFigure makes
 * an opaque rectangle with a GridBagLayout: a name label goes in the first row, and a content pane
 * goes below it. The kind of content pane is chosen from the node's type property, and the pane is
 * handed to the edit part with setContentPane. addChildFigure later adds each child to the
 * parent's content pane, using a constraint looked up in the shared ourConstraints table by the
 * child's name. The constructor registers this instance as the figure adapter for its own class
 * through the platform adapter manager.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps;

import com.sap.ide.webdynpro.tsmodel.application.provider.ViewsetPropertyProvider;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.GenericGridFigure;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.TLayoutRectangle;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.SplitLayoutManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.IElementViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.figures.GridBagLayout;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.util.ui.image.SapIdeUtilImages;

import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class ViewsetViewMap extends DefaultWDProViewmap implements IElementViewMap.IFigureAdapter {
	
	private static final int DEFAULT_LINE_WIDTH = 3;
	/**
	 * Colour property key read instead of "background_color" when the referenced entity has a
	 * "default" property; both keys fall back to light green.
	 */
	private static final String DEFAULT_COLOR_PROPERTY = "background_color_for_default";

	public ViewsetViewMap() {
		super();
		// The two class objects are resolved through class$ on first use and cached in the static
		// fields. Later instances reuse the cached values instead of calling Class.forName again.
		Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory(class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter == null ? (class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter = class$("com.tssap.selena.gde.IElementViewMap$IFigureAdapter")) : class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter, this), class$com$sap$ide$webdynpro$tsmodel$application$viewmaps$ViewsetViewMap == null ? (class$com$sap$ide$webdynpro$tsmodel$application$viewmaps$ViewsetViewMap = class$("com.sap.ide.webdynpro.tsmodel.application.viewmaps.ViewsetViewMap")) : class$com$sap$ide$webdynpro$tsmodel$application$viewmaps$ViewsetViewMap);
	}

	/**
	 * Returns the view set icon for every edit part; the argument is not consulted.
	 */
	protected Image getDecorationImage(GraphicalEditPart graphicaleditpart) {
		return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW_SET);
	}
	
	/**
	 * The edit part must be a ModelNodeEditPart, or the cast throws ClassCastException. Each
	 * colour read through getRGBColor falls back to the ColorConstants value passed with it.
	 */
	public IFigure createFigure(ModelElementEditPart editpart, IViewMapParameters figureparameters) {
		ModelNodeEditPart viewsetEditPart = (ModelNodeEditPart) editpart;
		Reference ref = getReference(editpart);
		Color mainForegroundColor = getRGBColor(editpart, figureparameters, "foreground_color", ColorConstants.darkBlue);
		Color mainBackgroundColor;
		if  (ref.getEntity().hasProperty("default")) {
			mainBackgroundColor = getRGBColor(editpart, figureparameters, DEFAULT_COLOR_PROPERTY, ColorConstants.lightGreen);
		} else {
			mainBackgroundColor = getRGBColor(editpart, figureparameters, "background_color", ColorConstants.lightGreen);
		}
		RectangleFigure main = new RectangleFigure();
		main.setBackgroundColor(mainBackgroundColor);
		main.setForegroundColor(mainForegroundColor);
		main.setLayoutManager(new GridBagLayout());
		TextLabel label = createNameLabel(editpart);
		label.setForegroundColor(getRGBColor(editpart, figureparameters, "label_color", ColorConstants.black));
		// The label row gets no vertical weight and fills only horizontally. Its insets of 2 top
		// and bottom and 4 left and right replace the NO_INSETS set by vertically.
		GridBagConstraints gc = vertically(false);
		gc.insets = new Insets(2, 4, 2, 4);
		main.add(label, gc);
		main.setOpaque(true);
		
		// The layout type of the view set decides which content figure is used.
		IFigure contentPane = null;
		// The element must be a PropertyMap for this cast; a missing type property yields null
		// here, which the branch below treats like any unknown value.
		String type = ((PropertyMap) getModelElement(editpart)).getPropertyValue(ViewsetPropertyProvider.PROPERTY_TYPE);
		Element elem = getModelElement(editpart);
		Entity vsNode = null;
		// The model element may be a reference or the entity itself; both cases are resolved to
		// the entity.
		if (elem instanceof Reference) {
			vsNode = ((Reference)elem).getEntity();
		} else {
			vsNode = (Entity)elem;
		}
		EntityEnumeration enumeration = ((Container)vsNode).childEntities();
		int i = 0;
		while (enumeration.hasMoreElements()) {
			enumeration.nextElement();
			i++;
		}
		
		// The layout type picks the content figure. "TLayout" uses the plain constructor, and the
		// rotated types 90, 180 and 270 pass the left, bottom and right orientations. Any other
		// value, including a missing (null) type, gets a GenericGridFigure, because equals is
		// called on the literal.
		if ("TLayout".equals(type)) {
			contentPane = new TLayoutRectangle(editpart);
		} else if ("TLayout90".equals(type)) {
			contentPane = new TLayoutRectangle(editpart, SplitLayoutManager.LEFT_ORIENTATION);
		} else if ("TLayout180".equals(type)) {
			contentPane = new TLayoutRectangle(editpart, SplitLayoutManager.BOTTOM_ORIENTATION);
		} else if ("TLayout270".equals(type)) {
			contentPane = new TLayoutRectangle(editpart, SplitLayoutManager.RIGHT_ORIENTATION);
		} else {
			contentPane = new GenericGridFigure(editpart);
		}
		
		// Vertical weight 1.0 and BOTH fill give all extra height to the content pane, while the
		// label row keeps its preferred height.
		main.add(contentPane, vertically(true));
		// The edit part's content pane becomes this figure, not main, so children are laid out by
		// the chosen layout rather than beside the label.
		viewsetEditPart.setContentPane(contentPane);
		main.setOpaque(true);
		DefaultNodeViewMap.setupSizes(main, figureparameters);
		return main;
	}

	private GridBagConstraints getLabelConstraints() {
		GridBagConstraints gc = vertically(false);
		gc.gridx = 0;
		gc.gridy = 0;
		return gc;
	}

	/**
	 * Column 0 with RELATIVE row puts each added figure in the next row below the previous one.
	 * For example, vertically(false) gives weighty 0.0 with HORIZONTAL fill, and vertically(true)
	 * gives weighty 1.0 with BOTH fill; both have weightx 1.0 and 2 pixels of padding.
	 */
	private GridBagConstraints vertically(boolean fillvertical) {
			return new GridBagConstraints(
				0, // start x
				GridBagConstraints.RELATIVE, // start y
				1, // span x
				1, // span y
				1.0, // autosize x
				fillvertical ? 1.0 : 0.0, // autosize y
				GridBagConstraints.CENTER, // anchor
				fillvertical ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL, // direction
				IFigure.NO_INSETS, // insets
				2, // pad x
				2); // pad y
	   }

	/**
	 * The child's "$name" is mapped through ourConstraints. For example, "left" and "Left" both
	 * become "LEFT", and a name not in the table, such as "center", is passed unchanged. The index
	 * i is not used. A child with no name makes Hashtable.get throw NullPointerException.
	 */
	public void addChildFigure(ModelElementEditPart parent, ModelElementEditPart child, int i) {
		String name = ((PropertyMap) child.getElement()).getPropertyValue("$name");
		String constraint = (String)ourConstraints.get(name);
		if (constraint == null) constraint = name;
		((GraphicalEditPart) parent).getContentPane().add(((GraphicalEditPart) child).getFigure(), constraint);
	}

	/**
	 * Mirrors addChildFigure by removing the child's figure from the parent's content pane.
	 */
	public void removeChildFigure(ModelElementEditPart parent, ModelElementEditPart child) {
		((GraphicalEditPart) parent).getContentPane().remove(((GraphicalEditPart) child).getFigure());
	}

	/**
	 * Static table shared by all instances. It maps lower-case and capitalised side names to the
	 * upper-case constraint strings given to the content pane.
	 */
	private static final Hashtable ourConstraints = new Hashtable();

	static {
		ourConstraints.put("left", "LEFT");
		ourConstraints.put("right", "RIGHT");
		ourConstraints.put("top", "TOP");
		ourConstraints.put("bottom", "BOTTOM");
		ourConstraints.put("Left", "LEFT");
		ourConstraints.put("Right", "RIGHT");
		ourConstraints.put("Top", "TOP");
		ourConstraints.put("Bottom", "BOTTOM");
	}
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the constructor can
	 * resolve class names inline without declaring or catching a checked exception.
	 */
	static Class class$(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
	/**
	 * These fields start out null and are filled by the first constructor call.
	 */
	static Class class$com$sap$ide$webdynpro$tsmodel$application$viewmaps$ViewsetViewMap;
	static Class class$com$tssap$selena$gde$IElementViewMap$IFigureAdapter;
}
