package com.sap.ide.eclipse.component.dcmdcommons.model;

/**
 * Represents status (return value) 
 * of a model action
 * such as 
 *     "Add new component", "Delete Component(s)", 
 *     "Deploy/Remove Components", ...
 */
public class ActionStatus {
    
    /**
     * A successful status (status <code>true</code>)
     */
    public static ActionStatus OKAY = new ActionStatus(true, "Okay", null);
    
    /**
     * <code>true</code> if there was no error
     */
    private boolean theStatus;
    
    /**
     * if there was an error,
     * we have more information about this
     * in this variable
     */
    private String theMessage;
    
    /**
     * if there was an exception the full description of this
     * exception is included 
     */
    private Exception theException;
    
    
    /**
     * Keeps the three values exactly as given. OKAY carries a null exception, so callers must
     * check getException() for null before using it.
     */
    public ActionStatus(boolean aStatus, String aMessage, 
                                          Exception aException){
        theStatus = aStatus;
        theMessage = aMessage;
        theException = aException; 
    }
    
    
    /**
     * True means the action succeeded. The message and exception only describe a failure.
     */
    public boolean getStatus(){
        return theStatus;
    }
    
    public String getMessage(){
        return theMessage;
    }
    
    public Exception getException(){
        return theException;
    }

}
