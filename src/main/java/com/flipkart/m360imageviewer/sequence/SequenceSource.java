package com.flipkart.m360imageviewer.sequence;

import java.util.ArrayList;

import app.grid.Coordinate;

/**
 * Order in which the frames of a 360 image grid are downloaded.
 */
public interface SequenceSource {

    /** The frames in download order for the given sequence id. */
    ArrayList<Coordinate> getSequence(int id);
}
