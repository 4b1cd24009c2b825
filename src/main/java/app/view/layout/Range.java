package app.view.layout;

/**
 * A range of integers from start to end.
 */
public class Range implements Comparable<Range> {

	/** The end. */
	private int end;

	/** The start. */
	private int start;

	/**
	 * Instantiates a new range.
	 *
	 * @param start the start
	 * @param end the end
	 */
	public Range(int start, int end) {
		// start is not required to be at most end. Values are stored exactly as given.
		this.start = start;
		this.end = end;
	}

	/**
	 * Checks whether this range contains the given range.
	 *
	 * @param anotherRange the another range
	 * @return true, if successful
	 */
	public boolean contains(Range anotherRange){
		// Inclusive at both ends, so 2-5 contains 2-5 and 3-5.
		return this.start <= anotherRange.getStart() && this.end >= anotherRange.getEnd() ? true : false;
	}

	/**
	 * Checks whether this range overlaps the given range.
	 *
	 * @param anotherRange the another range
	 * @return true, if successful
	 */
	public boolean intersects(Range anotherRange){
		// Strict comparisons: ranges that only touch, such as 1-3 and 3-5, do not intersect.
		return this.start < anotherRange.getEnd() && this.end > anotherRange.getStart() ? true : false;
	}


	/**
	 * Equals.
	 *
	 * @param range the range
	 * @return true, if start and end are the same
	 */
	@Override
	public boolean equals(Object range) {
		if(range instanceof Range)
			return this.start == ((Range) range).getStart() && this.end == ((Range) range).getEnd() ? true : false;
		else
			return false;
	}

	@Override
	public int hashCode() {
		return 31 * start + end;
	}

	/**
	 * Gets the end.
	 *
	 * @return the end
	 */
	public int getEnd() {
		return end;
	}

	/**
	 * Gets the start.
	 *
	 * @return the start
	 */
	public int getStart() {
		return start;
	}

	/**
	 * Sets the end.
	 *
	 * @param end the end to set
	 */
	public void setEnd(int end) {
		// Ranges are mutable. Changing start or end of a Range held in a sorted collection leaves
		// that collection out of order.
		this.end = end;
	}

	/**
	 * Sets the start.
	 *
	 * @param start the start to set
	 */
	public void setStart(int start) {
		this.start = start;
	}

	/**
	 * To string.
	 *
	 * @return the string
	 */
	@Override
	public String toString() {
		// Produces "2-5". A negative range prints as "-3--1".
		return "" + start + "-" + end;
	}

	@Override
	public int compareTo(Range another) {
		// Orders by start and then by end. For example 2-5 comes before 2-7, and 2-7 comes before
		// 3-1.
		if(start < another.getStart()){
			return -1;
		} else if(start > another.getStart()){
			return 1;
		} else if(end == another.getEnd()){
			return 0;
		} else if(end >= another.getEnd()){
			return 1;
		} else {
			return -1;
		}
	}



}
