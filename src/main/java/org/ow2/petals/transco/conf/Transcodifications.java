package org.ow2.petals.transco.conf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="database-setup" type="{http://petals.ow2.org/libraries/transco/configuration-extensions}database-configuration"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "databaseSetup" })
@XmlRootElement(name = "transcodifications")
public class Transcodifications {

    // This type declares no namespace, so database-setup takes the package namespace,
    // configuration, while its children use configuration-extensions. A file without it leaves
    // this field null.
    @XmlElement(name = "database-setup", required = true)
    protected DatabaseConfiguration databaseSetup;

    /**
     * Gets the value of the databaseSetup property.
     * 
     * @return possible object is {@link DatabaseConfiguration }
     * 
     */
    public DatabaseConfiguration getDatabaseSetup() {
        // Null when the file had no database-setup. ConfigurationFileUtil reads it without a null
        // check.
        return databaseSetup;
    }

    /**
     * Sets the value of the databaseSetup property.
     * 
     * @param value
     *            allowed object is {@link DatabaseConfiguration }
     * 
     */
    public void setDatabaseSetup(DatabaseConfiguration value) {
        this.databaseSetup = value;
    }

}
