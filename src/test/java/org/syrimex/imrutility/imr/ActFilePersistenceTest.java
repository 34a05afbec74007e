/*
 * Tests ActFilePersistence, built each time from a SyriMexConfiguration whose properties name a
 * data file and a backup file. write stores data in the data file and backup stores it in the
 * backup file. A new instance reads back what an earlier one wrote. With neither property set,
 * read gives empty data, and neither write nor backup creates a file in the temporary folder.
 */
package org.syrimex.imrutility.imr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.syrimex.config.SyriMexConfiguration;
import org.syrimex.imrutility.imr.persistence.ActFilePersistence;
import org.syrimex.imrutility.imr.persistence.ActivatorData;

/**
 * The Activator's data file and backup file.
 */
public class ActFilePersistenceTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A null file leaves its property unset, which the last test uses to check the behaviour with
     * no file configured.
     */
    private ActFilePersistence persistence(File dataFile, File backupFile)
    {
        Properties props = new Properties();
        if (dataFile != null)
        {
            props.put("syrimex.imr.act_data_file", dataFile.getPath());
        }
        if (backupFile != null)
        {
            props.put("syrimex.imr.act_backup_file", backupFile.getPath());
        }
        return new ActFilePersistence(SyriMexConfiguration.getConfiguration(props, null, false));
    }

    private static ActivatorData twoCommands()
    {
        ActivatorData data = new ActivatorData();
        // One key by implementation name and one by POA path, so both kinds of key must survive
        // the round trip.
        data.addCommand(new POANameKey("ServerA"), new CommandData("startA"));
        data.addCommand(new POANameKey(new String[] { "outer", "inner" }), new CommandData("startPOA"));
        return data;
    }

    private static void assertTwoCommands(ActivatorData data)
    {
        assertEquals(2, data.getCommands().size());
        // Lookups use newly built keys, so they rely on POANameKey equality and hash codes rather
        // than identity.
        assertEquals("startA", ((CommandData) data.getCommands().get(new POANameKey("ServerA"))).command);
        assertEquals("startPOA", ((CommandData) data.getCommands()
                .get(new POANameKey(new String[] { "outer", "inner" }))).command);
    }

    @Test
    public void writtenDataIsReadBack()
    {
        File dataFile = new File(tmp.getRoot(), "act.dat");
        File backupFile = new File(tmp.getRoot(), "act.bak");
        persistence(dataFile, backupFile).write(twoCommands());

        // write must leave the backup file untouched.
        assertFalse(backupFile.exists());
        assertTwoCommands(persistence(dataFile, backupFile).read());
    }

    @Test
    public void backupWritesTheBackupFileOnly()
    {
        File dataFile = new File(tmp.getRoot(), "act.dat");
        File backupFile = new File(tmp.getRoot(), "act.bak");
        persistence(dataFile, backupFile).backup(twoCommands());

        assertFalse(dataFile.exists());
        // The backup is read by naming it as the data file of a new instance, so both files share
        // one format.
        assertTwoCommands(persistence(backupFile, null).read());
    }

    @Test
    public void missingFileOrSettingGivesEmptyData()
    {
        assertTrue(persistence(new File(tmp.getRoot(), "none.dat"), null).read().getCommands().isEmpty());
        ActFilePersistence unset = persistence(null, null);
        unset.write(twoCommands());
        unset.backup(twoCommands());
        assertTrue(unset.read().getCommands().isEmpty());
        // The folder is still empty: reading the missing none.dat created no file, and the
        // unconfigured instance wrote nowhere.
        assertEquals(0, tmp.getRoot().list().length);
    }
}
