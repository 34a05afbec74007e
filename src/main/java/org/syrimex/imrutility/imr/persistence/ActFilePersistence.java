/*
 * Saves and restores ActivatorData as one Java-serialized object in two configured files, a main
 * one and a backup. Both paths and the logger are taken from the configuration at construction.
 * Failures inside the streams are logged rather than thrown, and read then falls back to an empty
 * ActivatorData.
 */
package org.syrimex.imrutility.imr.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;

/**
 * Keeps the ActivatorData in the file of syrimex.imr.act_data_file
 * (Java serialization) and its backup in syrimex.imr.act_backup_file.
 */
public class ActFilePersistence
{
    private final String dataFile;

    private final String backupFile;

    private final Logger logger;

    public ActFilePersistence(Configuration configuration)
    {
        dataFile = configuration.getAttribute("syrimex.imr.act_data_file");
        backupFile = configuration.getAttribute("syrimex.imr.act_backup_file");
        logger = configuration.getNamedLogger("syrimex.activator");
    }

    public ActivatorData read()
    {
        // No configured path, or no file yet, gives a fresh empty ActivatorData rather than an
        // error.
        if (dataFile == null || !new File(dataFile).exists())
        {
            return new ActivatorData();
        }
        try (FileInputStream file = new FileInputStream(dataFile); ObjectInputStream in = new ObjectInputStream(file))
        {
            // A file holding some other class fails the cast, which the catch below treats like
            // any unreadable file.
            return (ActivatorData) in.readObject();
        }
        catch (Exception e)
        {
            logger.error("Could not read activator data from " + dataFile, e);
            return new ActivatorData();
        }
    }

    public void write(ActivatorData data)
    {
        store(dataFile, data);
    }

    public void backup(ActivatorData data)
    {
        store(backupFile, data);
    }

    private void store(String file, ActivatorData data)
    {
        // A missing path turns the write into a no-op, so backup does nothing unless
        // act_backup_file is set.
        if (file == null)
        {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
        {
            out.writeObject(data);
        }
        catch (Exception e)
        {
            logger.error("Could not write activator data to " + file, e);
        }
    }
}
