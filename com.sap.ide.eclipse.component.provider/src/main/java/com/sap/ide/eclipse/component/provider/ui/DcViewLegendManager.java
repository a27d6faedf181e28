/*
 * Builds the legend for a repository tree view: a flat list of text-only section headings and
 * icon-plus-label entries, chosen by the view type passed to the constructor. getViewLegend
 * appends the sections into one shared list in a fixed order: main objects, then DC types or DC
 * states, then DC metadata objects, then repository objects. Icons come from
 * ComponentCategoryImage by category key, from ComponentTypeTreeViewer by component type, from
 * DCGenericDecoratorProvider as decorated variants, and from the JDT shared images. The view id is
 * read lazily from the configuration element that Eclipse hands to setInitializationData, and the
 * legend is filled only while that id is empty.
 */
package com.sap.ide.eclipse.component.provider.ui;

import com.sap.ide.eclipse.component.core.ComponentTypeTreeViewer;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ui.label.DCGenericDecoratorProvider;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.tssap.dtr.client.eclipse.ui.DAVDecorator;
import com.tssap.dtr.client.eclipse.ui.treeBrowser.IRepositoryViewLegendManager;
import com.tssap.dtr.client.eclipse.util.ILegend;
import com.tssap.dtr.client.eclipse.util.LegendElement;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemCategory;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.graphics.Image;

/**
 * Serves as both a legend provider for the repository view and an executable extension, so it gets
 * a view type from its constructor and its configuration from the extension registry.
 */
public class DcViewLegendManager implements IRepositoryViewLegendManager, IExecutableExtension
{
    // The "view type" indicates for which view the legend is presented
    public static final int VIEWTYPE_ACTIVE_DCS   = 0;
    public static final int VIEWTYPE_INACTIVE_DCS = 1;
    public static final int VIEWTYPE_LOCAL_DCS    = 2;

    /**
     * Configuration element stored by setInitializationData; it stays null until that call, and
     * getViewId reads the "id" attribute from it.
     */
    private IConfigurationElement m_config;
    /**
     * Cached view id; null means not yet computed, and after the first getViewId call it is never
     * null.
     */
    private String              m_viewId;
    /**
     * One of the VIEWTYPE_ constants; it selects the software component entry, the DC section and
     * the view name.
     */
    private int                 _viewType;



    /**
     * Any int is accepted: for a value outside the three constants, getViewName returns "" and
     * getViewLegend adds no software component entry but takes the inactive-DC branch for the DC
     * section.
     */
    public DcViewLegendManager (int type)
    {
        _viewType = type;
    }

    /**
     * Returns the entries in display order; when getViewId is not empty, nothing is appended and
     * an empty array is returned.
     */
    public ILegend[] getViewLegend() {
        List legendList = new ArrayList();
        // getViewId never returns null, so equals is called on a real string; an empty id means no
        // configuration or no "id" attribute on it.
        if (getViewId().equals(""))
        {
            // Entries built from a single string carry no icon and head the section that follows.
            legendList.add(new LegendElement("Main Objects:"));

            //Server
            legendList.add(new LegendElement("Offline", "jiServerOffline", null, null, null, null));
            legendList.add(new LegendElement(ComponentCategoryImage.getImage("Configuration"),
                                             "Development Configuration"));
            // There is no default branch, so an unknown view type adds no software component entry
            // at all.
            switch (_viewType)
            {
                case VIEWTYPE_ACTIVE_DCS:
                    legendList.add(new LegendElement(ComponentCategoryImage.getImage("Software Component active"),
                                                     "Software Component in active state (read-only)"));
                    break;
                case VIEWTYPE_INACTIVE_DCS:
                    legendList.add(new LegendElement(ComponentCategoryImage.getImage("Software Component inactive"),
                                                     "Software Component in inactive state (editable)"));
                    break;
                case VIEWTYPE_LOCAL_DCS:
                    legendList.add(new LegendElement(ComponentCategoryImage.getImage("Compartment"),
                                                     "Software Component"));
                    break;
            }

            //DC types
            if (_viewType == VIEWTYPE_LOCAL_DCS)
            {
                // The local view lists the DC types, and that helper then adds the states section
                // using the Dictionary type icon.
                appendDcTypesLegend(legendList);
            }
            else if (_viewType == VIEWTYPE_ACTIVE_DCS)
            {
                legendList.add(new LegendElement(ComponentCategoryImage.getImage("Development Component (active)"),
                                                 "Development Component (DC) in active state"));
                // Flags (false, true) select the active DC icon for the states section and leave
                // out the two build-related entries.
                appendDcStatesLegend(legendList, false, true);
            }
            else
            {
                // Reached for VIEWTYPE_INACTIVE_DCS and also for any unknown view type, so both
                // get the inactive DC icon.
                legendList.add(new LegendElement(ComponentCategoryImage.getImage("Development Component (inactive)"),
                                                 "Development Component (DC) in inactive state"));
                appendDcStatesLegend(legendList, false, false);
            }

            //DC metadata
            appendDcMetaDataLegend(legendList);

            //DTR
            appendDtrLegend(legendList, _viewType == VIEWTYPE_LOCAL_DCS);
        }

        // Passing a presized ILegend array makes toArray return that exact type, so the cast
        // cannot fail.
        return (ILegend[])legendList.toArray(new ILegend[legendList.size()]);
    }

    /**
     * Appends a heading, one icon per component type for seven fixed type names that share one
     * vendor string, and then the states section for the local view.
     */
    private void appendDcTypesLegend(List legendList)
    {
        legendList.add(new LegendElement("Development Component (DC) Types:"));

        Image typeImage = ComponentTypeTreeViewer.getTypeImage(new ComponentType("sap.com", "Composite Application Services"));
        legendList.add(new LegendElement(typeImage, "Composite Application Services DC"));

        typeImage = ComponentTypeTreeViewer.getTypeImage(new ComponentType("sap.com", "Dictionary"));
        legendList.add(new LegendElement(typeImage, "Dictionary DC"));

        typeImage = ComponentTypeTreeViewer.getTypeImage(new ComponentType("sap.com", "J2EE"));
        legendList.add(new LegendElement(typeImage, "J2EE DC"));

        typeImage = ComponentTypeTreeViewer.getTypeImage(new ComponentType("sap.com", "J2EE Server Component"));
        legendList.add(new LegendElement(typeImage, "J2EE Server Component DC"));

        typeImage = ComponentTypeTreeViewer.getTypeImage(new ComponentType("sap.com", "Java"));
        legendList.add(new LegendElement(typeImage, "Java DC"));

        typeImage = ComponentTypeTreeViewer.getTypeImage(new ComponentType("sap.com", "Web Dynpro"));
        legendList.add(new LegendElement(typeImage, "Web Dynpro DC"));

        typeImage = ComponentTypeTreeViewer.getTypeImage(new ComponentType("sap.com", "Web Services"));
        legendList.add(new LegendElement(typeImage, "Web Services DC"));

        // Called with isLocalDcView true, so the states use the Dictionary icon and include the
        // rebuild and build-failure entries.
        appendDcStatesLegend(legendList, true, false);
    }

    /**
     * Shows every DC state as decorations on one base icon, so the reader compares overlays rather
     * than different icons.
     */
    private void appendDcStatesLegend(List  legendList,
    								  boolean isLocalDcView,
    								  boolean isActiveDcView)
    {
    	// The local view's heading says which DC type the examples use, because the base icon
    	// there is the Dictionary type icon.
    	String label = (isLocalDcView) ? "DC States (all examples for Dictionary DC):" : "DC States:";
        legendList.add(new LegendElement(label));

        Image image = null;
        // isLocalDcView wins over isActiveDcView: the flags (true, true) would still give the
        // Dictionary icon.
        if (isLocalDcView) {
        	image = ComponentTypeTreeViewer.getTypeImage(new ComponentType("sap.com", "Dictionary"));
        }
        else if (isActiveDcView) {
        	 image = ComponentCategoryImage.getImage("Development Component (active)");
        }
        else {
        	image = ComponentCategoryImage.getImage("Development Component (inactive)");
        }
        Image decoratedImage = null;
        // The four common entries pass false for both trailing flags and differ only in sync mode
        // and sync state; only the last one uses OUTDATED.
        decoratedImage = DCGenericDecoratorProvider.getDecoratedImage(image, DCNodeSyncMode.LOCAL_ONLY, DCNodeSyncState.UPTODATE, false, false);
        legendList.add(new LegendElement(decoratedImage, "Local, not yet in repository"));
        decoratedImage = DCGenericDecoratorProvider.getDecoratedImage(image, DCNodeSyncMode.SYNCHED_AS_INACTIVE_SOURCE, DCNodeSyncState.UPTODATE, false, false);
        legendList.add(new LegendElement(decoratedImage, "Synced as inactive source (not necessarily up-to-date)"));
        decoratedImage = DCGenericDecoratorProvider.getDecoratedImage(image, DCNodeSyncMode.SYNCHED_AS_ACTIVE_SOURCE, DCNodeSyncState.UPTODATE, false, false);
        legendList.add(new LegendElement(decoratedImage, "Synced active state (archive or source)"));
        decoratedImage = DCGenericDecoratorProvider.getDecoratedImage(image, DCNodeSyncMode.SYNCHED_AS_ARCHIVE, DCNodeSyncState.OUTDATED, false, false);
        legendList.add(new LegendElement(decoratedImage, "Synced as archive (active), but outdated"));

        // For local DCs, two more entries follow, with mode NOT_SYNCHED and state UNKNOWN, each
        // setting exactly one of the trailing flags: the first flag for rebuild needed, the second
        // for last build failed.
        if (isLocalDcView)
        {
	        // Build errors are only shown for local DCs
            decoratedImage = DCGenericDecoratorProvider.getDecoratedImage(image, DCNodeSyncMode.NOT_SYNCHED, DCNodeSyncState.UNKNOWN, true, false);
            legendList.add(new LegendElement(decoratedImage, "Modified locally, rebuild needed"));
            decoratedImage = DCGenericDecoratorProvider.getDecoratedImage(image, DCNodeSyncMode.NOT_SYNCHED, DCNodeSyncState.UNKNOWN, false, true);
            legendList.add(new LegendElement(decoratedImage, "Last build failed (rebuild will also fail)"));
        }
    }

    /**
     * Appends a fixed list of metadata node icons, mostly as folder and item pairs, each looked up
     * by its category key; the list does not depend on the view type.
     */
    private void appendDcMetaDataLegend(List legendList)
    {
        legendList.add(new LegendElement("DC MetaData Objects:"));

        Image dcImage = ComponentCategoryImage.getImage("DC Definition");
        legendList.add(new LegendElement(dcImage, "DC Definition"));

        Image accesslistsFolderImage = ComponentCategoryImage.getImage("Access List Folder");
        legendList.add(new LegendElement(accesslistsFolderImage, "Access List"));
        Image grantImage = ComponentCategoryImage.getImage("Grant");
        legendList.add(new LegendElement(grantImage, "Grant"));

        Image childdcsFolderImage = ComponentCategoryImage.getImage("Child DC Folder");
        legendList.add(new LegendElement(childdcsFolderImage, "Child DCs"));

        Image folderdefsFolderImage = ComponentCategoryImage.getImage("DC Folders");
        legendList.add(new LegendElement(folderdefsFolderImage, "Folders"));
        Image folderdefImage = ComponentCategoryImage.getImage("DC Folder");
        legendList.add(new LegendElement(folderdefImage, "Folder"));

        Image dependenciesFolderImage = ComponentCategoryImage.getImage("Dependencies Folder");
        legendList.add(new LegendElement(dependenciesFolderImage, "Used DCs"));
        Image dependencyImage = ComponentCategoryImage.getImage("Dependency");
        legendList.add(new LegendElement(dependencyImage, "Used DC"));

        Image publicpartsFolderImage = ComponentCategoryImage.getImage("Public Parts Folder");
        legendList.add(new LegendElement(publicpartsFolderImage, "Public Parts"));
        Image publicpartCompilationImage = ComponentCategoryImage.getImage("Public Part Purpose Compilation");
        legendList.add(new LegendElement(publicpartCompilationImage, "Public Part for Compilation"));
        Image publicpartAssemblyImage = ComponentCategoryImage.getImage("Public Part Purpose Assembly");
        legendList.add(new LegendElement(publicpartAssemblyImage, "Public Part for Assemply"));
        Image publicpartInfrastructureImage = ComponentCategoryImage.getImage("Public Part Purpose Infrastructure");
        legendList.add(new LegendElement(publicpartInfrastructureImage, "Public Part for Infrastructure"));

        Image packagesFolderImage = ComponentCategoryImage.getImage("Package Folder");
        legendList.add(new LegendElement(packagesFolderImage, "Packages"));
        // The package icon comes from the JDT shared images by key, so it matches the package icon
        // used by the Java tooling.
        Image packageImage = JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.package_obj.gif");
        legendList.add(new LegendElement(packageImage, "Package"));

        Image publicpartEntitiesFolderImage = ComponentCategoryImage.getImage("Entity Folder");
        legendList.add(new LegendElement(publicpartEntitiesFolderImage, "Public Part Entities"));
        Image publicpartEntityImage = ComponentCategoryImage.getImage("Public Part Entity");
        legendList.add(new LegendElement(publicpartEntityImage, "Public Part Entity"));

        Image entityrefsFolderImage = ComponentCategoryImage.getImage("Entity Reference Folder");
        legendList.add(new LegendElement(entityrefsFolderImage, "Public Part Entity References"));
        Image entityrefImage = ComponentCategoryImage.getImage("Entity Reference");
        legendList.add(new LegendElement(entityrefImage, "Public Part Entity Reference (re-publish PP entity of a used DC)"));
    }

    /**
     * Each entry here passes the item category, location state, activity state and two more
     * decoration arguments to LegendElement, rather than a ready-made image.
     */
    private void appendDtrLegend(List legendList,
                                 boolean isLocalDcView)
    {
        legendList.add(new LegendElement("Design Time Repository (DTR) Objects:"));

        // Types
        legendList.add(new LegendElement("Folder", VfsFolderItemCategory.FOLDER, null, null, null, null));
        legendList.add(new LegendElement("File", VfsFolderItemCategory.FILE, null, null, null, null));

        // Location states
        legendList.add(new LegendElement("DTR Location States:"));
        // The not-mounted state is not shown for local DCs
        if (!isLocalDcView) {
            // Only this entry passes a null activity state to the preference filter, and it uses
            // the raw string "NOT_MOUNTED" as its location state.
            legendList.add(new LegendElement("Not mounted, e.g. for folder", VfsFolderItemCategory.FOLDER, DAVDecorator.getLocationStateFilteredByPreferences("NOT_MOUNTED",
                                                                                                                                                              null), null, null, null));
        }
        // Each location-state example pairs one VfsFolderItemLocationState with NOT_CHECKED_OUT,
        // both for the preference filter and as the entry's activity state, so only the location
        // decoration differs between these four.
        legendList.add(new LegendElement("Local, e.g. for file", VfsFolderItemCategory.FILE, DAVDecorator.getLocationStateFilteredByPreferences(VfsFolderItemLocationState.LOCAL_ONLY,
                                                                                                                                                                VfsFolderItemActivityState.NOT_CHECKED_OUT), VfsFolderItemActivityState.NOT_CHECKED_OUT,
                                                                                                                                                                null, null));
        legendList.add(new LegendElement("Remote, e.g. for file", VfsFolderItemCategory.FILE, DAVDecorator.getLocationStateFilteredByPreferences(VfsFolderItemLocationState.SERVER_ONLY,
                                                                                                                                                                VfsFolderItemActivityState.NOT_CHECKED_OUT), VfsFolderItemActivityState.NOT_CHECKED_OUT,
                                                                                                                                                                null, null));
        legendList.add(new LegendElement("Up-to-date, for file", VfsFolderItemCategory.FILE, DAVDecorator.getLocationStateFilteredByPreferences(VfsFolderItemLocationState.SYNCED_TO_LATEST,
                                                                                                                                                              VfsFolderItemActivityState.NOT_CHECKED_OUT), VfsFolderItemActivityState.NOT_CHECKED_OUT,
                                                                                                                                                              null, null));
        legendList.add(new LegendElement("Outdated, for file", VfsFolderItemCategory.FILE, DAVDecorator.getLocationStateFilteredByPreferences(VfsFolderItemLocationState.SYNCED_TO_FORMER,
                                                                                                                                                           VfsFolderItemActivityState.NOT_CHECKED_OUT), VfsFolderItemActivityState.NOT_CHECKED_OUT,
                                                                                                                                                           null, null));

        // Activity states
        legendList.add(new LegendElement("DTR Activity States:"));
        // The checked-out-for-create example pairs LOCAL_ONLY with CHECKED_OUT_FOR_CREATE, because
        // a new item exists only locally.
        legendList.add(new LegendElement("Checked-out for create, e.g. for folder", VfsFolderItemCategory.FOLDER, DAVDecorator.getLocationStateFilteredByPreferences(VfsFolderItemLocationState.LOCAL_ONLY,
                                                                                                                                                                                  VfsFolderItemActivityState.CHECKED_OUT_FOR_CREATE), VfsFolderItemActivityState.CHECKED_OUT_FOR_CREATE,
                                                                                                                                                                                  null, null));
        // The remaining activity examples pass null as the location state, so they show only the
        // activity decoration and, where given, the string key in the fifth argument.
        legendList.add(new LegendElement("Checked-out for edit, e.g. for file", VfsFolderItemCategory.FILE, null, VfsFolderItemActivityState.CHECKED_OUT_FOR_EDIT,
                                         null, null));
        // Same as the entry above except for the "CHECKOUT_LOCK" key, which marks the exclusive
        // variant.
        legendList.add(new LegendElement("Exclusive checked-out for edit, e.g. for file", VfsFolderItemCategory.FILE, null, VfsFolderItemActivityState.CHECKED_OUT_FOR_EDIT,
                                         "CHECKOUT_LOCK", null));
        legendList.add(new LegendElement("Checked-out for delete, e.g. for file", VfsFolderItemCategory.FILE, null, VfsFolderItemActivityState.CHECKED_OUT_FOR_DELETE,
                                         null, null));
        // Another user's checkout has no local activity state, so only the fifth argument
        // ("FOREIGN_CO" or "FOREIGN_CO_EX") sets it apart.
        legendList.add(new LegendElement("Checked-out by other user, e.g. for file", VfsFolderItemCategory.FILE, null, null, "FOREIGN_CO", null));
        legendList.add(new LegendElement("Exclusive checked-out for edit by other user, e.g. for file", VfsFolderItemCategory.FILE, null, null, "FOREIGN_CO_EX", null));
        // The conflict example passes "COLLISION" directly as the location argument, together with
        // CHECKED_OUT_FOR_CREATE.
        legendList.add(new LegendElement("Check-in conflict, e.g. for file, checked-out for create", VfsFolderItemCategory.FILE, "COLLISION", VfsFolderItemActivityState.CHECKED_OUT_FOR_CREATE,
                                         null, null));
    }

    private void appendInfrastructureServersLegend(List legendList)
    {
        legendList.add(new LegendElement("Infrastructure Servers:"));

        Image cbsImage = ComponentCategoryImage.getImage("CBS");
        legendList.add(new LegendElement(cbsImage, "Component Build Server (CBS)"));
        Image dtrImage = ComponentCategoryImage.getImage("DTR Server");
        legendList.add(new LegendElement(dtrImage, "Design Time Repository (DTR)"));
        Image ldImage = ComponentCategoryImage.getImage("Landscape Directory");
        legendList.add(new LegendElement(ldImage, "Landscape Directory"));
        Image nsImage = ComponentCategoryImage.getImage("Name Server");
        legendList.add(new LegendElement(nsImage, "Name Server"));
    }



    /**
     * Computes the id once and caches it: if this runs before setInitializationData, "" is cached
     * and a later configuration is never read.
     */
    public String getViewId() {
      if (m_viewId == null) {
        if (m_config != null) m_viewId = m_config.getAttribute("id");
        // Falls back to "" when there is no configuration or it has no "id" attribute, so callers
        // never get null.
        if (m_viewId == null) m_viewId = "";
      }
      return m_viewId;
    }

    /**
     * @see IRepositoryViewLegendManager#getViewName()
     */
    public String getViewName()
    {
        // Maps each view type constant to its display name; any other value falls through to "".
        switch (_viewType)
        {
            case VIEWTYPE_ACTIVE_DCS:
                return "Active DCs";
            case VIEWTYPE_INACTIVE_DCS:
                return "Inactive DCs";
            case VIEWTYPE_LOCAL_DCS:
                return "Local DCs";
        }

        return "";
    }

  /**
   * Only the configuration element is kept; propertyName and data are ignored, and a cached view
   * id is not reset.
   */
  public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException  {
    this.m_config = config;
  }
}
