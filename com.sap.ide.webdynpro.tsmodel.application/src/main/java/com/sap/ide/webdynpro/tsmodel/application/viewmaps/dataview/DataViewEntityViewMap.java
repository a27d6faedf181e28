/*
 * Supplies the figure, double-click handling, connection anchors and icon for entities in a
 * data-view diagram. Each created figure gets a listener that reads the entity's "$metaclass"
 * property and runs the matching editor action. The same property, checked through DataLinkUtils,
 * decides whether a node takes part in data links; only such nodes get chopbox anchors, and others
 * get null. Child figures are not added here, although removal still acts on the content pane, so
 * subclasses that do add children can have them removed.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview;

import com.sap.ide.webdynpro.tsmodel.application.actions.BaseAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditComponentControllerAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditComponentUsageConfigurationControllerAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditComponentUsageInterfaceControllerAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditConfigurationControllerAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditCustomControllerAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditInterfaceControllerAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditViewAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.datalink.OpenDataViewForUsedComponentAction;
import com.sap.ide.webdynpro.tsmodel.application.provider.datalink.DataLinkUtils;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.DefaultWDProViewmap;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.gde.GdeListener;
import com.tssap.selena.gde.IElementViewMap;
import com.tssap.selena.gde.INodeViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.figures.GridBagConstraints;
import com.tssap.selena.gde.internal.commands.CreateLinkRequest;
import com.tssap.selena.gde.internal.editparts.LinkEditPart;
import com.tssap.selena.gde.internal.editparts.NodeEditPart;
import com.tssap.selena.gde.viewmap.DefaultViewMapAdapterFactory;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;

public class DataViewEntityViewMap extends DefaultWDProViewmap implements IElementViewMap.IFigureAdapter, INodeViewMap.IFixedConnectionAnchorAdapter {
  
  /**
   * Parameter keys for the label's text and background colours; the container subclass reads them.
   */
  public static final String PROPERTY_LABEL_COLOR = "label_color";
  public static final String PROPERTY_LABEL_COLOR_BACKGROUND = "label_color_background";
  
  public DataViewEntityViewMap() {
    // getClass() registers the anchor adapter under the runtime class, so each subclass is
    // registered under its own type.
    Platform.getAdapterManager().registerAdapters(new DefaultViewMapAdapterFactory(INodeViewMap.IConnectionAnchorAdapter.class, this), getClass());
  }  
  
  public IFigure createFigure(ModelElementEditPart modelElementEditPart, IViewMapParameters parameters) {
    IFigure newFigure = super.createFigure(modelElementEditPart, parameters);
    
    Entity entity = getReference(modelElementEditPart).getEntity();
    
    // A new listener is attached on every createFigure call; it holds the entity found at that
    // moment.
    GdeListener newListener = new DataViewEntityMouseListener(entity);
    
    modelElementEditPart.addGdeListener(newListener);
    
    return newFigure;
    
  }
  
  /**
   * Overridden by the container subclass, which does show its children.
   */
  public void addChildFigure(ModelElementEditPart parentEditPart, ModelElementEditPart childEditPart, int index) {
    // Do nothing here, so children won't be displayed
  }
  
  public void removeChildFigure(ModelElementEditPart parent, ModelElementEditPart child) {
    ((GraphicalEditPart)parent).getContentPane().remove(
        ((GraphicalEditPart)child).getFigure());
  }
  
  /**
   * The source anchor sits on this data-view part's own figure.
   */
  public ConnectionAnchor getSourceConnectionAnchor(ModelNodeEditPart dataViewEditPart, ConnectionEditPart connectionEditPart) {
    if (isParticipantEditPart(dataViewEditPart)) {
      return new ChopboxAnchor(((GraphicalEditPart)dataViewEditPart).getFigure());
    } 
    return null;
  }
  
  /**
   * Unlike the source case, the anchor is placed on the connection's target figure, which must be
   * a ModelNodeEditPart.
   */
  public ConnectionAnchor getTargetConnectionAnchor(ModelNodeEditPart dataViewEditPart, ConnectionEditPart connectionEditPart ) {
    if (isParticipantEditPart(dataViewEditPart)) {
      //choose view to draw the anchor
      return new ChopboxAnchor(((ModelNodeEditPart)connectionEditPart.getTarget()).getFigure());
    } 
    return null;
  }
  
  /**
   * During reconnection or link creation, the anchor follows the source part named by the request
   * rather than this part; only ReconnectRequest and CreateLinkRequest are handled.
   */
  public ConnectionAnchor getSourceConnectionAnchor(ModelNodeEditPart dataViewEditPart, Request request) {
    if (isParticipantEditPart(dataViewEditPart)) {
      NodeEditPart viewEditPart = null;
      if (request instanceof ReconnectRequest) {
        ReconnectRequest rr = (ReconnectRequest) request;
        LinkEditPart linkEditPart = (LinkEditPart) rr.getConnectionEditPart();
        //choose view to draw the anchor
        viewEditPart = (NodeEditPart) linkEditPart.getSourceEditPart();
      } else
        if (request instanceof CreateLinkRequest) {
          CreateLinkRequest clr = (CreateLinkRequest)request;
          //choose view to draw the anchor
          viewEditPart = (NodeEditPart)clr.getSourceEditPart();
        }
      return new ChopboxAnchor(viewEditPart.getFigure());
    } 
    return null;
  }

  /**
   * Mirrors the source variant, taking the target part from the link being reconnected or from the
   * creation request.
   */
  public ConnectionAnchor getTargetConnectionAnchor(ModelNodeEditPart dataViewEditPart, Request request) {
    if (isParticipantEditPart(dataViewEditPart)) {
      NodeEditPart viewEditPart = null;
      if (request instanceof ReconnectRequest) {
        ReconnectRequest rr = (ReconnectRequest)request;
        LinkEditPart linkEditPart = (LinkEditPart)rr.getConnectionEditPart();
        viewEditPart = (NodeEditPart)linkEditPart.getTarget();
      } else
        if (request instanceof CreateLinkRequest) {
          CreateLinkRequest clr = (CreateLinkRequest)request;
          viewEditPart = (NodeEditPart)clr.getTargetEditPart();
        }
      return new ChopboxAnchor(viewEditPart.getFigure());
    }
    return null;
  }

  protected Image getDecorationImage (GraphicalEditPart editPart) {
    // The entity must be a PropertyMap; its "$metaclass" value selects the icon.
    String metaClass = ((PropertyMap) getReference(editPart).getEntity()).getPropertyValue("$metaclass");
    return getImageForMetaClass(metaClass);
  }

  /**
   * Maps a metaclass name to its icon and returns null for any name not listed; metaClass must be
   * non-null, because equals is called on it. Both interface-controller metaclasses, and both
   * configuration-controller metaclasses, share one icon each.
   */
  private Image getImageForMetaClass(String metaClass){
    Image image = null;
    if(metaClass.equals("WDComponent")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT);
    }else if(metaClass.equals("WDComponentUsages")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_USAGES_NODE);
    }else if(metaClass.equals("WDComponentUsage")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_USAGE);
    }else if(metaClass.equals("WDComponentUsageInterfaceController")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE_CONTROLLER);
    }else if(metaClass.equals("WDComponentUsageConfigurationController")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_CONFIGURATION_CONTROLLER);
    }else if(metaClass.equals("WDViews")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEWS_NODE);
    }else if(metaClass.equals("WDView")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW);
    }else if(metaClass.equals("WDCustomControllers")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_CUSTOMCONTROLLERS_NODE);        
    }else if(metaClass.equals("WDCustomController")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_CUSTOM_CONTROLLER);    
    }else if(metaClass.equals("WDComponentController")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_CONTROLLER);
    }else if(metaClass.equals("WDComponentInterface")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE);          
    }else if(metaClass.equals("WDInterfaceController")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE_CONTROLLER);
    }else if(metaClass.equals("WDConfigurationController")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_CONFIGURATION_CONTROLLER);
    }else if(metaClass.equals("WDModelUsages")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_USAGES_NODE);        
    }else if(metaClass.equals("WDModelUsage")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_USAGE);
    }else if(metaClass.equals("WDDataLink")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_DATA_LINK);
    }else if(metaClass.equals("WDComponentDiagram")){
      image = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_DATA_VIEW);
    }
    return image;
  }
  
  /**
   * A column-0 cell that grabs vertical space (weighty 1.0) only when it ends a column; horizontal
   * weight is always 1.0, and the fill value switches between 1 and 2.
   */
  protected GridBagConstraints vertically(boolean endOfLine) {
    return new GridBagConstraints(
        0, -1, // column, row
        1, 1, // width, height of table cells
        1.0d, endOfLine ? 1.0d : 0.0d, // grab extra space
        10, // anchor within the cell
        endOfLine ? 1 : 2,
        IFigure.NO_INSETS, // padding,
        2, 2); // padding
  }
  
  /**
   * A null or unrecognised "$metaclass" makes the part a non-participant, so the anchor methods
   * return null for it.
   */
  private boolean isParticipantEditPart (ModelNodeEditPart dataPartEditPart) {
    ModelElementEditPart part = (ModelElementEditPart)dataPartEditPart;
    PropertyMap propertyMap = (PropertyMap)part.getElement();
    String metaClassValue = propertyMap.getPropertyValue("$metaclass");
    return (metaClassValue != null && DataLinkUtils.isValidParticipantMetaClass(metaClassValue));
  }
  
  /**
   * Opens the editor matching the entity's metaclass on double-click; one instance exists per
   * created figure.
   */
  private static final class DataViewEntityMouseListener extends GdeListener.Stub {

    private Entity mEntity;
    
    public DataViewEntityMouseListener (Entity pEntity) {
      super();
      this.mEntity = pEntity;
    }
    
    /**
     * The entity is set on the action before isEnabled is checked, and the action runs with a null
     * argument. The super result is returned whether or not an action ran.
     */
    public boolean mouseDoubleClick(MouseEvent me) {

      PropertyMap entityPropertyMap = (PropertyMap) mEntity;
      String metaClass = entityPropertyMap.getPropertyValue("$metaclass");      
      BaseAction action = getActionForMetaClass(metaClass);
      if(action != null){
        action.setSelectedEntity(mEntity);
        
        if(action.isEnabled(mEntity)){
          action.run(null);
        }
        
        
      }
      return super.mouseDoubleClick(me);
    }
    
    /**
     * Matrix for action creation
     */
    private BaseAction getActionForMetaClass(String metaClass){
      // Returns null for WDComponentInterface, WDModelUsage and any unlisted metaclass, so a
      // double-click on these does nothing.
      BaseAction action = null;
      
      if(metaClass.equals("WDView")){
        action = new EditViewAction();
      }else if(metaClass.equals("WDCustomController")){
        action = new EditCustomControllerAction();
      }else if(metaClass.equals("WDComponentController")){
        action = new EditComponentControllerAction();
      }else if(metaClass.equals("WDComponentInterface")){
        action = null;  //DOES NOT HAVE IT's OWN EDITOR
      }else if(metaClass.equals("WDInterfaceController")){
        action = new EditInterfaceControllerAction();
      }else if(metaClass.equals("WDConfigurationController")){
        action = new EditConfigurationControllerAction();
      }else if(metaClass.equals("WDModelUsage")){
        action = null; //DOES NOT HAVE IT's OWN EDITOR
      }else if(metaClass.equals("WDComponentUsage")){
        action = new OpenDataViewForUsedComponentAction();
      }else if(metaClass.equals("WDComponentUsageInterfaceController")){
        action = new EditComponentUsageInterfaceControllerAction();
      }else if(metaClass.equals("WDComponentUsageConfigurationController")){
        action = new EditComponentUsageConfigurationControllerAction();
      }
      
      return action;
    }
    
  }
  
  
}
