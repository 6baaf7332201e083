package cn.briretix.upime

/**
 * Reports the end of a scan started through ScanCodeListener back to the board.
 */
interface ScanCodeFinishCallBack {
    fun onScanSuccess(scanType: String, code: String)

    fun onScanFailed(scanType: String, code: String)
}
