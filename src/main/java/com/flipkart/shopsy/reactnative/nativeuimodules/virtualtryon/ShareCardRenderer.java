package com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * The card a saved look is drawn on: as wide as the captured picture, the picture on top and a band
 * below it with the logo, the title and subtitle, the swatch with the variant's text and the
 * product image. Images whose URL is empty or can't be loaded are left out.
 */
public class ShareCardRenderer {
    private final ShareCardRendererBuilder spec;
    private final Bitmap card;
    private final Canvas canvas;
    private final int band;

    private ShareCardRenderer(ShareCardRendererBuilder spec) {
        this.spec = spec;
        int width = spec.sizing.getWidth();
        band = Math.max(1, width / 4);
        card = Bitmap.createBitmap(width, spec.sizing.getHeight() + band, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(card);
    }

    public ShareCardRenderer draw() {
        canvas.drawColor(Color.WHITE);
        int pad = band / 8;
        int size = band - 2 * pad;
        int top = card.getHeight() - band + pad;
        drawImage(spec.fkLogoUrl, pad, top, size);
        drawImage(spec.productImageUrl, card.getWidth() - pad - size, top, size);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(size / 5f);
        text.setColor(Color.BLACK);
        int x = 2 * pad + size;
        canvas.drawText(spec.title, x, top + size / 4f, text);
        text.setColor(Color.DKGRAY);
        canvas.drawText(spec.subTitle, x, top + size / 2f, text);
        int swatch = size / 4;
        drawImage(spec.productSwatchUrl, x, top + size - swatch, swatch);
        canvas.drawText(spec.productVariantText, x + swatch + pad, top + size, text);
        return this;
    }

    /** Draws the picture on the card's top and returns the card. */
    public Bitmap imposePicture(Bitmap picture) {
        canvas.drawBitmap(picture, 0, 0, null);
        return card;
    }

    private void drawImage(String url, int left, int top, int size) {
        Bitmap image = TextUtils.isEmpty(url) ? null : BitmapDownloadTask.download(url);
        if (image != null) {
            canvas.drawBitmap(image, null, new Rect(left, top, left + size, top + size), null);
        }
    }

    public static class ShareCardRendererBuilder {
        private String title = "";
        private String subTitle = "";
        private String fkLogoUrl = "";
        private String productImageUrl = "";
        private String productSwatchUrl = "";
        private String productVariantText = "";
        private Bitmap sizing;

        public ShareCardRendererBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareCardRendererBuilder withSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public ShareCardRendererBuilder withFkLogoUrl(String fkLogoUrl) {
            this.fkLogoUrl = fkLogoUrl;
            return this;
        }

        public ShareCardRendererBuilder withProductImageUrl(String productImageUrl) {
            this.productImageUrl = productImageUrl;
            return this;
        }

        public ShareCardRendererBuilder withProductSwatchUrl(String productSwatchUrl) {
            this.productSwatchUrl = productSwatchUrl;
            return this;
        }

        public ShareCardRendererBuilder withProductVariantText(String productVariantText) {
            this.productVariantText = productVariantText;
            return this;
        }

        /** The card takes the width and height of this picture (plus its band). */
        public ShareCardRendererBuilder withBitmapSizing(Bitmap picture) {
            this.sizing = picture;
            return this;
        }

        public ShareCardRenderer build() {
            return new ShareCardRenderer(this);
        }
    }
}
