/*
 * Runs a manual check of the transcoding lookups against a live database. The configuration file
 * path comes from the first command-line argument, and the results are printed to standard output.
 * It calls the two-argument label lookup and then the three-argument one with each exception code,
 * for a pair labelled VALID and a pair labelled INVALID. Last, it makes one
 * application-to-application call.
 */
package org.ow2.petals.transco;

import java.sql.SQLException;

public class Tester {

	static final String DB_URL = "jdbc:oracle:thin:@192.168.1.70:1521:XE";

	static final String DB_DRIVER = "oracle.jdbc.driver.OracleDriver";

	static final String DB_USER = "TranscoUser";

	static final String DB_PASSWORD = "<DB_PASSWORD>";

	public static void main(String[] args) throws TranscodificationException, SQLException {

		// args[0] is required, so running with no argument ends in ArrayIndexOutOfBoundsException
		// before any lookup. Loading here means the later calls skip the lazy load from the
		// default file.
		Transcodifications.init(args[0]);

		testGetLabelFromPivot();
		// This calls the six-argument overload with ordre "3" and exception "1". A miss on either
		// step therefore throws, and main lets the exception propagate.
		System.out.println("getTranscoAppliAppli(codeObjet, partSrc, partDst, valeur, exception) : "
				+ Transcodifications.getTranscoAppliAppli("STATUS_ACT1", "VSD", "VSD", "3", "DDE_RV", "1"));
	}

	private static void testGetLabelFromPivot() throws TranscodificationException {
		System.out.println("-------------------------------getLabelFromPivot-------------------------------");

		System.out.println("VALID : getLabelFromPivot(pivotLabel, codeTranscoObject) : "
				+ Transcodifications.getLabelFromPivot("C", "QUALITE_ABO"));

		// The two-argument overload returns "" on a missing key, so this INVALID call prints an
		// empty result instead of throwing.
		System.out.println("INVALID : getLabelFromPivot(pivotLabel, codeTranscoObject, exception) : "
				+ Transcodifications.getLabelFromPivot("test", "n'importe quoi"));
		System.out.println("VALID, EX=0 : getLabelFromPivot(pivotLabel, codeTranscoObject, exception) : "
				+ Transcodifications.getLabelFromPivot("C", "QUALITE_ABO", "0"));
		System.out.println("VALID, EX=1 : getLabelFromPivot(pivotLabel, codeTranscoObject, exception) : "
				+ Transcodifications.getLabelFromPivot("C", "QUALITE_ABO", "1"));
		System.out.println("VALID, EX=2 : getLabelFromPivot(pivotLabel, codeTranscoObject, exception) : "
				+ Transcodifications.getLabelFromPivot("C", "QUALITE_ABO", "2"));
		System.out.println("VALID, EX=4 : getLabelFromPivot(pivotLabel, codeTranscoObject, exception) : "
				+ Transcodifications.getLabelFromPivot("C", "QUALITE_ABO", "4"));
		System.out.println("INVALID, EX=0 : getLabelFromPivot(pivotLabel, codeTranscoObject, exception) : "
				+ Transcodifications.getLabelFromPivot("test", "n'importe quoi", "0"));
		// Only exception code "1" throws on a miss. With "2" the lookup returns a message text,
		// and with "4" it returns "", so those calls print normally and their catch blocks are not
		// reached.
		try {
			System.out.println("INVALID, EX=1 : getLabelFromPivot(pivotLabel, codeTranscoObject, exception) : "
					+ Transcodifications.getLabelFromPivot("test", "n'importe quoi", "1"));
		} catch (final TranscodificationException ex) {
			System.out.println("INVALID, EX=1 : Exception OK : " + ex);
		}
		try {
			System.out.println("INVALID, EX=2 : getLabelFromPivot(pivotLabel, codeTranscoObject, exception) : "
					+ Transcodifications.getLabelFromPivot("test", "n'importe quoi", "2"));
		} catch (final TranscodificationException ex) {
			System.out.println("INVALID, EX=2 : Exception OK : " + ex);
		}
		try {
			System.out.println("INVALID, EX=4 : getLabelFromPivot(pivotLabel, codeTranscoObject, exception) : "
					+ Transcodifications.getLabelFromPivot("test", "n'importe quoi", "4"));
		} catch (final TranscodificationException ex) {
			System.out.println("INVALID, EX=4 : Exception OK : " + ex);
		}
	}
}
