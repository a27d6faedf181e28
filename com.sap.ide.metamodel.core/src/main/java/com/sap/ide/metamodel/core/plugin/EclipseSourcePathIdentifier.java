/*
 * Pairs a source path with the MetamodelManager that owns it, both set by a package-private
 * constructor, so only code in this package can create instances.
 */
package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.metamodel.general.SourcePathIdentifier;

import org.eclipse.core.runtime.IPath;

public class EclipseSourcePathIdentifier implements SourcePathIdentifier {

  EclipseSourcePathIdentifier(
    MetamodelManager owner,
    IPath sourcePath) {
    mSourcePath = sourcePath;
    mOwner = owner;
  }

  public IPath getSourcePath() {
    return mSourcePath;
  }

  public MetamodelManager getOwner() {
    return mOwner;
  }

  private IPath mSourcePath;
  private MetamodelManager mOwner;

  /**
   * Renders the path with the operating system's separators rather than the path's own portable
   * form.
   */
  public String toString() {
    return mSourcePath.toOSString();
  }

}
