package com.sap.ide.mmservices.wdbase.internal;

import com.sap.ide.mmservices.core.AbstractTextPool;
import com.sap.ide.mmservices.wdbase.framework.Messages;

/**
 * Text pool for the WdBase plugin.
 */
public class TextPoolWdBase extends AbstractTextPool {
  
  /*
   * This is the Text pool for the WebDynpro services. 
   * It consists of corresponding methods and final int fields whose evaluation is directed to the respective 
   * language specific properties file page.
   */
  
  // Singleton instance of this text pool
  private static TextPoolWdBase mTextPool;
  
  /** Error occurs when type and reference type don't match. */
  public static final int ERROR_REFERENCED_TYPE_MISSMATCH = 0;
  
  /** Specified combination of reference type and type is not supported. */
  public static final int ERROR_UNSUPPORTED_TYPE_COMBINATION = 1;
  
  /** No Referenced Type. */
  public static final int ERROR_NO_REFERENCED_TYPE = 2;
  
  /**
   * Title of the dialog that is shown if the implementation of a component
   * method could not be found and could not be opened.
   */ 
  public static final int DIALOG_IMPLEMENTATION_NOT_FOUND_TITLE = 3;
  
  /** Text of the dialog shown, if an implementation could not be found */
  public static final int DIALOG_IMPLEMENTATION_NOT_FOUND_TEXT = 4;

  
  /**
   * Gets the <code>TextPool</code> instance for the <code>WDBaseServicesPlugin</code>.
   * 
   * @return the <code>TextPool</code> instance for the <code>WDBaseServicesPlugin</code>
   */
  public static final TextPoolWdBase getInstance() {
    // Created lazily with no synchronization, so two threads calling this at the same time could
    // each build an instance.
    if (mTextPool == null) {
      mTextPool = new TextPoolWdBase();
    }
    return mTextPool;
  }

  /*
   * (non-Javadoc)
   * @see com.sap.ide.mmservices.core.AbstractTextPool#getText(int)
   */
  public String getText(int textId) {

    // Each text id maps to one message key; the ids must stay unique because they are the switch
    // labels.
    switch (textId) {
     case ERROR_REFERENCED_TYPE_MISSMATCH:                return Messages
          .getString("WDBaseServicesPlugin.TextPoolWDBase.TypeMismatch_XMSG");                                          //$NON-NLS-1$
      case ERROR_UNSUPPORTED_TYPE_COMBINATION:             return Messages
          .getString("WDBaseServicesPlugin.TextPoolWDBase.CombinationOfRefTypes_XMSG");                              //$NON-NLS-1$
      case ERROR_NO_REFERENCED_TYPE:                       return Messages
          .getString("WDBaseServicesPlugin.TextPoolWDBase.TypeIsMissing_XMSG");                                      //$NON-NLS-1$
      case DIALOG_IMPLEMENTATION_NOT_FOUND_TITLE:          return Messages
          .getString("WDBaseServicesPlugin.TextPoolWDBase.CouldNotOpenEditor_XMSG");                                 //$NON-NLS-1$
      case DIALOG_IMPLEMENTATION_NOT_FOUND_TEXT:           return Messages
          .getString("WDBaseServicesPlugin.TextPoolWDBase.ImplementationNotFound_YMSG");                             //$NON-NLS-1$
      // An unknown id does not throw; it returns the generic not-found message with the id
      // appended, for example the id 7 ends up as a trailing "7".
      default:                                             return Messages
          .getString("WDBaseServicesPlugin.TextPoolWDBase.ErrorTextNotFound_XMSG") + textId; //$NON-NLS-1$
    }
  }
}
