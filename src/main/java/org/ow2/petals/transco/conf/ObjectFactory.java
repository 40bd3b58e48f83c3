package org.ow2.petals.transco.conf;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * org.ow2.petals.transco.conf package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _DatabaseUser_QNAME = new QName(
            "http://petals.ow2.org/libraries/transco/configuration-extensions",
            "database-user");
    private final static QName _DatabasePassword_QNAME = new QName(
            "http://petals.ow2.org/libraries/transco/configuration-extensions",
            "database-password");
    private final static QName _DatabaseUrl_QNAME = new QName(
            "http://petals.ow2.org/libraries/transco/configuration-extensions",
            "database-url");
    private final static QName _DatabaseDriver_QNAME = new QName(
            "http://petals.ow2.org/libraries/transco/configuration-extensions",
            "database-driver");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * org.ow2.petals.transco.conf
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Transcodifications }
     * 
     */
    public Transcodifications createTranscodifications() {
        return new Transcodifications();
    }

    /**
     * Create an instance of {@link DatabaseConfiguration }
     * 
     */
    public DatabaseConfiguration createDatabaseConfiguration() {
        return new DatabaseConfiguration();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://petals.ow2.org/libraries/transco/configuration-extensions", name = "database-user")
    public JAXBElement<String> createDatabaseUser(String value) {
        // The declared type String and a null scope make this a global element declaration, not
        // one tied to a single enclosing class. The value is wrapped unchanged.
        return new JAXBElement<String>(_DatabaseUser_QNAME, String.class, null,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://petals.ow2.org/libraries/transco/configuration-extensions", name = "database-password")
    public JAXBElement<String> createDatabasePassword(String value) {
        // Same pattern as createDatabaseUser, under the database-password name.
        return new JAXBElement<String>(_DatabasePassword_QNAME, String.class,
                null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://petals.ow2.org/libraries/transco/configuration-extensions", name = "database-url")
    public JAXBElement<String> createDatabaseUrl(String value) {
        // Same pattern as createDatabaseUser, under the database-url name.
        return new JAXBElement<String>(_DatabaseUrl_QNAME, String.class, null,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://petals.ow2.org/libraries/transco/configuration-extensions", name = "database-driver")
    public JAXBElement<String> createDatabaseDriver(String value) {
        // Same pattern as createDatabaseUser, under the database-driver name.
        return new JAXBElement<String>(_DatabaseDriver_QNAME, String.class,
                null, value);
    }

}
