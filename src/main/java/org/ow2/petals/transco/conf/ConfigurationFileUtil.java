package org.ow2.petals.transco.conf;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.transform.stream.StreamSource;

import org.ow2.petals.transco.TranscodificationException;

/**
 * Helper which is responsible of parsing the configuration file and retrieving
 * the available database configuration
 * 
 * @see DBInfo
 * 
 */
public class ConfigurationFileUtil {

    /**
     * Retrieves a database configuration from a legal configuration file
     * 
     * @param filePath
     *            the path to the legal configuration file
     * @return a DBInfo object containing the config
     * @throws TranscodificationException
     *             if the file doesn't exist, can't be read, be parsed
     */
    public static DBInfo retrieveDBConfigurationFromFile(String filePath)
            throws TranscodificationException {
        try (InputStream configurationStream = new FileInputStream(filePath)) {
            // A new context is built on every call, bound from Transcodifications. Only that root
            // class and the types it reaches are mapped.
            JAXBContext jaxbContext = JAXBContext
                    .newInstance(Transcodifications.class);
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            File fileToUnmarshall = new File(filePath);
            // DTDs and external entities are not resolved
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            inputFactory.setProperty(
                    XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            // The cast holds only when the root element is transcodifications in the configuration
            // namespace. Another root ends in the catch below as a TranscodificationException.
            Transcodifications transcos = (Transcodifications) unmarshaller
                    .unmarshal(inputFactory.createXMLStreamReader(new StreamSource(
                            configurationStream, fileToUnmarshall.toURI().toString())));
            // A file without database-setup gives null here. A missing url or driver makes DBInfo
            // throw. Both end in the catch below as a TranscodificationException.
            DatabaseConfiguration dbConf = transcos.getDatabaseSetup();
            String dbUrl = dbConf.getDatabaseUrl();
            String dbDriver = dbConf.getDatabaseDriver();
            String dbUser = dbConf.getDatabaseUser();
            String dbPassword = dbConf.getDatabasePassword();

            return new DBInfo(dbUrl, dbDriver, dbUser, dbPassword);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            // Every failure, including a missing or unreadable file, surfaces as this one
            // exception type with the original as cause.
            throw new TranscodificationException(
                    "Can't parse configuration file : ", ex);
        }

    }

}
