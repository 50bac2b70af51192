/*
 * Callback a poster view implements to receive a base64 QR image or an error.
 */
package com.sybevio.shoppingguide.page.detail.fragment;

/**
 * A share poster that shows the goods' QR code.
 */
public interface SharePoster {
    void loadQrCode(String qrBase64, boolean show);

    void showQrError();
}
