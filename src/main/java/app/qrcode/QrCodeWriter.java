/*
 * Turns text into a QR code bit matrix: encode checks its arguments, resolves error correction and
 * quiet zone from the hints, has the ZXing encoder build the module grid, and renderMatrix scales
 * that grid by a whole factor and centers it in the requested size.
 */
package app.qrcode;

import java.util.Map;

import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.encoder.QRCode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class QrCodeWriter{
   
    /**
     * Each dark module becomes a multiple-by-multiple square; the quiet zone only enters the size
     * math, not the drawn bits. Example: a 21x21 grid, quiet zone 4 and a 200x200 request give
     * qrWidth 29, multiple min(200/29, 200/29) = 6 and leftPadding (200 - 21*6)/2 = 37.
     */
    public static BitMatrix renderMatrix(QRCode code, int width, int height, int quiteZone) {
        ByteMatrix input = code.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int qrWidth = inputWidth + (quiteZone << 1);
        int qrHeight = inputHeight + (quiteZone << 1);
        // A request smaller than grid plus quiet zone, including 0, is enlarged to that minimum,
        // which makes multiple 1.
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // Padding centers the scaled grid within the whole output, so the quiet zone and any
        // rounding leftover split evenly between both sides.
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }
    /**
     * Empty contents, any format other than QR_CODE and negative sizes raise
     * IllegalArgumentException; null contents fails on isEmpty with NullPointerException.
     */
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,Map<EncodeHintType,?> hints) throws WriterException{
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }

        // Defaults are level L and a 4-module quiet zone; hint values of the wrong type fail the
        // casts with ClassCastException.
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;
        if (hints != null) {
            ErrorCorrectionLevel requestedECLevel = (ErrorCorrectionLevel) hints.get(EncodeHintType.ERROR_CORRECTION);
            if (requestedECLevel != null) {
                errorCorrectionLevel = requestedECLevel;
            }
            Integer quietZoneInt = (Integer) hints.get(EncodeHintType.MARGIN);
            if (quietZoneInt != null) {
                quietZone = quietZoneInt;
            }
        }
        QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
        return renderMatrix(code, width, height, quietZone);
    }
}
