package unnamed

/**
 * 把服务端给出的金额文本转为数字，空或无法解析时为 0
 */
fun parseAmount(text: String?): Double {
    return text?.trim()?.toDoubleOrNull() ?: 0.0
}
