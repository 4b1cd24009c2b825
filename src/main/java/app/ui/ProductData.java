package app.ui;

import app.model.transfer.TransferRecord;

// This class represents the data for a product.

public class ProductData extends BaseComponent {

    // The ID of the product.
    public Integer id;

    // The SKU of the product.
    public String sku;

    // The name of the product.
    public String name;

    // The title of the product.
    public String title;

    // The description of the product.
    public String description;

    // The slug of the product.
    public String slug;

    // The price of the product.
    public long price;

    // The currency of the product.
    public String currency;

    // The quantity of the product.
    public Integer quantity;

    // The URL of the product.
    public String url;

    // The main image of the product.
    public ImageComponent image;

    // The thumbnail image of the product.
    public ImageComponent thumbnail;

    // The hover image of the product.
    public ImageComponent hoverImage;

    // The brand of the product.
    public String brand;

    // The category of the product.
    public String category;

    // The subcategory of the product.
    public String subcategory;

    // The badge of the product.
    public String badge;

    public boolean isNew;

    // Whether the product is on sale.
    public boolean isSale;

    // Whether the product is sponsored.
    public boolean isSponsored;

    // Whether the product is in stock.
    public boolean inStock;

    // Whether the product is featured.
    public boolean featured;

    // The transfer record of the product.
    public TransferRecord transfer;

    // The timestamp of the last update to the product.
    public long lastUpdated;

    public Integer fsp;
    public String offerUrl;
    public ImageComponent secondaryImage;
    public String productId;
    public ImageComponent primaryImage;
    public boolean displayTimer;
    public boolean banner;
    public boolean displayLimitedStock;
    public String productStatus;
    public Integer mrp;
    public String listingId;
    public TransferRecord availability;
    public String limitedStockText;
    public String offerDescription;
    public boolean showMrp;
    public String offerId;
    public String shareUrl;
    public int endTime;
    public boolean multiValue;
    public int timeLeft;
    public String productTag;
    public String offerTitle;
    public ImageComponent tagImage;
}
