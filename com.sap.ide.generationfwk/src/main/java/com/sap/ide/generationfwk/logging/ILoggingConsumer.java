package com.sap.ide.generationfwk.logging;

/**
 * An object that the generation hands its logging sink to before using it (template helpers,
 * compiled templates, generation classes of Java-method units).
 */
public interface ILoggingConsumer {
	/**
	 * The sink is handed over before the consumer is used, so the consumer can keep it for later
	 * calls.
	 */
	void setLogging(ILogging logging);
}
