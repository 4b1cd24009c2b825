package com.flipkart.m360imageviewer.sequence;

import java.util.ArrayList;

import app.grid.Coordinate;

/**
 * Every frame of a rows x cols grid, row by row. The grid has one order, so every sequence id
 * gives the same list.
 */
public class GridSequence implements SequenceSource {

    private final int rows;
    private final int cols;

    public GridSequence(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    @Override
    public ArrayList<Coordinate> getSequence(int id) {
        ArrayList<Coordinate> sequence = new ArrayList<>(rows * cols);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                sequence.add(new Coordinate(row, col));
            }
        }
        return sequence;
    }
}
