/*
 * Provides the delete action for a public part (.pp) element in the DC metadata tree. isAvailable
 * limits it to PPMetaData elements inside a DC project, and isEnabled further requires an existing
 * .pp file, a DC node that is not installed locally, a public part that isGenerated does not flag,
 * and a sync state that allows editing. run removes the part in one of two ways: directly for
 * local-only sources, or through a repository check-out for delete for synced modifiable sources.
 * It then drops the name from the DC proxy's public-part map through updatePParts, deletes the
 * model element and reruns project consistency for the development configuration. getFile resolves
 * the file for isEnabled and run, and both do nothing when it returns null.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.InvalidDefinitionException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.tssap.dii.component.DCUtil;
import com.tssap.dii.dtri.util.RepositoryObject;
import com.tssap.dii.dtri.util.RepositoryServiceException;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class DeletePPAction extends AbstractMetaDataAction {

    /**
     * Static, so every instance shares the plugin looked up when the class is loaded.
     */
    protected static ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();

    /**
     * Keyed on the runtime class, so a subclass traces under its own name.
     */
    private TracerI theTracer = TracingManager.getTracer(this.getClass());

    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__PP_DELETE;
    }

    /**
     * Two gates: the inherited subdomain filter, then the enclosing project must be a DC project;
     * a null project gives false.
     */
    public boolean isAvailable(final Element theElement) {
        String[] subDomains = {"com.sap.ide.eclipse.component.DCMetaData.PPMetaData"}; //$NON-NLS-1$
        if (!isAvailable(theElement, subDomains)) {
            return false;
        }
        IProject dcProject = DCProjectUtil.getParentProject(theElement);
        if (dcProject != null) {
            return DCUtil.isDCProject(dcProject);
        }
        return false;

    }

    /**
     * Each failing check returns false. A local-only source is enabled whatever the server state.
     * A synced source is enabled online when it is synced as source, and offline only if the .pp
     * file is also writable.
     */
    public boolean isEnabled(final Element anElement) {
        IFile aPPFile = getFile(anElement);

        if (aPPFile != null) {
            IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(anElement);

            if (dcNode != null) {
                // A DC that is installed locally is never deletable; see the else branch below.
                if (!dcNode.isInstalledLocally()) {
                    try {
                        // Any exception while reading the DC definition is logged and disables the
                        // action rather than propagating.
                        boolean isGenerated = isGenerated(anElement);
                        if (isGenerated) {
                            // is generated and therefore no delete
                            // possible
                            return false;
                        }
                    } catch (Exception e) {
                        Util.logExceptionMessage(theTracer, 3, ComponentProviderMessages
                                .getString("warning.failed.to.get.dc.information"), e); //$NON-NLS-1$
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }

            // Reached only with a non-null, not locally installed DC node whose public part
            // isGenerated did not flag.
            if (dcNode.isLocalOnlySource()) {
                return true;
            } else {
                if (UserValidator.isDefaultServerOnline()) {
                    return dcNode.isSynchedAsSource();
                } else {
                    return dcNode.isSynchedAsSource() && !aPPFile.isReadOnly();
                }
            }
        }

        return false;
    }

    /**
     * @param anElement
     * @return true if a pp is generated
     * @throws InvalidDefinitionException
     * @throws RepositoryAccessException
     */
    private boolean isGenerated(final Element anElement) throws RepositoryAccessException, InvalidDefinitionException {
        // generated public parts of J2EE dcs must not be deletable
        IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(anElement);
        // Needed only to read the component type string for the J2EE check below.
        DevelopmentComponent aDC = dcNode.getDevelopmentComponent(true);
        String aDCType = aDC.getComponentType().getType();

        // Only DC types whose type string starts with "J2EE" are inspected; every other type
        // reports false. For example, a J2EE DC's part named "client" returns true, while the same
        // name in a non-J2EE DC returns false.
        if (aDCType.startsWith("J2EE")) { //$NON-NLS-1$
            Object aPP = ObjectUtil.getComponentObject(anElement);
            // If the element does not map to a PublicPart, a warning is logged and false is
            // returned, so the generated check does not block deletion.
            if (aPP != null && aPP instanceof PublicPart) {
                PublicPart aPublicPart = (PublicPart)aPP;
                String aPPName = aPublicPart.getName();
                // A part counts as generated when its name is in
                // ModifyPublicPartAction.GENERATED_PP_NAMES or equals "client".
                if (ModifyPublicPartAction.GENERATED_PP_NAMES.contains(aPPName) || aPPName.equals("client")) { //$NON-NLS-1$
                    return true;

                }
            } else {
                Util.logExceptionMessage(theTracer, 3, ComponentProviderMessages
                        .getString("warning.could.not.determine.pp.for.element"), null); //$NON-NLS-1$
            }
        }
        return false;
    }

    /**
     * run does nothing unless getFile finds the .pp file, so the file check from isEnabled is
     * repeated here.
     */
    public void run(final Element anElement) {
        IFile file = getFile(anElement);
        if (file != null) {
            // The same unique name that getFile uses to build def/<name>.pp, and the key removed
            // from the proxy's public-part map.
            String com_Name = anElement.getUniqueName().getName();
            IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(anElement);
            IDevelopmentConfiguration aDevConf = ComponentUtil.getParentDevConf(anElement);

            // A locally installed DC ends the action silently. A false from saveSensitiveEditors
            // means the user cancelled the save, and nothing is deleted.
            if (dcNode.isInstalledLocally()) {
                return;
            } else if (aDevConf != null && !Util.saveSensitiveEditors(aDevConf)) {
                return; // aborted by user
            }

            boolean successfullDeleted = false;
            // Local-only branch: delete the file, drop the map entry, delete the element, then
            // refresh the parent. The parent is fetched before anElement.delete() so the refresh
            // targets the node that held the element.
            if (dcNode.isLocalOnlySource()) {
                try {
                    // force=true lets Eclipse delete the resource even if it is out of sync with
                    // the file system.
                    file.delete(true, new NullProgressMonitor());
                    updatePParts(dcNode, com_Name);
                    Element aParent = ObjectUtil.getParent(anElement);
                    anElement.delete();
                    UpdateUtil.updateElement(aParent, ModelDeltaNodeKind.TOTALLY_CHANGED);
                    successfullDeleted = true;
                } catch (final CoreException e) {
                    // On failure the flag stays false, so no consistency update runs.
                    Util.logExceptionMessage(theTracer, 2, "PP Delete failed", e); //$NON-NLS-1$
                    Util.showException(e, null);

                }
            } else if (dcNode.isSynchedAsModifiableSource()) {
                try {
                    RepositoryObject anObjectToDelete = new RepositoryObject("PublicPart", //$NON-NLS-1$
                            com_Name, file.getProject());
                    anObjectToDelete.addlResource(file);
                    RepositoryObject.ResourceRepositoryStatus aStatus = anObjectToDelete.checkOutForDelete(true, null);
                    if (aStatus.status) {
                        updatePParts(dcNode, com_Name);
                        anElement.delete();
                        successfullDeleted = true;
                    }

                } catch (final RepositoryServiceException rse) {
                    Util.logExceptionMessage(theTracer, 2, "PP Delete failed", rse); //$NON-NLS-1$
                    Util.showException(rse, null);
                }
            }

            // Project consistency is rerun only after a successful delete. Without a development
            // configuration a warning is logged instead.
            if (successfullDeleted) {
                if (aDevConf != null) {
                    updateDCProjects(aDevConf);
                } else {
                    Util.logExceptionMessage(theTracer, 3, "Warning.DevConf.Not.Updated", null); //$NON-NLS-1$
                }
            }
        }
    }

    /**
     * Remove the pp as a public part from a dcNode and refresh the dcNode
     * 
     * @param dcNode the dcNode to remove the pp from
     * @param com_Name the name of the public part to remove
     */
    private void updatePParts(final IDevelopmentComponentNode dcNode, final String com_Name) {
        // If getDCProxy throws, the failure is logged, the map is left alone and the node is not
        // refreshed.
        IDCProxy dcProxy = null;
        try {
            dcProxy = dcNode.getDCProxy();
        } catch (DevConfigException e) {
            Util.logExceptionMessage(theTracer, 3, ComponentProviderMessages.format("dcProxyIsNull.ActionFailed.error", //$NON-NLS-1$
                    new String[] {dcNode.getName()}), null);
        }

        if (dcProxy != null) {
            // Raw map keyed by public part name. Removing a name that is absent leaves it
            // unchanged.
            Map pps = dcProxy.getComponent().getPublicParts();
            // pps can be null
            // otherwise remove the entry
            if (pps != null) {
                pps.remove(com_Name);
            }
            // The node is refreshed after the map edit, so it reflects the removed part.
            dcNode.refresh();
        }
    }

    /**
     * Updates all projects which live in the given devConf
     * 
     * @param aDevConf the devConf
     */
    private void updateDCProjects(final IDevelopmentConfiguration aDevConf) {
        // ProgressMonitorDialog.run with fork=false and cancelable=false runs the consistency
        // manager in the UI thread, and the user cannot cancel it. Both checked exceptions are
        // only logged.
        ProjectConsistencyManager aManager = ProjectConsistencyManager.getInstance(aDevConf);
        ProgressMonitorDialog aProgressMonitor = new ProgressMonitorDialog(ComponentProviderPlugin.getPlugin().getMyShell());
        try {
            aProgressMonitor.run(false, false, aManager);
        } catch (InvocationTargetException ite) {
            Util.logExceptionMessage(theTracer, 2, "Exception.Occured", ite); //$NON-NLS-1$
        } catch (InterruptedException ie) {
            Util.logExceptionMessage(theTracer, 2, "Exception.Occured", ie); //$NON-NLS-1$
        }

    }

    /**
     * @param anElement the public part element
     * @return the existing .pp file of the element, or null
     */
    private IFile getFile(final Element anElement) {
        // Path is relative to the DC's project: def + File.separator + name + ".pp". For a part
        // named "api" on a system whose separator is "/", that is def/api.pp. A missing project or
        // a nonexistent file yields null.
        Element d = ComponentUtil.getParentDCElement(anElement);
        IProject selectedProject = DCProjectUtil.getProject(d);

        if (selectedProject == null) {
            return null;
        }

        IFile file = selectedProject.getFile("def" + File.separator + anElement.getUniqueName().getName() + ".pp"); //$NON-NLS-1$ //$NON-NLS-2$
        if (file != null && file.exists()) {
            return file;
        } else {
            return null;
        }
    }

}
