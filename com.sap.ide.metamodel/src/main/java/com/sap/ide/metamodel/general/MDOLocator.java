package com.sap.ide.metamodel.general;

/**
 * This interface describes the requirements and the interface for
 * classes that are able to locate MDOs in the filesystem.
 */
public interface MDOLocator
{
    /**
     * @return an MDOPath object that tells where an MDO can be found, null if no such MDO is found
     */
    public MDOPath getMDOPath(String mdoPackage, String mdoName, MDOEnum mdoType);

    /**
     * @return an array of MDOPath objects.
     */
    public MDOPath[] getMDOPaths(String mdoPackage, MDOEnum mdoType);
    
    /**
     * For the given MDOType, this determines which MDOs exist and where they are located.
     * Unknown MDO type is allowed as a parameter.
     *
     * @return an array of MDOLocation objects.
     */
    public MDOLocation[] getMDOLocations(MDOEnum mdoType);

    /**
     * Gets the root path for this MDOLocator.
     * 
     * @return String representing the root directory path.
     */
    public String getSourcePath();
    
    /**
     * Gets the root path for this MDOLocator.
     * the method call is delegated to getSourcePath(). This method
     * can be implemented to return different source path based on the
     * source path identifier.
     * 
     * @return String representing the root directory path.
     */
    public String getSourcePath(SourcePathIdentifier sourcePathId);
    
    /**
     * Gets the name of the root folder of the translation files location.
     * An empty or null string means it uses the default translation files location.
     * A translation files location other than the default one it is only for development purpose.
     * A caller of this method must be able to handle both cases.
     * 
     * @param mdo
     * @return String representing the root directory path or null.
     */
    public String getTranslationFolder(MainDevelopmentObject mdo);
}
