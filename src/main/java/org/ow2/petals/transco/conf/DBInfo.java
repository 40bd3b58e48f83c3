package org.ow2.petals.transco.conf;

import org.ow2.petals.transco.TranscodificationException;

/**
 * Helper to retrieve the informations concerning a database connection
 * 
 */
public class DBInfo {

    /**
     * The fields are fixed at construction. Url and driver are never null after it, while user and
     * password may be.
     */
    private final String url;
    private final String driver;
    private final String user;
    private final String password;

    /**
     * Creates a new DB infos object with the provided parameters
     * 
     * @param dbUrl
     *            the database's url (jdbc connection)
     * @param dbDriver
     *            the database's driver class name
     * @throws TranscodificationException
     *             if one of the mandatory parameters is missing
     */
    public DBInfo(String dbUrl, String dbDriver)
            throws TranscodificationException {
        // User and password stay null.
        this(dbUrl, dbDriver, null, null);
    }

    /**
     * Creates a new DB infos object with the provided parameters
     * <p>
     * the user and password are optional
     * 
     * @param dbUrl
     *            the database's url (jdbc connection)
     * @param dbDriver
     *            the database's driver class name
     * @param dbUser
     *            the database's user
     * @param dbPassword
     *            the database's user password
     * @throws TranscodificationException
     *             if one of the mandatory parameters is missing
     */
    public DBInfo(String dbUrl, String dbDriver, String dbUser,
            String dbPassword) throws TranscodificationException {
        this.url = dbUrl;
        this.driver = dbDriver;
        this.user = dbUser;
        this.password = dbPassword;

        // Validation runs after every field is assigned, so that both missing values can appear in
        // one message.
        this.validateParameters();
    }

    /**
     * Checks that the set parameters are valid
     * 
     * @throws TranscodificationException
     *             if at least one of the parameters is not valid
     */
    private void validateParameters() throws TranscodificationException {
        // Only null is rejected, and empty strings pass. With url and driver both null the message
        // ends in "no database url found, no driver class found."
        StringBuilder errorSB = new StringBuilder();
        errorSB.append("The following errors were found in the database configuration : ");
        boolean isValid = true;
        if (this.url == null) {
            isValid = false;
            errorSB.append("no database url found, ");
        }

        if (this.driver == null) {
            isValid = false;
            errorSB.append("no driver class found.");
        }

        if (!isValid) {
            throw new TranscodificationException(errorSB.toString());
        }

    }

    public String getUrl() {
        return this.url;
    }

    public String getDriver() {
        return this.driver;
    }

    public String getUser() {
        return this.user;
    }

    public String getPassword() {
        return this.password;
    }

    @Override
    public String toString() {
        StringBuilder toStringSB = new StringBuilder();
        toStringSB.append("url=").append(this.url);
        toStringSB.append("driver=").append(this.driver);
        toStringSB.append("user=").append(this.user);
        toStringSB.append("password=").append(this.password);

        return toStringSB.toString();
    }

}
