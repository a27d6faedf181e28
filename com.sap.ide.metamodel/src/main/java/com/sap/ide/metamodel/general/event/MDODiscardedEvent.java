package com.sap.ide.metamodel.general.event;

/**
 * The object was discarded by the <code>DevelopmentLevel</code>
 * due to reloading. An unregister call of the listener
 * in this situation is not necessary (see Javadoc of
 * {@link com.sap.ide.metamodel.general.DevelopmentLevel DevelopmentLevel}).
 *
 */
public interface MDODiscardedEvent extends MetamodelEvent {

}
