/*
 * Stands in for the syrimex ORB's org.syrimex.config.SyriMexConfiguration (a product that
 * cannot be had here): hands attribute work to avalon's DefaultConfiguration, filled from
 * the system properties overlaid by the given ones, and logging to java.util.logging.
 */
package org.syrimex.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.avalon.framework.configuration.DefaultConfiguration;
import org.apache.avalon.framework.logger.Jdk14Logger;
import org.apache.avalon.framework.logger.Logger;
import org.syrimex.orb.ORB;

public class SyriMexConfiguration extends DefaultConfiguration implements Configuration {

    private SyriMexConfiguration(Properties properties) {
        super("syrimex", "syrimex");
        for (Map.Entry e : properties.entrySet()) {
            setAttribute(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
    }

    /** System properties overlaid by props (may be null). */
    public static Configuration getConfiguration(Properties props, ORB orb, boolean isApplet) {
        Properties properties = new Properties();
        properties.putAll(System.getProperties());
        if (props != null) {
            properties.putAll(props);
        }
        return new SyriMexConfiguration(properties);
    }

    public Logger getNamedLogger(String name) {
        return new Jdk14Logger(java.util.logging.Logger.getLogger(name));
    }

    public String getAttribute(String key) {
        try {
            return super.getAttribute(key);
        } catch (ConfigurationException e) {
            return null;
        }
    }

    public List getAttributeList(String key) {
        List list = new ArrayList();
        String value = getAttribute(key);
        if (value != null) {
            String[] values = value.split(",");
            for (int i = 0; i < values.length; i++) {
                if (values[i].trim().length() > 0) {
                    list.add(values[i].trim());
                }
            }
        }
        return list;
    }

    // avalon's forms below count on getAttribute(key) throwing for an unset key

    public String getAttribute(String key, String defaultValue) {
        String value = getAttribute(key);
        return value == null ? defaultValue : value;
    }

    public int getAttributeAsInteger(String key) throws ConfigurationException {
        if (getAttribute(key) == null) {
            throw new ConfigurationException("No attribute named \"" + key + "\"");
        }
        return super.getAttributeAsInteger(key);
    }

    public int getAttributeAsInteger(String key, int defaultValue) {
        return getAttribute(key) == null ? defaultValue : super.getAttributeAsInteger(key, defaultValue);
    }

    public long getAttributeAsLong(String key, long defaultValue) {
        return getAttribute(key) == null ? defaultValue : super.getAttributeAsLong(key, defaultValue);
    }

    public float getAttributeAsFloat(String key, float defaultValue) {
        return getAttribute(key) == null ? defaultValue : super.getAttributeAsFloat(key, defaultValue);
    }

    public double getAttributeAsDouble(String key, double defaultValue) {
        return getAttribute(key) == null ? defaultValue : super.getAttributeAsDouble(key, defaultValue);
    }

    public boolean getAttributeAsBoolean(String key, boolean defaultValue) {
        return getAttribute(key) == null ? defaultValue : super.getAttributeAsBoolean(key, defaultValue);
    }
}
