package app.main

import androidx.compose.ui.graphics.vector.ImageVector

// 导航项数据类
data class BottomNavItem(
    val label: String,
    val icon: ImageVector,
    val route: String
)
