package model2;

import telbefen.SerializedPayload;

/**
 * Inherits actions, enabled and the PmuCardData list from BaseBlock; adds analytics.
 */
public class DetailedBlock extends BaseBlock {
    public SerializedPayload analytics;
}
