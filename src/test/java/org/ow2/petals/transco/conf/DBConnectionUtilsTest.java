/*
 * Builds a pool from the shipped configuration, opens a connection, runs a query, and checks that
 * closeQueryResult also closes the statement behind the result set, then releases connection and
 * pool in reverse order of opening.
 */
package org.ow2.petals.transco.conf;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.Test;

public class DBConnectionUtilsTest {

    @Test
    public void closingTheQueryResultClosesItsStatement() throws Exception {
        BasicDataSource dataSource = DBConnectionUtils
                .initializeDataSource(ConfigurationFileUtil
                        .retrieveDBConfigurationFromFile("conf-transco.xml"));
        Connection connection = DBConnectionUtils.openConnection(dataSource);
        ResultSet queryResult = DBConnectionUtils.executeQuery(connection,
                "SELECT LABEL_VALUE FROM TRANSCO_LABEL");
        // Read before closing, since a closed result set may throw on getStatement.
        Statement queryStatement = queryResult.getStatement();
        DBConnectionUtils.closeQueryResult(queryResult);
        assertTrue(queryStatement.isClosed());
        DBConnectionUtils.closeConnection(connection);
        DBConnectionUtils.closeDataSource(dataSource);
    }

}
