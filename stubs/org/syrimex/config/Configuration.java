/*
 * Stands in for the syrimex ORB's org.syrimex.config.Configuration (a product that
 * cannot be had here): an avalon Configuration that also gives named loggers and
 * attribute lists; SyriMexConfiguration implements it over properties.
 */
package org.syrimex.config;

import java.util.List;

import org.apache.avalon.framework.logger.Logger;

public interface Configuration extends org.apache.avalon.framework.configuration.Configuration {

    /** The logger of that name. */
    Logger getNamedLogger(String name);

    /** The attribute's value, null when it is not set. */
    String getAttribute(String key);

    /** The attribute's comma-separated values, trimmed; an empty list when it is not set. */
    List getAttributeList(String key);
}
