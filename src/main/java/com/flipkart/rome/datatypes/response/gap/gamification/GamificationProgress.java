package com.flipkart.rome.datatypes.response.gap.gamification;

import java.io.Serializable;

/**
 * Model read and written by GamificationProgressTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class GamificationProgress implements Serializable {
}
