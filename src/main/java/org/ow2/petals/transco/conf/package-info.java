/**
 * Sets the default qualified XML namespace for this package's JAXB-mapped elements, such as the
 * transcodifications root.
 */
@XmlSchema(namespace = "http://petals.ow2.org/libraries/transco/configuration", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ow2.petals.transco.conf;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
