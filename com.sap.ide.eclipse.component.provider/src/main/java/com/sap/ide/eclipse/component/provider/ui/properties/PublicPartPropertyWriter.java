/*
 * Edits a public part's caption, description and purpose from the properties view. Applicability
 * follows the same DC-project and DC-node rules as the component writer, and canSetPropertyValue
 * limits purpose values by the owning DC's component type. setPropertyValue re-reads the public
 * part from the DC's local copy and checks that its def/<name>.pp file is usable, checking it out
 * if read-only. It then changes the public part, serialises it through the DC proxy and refreshes
 * the model element. A purpose change also saves sensitive editors beforehand and afterwards runs
 * the project consistency manager under a progress dialog.
 */
package com.sap.ide.eclipse.component.provider.ui.properties;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.IComponentModelObject;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.DCUtil;
import com.tssap.dii.dtri.util.RepositoryObject;
import com.tssap.dii.dtri.util.RepositoryServiceException;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.extension.filefolder.FileAndFolderManagement;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * PropertySetProvider for public part.
 * <br>
 * Writes the publicpart properties.
 */
public class PublicPartPropertyWriter
    extends 
        ComponentPropertyReader
    implements
        PropertySetProvider {

    /**
     * Receives logged exceptions and the warnings shown in the user output view.
     */
    private TracerI theTracer =TracingManager.getTracer(PublicPartPropertyWriter.class);
    
    /**
     * Warning and exception texts come from this separate bundle rather than
     * ComponentProviderMessages.
     */
    private MessageUtil theMessageUtil =
                MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
    
    /**
     * Check if the property provider is applicable for the given element.
     */
    public boolean isPropertyProviderApplicable(Element eElement, 
        String sPropName) {
        // Check if the the current project is a DC project
        IResource res =
            FileAndFolderManagement.getInstance().getResource(eElement
                .getModel());
        if ((res instanceof IProject) && !DCUtil.isDCProject((IProject) res)) {
            return false;
        }

        IDevelopmentComponentNode dcNode =
            ComponentUtil.getParentDCNode(eElement);

        // As in the component writer, a missing parent DC or a locally installed DC makes the
        // public part read-only.
        if (dcNode == null || dcNode.isInstalledLocally()) {
            return false;
        }

        // Local-only sources are editable; otherwise editing needs the default server online and a
        // DC synced as source.
        if (dcNode.isLocalOnlySource()) {
            return true;
        }else if(UserValidator.isDefaultServerOnline()){
        	return dcNode.isSynchedAsSource();
        }

        return false;
    }

    public boolean canSetPropertyValue(Element eElement, String sPropName,
        String sPropValue) {
    
        // Check if we deal with a PublicPart.
        
        String domain = eElement.getUniqueName().getDomain();
        String subDomain = eElement.getUniqueName().getSubDomain();
        
        // Only public part metadata elements can be edited; an element of any other domain or
        // sub-domain gives false.
        if (domain == "com.sap.ide.eclipse.component.DCMetaData" && subDomain == "com.sap.ide.eclipse.component.DCMetaData.PPMetaData")
        {
            // Only purpose is validated, against the owning DC's component type; caption and
            // description accept any value.
            if( sPropName.equals( "purpose"))
            {
                // Surrounding whitespace is ignored when comparing purpose values.
                String aTrimValue = sPropValue.trim();
                
                String theTypeVendor = null;
                String theType = null;
                
                IDevelopmentComponentNode aDCNode = ComponentUtil.getParentDCNode( eElement);
                if ( aDCNode != null)
                {
                    try
                    {
                        // Any failure while reading the component type is logged and leaves vendor
                        // and type null, which leads to the general branch below.
                        DevelopmentComponent aDC = aDCNode.getDevelopmentComponent( false);
                        if ( aDC != null)
                        {
                            theTypeVendor = aDC.getComponentType().getVendor();
                            theType = aDC.getComponentType().getType();
                        }
                    }
                    catch (Exception e)
                    {
                        Util.logException( theTracer, e);
                    }
                }

                // sap.com build infrastructure and build plugin types only allow the infrastructure purpose
                if ( theTypeVendor != null && theType != null && 
                                theTypeVendor.equals( "sap.com") &&
                                ( theType.equals( "Build Infrastructure") ||
                                  theType.equals( "Build Plugin")))
                {
                    // The trimmed value must equal the string form of INFRASTRUCTURE exactly.
                    return aTrimValue.equals(PublicPart.Purpose.INFRASTRUCTURE.toString());
                }
                else
                {
                    // Every other DC, including one whose type could not be read, accepts only
                    // ASSEMBLY or COMPILATION; e.g. "COMPILATION" gives true.
                    return ( aTrimValue.equals(PublicPart.Purpose.ASSEMBLY.toString()) ||
                                 aTrimValue.equals(PublicPart.Purpose.COMPILATION.toString()));
                }
            }
            // Any other property of a public part element is accepted without checks.
            return true;
        }

        return false;
    }

    public boolean canAddProperty(Element eElement, String sPropName,
        String sPropValue) {
        return false;
    }

    /**
     * Writes in a fixed order: locate the public part, save editors for purpose, verify or check
     * out the .pp file, change the object, serialise it, resync projects for purpose, then refresh
     * the element. Each early return happens before the public part is changed.
     */
    public void setPropertyValue(Element eElement, String sPropName,
        String sPropValue) {
        // Accept only PublicPart.
        Object object = ObjectUtil.getComponentObject(eElement);

        if (!(object instanceof PublicPart)) {
            return;
        }

        PublicPart aPP = (PublicPart) object;
        
        // we need to change the PP of the DC in the local directory
        IDevelopmentComponentNode dcNode =
            ComponentUtil.getParentDCNode(eElement);
        try
        {
            // Switches to the public part of the same name in the DC from
            // getDevelopmentComponent(true); if that throws, the object taken from the element is
            // kept.
            DevelopmentComponent aDC = dcNode.getDevelopmentComponent(true);
            aPP = (PublicPart) aDC.getPublicParts().get( aPP.getName());
        }
        catch( Exception e)
        {
            // ignore, aPP = object 
            Util.logExceptionMessage( theTracer, 2, theMessageUtil.getString("Exception.Occured"), e); 
        }

        if (dcNode == null) {
            return;
        }

        // Get the development component project folder
        IProject aDCProject = 
            DCProjectUtil.getProject(dcNode);

        // Without a project for the DC there is no .pp file to write, so nothing changes.
        if (aDCProject == null)
        {                        
            return;
        }

        IDevelopmentConfiguration aDevConf = null;
        // Save sensitive editors first, otherwise their changes would be overwritten
        if ( sPropName.equals( "purpose"))
        {
            // aDevConf is set only for purpose and is reused after serialisation to resync
            // projects; if saving fails, the method stops before any change.
            aDevConf = ComponentUtil.getParentDevConf( eElement);
            if ( !Util.saveSensitiveEditors( aDevConf))
            {
                return;
            }
        }
        
        // Get the pp file 
        IFile thePPFile = 
            (IFile) ((IContainer) aDCProject).findMember(
                "def/" + aPP.getName() + ".pp");

        // The definition lives at def/<name>.pp in the DC project, e.g. def/api.pp for a public
        // part named "api". A missing or inaccessible file produces a user warning and no change.
        if (    thePPFile == null 
             || !thePPFile.exists() 
             || !thePPFile.isAccessible())
        {
            Util.showUserOutputViewer();
            theTracer.userOut(3, theMessageUtil.getString("Warning.Target.PublicPart.NotAccessible")); //$NON-NLS-1$
            return;
        }
        
        // Use DTR to check out
        if ( thePPFile.isReadOnly() ) 
        {
            try 
            {
                RepositoryObject anObjectToEdit = new RepositoryObject("PublicPart", thePPFile.getName(), thePPFile.getProject());
                anObjectToEdit.addlResource(thePPFile);
                RepositoryObject.ResourceRepositoryStatus aStatus = anObjectToEdit.checkOut(false, null);
                if (!aStatus.status) 
                {
                    Util.showUserOutputViewer();
                    theTracer.userOut(3, theMessageUtil.getString("Warning.Target.PublicPart.Could.Not.Be.Checked.Out")); //$NON-NLS-1$
                    return;
                }
            }
            catch ( RepositoryServiceException rse) 
            {
                Util.showUserOutputViewer();
                theTracer.userOut( 2, rse.getMessage());
                return;
            }
        }
        
        // Any name other than caption or description is taken as purpose, relying on
        // canSetPropertyValue having accepted the value.
        if ( sPropName.equals( "caption"))
        {
            aPP.setCaption( sPropValue);
        } 
        else if ( sPropName.equals( "description"))
        {
            aPP.setDescription(sPropValue);
        } 
        else // otherwise the purpose property
        {
            aPP.setPurpose( PublicPart.Purpose.valueOf( sPropValue) );
        }
        
        // Serialising through the DC proxy writes the changed definition, and storing aPP in the
        // model object lets later reads see it. Failures are only logged, and the element is still
        // refreshed.
        try
        {
            IDCProxy aProxy = dcNode.getDCProxy();
            aProxy.serializePPDefinition(aPP.getName());
            Object obj = ObjectUtil.getComponentModelObject(eElement);
            if (obj instanceof IComponentModelObject) {
                ((IComponentModelObject) obj).setObject(aPP);
            }
        }
        catch( Exception e)
        {
            Util.logExceptionMessage( theTracer, 2, theMessageUtil.getString("Exception.Occured"), e);
        }
            
        // Projects are resynchronised only after a purpose change; if no development configuration
        // was found, only a warning is logged.
        if ( sPropName.equals( "purpose"))
        {
            // synchronize the projects with the changed model
            if ( aDevConf != null)
            {
                ProjectConsistencyManager aManager = ProjectConsistencyManager.getInstance( aDevConf);
                updateDCProjects( aManager);
            }else
            {
                Util.logExceptionMessage( theTracer, 3, theMessageUtil.getString("Warning.DevConf.Not.Updated"), null);
            }
        }
        
        // update element
        UpdateUtil.updateElement(eElement, ModelDeltaNodeKind.CHANGED);
    }

    public Property addProperty(Element eElement, String sPropName,
        String sPropValue) {
        return null;
    }

    
    /**
     * Runs the manager in a modal ProgressMonitorDialog with fork and cancel both false, so it
     * runs in the UI thread and cannot be cancelled. Any exception it raises is logged, not
     * rethrown.
     */
    private void updateDCProjects( ProjectConsistencyManager aManager)
    {
        ProgressMonitorDialog aProgressMonitor =
            new ProgressMonitorDialog(ComponentProviderPlugin.getPlugin().getMyShell());
        try
        {
            aProgressMonitor.run( false, false, aManager);
        }
        catch (InvocationTargetException ite)
        {
            Util.logExceptionMessage( theTracer, 2, theMessageUtil.getString("Exception.Occured"), ite);
        }
        catch (InterruptedException ie)
        {
            Util.logExceptionMessage( theTracer, 2, theMessageUtil.getString("Exception.Occured"), ie);
        }
    }
    
}
