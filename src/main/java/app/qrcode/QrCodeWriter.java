package app.qrcode;

import java.util.Map;

import t6.c_2;

import u6.b_2;

import y6.f_2;

public final class QrCodeWriter{
   
    /**
     * Scales the code matrix by one whole-number factor and centres it. A requested size smaller
     * than the code plus both quiet zones is raised to that minimum.
     */
    public static b_2 renderMatrix(f_2 code, int width, int height, int quiteZone) {
        y6.b_2 input = code.a();
        // The encoded code must carry a matrix; otherwise this throws.
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.e();
        int inputHeight = input.d();
        int qrWidth = inputWidth + (quiteZone << 1);
        int qrHeight = inputHeight + (quiteZone << 1);
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // Example: a 21-module code with quiet zone 4 is 29 wide. At 100 px the multiple is 3 and
        // the left padding is (100 - 63) / 2 = 18.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        b_2 output = new b_2(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.b(inputX, inputY) == 1) {
                    // Each dark module fills a multiple-by-multiple block. Light modules stay
                    // unset.
                    output.c(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }
    public b_2 encode(String contents, t6.a_2 format, int width, int height,Map<t6.b_2,?> hints) throws c_2{
        // Null contents fail here with a NullPointerException.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != t6.a_2.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        // Zero is accepted. renderMatrix then uses the minimum size.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }

        // Defaults are level L and a four-module quiet zone. Only non-null hints override them,
        // and hint values must have the cast types.
        x6.a_2 errorCorrectionLevel = x6.a_2.L;
        int quietZone = 4;
        if (hints != null) {
            x6.a_2 requestedECLevel = (x6.a_2) hints.get(t6.b_2.ERROR_CORRECTION);
            if (requestedECLevel != null) {
                errorCorrectionLevel = requestedECLevel;
            }
            Integer quietZoneInt = (Integer) hints.get(t6.b_2.MARGIN);
            if (quietZoneInt != null) {
                quietZone = quietZoneInt;
            }
        }
        f_2 code = y6.c_2.m(contents, errorCorrectionLevel, hints);
        return renderMatrix(code, width, height, quietZone);
    }
}
