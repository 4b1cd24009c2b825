/*
 * Row and column pair with value equality. Two coordinates are equal when both numbers match, and
 * the hash comes from their joined decimal text.
 */
package app.grid;

public class Coordinate {

    protected int row;
    protected int col;

    public Coordinate(int row, int col) {
        this.row = row;
        this.col = col;
    }

    @Override
    public boolean equals(Object object) {

        // Also rejects null, because instanceof is false for null.
        if (!(object instanceof Coordinate)) {
            return false;
        }

        Coordinate thatCoordinate = (Coordinate) object;
        return thatCoordinate.getRow() == row && thatCoordinate.getCol() == col;

    }

    public int getCol() {
        return col;
    }

    public int getRow() {
        return row;
    }

    @Override
    public int hashCode() {
        // Equal coordinates give the same text and so the same hash. For example, (1,23) and
        // (12,3) both give "123" and hash alike, though they are not equal.
        return (row + "" + col).hashCode();
    }
}
