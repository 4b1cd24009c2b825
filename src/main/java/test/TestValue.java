package test;

import java.io.Serializable;

/**
 * Value the NpsTestWidgetTypeAdapter adapter carries under one of its keys.
 */
public class TestValue implements Serializable {
}
