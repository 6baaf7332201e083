// Stand-in for BGAQRCode (cn.bingoogolapple:bga-qrcode-zxing): which kinds of code the scanner looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, TWO_DIMENSION
}
