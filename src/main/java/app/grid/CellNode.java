/*
 * Holds a grid coordinate and four public neighbour links. Each link starts as a reference to the
 * node itself, so an unlinked node points back to itself in every direction.
 */
package app.grid;

public class CellNode {

    private Coordinate coordinate;

    public CellNode north;
    public CellNode south;
    public CellNode east;
    public CellNode west;

    public CellNode(Coordinate coordinate) {
        this.coordinate = coordinate;
        this.north = this;
        this.south = this;
        this.east = this;
        this.west = this;
    }

    public Coordinate getCoordinate() {
        return this.coordinate;
    }
}
