/*
 * Collects import messages in the order they are added, each tagged with a severity prefix, and
 * renders them as one text block. Every add method appends to the same list, and clear empties it.
 * toString joins the entries as prefix, tab, text, separated by newlines with no trailing newline.
 */
package com.sap.ide.metamodel.importers;

import java.util.ArrayList;

public class ImportLog {
  
  private class _Message {
    
    public String mSeverity;
    public String mMessage;
    
    private _Message(String severity, String message) {
      mSeverity = severity;
      mMessage = message;
    }
  }
  
  private ArrayList mMessages;
  
  public ImportLog() {
    mMessages = new ArrayList();
  }
  
  public void addInfoMessage(String message) {
    mMessages.add(new _Message("[Info]:", message));
  }
  
  public void addWarningMessage(String message) {
    mMessages.add(new _Message("[Warning]:", message));
  }
  
  public void addErrorMessage(String message) {
    mMessages.add(new _Message("[Error]:", message));
  }
  
  public void clear() {
    mMessages.clear();
  }
  
  public void addException(Throwable t) {
    // The fatal entry combines the throwable's class name with its message. A null message appears
    // as the text null through string concatenation, and a null t throws NullPointerException.
    mMessages.add(new _Message("[Fatal]:", t.getClass().getName() + ": " + t.getMessage()));
  }
  
  @Override
  public String toString() {
    StringBuffer lBuf = new StringBuffer();
    for (int i = 0; i < mMessages.size(); i++) {
      _Message lMessage = (_Message) mMessages.get(i);
      if (i > 0) {
        lBuf.append("\n");
      }
      lBuf.append(lMessage.mSeverity + "\t" + lMessage.mMessage);
    }
    return lBuf.toString();
  }
}
