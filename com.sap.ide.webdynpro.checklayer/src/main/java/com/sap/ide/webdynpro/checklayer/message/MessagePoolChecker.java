/*
 * Validates the text messages of a message pool as java.text.MessageFormat patterns and records
 * problems in a CheckResult. The instance entry point accepts only MessagePool objects, runs the
 * inherited MDOChecker check, then the static per-message check, and finally logs the elapsed time
 * through CheckLayerHelper.traceTime. Each TEXT message is parsed. A parse failure becomes an
 * entry carrying the parser's own message. A pattern without placeholders is also scanned for
 * apostrophes that are not doubled.
 */
package com.sap.ide.webdynpro.checklayer.message;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Message;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.enums.MessageTypeEnum;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.MDOChecker;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;
import com.sap.tc.logging.Location;

import java.text.Format;
import java.text.MessageFormat;

public class MessagePoolChecker extends MDOChecker {
  
  /**
   * Shared instance, created when the class loads and handed out by getInstance.
   */
  static MessagePoolChecker mInstance = new MessagePoolChecker();
  
  // Tracing
  private static final Location sLocation = Location.getLocation(MessagePoolChecker.class.getName());
  
  public static MessagePoolChecker getInstance() {
    return mInstance;
  }  

  /**
   * Any object that is not a MessagePool returns at once, with no base check and no timing trace.
   */
  public void check(ICheckContext ctx, DevelopmentObject eo, boolean fullCheck, CheckResult resultLog) {
    if (!(eo instanceof MessagePool)) return;
    long startingTime = System.currentTimeMillis();    
    super.check(ctx,eo,fullCheck,resultLog);
    check((MessagePool)eo, fullCheck, resultLog);
    CheckLayerHelper.traceTime(sLocation, eo, startingTime);
  }

  
  /**
   * Adds obj to the checked objects, then records at most one entry per message, because an
   * apostrophe error ends the scan of that message.
   */
  public static void check(MessagePool obj, boolean commitCheck, CheckResult resultLog) 
  {
    if (obj == null) return;
    resultLog.addCheckedMDO(obj);
    
    Message[] messages = obj.getMessages();
    
    for (int i=0; i<messages.length; i++)
    {
      if (messages[i] == null) continue;
      // Only messages of type TEXT are validated.
      if (!messages[i].getMessageType().equals(MessageTypeEnum.TEXT)) continue;
      String message = messages[i].getContent();
      if (message == null) continue;

      Format[] formats = new Format[0];
      try 
      {
        // The constructor throws IllegalArgumentException for a malformed pattern, such as
        // unbalanced braces, and the catch below turns that into an entry.
        MessageFormat format = new MessageFormat(message);
        formats = format.getFormats();
        // A pattern with placeholders skips the apostrophe scan, so quoting in it is judged only
        // by the parser.
        if (formats != null && formats.length != 0) continue;
        
        int backIndex = 0;
        int index;
      
        // loop to /find ' and avoid ''
        while (backIndex < message.length()) 
        {
          // Worked example: in "it''s", index 2 matches the pair start 2, so backIndex becomes 4,
          // and the next search returns -1, which ends the loop.
          index = message.indexOf("'", backIndex);
          if (index == -1) 
          {
            // nothing found
            backIndex = message.length();
          } 
          else 
          {
            // find a ' -- it's an error, except if followed by nnother '
            int indexNext = message.indexOf("''", backIndex);
            // The indices are equal only when the apostrophe found opens a doubled pair. In
            // "it's", index is 2 but indexNext is -1, so position 2 is reported.
            if (indexNext != index) 
            {
              // looks like a bad message... it's a fatal error :-)
              // check about quotes to escape them
              resultLog.addEntry(
                  obj, 
                  1, 
                  messages[i].getName(), 
                  Messages.getString("WDCheckLayer..MessagePoolChecker.InvalidFormatError_XMSG", Integer.toString(index)),
                  Messages.getString("WDCheckLayer..MessagePoolChecker.InvalidFormatHint_XMSG"));
              // force exit loop
              backIndex = message.length();
            } 
            else 
            {
              // found a '', this is fine
              backIndex = index + 2;
            }
          }
        } // end loop finding '
      } 
      catch (IllegalArgumentException e) 
      {
        // The entry's detail text is the exception message, and the hint is left empty.
        resultLog.addEntry(
            obj, 
            1, 
            messages[i].getName(), 
            Messages.getString("WDCheckLayer..MessagePoolChecker.InvalidFormatErrorDetailed_XMSG", e.getMessage()),
            "");
      } // end try
    } // end loop over messages
  } // end check 

}
