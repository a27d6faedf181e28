package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.S2xGuidProvider;

import java.io.OutputStreamWriter;

/**
 * Interface for language marshaller.
 *
 */
public interface LanguageMarshaller {

    /**
     * Write the data of the MDO to s2x fie for a specified language.
     *
     * @param mdo                  MDO to write s2x file for
     * @param absolutePathOfLanguage  file to write
     * @param state                state of langauge to export
     *
     * @exception SaveException if writing s2x file fails
     */
    public void marshal(MainDevelopmentObject mdo, String absolutePathOfLanguage, LanguageState state) throws SaveException;
    
    /**
     * Write the data of the MDO to s2x fie for a specified language.
     *
     * @param mdo    MDO to write s2x file for
     * @param state  state of langauge to export
     *               
     * @param writer writer to save s2x to
     *
     * @exception SaveException if writing s2x file fails
     */
    public void marshal(MainDevelopmentObject mdo, LanguageState state, OutputStreamWriter writer) throws SaveException;

    /**
     * Install <code>s2xGuidProvider</code> to use for retrieving GUIDs to store S2X or <code>null</code> to store GUIDs
     * set in the language objects.
     *
     * @param guidProvider S2X GUID provider to use
     */
    public void setS2xGuidProvider(S2xGuidProvider guidProvider);
    
    /**
     * Return GUID provider to use for retrieving GUIDs to be stored in S2X.
     *
     * @return installed provider
     */
    public S2xGuidProvider getS2xGuidProvider();
}
