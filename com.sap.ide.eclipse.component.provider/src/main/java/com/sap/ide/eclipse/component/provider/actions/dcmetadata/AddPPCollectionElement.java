/*
 * Shared enabling rule for actions that add items to a public part's collections. isEnabled
 * requires a PublicPart component object, a DC project, a non-generated PP model, a PP file and a
 * DC node that is not installed locally; after that, the sync state decides.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Base class for actions adding elements to a public part collection
 */
public abstract class AddPPCollectionElement
  extends ModifyPublicPartAction {

  public boolean isEnabled(Element theElement) {
    Object aPP = ObjectUtil.getComponentObject( theElement );

    if( (aPP == null) || (! (aPP instanceof PublicPart )) ) {
      return false;
    }

    PublicPart thePP = ( PublicPart )aPP;
    IProject theDCProject = getDCProject( theElement );
    if( theDCProject == null )
      return false;

    IPPModel theModel = getPPModel( theDCProject, thePP.getName(), false );
    if( (theModel == null) || isGenerated( theModel ) ) {
      return false;
    }

    IFile aPPFile = getPublicPartFile( theDCProject, thePP.getName() );
    if( aPPFile == null ) {
      return false;
    }

    IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(theElement);
    // This is checked before the online state, so a locally installed DC is disabled and a
    // local-only source is enabled whatever the server state.
    if (dcNode == null || dcNode.isInstalledLocally())
      return false;
    if (dcNode.isLocalOnlySource())
      return true;
    // When the server is online, the sync state alone decides; offline, the PP file must also be
    // writable.
    if (UserValidator.isDefaultServerOnline()) {
      return dcNode.isSynchedAsSource();
    }
    else {
      // offline login
      return dcNode.isSynchedAsSource() && !aPPFile.isReadOnly();
    }
      
  }
}
