/*
 * Seeds the lookup rows, runs Tester.main on the shipped conf-transco.xml with standard output
 * captured, and checks that the printed text holds the label lookup result Client and the
 * application-to-application result DDE_RV.
 */
package org.ow2.petals.transco;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TesterTest {

	@Test
	public void printsTheLookupsOfTheShippedConfiguration() throws Exception {
		TranscodificationsTest.insertRows();
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Tester.main(new String[] { "conf-transco.xml" });
		} finally {
			// Restored in finally so that a failing main does not leave later tests printing into
			// the buffer.
			System.setOut(out);
		}
		final String text = printed.toString();
		assertTrue(text, text.contains("VALID : getLabelFromPivot(pivotLabel, codeTranscoObject) : Client"));
		assertTrue(text, text.contains("getTranscoAppliAppli(codeObjet, partSrc, partDst, valeur, exception) : DDE_RV"));
	}

}
