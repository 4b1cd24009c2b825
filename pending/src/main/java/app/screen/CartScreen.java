package app.screen;

import app.catalog.CartSummary;
import app.catalog.RatingBlock;
import app.common.Wrapper;

import entity.RecordMarker;

public class CartScreen extends RecordMarker {
    public Wrapper<RatingBlock> analytics;
    public Wrapper<CartSummary> data;
}
