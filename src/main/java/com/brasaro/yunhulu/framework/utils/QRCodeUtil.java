/*
 * Encodes text as a QR code with ZXing and renders it as a square ARGB bitmap, optionally with a
 * logo stamped in the centre. createQRCodeBitmap builds the encode hints, turns the returned bit
 * matrix into black and white pixels, and only then passes the finished bitmap to addLogo. addLogo
 * draws over that bitmap in place, so the caller gets a single image back with the logo already on
 * it.
 */
package com.brasaro.yunhulu.framework.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片（ZXing 编码）。
 */
public class QRCodeUtil {

    /**
     * @param content     二维码内容
     * @param size        图片边长（像素）
     * @param logo        放在中心的图标，可为 null
     * @param logoPercent 图标边长占二维码边长的比例（0~1，超出时按 0.2）
     * @return 二维码图片；内容为空或编码失败时为 null
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap logo, float logoPercent) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 中间放图标时用高容错级别，遮住的部分仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        // A one-module quiet zone, narrower than ZXing's default, leaves more of the requested
        // size for the modules themselves.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e(e, "createQRCodeBitmap");
            return null;
        }
        // The bitmap follows the matrix dimensions rather than size, because the writer can return
        // a larger matrix when size is too small for the code.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            addLogo(bitmap, logo, logoPercent);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap qr, Bitmap logo, float logoPercent) {
        // Out-of-range ratios, including 0 and negative values, fall back to a logo one fifth of
        // the code's width.
        if (logoPercent <= 0 || logoPercent > 1) {
            logoPercent = 0.2f;
        }
        int qrWidth = qr.getWidth();
        int qrHeight = qr.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        // 按宽度缩放，保持图标比例，居中绘制
        int drawWidth = (int) (qrWidth * logoPercent);
        // The height keeps the logo's aspect ratio. For example, a 400-pixel code at 0.2 gives a
        // draw width of 80, and a 100x50 logo then gets a height of 80*50/100 = 40.
        int drawHeight = (int) (drawWidth * (float) logoHeight / logoWidth);
        int left = (qrWidth - drawWidth) / 2;
        int top = (qrHeight - drawHeight) / 2;
        Canvas canvas = new Canvas(qr);
        // With a null source rect the whole logo is scaled into the centred target. The canvas
        // writes straight into qr, which createQRCodeBitmap then returns.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + drawWidth, top + drawHeight), null);
    }
}
