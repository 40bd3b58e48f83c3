/*
 * Checks that ConfigurationFileUtil reads the database URL and driver from the shipped
 * conf-transco.xml, and that a missing file or a setup element lacking both URL and driver ends in
 * TranscodificationException.
 */
package org.ow2.petals.transco.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ow2.petals.transco.TranscodificationException;

public class ConfigurationFileUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheShippedConfiguration() throws Exception {
        DBInfo dbInfo = ConfigurationFileUtil
                .retrieveDBConfigurationFromFile("conf-transco.xml");
        assertEquals("jdbc:postgresql://localhost:5432/transco",
                dbInfo.getUrl());
        assertEquals("org.postgresql.Driver", dbInfo.getDriver());
    }

    @Test
    public void failsOnAMissingFileOrMissingUrlAndDriver() throws Exception {
        // The file is named inside the empty temporary folder, so it surely does not exist.
        assertThrows(TranscodificationException.class,
                () -> ConfigurationFileUtil.retrieveDBConfigurationFromFile(new File(
                        folder.getRoot(), "none.xml").getPath()));

        // A minimal file in the configuration namespace whose empty database-setup element lacks
        // both URL and driver.
        File noUrlNoDriver = folder.newFile("conf.xml");
        Files.writeString(noUrlNoDriver.toPath(),
                "<transcodifications xmlns=\"http://petals.ow2.org/libraries/transco/configuration\">"
                        + "<database-setup/></transcodifications>");
        TranscodificationException ex = assertThrows(
                TranscodificationException.class,
                () -> ConfigurationFileUtil
                        .retrieveDBConfigurationFromFile(noUrlNoDriver.getPath()));
        // The detail sits on the wrapped cause, listing both missing entries with the URL first.
        assertTrue(ex.getCause().getMessage().endsWith(
                "no database url found, no driver class found."));
    }

}
