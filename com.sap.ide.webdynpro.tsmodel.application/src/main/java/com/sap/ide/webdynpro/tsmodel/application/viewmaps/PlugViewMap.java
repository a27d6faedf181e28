/*
 * Draws a plug of a node in the graphical editor as a small fixed-size connector icon and supplies
 * the point where connections attach to it. The constructor registers adapter factories so the
 * editor framework finds an EditPolicyAdapter, and finds this instance as the connection-anchor
 * adapter, for PlugViewMap. createFigure then builds one MyShape per plug. MyShape and
 * PlugConnectionAnchor both read the element's "Position" property ("WEST", "NORTH", "SOUTH",
 * anything else meaning the right side) to pick the icon and the attach point. minW and minH give
 * the shape size that the anchor offsets rely on.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.PlugMoveEditPolicy;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.INodeViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.internal.RelativeXYAnchor;
import com.tssap.selena.gde.viewmap.DefaultNodeEditPolicyAdapter;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;
import com.tssap.selena.internal.viewmaps.figures.shadows.ShadowShape;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class PlugViewMap extends DefaultNodeViewMap implements INodeViewMap.IFixedConnectionAnchorAdapter {

	public PlugViewMap() {
		// Each construction registers both factories again. The Class objects are loaded by name
		// on first use and cached in the static fields below. The first factory hands out a new
		// EditPolicyAdapter, and the second hands out this instance for anchor requests.
		Platform.getAdapterManager().registerAdapters(
			new DefaultViewMapAdapterFactory(
				editPolicyAdapterClass == null ? (editPolicyAdapterClass = loadClass("com.tssap.selena.gde.IElementViewMap$IEditPolicyAdapter")) : editPolicyAdapterClass,
				new EditPolicyAdapter()),
			plugViewMapClass == null ? (plugViewMapClass = loadClass("com.sap.ide.webdynpro.tsmodel.application.viewmaps.PlugViewMap")) : plugViewMapClass);
		Platform.getAdapterManager().registerAdapters(
			new DefaultViewMapAdapterFactory(
				connectionAnchorAdapterClass == null ? (connectionAnchorAdapterClass = loadClass("com.tssap.selena.gde.INodeViewMap$IConnectionAnchorAdapter")) : connectionAnchorAdapterClass,
				this),
			plugViewMapClass == null ? (plugViewMapClass = loadClass("com.sap.ide.webdynpro.tsmodel.application.viewmaps.PlugViewMap")) : plugViewMapClass);
	}

	public IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parmas){
		ModelNodeEditPart nodeEditPart = (ModelNodeEditPart)editPart;
			// Colors come from the view map parameters under the keys "backgroundColor" and
			// "foregroundColor". The false argument is passed to ShadowShape as is3D.
			Color bkcolor = parmas.toColorFromClassname("backgroundColor");
			Color fgcolor = parmas.toColorFromClassname("foregroundColor");
			IFigure result = new MyShape(nodeEditPart.getElement(),false,bkcolor,fgcolor);
			IFigure figure = result;
			// The shape itself serves as the content pane and is also the figure returned.
			nodeEditPart.setContentPane(figure);
			Element plugElement = nodeEditPart.getElement();
			// The tooltip shows the element's "$name" property, and the cast assumes the plug
			// element is a PropertyMap.
			String tooltipText = ((PropertyMap)plugElement).getPropertyValue("$name");
			figure.setToolTip(getTooltip(tooltipText));
		return figure;
	}

	private IFigure getTooltip(String value) {
		return new TextLabel(value);
	}

	/**
	 * All four anchor methods ignore the connection or request and build a fresh anchor for the
	 * plug, so incoming and outgoing connections meet at the same point.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ModelNodeEditPart nodeEditPart, ConnectionEditPart connectionEditPart) {
		return new PlugConnectionAnchor(nodeEditPart);
	}

	public ConnectionAnchor getSourceConnectionAnchor(ModelNodeEditPart nodeEditPart, Request request) {
		return new PlugConnectionAnchor(nodeEditPart);
	}

	public ConnectionAnchor getTargetConnectionAnchor(ModelNodeEditPart nodeEditPart, ConnectionEditPart connectionEditPart) {
		return new PlugConnectionAnchor(nodeEditPart);
	}

	public ConnectionAnchor getTargetConnectionAnchor(ModelNodeEditPart nodeEditPart, Request request) {
		return new PlugConnectionAnchor(nodeEditPart);
	}

	/**
	 * Shape width and height in pixels. MyShape copies them into MINIMUM_SIZE when its class is
	 * first loaded, while PlugConnectionAnchor reads them on every call.
	 */
	static public int minW = 15, minH = 8;
	private final static String 
		rightConnector = "ConnectorRight.gif", leftConnector = "ConnectorLeft.gif", topConnector = "ConnectorTop.gif", bottomConnector = "ConnectorBottom.gif",
		input = "input", output = "output";

	private static class PlugConnectionAnchor extends RelativeXYAnchor {

		public PlugConnectionAnchor(ModelNodeEditPart nodeEditPart) {
			super(nodeEditPart.getFigure());
			myEditPart = nodeEditPart;
		}

		/**
		 * Computes the attach point from the owner's bounds and the Position property, then
		 * converts it to absolute coordinates. With bounds at (100, 50), WEST gives (100, 54),
		 * NORTH gives (104, 50) and SOUTH gives (104, 65). Any other value, null included, gives
		 * the right edge at (115, 54).
		 */
		public Point getLocation(Point loc) {
			IFigure connectionFigure = getOwner();
			Rectangle rect = connectionFigure.getBounds();
			Point result;
			String pos = ((PropertyMap)((ModelElementEditPart)myEditPart).getElement()).getPropertyValue("Position");
			if("WEST".equals(pos)){
				result = new Point(rect.x, rect.y+minH/2);
			} else 
			if("NORTH".equals(pos)){
				result = new Point(rect.x+minH/2,rect.y);
			} else
			if("SOUTH".equals(pos)){
				result = new Point(rect.x+minH/2, rect.y+minW);
			} else result = new Point(rect.x+minW,rect.y+minH/2);
			// Converts from the owner figure's coordinates to the absolute coordinates that draw2d
			// connection anchors return.
			connectionFigure.translateToAbsolute(result);
			return result;
		}

		private ModelNodeEditPart myEditPart;
	}

	/**
	 * Figure that paints only a connector icon. fillShape is empty and outlineShape draws the
	 * image at the top-left corner of the bounds, so no filled shape shows.
	 */
	private static class MyShape extends ShadowShape {
		public MyShape(Element element, boolean is3D, Color backgroundColor, Color foregroundColor) {
			super(is3D, backgroundColor, foregroundColor);
			myElement = element;
		}
		
		protected void fillShape(Graphics graphics, Rectangle rect) {}

		protected void outlineShape(Graphics graphics, Rectangle rect) {
			Image img = getImage();
			graphics.drawImage(img, rect.x, rect.y);
		}

		/**
		 * Picks the icon on each paint. Position selects a side index from 0 to 3, with unknown or
		 * missing values counting as right. "$metaclass" selects input icons for
		 * "WDInboundPlugUsage" and output icons for any other value. For example, an inbound plug
		 * with Position "NORTH" gets ICON_INPUT_CONNECTOR_TOP.
		 */
		private Image getImage(){
			String pos = ((PropertyMap)myElement).getPropertyValue("Position");
			Image img = null;
			WebDynproImage webDynproImage = null;
			int
				CONNECTOR_LEFT = 0,
				CONNECTOR_TOP = 1,
				CONNECTOR_RIGHT = 2,
				CONNECTOR_BOTTOM = 3;
			int connectorType;
			if("WEST".equals(pos)){
				connectorType = CONNECTOR_LEFT;
			} else
			if("NORTH".equals(pos)){
				connectorType = CONNECTOR_TOP;
			} else
			if("SOUTH".equals(pos)){
				connectorType = CONNECTOR_BOTTOM;
			} else connectorType = CONNECTOR_RIGHT;

			String metaclass = ((PropertyMap)myElement).getPropertyValue("$metaclass");
			if("WDInboundPlugUsage".equals(metaclass)){
				switch (connectorType) {
					case 0: webDynproImage = WebDynproImage.ICON_INPUT_CONNECTOR_LEFT; break;
					case 1: webDynproImage = WebDynproImage.ICON_INPUT_CONNECTOR_TOP; break;
					case 2: webDynproImage = WebDynproImage.ICON_INPUT_CONNECTOR_RIGHT; break;
					case 3: webDynproImage = WebDynproImage.ICON_INPUT_CONNECTOR_BOTTOM; break;
				}
			} else {
				switch (connectorType) {
					case 0: webDynproImage = WebDynproImage.ICON_OUTPUT_CONNECTOR_LEFT; break;
					case 1: webDynproImage = WebDynproImage.ICON_OUTPUT_CONNECTOR_TOP; break;
					case 2: webDynproImage = WebDynproImage.ICON_OUTPUT_CONNECTOR_RIGHT; break;
					case 3: webDynproImage = WebDynproImage.ICON_OUTPUT_CONNECTOR_BOTTOM; break;
				}
			}
			img = SapIdeUtilImages.getSapImage(webDynproImage);
			return img;
		}

		/**
		 * Preferred, minimum and maximum size are all MINIMUM_SIZE whatever the hints, so layouts
		 * cannot resize the plug away from 15 by 8.
		 */
		public Dimension getMaximumSize(){
			return getPreferredSize();
		}

		public Dimension getPreferredSize(int wHint, int hHint){
			return MINIMUM_SIZE;
		}

		public Dimension getMinimumSize(int wHint, int hHint){
			return getPreferredSize();
		}

		private static final Dimension MINIMUM_SIZE = new Dimension(minW, minH);

		private Element myElement;
	}

	public static class EditPolicyAdapter extends DefaultNodeEditPolicyAdapter {

		/**
		 * Keeps the default node policies and adds "MOVE_PLUG", which receives the plug's edit
		 * part and that part's parent. The cast assumes the parent is a ModelElementEditPart.
		 */
		public void createEditPolicies(ModelElementEditPart parent, IViewMapParameters params){
			super.createEditPolicies(parent, params);
			parent.installEditPolicy("MOVE_PLUG", new PlugMoveEditPolicy(parent, (ModelElementEditPart)parent.getParent()));
		}
	}

	/**
	 * Loads a class by name and turns the checked ClassNotFoundException into
	 * NoClassDefFoundError, so the constructor's inline expressions need no try block. Only the
	 * message is kept.
	 */
	static Class loadClass(String s){
		try{
    	    return Class.forName(s);
		} catch(ClassNotFoundException classnotfoundexception){
		    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Lazily filled caches for the adapter and map classes, which stay null until the first
	 * constructor call.
	 */
	static Class editPolicyAdapterClass, plugViewMapClass, connectionAnchorAdapterClass;
}
