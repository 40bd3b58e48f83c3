/*
 * Checks the static Transcodifications lookups against rows seeded in the database named by
 * conf-transco.xml. insertRows clears and reinserts the QUALITE_ABO and STATUS_ACT1 rows in both
 * tables once per class, and TesterTest reuses it so both suites read the same fixture. Each test
 * compares found values, missing values and the trailing string argument, which in these cases
 * picks between an empty string, an exception or a message on a miss.
 */
package org.ow2.petals.transco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ow2.petals.transco.conf.ConfigurationFileUtil;
import org.ow2.petals.transco.conf.DBInfo;

/**
 * Runs on the database of the shipped conf-transco.xml. No test here calls `init` with a reachable
 * database, so every lookup goes through the default load.
 */
public class TranscodificationsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Replaces the rows of the objects QUALITE_ABO and STATUS_ACT1 with the ones the tests read.
	 */
	static void insertRows() throws Exception {
		// Connects through DriverManager with the URL and credentials of the same file the library
		// reads, so the rows land in the database the lookups query.
		final DBInfo dbInfo = ConfigurationFileUtil.retrieveDBConfigurationFromFile("conf-transco.xml");
		try (Connection connection = DriverManager.getConnection(dbInfo.getUrl(), dbInfo.getUser(),
				dbInfo.getPassword())) {
			// Clearing the two objects in both tables first lets reruns start from the same rows
			// instead of adding copies; the table name is concatenated because a placeholder
			// cannot stand for a table.
			for (final String table : new String[] { "TRANSCODIFICATION", "TRANSCO_LABEL" }) {
				try (PreparedStatement delete = connection
						.prepareStatement("DELETE FROM " + table + " WHERE CODE_TRANSCO_OBJECT IN (?, ?)")) {
					delete.setString(1, "QUALITE_ABO");
					delete.setString(2, "STATUS_ACT1");
					delete.executeUpdate();
				}
			}
			// Inserts give no column list, so the values must follow each table's column order.
			final String label = "INSERT INTO TRANSCO_LABEL VALUES (?, ?, ?)";
			insert(connection, label, "QUALITE_ABO", "C", "Client");
			insert(connection, label, "STATUS_ACT1", "DEMANDE", "Demande");
			final String row = "INSERT INTO TRANSCODIFICATION VALUES (?, ?, ?, ?, ?, ?)";
			// The two CRM rows share the pivot DEMANDE but differ in their last two values; the
			// tests get REQUESTED when a lookup passes "3" and ASKED when it passes an empty
			// string or omits that argument.
			insert(connection, row, "VSD", "STATUS_ACT1", "DDE_RV", "DEMANDE", "3", "0");
			insert(connection, row, "CRM", "STATUS_ACT1", "REQUESTED", "DEMANDE", "3", "0");
			insert(connection, row, "CRM", "STATUS_ACT1", "ASKED", "DEMANDE", "0", "1");
		}
	}

	/**
	 * Binds each value as a string to placeholders 1 to n in order; the count must match the
	 * placeholders in sql.
	 */
	private static void insert(final Connection connection, final String sql, final String... values)
			throws Exception {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setString(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}

	/**
	 * Seeds once for the whole class, since the tests only read.
	 */
	@BeforeClass
	public static void setUpRows() throws Exception {
		insertRows();
	}

	@Test
	public void loadsTheDefaultConfigurationAndRejectsAnUnreachableDatabase() throws Exception {
		// The VSD value DDE_RV maps back to the pivot DEMANDE.
		assertEquals("DEMANDE", Transcodifications.getTranscoAppliPivot("STATUS_ACT1", "VSD", "DDE_RV", "1"));

		// A copy of the shipped file with port 5432 swapped for port 1, where no database is
		// expected to listen, so init must fail.
		final File unreachable = folder.newFile("conf.xml");
		Files.writeString(unreachable.toPath(), Files.readString(new File("conf-transco.xml").toPath())
				.replace("localhost:5432", "localhost:1"));
		assertThrows(TranscodificationException.class, () -> Transcodifications.init(unreachable.getPath()));
	}

	@Test
	public void labelFromPivot() throws Exception {
		assertEquals("Client", Transcodifications.getLabelFromPivot("C", "QUALITE_ABO"));
		assertEquals("Client", Transcodifications.getLabelFromPivot("C", "QUALITE_ABO", "1"));
		// An unknown pivot with no flag gives an empty string, as with "0"; "1" throws and "2"
		// returns a message naming the object and value.
		assertEquals("", Transcodifications.getLabelFromPivot("X", "QUALITE_ABO"));
		assertEquals("", Transcodifications.getLabelFromPivot("X", "QUALITE_ABO", "0"));
		assertThrows(TranscodificationException.class,
				() -> Transcodifications.getLabelFromPivot("X", "QUALITE_ABO", "1"));
		assertEquals("Pas de Transco QUALITE_ABO pour la valeur='X'",
				Transcodifications.getLabelFromPivot("X", "QUALITE_ABO", "2"));
	}

	@Test
	public void appliToPivot() throws Exception {
		// ASKED resolves to DEMANDE only with the extra "1" argument; without it the lookup
		// misses, giving "" under "0" and an exception under "1".
		assertEquals("DEMANDE", Transcodifications.getTranscoAppliPivot("STATUS_ACT1", "CRM", "ASKED", "1", "1"));
		assertEquals("", Transcodifications.getTranscoAppliPivot("STATUS_ACT1", "CRM", "ASKED", "0"));
		assertThrows(TranscodificationException.class,
				() -> Transcodifications.getTranscoAppliPivot("STATUS_ACT1", "CRM", "ASKED", "1"));
	}

	@Test
	public void pivotToAppli() throws Exception {
		assertEquals("REQUESTED", Transcodifications.getTranscoPivotAppli("STATUS_ACT1", "CRM", "3", "DEMANDE", "1"));
		assertEquals("ASKED", Transcodifications.getTranscoPivotAppli("STATUS_ACT1", "CRM", "", "DEMANDE", "1"));
		assertThrows(TranscodificationException.class,
				() -> Transcodifications.getTranscoPivotAppli("STATUS_ACT1", "CRM", "3", "NONE", "1"));
	}

	@Test
	public void appliToAppli() throws Exception {
		// With "3" the VSD value DDE_RV passes through the pivot DEMANDE to REQUESTED; the
		// five-argument form ends at ASKED instead.
		assertEquals("REQUESTED",
				Transcodifications.getTranscoAppliAppli("STATUS_ACT1", "VSD", "CRM", "3", "DDE_RV", "1"));
		assertEquals("ASKED", Transcodifications.getTranscoAppliAppli("STATUS_ACT1", "VSD", "CRM", "DDE_RV", "1"));
		assertEquals("", Transcodifications.getTranscoAppliAppli("STATUS_ACT1", "VSD", "CRM", "3", "NONE", "0"));
		assertThrows(TranscodificationException.class,
				() -> Transcodifications.getTranscoAppliAppli("STATUS_ACT1", "VSD", "CRM", "3", "NONE", "1"));
	}

	@Test
	public void labelFromAppli() throws Exception {
		// DDE_RV resolves to the pivot DEMANDE, whose STATUS_ACT1 label is Demande.
		assertEquals("Demande", Transcodifications.getLabelFromAppli("STATUS_ACT1", "VSD", "0", "DDE_RV"));
	}

}
