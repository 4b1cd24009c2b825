/*
 * Serializable invoice holding a nullable total amount and its list of section lines.
 */
package payloads;

import app.data.model2.Section;

import java.io.Serializable;
import java.util.List;

/**
 * Invoice - Represents invoice information.
 */
public class Invoice implements Serializable {
    public Double amount;
    public List<Section> lines;
}
