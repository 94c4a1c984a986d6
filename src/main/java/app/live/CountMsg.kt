package app.live

import kotlinx.serialization.Serializable

/**
 * WebSocket 消息。type 字段对 count 可选：常量默认值，解析时字段缺失回退为 "count"。
 * wire 格式：`{"type":"count","competition_id":12,"registration_id":45,"jump_count":101}`。
 */
@Serializable
data class CountMsg(
    val type: String = "count",
    val competition_id: Int,
    val registration_id: Int,
    val jump_count: Int,
)
