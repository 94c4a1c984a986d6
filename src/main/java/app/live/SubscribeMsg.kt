package app.live

import kotlinx.serialization.Serializable

/** 订阅消息。type 常量默认值，wire 格式同 CountMsg。 */
@Serializable
data class SubscribeMsg(
    val type: String = "subscribe",
    val competition_id: Int,
)
