package com.sap.ide.metamodel.general.i18n;

import com.sap.ide.metamodel.general.MainDevelopmentObject;

/**
 * Service to retrieve the 'real' S2X guid for a given <code>MainDevelopmentObject</code>.
 */
public interface S2xGuidProvider {

  /**
   * See {@link #getS2xGuid(TranslatableText)}.
   * @param pMainDevelopmentObject
   * @return the guid (cannot be null)
   */
  public abstract String getS2xGuid( MainDevelopmentObject pMainDevelopmentObject );

  /**
   * The S2X guid for a <code>TranslatableText</code> must be the concatenation of the S2X guid
   * of the <code>MainDevelopmentObject</code> and the attribute name, separated by a blank.
   * @param pTranslatableText
   * @return the guid (cannot be null)
   */
  public abstract String getS2xGuid( TranslatableText pTranslatableText );

}
