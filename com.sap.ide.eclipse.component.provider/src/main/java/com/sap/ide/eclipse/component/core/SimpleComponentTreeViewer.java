/*
 * Shows the component models in a filtered tree, with the level bit mask deciding which elements
 * are shown. The constructor loads all models, sets how references are handled, stacks three label
 * providers in one container, and replaces the starting yes-man filter. The replacement is either
 * a lone ConfigurableFilter or an AND set that joins it with extra filters chosen by bits 0x10 to
 * 0x100. Small accessors report whether the tree is empty and return the first selected Element.
 * Two nested filters hide elements by the subdomain of their unique name.
 */
package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.provider.ui.filter.BuildPluginFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.ConfigurableFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.ModificationAllowedFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.SyncAllowedFilter;
import com.sap.ide.eclipse.component.provider.ui.label.DCGenericLabelProvider;
import com.sap.ide.eclipse.component.provider.ui.label.DCMetaDataLabelProvider;
import com.sap.ide.eclipse.component.provider.ui.label.StructureLabelProvider;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.ModelUtilPlugin;
import com.tssap.selena.model.extension.filter.FilterFactory;
import com.tssap.selena.model.extension.filter.IFilter;
import com.tssap.selena.model.extension.filter.IMutableFilterSet;
import com.tssap.selena.model.extension.filter.YesManFilter;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;
import com.tssap.util.ui.ILabelProviderContainer;
import com.tssap.util.ui.LabelProviderContainer;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 *  simple implementation of a <p>GenericDataModelFilteredTreeViewer</p> for getting a
 *  list of components with defined filter settings.
 */
public class SimpleComponentTreeViewer extends GenericDataModelFilteredTreeViewer
{
    /**
     * Stays null unless at least one of bits 0x10 to 0x100 is set in the constructor's level.
     */
    private IMutableFilterSet componentViewFilterSet = null;

    /**
     * The default of 2 is always overwritten by the constructor's level argument.
     */
    private int visibleLevel = 2;

	public int getVisibleLevel() {
        return visibleLevel;
    }

    public void setVisibleLevel(int pVisibleLevel) {
        visibleLevel = pVisibleLevel;
    }

    /**
     * Creates the viewer displaying the component tree.
     * @param parent the parent component
     */
    public SimpleComponentTreeViewer(Composite parent, boolean singleSelection, int level) {
        // The yes-man filter only serves until the constructor installs the component filter at
        // its end.
        super(parent, ModelUtilPlugin.computeModels(), FilterFactory.createDefaultYesManFilter(), false, singleSelection);
        setVisibleLevel(level);
        setOptimisticChildrenCheck(true);
        setDissolveReferences(true);
        setSkipReferenceCollections(true);
        setSkipReferences(true);
      
        // The container asks the structure, generic and metadata providers in the order they are
        // added here.
        ILabelProviderContainer labelManager = new LabelProviderContainer();

        // Add the StructureLabelProvider to the container, in order to get the default symbols and labels
        labelManager.addLabelProvider(new StructureLabelProvider());
        labelManager.addLabelProvider(new DCGenericLabelProvider());
        labelManager.addLabelProvider(new DCMetaDataLabelProvider());
        
        // set the label provider ...
        getTreeViewer().setLabelProvider( (IBaseLabelProvider) labelManager );

        // The full level, including the high filter bits, is passed to the configurable filter.
        IFilter componentFilter = new ConfigurableFilter(level);
        // Just a friendly service to have a decent name ...
        componentFilter.setName("ConfigurableFilter");
        // bits 4 to 8 of level select the additional filters
        if((level & 0x1f0 )!= 0){
          //hook our filter into a filter set
          componentViewFilterSet = FilterFactory.createAndFilterSet();
          componentViewFilterSet.addFilter(componentFilter);
          componentViewFilterSet.setName("ComponentTreeFilterSet");

          // Bits 0x10, 0x20 and 0x40 each add their own filter, independently of one another.
          if((level & 0x10 )!= 0){
              IFilter  allowedFilter = new ModificationAllowedFilter();
              allowedFilter.setName("ModificationAllowedFilter");
              componentViewFilterSet.addFilter(allowedFilter);
          }
          
          if((level & 0x20 )!= 0){
              IFilter  buildPluginFilter = new BuildPluginFilter();
              buildPluginFilter.setName("BuildPluginFilter");
              componentViewFilterSet.addFilter( buildPluginFilter );            	
          }
          
          if((level & 0x40 )!= 0){
              IFilter  syncAllowedFilter = new SyncAllowedFilter();
              syncAllowedFilter.setName("SyncAllowedFilter");
              componentViewFilterSet.addFilter(syncAllowedFilter);
          }
          
          // 0x80 and 0x100 exclude each other: for a level of 0x182, only ActiveFilter is added
          // next to the configurable filter, and the 0x100 bit is ignored.
          if((level & 0x80 )!= 0){
              IFilter  onlyActiveFilter = new ActiveFilter();
              onlyActiveFilter.setName("OnlyActiveFilter");
              componentViewFilterSet.addFilter(onlyActiveFilter);
          }else
          if((level & 0x100 )!= 0){
              IFilter  onlyInactiveFilter = new InactiveFilter();
              onlyInactiveFilter.setName("OnlyInActiveFilter");
              componentViewFilterSet.addFilter(onlyInactiveFilter);
          }

          // In an AND set, an element is shown only if it passes every filter that was added.
          setFilter(componentViewFilterSet);          
      }
      else{
        // With no extra bits set, only the configurable filter decides what is visible.
        setFilter(componentFilter);
        }
    }

    /**
     * Counts a missing viewer or tree as empty, as well as a tree that has no items.
     */
    public boolean isTreeEmpty() {
      return (getTreeViewer() == null || getTreeViewer().getTree() == null) ? true :
    	  getTreeViewer().getTree().getItemCount() == 0;
    }
    
    public void addSelectionChangedListener(ISelectionChangedListener listener)
    {
      getTreeViewer().addSelectionChangedListener( listener );
    }

    /**
     * Returns only the first selected item, and only when it is an Element; anything else, or an
     * empty selection, gives null.
     */
    public Element getSelectedElement(){
      IStructuredSelection selection = (IStructuredSelection)getTreeViewer().getSelection();
  	  if( selection != null && selection.getFirstElement() != null && selection.getFirstElement() instanceof Element ){
  		  return (Element)selection.getFirstElement();
  	  }
  	  return null;
    }
    
    /**
     * Hides elements whose subdomain is the inactive component domain. Property maps that are not
     * Elements always pass.
     */
    public static class ActiveFilter extends YesManFilter{
        public boolean isAvailable(PropertyMap propertyMap) {
        	if(propertyMap instanceof Element){
        		Element element = (Element)propertyMap;
        		String sd = element.getUniqueName().getSubDomain();
        		if (sd.equals("com.sap.ide.eclipse.component.SC.inactive")) {
        			return false;
        		}
        	}
			return true;
        }
    }

    /**
     * Mirrors ActiveFilter and hides elements whose subdomain is the active component domain
     * instead.
     */
    public static class InactiveFilter extends YesManFilter{
        public boolean isAvailable(PropertyMap propertyMap) {
        	if(propertyMap instanceof Element){
        		Element element = (Element)propertyMap;
        		String sd = element.getUniqueName().getSubDomain();
        		if (sd.equals("com.sap.ide.eclipse.component.SC.active")) {
					return false;
        		}
    		}		
			return true;
        }
    }

}
