package app.live

import kotlinx.serialization.Serializable

/**
 * WebSocket 消息。type 字段对 count 可选：常量默认值 + CountMsgSerializer(with=) 实现：
 * - 发送：type 为默认值 "count" 时省略
 * - 解析：字段缺失时回退为默认值 "count"
 * wire 格式：`{"type":"count","competition_id":12,"registration_id":45,"jump_count":101}`。
 */
@Serializable(with = CountMsgSerializer::class)
data class CountMsg(
    val type: String = "count",
    val competition_id: Int,
    val registration_id: Int,
    val jump_count: Int,
)
