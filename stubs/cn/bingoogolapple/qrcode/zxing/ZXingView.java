// Stand-in for BGAQRCode-Android's ZXingView (cn.bingoogolapple.qrcode.zxing), which no registry
// here serves: the QRCodeView that recognises codes with zxing core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Scanner view that decodes QR codes with zxing core (see QRCodeDecoder).
 * <p>
 * Camera frames: there is no camera here. Each camera step (startCamera, startSpot) reads the
 * picture file whose path is in the Java system property "switcher.camera.frame"
 * ({@link QRCodeView#FRAME_PROPERTY}) with BitmapFactory.decodeFile, on a background thread. A QR
 * code in it is reported through the delegate's onScanQRCodeSuccess on the main thread; an unset
 * property or an unreadable file makes the camera fail to open (onScanQRCodeOpenCameraError); a
 * picture without a code gives no callback.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String processBitmapData(Bitmap bitmap) {
        return QRCodeDecoder.decodeBitmap(bitmap);
    }
}
