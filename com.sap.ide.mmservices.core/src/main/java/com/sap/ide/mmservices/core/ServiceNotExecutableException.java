package com.sap.ide.mmservices.core;

/**
 * Thrown if a MMService could not be executed either by execute() or
 * canExecute() returns false.
 */
public class ServiceNotExecutableException extends Exception {

    private static final long serialVersionUID = 8656809640860875894L;

    public ServiceNotExecutableException(IMMService service) {
        // Calling getErrorMessage() on a service can run its prepare() as a side effect.
        super(getMessage(service));
    }

    /**
     * Constructs an ServiceNotExecutableException with the specified cause and
     * a detail message of (cause==null ? null : cause.toString()) (which
     * typically contains the class and detail message of cause). This
     * constructor is useful for exceptions that are little more than wrappers
     * for other throwables (for example, PrivilegedActionException).
     * @param cause (which is saved for later retrieval by the {@link #getCause()} method).
     *  (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public ServiceNotExecutableException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructs an ServiceNotExecutableException with the specified detail message.
     * @param message the detail message. The detail message is saved for later retrieval by the {@link #getMessage()} method.
     */
    public ServiceNotExecutableException(String message) {
        super(message);
    }

    private static String getMessage(IMMService service) {
        String reason = service.getErrorMessage();
        // An empty or null reason falls back to the service's toString(), so the message is never
        // null or empty unless toString() is.
        return reason == null || reason.length() == 0 ? service.toString() : reason;
    }
}
