package com.sap.ide.mmservices.common.repos;

import com.sap.ide.metamodel.common.diagram.Diagram;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.core.repository.IMMRepositoryObjectProvider;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

/**
 * MMRepositoryObject provider for feature common and its subfeatures.
 * This provider can be combined with other providers of other features.
 * If multiple providers are registered an MMRepositoryObject for the main development
 * object will be created if the main development object belongs to the meta model
 * of the respective provider.
 */
public class CommonRepositoryObjectProvider implements IMMRepositoryObjectProvider {

    /**
     * Created eagerly when the class loads; subclasses may replace it, since the field is
     * protected and not final.
     */
    protected static IMMRepositoryObjectProvider sInstance = new CommonRepositoryObjectProvider();

    /**
     * Return singleton instance.
     * 
     * @return single instance
     */
    public static IMMRepositoryObjectProvider getInstance() {
        return sInstance;
    }

    protected CommonRepositoryObjectProvider() {
        //do nothing
    }

    @Override
    public MMRepositoryObject getRepositoryObject(MainDevelopmentObject mdo, String projectLocation,
            boolean includeLanguagesFiles) {

        if (mdo instanceof Diagram) {
            Diagram diagram = (Diagram)mdo;
            // The repository object takes the diagram's qualified name, the fixed "Diagram File"
            // type, and the caller's flag for language files.
            MMRepositoryObject repObject =
                    new MMRepositoryObject(mdo.getMetamodel(), projectLocation, "Diagram File",
                            diagram.getQualifiedName(), includeLanguagesFiles);
            repObject.addMDO(diagram);
            return repObject;
        }
        return null;
    }
}
