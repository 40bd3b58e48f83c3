/*
 * Translates coded values between applications through a shared pivot value, and from pivot values
 * to labels. It uses three lookup maps held in static fields, loaded from the TRANSCODIFICATION
 * and TRANSCO_LABEL tables. init reads database settings from an XML file, opens a pooled data
 * source, fills the maps with three separate queries and closes the pool, so later lookups never
 * query the database. Every public lookup first loads from the default file when init has not yet
 * succeeded. In most lookups an exception code string picks what a miss returns: "0" gives "", "1"
 * throws, and other codes depend on the method.
 */
package org.ow2.petals.transco;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.dbcp.BasicDataSource;
import org.ow2.petals.transco.conf.ConfigurationFileUtil;
import org.ow2.petals.transco.conf.DBConnectionUtils;
import org.ow2.petals.transco.conf.DBInfo;

public class Transcodifications {

	/**
	 * File name passed to init unchanged when a lookup runs before any explicit init.
	 */
	private static final String CONF_FILE_NAME = "conf-transco.xml";

	// key: participant|object|value|participant order -> pivot value
	private static final Map<String, String> htAppliPivot = new HashMap<String, String>();

	// key: participant|object|pivot value|pivot order -> application value
	private static final Map<String, String> htPivotAppli = new HashMap<String, String>();

	// key: pivot value|object -> label
	private static final Map<String, String> htGetLabel = new HashMap<String, String>();

	/**
	 * Connection settings from the most recent init. createTranscoHT refuses to load when the
	 * configuration yielded null.
	 */
	private static DBInfo dbInfo;

	/**
	 * Set only after all three maps load without an exception. If a load throws, this stays false
	 * and the next lookup retries with the default file.
	 */
	private static boolean initialized = false;

	/**
	 * Maps are filled with put and never cleared, so a second init overwrites matching keys but
	 * keeps keys that are no longer in the tables.
	 */
	public static void init(final String configurationFilePath) throws TranscodificationException {
		dbInfo = ConfigurationFileUtil.retrieveDBConfigurationFromFile(configurationFilePath);
		createTranscoHT();
		initialized = true;
	}

	/**
	 * The data source is closed in finally, even when one of the fills throws, so the pool does
	 * not outlive the load. Maps filled before the failure keep their entries.
	 */
	private static void createTranscoHT() throws TranscodificationException {
		if (dbInfo == null) {
			throw new TranscodificationException("Can't init transcodifications, no database information found");
		}
		final BasicDataSource dataSource = DBConnectionUtils.initializeDataSource(dbInfo);
		try {
			fillAppli2PivotTable(dataSource);
			fillPivot2AppliTable(dataSource);
			fillPivot2LabelTable(dataSource);
		} finally {
			DBConnectionUtils.closeDataSource(dataSource);
		}
	}

	/**
	 * Builds participant|object|value|ORDER_PARTICIP keys mapped to the pivot value. For example,
	 * row VSD, STATUS_ACT1, DDE_RV with order 0 gives "VSD|STATUS_ACT1|DDE_RV|0". A SQL NULL
	 * column appears as "null" inside the key, and when rows share a key the last one read wins.
	 */
	private static void fillAppli2PivotTable(final BasicDataSource dataSource) throws TranscodificationException {
		final String query = "SELECT CODE_TRANSCO_PARTICIP, CODE_TRANSCO_OBJECT, VALUE, PIVOT_VALUE, ORDER_PIVOT, ORDER_PARTICIP FROM TRANSCODIFICATION";
		// Each fill opens its own connection from the pool and closes it in finally, whether or
		// not parsing fails.
		final Connection connection = DBConnectionUtils.openConnection(dataSource);
		try {
			final ResultSet queryResult = DBConnectionUtils.executeQuery(connection, query);
			while (queryResult.next()) {
				final String nomConcat = queryResult.getString("CODE_TRANSCO_PARTICIP") + "|"
						+ queryResult.getString("CODE_TRANSCO_OBJECT") + "|" + queryResult.getString("VALUE") + "|"
						+ queryResult.getString("ORDER_PARTICIP");
				final String valeurPivot = queryResult.getString("PIVOT_VALUE");
				htAppliPivot.put(nomConcat, valeurPivot);
			}
			DBConnectionUtils.closeQueryResult(queryResult);
		} catch (final SQLException ex) {
			throw new TranscodificationException("Can't parse the query result", ex);
		} finally {
			DBConnectionUtils.closeConnection(connection);
		}
	}

	/**
	 * Reads the same rows in the reverse direction, keyed on participant|object|pivot|ORDER_PIVOT
	 * and mapped to the application value. When several application values share a pivot and
	 * order, the last row read wins. A NULL VALUE column is stored as a null map value, which the
	 * pivot-to-application lookups handle separately.
	 */
	private static void fillPivot2AppliTable(final BasicDataSource dataSource) throws TranscodificationException {
		final String query = "SELECT CODE_TRANSCO_PARTICIP, CODE_TRANSCO_OBJECT, VALUE, PIVOT_VALUE, ORDER_PIVOT, ORDER_PARTICIP FROM TRANSCODIFICATION";
		final Connection connection = DBConnectionUtils.openConnection(dataSource);
		try {
			final ResultSet queryResult = DBConnectionUtils.executeQuery(connection, query);
			while (queryResult.next()) {
				final String nomConcat = queryResult.getString("CODE_TRANSCO_PARTICIP") + "|"
						+ queryResult.getString("CODE_TRANSCO_OBJECT") + "|" + queryResult.getString("PIVOT_VALUE")
						+ "|" + queryResult.getString("ORDER_PIVOT");
				final String value = queryResult.getString("VALUE");
				htPivotAppli.put(nomConcat, value);
			}
			DBConnectionUtils.closeQueryResult(queryResult);
		} catch (final SQLException ex) {
			throw new TranscodificationException("Can't parse the query result", ex);
		} finally {
			DBConnectionUtils.closeConnection(connection);
		}
	}

	/**
	 * Keys are pivot|object, the reverse of the column order used by the other two maps.
	 */
	private static void fillPivot2LabelTable(final BasicDataSource dataSource) throws TranscodificationException {
		final String query = "SELECT CODE_TRANSCO_OBJECT, PIVOT_VALUE, LABEL_VALUE FROM TRANSCO_LABEL";
		final Connection connection = DBConnectionUtils.openConnection(dataSource);
		try {
			final ResultSet queryResult = DBConnectionUtils.executeQuery(connection, query);
			while (queryResult.next()) {
				final String nomConcatPivot = queryResult.getString("PIVOT_VALUE") + "|"
						+ queryResult.getString("CODE_TRANSCO_OBJECT");
				String valeurLabel = queryResult.getString("LABEL_VALUE");
				// Storing "" for a NULL label means a present key never maps to null in this
				// table.
				if (valeurLabel == null) {
					valeurLabel = "";
				}
				htGetLabel.put(nomConcatPivot, valeurLabel);
			}
			DBConnectionUtils.closeQueryResult(queryResult);
		} catch (final SQLException ex) {
			throw new TranscodificationException("Can't parse the query result", ex);
		} finally {
			DBConnectionUtils.closeConnection(connection);
		}
	}

	/**
	 * Lazy entry point called at the top of every public lookup, including the nested calls one
	 * lookup makes to another.
	 */
	private static void initTranscoWithDefaultConfFileIfNotAlreadyInit() throws TranscodificationException {
		if (!initialized) {
			init(CONF_FILE_NAME);
		}
	}

	/**
	 * A null, blank or whitespace-only pivot skips the lookup. A missing key gives "", so this overload
	 * never throws on a miss.
	 */
	public static Object getLabelFromPivot(final String pivotLabel, final String codeTranscoObjet)
			throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();
		// For example, pivot "C" and object "QUALITE_ABO" give key "C|QUALITE_ABO".
		final String key = pivotLabel + "|" + codeTranscoObjet;
		String result = "";
		// The pivot is trimmed only for this test. A non-blank pivot with surrounding spaces is
		// still looked up with the spaces in the key.
		if (!cvtStringNull(pivotLabel).trim().equalsIgnoreCase("")) {
			result = htGetLabel.get(key);
		}
		if (result == null) {
			result = "";
		}
		return result;
	}

	/**
	 * A hit always returns the stored label, which is never null because of how the label table is
	 * filled. On a miss, "0" returns "", "1" throws, "2" returns a message, and any other code
	 * returns "". A null exception code with a non-empty pivot that misses causes a
	 * NullPointerException at the first equalsIgnoreCase.
	 */
	public static Object getLabelFromPivot(final String pivotLabel, final String codeTranscoObjet,
			final String exception) throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();

		// Unlike the two-argument overload, there is no trim here, so a whitespace-only pivot is
		// looked up as it is.
		if (cvtStringNull(pivotLabel).equalsIgnoreCase("")) {
			return "";
		} else {
			final String transcoKey = pivotLabel + "|" + codeTranscoObjet;
			if (htGetLabel != null && htGetLabel.containsKey(transcoKey)) {
				final String resultat = htGetLabel.get(transcoKey);
				// Since the loader stores "" in place of null labels, a present key takes the else
				// branch and returns its label.
				if (resultat == null) {
					if (resultat == null && exception.equalsIgnoreCase("0")) {
						return "";
					} else if (resultat == null && exception.equalsIgnoreCase("1")) {
						return resultat;
					}
				} else {
					return resultat;
				}
			} else if (htGetLabel != null && !htGetLabel.containsKey(transcoKey) && exception.equalsIgnoreCase("0")) {
				return "";
			} else if (htGetLabel != null && !htGetLabel.containsKey(transcoKey) && exception.equalsIgnoreCase("1")) {

				throw new TranscodificationException(
						"Transco Error -- transco Label not found with transco parameter : CODE_Transco_OBJECT :"
								+ codeTranscoObjet + " and PIVOT_Label :" + pivotLabel + " and Exception :"
								+ exception);
			} else if (htGetLabel != null && !htGetLabel.containsKey(transcoKey) && exception.equalsIgnoreCase("2")) {
				// For example, object "X" and pivot "test" give "Pas de Transco X pour la
				// valeur='test'".
				return "Pas de Transco " + codeTranscoObjet + " pour la valeur='" + pivotLabel + "'";
			}
		}

		// Reached on a miss whose exception code is not "0", "1" or "2", for example "4".
		return "";
	}

	/**
	 * The four-argument overload returns "" rather than null on a miss, so the result is the label
	 * or "" for any exception code. A null exception code causes a NullPointerException here.
	 */
	public static Object getLabelFromAppli(final String codeObjet, final String participant, final String ordre,
			final String valeur, final String exception) throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();
		final String label = (String) getLabelFromAppli(codeObjet, participant, ordre, valeur);
		if (exception.equalsIgnoreCase("0")) {
			return label;
		}
		if (label == null) {
			return valeur;
		} else {
			return label;
		}
	}

	/**
	 * ordre is only tested for null. The lookup itself always uses participant order "0" and
	 * exception code "0", so a missing application value gives pivot "", which then gives label
	 * "". A null ordre returns "" without any lookup.
	 */
	public static Object getLabelFromAppli(final String codeObjet, final String participant, final String ordre,
			final String valeur) throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();
		String label = "";
		if (ordre != null) {
			final String pivotLabel = (String) getTranscoAppliPivot(codeObjet, participant, valeur, "0");
			label = (String) getLabelFromPivot(pivotLabel, codeObjet);
		}
		return label;
	}

	/**
	 * Fixes the pivot order to "0".
	 */
	public static Object getTranscoPivotAppli(final String codeObjet, final String participant, final String valeur,
			final String exception) throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();
		return getTranscoPivotAppli(codeObjet, participant, "0", valeur, exception);
	}

	public static Object getTranscoPivotAppli(final String codeObjet, final String participant, String ordre,
			final String valeur, final String exception) throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();
		// A null or empty order falls back to "0", so key "VSD|STATUS_ACT1|3|" is never built.
		if (ordre == null || ordre.equalsIgnoreCase("")) {
			ordre = "0";
		}
		final String transcoKey = participant + "|" + codeObjet + "|" + valeur + "|" + ordre;

		if (htPivotAppli != null && htPivotAppli.containsKey(transcoKey)) {
			final String sRetour = htPivotAppli.get(transcoKey);
			// A present key can map to null when the VALUE column was NULL. Then "0" returns "",
			// "1" returns null, and other codes reach the final return "".
			if (sRetour == null) {
				if (sRetour == null && exception.equalsIgnoreCase("0")) {
					return "";
				} else if (sRetour == null && exception.equalsIgnoreCase("1")) {
					return sRetour;
				}
			} else {
				return sRetour;
			}
		} else if (htPivotAppli != null && !htPivotAppli.containsKey(transcoKey) && exception.equalsIgnoreCase("0")) {
			return "";
		} else if ((htPivotAppli != null && !htPivotAppli.containsKey(transcoKey) && exception.equalsIgnoreCase("1"))
				|| htPivotAppli == null) {
			throw new TranscodificationException(
					"Transco Error -- transco Pivot to Appli not found with transco parameter : CODE_Transco_OBJECT :"
							+ codeObjet + " and PARTICIPANT :" + participant + " and ORDER_PIVOT :" + ordre
							+ " and PIVOT_VALUE :" + valeur + " and Exception :" + exception);
		}
		return "";
	}

	/**
	 * A hit returns the stored pivot unchanged, which may be null if PIVOT_VALUE was NULL.
	 * ordreParticipant gets no default, so null becomes "null" in the key. On a miss, "0" returns
	 * "", "1" throws, and other codes return "".
	 */
	public static Object getTranscoAppliPivot(final String codeObjet, final String participant, final String valeur,
			final String ordreParticipant, final String exception) throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();
		final String sTranscoKey = participant + "|" + codeObjet + "|" + valeur + "|" + ordreParticipant;
		if (htAppliPivot.containsKey(sTranscoKey)) {
			return htAppliPivot.get(sTranscoKey);
		} else if ((htAppliPivot != null && !htAppliPivot.containsKey(sTranscoKey) && exception.equalsIgnoreCase("0"))
				|| (htAppliPivot == null && exception.equalsIgnoreCase("0"))) {
			return "";
		} else if ((htAppliPivot != null && !htAppliPivot.containsKey(sTranscoKey) && exception.equalsIgnoreCase("1"))
				|| (htAppliPivot == null && exception.equalsIgnoreCase("1"))) {
			throw new TranscodificationException(
					"Transco Error -- transco Appli to pivot not found with transco parameter : CODE_Transco_OBJECT :"
							+ codeObjet + " and PARTICIPANT :" + participant + " and VALUE :" + valeur
							+ " and ORDER_PARTICIP :" + ordreParticipant + " and Exception :" + exception);
		}
		return "";

	}

	/**
	 * Fixes the participant order to "0".
	 */
	public static Object getTranscoAppliPivot(final String codeObjet, final String participant, final String valeur,
			final String exception) throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();
		return getTranscoAppliPivot(codeObjet, participant, valeur, "0", exception);
	}

	/**
	 * Fixes the target pivot order to "0".
	 */
	public static Object getTranscoAppliAppli(final String codeObjet, final String participantSource,
			final String participantCible, final String valeur, final String exception)
			throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();
		return getTranscoAppliAppli(codeObjet, participantSource, participantCible, "0", valeur, exception);
	}

	/**
	 * Translates in two steps through the pivot. The source key always uses participant order "0",
	 * and ordre applies only to the target pivot order. Tester's call builds
	 * "VSD|STATUS_ACT1|DDE_RV|0", and if that maps to pivot P, it looks up "VSD|STATUS_ACT1|P|3".
	 * Unlike the other lookups, any code other than "0" throws on a miss at either step, including
	 * "2" and "4".
	 */
	public static Object getTranscoAppliAppli(final String codeObjet, final String participantSource,
			final String participantCible, String ordre, final String valeur, final String exception)
			throws TranscodificationException {
		initTranscoWithDefaultConfFileIfNotAlreadyInit();
		if (ordre == null || ordre.equalsIgnoreCase("")) {
			ordre = "0";
		}
		final String keyIn = participantSource + "|" + codeObjet + "|" + valeur + "|0";
		if (htAppliPivot.containsKey(keyIn)) {
			final String valueIn = htAppliPivot.get(keyIn);
			// A null pivot from the first map becomes "null" in the target key.
			final String keyOut = participantCible + "|" + codeObjet + "|" + valueIn + "|" + ordre;
			if (htPivotAppli.containsKey(keyOut)) {
				String valueOut = htPivotAppli.get(keyOut);
				// A null target value, from a NULL VALUE column, is returned as "" whatever the
				// exception code.
				if (valueOut == null) {
					valueOut = "";
				}
				return valueOut;
			} else if (!htPivotAppli.containsKey(keyOut) && exception.equalsIgnoreCase("0")) {
				return "";
			} else {
				throw new TranscodificationException(
						"Transco Error -- Appli target do not containt the object : CODE_Transco_OBJECT :"
								+ codeObjet + " and PARTICIPANT_SOURCE :" + participantSource
								+ " and PARTICIPANT_CIBLE :" + participantCible + " and ORDER_PIVOT :" + ordre
								+ " and PIVOT_VALUE :" + valeur + " and Exception :" + exception);
			}
		} else if (!htAppliPivot.containsKey(keyIn) && exception.equalsIgnoreCase("0")) {
			return "";
		} else {
			throw new TranscodificationException(
					"Transco Error -- Appli target do not containt the object : CODE_Transco_OBJECT :"
							+ codeObjet + " and PARTICIPANT_SOURCE :" + participantSource
							+ " and PARTICIPANT_CIBLE :" + participantCible + " and ORDER_PIVOT :" + ordre
							+ " and PIVOT_VALUE :" + valeur + " and Exception :" + exception);
		}
	}

	/**
	 * Turns null into "" so the emptiness checks can call string methods without a null test.
	 */
	private static String cvtStringNull(final String string) {
		if (string == null) {
			return "";
		} else {
			return string;
		}
	}

}
