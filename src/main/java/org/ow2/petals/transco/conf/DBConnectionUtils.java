package org.ow2.petals.transco.conf;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbcp.BasicDataSource;
import org.ow2.petals.transco.TranscodificationException;

/**
 * 
 * Helper containing the different manipulations that can be applied on the
 * database connection
 * 
 */
public class DBConnectionUtils {

    /**
     * Initializes a new BasicDataSource from a DBInfo object
     * 
     * @param dbInfo
     *            the DBInfo object containing all the needed informations to
     *            initialize a datasource
     * @return the initialized datasource
     * @throws TranscodificationException
     *             if the DBInfo is null
     */
    public static BasicDataSource initializeDataSource(DBInfo dbInfo)
            throws TranscodificationException {
        if (dbInfo == null) {
            throw new TranscodificationException(
                    "Can't initialize a new DataSource from a null DBInfo Object");
        }

        // Only the four connection settings are applied. Pool sizes and other options keep the
        // BasicDataSource defaults. No connection is opened yet, so a wrong driver name or url
        // only fails later, in openConnection.
        BasicDataSource initializedDataSource = new BasicDataSource();
        initializedDataSource.setUrl(dbInfo.getUrl());
        initializedDataSource.setDriverClassName(dbInfo.getDriver());
        initializedDataSource.setUsername(dbInfo.getUser());
        // The two-argument DBInfo constructor leaves user and password null, and they are passed
        // on as null.
        initializedDataSource.setPassword(dbInfo.getPassword());
        return initializedDataSource;
    }

    /**
     * Closes a datasource previously opened by the initializeDatasource method
     * 
     * @param dataSource
     * @throws TranscodificationException
     *             if the datasource is null
     * @throws TranscodificationException
     *             if can't close the DataSource
     */
    public static void closeDataSource(BasicDataSource dataSource)
            throws TranscodificationException {

        if (dataSource == null) {
            throw new TranscodificationException(
                    "Can't close a null DataSource");
        }

        try {
            // DBCP's SQLException is wrapped so callers deal with a single exception type.
            dataSource.close();
        } catch (SQLException ex) {
            throw new TranscodificationException("Can't close DataSource", ex);
        }
    }

    /**
     * Opens a new connection on the datasource
     * 
     * @param dataSource
     *            the datasource on which to open the new connection
     * @return the opened connection
     * @throws TranscodificationException
     *             if the datasource is null
     * @throws TranscodificationException
     *             if a SQL error occurs while opening the connection
     */
    public static Connection openConnection(BasicDataSource dataSource)
            throws TranscodificationException {

        if (dataSource == null) {
            throw new TranscodificationException(
                    "Can't open a new Connection from a null DataSource");
        }

        try {
            // Each call borrows a pooled connection, and the caller owns it until it is handed to
            // closeConnection. For a pooled connection, close returns it to the pool.
            return dataSource.getConnection();
        } catch (SQLException ex) {
            throw new TranscodificationException(
                    "Can't open a connection to the database", ex);
        }
    }

    /**
     * Closes a non null connection
     * 
     * @param connection
     *            the connection to close
     * @throws TranscodificationException
     *             if the provided connection is null
     * @throws TranscodificationException
     *             if can't close the connection
     */
    public static void closeConnection(Connection connection)
            throws TranscodificationException {
        // A null connection is reported as an error rather than ignored, so cleanup code must
        // check for null before calling this.
        if (connection == null) {
            throw new TranscodificationException(
                    "Can't close a null Connection");
        }

        try {
            connection.close();
        } catch (SQLException ex) {
            throw new TranscodificationException("Can't close connection : ",
                    ex);
        }
    }

    /**
     * Executes a provided query from a non null connection
     * 
     * @param connection
     *            the non null connection allowed to execute queries on the
     *            database
     * @param query
     *            the query to execute
     * @return the ResultSet of the query execution on the database
     * @throws TranscodificationException
     *             if the connection is null
     * @throws TranscodificationException
     *             if a SQL error occurs during the query execution
     */
    public static ResultSet executeQuery(Connection connection, String query)
            throws TranscodificationException {

        if (connection == null) {
            throw new TranscodificationException(
                    "Can't execute a query from a non initialized Connection");
        }

        Statement queryStatement = null;
        try {
            // The statement must stay open while the returned ResultSet is read, because closing a
            // Statement also closes its ResultSet. closeQueryResult closes both.
            queryStatement = connection.createStatement();
            return queryStatement.executeQuery(query);
        } catch (SQLException ex) {
            // Failures in createStatement and in executeQuery, such as invalid SQL, both end here
            // with the same message, once a statement already created is closed.
            if (queryStatement != null) {
                try {
                    queryStatement.close();
                } catch (SQLException closeEx) {
                    ex.addSuppressed(closeEx);
                }
            }
            throw new TranscodificationException(
                    "Can't create statement from connection", ex);
        }
    }

    /**
     * Closes a non null result set and the statement behind it
     * 
     * @param queryResult
     *            the result set to close
     * @throws TranscodificationException
     *             if the provided result set is null
     * @throws TranscodificationException
     *             in the case the result set can't be closed
     */
    public static void closeQueryResult(ResultSet queryResult)
            throws TranscodificationException {

        // As with connections, a null result set throws instead of being skipped.
        if (queryResult == null) {
            throw new TranscodificationException(
                    "Can't close a null result set");
        }

        try {
            Statement queryStatement = queryResult.getStatement();
            queryResult.close();
            queryStatement.close();
        } catch (SQLException ex) {
            throw new TranscodificationException(
                    "Can't close the query result set");
        }
    }

}
