package org.ow2.petals.transco.conf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for database-configuration complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="database-configuration"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://petals.ow2.org/libraries/transco/configuration-extensions}database-url"/&gt;
 *         &lt;element ref="{http://petals.ow2.org/libraries/transco/configuration-extensions}database-driver"/&gt;
 *         &lt;element ref="{http://petals.ow2.org/libraries/transco/configuration-extensions}database-user"/&gt;
 *         &lt;element ref="{http://petals.ow2.org/libraries/transco/configuration-extensions}database-password"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "database-configuration", namespace = "http://petals.ow2.org/libraries/transco/configuration-extensions", propOrder = { "databaseUrl",
        "databaseDriver", "databaseUser", "databasePassword" })
public class DatabaseConfiguration {

    // Field access means JAXB fills these fields directly and never calls the setters while
    // unmarshalling. Because the package uses qualified element form, these elements take this
    // type's namespace, configuration-extensions, not the package one. propOrder fixes the order
    // in which they are written. Unless schema validation is enabled, required is not enforced
    // while unmarshalling, and an absent element leaves its field null.
    @XmlElement(name = "database-url", required = true)
    protected String databaseUrl;
    @XmlElement(name = "database-driver", required = true)
    protected String databaseDriver;
    @XmlElement(name = "database-user", required = true)
    protected String databaseUser;
    @XmlElement(name = "database-password", required = true)
    protected String databasePassword;

    /**
     * Gets the value of the databaseUrl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDatabaseUrl() {
        // Null when the element was absent from the file.
        return databaseUrl;
    }

    /**
     * Sets the value of the databaseUrl property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDatabaseUrl(String value) {
        this.databaseUrl = value;
    }

    /**
     * Gets the value of the databaseDriver property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDatabaseDriver() {
        return databaseDriver;
    }

    /**
     * Sets the value of the databaseDriver property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDatabaseDriver(String value) {
        this.databaseDriver = value;
    }

    /**
     * Gets the value of the databaseUser property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDatabaseUser() {
        return databaseUser;
    }

    /**
     * Sets the value of the databaseUser property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDatabaseUser(String value) {
        this.databaseUser = value;
    }

    /**
     * Gets the value of the databasePassword property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDatabasePassword() {
        return databasePassword;
    }

    /**
     * Sets the value of the databasePassword property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDatabasePassword(String value) {
        this.databasePassword = value;
    }

}
